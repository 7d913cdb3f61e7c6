/*
 * Builds a milk register PDF from the rows of the local milkcol table that fall in a chosen date
 * range, category and optional shift, and opens it in a PDF viewer. The show button reads the
 * checked category, runs register() to capture and check the dates, then createPDF(). When
 * glovalcass.viewonly is "Y", checkviewonly() first reloads milkcol from a server, and the PDF is
 * built only after that finishes. The print button stores the range in glovalcass static fields. A
 * later onCreate that finds glovalcass.gshift set restores the range and rebuilds the report at
 * once. register() must run before any build, since every query binds the v_fromdt and v_todt it
 * sets.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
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

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener only so the two date fields can open their pickers through onClick.
 * The three buttons use their own anonymous listeners.
 */
public class profitandloss extends Activity implements View.OnClickListener  {

    /**
     * Pattern dd-MM-yyyy puts the day at characters 1-2, the month at 4-5 and the year at 7-10.
     * The queries in buildPDF slice dates at exactly those positions, so this pattern and those
     * substr calls must change together.
     */
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;

    /**
     * Static, so it keeps the time of the last back press across instances of this activity. It
     * starts at 0, so a first press never counts as a double press.
     */
    private static long back_pressed;
    Button _btnshow;
    Button _btnShowPdf;
    Button _btnprint;

    EditText _txtfromdt;
    EditText _txttodt;
    EditText _txtshift;

    EditText fromDateEtxt;
    EditText toDateEtxt;


    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    Cursor cursor;

    String json_stringmilkcol;
    /**
     * Scratch fields for one JSON row during import. Each loop pass overwrites them before its
     * insert.
     */
    String  impmc_cattle="",impmc_doc_dt="",impmc_shift="",impmc_mmcode="",impmc_mmname="",impmc_wt,impmc_fat,impmc_snf,impmc_clr,impmc_rate,impmc_amount;
    String  impmc_bonus,impmc_bonamt,impmc_bontype,impmc_category;

    private RadioGroup radioGroup;
    private RadioButton radioButton;
    String category;


