/*
 * Builds a PDF statement of debit and credit totals per ledger for one account head over a chosen
 * date range, then opens it in a PDF viewer. onCreate fills the head spinner from acheadmaster and
 * wires two non-typing date fields to date picker dialogs that write dd-MM-yyyy text. Tapping the
 * show button copies the fields into v_fromdt and v_todt through register, and createPDF runs only
 * when both are non-empty. createPDF builds two filter fragments, queries the per-ledger rows and
 * the grand totals, writes A_AcHead.pdf to external storage, and shows it only if that file exists
 * afterwards.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the click listener for the two date fields only; the show button gets its own
 * anonymous listener in onCreate.
 */
public class AcoountHeadReport extends Activity implements View.OnClickListener {

    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    Cursor cursor;
    String mDairyName,mDairyMobile,mHead;
    private Spinner spinner2;
    private static long back_pressed;
    /**
     * v_fromdt and v_todt hold the trimmed text of the date fields; inatialize sets them, and
     * validate and createPDF read them.
     */
    String v_fromdt,v_todt,v_mmcode;

    EditText _txtfromdt,_txttodt;
    Button _btnshow,_btnprint;

    EditText fromDateEtxt,toDateEtxt;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;

    private SimpleDateFormat dateFormatter;

    /**
     * Column widths are relative: code and the two amounts get 15 parts each and the name gets 70.
     */
    PdfPTable table;
    String category;
    /**
     * Both are rebuilt on every createPDF call. mWhere filters tables whose party columns are
     * mmcode and mmname, and mWhere1 filters tables that use code and name.
     */
    String mWhere = "",mWhere1 = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountledgerreport);
        openHelper=new DatabaseHelper(this);
        db=openHelper.getReadableDatabase();

        _btnshow = findViewById(R.id.btnShow);
        _txtfromdt = findViewById(R.id.txtfromdt);
        _txttodt = findViewById(R.id.txttodt);
        spinner2 = findViewById(R.id.spinner2);
        addItemsOnSpinner2();

        // Must be set before a date is picked, because both picker callbacks format through it.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        // Must run before setDateTimeField, which attaches listeners to fromDateEtxt and
        // toDateEtxt and would find them null otherwise.
        findViewsById();

        setDateTimeField();




        // register shows the toast when a field is empty, and the second validate call decides
        // whether the report is built.
        _btnshow.setOnClickListener(
                new View.OnClickListener(){
                    public void onClick(View view){
                        register();
                        if (validate()) {
                            createPDF();
                        }
                    }
                }
        );
    }
    /**
     * Lists every head from acheadmaster in name order. When the table has no rows, the list holds
     * the single entry "No item found,", and createPDF then uses that text as the head.
     */
    public void addItemsOnSpinner2() {
        spinner2 = findViewById(R.id.spinner2);
        List<String> list = new ArrayList<String>();

        db = openHelper.getWritableDatabase();

        if (!spinner2.toString().trim().isEmpty()) {
            String sql = "SELECT achead   FROM acheadmaster order by achead";
            Cursor data = db.rawQuery(sql, null);
            if (data != null) {
                if (data.getCount() > 0) {
                    // The cursor starts before the first row, so this step lands on row one and
                    // the loop reads until it passes the last row.
                    data.moveToNext();
                    while (!data.isAfterLast()) {
                        list.add(data.getString(0));
                        data.moveToNext();
                    }
                } else {
                    list.add("No item found,");
                }
                data.close();
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(dataAdapter);
    }


    public void addListenerOnButton() {

        spinner2 = (Spinner) findViewById(R.id.spinner2);

    }

    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        // TYPE_NULL keeps the soft keyboard from opening, so dates enter only through the picker
        // dialogs and always arrive in dd-MM-yyyy form.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();

        toDateEtxt = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);
    }

    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        // Both dialogs open on the date read when the activity was created, not on any date
        // already shown in the field.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, as Calendar.set expects. Day 5 with month index 2
                // formats as "05-03-" followed by the year.
                newDate.set(year, monthOfYear, dayOfMonth);
                fromDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                toDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onClick(View view) {
        // Matches by view identity. A click from any other view does nothing.
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if(view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }


    /**
     * Reads the fields before validating, so validate always sees the current text.
     */
    public void register(){
        inatialize();
        if(!validate()){
            Toast.makeText(this, "Fill proper values.", Toast.LENGTH_SHORT).show();
        }else{
            validatesucess();

        }
    }

    public void validatesucess(){
        db = openHelper.getWritableDatabase();

    }

    /**
     * Checks both fields before returning, so an empty from-date and an empty to-date each show
     * their error at once. Only emptiness is tested.
     */
    public boolean validate(){
        boolean valid=true;

        if(v_fromdt.isEmpty())      {_txtfromdt.setError("Please enter vailid date.");valid=false;}

        if(v_todt.isEmpty())      {_txttodt.setError("Please enter vailid date.");valid=false;}
        return valid;
    }

    public void inatialize(){

        v_fromdt    = _txtfromdt.getText().toString().trim();
        v_todt    = _txttodt.getText().toString().trim();

    }

    public void createPDF() {
        // The head text is the selected spinner entry and is used as-is in the achead match below.
        mHead= spinner2.getSelectedItem().toString();
        // quotes in the head name are doubled so the SQL literal stays intact
        String head = mHead.replace("'", "''");
        // dd-MM-yyyy dates are rearranged to yyyy-MM-dd so they compare in date order
        mWhere = "and mmcode||mmname in (select mmcode||mmname from milkman where achead = '" + head + "') " +
                "and datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between " +
                "datetime(substr('"+ v_fromdt +"' , 7, 4) || '-' || substr('"+ v_fromdt +"', 4, 2) || '-' || substr('"+ v_fromdt +"', 1, 2))"+
                " and  " + "datetime(substr('"+ v_todt +"' , 7, 4) || '-' || substr('"+ v_todt +"', 4, 2) || '-' || substr('"+ v_todt +"', 1, 2))";

        // Same filter as mWhere with the party columns renamed. The party matches when its code
        // and name joined equal a milkman's joined pair for this head: code "12" with name "AB"
        // compares as "12AB". The substr calls read the year from positions 7 to 10 of dd-MM-yyyy
        // text, the month from 4 to 5 and the day from 1 to 2.
        mWhere1 = "and code||name in (select mmcode||mmname from milkman where achead = '" + head + "') " +
                "and datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between " +
                "datetime(substr('"+ v_fromdt +"' , 7, 4) || '-' || substr('"+ v_fromdt +"', 4, 2) || '-' || substr('"+ v_fromdt +"', 1, 2))"+
                " and  " + "datetime(substr('"+ v_todt +"' , 7, 4) || '-' || substr('"+ v_todt +"', 4, 2) || '-' || substr('"+ v_todt +"', 1, 2))";

        // This helper is separate from the activity's openHelper and is closed at the end of the
        // method.
        DatabaseHelper databaseHelper=new DatabaseHelper(AcoountHeadReport.this);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        db = databaseHelper.getWritableDatabase();
        // Only the first dairymaster row feeds the heading. With no rows, mDairyName and
        // mDairyMobile keep their earlier values.
        Cursor cc = db.rawQuery("SELECT dairyname,mobile FROM dairymaster ", null);
        if (cc != null && cc.getCount() > 0) {
            cc.moveToNext();
            mDairyName = cc.getString(0);
            mDairyMobile = cc.getString(1);
        }
        cc.close();
        // The old file is removed first, so its presence at the end shows that this run wrote a
        // new one. When no rows match, no file is written and the "No data found" toast appears
        // instead.
        File file = new File(Environment.getExternalStorageDirectory() + "/A_AcHead.pdf");
        file.delete();
        Document document = new Document();
        String outpath = Environment.getExternalStorageDirectory() + "/A_AcHead.pdf";
        // Per-ledger totals over every source table. Milk and item purchases count as credit, and
        // sales count as debit, as do payments (D); receipts (C) count as credit. The union takes
        // its column names from the first select, so code and name from the other tables also
        // group as mmcode and mmname.
        Cursor data = db.rawQuery("SELECT mmcode,mmname,sum(dramt) as dramt,sum(cramt) as cramt " +
                " FROM (" +
                "select doc_dt,mmcode,mmname,amount as CrAmt,0 as DrAmt,'MilkPurch' from milkcol where category = 'Purch' "+  mWhere +
                " union all " +
                "select doc_dt,mmcode,mmname,0 as CrAmt,amount as DrAmt,'PlantSale' from milkcol where category = 'Sale' "+  mWhere +
                " union all " +
                "select doc_dt,code,name,amount as CrAmt,0 as DrAmt,'ItemPurch' from itempurch where 1 = 1 "+  mWhere1 +
                " union all " +
                "select doc_dt,code,name,0 as CrAmt,amount as DrAmt,'ItemSale' from itemsale  where 1 = 1  "+  mWhere1 +
                " union all " +
                "select doc_dt,code,name,0 as CrAmt,amount as DrAmt,'PaymentDr' from payment  where drcr = 'D'  "+  mWhere1 +
                " union all " +
                "select doc_dt,code,name,amount as CrAmt,0 as DrAmt,'PaymentCr' from payment  where drcr = 'C'  "+  mWhere1 +
                ") milkcol group by mmcode,mmname order by mmcode,mmname ", null);

        if (data != null ) {
            if(data.getCount() > 0) {
                data.moveToNext();


                // The table has four columns, so every four addCell calls fill one row.
                table = new PdfPTable(new float[]{15, 70, 15, 15});
                try {
                    // The writer must be bound to the document before open, or the content would
                    // not reach outpath.
                    PdfWriter.getInstance(document, new FileOutputStream(outpath));
                    // iText takes margins as left, right, top, bottom in points, so the page keeps
                    // 2-point side margins and 20-point top and bottom margins.
                    document.setMargins(2, 2, 20, 20);
                    document.open();
                    com.itextpdf.text.Font cc1 = new com.itextpdf.text.Font(com.itextpdf.text.Font.FontFamily.TIMES_ROMAN, 25, com.itextpdf.text.Font.BOLD, new BaseColor(0, 0, 255));
                    Paragraph heading = new Paragraph(mDairyName + "  " + mDairyMobile, cc1);
                    heading.setAlignment(Element.ALIGN_CENTER);
                    com.itextpdf.text.Font cc2 = new com.itextpdf.text.Font(com.itextpdf.text.Font.FontFamily.TIMES_ROMAN, 15, com.itextpdf.text.Font.BOLD, new BaseColor(0, 0, 255));
                    // The title uses the 25-point font cc1, while the period and head lines use
                    // the 15-point cc2.
                    Paragraph docType = new Paragraph("Account Head Statement ", cc1);
                    Paragraph period = new Paragraph("Period: " + _txtfromdt.getText().toString() + " - " + _txttodt.getText().toString(), cc2);
                    Paragraph ledger = new Paragraph("Account Head: " + mHead, cc2);
                    docType.setAlignment(Element.ALIGN_CENTER);
                    period.setAlignment(Element.ALIGN_CENTER);
                    ledger.setAlignment(Element.ALIGN_CENTER);
                    document.add(heading);
                    document.add(docType);
                    document.add(period);
                    document.add(ledger);
                    Paragraph para = new Paragraph(" ");
                    document.add(para);
                    Paragraph para2 = new Paragraph(" ");
                    document.add(para2);
                    // These four cells form the header row, in the same Dr-then-Cr order as the
                    // query columns.
                    table.addCell("Ledger Code");
                    table.addCell("Ledger Name");
                    table.addCell("Amount Dr.");
                    table.addCell("Amount Cr.");
                    while (!data.isAfterLast()) {
                        // Query column order is mmcode, mmname, dramt and cramt, which lines up
                        // with the header. The sums are written as the cursor returns them.
                        table.addCell(data.getString(0));
                        table.addCell(data.getString(1));
                        table.addCell(data.getString(2));
                        table.addCell(data.getString(3));
                        data.moveToNext();
                    }

                    // Each branch is summed first and then summed again here. bal is credit minus
                    // debit: purchases of 500 and sales of 200 give 300.
                    Cursor ac = db.rawQuery("SELECT sum(cramt) as cramt,sum(dramt) as dramt , sum(cramt) - sum(dramt) as bal " +
                            "FROM (" +
                            "select sum(amount) as CrAmt,0 as DrAmt from milkcol where  category = 'Purch' "+  mWhere +
                            " union all " +
                            "select 0 as CrAmt,sum(amount) as DrAmt from milkcol where  category = 'Sale' "+  mWhere +
                            " union all " +
                            "select sum(amount) as CrAmt,0 as DrAmt from itempurch where  1 = 1 "+  mWhere1 +
                            " union all " +
                            "select 0 as CrAmt,sum(amount) as DrAmt from itemsale  where  1 = 1 "+  mWhere1 +
                            " union all " +
                            "select 0 as CrAmt,sum(amount) as DrAmt from payment  where drcr = 'D' "+  mWhere1 +
                            " union all " +
                            "select sum(amount) as CrAmt,0 as DrAmt from payment  where drcr = 'C' "+  mWhere1 +
                            ") milkcol  ", null);
                    // The totals query has no group by, so it yields one row. Index 1 holds the
                    // debit total and index 0 the credit total, which are swapped here to match
                    // the Dr then Cr header.
                    if (ac != null ) {
                        if(ac.getCount() > 0) {
                            ac.moveToNext();
                            table.addCell("Total");
                            table.addCell("");
                            table.addCell(ac.getString(1));
                            table.addCell(ac.getString(0));
                        }
                    }
                    document.add(table);
                    com.itextpdf.text.Font ff = new com.itextpdf.text.Font(com.itextpdf.text.Font.FontFamily.TIMES_ROMAN, 10, com.itextpdf.text.Font.NORMAL, new BaseColor(0, 0, 0));
                    // Index 2 is the balance: credit total minus debit total.
                    Paragraph bal = new Paragraph("Balance: " + ac.getString(2), cc2);
                    ac.close();
                    bal.setAlignment(Element.ALIGN_CENTER);
                    document.add(bal);
                    Paragraph bottom = new Paragraph("mDairyman Mobile App by Acme Apps Sampletown.09000000001, 09000000002", ff);
                    bottom.setAlignment(Element.ALIGN_CENTER);
                    document.add(bottom);

                    // Closing the document finishes writing the PDF to outpath before the
                    // existence check below.
                    document.close();
                } catch (DocumentException de) {
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

            }
            data.close();
        }
        databaseHelper.close();
        // The file exists only when the per-ledger query returned rows and the document was
        // written.
        if (file.exists()) {
            showPDF();
        } else {
            Toast.makeText(this, "No data found for show.", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Builds a content URI through FileProvider with the package name as authority, and grants the
     * receiving app read access to it. If no installed app handles application/pdf, nothing is
     * started and no message is shown.
     */
    private void showPDF(){
        File file = new File(Environment.getExternalStorageDirectory(),"A_AcHead.pdf");
        Uri my_uri = FileProvider.getUriForFile(this,"com.jalriza.sksharma.sqlitereglogin",file);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(my_uri,"application/pdf");
        if(intent.resolveActivity(getPackageManager()) != null){
            startActivity(intent);
        }
    }

    /**
     * Unless back_pressed holds a time less than 2000 ms before now, back opens MnuReports and
     * finishes this activity instead of running the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (back_pressed + 2000 > System.currentTimeMillis())
            super.onBackPressed();
        else{
            Intent i = new Intent(this, MnuReports.class);
            startActivity(i);
            finish();}
    }
}
