/*
 * Builds a day book report as a PDF from the payment table for a chosen date range, with an
 * optional code filter, and then opens it in a PDF viewer. The show button runs register(), which
 * copies the trimmed date fields into v_fromdt and v_todt and checks them. validate() then runs a
 * second time, and only if it passes does createPDF() run. createPDF() builds the shared mWhere
 * filter, writes the row table, the totals row and the balance to A_DayBook.pdf on external
 * storage, and calls showPDF() if the file exists. Dates are kept as dd-MM-yyyy text, and the SQL
 * rearranges them with substr so they compare in order.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DayBookReport extends Activity implements View.OnClickListener {
    // SqliteOpenhelper
    SQLiteOpenHelper openHelper;
    // SqliteDatabase
    SQLiteDatabase db;
    //For Read Value From UI Controls
    EditText _txtfromdt,_txttodt,_txtmmcode,_txtmmcode1;
    //For use Button
    Button _btnshow;
    Button _btnprint;
    // Cursor
    Cursor cursor;
    //For take input from User Interface
    String v_fromdt,v_todt,v_mmcode;
    //Define where clauses
    String mWhere="";
    /**
     * mWhere holds extra conditions that start with "and", because createPDF appends them right
     * after each payment subquery's drcr test.
     */
    String mWhere1="";

    /**
     * mDairyName and mDairyMobile are set from dairymaster in createPDF and keep their values
     * between reports.
     */
    String mDairyName,mDairyMobile, mMmcode,mMmname, category;

    /**
     * These point to the same views as _txtfromdt and _txttodt. They are looked up again in
     * findViewsById so the date pickers can be attached to them.
     */
    EditText fromDateEtxt;
    EditText toDateEtxt;

    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;

    /**
     * The SQL substr offsets depend on this exact layout: day in chars 1-2, month in 4-5, year in
     * 7-10.
     */
    private SimpleDateFormat dateFormatter;
    //For PDF
    PdfPTable table ;

    /**
     * Time of the last back press in milliseconds. onBackPressed runs the default back action only
     * within 2000 ms of it.
     */
    private static long back_pressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milkbill);

        //Initializing SqliteOpenhelper
        openHelper = new DatabaseHelper(this);
        //Open database in readable mode
        db = openHelper.getReadableDatabase();

        //Initializing UI controls
        _btnshow = (Button) findViewById(R.id.btnShow);
        _btnprint = (Button) findViewById(R.id.btnprint);
        _txtfromdt = (EditText) findViewById(R.id.txtfromdt);
        _txttodt = (EditText) findViewById(R.id.txttodt);
        _txtmmcode = (EditText) findViewById(R.id.txtmmcode);
        _txtmmcode1 = (EditText) findViewById(R.id.txtmmcode1);
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Must run before setDateTimeField, which attaches listeners to fromDateEtxt and
        // toDateEtxt and would fail on null views.
        findViewsById();

        setDateTimeField();
        _btnprint.setVisibility(View.INVISIBLE);
        _btnshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // register() fills v_fromdt and v_todt and shows a toast when they fail. The
                // validate() that follows reuses those values to decide whether to build the PDF.
                register();
                if (validate()) {
                    createPDF();
                }
            }
        });
    }

    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        // TYPE_NULL stops the soft keyboard from opening, so the picker dialogs fill these fields
        // when they are clicked.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();

        toDateEtxt = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);
    }

    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        // Both dialogs start at the date captured once here, when the activity is created.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, the same as Calendar.set expects. The formatter drops
                // the time of day that newDate keeps from now.
                newDate.set(year, monthOfYear, dayOfMonth);
                fromDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                toDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    @Override
    public void onClick(View view) {
        // Both date fields reach this method because setDateTimeField registered the activity as
        // their click listener. The views are matched by identity.
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if(view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }

    public void register() {
        inatialize();
        if (!validate()) {
            Toast.makeText(this, "Fill proper values.", Toast.LENGTH_SHORT).show();
        } else {
            validatesucess();
        }
    }

    public void validatesucess(){
        //Open database in writable mode
        db = openHelper.getWritableDatabase();
        //Read data from UI controls
        _txtfromdt.getText().toString();
        _txttodt.getText().toString();
    }

    /**
     * Call inatialize() first, because v_fromdt and v_todt are null until it runs. An empty from
     * date returns false even when the to date is filled, and an empty to date also returns false.
     * Each empty field gets its own error mark.
     */
    public boolean validate() {
        //Define boolean value valid
        boolean valid = true;
        if (v_fromdt.isEmpty()) {
            _txtfromdt.setError("Please enter vailid date.");
            valid = false;
        } else {
            valid = true;
        }
        if (v_todt.isEmpty()) {
            _txttodt.setError("Please enter vailid date.");
            valid = false;
        }
        return valid;
    }

    //Used for User Input value for take input
    public void inatialize(){
        // Trimming makes a field that holds only spaces count as empty in validate().
        v_fromdt = _txtfromdt.getText().toString().trim();
        v_todt = _txttodt.getText().toString().trim();
    }

    // Doubles single quotes so the value stays inside an SQL string literal
    private static String escapeSql(String value) {
        return value.replace("'", "''");
    }

    //Method to Create PDF Report
    public void createPDF(){
        String fromdt = escapeSql(v_fromdt);
        String todt = escapeSql(v_todt);
        // Both the stored doc_dt and the two bounds are turned from dd-MM-yyyy into yyyy-MM-dd
        // inside datetime(), so between compares real dates and includes both ends. A doc_dt in
        // any other layout makes datetime() return NULL, and that row is left out.
        mWhere = "and datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))" +
                " between datetime(substr('"+ fromdt + "' , 7, 4) || '-' || substr('"+ fromdt + "', 4, 2) ||" +
                " '-' || substr('"+ fromdt + "', 1, 2)) and " +
                " datetime(substr('"+ todt + "' , 7, 4) || '-' || substr('"+ todt + "', 4, 2) ||" +
                " '-' || substr('"+ todt + "', 1, 2)) ";
        // The code filter is added only when the field is not exactly empty. The raw text is not
        // trimmed, so spaces alone still add a filter.
        if (!_txtmmcode.getText().toString().equals("")) {
            mWhere = mWhere + "and code = '" + escapeSql(_txtmmcode.getText().toString()) + "' ";
        }
        //Retriving Master data
        SQLiteOpenHelper openHelper = new DatabaseHelper(this);
        SQLiteDatabase db = openHelper.getReadableDatabase();
        db = openHelper.getWritableDatabase();
        // The first dairymaster row supplies the heading. With no rows, mDairyName and mDairyMobile
        // keep their earlier values.
        Cursor cursor = db.rawQuery("SELECT dairyname,mobile FROM dairymaster ", null);

        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToNext();
            mDairyName = cursor.getString(0); //0 represent as first column
            mDairyMobile = cursor.getString(1);  //1 represent as Second column
        }
        if (cursor != null) cursor.close();
        //Create a Document
        File file1 = new File(Environment.getExternalStorageDirectory()+"/A_DayBook.pdf");
        // The old report is deleted first, so the exists() check at the end shows only what this
        // run wrote. When no rows match, no file is created and the no-data toast appears.
        file1.delete();
        Document document = new Document();
        String outpath = Environment.getExternalStorageDirectory()+"/A_DayBook.pdf";
        //For Font Style
        Font Heading = new Font(Font.FontFamily.TIMES_ROMAN, 25, Font.BOLD, BaseColor.BLUE);
        Font SubHeading = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.BOLD, BaseColor.BLUE);
        Font SubHeadingNoBold = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.BOLD, BaseColor.BLUE);

        Font Normal = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.NORMAL, BaseColor.BLACK);

        // Debit rows fill DrAmt and credit rows fill CrAmt, with 0 in the other column. mWhere
        // applies to both halves. Rows are ordered by yyyyMMdd text built from doc_dt, then by
        // name.
        cursor = db.rawQuery("SELECT doc_dt,mmcode,mmname,dramt,cramt,category  FROM " +
                "(select doc_dt,code as mmcode,name as mmname,0 as CrAmt,amount as DrAmt,'PaymentDr',category " +
                "from payment  where drcr = 'D' " + mWhere +
                "union all select doc_dt,code as mmcode,name as mmname,amount as CrAmt,0 as DrAmt,'PaymentCr',category " +
                "from payment  where drcr = 'C' " + mWhere +
                ") milkcol order by substr(doc_dt, 7, 4) || substr(doc_dt, 4, 2) || substr(doc_dt, 1, 2),mmname "  , null);

        //Check whether there is data in cursor or not
        if(cursor != null && cursor.getCount() > 0){
            // Moves from before the first row to the first row, so the loop below starts on real
            // data.
            cursor.moveToNext();
            //Create five-column table for PDF
            table = new PdfPTable(new float[]{60f, 200f, 40f, 50f, 50f});
            try {
                // The writer must be bound to the document before open(). Opening the stream
                // creates the file at outpath.
                PdfWriter.getInstance(document, new FileOutputStream(outpath));
                document.setMargins(2,2,20,20);
                document.open();
                //Report Title
                Paragraph Heading_t = new Paragraph(mDairyName +"  "+ mDairyMobile, Heading);
                Paragraph SubHeading_t = new Paragraph("Day Book Statement",Heading);
                Paragraph SubHeading_p = new Paragraph("Period: " + _txtfromdt.getText().toString() +" - "+ _txttodt.getText().toString(),SubHeading);
                Heading_t.setAlignment(Element.ALIGN_CENTER);
                SubHeading_t.setAlignment(Element.ALIGN_CENTER);
                SubHeading_p.setAlignment(Element.ALIGN_CENTER);
                document.add(Heading_t);
                document.add(SubHeading_t);
                document.add(SubHeading_p);
                document.add(new Paragraph(" "));
                document.add(new Paragraph(" "));
                table.addCell("Date");
                table.addCell("Particulars");
                table.addCell("PType");
                table.addCell("Amount Dr.");
                table.addCell("Amount Cr.");
                // looping on cursor for insert data in table
                while(cursor.isAfterLast() == false){
                    table.addCell(cursor.getString(0)); //date
                    table.addCell(cursor.getString(2)); //name
                    table.addCell(cursor.getString(5)); //category
                    table.addCell(cursor.getString(3)); //debit amount
                    table.addCell(cursor.getString(4)); //credit amount
                    cursor.moveToNext();
                }
                // cursor for calculate sum of CrAmt and DrAmt both
                cursor.close();
                // Each inner select gives one sum row for its side. The outer sum() skips the NULL
                // that an empty side produces, so the totals stay numeric. With debits of 300 and
                // credits of 500, bal is 500 - 300 = 200.
                cursor = db.rawQuery("SELECT sum(cramt) as cramt,sum(dramt) as dramt " +
                        ", sum(cramt) - sum(dramt) as bal " +
                        "FROM (select 0 as CrAmt,sum(amount) as DrAmt " +
                        "from payment  where drcr = 'D' " + mWhere +

                        " union all select sum(amount) as CrAmt,0 as DrAmt " +
                        "from payment  where drcr = 'C' " + mWhere +
                        ") milkcol  "  , null);
                //Checking whether there is data in cursor or not
                if(cursor != null && cursor.getCount() > 0){
                    cursor.moveToNext();
                    //add total row cells in table
                    table.addCell("Total");
                    table.addCell("");
                    table.addCell("");
                    // Column 1 (dramt) goes under Amount Dr. and column 0 (cramt) under Amount
                    // Cr., matching the header order.
                    table.addCell(cursor.getString(1));
                    table.addCell(cursor.getString(0));
                }
                //Adding table in document
                document.add(table);
                // Reads the bal column from the same totals row that the cursor is still on.
                Paragraph Normal_t = new Paragraph("Balance: " + cursor.getString(2), SubHeadingNoBold);
                Normal_t.setAlignment(Element.ALIGN_CENTER);
                document.add(Normal_t);
                Paragraph Normal_u = new Paragraph("mDairyman Mobile App by Sample Soft, Sample City. 0000000000, 0000000001", Normal);
                Normal_u.setAlignment(Element.ALIGN_CENTER);
                document.add(Normal_u);
                // Closing the document finishes writing the PDF to the file.
                document.close();
            } catch (DocumentException de) {
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (cursor != null) cursor.close();
        openHelper.close();

        // The file exists once the output stream was opened. A missing file means the row query
        // returned nothing or the stream could not be opened.
        if (file1.exists()) {
            showPDF();
        } else {
            Toast.makeText(this, "No data found for show.", Toast.LENGTH_LONG).show();
        }
    }
    //Method to show file content
    private void showPDF() {
        // The same path that createPDF writes to.
        File file = new File(Environment.getExternalStorageDirectory(), "A_DayBook.pdf");
        // Wraps the file in a content URI, and the read-grant flag lets the viewer app open it.
        Uri uri = FileProvider.getUriForFile(this, "com.jalriza.sksharma.sqlitereglogin", file);
        Intent target = new Intent(Intent.ACTION_VIEW);
        target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        target.setDataAndType(uri, "application/pdf");
        // The viewer starts only when some installed app handles application/pdf. Otherwise the
        // method returns with no message.
        if (target.resolveActivity(getPackageManager()) != null) {
            startActivity(target);}
    }

    @Override
    public void onBackPressed() {

        // A press within 2000 ms of back_pressed runs the default back action. Any other press
        // opens MnuReports and closes this screen.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else {
            Intent returnIntent = new Intent(this, MnuReports.class);

            startActivity(returnIntent);
            finish();
        }
    }
}
