/*
 * Builds one member's milk bill as a PDF for a chosen date range, member code and purchase or sale
 * category, then opens it in an installed PDF viewer. The Show button reads the radio choice into
 * two category values, validates the three inputs and calls createPDF. When the global view-only
 * flag is "Y", createPDF first starts two background POSTs that replace the local milkcol and
 * payment tables with server rows. Each of those callbacks decrements a shared pending counter,
 * and the one that finishes second calls createPDF again with viewonlyLoaded set, so the report is
 * built once, on the fresh data. The report reads local SQLite tables, writes detail rows and a
 * totals row into an iText table, saves the file to external storage and hands it to a viewer
 * through a FileProvider URI.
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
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
 * Implements OnClickListener so that taps on the two date fields, registered in setDateTimeField,
 * open the matching date picker.
 */
public class milkbill_1 extends Activity implements View.OnClickListener {

    /**
     * Static, so it keeps the time of the last back press across instances of this activity;
     * onBackPressed compares it with the current time.
     */
    private static long back_pressed;
    /**
     * Replaced by a fresh helper in each download callback, after the old one is closed.
     */
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    Cursor cursor;
    /**
     * _txtfromdt and _txttodt use the same view ids as fromDateEtxt and toDateEtxt, so each pair
     * refers to the same widget.
     */
    EditText _txtfromdt, _txttodt, _txtmmcode, _txtmmcode1;
    /**
     * Trimmed copies of the inputs, filled by inatialize; validate and the report queries read
     * these values, not the widgets.
     */
    String v_fromdt, v_todt, v_mmcode;
    Button _btnshow;
    /**
     * category is the checked radio button's text and filters milkcol rows; mm_category is mapped
     * from it and filters payment and itemsale rows.
     */
    String category, mm_category;
    /**
     * Recreated on every report with 10 or 9 columns, depending on the logged-in address.
     */
    PdfPTable table;
    String mDairyName, mDairyMobile;
    /**
     * Number of view-only downloads still running; createPDF sets it to 2 and each callback
     * decrements it.
     */
    int viewonlyPending;
    /**
     * Set by the last download callback so the next createPDF call builds the report instead of
     * fetching again; createPDF clears it straight away.
     */
    boolean viewonlyLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milkbill);

        // Opens the database here; validatesucess and the download callbacks later reassign db.
        openHelper = new DatabaseHelper(this);
        db = openHelper.getReadableDatabase();
        _btnshow = (Button) this.findViewById(R.id.btnShow);
        _txtfromdt = (EditText) this.findViewById(R.id.txtfromdt);
        _txttodt = (EditText) this.findViewById(R.id.txttodt);
        _txtmmcode = (EditText) this.findViewById(R.id.txtmmcode);
        _txtmmcode1 = (EditText) this.findViewById(R.id.txtmmcode1);


        // The dd-MM-yyyy pattern puts the day at character 1, the month at 4 and the year at 7,
        // which are the substr offsets the report queries use to rebuild sortable dates.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        radioGroup = findViewById(R.id.radioGroup);


        // Must run before setDateTimeField, which registers listeners on the two fields this
        // method looks up.
        findViewsById();

        setDateTimeField();
        _btnshow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Relies on one radio button being checked, because the checked id is used to find
                // the button whose text is read.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(selectedId);
                category = radioButton.getText().toString();
                // "Purch" maps to "MM" and "Sale" maps to "BU"; for any other text mm_category
                // keeps its earlier value.
                if (category.equals("Purch")) {
                    mm_category = "MM";
                }
                if (category.equals("Sale")) {
                    mm_category = "BU";
                }
                // register shows the toast and opens the writable database; validate runs again so
                // that createPDF is only reached when all three fields are non-empty.
                register();
                if (validate()) {
                    createPDF();
                }
            }
        });

    }

    /**
     * Downloads milk collection rows for the current inputs and replaces the whole local milkcol
     * table with them. The inputs are read into finals here, on the UI thread, so that the
     * background task never touches the widgets.
     */
    public void checkviewonly() {

        final String getkeymail = glovalcass.keyemail;
        final String getfromdate = _txtfromdt.getText().toString();
        final String gettodate = _txttodt.getText().toString();
        final String getmmcode = _txtmmcode.getText().toString();
        Log.d("fromdt", getfromdate);
        Log.d("todt", gettodate);
        // The strings passed to execute are ignored; the request uses the finals captured above.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... params) {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();


                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("fromdate", getfromdate));
                nameValuePairs.add(new BasicNameValuePair("todate", gettodate));
                nameValuePairs.add(new BasicNameValuePair("mmcode", getmmcode));

                try {
                    HttpClient httpClient = new DefaultHttpClient();

                    // The four values are posted as a URL-encoded form.
                    HttpPost httpPost = new HttpPost(DataImportUrlCollection);

                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                    HttpResponse response = httpClient.execute(httpPost);
                    response.getEntity();

                    // The reply is expected to be a JSON object on its first line; anything after
                    // that line is never read.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

                    StringBuffer stringBuffer = new StringBuffer("");
                    String line = "";

                    // only the first line of the response is used
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuffer.append(line);
                        break;

                    }
                    bufferedReader.close();


                    // An empty body returns "", not null, so onPostExecute tries to parse it; the
                    // JSONException is caught before the delete runs, so the old rows stay.
                    return stringBuffer.toString();

                } catch (ClientProtocolException e) {
                    System.out.println("Mydata" + e.getMessage());
                }

                catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());
                }

                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                json_stringmilkcol = result;
                Log.d("milkcol", String.valueOf(json_stringmilkcol));
                // The shared helper is closed and a new writable one is opened for the import.
                openHelper.close();
                openHelper = new DatabaseHelper(milkbill_1.this);
                db = openHelper.getWritableDatabase();

                if (json_stringmilkcol != null) {
                    String coltime;

                    coltime = LocalTime.now().toString();
                    Log.d("mystring_col", json_stringmilkcol + coltime);
                    try {
                        JSONObject jsonObject = new JSONObject(json_stringmilkcol);
                        JSONArray jsonArray = jsonObject.getJSONArray("server_response");
                        // The delete runs only after the reply parses and contains a
                        // "server_response" array. If a later element is missing a key, getString
                        // throws partway through, and the table keeps only the rows inserted
                        // before that element.
                        db.execSQL("delete from milkcol");


                        int count = 0;

                        // Each element must carry all fifteen keys read below, and each value is
                        // stored as a string.
                        while (count < jsonArray.length()) {
                            JSONObject jo = jsonArray.getJSONObject(count);

                            impmc_cattle = jo.getString("cattle");
                            impmc_doc_dt = jo.getString("doc_dt");
                            impmc_shift = jo.getString("shift");
                            impmc_mmcode = jo.getString("mmcode");
                            impmc_mmname = jo.getString("mmname");
                            impmc_wt = jo.getString("wt");
                            impmc_fat = jo.getString("fat");
                            impmc_snf = jo.getString("snf");
                            impmc_clr = jo.getString("clr");
                            impmc_rate = jo.getString("rate");
                            impmc_amount = jo.getString("amount");
                            impmc_bonus = jo.getString("bonus");
                            impmc_bonamt = jo.getString("bonusamt");
                            impmc_bontype = jo.getString("bontype");
                            impmc_category = jo.getString("category");


                            // The values are passed as bound arguments in the same order as the
                            // column list.
                            db.execSQL("insert into  milkcol" +
                                    " (cattle,doc_dt,shift,mmcode,mmname,wt,fat,snf,clr,rate,amount,bonus,bonusamt,bontype,category)" +
                                    " values" +
                                    " (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                    new Object[]{impmc_cattle, impmc_doc_dt, impmc_shift, impmc_mmcode, impmc_mmname, impmc_wt, impmc_fat, impmc_snf,
                                            impmc_clr, impmc_rate, impmc_amount, impmc_bonus, impmc_bonamt, impmc_bontype, impmc_category});
                            Log.d("zmystring", glovalcass.viewonly);
                            count++;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("insertdata", e.getMessage());
                    }


                }
                // Only this handle is closed; createPDF opens its own helper for the report.
                db.close();

                // With two downloads pending, the first callback to finish takes the counter from
                // 2 to 1 and does nothing more. The second takes it from 1 to 0, sets
                // viewonlyLoaded and builds the report, whichever of the two tasks finishes first.
                if (--viewonlyPending == 0) {
                    viewonlyLoaded = true;
                    createPDF();
                }
            }
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail, getfromdate, gettodate, getmmcode);

    }

    String json_stringmilkcol;
    /**
     * Hold the most recently parsed milk row; each loop pass overwrites them.
     */
    String impmc_cattle = "", impmc_doc_dt = "", impmc_shift = "", impmc_mmcode = "", impmc_mmname = "", impmc_clr;
    String impmc_rate, impmc_amount, impmc_wt, impmc_fat, impmc_snf, impmc_bonus, impmc_bonamt, impmc_bontype, impmc_category;
    String DataImportUrlCollection = "https://billing.example/viewonly_milkbill.php";


    /* ---------------------------------------- Payment Intialization Start  ------------------------------------*/

    public void checkviewonly_payment() {

        // Works the same way as checkviewonly, but posts to the payment endpoint and replaces the
        // local payment table.
        final String getkeymail = glovalcass.keyemail;
        final String getfromdate = _txtfromdt.getText().toString();
        final String gettodate = _txttodt.getText().toString();
        final String getmmcode = _txtmmcode.getText().toString();
        Log.d("fromdt", getfromdate);
        Log.d("todt", gettodate);
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... params) {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();


                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("fromdate", getfromdate));
                nameValuePairs.add(new BasicNameValuePair("todate", gettodate));
                nameValuePairs.add(new BasicNameValuePair("mmcode", getmmcode));

                try {
                    HttpClient httpClient = new DefaultHttpClient();

                    // Same form fields as the milk request, sent to the second endpoint.
                    HttpPost httpPost = new HttpPost(DataImportUrlCollection_1);

                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                    HttpResponse response = httpClient.execute(httpPost);
                    response.getEntity();

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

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
                }

                catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());
                }

                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                json_stringmilkcol = result;
                Log.d("milkcol", String.valueOf(json_stringmilkcol));
                openHelper.close();
                openHelper = new DatabaseHelper(milkbill_1.this);
                db = openHelper.getWritableDatabase();

                if (json_stringmilkcol != null) {
                    String coltime;

                    coltime = LocalTime.now().toString();
                    Log.d("mystring_col", json_stringmilkcol + coltime);
                    try {
                        JSONObject jsonObject = new JSONObject(json_stringmilkcol);
                        JSONArray jsonArray = jsonObject.getJSONArray("server_response");
                        // As with milkcol, the payment table is cleared only after the reply has
                        // parsed.
                        db.execSQL("delete from payment");


                        int count = 0;

                        while (count < jsonArray.length()) {
                            JSONObject jo = jsonArray.getJSONObject(count);

                            // Each element needs these seven keys; the amount is stored exactly as
                            // sent.
                            impmc_doc_dt_payment = jo.getString("doc_dt");
                            impmc_code = jo.getString("code");
                            impmc_name = jo.getString("name");
                            impmc_amount_payment = jo.getString("amount");
                            impmc_remark = jo.getString("remark");
                            impmc_drcr = jo.getString("drcr");
                            impmc_category_payment = jo.getString("category");


                            db.execSQL("insert into  payment" +
                                    " (doc_dt,code,name,amount,remark,drcr,category)" +
                                    " values" +
                                    " (?,?,?,?,?,?,? )",
                                    new Object[]{impmc_doc_dt_payment, impmc_code, impmc_name, impmc_amount_payment, impmc_remark, impmc_drcr, impmc_category_payment});
                            Log.d("zmystring", glovalcass.viewonly);
                            count++;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("insertdata", e.getMessage());
                    }


                }
                db.close();

                // Shares viewonlyPending with the milk callback, so whichever of the two tasks
                // finishes second builds the report.
                if (--viewonlyPending == 0) {
                    viewonlyLoaded = true;
                    createPDF();
                }
            }
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail, getfromdate, gettodate, getmmcode);

    }

    /**
     * Hold the most recently parsed payment row.
     */
    String impmc_doc_dt_payment = "", impmc_code = "", impmc_name = "", impmc_remark = "", impmc_amount_payment = "", impmc_drcr;
    String impmc_category_payment;
    String DataImportUrlCollection_1 = "https://billing.example/viewonly_payment.php";

    /* ---------------------------------------- Payment Intialization END  ------------------------------------*/


    private RadioGroup radioGroup;
    /**
     * Set on each Show click from the checked radio id.
     */
    private RadioButton radioButton;

    EditText fromDateEtxt, toDateEtxt;
    /**
     * Both dialogs are built once, in setDateTimeField, and only shown again on later taps.
     */
    private DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
    private SimpleDateFormat dateFormatter;

    /**
     * TYPE_NULL keeps the soft keyboard closed, so dates can only come from the pickers; the
     * from-date field takes the initial focus.
     */
    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();
        toDateEtxt = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);

    }

    /**
     * Both pickers open on the date that was current when the activity was created. DatePicker and
     * Calendar both count months from zero, so monthOfYear is passed on unchanged.
     */
    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // newDate keeps the current time of day, but only the date part is written through
                // dateFormatter.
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

    /**
     * Compares views by identity to decide which picker to show; taps on other views are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if (view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }


    /**
     * Refreshes the v_ fields before validating, because validate reads them and they are null
     * until inatialize runs.
     */
    public void register() {

        inatialize();


        if (!validate()) {
            Toast.makeText(milkbill_1.this, "Fill proper values.", Toast.LENGTH_SHORT).show();
        } else {
            validatesucess();
        }
    }

    /**
     * Reassigns db with a writable handle; the report itself runs on its own connection.
     */
    public void validatesucess() {
        db = openHelper.getWritableDatabase();

    }

    /**
     * All three checks run without stopping early, so every empty field gets its own error mark in
     * a single pass.
     */
    public boolean validate() {
        boolean valid = true;

        if (v_fromdt.isEmpty()) {
            _txtfromdt.setError("Please enter vailid date.");
            valid = false;
        }


        if (v_todt.isEmpty()) {
            _txttodt.setError("Please enter vailid date.");
            valid = false;
        }

        if (v_mmcode.isEmpty()) {
            _txtmmcode.setError("Please enter vailid member code.");
            valid = false;
        }


        return valid;
    }

    /**
     * Trimming means a field that holds only spaces counts as empty.
     */
    public void inatialize() {

        v_fromdt = _txtfromdt.getText().toString().trim();
        v_todt = _txttodt.getText().toString().trim();
        v_mmcode = _txtmmcode.getText().toString().trim();

    }

    /**
     * The first call in view-only mode only starts the downloads and returns; the second call,
     * made from a callback, gets past the check and builds the file.
     */
    public void createPDF() {

        // In view-only mode the first call arms a counter of 2, starts both downloads and returns;
        // the report is produced later, from a callback.
        if (glovalcass.viewonly.equals("Y") && !viewonlyLoaded) {
            Log.d("pdf", "b");
            viewonlyPending = 2;
            checkviewonly();
            checkviewonly_payment();
            return;
        }
        // Cleared at once so that the next Show click downloads again.
        viewonlyLoaded = false;

        /* ----------------------------------------  Dairy Details start  ------------------------------------*/

        SQLiteOpenHelper genDb = new DatabaseHelper(this);
        // Only the first dairymaster row is read for the page header; with no rows, mDairyName and
        // mDairyMobile keep their earlier values.
        genDb.getReadableDatabase();
        SQLiteDatabase mDb = genDb.getWritableDatabase();
        Cursor genCursor = mDb.rawQuery("SELECT dairyname,mobile "
                + "FROM dairymaster ", null);
        if (genCursor != null && genCursor.getCount() > 0) {
            genCursor.moveToNext();
            mDairyName = genCursor.getString(0);
            mDairyMobile = genCursor.getString(1);
        }
        if (genCursor != null) genCursor.close();

        /* ----------------------------------------  Dairy Details END  ------------------------------------*/
        File myFile1 = new File(Environment.getExternalStorageDirectory() + "/A_MilkBill.pdf");
        // Removing the old file first means the exists check at the end only finds a file written
        // by this run.
        myFile1.delete();
        Document document = new Document();
        String filePath1 = Environment.getExternalStorageDirectory() + "/A_MilkBill.pdf";
        /* ----------------------------------------  Milk Collection Details start  ------------------------------------*/
        // ?1 from date, ?2 to date, ?3 member code, ?4 bill category, ?5 payment/item sale category
        String[] periodArgs = {v_fromdt, v_todt, v_mmcode, category, String.valueOf(mm_category)};
        // dd-MM-yyyy dates are rearranged to yyyy-MM-dd so they compare in date order
        Cursor myCursor = mDb.rawQuery("SELECT doc_dt,shift,cattle,mmcode,mmname,wt,fat,snf,rate,amount,wt*fat/5 as calcwt,remark  "
                + "FROM (select doc_dt,shift,cattle,mmcode,mmname,wt,fat,snf,rate,amount,wt*fat/5 as calcwt,'' as remark from milkcol "
                + "where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))"
                + " between datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2)) "
                + "and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2)) "
                + "and mmcode = ?3 and category = ?4 "

                + "union all "
                + "select doc_dt,'' as shift,'' as cattle,code as mmcode,name as mmname,0 as wt,0 as fat,0 as snf,0 as rate,amount,0 as calcwt,'Payment/Advance' as remark from payment "
                + "where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))"
                + " between datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2)) "
                + "and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2)) "
                + "and code = ?3 and category = ?5 "
                + "union all "
                + "select doc_dt,'IS' as shift,'' as cattle,code as mmcode,name as mmname,0 as wt,0 as fat,0 as snf,0 as rate,amount,0 as calcwt,itemname as remark from itemsale "
                + "where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))"
                + " between datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2)) "
                + "and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2)) "
                + "and code = ?3 and category = ?5 "

                + ") milkcol "
                + " order by datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)),shift,Cattle ", periodArgs);
        // The query joins milk rows, payments (remark "Payment/Advance", empty shift) and item
        // sales (shift "IS", item name as remark), all for the same date range and member code.
        // Milk rows match category; the other two match mm_category. calcwt is wt*fat/5: weight 10
        // with fat 4.5 gives 9. Rows are sorted by the rebuilt date, then shift, so payments with
        // an empty shift come first within a day. With no rows the whole PDF block is skipped and
        // no file is written.
        if (myCursor != null && myCursor.getCount() > 0) {
            // Moves to the first row so the header below can take the member's code and name from
            // it.
            myCursor.moveToNext();

            // One specific login gets an extra CalcWt column. The width array sets the column
            // count, so the header, each data row and the totals row must each add that extra cell
            // too, or the cells shift into the wrong columns.
            if (glovalcass.loginemail.equals("calcwt.user@mail.example")) {
                table = new PdfPTable(new float[]{65, 25, 40, 50, 50, 40, 40, 40, 60, 100});
                table.setWidthPercentage(95);
            } else {
                table = new PdfPTable(new float[]{65, 25, 40, 50, 40, 40, 40, 60, 100});
                table.setWidthPercentage(95);
            }

            // try-with-resources closes the stream after document.close has written the file.
            try (FileOutputStream pdfOut = new FileOutputStream(filePath1)) {
                PdfWriter.getInstance(document, pdfOut);
                document.setMargins(2, 2, 20, 20);
                document.open();

                Font f = new Font(Font.FontFamily.TIMES_ROMAN, 25f, Font.BOLD, BaseColor.BLUE);
                Font f1 = new Font(Font.FontFamily.TIMES_ROMAN, 15f, Font.NORMAL, BaseColor.BLACK);


                Paragraph preface = new Paragraph(mDairyName + "  " + mDairyMobile, f);
                preface.setAlignment(Element.ALIGN_CENTER);

                Paragraph layp = new Paragraph("Milk Bill (" + category + ")", f);
                Paragraph layp1 = new Paragraph("Period: " + _txtfromdt.getText().toString() + " - " + _txttodt.getText().toString(), f1);
                // The code and name come from the first sorted row, which may be a payment or
                // item-sale row; their code and name columns are aliased to mmcode and mmname.
                Paragraph layp2 = new Paragraph("Code: " + myCursor.getString(3) + " Name: " + myCursor.getString(4), f1);

                layp.setAlignment(Element.ALIGN_CENTER);
                layp1.setAlignment(Element.ALIGN_CENTER);
                layp2.setAlignment(Element.ALIGN_CENTER);

                document.add(preface);
                document.add(layp);
                document.add(layp1);
                document.add(layp2);
                document.add(new Paragraph(" "));
                document.add(new Paragraph(" "));

                // The header order matches the cell order in the loop below; code and name are
                // left out because they appear once in the heading.
                table.addCell("Date");
                table.addCell("A/P");
                table.addCell("Cattle");
                table.addCell("Weight");
                table.addCell("FAT");
                table.addCell("SNF");
                table.addCell("Rate");
                table.addCell("Amount");

                if (glovalcass.loginemail.equals("calcwt.user@mail.example")) {
                    table.addCell("CalcWt");
                }

                table.addCell("Remark");

                // Starts from the row already selected above, so the first row is written too.
                while (!myCursor.isAfterLast()) {

                    table.addCell(myCursor.getString(0));
                    table.addCell(myCursor.getString(1));
                    table.addCell(myCursor.getString(2));
                    table.addCell(myCursor.getString(5));
                    table.addCell(myCursor.getString(6));
                    table.addCell(myCursor.getString(7));
                    table.addCell(myCursor.getString(8));
                    table.addCell(myCursor.getString(9));

                    if (glovalcass.loginemail.equals("calcwt.user@mail.example")) {
                        table.addCell(myCursor.getString(10));
                    }
                    table.addCell(myCursor.getString(11));

                    myCursor.moveToNext();
                }

                // payments and item sales count against the milk amount
                Cursor myCursor_1 = mDb.rawQuery("SELECT sum(Wt) as weight, sum(amount) as amount,sum(wt*fat/5) as calcwt "

                        + " FROM "
                        + " (select wt,fat,amount from milkcol "
                        + "where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))"
                        + " between datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2)) "
                        + "and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2)) "
                        + "and mmcode = ?3 and category = ?4 "
                        + "union all "
                        + "select 0 as wt,0 as fat,amount * -1  from payment "
                        + "where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))"
                        + " between datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2)) "
                        + "and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2)) "
                        + "and code = ?3 and category = ?5 "
                        + "union all "
                        + "select 0 as wt,0 as fat,amount * -1 from itemsale "
                        + "where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))"
                        + " between datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2)) "
                        + "and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2)) "
                        + "and code = ?3 and category = ?5 "
                        + ") milkcol ", periodArgs);

                // Payment and item-sale amounts are negated, so the summed amount is a net figure:
                // milk 1500, payments 500 and item sales 200 give 800. Weight and calcwt come from
                // milk rows only, because the other sources contribute 0.
                if (myCursor_1 != null && myCursor_1.getCount() > 0) {
                    myCursor_1.moveToNext();
                    // The totals row uses as many cells as the header: "Total" sits under Cattle,
                    // the weight sum under Weight and the net amount under Amount.
                    table.addCell("");
                    table.addCell("");
                    table.addCell("Total");
                    table.addCell(myCursor_1.getString(0));
                    table.addCell("");
                    table.addCell("");
                    table.addCell("");
                    table.addCell(myCursor_1.getString(1));

                    if (glovalcass.loginemail.equals("calcwt.user@mail.example")) {
                        table.addCell(myCursor_1.getString(2));
                    }

                    table.addCell("");
                }
                if (myCursor_1 != null) myCursor_1.close();

                // Added after the totals row so that the totals are part of the table.
                document.add(table);


                /* ----------------------------------------  Milk Collection Details end  ------------------------------------*/

                Font f2 = new Font(Font.FontFamily.TIMES_ROMAN, 10f, Font.NORMAL, BaseColor.BLACK);

                Paragraph layp4 = new Paragraph("mDairyman Mobile App by Example Software Town.00000000000, 00000000000", f2);

                layp4.setAlignment(Element.ALIGN_CENTER);

                document.add(layp4);


                // Closing the document writes the rest of the PDF to the stream.
                document.close();
            } catch (DocumentException de) {
                de.printStackTrace();
                // A DocumentException removes the partial file, so the exists check below skips
                // the viewer; on an IOException the file is left as it is.
                myFile1.delete();
            } catch (IOException e) {

                e.printStackTrace();
            }

        }
        if (myCursor != null) myCursor.close();
        // Closes the report connection; the download callbacks open their own.
        mDb.close();

        // No file exists when the query found no rows or the write removed it, and in either case
        // no viewer is opened.
        if (myFile1.exists()) {
            showPDF();
        }
    }

    private void showPDF() {
        // Rebuilds the same path that createPDF wrote to.
        File pdfFile = new File(Environment.getExternalStorageDirectory(), "A_MilkBill.pdf");
        // The authority string must match the FileProvider authority registered for this app, or
        // getUriForFile throws.
        Uri path = FileProvider.getUriForFile(milkbill_1.this, "com.jalriza.sksharma.sqlitereglogin", pdfFile);
        Intent objIntent = new Intent(Intent.ACTION_VIEW);
        // Grants the receiving app temporary read access to the content URI.
        objIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        objIntent.setDataAndType(path, "application/pdf");

        // If no installed app handles PDFs, nothing opens and no message is shown.
        if (objIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(objIntent);
        }

    }

    @Override
    public void onBackPressed() {
        // A press within 2000 ms of the recorded one runs the default back action. Any other press
        // records its time, opens MnuReports and finishes this activity. Because the field is
        // static, a press at 10000 ms followed by one at 11500 ms counts as a double press even if
        // the second one lands on a new instance.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else {
            back_pressed = System.currentTimeMillis();
            startActivity(new Intent(this, MnuReports.class));
            finish();
        }

    }

}
