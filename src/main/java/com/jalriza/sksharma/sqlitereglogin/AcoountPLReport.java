/*
 * Builds a profit and loss report for a chosen date range as a PDF and opens it in an outside
 * viewer. The user picks from and to dates in two date-picker dialogs that write dd-MM-yyyy text
 * into read-only fields. The show button reads and checks those fields, then createPDF turns them
 * into a SQL date filter, reads the dairy name and mobile, per-head debit and credit sums and
 * their totals, writes them with iText to a fixed file on external storage, and hands that file to
 * showPDF. The fields v_fromdt and v_todt are shared state: inatialize must fill them before
 * validate or createPDF reads them.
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
import android.widget.TextView;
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

public class AcoountPLReport extends Activity implements View.OnClickListener {

    /**
     * Millisecond timestamp read by onBackPressed. A back press counts as a quick second press
     * only while the current time is below this value plus 2000.
     */
    private static long back_pressed;
    EditText _txtfromdt, _txttodt;
    Button _btnshow, _btnprint;
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    Cursor cursor;
    /**
     * mWhere and mWhere1 hold the date-range SQL fragment that createPDF builds. mDairyName and
     * mDairyMobile hold the first dairymaster row and appear in the PDF heading.
     */
    String v_mmcode, v_fromdt, v_todt, mWhere = "", mWhere1 = "", category, mHead, mDairyName, mDairyMobile;
    TextView lblhead;
    /**
     * Rebuilt on each report. It is filled with three cells per row: head, debit, credit.
     */
    PdfPTable table;

    /**
     * These refer to the same views as _txtfromdt and _txttodt, since both pairs are looked up by
     * the same ids. Text set through one pair is read through the other.
     */
    EditText fromDateEtxt, toDateEtxt;
    private DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    private Spinner spinner2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountledgerreport);

        openHelper = new DatabaseHelper(this);
        // The helper must exist before addItemsOnSpinner2 runs below, because that method opens
        // the database through openHelper.
        db = openHelper.getReadableDatabase();

        _btnshow= (Button)findViewById(R.id.btnShow);
        _txtfromdt = (EditText)findViewById(R.id.txtfromdt);
        _txttodt = (EditText)findViewById(R.id.txttodt);
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        lblhead = (TextView) findViewById(R.id.lblledger);

        addItemsOnSpinner2();
        // The account-head spinner is filled but hidden, and the report never reads its selection.
        spinner2.setVisibility(View.INVISIBLE);
        lblhead.setVisibility(View.INVISIBLE);
        // createPDF cuts dates by character position: day at 1-2, month at 4-5, year at 7-10. The
        // pickers must write exactly this pattern for the SQL filter to work.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        findViewsById();
        setDateTimeField();

        _btnshow.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        register();
                        // register already runs validate and shows a toast on failure. Calling
                        // validate again here only decides whether the report is built, and it
                        // sets the field errors a second time.
                        if (validate()) {
                            createPDF();
                        }
                    }
                }
        );

    }

    //add items into spinner mm dynamically
    public void addItemsOnSpinner2() {

        spinner2 = (Spinner) findViewById(R.id.spinner2);
        List<String> list = new ArrayList<String>();

        db = openHelper.getWritableDatabase();
        if(!spinner2.toString().trim().isEmpty()) {
            // Head names come back sorted alphabetically, which becomes the spinner's order.
            Cursor cursor = db.rawQuery("SELECT achead   FROM acheadmaster order by achead",null);

            if(cursor != null) {
                if(cursor.getCount() > 0 ) {
                    // Moves from before the first row to row 0. The loop then adds every row until
                    // the cursor passes the last one.
                    cursor.moveToNext();

                    while ( cursor.isAfterLast() == false) {
                        list.add(cursor.getString(0));
                        cursor.moveToNext();
                    }
                } else {
                    // An empty table still gives the adapter one placeholder entry.
                    list.add("No item found,");
                }
                cursor.close();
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
    // Date Picker
    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        // TYPE_NULL keeps the soft keyboard from opening, so date text arrives through the picker
        // dialogs opened in onClick.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();

        toDateEtxt = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);
    }

    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        // Both dialogs open on the date current when this method runs, not when they are shown.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The picker's month is zero-based, as Calendar.set expects, so it is passed
                // through unchanged.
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
        // Compared by identity because this activity is the click listener for both date fields.
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if(view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }

    //end of Date Picker


    //validation and varification
    public void register() {
        // The trimmed text must be captured first, or validate would test stale or null values.
        inatialize();
        if (!validate()) {
            Toast.makeText(this, "Fill proper values.", Toast.LENGTH_SHORT).show();
        } else {
            validatesucess();
        }
    }

    //varifytion sucess
    public void validatesucess() {
        db = openHelper.getWritableDatabase();

    }


    //validation
    public boolean validate() {
        boolean valid = true;
        // Each field is tested only for being empty after trimming. Both are tested, so both can
        // show an error at once.
        if (v_fromdt.isEmpty()) {
            _txtfromdt.setError("Please enter vailid date.");
            valid = false;
        }
        if (v_todt.isEmpty()) {
            _txttodt.setError("Please enter vailid date.");
            valid = false;
        }
        return valid;
    }

    //intulize
    public void inatialize() {
        v_fromdt = _txtfromdt.getText().toString().trim();
        v_todt = _txttodt.getText().toString().trim();
  }

    //create pdf

    public void createPDF() {

        // quotes are doubled so the dates stay SQL string literals
        String fromdt = v_fromdt.replace("'", "''");
        String todt = v_todt.replace("'", "''");
        // Both the stored doc_dt and the chosen dates are rearranged from dd-MM-yyyy to yyyy-MM-dd
        // so datetime can compare them. BETWEEN includes both ends, so rows dated on the from or
        // to day are counted. The caller's quote doubling keeps the dates inside their SQL
        // literals.
        mWhere  = "and datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between datetime(substr('" + fromdt + "' , 7, 4) || '-' || substr('" + fromdt + "', 4, 2) || '-' || substr('" + fromdt + "', 1, 2)) and  datetime(substr('" + todt+ "' , 7, 4) || '-' || substr('" + todt + "', 4, 2) || '-' || substr('" + todt + "', 1, 2))";
        // Same text as mWhere. The milkcol parts of the queries use mWhere and the other tables
        // use mWhere1.
        mWhere1 = "and datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between datetime(substr('" + fromdt + "' , 7, 4) || '-' || substr('" + fromdt + "', 4, 2) || '-' || substr('" + fromdt + "', 1, 2)) and  datetime(substr('" + todt+ "' , 7, 4) || '-' || substr('" + todt + "', 4, 2) || '-' || substr('" + todt + "', 1, 2))";

        SQLiteOpenHelper helper = openHelper;
        helper.getReadableDatabase();

        // Only the first dairymaster row is used. With no rows, the heading fields keep their
        // earlier values.
        Cursor cursor = helper.getWritableDatabase().rawQuery("SELECT dairyname,mobile FROM dairymaster ", null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                mDairyName = cursor.getString(0);
                mDairyMobile = cursor.getString(1);
            }
            cursor.close();

        }
        File file;
        file = new File(Environment.getExternalStorageDirectory() + "/A_AcPL.pdf");
        // Removes any earlier report at this fixed path before a new one is written.
        file.delete();
        Document document = new Document();


        String filePath = Environment.getExternalStorageDirectory() + "/A_AcPL.pdf";
        // Eight aggregate subqueries without GROUP BY, so each yields exactly one row even when
        // nothing matches; its sum is then NULL. pos fixes the printed order: debit heads at 0-2
        // and 7, credit heads at 3-6. Payment rows are assigned to a head by matching code||name
        // against mmcode||mmname of milkman rows in that group.
        Cursor cursor1 = helper.getWritableDatabase().rawQuery(
                "SELECT pos,head,dramt,cramt " +
                    "FROM ("                 +

                        "select 0 as pos,sum(amount) as DrAmt,0 as CrAmt,'Milk Purchase' as head from milkcol where category = 'Purch' " + mWhere +

                        " union all select 1 as pos,sum(amount) as drAmt,0 as crAmt,'Item Purchase'  as head  from itempurch where 1 = 1 " + mWhere1 +
                        " union all select 2 as pos,sum(amount) as DrAmt,0 as CrAmt,'Dir. Expenses'  as head  from payment  where  1 = 1  " + mWhere1 +
                        " and code||name in (select mmcode||mmname from milkman where groupnm =  'Direct Expenses') "+

                        " union all select 3 as pos,0 as drAmt,sum(amount) as CrAmt,'Milk Sale'  as head  from milkcol where category = 'Sale' " + mWhere +
                        " union all select 4 as pos,0 as DrAmt,sum(amount) as CrAmt,'Item Sale'  as head  from itemsale  where 1 = 1  " + mWhere1 +
                        " union all select 5 as pos,0 as drAmt,sum(amount) as crAmt,'Dir. Income'  as head  from payment  where  1 = 1  " + mWhere1 +
                        "  and code||name in (select mmcode||mmname from milkman where groupnm =  'Direct Income') "+

                        " union all select 6 as pos,0 as drAmt,sum(amount) as crAmt,'InDir. Income'  as head from payment  where  1 = 1  " + mWhere1 +
                        " and code||name in (select mmcode||mmname from milkman where groupnm =  'InDirect Income') "+

                        " union all select 7 as pos,sum(amount) as drAmt,0 as crAmt,'InDir. Expenses'  as head  from payment  where  1 = 1  " + mWhere1 +
                        " and code||name in (select mmcode||mmname from milkman where groupnm =  'InDirect Expenses') "+

                    ") milkcol " +
                " order by pos ",
                null);
        if (cursor1 != null) {
            if (cursor1.getCount() > 0) {
                cursor1.moveToNext();
                // Relative widths: the head column takes 60 of 90 parts (two thirds), and each
                // amount column takes one sixth.
                table = new PdfPTable(new float[] { 60f, 15f, 15f });
                try {
                    // The writer must be attached before open, so the content added below goes to
                    // filePath.
                    PdfWriter.getInstance(document, new FileOutputStream(filePath));
                    // iText order is left, right, top, bottom: 2 points at the sides and 20 at top
                    // and bottom.
                    document.setMargins(2, 2, 20, 20);
                    document.open();
                    // we add the headings to the document
                    Font font = new Font(Font.FontFamily.TIMES_ROMAN, 25, Font.BOLD, BaseColor.BLUE);
                    Font font1 = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.BOLD, BaseColor.BLUE);
                    Font font2 = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.BOLD, BaseColor.BLUE);

                    Paragraph paragraph = new Paragraph(mDairyName+ "  "+ mDairyMobile ,font);
                    paragraph.setAlignment(Element.ALIGN_CENTER);
                    Paragraph paragraph1 = new Paragraph("Profit & Loss A/C" ,font);
                    Paragraph paragraph2 = new Paragraph("Period: " + _txtfromdt.getText().toString() + " - " + _txttodt.getText().toString(), font1);
                    paragraph1.setAlignment(Element.ALIGN_CENTER);
                    paragraph2.setAlignment(Element.ALIGN_CENTER);

                    document.add(paragraph);
                    document.add(paragraph1);
                    document.add(paragraph2);
                    document.add(new Paragraph(" "));
                    document.add(new Paragraph(" "));

                    // The table fills row by row, so every three addCell calls make one row. These
                    // three form the header.
                    table.addCell("Particulars");
                    table.addCell("Amount Dr.");
                    table.addCell("Amount Cr.");
                    while (!cursor1.isAfterLast()) {
                        // Column 0 is pos and is not printed. Columns 1-3 are head, debit and
                        // credit.
                        table.addCell(cursor1.getString(1));
                        table.addCell(cursor1.getString(2));
                        table.addCell(cursor1.getString(3));
                        cursor1.moveToNext();
                    }
                    // Uses the same eight subqueries with other pos values. pos has no effect
                    // here, because the outer query sums everything into one row. bal is credits
                    // minus debits: debits of 1000 and credits of 1500 give 500, and a negative
                    // bal means a loss. SUM skips the NULLs from empty heads.
                    Cursor cursor2 = helper.getWritableDatabase().rawQuery(
                            "SELECT sum(dramt) as dramt,sum(cramt) as cramt, sum(cramt) - sum(dramt) as bal " +
                                    "FROM ("                 +

                                    "select 0 as pos,sum(amount) as DrAmt,0 as CrAmt,'Milk Purchase' as head from milkcol where category = 'Purch' " + mWhere +
                                    " union all select 4 as pos,0 as drAmt,sum(amount) as CrAmt,'Milk Sale'  as head  from milkcol where category = 'Sale' " + mWhere +

                                    " union all select 1 as pos,sum(amount) as drAmt,0 as crAmt,'Item Purchase'  as head  from itempurch where 1 = 1 " + mWhere1 +
                                    " union all select 5 as pos,0 as DrAmt,sum(amount) as CrAmt,'Item Sale'  as head  from itemsale  where 1 = 1  " + mWhere1 +

                                    " union all select 2 as pos,sum(amount) as DrAmt,0 as CrAmt,'Dir. Expenses'  as head  from payment  where  1 = 1  " + mWhere1 +
                                    " and code||name in (select mmcode||mmname from milkman where groupnm =  'Direct Expenses') "+
                                    " union all select 6 as pos,0 as drAmt,sum(amount) as crAmt,'Dir. Income'  as head  from payment  where  1 = 1  " + mWhere1 +
                                    "  and code||name in (select mmcode||mmname from milkman where groupnm =  'Direct Income') "+

                                    " union all select 3 as pos,sum(amount) as drAmt,0 as crAmt,'InDir. Expenses'  as head  from payment  where  1 = 1  " + mWhere1 +
                                    " and code||name in (select mmcode||mmname from milkman where groupnm =  'InDirect Expenses') "+
                                    " union all select 7 as pos,0 as drAmt,sum(amount) as crAmt,'InDir. Income'  as head from payment  where  1 = 1  " + mWhere1 +
                                    " and code||name in (select mmcode||mmname from milkman where groupnm =  'InDirect Income')"+

                            " ) milkcol " +
                            " order by pos ",
                            null);
                    if (cursor2 != null) {
                        if (cursor2.getCount() > 0) {
                            // The cursor stays on this single row, so column 2 can still be read
                            // for the balance line after the table is added.
                            cursor2.moveToNext();
                            table.addCell("Total");
                            table.addCell(cursor2.getString(0));
                            table.addCell(cursor2.getString(1));
                        }
                    }
                    document.add(table);
                    Font font4 = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.NORMAL, BaseColor.BLACK);
                    // font2 is used, not font4, so the balance matches the 15-point bold blue
                    // period line.
                    Paragraph paragraph4 = new Paragraph("Balance: " +cursor2.getString(2) ,font2);
                    cursor2.close();
                    paragraph4.setAlignment(Element.ALIGN_CENTER);
                    document.add(paragraph4);

                    // Printed in the small black font4 as a centred footer.
                    Paragraph paragraph5 = new Paragraph("mDairyman Mobile App by Acme Apps Example City.00000000000, 00000000000" ,font4);
                    paragraph5.setAlignment(Element.ALIGN_CENTER);
                    document.add(paragraph5);

                    // we close the document
                    document.close();

                } catch (DocumentException de) {
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            cursor1.close();
        }
       // Called after the write attempt whether or not a new file was written.
       showPDF();

    }

    private void showPDF() {
        // Same location as filePath in createPDF.
        File file = new File(Environment.getExternalStorageDirectory(), "A_AcPL.pdf");
        // The authority must match a FileProvider registered for the app, whose paths must include
        // the external storage root, or getUriForFile throws.
        Uri path = FileProvider.getUriForFile(this,
                "com.jalriza.sksharma.sqlitereglogin", file);
        Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
        // Lets the viewer app read the content URI without storage permission of its own.
        pdfOpenintent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pdfOpenintent.setDataAndType(path, "application/pdf");
        // resolveActivity returns null when no installed app handles PDFs. The intent is then not
        // started.
        if (pdfOpenintent.resolveActivity(getPackageManager())
                != null) {
            startActivity(pdfOpenintent);
        }

    }


    //End of PDF


    //Activity changing on Back Button Pressed
    @Override
    public void onBackPressed() {
        // A press within 2000 ms of back_pressed uses the default back behaviour. Any other press
        // opens MnuReports and finishes this screen.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            startActivity(new Intent(this, MnuReports.class));
            finish();
        }
    }

}
