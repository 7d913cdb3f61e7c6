/*
 * Builds a PDF milk register for a date range, an optional shift and the category picked in a
 * radio group, reading rows from the local SQLite milkcol table, then opens the file in a PDF
 * viewer. The Show button calls register, which reads the date fields into v_fromdt and v_todt,
 * and then calls createPDF, which filters on those values. When glovalcass.viewonly is "Y",
 * createPDF first hands off to checkviewonly, which posts the dates to a server, replaces milkcol
 * with the returned rows, sets colDownloaded and calls createPDF again. The Print button stores
 * the filter in glovalcass before starting another screen, and onCreate uses those stored values
 * to rebuild the report.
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

import org.apache.http.HttpEntity;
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

public class DailyCollectionSampleWise extends Activity implements View.OnClickListener {
    /**
     * _txtfromdt and _txttodt are found by the same view ids as fromDateEtxt and toDateEtxt, so
     * each pair names one widget.
     */
    EditText _txtfromdt, _txttodt, _txtshift;
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    Cursor cursor;
    Button _btnshow, _btnprint, _btnShowPdf;

    // Declare Variables
    EditText fromDateEtxt;
    EditText toDateEtxt;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * Static, so the time of the last back press is shared by every instance of this screen.
     */
    private static long back_pressed;
    /**
     * Set by the download callback so that the next createPDF call builds the report instead of
     * downloading again. createPDF clears it each time it builds.
     */
    private boolean colDownloaded;

    /**
     * Filled only by inatialize. validate and the SQL filters in createPDF read these values, so
     * inatialize must run before either of them.
     */
    String v_fromdt, v_todt;
    String mavgfat, mavgsnf,category;
    String mDairyName, mDairyMobile;
    String DataImportUrlCollection = "https://milk-collection.example/import_collection.php";
    String json_stringmilkcol;
    String mmcount;
    /**
     * Per-row staging fields for the download loop. Each JSON entry overwrites them just before
     * its insert.
     */
    String impmc_cattle = "",impmc_doc_dt = "",impmc_shift = "",impmc_mmcode = "",impmc_mmname = "",impmc_wt,impmc_fat,impmc_snf,impmc_clr,impmc_rate,impmc_amount,impmc_bonus,impmc_bonamt,impmc_bontype,impmc_category;

    private RadioGroup radioGroup;
    private RadioButton radioButton;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailycollection);
        openHelper = new DatabaseHelper(this);
        // Replaced later: createPDF and the download callback both close this helper and open a
        // new one before they touch the database.
        db = openHelper.getReadableDatabase();

        _btnshow = (Button) findViewById(R.id.btnShow);
        _btnprint = (Button) findViewById(R.id.btnprint);
        _txtfromdt = (EditText) findViewById(R.id.txtfromdt);
        _txttodt = (EditText) findViewById(R.id.txttodt);
        _txtshift = (EditText) findViewById(R.id.txtshift);
        // Makes typed shift codes upper case, so they can match the shift column exactly.
        _txtshift.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        // A non-empty glovalcass.gshift means the Print flow stored a filter. The fields are
        // restored from it and the globals are cleared, so only this one creation rebuilds the
        // report automatically.
        if (!glovalcass.gshift.isEmpty()) {
            _txtfromdt.setText(glovalcass.gfromdate);
            _txttodt.setText(glovalcass.gtodate);
            _txtshift.setText(glovalcass.gshift);
            glovalcass.gfromdate = "";
            glovalcass.gtodate = "";
            glovalcass.gshift="";
            int selectedId = radioGroup.getCheckedRadioButtonId();
            radioButton = (RadioButton) findViewById(selectedId);
            // category has to be read before createPDF, because it is the last bound argument of
            // every report query.
            category = radioButton.getText().toString();
            register();
            if (validate()) {
                createPDF();
            }
        }

        // The dd-MM-yyyy pattern matters: the SQL in createPDF pulls the year from characters
        // 7–10, the month from 4–5 and the day from 1–2 of both the stored and the entered dates.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        findViewsById();

        setDateTimeField();

        _btnshow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(selectedId);
                category = radioButton.getText().toString();
                register();
                if (validate()) {
                    createPDF();
                }
            }
        });


        _btnprint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                glovalcass.gfromdate = _txtfromdt.getText().toString();
                glovalcass.gtodate = _txttodt.getText().toString();
                glovalcass.gshift = _txtshift.getText().toString();
                // The screen is opened only when all three values are present, although the report
                // itself treats an empty shift as any shift.
                if (!glovalcass.gfromdate.isEmpty() && !glovalcass.gtodate.isEmpty() && !glovalcass.gshift.isEmpty()) {
                    Intent btmilkcol = new Intent(DailyCollectionSampleWise.this, BTMilkColListActivity.class);
                    startActivity(btmilkcol);
                }
            }
        });
    }

    public void checkviewonly() {
        // The values are copied into final locals so the background task can read them without
        // touching the views from its worker thread.
        final String getkeymail = glovalcass.keyemail;
        final String getfromdate = _txtfromdt.getText().toString();
        final String gettodate = _txttodt.getText().toString();
        Log.d("fromdt", getfromdate);
        Log.d("todt", gettodate);
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... params) {

                // The request is a form-encoded POST with the fields keyemail, fromdate and
                // todate. doInBackground takes its values from the captured locals, not from the
                // execute arguments.
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("fromdate", getfromdate));
                nameValuePairs.add(new BasicNameValuePair("todate", gettodate));
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataImportUrlCollection);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    HttpEntity httpEntity = httpResponse.getEntity();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpEntity.getContent()));

                    StringBuffer stringBuffer = new StringBuffer("");
                    String line = "";

                    // only the first line of the response is used
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuffer.append(line);
                        break;
                    }
                    bufferedReader.close();
                    return stringBuffer.toString();

                } catch (ClientProtocolException e) {
                    System.out.println("Mydata" + e.getMessage());
                } catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());
                }
                // Reached only when the request throws. onPostExecute reads this null as a failed
                // download.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // onPostExecute runs on the UI thread, so the toast and the call to createPDF
                // below are done there.
                json_stringmilkcol = result;
                Log.d("milkcol", String.valueOf(json_stringmilkcol));
                // The helper is reopened for writing because the downloaded rows replace the table
                // contents.
                openHelper.close();
                openHelper = new DatabaseHelper(DailyCollectionSampleWise.this);
                db = openHelper.getWritableDatabase();

                if (json_stringmilkcol == null) {
                    Toast.makeText(DailyCollectionSampleWise.this, "Could not download collection data.", Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("mystring_col", json_stringmilkcol + LocalTime.now());
                    try {
                        JSONObject jsonObject = new JSONObject(json_stringmilkcol);
                        // The reply must be a JSON object holding a server_response array. Each
                        // element supplies the fifteen string fields that are inserted below.
                        JSONArray jsonArray = jsonObject.getJSONArray("server_response");
                        // Every existing milkcol row is removed first, so after a good download
                        // the table holds only the rows the server returned for this request.
                        db.execSQL("delete from milkcol");
                        int count = 0;
                        while (count < jsonArray.length()) {
                            JSONObject JO = jsonArray.getJSONObject(count);
                            impmc_cattle = JO.getString("cattle");
                            impmc_doc_dt = JO.getString("doc_dt");
                            impmc_shift = JO.getString("shift");
                            impmc_mmcode = JO.getString("mmcode");
                            impmc_mmname = JO.getString("mmname");
                            impmc_wt = JO.getString("wt");
                            impmc_fat = JO.getString("fat");
                            impmc_snf = JO.getString("snf");
                            impmc_clr = JO.getString("clr");
                            impmc_rate = JO.getString("rate");
                            impmc_amount = JO.getString("amount");
                            impmc_bonus = JO.getString("bonus");
                            impmc_bonamt = JO.getString("bonusamt");
                            impmc_bontype = JO.getString("bontype");
                            impmc_category = JO.getString("category");

                            // The values are bound through ? placeholders in the same order as the
                            // column list, so text from the server is never spliced into the SQL.
                            db.execSQL("insert into  milkcol (cattle,doc_dt,shift,mmcode,mmname,wt,fat,snf,clr,rate,amount,bonus,bonusamt,bontype,category) values " +
                                    "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                    new Object[]{impmc_cattle, impmc_doc_dt, impmc_shift, impmc_mmcode, impmc_mmname, impmc_wt, impmc_fat, impmc_snf, impmc_clr, impmc_rate, impmc_amount,
                                            impmc_bonus, impmc_bonamt, impmc_bontype, impmc_category});
                            Log.d("zmystring", glovalcass.viewonly);
                            count++;
                        }
                        db.close();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("insertdata", e.getMessage());
                    }
                }
                // The flag is set even when the download failed. createPDF then builds from
                // whatever milkcol holds, instead of calling checkviewonly again and again.
                colDownloaded = true;
                createPDF();
            }
        }

        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail, getfromdate, gettodate);
    }

    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        // TYPE_NULL keeps the soft keyboard from opening, so the dates come in only through the
        // picker dialogs and keep the dd-MM-yyyy format.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();
        toDateEtxt = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);
    }

    /**
     * Both dialogs open at today's date. Their callbacks write the chosen day through
     * dateFormatter, so it must be set before a date is picked.
     */
    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear from DatePicker is zero-based, as Calendar.set expects, so no
                // adjustment is needed.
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
        // The check compares view identity, so only the two date fields open a picker.
        if (view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if (view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }

    /**
     * On valid dates this opens a writable database and starts MnuActivity. The callers then call
     * validate again before building the report.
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
        db = openHelper.getWritableDatabase();
        Intent intent = new Intent(DailyCollectionSampleWise.this, MnuActivity.class);
        startActivity(intent);
    }

    public boolean validate() {
        boolean valid = true;

        // Only emptiness is checked. Any non-empty text passes, and the SQL date conversion
        // expects it in dd-MM-yyyy form.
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

    public void inatialize() {
        v_fromdt = _txtfromdt.getText().toString().trim();
        v_todt = _txttodt.getText().toString().trim();
    }

    public void createPDF() {
        // In view-only mode the first call only starts the download and returns. The download
        // callback calls back here with colDownloaded set.
        if(glovalcass.viewonly.equals("Y") && !colDownloaded)
        {
            Log.d("pdf","b");
            checkviewonly();
            return;
        }
            // The flag is cleared so that the next report request in view-only mode downloads
            // fresh data.
            colDownloaded = false;
            // These "0" defaults keep Double.valueOf usable further down if no average row is
            // read.
            mavgfat = "0";
            mavgsnf = "0";
            openHelper.close();
            openHelper = new DatabaseHelper(this);
            db = openHelper.getReadableDatabase();

            db = openHelper.getWritableDatabase();

            //first get dairyname in dairymaster
            Cursor cursor = db.rawQuery("SELECT dairyname,mobile FROM dairymaster ", null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                mDairyName = cursor.getString(0);
                mDairyMobile = cursor.getString(1);
            }
            cursor.close();

            File file = new File(Environment.getExternalStorageDirectory() + "/" + "A_DailyRegiserSampleWise.pdf");
            // The previous report is deleted first, so the file.exists check at the end is true
            // only if this call wrote a PDF.
            file.delete();

            Document document = new Document();
            String path = Environment.getExternalStorageDirectory() + "/" + "A_DailyRegiserSampleWise.pdf";
            db = openHelper.getWritableDatabase();

            // from date (3x), to date (3x), shift, category
            String[] filterArgs = new String[]{v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, _txtshift.getText().toString(), category};

            // Each date is rebuilt from dd-MM-yyyy as yyyy-MM-dd so that between compares in
            // calendar order, with both ends included. An empty shift makes nullif give NULL, and
            // coalesce then compares shift with itself, so every non-null shift matches.
            Cursor detailCursor = db.rawQuery("SELECT doc_dt,wt,fat,snf,amount,sampleno FROM milkcol " +
                    "where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and shift = coalesce(nullif(?, ''), shift) and  category = ?  " +
                    "    order by id", filterArgs);

            if (detailCursor != null && detailCursor.getCount() > 0) {
                // This puts the cursor on the first row, where the table loop further down starts.
                detailCursor.moveToNext();

                //find average fat, snf
                Cursor avgCursor = db.rawQuery("SELECT sum(wt*fat) / sum(wt) as avgfat,sum(wt*snf) / sum(wt) as avgsnf FROM milkcol " +
                        "where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and shift = coalesce(nullif(?, ''), shift)" +
                        "  and  category = ?  ", filterArgs);
                if (avgCursor != null && avgCursor.getCount() > 0) {

                    avgCursor.moveToNext();
                    mavgfat = avgCursor.getString(0);
                    mavgsnf = avgCursor.getString(1);
                }
                avgCursor.close();

                //find total count

                Cursor countCursor = db.rawQuery("SELECT distinct mmcode,count(distinct mmcode) as mmcount FROM milkcol " +
                        "where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and shift = coalesce(nullif(?, ''), shift)  and  category = ?  ", filterArgs);

                if (countCursor != null && countCursor.getCount() > 0) {
                    countCursor.moveToNext();
                    mmcount = countCursor.getString(1);
                }
                countCursor.close();

                try {
                    PdfWriter.getInstance(document, new FileOutputStream(path));
                    // The left and right margins are 2 points and the top and bottom margins are
                    // 20, which leaves the eight-column table nearly the full page width.
                    document.setMargins(2, 2, 20, 20);
                    document.open();


                    // These are eight relative widths, one for each header cell. Cells fill the
                    // table row by row, so every data row and the totals row must add exactly
                    // eight cells.
                    PdfPTable table = new PdfPTable(new float[]{70, 50, 45, 45, 45, 45, 45, 45});
                    table.setWidthPercentage(95);


                    //Header Cell Options
                    Font foth = new Font(Font.FontFamily.TIMES_ROMAN, 25, Font.BOLD, BaseColor.BLUE);
                    Font fh = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.NORMAL, BaseColor.BLACK);


                    Paragraph paragraph1 = new Paragraph(mDairyName + "  " + mDairyMobile, foth);
                    paragraph1.setAlignment(Element.ALIGN_CENTER);
                    Paragraph paragraph2 = new Paragraph("Milk Register Sample Wise(" + category + ")", foth);
                    Paragraph paragraph3 = new Paragraph("Period: " + _txtfromdt.getText().toString() + " - " + _txttodt.getText().toString(), fh);
                    paragraph2.setAlignment(Element.ALIGN_CENTER);
                    paragraph3.setAlignment(Element.ALIGN_CENTER);

                    document.add(paragraph1);
                    document.add(paragraph2);
                    document.add(paragraph3);
                    document.add(new Paragraph(" "));

                    document.add(new Paragraph(" "));

                    table.addCell("Date");
                    table.addCell("Wt.");
                    table.addCell("FAT");
                    table.addCell("SNF");
                    table.addCell("FatKg");
                    table.addCell("SNFKg");
                    table.addCell("Amount");
                    table.addCell("SampleNo");

                    while (detailCursor.isAfterLast() == false) {
                        table.addCell(detailCursor.getString(0));
                        table.addCell(detailCursor.getString(1));
                        table.addCell(detailCursor.getString(2));
                        table.addCell(detailCursor.getString(3));
                        // Fat kilograms are weight times fat percent over 100. For example, weight
                        // 20 at fat 4.5 gives 0.90, printed with two decimals. SNFKg on the next
                        // line uses the same formula with snf.
                        Double kg = (Double.valueOf(detailCursor.getString(2)) * Double.valueOf(detailCursor.getString(1))) / 100;
                        table.addCell(String.format("%.2f", kg));
                        kg = (Double.valueOf(detailCursor.getString(3)) * Double.valueOf(detailCursor.getString(1))) / 100;
                        table.addCell(String.format("%.2f", kg));
                        table.addCell(detailCursor.getString(4));
                        table.addCell(detailCursor.getString(5));
                        detailCursor.moveToNext();
                    }
                    db = openHelper.getWritableDatabase();


                    // The totals are selected as weight, amount, fatkg, snfkg but added as weight,
                    // fatkg, snfkg, amount, so each figure sits under its header. The blank cells
                    // pad the FAT, SNF and SampleNo columns.
                    Cursor totalCursor = db.rawQuery("SELECT sum(Wt) as weight, sum(amount) as amount,sum(fat * wt /100) as fatkg,sum(snf  * wt /100) as snfkg FROM milkcol " +
                            "WHERE  datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and shift = coalesce(nullif(?, ''), shift)" +
                            "  and  category = ? ", filterArgs);

                    if (totalCursor != null && totalCursor.getCount() > 0) {
                        totalCursor.moveToNext();
                        table.addCell("Total:");
                        table.addCell(totalCursor.getString(0));
                        table.addCell("");
                        table.addCell("");
                        table.addCell(totalCursor.getString(2));
                        table.addCell(totalCursor.getString(3));
                        table.addCell(totalCursor.getString(1));
                        table.addCell("");
                    }
                    totalCursor.close();

                    document.add(table);

                    // The averages are printed to exactly two decimals in the default locale, so
                    // 5.5 shows as 5.50.
                    double tempfat = Double.valueOf(mavgfat);
                    double tempsnf = Double.valueOf(mavgsnf);
                    NumberFormat formatter = NumberFormat.getNumberInstance();
                    formatter.setMinimumFractionDigits(2);
                    formatter.setMaximumFractionDigits(2);
                    String output = formatter.format(tempfat);
                    String output1 = formatter.format(tempsnf);
                    Paragraph paragraph4 = new Paragraph("   Total Member:" + mmcount + "   Avg Fat:" + output + " Avg SNF:" + output1);
                    document.add(paragraph4);

                    // Closing the document writes out the rest of the PDF.
                    document.close();

                } catch (DocumentException e) {
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

            }


        detailCursor.close();
        // The file exists only when data rows were found and the PDF was written. When no rows
        // matched, nothing was created and the toast is shown.
        if (file.exists()) {
            showpdf();
        } else {
            Toast.makeText(this, "No data found for show.", Toast.LENGTH_LONG).show();
        }
    }

    private void showpdf() {
        File newFile = new File(Environment.getExternalStorageDirectory(), "A_DailyRegiserSampleWise.pdf");
        // FileProvider turns the external-storage file into a content URI. The authority string
        // has to match a provider declared for the app, or getUriForFile throws.
        Uri contentUri = FileProvider.getUriForFile(DailyCollectionSampleWise.this, "com.example.milkregister", newFile);
        Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the viewer app open the content URI without any storage permission
        // of its own.
        pdfOpenintent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        pdfOpenintent.setDataAndType(contentUri, "application/pdf");

        // The viewer is started only when some app can handle the PDF intent, so startActivity is
        // not called when no viewer is installed.
        if (pdfOpenintent.resolveActivity(getPackageManager()) != null) {
            startActivity(pdfOpenintent);
        }
    }

    @Override
    public void onBackPressed() {

        // A second press within 2000 ms of the recorded time does the normal back action.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            // If the screen was not reached from the milk collection flow, the marker is cleared
            // and MnuReports opens in its place. Otherwise the press time is recorded, and a
            // second press within 2 seconds leaves the screen.
            if (!glovalcass.gfromcol.equals("milkcol")) {
                glovalcass.gfromcol = "";
                Intent mnr = new Intent(this, MnuReports.class);
                startActivity(mnr);
                this.finish();
            }
            else back_pressed = System.currentTimeMillis();
        }
    }
}
