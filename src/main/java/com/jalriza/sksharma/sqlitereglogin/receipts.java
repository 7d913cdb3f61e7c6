/*
 * Builds a payment register PDF for one milk category over a date range and opens it in an
 * external viewer. Both dates come from read-only fields filled by date pickers, and the category
 * comes from the checked radio button. On a Show tap, register copies the dates into fields
 * through inatialize and checks them with validate, and then createPDF runs. createPDF rewrites
 * milkcol.amount as a number, groups the matching milkcol rows by member and writes one row with a
 * signature line for each member, then a totals row, into A_Receipts.pdf in external storage. It
 * then opens the file through showPDF, or shows a toast when no file was written.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class receipts extends Activity implements View.OnClickListener {

    Cursor cursor;
    Button _btnshow;
    EditText _txtfromdt;
    EditText _txttodt;
    SQLiteDatabase db;
    SQLiteOpenHelper openHelper;
    private static long back_pressed;
    /**
     * These hold trimmed dd-MM-yyyy text copied from the date fields by inatialize. They are null
     * until inatialize runs, so validate and createPDF depend on it having been called first.
     */
    String v_fromdt;
    String v_todt;
    /**
     * This is the text of the checked radio button, matched against milkcol.category in both
     * report queries.
     */
    String  category;

    String mDairyName;
    String mDairyMobile;
    /**
     * These are the same views as _txtfromdt and _txttodt, since they use the same ids. These
     * references wire up the date pickers.
     */
    EditText fromDateEtxt;
    EditText toDateEtxt;

    /**
     * The dd-MM-yyyy pattern puts the day, month and year at the character positions the queries'
     * substr calls expect.
     */
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private RadioButton radioButton;
    private RadioGroup radioGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shiftsummary);
        openHelper = new DatabaseHelper(this);
        db = openHelper.getReadableDatabase();

        _btnshow = (Button) findViewById(R.id.btnShow);
        _txtfromdt = (EditText) findViewById(R.id.txtfromdt);
        _txttodt= (EditText) findViewById(R.id.txttodt);
        radioGroup = (RadioGroup)findViewById(R.id.radioGroup);

        // Preset dates fill the fields, so validate passes even if the user never opens a picker.
        _txtfromdt.setText("22-10-2020");
        _txttodt.setText("23-10-2020");


        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        findViewsById();

        setDateTimeField();




        _btnshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The category is read again on each tap, so changing the radio choice changes the
                // next report.
                int selectedId = radioGroup.getCheckedRadioButtonId();

                // find the radiobutton by returned id
                radioButton = (RadioButton) findViewById(selectedId);

                category =radioButton.getText().toString();



                // register fills v_fromdt and v_todt and, when both are non-empty, opens
                // MnuReports. validate then runs again on the same values before createPDF builds
                // the report.
                register();
                if (validate()) createPDF();

            }
        });



    }
    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        // TYPE_NULL stops the soft keyboard from opening, so dates are entered only through the
        // pickers that onClick shows.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();

        toDateEtxt = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);

    }

    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        // Both pickers open on the date at which this method ran.
        Calendar newCalendar = Calendar.getInstance();

        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, as Calendar expects. Year 2020, month 9, day 22 is
                // formatted as "22-10-2020".
                newDate.set(year, monthOfYear, dayOfMonth);
                fromDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR),

                newCalendar.get(Calendar.MONTH),


                newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                toDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }
        },newCalendar.get(Calendar.YEAR),

                newCalendar.get(Calendar.MONTH),

                newCalendar.get(Calendar.DAY_OF_MONTH));

    }




    @Override
    public void onClick(View view) {
        // The comparison is by reference against the two stored field views, and taps on any other
        // view are ignored.
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if(view == toDateEtxt) {
            toDatePickerDialog.show();
        }

    }





    /**
     * The date fields must be copied into v_fromdt and v_todt before validate reads them, which is
     * why inatialize runs first.
     */
    public void register() {
        inatialize();
        if (!validate()) {


            Toast.makeText(this, "Fill proper values.", Toast.LENGTH_SHORT).show();
        }
        else {
            validatesucess();

        }


    }

    /**
     * Starts MnuReports without finishing this activity, so the createPDF call that follows in the
     * Show handler still runs here.
     */
    public void validatesucess() {


        db = openHelper.getWritableDatabase();
        _txtfromdt.getText().toString();
        _txttodt.getText().toString();





        Intent intent = new Intent(receipts.this, MnuReports.class);
        startActivity(intent);
    }

    /**
     * Checks only that each date is non-empty and flags every empty field. Format and order are
     * not checked: a from-date after the to-date passes, and the BETWEEN in the query then matches
     * no rows.
     */
    public boolean validate() {
        boolean valid = true;

        if (v_fromdt.isEmpty() ) {
            _txtfromdt.setError("Please enter vailid date.");
            valid = false;
        }
        if (v_todt.isEmpty() ) {
            _txttodt.setError("Please enter vailid date.");
            valid = false;
        }
        return valid;
    }

    public void inatialize() {


        v_fromdt =_txtfromdt.getText().toString().trim();
        v_todt = _txttodt.getText().toString().trim();




    }

    public void createPDF(){

        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase(); // inialize Db here then use it.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        // The title comes from the first dairymaster row. If that table is empty, the name and
        // mobile keep the values from an earlier run, or are null on the first run.
        Cursor Dcursor = db.rawQuery( "SELECT dairyname,mobile FROM dairymaster ", null);
        if (Dcursor != null  && Dcursor.getCount() >0 ) {
            Dcursor.moveToNext();
            mDairyName = Dcursor.getString(0);
            mDairyMobile = Dcursor.getString(1);
        }
        Dcursor.close();


        // Deletes the old report so that the exists check at the end reflects only this run.
        File newPath = new File(Environment.getExternalStorageDirectory() + "/A_Receipts.pdf");
        newPath.delete();
        // Create New Blank Document
        Document document = new Document();


        String v_PdfLocation = Environment.getExternalStorageDirectory() + "/A_Receipts.pdf";

        // now check there are data to print.
        sqLiteDatabase = databaseHelper.getWritableDatabase();

        // This rewrites every milkcol.amount in the table, removing commas and casting to a number
        // so that the sums below add numbers. For example, '1,350.50' becomes 1350.5.
        sqLiteDatabase.execSQL("update milkcol set amount = CAST(replace(amount, ',', '') AS NUMBER) ");

        // doc_dt and both bounds are rearranged from dd-MM-yyyy into yyyy-MM-dd for datetime, so
        // BETWEEN compares dates and includes both ends: '22-10-2020' becomes '2020-10-22
        // 00:00:00'. Codes are left-padded to four characters, so 7 becomes '0007'; longer codes
        // keep only their last four digits. For example, three shifts of 10, 12 and 8 kg for 450,
        // 540 and 360 give TtlShift 3, weight 30, amount 1350 and ARate 45.
        Cursor cursor = sqLiteDatabase.rawQuery( "SELECT mmname,substr('0000' || mmcode, -4, 4),Count(*) as TtlShift,sum(wt) as totalwt ,Sum(amount) as totalamount, Sum(amount)/ sum(wt) as  ARate  FROM milkcol where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between " +
               " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and " +
                " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and " +
               " category = ?" +
               " group by mmname,mmcode order by substr('0000' || mmcode, -4, 4)  ",
                new String[] {v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, category});

        // If no rows match, no document is written.
        if (cursor != null  && cursor.getCount() >0 ) {
            cursor.moveToNext();
            try {
                // Criando o documento.
                PdfWriter.getInstance(document, new FileOutputStream(v_PdfLocation));// Location to Save
                // The 60-point top margin leaves more space above the title than rateprint's 20.
                document.setMargins(2,2,60,20);
                document.open();
                // Creating Table for 7 Columns
                // Seven relative widths that sum to 905; Code gets 60/905, about 6.6%. table1 must
                // use the same widths so the columns line up under the header.
                PdfPTable table = new PdfPTable(new float[] {60, 250, 70, 75,100,100,250});
                table.setWidthPercentage(95);
                Font f = new Font(Font.FontFamily.TIMES_ROMAN, 25.0f, Font.BOLD, BaseColor.BLUE);
                Font f1 = new Font(Font.FontFamily.TIMES_ROMAN, 15.0f, Font.NORMAL, BaseColor.BLACK);

                Paragraph pu = new Paragraph(mDairyName + "  "+ mDairyMobile , f);
                pu.setAlignment(Element.ALIGN_CENTER);

                Paragraph p = new Paragraph("Payment Register", f);
                // The period line shows the field texts exactly as entered, not the trimmed copies
                // the query uses.
                Paragraph p4 = new Paragraph("Period: " + _txtfromdt.getText().toString() + " - " + _txttodt.getText().toString(), f1);

                p.setAlignment(Element.ALIGN_CENTER);
                p4.setAlignment(Element.ALIGN_CENTER);

                document.add(pu);
                document.add(p);
                document.add(p4);
                Paragraph p5 = new Paragraph(" ");
                Paragraph p3 = new Paragraph(" ");
                document.add(p5);
                document.add(p3);

                // Adding Title of Columns
                table.addCell("Code");
                table.addCell("Name");
                table.addCell("TtlShift");
                table.addCell("Weight");
                table.addCell("Avg.Rate");
                table.addCell("Amount");
                table.addCell("Signature");

                document.add(table);

                // One borderless table per member row, followed by a signature line
                PdfPTable table1 = new PdfPTable(new float[] {60, 250, 70, 75,100,100,250});
                table1.setWidthPercentage(95);

                // Each member gets its own one-row table, then a blank line and an underline that
                // leaves room to sign.
                while (!cursor.isAfterLast()){
                    // Cells are placed in header order, not query order: code (1), name (0),
                    // shifts (2), weight (3), ARate (5) under Avg.Rate, amount (4) under Amount,
                    // and an empty Signature cell.
                    PdfPCell cell11 = new PdfPCell(new Phrase(cursor.getString(1)));

                    PdfPCell cell12 = new PdfPCell(new Phrase(cursor.getString(0)));
                    PdfPCell cell13 = new PdfPCell(new Phrase(cursor.getString(2)));
                    PdfPCell cell14 = new PdfPCell(new Phrase(cursor.getString(3)));
                    PdfPCell cell15 = new PdfPCell(new Phrase(cursor.getString(5)));
                    PdfPCell cell16 = new PdfPCell(new Phrase(cursor.getString(4)));
                    PdfPCell cell17 = new PdfPCell(new Phrase(""));
                    cell11.setBorder(Rectangle.NO_BORDER);
                    cell12.setBorder(Rectangle.NO_BORDER);
                    cell13.setBorder(Rectangle.NO_BORDER);
                    cell14.setBorder(Rectangle.NO_BORDER);
                    cell15.setBorder(Rectangle.NO_BORDER);
                    cell16.setBorder(Rectangle.NO_BORDER);
                    cell17.setBorder(Rectangle.NO_BORDER);

                    table1.addCell(cell11);
                    table1.addCell(cell12);
                    table1.addCell(cell13);
                    table1.addCell(cell14);
                    table1.addCell(cell15);
                    table1.addCell(cell16);
                    table1.addCell(cell17);

                    document.add(table1);
                    // Replacing table1 after each add makes the next document.add print only the
                    // next member's row. After the loop, this empty table receives the totals.
                    table1 = new PdfPTable(new float[] {60, 250, 70, 75,100,100,250});
                    table1.setWidthPercentage(95);

                    Paragraph p6 = new Paragraph(" ");

                    document.add(p6);
                    Paragraph p2 = new Paragraph("     ____________________________________________________________________________________");
                    document.add(p2);

                    cursor.moveToNext();

                }


                // An aggregate with no GROUP BY returns one row, so this gives the grand weight
                // and amount over the same range and category. In the example, one member would
                // give 30 and 1350.
                Cursor cursorT = sqLiteDatabase.rawQuery( "SELECT sum(Wt) as weight, sum(amount) as amount FROM milkcol where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between " +
                        " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and " +
                        " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and " +
                        " category = ?" ,
                        new String[] {v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, category});
                if (cursorT != null  && cursorT.getCount() >0 ) {
                    cursorT.moveToNext();
                    {
                        table1.addCell("");
                        table1.addCell("Total:");
                        table1.addCell("");
                        table1.addCell(cursorT.getString(0) );
                        table1.addCell("");
                        table1.addCell(cursorT.getString(1) );
                        table1.addCell("");
                    }
                }
                cursorT.close();
                // This adds the totals table; its row is present only when the totals query
                // returned a row.
                document.add(table1);

                document.close();
            } catch (DocumentException ex) {

            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        cursor.close();
        databaseHelper.close();
        // The file exists only if the writer created it in this run, because it was deleted before
        // the query.
        if (newPath.exists()) {
            showPDF();
        } else {
            Toast.makeText(this, "No data found for show.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Opens the register through a FileProvider content URI with read permission granted. If no
     * app can show a PDF, nothing happens.
     */
    private void showPDF() {

        File file = new File(Environment.getExternalStorageDirectory(),"A_Receipts.pdf");

        Uri uri = FileProvider.getUriForFile(this,"com.jalriza.sksharma.sqlitereglogin", file);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/pdf");
        PackageManager pm = this.getPackageManager();

        if (intent.resolveActivity(pm) != null) {
            startActivity(intent);
        }
    }



    @Override
    public void onBackPressed()
    {
        // back_pressed stays at 0, so the test fails. Back therefore opens MnuReports and finishes
        // this screen.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();

        }
        else
        {
            Intent intent = new Intent(receipts.this, MnuReports.class);
            startActivity(intent);
            finish();
        }
    }


}
