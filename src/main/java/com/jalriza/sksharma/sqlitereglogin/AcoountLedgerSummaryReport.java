/*
 * Builds an account ledger summary as a PDF, as of a date the user picks, and opens it in a PDF
 * viewer. Tapping the date field opens a picker that fills in the field. The show button then
 * reads and checks that date and runs a SQLite query that merges milk, item and payment rows dated
 * on or before it. The PDF lists each party's debit-minus-credit balance, followed by a grand
 * total. The checked radio button can narrow the rows to one category, and the file is written to
 * external storage and handed to a viewer through a FileProvider URI.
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
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The screen is its own click listener for the date field, while the show button gets a separate
 * anonymous listener in onCreate.
 */
public class AcoountLedgerSummaryReport extends Activity implements View.OnClickListener {

    EditText _txtfromdt,_txttodt;
    Button _btnshow,_btnprint;
    SQLiteDatabase db;
    SQLiteOpenHelper openHelper;
    Cursor cursor;
    /**
     * v_fromdt holds the trimmed date text and is filled by inatialize; validate and createPDF
     * both read it.
     */
    String v_fromdt, v_todt, v_mmcode;
    EditText fromDateEtxt, toDateEtxt;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    /**
     * Static, so one value is shared by every instance of this screen; onBackPressed compares it
     * with the current time.
     */
    private static long back_pressed;
    String mDairyName,mDairyMobile;
    /**
     * Date clause appended to every branch of the union; it refers to the numbered parameter ?1
     * rather than carrying the date itself.
     */
    String mWhere="";
    /**
     * Starts empty and is overwritten only when the checked label equals one of the five codes, so
     * a label matching none keeps the value from the previous run.
     */
    String mWhere1="";
    private RadioButton radioButton;
    private RadioGroup radioGroup;
    String mMmcode,mMmname,category;
    PdfPTable table;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acledsummaryreport);
        openHelper = new DatabaseHelper(this);
        // A readable handle is opened here; validatesucess later swaps in a writable one, and
        // createPDF opens its own helper instead of using this field.
        db = openHelper.getReadableDatabase();
        _btnshow = (Button)findViewById(R.id.btnShow);
        _txtfromdt = (EditText)findViewById(R.id.txtfromdt);
        radioGroup = (RadioGroup)findViewById(R.id.radioGroup);
        // Same dd-MM-yyyy pattern that the SQL date clause slices by fixed character offsets, so
        // picker output and query stay in step.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Must run before setDateTimeField, which registers a listener on the field assigned here.
        findViewsById();
        setDateTimeField();
        _btnshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // createPDF runs only when validation passed.
                register();
                // validate runs a second time after register, which has already shown a toast on
                // failure, so this check only decides whether the PDF is built.
                if (validate()) {
                    createPDF();
                }
           }
        });
    }

    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        // TYPE_NULL keeps the soft keyboard away, so the date normally comes from the picker
        // dialog.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();
    }

    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        // The picker opens on today's date.
        final Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear from the dialog is zero-based, as Calendar.set expects, so it passes
                // through with no offset.
                newDate.set(year, monthOfYear, dayOfMonth);
                fromDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }
    @Override
    public void onClick(View view) {
        // Compares by reference, so only the date field opens the picker.
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        }
    }

    /**
     * inatialize must run first so that validate sees the current field text.
     */
    public  void register() {
        inatialize();
        if (!validate()) {
            Toast.makeText(this, "Fill proper values.", Toast.LENGTH_SHORT).show();
        } else {
            validatesucess();
        }
    }

    public void validatesucess() {
        db = openHelper.getWritableDatabase();
        _txtfromdt.getText().toString();
    }

    public boolean validate() {
        boolean valid = true;
        if (v_fromdt.isEmpty()) {
            _txtfromdt.setError("Please enter vailid date.");
            valid = false;
        }
        return valid;
    }

    public  void inatialize(){
        // Must run before validate, which calls isEmpty on this value and would throw while it is
        // still null.
        v_fromdt = _txtfromdt.getText().toString().trim();
    }

    public void createPDF(){
        // Dates are stored as dd-MM-yyyy, so both sides are rearranged to yyyy-MM-dd before comparing
        mWhere =  " and datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) <= datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2)) ";
        // One array element is enough because SQLite binds every occurrence of ?1 to the same
        // first argument.
        String[] dateArgs = new String[]{v_fromdt};

        SQLiteOpenHelper openHelper = new DatabaseHelper(this);
        openHelper.getReadableDatabase();
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // Only the first dairymaster row feeds the heading; with no rows, name and mobile keep
        // their earlier values, null on a first run.
        Cursor cursorSett = db.rawQuery("SELECT dairyname,mobile FROM dairymaster " , null);
        if (cursorSett != null && cursorSett.getCount() > 0)  {
            cursorSett.moveToNext();
            mDairyName = cursorSett.getString(0);
            mDairyMobile = cursorSett.getString(1);
        }
        if (cursorSett != null) {
            cursorSett.close();
        }
        String outpath2 = Environment.getExternalStorageDirectory() + "/A_AcLedgerSummary.pdf";
        File myfile = new File(outpath2);
        Document document = new Document();
        // Same path as outpath2, so the file deleted through myfile is the one rewritten here.
        String outpath = Environment.getExternalStorageDirectory() + "/A_AcLedgerSummary.pdf";
        // Needs a checked radio button: with none checked the id is -1, no view is found, and
        // getText then fails.
        radioButton = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
        category = radioButton.getText().toString();
        if(category.equals("MM"))
            mWhere1 =  " and category in ('MM') ";

        if(category.equals("BU"))
            mWhere1 =  " and category in ('BU') ";

        if(category.equals("RP"))
            mWhere1 =  " and category in ('RP') ";

        if(category.equals("VE"))
            mWhere1 =  " and category in ('VE') ";

        if(category.equals("AH"))
            mWhere1 =  " and category in ('AH') ";

        SQLiteDatabase dbitem = openHelper.getWritableDatabase();
        // Each branch maps a source table to date, code, name, credit, debit and category: milk
        // purchases are credits under MM, milk sales debits under BU, item purchases credits under
        // VE, and item sales and payments keep their stored category, with payment drcr D or C
        // choosing the side. Grouped per category and party, ClBal is debits minus credits; a
        // party with debits of 500 and credits of 300 shows 200.
        Cursor cursoritem = dbitem.rawQuery("SELECT mmcode,mmname,sum(dramt) - sum(cramt) as ClBal,category " +
                "FROM (select doc_dt,mmcode,mmname,amount as CrAmt,0 as DrAmt,'MM' as category from milkcol where category = 'Purch' "+mWhere+
                " union all select doc_dt,mmcode,mmname,0 as CrAmt,amount as DrAmt,'BU' as category from milkcol where category = 'Sale' "+mWhere+
                " union all select doc_dt,code,name as mmname,amount as CrAmt,0 as DrAmt,'VE'  as category from itempurch where 1 = 1 "+mWhere+
                "union all select doc_dt,code,name as mmname,0 as CrAmt,amount as DrAmt,category from itemsale  where  1 = 1  "+mWhere+
                " union all select doc_dt,code,name as mmname,0 as CrAmt,amount as DrAmt,category from payment  where drcr = 'D' "+mWhere+
                " union all select doc_dt,code,name as mmname,amount as CrAmt,0 as DrAmt,category from payment  where drcr = 'C' "+mWhere+
              ") milkcol where 1 = 1 "+mWhere1+"Group by category,mmcode,mmname order by category,mmname ", dateArgs);
        // The PDF is written and shown only when at least one row matches; otherwise a message
        // is shown.
        if (cursoritem != null && cursoritem.getCount() > 0)  {
            myfile.delete();
            // Moves to the first row; the loop below then walks the rows until the cursor is after
            // the last one.
            cursoritem.moveToNext();
            // Three equal relative widths, so the columns share the page width evenly.
            float[] columnWidths = new float[3];
            columnWidths[0] = 50;
            columnWidths[1] = 50;
            columnWidths[2] = 50;

            table = new PdfPTable(columnWidths);
            // try-with-resources closes the stream after document.close has flushed the PDF.
            try (FileOutputStream fos = new FileOutputStream(outpath)) {
                PdfWriter.getInstance(document, fos);
                // Margins are left, right, top and bottom in points.
                document.setMargins(2, 2, 20, 20);
                document.open();
                Font fe = new Font(Font.FontFamily.TIMES_ROMAN, 25, Font.BOLD, BaseColor.BLUE);
                Font fe1 = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.BOLD, BaseColor.BLUE);
                Font fe2 = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.BOLD, BaseColor.BLUE);
                Paragraph p = new Paragraph(mDairyName + "  " + mDairyMobile, fe);
                p.setAlignment(Paragraph.ALIGN_CENTER);
                Paragraph p1 = new Paragraph("Account Ledger Summary", fe);
                Paragraph p2 = new Paragraph("As on Date: " + _txtfromdt.getText().toString(), fe1);
                p1.setAlignment(Paragraph.ALIGN_CENTER);
                p2.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(p);
                document.add(p1);
                document.add(p2);
                document.add(new Paragraph(" "));
                document.add(new Paragraph(" "));
                table.addCell("Party Code");
                table.addCell("Party Name");
                table.addCell("Balance");

                while (!cursoritem.isAfterLast()) {
                    table.addCell(cursoritem.getString(0));
                    table.addCell(cursoritem.getString(1));
                    table.addCell((cursoritem.getString(2)));
                    cursoritem.moveToNext();

                }
                // The same union without GROUP BY gives one grand total under the same date and
                // category filters; an aggregate with no grouping returns exactly one row.
                Cursor cursorTotBal = dbitem.rawQuery("SELECT sum(dramt) - sum(cramt) as ClBal " +
                        "FROM (select doc_dt,mmcode,mmname,amount as CrAmt,0 as DrAmt,'MM' as category from milkcol where category = 'Purch' " + mWhere +
                        " union all select doc_dt,mmcode,mmname,0 as CrAmt,amount as DrAmt,'BU' as category from milkcol where category = 'Sale' " + mWhere +
                        " union all select doc_dt,code,name as mmname,amount as CrAmt,0 as DrAmt,'VE'  as category from itempurch where 1 = 1 " + mWhere +
                        "union all select doc_dt,code,name as mmname,0 as CrAmt,amount as DrAmt,category from itemsale  where  1 = 1  " + mWhere +
                        " union all select doc_dt,code,name as mmname,0 as CrAmt,amount as DrAmt,category from payment  where drcr = 'D' " + mWhere +
                        " union all select doc_dt,code,name as mmname,amount as CrAmt,0 as DrAmt,category from payment  where drcr = 'C' " + mWhere +
                        ") milkcol where 1 = 1 " + mWhere1 + " ", dateArgs);

                if (cursorTotBal != null && cursorTotBal.getCount() > 0) {
                    cursorTotBal.moveToNext();
                    table.addCell("Total");
                    table.addCell("");
                    table.addCell((cursorTotBal.getString(0)));
                }
                document.add(table);
                Font fet = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.NORMAL, BaseColor.BLACK);
                // Reads the total again after the table; this relies on the cursor still sitting
                // on the row reached above.
                Paragraph p3 = new Paragraph("Balance: " + cursorTotBal.getString(0), fe2);
                cursorTotBal.close();
                p3.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(p3);
                Paragraph p4 = new Paragraph("mDairyman Mobile App by Example Apps Ltd. Sampletown.0000000000, 0000000001", fet);
                p4.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(p4);
                document.close();


            } catch (DocumentException de) {
                // DocumentException is swallowed, so a layout failure still falls through to
                // showPDF.
                ;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs whether or not writing succeeded and opens whatever file is at the path.
            showPDF();
        } else {
            Toast.makeText(this, "No data found for show.", Toast.LENGTH_LONG).show();
        }
        if (cursoritem != null) {
            cursoritem.close();
        }
        // Closes the local helper opened at the start of createPDF, not the field of the same
        // name.
        openHelper.close();

    }

    /**
     * The authority string must match the app's declared FileProvider; the read-URI flag lets the
     * viewer open the file. If no installed app handles PDF, nothing is started.
     */
    private void showPDF() {
        File file = new File(Environment.getExternalStorageDirectory(),
                "A_AcLedgerSummary.pdf");

        Uri pdfUri = FileProvider.getUriForFile(
                AcoountLedgerSummaryReport.this,
                "com.jalriza.sksharma.sqlitereglogin", file);

        Intent i2 = new Intent(Intent.ACTION_VIEW);
        i2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i2.setDataAndType(pdfUri, "application/pdf");
        PackageManager pm = getPackageManager();
        if (i2.resolveActivity(pm) != null) {
            startActivity(i2);
        }
    }

    @Override
    public void onBackPressed() {
        // Exits normally only if back_pressed is within the last 2000 ms; otherwise it opens
        // MnuReports and finishes this screen.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Intent i = new Intent(AcoountLedgerSummaryReport.this, MnuReports.class);
            startActivity(i);
            finish();
        }
    }

}
