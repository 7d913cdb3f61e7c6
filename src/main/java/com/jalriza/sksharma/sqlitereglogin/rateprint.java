/*
 * Builds a PDF rate chart from the ratemaster table and opens it in an external viewer. createPDF
 * runs once when the screen is created and again on each Show tap. Each run takes the title from
 * the first dairymaster row and writes every rate row into one nine-column table in
 * A_RateMaster.pdf in external storage. The file is deleted first, so whether it exists at the end
 * decides between handing it to showPDF and showing a toast. mDairyName and mDairyMobile are
 * fields, so a later run keeps the values an earlier run read.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class rateprint extends AppCompatActivity {

    Cursor cursor;
    Button _btnshow;
    SQLiteDatabase db;
    SQLiteOpenHelper openHelper;
    private static long back_pressed;

    String mDairyName;
    String mDairyMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rateprint);
        openHelper = new DatabaseHelper(this);
        db = openHelper.getReadableDatabase();


        _btnshow = findViewById(R.id.btnShow);

        _btnshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPDF();
            }
        });

        // Builds and opens the chart straight away, so reaching this screen shows the PDF without
        // a tap. The button rebuilds it from the current table data.
        createPDF();
    }



    public void createPDF(){

        final String FILE = Environment.getExternalStorageDirectory() + "/A_RateMaster.pdf";

        File dwldsPath = new File(FILE);
        // Removes the previous chart so that the exists check at the end of this method reflects
        // only this run.
        if (dwldsPath.exists())
        {
            File newPath = new File(Environment.getExternalStorageDirectory() + "/A_RateMaster.pdf");
            newPath.delete();
        }

        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase(); // inialize Db here then use it.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        Cursor Dcursor = db.rawQuery( "SELECT dairyname,mobile FROM dairymaster ", null);
        // Only the first dairymaster row feeds the title. If that table is empty, mDairyName and
        // mDairyMobile keep their earlier values, or print as "null" on the first run.
        if (Dcursor != null  && Dcursor.getCount() >0 ) {
            Dcursor.moveToNext();
            mDairyName = Dcursor.getString(0);
            mDairyMobile = Dcursor.getString(1);
        }
        if (Dcursor != null) {
            Dcursor.close();
        }


        File newPath = new File(Environment.getExternalStorageDirectory() + "/A_RateMaster.pdf");
        newPath.delete();

        // Create New Blank Document
        Document document = new Document();

        String v_PdfLocation = Environment.getExternalStorageDirectory() + "/A_RateMaster.pdf";

        // now check there are data to print.
        sqLiteDatabase = databaseHelper.getWritableDatabase();


        // Each printed bound and the fat rate is the ratemaster column plus its dedu_…1 offset,
        // with a NULL base column taken as 0. For example, fromfat 3.5 with dedu_fromfat1 0.2
        // prints 3.7. wef is held as dd-MM-yyyy, so ordering by year, then month, then day sorts
        // rows by date: '05-01-2021' comes after '22-10-2020'.
        Cursor cursor = sqLiteDatabase.rawQuery( "SELECT wef,cattle,ifnull(fromfat,0)+dedu_fromfat1,ifnull(tofat,0)+dedu_tofat1,ifnull(fromsnf,0)+dedu_fromsnf1,ifnull(tosnf,0)+dedu_tosnf1,ifnull(fatkgrate,0)+dedu_drate1 as fatkgrate,snfkgrate,mmcode FROM ratemaster order by substr(wef,7,4),substr(wef,4,2),substr(wef,1,2) ", null);
        // With no rate rows no document is written, and showPDF is skipped below.
        if (cursor != null  && cursor.getCount() >0 ) {
            cursor.moveToNext();


            // moveToNext above has put the cursor on the first row. try-with-resources closes the
            // stream after document.close has written out the PDF.
            try (FileOutputStream fos = new FileOutputStream(v_PdfLocation)) {
                // Criando o documento.
                PdfWriter.getInstance(document, fos);// Location to Save
                document.setMargins(2,2,20,20);
                document.open();
                // Creating Table for 9 Columns

                PdfPTable table = new PdfPTable(new float[] {50, 30, 30, 30, 30,30,30,30,30});
                // The nine relative widths sum to 290, so Date gets 50/290 (about 17%) of the 95%
                // page width and each other column gets 30/290 (about 10%).
                table.setWidthPercentage(95);




                Font f = new Font(Font.FontFamily.TIMES_ROMAN, 25.0f, Font.BOLD, BaseColor.BLUE);

                Paragraph pu = new Paragraph(mDairyName + "  "+ mDairyMobile , f);
                pu.setAlignment(Element.ALIGN_CENTER);


                Paragraph p = new Paragraph("Rate Master", f);
                p.setAlignment(Element.ALIGN_CENTER);

                document.add(pu);
                document.add(p);




                // Two blank paragraphs leave space between the centred title lines and the table.
                Paragraph p1 = new Paragraph(" ");
                Paragraph p2 = new Paragraph(" ");
                document.add(p1);
                document.add(p2);

                // Adding Title of Columns
                table.addCell("Date");
                table.addCell("CB");
                table.addCell("FF");
                table.addCell("TF");
                table.addCell("FS");
                table.addCell("TS");
                table.addCell("FR");
                table.addCell("SR");
                table.addCell("Code");

                // Each pass writes one ratemaster row as nine cells in query-column order. Because
                // the table has nine columns, each pass fills exactly one table row. The loop
                // stops once moveToNext steps past the last row.
                while (!cursor.isAfterLast()){

                    table.addCell (cursor.getString(0));
                    table.addCell (cursor.getString(1));
                    table.addCell (cursor.getString(2));
                    table.addCell (cursor.getString(3));
                    table.addCell (cursor.getString(4));
                    table.addCell (cursor.getString(5));
                    table.addCell (cursor.getString(6));
                    table.addCell (cursor.getString(7));
                    table.addCell (cursor.getString(8));

                    cursor.moveToNext();
                }

                document.add(table);


                document.close();
            } catch (DocumentException ex) {
                ex.printStackTrace();
                // Deleting the file here makes the exists check below fall through to the toast.
                dwldsPath.delete();
            } catch (IOException ex) {
                ex.printStackTrace();
            }


        }
        if (cursor != null) {
            cursor.close();
        }
        databaseHelper.close();
        // The file exists only if the write above created it, because it was deleted at the start
        // of this run.
        if (dwldsPath.exists()) {
            showPDF();
        } else {
            Toast.makeText(this, "No data found for show.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shares the chart through a FileProvider content URI and grants the receiving viewer read
     * access to it.
     */
    private void showPDF() {

        File file = new File(Environment.getExternalStorageDirectory(),"A_RateMaster.pdf");

        Uri uri = FileProvider.getUriForFile(this,"com.jalriza.sksharma.sqlitereglogin", file);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/pdf");
        PackageManager pm = this.getPackageManager();

        // When no installed app can show a PDF, nothing is started and no message is shown.
        if (intent.resolveActivity(pm) != null) {
            startActivity(intent);
        }
    }



    @Override
    public void onBackPressed()
    {
        // back_pressed keeps its default 0, so this test compares 2000 ms against the clock and
        // fails. Each back press therefore opens MnuReports and finishes this screen.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();

        }
        else
        {
            Intent intent = new Intent(rateprint.this, MnuReports.class);
            startActivity(intent);
            finish();
        }
    }


}
