/*
 * Builds a PDF account ledger for one milkman over a chosen date range and opens it in a PDF
 * viewer. onCreate fills the spinner from the milkman table and links the two read-only date
 * fields to date-picker dialogs. It also makes the Show button read the dates, check them and call
 * createPDF. createPDF parses the selected spinner item and builds two SQL filter fragments. It
 * then gathers debit and credit rows from the milk, item and payment tables, writes them with
 * totals and a balance to external storage, and hands the file to showPDF.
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
import com.itextpdf.text.Font;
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

public class AcoountLedgerReport extends Activity implements View.OnClickListener{

    Button _btnshow, _btnprint;
    EditText _txtfromdt, _txttodt;
    private Spinner spinner2;
    /**
     * v_fromdt and v_todt hold the trimmed date texts in dd-MM-yyyy form; they stay null until
     * inatialize runs.
     */
    String v_mmcode, v_fromdt, v_todt, category;
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    EditText fromDateEtxt;
    private DatePickerDialog fromDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    EditText toDateEtxt;
    private DatePickerDialog toDatePickerDialog;
    Cursor cursor;
    /**
     * mWhere and mWhere1 are SQL fragments that begin with "and", so they are appended after an
     * existing where condition; mWhere uses the milkcol column names mmcode and mmname, mWhere1
     * the code and name columns of the item and payment tables.
     */
    String mWhere = "", mMmcode, mMmname, mWhere1 = "", mDairyName, mDairyMobile;
    /**
     * Three equal-width columns; cells fill row by row, so each group of three addCell calls makes
     * one table row.
     */
    PdfPTable table;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountledgerreport);

        openHelper = new DatabaseHelper(this);
        db = openHelper.getReadableDatabase();
        _btnshow=(Button)findViewById(R.id.btnShow);
        _txtfromdt=(EditText)findViewById(R.id.txtfromdt);
        _txttodt=(EditText)findViewById(R.id.txttodt);
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        addItemsOnSpinner2();
        // This pattern must match the substr positions in createPDF's SQL: characters 1-2 are the
        // day, 4-5 the month and 7-10 the year.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        findViewsById();

        setDateTimeField();

        _btnshow.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        // register fills v_fromdt and v_todt and shows a toast when a date is
                        // empty; validate runs again here so the report is only built when both
                        // dates are present.
                        register();
                        if (validate()) createPDF();

                    }
                }
        );

    }


    public void addItemsOnSpinner2() {

        spinner2 = (Spinner) findViewById(R.id.spinner2);
        List<String> list = new ArrayList<String>();
        db = openHelper.getWritableDatabase();

        if(!spinner2.toString().trim().isEmpty()) {
            // Each item is the category, a dash, the name, then "#Code:" and the code, sorted by
            // category then name; createPDF splits the selected item on these markers.
            Cursor cursor = db.rawQuery("SELECT category ||'-'|| mmname ||'#Code:'|| mmcode   FROM milkman order by category,mmname", null);
            if (cursor != null) {
                // moveToNext steps from before the first row onto it, and the loop reads until
                // past the last row; with no rows a single placeholder item is added instead.
                if (cursor.getCount() > 0) {cursor.moveToNext();
                    while (cursor.isAfterLast() == false) {
                        list.add(cursor.getString(0));
                        cursor.moveToNext();}
                } else { list.add("No item found,#Code:");} cursor.close();}}

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(dataAdapter);
    }

    public void addListenerOnButton() {
        spinner2 = (Spinner) findViewById(R.id.spinner2);
    }

    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        // TYPE_NULL keeps the soft keyboard from opening, so taps reach onClick, which opens the
        // date pickers.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();

        toDateEtxt = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);
    }

    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        // Both dialogs start on today's date; each writes the picked day back into its own field
        // in dd-MM-yyyy form.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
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
        // Both date fields share this listener; views are compared by identity to pick the
        // matching dialog.
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if(view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }

    public void register() {
        // The fields are read first because validate calls isEmpty on v_fromdt and v_todt, which
        // would fail on null if they were still unset.
        inatialize();
        if (!validate()) {
            Toast.makeText(this, "Fill proper values.", Toast.LENGTH_SHORT).show();}
        else { validatesucess();}
    }
    public void validatesucess() {
        db = openHelper.getWritableDatabase();
        _txtfromdt.getText().toString();
        _txttodt.getText().toString();

    }
    public boolean validate() {
        boolean valid = true;
        // Only emptiness is checked; each empty field gets its own error, so both errors can show
        // at once.
        if (v_fromdt.isEmpty()) {_txtfromdt.setError("Please enter vailid date."); valid = false;}
        if (v_todt.isEmpty()) {_txttodt.setError("Please enter vailid date."); valid = false;}
        return valid;
    }
    public void inatialize() {
        v_fromdt = _txtfromdt.getText().toString().trim();
        v_todt = _txttodt.getText().toString().trim();
    }

    public void createPDF() {

        // Spinner items look like "<category>-<name>#Code:<code>"
        category = spinner2.getSelectedItem().toString().substring(0, 2);
        // The name runs from index 3 up to the '#', and the code starts 6 characters after the
        // '#', skipping "#Code:". For "AB-Ravi#Code:17" this gives category "AB", name "Ravi" and
        // code "17"; the category is always the first two characters.
        mMmname = spinner2.getSelectedItem().toString().substring(3, spinner2.getSelectedItem().toString().indexOf("#"));
        mMmcode = spinner2.getSelectedItem().toString().substring(spinner2.getSelectedItem().toString().indexOf("#") + 6);

        // Quotes are doubled so names like O'Brien stay inside the SQL literals
        String sqlCode = mMmcode.replace("'", "''");
        String sqlName = mMmname.replace("'", "''");

        // Each date is rearranged from dd-MM-yyyy to yyyy-MM-dd with substr so datetime can parse
        // it; the stored doc_dt and both chosen dates go through the same rearrangement, and
        // between includes both end dates.
        mWhere ="and mmcode = \'" + sqlCode +
                "\' and mmname = \'" + sqlName + "\'" +
                " and datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                "between datetime(substr(\'" + v_fromdt + "\'" + " , 7, 4) || '-' || substr(" + "\'" + v_fromdt + "\', 4, 2) || '-' || substr(" + "\'" + v_fromdt +"\', 1, 2)) " +
                "and  datetime(substr(\'" + v_todt + "\'" + " , 7, 4) || '-' || substr(" + "\'" + v_todt + "\', 4, 2) || '-' || substr(" + "\'" + v_todt +"\', 1, 2))";

        // Same filter as mWhere, but for the tables whose party columns are named code and name.
        mWhere1 ="and code = \'" + sqlCode +
                "\' and name = \'" + sqlName + "\'" +
                " and datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                "between datetime(substr(\'" + v_fromdt + "\'" + " , 7, 4) || '-' || substr(" + "\'" + v_fromdt + "\', 4, 2) || '-' || substr(" + "\'" + v_fromdt +"\', 1, 2)) " +
                "and  datetime(substr(\'" + v_todt + "\'" + " , 7, 4) || '-' || substr(" + "\'" + v_todt + "\', 4, 2) || '-' || substr(" + "\'" + v_todt +"\', 1, 2))";

        SQLiteOpenHelper openHelper1 = new DatabaseHelper(this);
        openHelper1.getReadableDatabase();
        Cursor cursor1;
        // Only the first dairymaster row is read; its name and mobile head the report, and both
        // stay null if the table is empty.
        cursor1 = openHelper1.getWritableDatabase().rawQuery("SELECT dairyname,mobile FROM dairymaster ", null);
        if (cursor1 != null) {
            if (cursor1.getCount() > 0) { cursor1.moveToNext();
                mDairyName = cursor1.getString(0); mDairyMobile = cursor1.getString(1); } cursor1.close(); }

        // Any earlier report at this path is deleted before writing, so the file holds only this
        // run's output.
        final File file = new File(Environment.getExternalStorageDirectory() + "/A_AcLedger.pdf");
        file.delete();

        Document doc = new Document();
        // Set only after the document closes without an exception; it decides between opening the
        // PDF and showing the no-data toast.
        boolean written = false;
        String pdfPath = Environment.getExternalStorageDirectory()+"/A_AcLedger.pdf";


        // Milk purchases, item purchases and 'C' payments are credits; milk sales, item sales and
        // 'D' payments are debits. The outer column names come from the first branch, and the
        // yyyyMMdd sort key orders rows by date across years.
        Cursor cursor1a = openHelper1.getWritableDatabase().rawQuery("SELECT doc_dt,mmcode,mmname,dramt,cramt  FROM (select doc_dt,mmcode,mmname,amount as CrAmt,0 as DrAmt,'MilkPurch' from milkcol where category = 'Purch' " +
                mWhere + " union all select doc_dt,mmcode,mmname,0 as CrAmt,amount as DrAmt,'PlantSale' from milkcol where category = 'Sale' " + mWhere + " union all select doc_dt,code,name,amount as CrAmt,0 as DrAmt,'ItemPurch' from itempurch where 1 = 1 " + mWhere1 + "" +
                "union all select doc_dt,code,name,0 as CrAmt,amount as DrAmt,'ItemSale' from itemsale  where  1 = 1  " + mWhere1 + " union all select doc_dt,code,name,0 as CrAmt,amount as DrAmt,'PaymentDr' from payment  where drcr = 'D' " + mWhere1 +
                " union all select doc_dt,code,name,amount as CrAmt,0 as DrAmt,'PaymentCr' from payment  where drcr = 'C' " + mWhere1 + ") milkcol order by substr(doc_dt, 7, 4) || substr(doc_dt, 4, 2) || substr(doc_dt, 1, 2) ", null);
        // With no ledger rows no PDF is written, so written stays false and the toast is shown.
        if (cursor1a != null) { if (cursor1a.getCount() > 0) { cursor1a.moveToNext();

            table = new PdfPTable(new float[]{50, 50, 50});
            try {
                // The writer is attached before doc.open so everything added afterwards goes to
                // pdfPath.
                PdfWriter.getInstance(doc, new FileOutputStream(pdfPath));
                doc.setMargins(2, 2, 20, 20); doc.open();
                Font vFont = new Font(Font.FontFamily.TIMES_ROMAN, 25, Font.BOLD, BaseColor.BLUE);
                Font vFont1 = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.BOLD, BaseColor.BLUE);
                Font vFont2 = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.BOLD, BaseColor.BLUE);
                Paragraph p1 = new Paragraph(mDairyName + "  " + mDairyMobile , vFont);
                p1.setAlignment(Element.ALIGN_CENTER);
                Paragraph p2 = new Paragraph("Account Ledger ", vFont);
                Paragraph p3 = new Paragraph("Period: " + _txtfromdt.getText().toString() +
                        " - " + _txttodt.getText().toString(), vFont1);
                Paragraph p4 = new Paragraph("Code: " + mMmcode + " Name: " + mMmname, vFont1);
                p2.setAlignment(Element.ALIGN_CENTER);
                p3.setAlignment(Element.ALIGN_CENTER);
                p4.setAlignment(Element.ALIGN_CENTER);
                doc.add(p1);
                doc.add(p2);
                doc.add(p3);
                doc.add(p4);
                doc.add(new Paragraph(" "));
                doc.add(new Paragraph(" "));

                table.addCell("Date");
                table.addCell("Amount Dr.");
                table.addCell("Amount Cr.");

                while (cursor1a.isAfterLast() == false) {
                    // Indexes 3 and 4 are dramt and cramt in the outer select, matching the Dr.
                    // and Cr. headers.
                    table.addCell(cursor1a.getString(0));
                    table.addCell(cursor1a.getString(3));
                    table.addCell(cursor1a.getString(4));
                    cursor1a.moveToNext();
                }

                // Each branch sums its own rows and the outer query adds the branches, giving one
                // row of credit total, debit total and balance (debits minus credits). For debits
                // 500 and credits 300 the balance is 200. A branch with no rows sums to NULL,
                // which the outer sum skips.
                Cursor cur1 = openHelper1.getWritableDatabase().rawQuery("SELECT sum(cramt) as cramt,sum(dramt) as dramt , sum(dramt) - sum(cramt) as bal FROM " +
                        "(select sum(amount) as CrAmt,0 as DrAmt from milkcol where  category = 'Purch' " + mWhere + " union all select 0 as CrAmt,sum(amount) as DrAmt from milkcol where  category = 'Sale' " + mWhere +
                        " union all select sum(amount) as CrAmt,0 as DrAmt from itempurch where  1 = 1 " + mWhere1 +
                        " union all select 0 as CrAmt,sum(amount) as DrAmt from itemsale  where  1 = 1 " + mWhere1 +
                        " union all select 0 as CrAmt,sum(amount) as DrAmt from payment  where drcr = 'D' " + mWhere1 +
                        " union all select sum(amount) as CrAmt,0 as DrAmt from payment  where drcr = 'C' " + mWhere1 + ") milkcol  ", null);

                if (cur1 != null) { if (cur1.getCount() > 0) {cur1.moveToNext();

                // The totals row uses the header column order, with the debit total at index 1 and
                // the credit total at index 0.
                table.addCell("Total");
                table.addCell(cur1.getString(1));
                table.addCell(cur1.getString(0)); }}

                doc.add(table);

                Font vFont2a = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.NORMAL, BaseColor.BLACK);
                // The balance is read before cur1 is closed a few lines below.
                Paragraph _pBal = new Paragraph("Balance: " + cur1.getString(2), vFont2);
                _pBal.setAlignment(Element.ALIGN_CENTER);
                doc.add(_pBal);
                cur1.close();
                Paragraph _p5 = new Paragraph("mDairyman Mobile App by Sample Soft Co.00000000000, 00000000001", vFont2a);
                _p5.setAlignment(Element.ALIGN_CENTER);
                doc.add(_p5);

                doc.close();
                written = true;

            } catch (DocumentException e) {

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }}
        // cursor1a and the helper are closed whether or not any rows were found.
        if (cursor1a != null) cursor1a.close();
        openHelper1.close();

        if (written) showPDF();
        else Toast.makeText(this, "No data found for show.", Toast.LENGTH_LONG).show();
    }

    private void showPDF(){
        // FileProvider maps the file to a content URI under this authority, and the read grant
        // lets the viewer app open it.
        Uri path = FileProvider.getUriForFile(AcoountLedgerReport.this, "com.jalriza.sksharma.sqlitereglogin", new File(Environment.getExternalStorageDirectory(),"A_AcLedger.pdf"));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(path,"application/pdf");
        // resolveActivity returns null when no installed app handles PDFs, and then nothing is
        // started.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private static long back_pressed;
    @Override
    public void onBackPressed()
    {
        // A back press within 2000 ms after back_pressed runs the normal back action; otherwise
        // the reports menu opens and this activity finishes.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else
        {
            Intent _intent = new Intent(AcoountLedgerReport.this, MnuReports.class);
            startActivity(_intent);
            finish();
        }
    }

}