    ///////PDF
    String v_fromdt;
    /**
     * v_fromdt and v_todt hold the trimmed field text captured by inatialize(). Each query in
     * buildPDF binds each of them three times.
     */
    String v_todt;
    String mDairyName;
    String mDairyMobile;
    /**
     * mavgfat, mavgsnf and mmcount keep SQLite aggregate results as text. buildPDF resets the two
     * averages to "0" at its start.
     */
    String mavgfat;
    String mavgsnf;
    String mmcount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailycollection);

        openHelper=new DatabaseHelper(this);
        db=openHelper.getReadableDatabase();

        _btnshow = (Button)findViewById(R.id.btnShow);
        _btnprint = (Button)findViewById(R.id.btnprint);
        _txtfromdt=(EditText)findViewById(R.id.txtfromdt);
        _txttodt=(EditText)findViewById(R.id.txttodt);

        _txtshift=(EditText)findViewById(R.id.txtshift);
        // Upper-cases whatever is typed, and the shift text goes straight into the query filter.
        // The field is hidden, so in practice it gets text only from glovalcass.gshift.
        _txtshift.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        _txtshift.setVisibility(View.GONE);

        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        // A nonempty gshift means the print button stored a range earlier. The globals are cleared
        // after copying so that a later onCreate does not rebuild the report again. Here the
        // category comes from whichever radio button the layout has checked.
        if (!glovalcass.gshift.isEmpty()) {
            _txtfromdt.setText(glovalcass.gfromdate);
            _txttodt.setText(glovalcass.gtodate);
            _txtshift.setText(glovalcass.gshift);
            glovalcass.gfromdate="";
            glovalcass.gtodate="";
            glovalcass.gshift="";
            int selectedId = radioGroup.getCheckedRadioButtonId();
            radioButton = (RadioButton) findViewById(selectedId);
            // category is the visible label of the checked button, and it is compared as-is with
            // milkcol.category.
            category=radioButton.getText().toString();

            register();
            createPDF();
        }

        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        findViewsById();

        setDateTimeField();



        _btnshow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(selectedId);
                category=radioButton.getText().toString();
               // register() comes first because it fills v_fromdt and v_todt. createPDF() runs
               // after it whether or not validation passed.
               register();
                createPDF();
            }
        });


        _btnprint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                glovalcass.gfromdate=_txtfromdt.getText().toString();
                glovalcass.gtodate=_txttodt.getText().toString();
                glovalcass.gshift=_txtshift.getText().toString();

                // All three values must be nonempty, or the tap does nothing. The shift field is
                // hidden, so it is nonempty only when it was restored from globals in onCreate.
                if (!glovalcass.gfromdate.isEmpty() && !glovalcass.gtodate.isEmpty() && !glovalcass.gshift.isEmpty()) {
                    Intent loanapply=new Intent(profitandloss.this, BTMilkColListActivity.class);
                    startActivity(loanapply);
                } }
        });
    }

    ///import data
    String  DataImportUrlCollection ="https://milkdata.example/import_collection.php";
    /**
     * Posts keyemail and the date range, then replaces milkcol with the server rows. It runs
     * asynchronously, and the PDF is built once the import has finished.
     */
    public void checkviewonly(){
        String getkeymail=glovalcass.keyemail;
        final String getfromdate=_txtfromdt.getText().toString();
        final String gettodate=_txttodt.getText().toString();
        Log.d("fromdt",getfromdate);
        Log.d("todt",gettodate);
        // Local AsyncTask: doInBackground runs off the UI thread and onPostExecute runs back on
        // it. The arguments given to execute are not read; the request uses the captured locals
        // instead.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                // The fields are sent as a URL-encoded form body with the keys keyemail, fromdate
                // and todate.
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("fromdate", getfromdate));
                nameValuePairs.add(new BasicNameValuePair("todate", gettodate));

                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataImportUrlCollection);

                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpClient.execute(httpPost);

                    response.getEntity();
                    BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                    StringBuffer result = new StringBuffer("");

                    // Only the first line of the body is read, so the whole JSON reply must arrive
                    // on one line.
                    String line = rd.readLine();
                    if (line != null) {
                        result.append(line);
                    }
                    rd.close();
                    return result.toString();
                } catch (ClientProtocolException e) {
                    System.out.println("Mydata" + e.getMessage());
                } catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());
                }
                // Null here means a network or protocol error. onPostExecute keeps milkcol as it
                // was in that case.
                return null;
            }

            @Override
            protected void onPostExecute(String string_ImportData) {
                json_stringmilkcol = string_ImportData;
                Log.d("milkcol",String.valueOf(json_stringmilkcol));

                // The helper is closed and reopened to get a writable handle, since buildPDF may
                // have closed the previous one.
                openHelper.close();
                openHelper = new DatabaseHelper(profitandloss.this);
                db = openHelper.getWritableDatabase();
                // The table is emptied only after the response parses. A null or unparsable
                // response leaves milkcol as it was.

                if (json_stringmilkcol!=null) {
                    Log.d("mystring_col",json_stringmilkcol+ LocalTime.now());

                    JSONObject jsonObject_milkcol = null;
                    JSONArray jsonArray_milkcol = null;

                    try {
                        jsonObject_milkcol = new JSONObject(json_stringmilkcol);

                        // The reply must be an object whose server_response key holds an array.
                        // Otherwise a JSONException is thrown before anything is deleted.
                        jsonArray_milkcol = jsonObject_milkcol.getJSONArray("server_response");
                        // After this delete, a later row missing any key makes getString throw.
                        // The table then keeps only the rows inserted before that row.
                        db.execSQL("delete from milkcol");

                        int count = 0;
                        while (count < jsonArray_milkcol.length()) {


                            JSONObject JO = jsonArray_milkcol.getJSONObject(count);


                            // Every field is read as a string and stored through bound parameters,
                            // so quotes in names cannot break the statement.
                            impmc_cattle=JO.getString("cattle");
                            impmc_doc_dt=JO.getString("doc_dt");
                            impmc_shift=JO.getString("shift");
                            impmc_mmcode=JO.getString("mmcode");
                            impmc_mmname=JO.getString("mmname");
                            impmc_wt=JO.getString("wt");
                            impmc_fat=JO.getString("fat");
                            impmc_snf=JO.getString("snf");
                            impmc_clr=JO.getString("clr");
                            impmc_rate=JO.getString("rate");
                            impmc_amount=JO.getString("amount");
                            impmc_bonus=JO.getString("bonus");
                            impmc_bonamt=JO.getString("bonusamt");
                            impmc_bontype=JO.getString("bontype");
                            impmc_category=JO.getString("category");

                            db.execSQL("insert into  milkcol (cattle,doc_dt,shift,mmcode,mmname,wt,fat,snf,clr,rate,amount,bonus,bonusamt,bontype,category) " +
                                    "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                    new Object[]{impmc_cattle, impmc_doc_dt, impmc_shift, impmc_mmcode, impmc_mmname, impmc_wt, impmc_fat, impmc_snf, impmc_clr, impmc_rate, impmc_amount,
                                    impmc_bonus, impmc_bonamt, impmc_bontype, impmc_category});
                            Log.d("zmystring", glovalcass.viewonly);

                            count++;
                        }

                        // Closed only when every row went in. buildPDF reopens the helper either
                        // way.
                        db.close();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("insertdata", e.getMessage());
                    }

                }
                // Runs on every outcome, so a failed import still produces a report from whatever
                // milkcol already holds.
                buildPDF();
            }
        }

        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail,getfromdate,gettodate);

    }

    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        // TYPE_NULL keeps the soft keyboard away, so dates come only from the pickers in the
        // dd-MM-yyyy form the queries expect.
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
                // The picker month is zero-based like Calendar's, so passing it straight to set is
                // correct; month index 2 is formatted as "03".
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
        // Compared by reference, because these are the same view objects found in findViewsById.
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if(view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }

    /**
     * Shows a toast when a date is empty, and otherwise opens MnuReports. Either way control
     * returns to the caller, which goes on to createPDF.
     */
    public void register() {

        inatialize();
        if (!validate()) {
            Toast.makeText(this, "Fill proper values.", Toast.LENGTH_SHORT).show();
        } else {
            validatesucess();
        }
    }

    public void validatesucess() {
        // Reopens a writable handle and then starts MnuReports on top of this screen.
        db = openHelper.getWritableDatabase();

        Intent intent=new Intent(profitandloss.this,MnuReports.class);
        startActivity(intent);
    }

    public boolean validate() {
        boolean valid = true;

        // Only emptiness is checked, not the date format. Both fields are always tested, so each
        // empty one gets its own error mark.
        if (v_fromdt.isEmpty() ) {
            _txtfromdt.setError("Please enter vailid date.");
            valid = false;
        } else {
            valid = true;
        }
        if (v_todt.isEmpty() ) {
            _txttodt.setError("Please enter vailid date.");
            valid = false;
        }

        return valid;
    }

    public void inatialize() {
        v_fromdt = _txtfromdt.getText().toString().trim();
        v_todt = _txttodt.getText().toString().trim();
    }


    /**
     * Deletes and rewrites A_DailyRegiser.pdf at the root of external storage. The viewer is
     * opened only when rows matched.
     */
    public void createPDF() {
        // In view-only mode the build happens in onPostExecute after the import. The return stops
        // the report from being built twice.
        if (glovalcass.viewonly.equals("Y")) {
            Log.d("pdf","b");
            checkviewonly();
            return;
        }
        buildPDF();
    }

    private void buildPDF() {
        mavgfat="0";mavgsnf="0";
        // The helper is reopened so this method works even after the import task closed the
        // database.
        openHelper.close();
        openHelper = new DatabaseHelper(this);
        db = openHelper.getReadableDatabase();
        // The writable handle replaces the readable one from the line before.
        db = openHelper.getWritableDatabase();

        Cursor cursor1 = db.rawQuery("SELECT dairyname,mobile FROM " +
                "dairymaster "  , null);
        // Only the first dairymaster row is used. If the table is empty, mDairyName and mDairyMobile
        // keep their earlier values, which are null on the first run.
        if (cursor1 != null && cursor1.getCount() > 0) {
            cursor1.moveToNext();
            mDairyName = cursor1.getString(0);
            mDairyMobile = cursor1.getString(1);
        }
        cursor1.close();

        // With no matching rows, nothing is written after this delete, and showpdf is not
        // called.
        File filePath = new File(Environment.getExternalStorageDirectory() + "/A_DailyRegiser.pdf");
        // The result is ignored; a missing file is fine because a new one is written only when
        // rows match.
        filePath.delete();
        Document document = new com.itextpdf.text.Document();
        String outpath = Environment.getExternalStorageDirectory() + "/A_DailyRegiser.pdf";
        db = openHelper.getWritableDatabase();
        String shft="";
        // Adds a shift filter only when the hidden field has text; for example shift M adds the
        // clause and shift = 'M'.
        if (!_txtshift.getText().toString().isEmpty()){
            shft=" and shift = '"+_txtshift.getText().toString().trim() + "'";
        }

        // Rearranges dd-MM-yyyy into yyyy-MM-dd so that datetime() compares dates in calendar
        // order, and BETWEEN includes both end days. Text in any other shape gives NULL and does
        // not match. The seven parameters go in this order: from three times, to three times, then
        // category. Rows come back in id order.
        Cursor cursor = db.rawQuery("SELECT doc_dt,shift,cattle,mmcode,mmname,wt,fat,snf,rate,amount FROM milkcol where " +
                "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between " +
                " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2))" +
                " and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) " +
                shft + " and  category = ?  " +
                "    order by id",
                new String[]{v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, category});


        if (cursor != null && cursor.getCount() > 0) {

            // Moves onto the first row, which the table loop below reads first.
            cursor.moveToNext();

            // These are weight-weighted averages. For example, 10 at fat 4.0 and 30 at fat 5.0
            // give (40 + 150) / 40 = 4.75.
            Cursor cursor2 = db.rawQuery("SELECT sum(wt*fat) / sum(wt) as avgfat,sum(wt*snf) / sum(wt) as avgsnf FROM milkcol where " +
                    "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between " +
                    " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2))" +
                    " and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) " +
                    shft + " and  category = ?  ",
                    new String[]{v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, category});
            if (cursor2 != null && cursor2.getCount() > 0) {
                cursor2.moveToNext();
                mavgfat = cursor2.getString(0);
                mavgsnf = cursor2.getString(1);
            }
            cursor2.close();

            // An aggregate without GROUP BY returns one row. Column 1 is the count of distinct
            // members.
            Cursor cursor3 = db.rawQuery("SELECT distinct mmcode,count(distinct mmcode) as mmcount FROM milkcol where " +
                    "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between " +
                    " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2))" +
                    " and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) " +
                    shft + " and  category = ?  ",
                    new String[]{v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, category});
            if (cursor3 != null && cursor3.getCount() > 0) {
                cursor3.moveToNext();
                mmcount = cursor3.getString(1);
            }
            cursor3.close();

            try {
                // The writer is attached before the margins are set and the document is opened,
                // and it writes to the same path that was deleted above.
                PdfWriter.getInstance(document, new FileOutputStream(outpath));
                document.setMargins(2, 2, 20, 20);
                document.open();
                // Ten relative widths, one for each column, with the Name column widest.
                PdfPTable table = new PdfPTable(new float[]{70, 25, 30, 40,155,45,30,30,40,55});
                table.setWidthPercentage(95);

                Font mFontSubHeader = new Font(Font.FontFamily.TIMES_ROMAN,
                        25, Font.BOLD, BaseColor.BLUE);

                Font mFontpara = new Font(Font.FontFamily.TIMES_ROMAN,
                        15, Font.NORMAL, BaseColor.BLACK);

                Paragraph mbname = new Paragraph(mDairyName + "  " + mDairyMobile, mFontSubHeader);
                mbname.setAlignment(Element.ALIGN_CENTER);
                Paragraph mgroupname = new Paragraph("Milk Register (" + category + ")", mFontSubHeader);

                Paragraph mdatetextpara = new Paragraph("Period: " + _txtfromdt.getText().toString() +
                        " - " + _txttodt.getText().toString(), mFontpara);

                mgroupname.setAlignment(Element.ALIGN_CENTER);
                mdatetextpara.setAlignment(Element.ALIGN_CENTER);

                document.add(mbname);
                document.add(mgroupname);
                document.add(mdatetextpara);

                document.add(new Paragraph(" "));
                document.add(new Paragraph(" "));

                // The ten headers follow the SELECT column order: A/P is shift, C/B is cattle, and
                // Code is mmcode.
                table.addCell("Date");
                table.addCell("A/P");
                table.addCell("C/B");
                table.addCell("Code");
                table.addCell("Name");
                table.addCell("Wt.");
                table.addCell("FAT");
                table.addCell("SNF");
                table.addCell("Rate");
                table.addCell("Amount");

                // Adds exactly ten cells per row, so each record fills one table row.
                while (cursor.isAfterLast() == false){
                table.addCell(cursor.getString(0));
                table.addCell(cursor.getString(1));
                table.addCell(cursor.getString(2));
                table.addCell(cursor.getString(3));
                table.addCell(cursor.getString(4));
                table.addCell(cursor.getString(5));
                table.addCell(cursor.getString(6));
                table.addCell(cursor.getString(7));
                table.addCell(cursor.getString(8));
                table.addCell(cursor.getString(9));
                cursor.moveToNext();
                }

                db = openHelper.getWritableDatabase();

                // Uses the same filter as the detail query, so the totals cover exactly the listed
                // rows.
                Cursor cursor4 = db.rawQuery("SELECT sum(Wt) as weight, sum(amount) as amount FROM milkcol WHERE  " +
                        "  datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between " +
                        " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2))" +
                        " and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) " +
                        shft + " and  category = ? ",
                        new String[]{v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, category});

                if (cursor4 != null && cursor4.getCount() > 0) {
                    cursor4.moveToNext();

                    // Blank cells put the weight total under Wt. and the amount total under
                    // Amount, which keeps the row at ten cells.
                    table.addCell("");
                    table.addCell("");
                    table.addCell("");
                    table.addCell("");
                    table.addCell("Total:");
                    table.addCell(cursor4.getString(0));
                    table.addCell("");
                    table.addCell("");
                    table.addCell("");
                    table.addCell(cursor4.getString(1)); }
                cursor4.close();

                document.add(table);
                // Parses the text averages and formats them with exactly two decimals in the
                // default locale, so 4.75 stays 4.75 and 4.7 becomes 4.70.
                Double avgfat = Double.valueOf(mavgfat);
                Double avgsnf = Double.valueOf(mavgsnf);
                String avgfats ="";
                String avgsnfs="";
                NumberFormat formatter = NumberFormat.getNumberInstance();
                formatter.setMinimumFractionDigits(2);
                formatter.setMaximumFractionDigits(2);
                avgfats=formatter.format(avgfat);
                avgsnfs=formatter.format(avgsnf);

                Paragraph mTot = new Paragraph("   Total Member:"+mmcount+
                        "   Avg Fat:"+avgfats + " Avg SNF:"+avgsnfs);

                document.add(mTot);
                document.close();

                      }

            catch (DocumentException r) {
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // Runs even after one of the exceptions above.
            showpdf();
        }
        // Closed here, outside the if, so the cursor is released whether or not any rows matched.
        cursor.close();
        openHelper.close();

    }

    private  void showpdf() {
        // The authority string must match a FileProvider declared for the app. The file path must
        // match the one buildPDF writes.
        Uri pdfUri = FileProvider.getUriForFile(this,
                "com.jalriza.sksharma.sqlitereglogin",
                new File(Environment.getExternalStorageDirectory(),"A_DailyRegiser.pdf"));

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(pdfUri,"application/pdf");
        // Opens a viewer only when one can handle PDF; otherwise nothing happens.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms leaves through the default handling. For example, presses
        // at t and t+1500 exit.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else if (!glovalcass.gfromcol.equals("milkcol")) {
            glovalcass.gfromcol="";
            Intent myIntent = new Intent(this,
                    MnuReports.class);
            startActivity(myIntent);
            finish();
        } else {
            back_pressed = System.currentTimeMillis();
        } }

}
