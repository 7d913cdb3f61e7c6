/*
 * Builds a shift-wise milk collection report as a PDF for a chosen date range and category, then
 * opens it in a PDF viewer. The user picks both dates through date picker dialogs and a category
 * through a radio group. The show button reads these into v_fromdt, v_todt and category and runs
 * register, and it calls createPDF only when both dates are filled. createPDF takes the header
 * from dairymaster and groups milkcol rows by date and shift. It then adds a totals row, writes
 * the file to external storage and passes it to showPDF, or shows a toast when no rows match.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class shiftsummary extends Activity implements View.OnClickListener {
    Button _btnshow;
    EditText _txtfromdt,_txttodt;
    EditText fromDateEtxt, toDateEtxt;
    String v_fromdt,v_todt;
    /**
     * Both dialogs are built once in setDateTimeField and shown again on every tap of their date
     * field.
     */
    private DatePickerDialog fromDatePickerDialog,toDatePickerDialog;
    /**
     * Produces dd-MM-yyyy text, the layout whose character positions the SQL substr calls in
     * createPDF depend on, so changing this pattern changes which rows the date filter matches.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Static, so one value is shared by every instance of this screen; onBackPressed compares it
     * with the current time.
     */
    private static long back_pressed;
    Cursor cursor;
    SQLiteOpenHelper openHelper;
    private RadioGroup radioGroup;
    private RadioButton radioButton;
    /**
     * Label of the checked radio button, bound as the category filter in both report queries and
     * shown in the report title.
     */
    String category;
    String mDairyName,mDairyMobile;
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shiftsummary);
        openHelper = new DatabaseHelper(this); // creating database object
        // The db field is separate from the connections createPDF opens through its own helper.
        db=openHelper.getReadableDatabase(); //Reading object of database
        _btnshow =(Button)findViewById(R.id.btnShow);
        _txtfromdt =(EditText)findViewById(R.id.txtfromdt);
        _txttodt =(EditText)findViewById(R.id.txttodt);

        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        // findViewsById must run before setDateTimeField, which attaches listeners to the fields
        // it looks up; those are the same views as _txtfromdt and _txttodt.
        findViewsById();
        setDateTimeField();
        _btnshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(selectedId);
                category =radioButton.getText().toString();


                // register copies the trimmed field text into v_fromdt and v_todt, so the
                // emptiness check below depends on it running first. When both dates are set,
                // register has already started MnuReports before createPDF builds and shows the
                // PDF.
                shiftsummary.this.register();
                if (!v_fromdt.isEmpty() && !v_todt.isEmpty())
                    shiftsummary.this.createPDF();


            }
        });

    }

    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        // TYPE_NULL keeps the soft keyboard from opening, so the text can only come from the date
        // picker.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();

        toDateEtxt = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);

    }

    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        // Both pickers open at today's date.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, as Calendar.set expects, so it passes through
                // unchanged.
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
        // Both date fields share this activity as click listener, and reference comparison picks
        // which dialog to show; any other view does nothing.
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if(view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }
    /**
     * Reads the fields first, because validate only looks at v_fromdt and v_todt. On failure it
     * shows a toast next to the per-field errors, and on success it calls validatesucess.
     */
    public void register(){
        shiftsummary.this.inatialize();


        if (!shiftsummary.this.validate()) {
            Toast.makeText(shiftsummary.this, "Fill proper values.", Toast.LENGTH_SHORT).show();
        }

        else{
            shiftsummary.this.validatesucess();

        }
    }
    public void validatesucess(){
        // Opens a writable connection into the db field and then starts MnuReports, without
        // finishing this activity.
        db=openHelper.getWritableDatabase(); // writable database object
        startActivity(new Intent(this,MnuReports.class));


    }
    public boolean validate() {
        // Checks both dates so each empty field gets its own error. Only emptiness is checked,
        // since the picker supplies the format.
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
    public void inatialize(){
        v_fromdt=_txtfromdt.getText().toString().trim();
        v_todt=_txttodt.getText().toString().trim();

    }
    public void createPDF() {

        // Uses its own helper and a local db that shadows the field; the helper is closed at the
        // end of this method.
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(this);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        db =databaseHelper.getWritableDatabase();

        //fetch data from database
        Cursor cursor;
        cursor = db.rawQuery("SELECT dairyname,mobile FROM dairymaster " , null);


        // dairy name and mobile from the first row, used as the report header
        if (cursor!=null && cursor.getCount() > 0)
        {
            // Only the first dairymaster row feeds the header. With no rows, mDairyName and
            // mDairyMobile keep whatever they already hold.
            cursor.moveToNext();
            mDairyName=cursor.getString(0);
            mDairyMobile=cursor.getString(1);
        }
        cursor.close();

        //generate pdf file

        //document name of pdf
        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/A_ShiftSummary.pdf");
        // Deleting any earlier report first lets the exists check at the end tell whether this run
        // created the file: no matching rows means no file and the no-data toast.
        pdfFile.delete();

        Document document = new Document();
        String outpath = Environment.getExternalStorageDirectory() + "/A_ShiftSummary.pdf";

        // dates are stored as dd-MM-yyyy, so they are rearranged to yyyy-MM-dd before comparing
        String[] queryArgs = {v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, category};

        Cursor c2 ;
        db=databaseHelper.getWritableDatabase();
        // BETWEEN is inclusive, so rows on both end dates count. fatkg and snfkg are averages
        // weighted by weight: rows with fat 4.0 at weight 10 and fat 5.0 at weight 30 give (40 +
        // 150) / 40 = 4.75. Rows are ordered by the rebuilt date, then by shift.
        String query = "SELECT doc_dt,shift,sum(wt) as totalwt , sum(fat * wt) / sum(wt) as fatkg , sum(snf * wt) / sum(wt) as snfkg , Sum(amount) as totalamount FROM milkcol where " +
                "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                "between  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) " +
                " and  category = ? group by doc_dt,shift order by datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)),shift ";
        c2 =db.rawQuery(query,queryArgs);
        if(c2!=null && c2.getCount() > 0)
        {
            // Moves from before the first row onto it, so the loop below starts on a current row.
            c2.moveToNext();
            try {
                // Opening the output stream creates the file at outpath, the same path pdfFile
                // points to.
                PdfWriter.getInstance(document, new FileOutputStream(outpath)); //Create PDF Outputstream by the giving filepath
                // Margins in points: left and right 2, top and bottom 20.
                document.setMargins(2f, 2f, 20f, 20f);
                document.open();
                // six columns with relative widths
                PdfPTable tablepdf = new PdfPTable(new float[]{40,25,40,40,40,40});
                tablepdf.setWidthPercentage(80);

                Font font = new Font(Font.FontFamily.TIMES_ROMAN, 25, Font.BOLD,BaseColor.BLUE);
                Font font2 = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.NORMAL,BaseColor.BLACK);
                Paragraph paragraph = new Paragraph(mDairyName + "  "+ mDairyMobile, font);
                Paragraph paragraph2 = new Paragraph("Shift Summary (" + category + ")", font);

                Paragraph paragraph3 = new Paragraph("Period: "+_txtfromdt.getText().toString()+" - " + _txttodt.getText().toString() ,font2);

                paragraph.setAlignment(Element.ALIGN_CENTER);
                paragraph2.setAlignment(Element.ALIGN_CENTER);
                paragraph3.setAlignment(Element.ALIGN_CENTER);

                document.add(paragraph);
                document.add(paragraph2);
                document.add(paragraph3);

                document.add(new Paragraph(" "));
                document.add(new Paragraph(" "));

                // These six header cells fill the first row, and every later row must also add
                // exactly six cells, since the table wraps cells into rows by its column count.
                tablepdf.addCell("Date");
                tablepdf.addCell("A/P");
                tablepdf.addCell("Weight");
                tablepdf.addCell("FAT");
                tablepdf.addCell("SNF");
                tablepdf.addCell("Amount");


                // one table row per date and shift
                while (!c2.isAfterLast())
                {
                    tablepdf.addCell(c2.getString(0));
                    tablepdf.addCell(c2.getString(1));
                    tablepdf.addCell(c2.getString(2));
                    tablepdf.addCell(c2.getString(3));
                    tablepdf.addCell(c2.getString(4));
                    tablepdf.addCell(c2.getString(5));
                    c2.moveToNext();
                }
                Cursor c3 ;
                db=databaseHelper.getWritableDatabase();
                // Totals over the same range and category without grouping, so this aggregate
                // query returns a single row.
                String query1 = "SELECT sum(Wt) as weight, sum(amount) as amount FROM milkcol where " +
                        "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                        "between  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) " +
                        " and  category = ? ";
                c3 =db.rawQuery(query1,queryArgs);
                if(c3!=null && c3.getCount() > 0)
                {
                    c3.moveToNext();
                    // Blank cells under shift, FAT and SNF keep the weight and amount totals under
                    // their own columns.
                    tablepdf.addCell("Total:");
                    tablepdf.addCell("");
                    tablepdf.addCell(c3.getString(0));
                    tablepdf.addCell("");
                    tablepdf.addCell("");
                    tablepdf.addCell(c3.getString(1));
                }
                c3.close();
                document.add(tablepdf);
                // Closing the document writes the table out and completes the file.
                document.close();
            } catch (DocumentException e) {

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        c2.close();
        databaseHelper.close();
        if (pdfFile.exists()) {
            showPDF();
        } else {
            Toast.makeText(this, "No data found for show.", Toast.LENGTH_LONG).show();
        }
    }

    private void showPDF() {

        // The authority must match a FileProvider declared for this app whose shared paths include
        // this file; otherwise getUriForFile throws IllegalArgumentException.
        Uri path = FileProvider.getUriForFile(this, "com.jalriza.sksharma.sqlitereglogin",new File(Environment.getExternalStorageDirectory(), "A_ShiftSummary.pdf"));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Grants the receiving viewer read access to the content URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(path, "application/pdf");
        // When no installed app handles PDFs, nothing is started.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);

        }
    }

    @Override
    public void onBackPressed() {
        // The default back action runs only while back_pressed plus 2000 ms is still ahead of the
        // current time. Otherwise the back press opens MnuReports and finishes this screen.
        if (back_pressed + 2000 > System.currentTimeMillis())
            super.onBackPressed();
        else {
            startActivity(new Intent(this,MnuReports.class));
            finish();
        }
    }

}
