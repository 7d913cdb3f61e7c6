/*
 * Builds per-member milk bill PDFs for a chosen date range and category from the local SQLite
 * tables milkcol, payment and itemsale, with one file per member code in an mDairyMan folder on
 * external storage. The Show button reads the form into fields through register and inatialize,
 * then calls createPDF. When glovalcass.viewonly is "Y", createPDF first starts two background
 * downloads that replace the milkcol and payment rows. The second one to finish calls createPDF
 * again, and this time it renders. When a single member code was requested, the finished PDF is
 * opened in a viewer app. The Print button instead passes the dates and code to BTBillActivity
 * through static glovalcass fields.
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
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
 * Acts as the click listener for the two date fields, while the two buttons use their own
 * anonymous listeners.
 */
public class milkbill extends Activity implements View.OnClickListener{
    Button _btnshow;
    Button _btnprint;
    EditText _txtfromdt;
    EditText _txttodt;
    EditText _txtmmcode;
    EditText _txtmmcode1;
    EditText _txtcattle;
    TextView lblProgress;
    EditText fromDateEtxt;
    EditText toDateEtxt;
    /**
     * Formats picked dates as dd-MM-yyyy, the same layout the SQL substr calls expect when they
     * reorder stored dates to yyyy-MM-dd.
     */
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private RadioGroup radioGroup;
    private RadioButton radioButton;
    String v_fromdt;
    String v_todt;
    /**
     * Null means every member code in the range gets a bill, and a non-null value restricts the
     * bills to that one code; createPDF later overwrites it with each code it processes.
     */
    String v_mmcode = null;
    PdfPTable table;
    /**
     * Either empty or an extra SQL filter bound to parameter ?5, chosen in createPDF; after the
     * run, a non-empty value means a single code was requested.
     */
    String mmcodewhere;
    /**
     * Text of the selected radio button; the SQL matches it against milkcol.category as parameter
     * ?3.
     */
    String category;
    /**
     * Category code derived from the radio text ("MM" for "Purch", "BU" for "Sale"), matched
     * against payment and itemsale as parameter ?4.
     */
    String mm_category;
    /**
     * Static, so the time of the last back press survives when the activity is finished and
     * created again.
     */
    private static long back_pressed;
    /**
     * Number of outstanding view-only downloads; set to 2 before both start, and each completion
     * decrements it, so createPDF reruns only once both tables are loaded.
     */
    int viewonlyPending;
    /**
     * Lets the rerun of createPDF skip the download branch; createPDF clears it again so the next
     * Show click downloads fresh data.
     */
    boolean viewonlyLoaded;
    /**
     * Counts the member codes visited in the last createPDF run; zero means the range matched
     * nothing and no viewer is opened.
     */
    Integer mCounter ;
    /**
     * Taken from the first dairymaster row and printed in the PDF heading; keeps its previous
     * value if that table is empty.
     */
    String mDairyName;
    String mDairyMobile;

    /**
     * Replaced several times by close-and-reopen sequences in the download callbacks and
     * createPDF, so code must not keep an older db reference across those calls.
     */
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    Cursor cursor;
    /**
     * Raw response of the most recent download, shared by both download callbacks; each callback
     * sets it before parsing, so they do not read each other's data.
     */
    String json_stringmilkcol;
   /**
    * Holds values of the JSON row currently being copied into milkcol; they are overwritten on
    * every loop pass and only used for the insert that follows.
    */
   String impmc_cattle = "" ;
   String impmc_doc_dt = "" ;
   String impmc_shift = "" ;
   String impmc_mmcode = "" ;
  String impmc_mmname = "" ;
  String impmc_wt;
  String impmc_bonamt;
  String impmc_category;
    String impmc_bonus;
    String impmc_snf;
    String impmc_fat;
    String impmc_bontype;
    String impmc_rate;
    String impmc_amount;
    String impmc_clr;
    /**
     * Values for the JSON row currently being copied into payment, filled in the same way as the
     * milkcol ones above.
     */
    String impmc_doc_dt_payment = "" ;
    String impmc_code = "" ;
    String impmc_name = "" ;
    String impmc_amount_payment = "" ;
    String impmc_remark = "" ;
    String impmc_drcr;
    String impmc_category_payment;
    /**
     * Endpoint returning collection rows for the view-only mode, posted to by checkviewonly.
     */
    String DataImportUrlCollection = "https://milkdata.example/viewonly_milkbill.php";
    /**
     * Endpoint returning payment rows, posted to by checkviewonly_payment.
     */
    String DataImportUrlCollection_1 = "https://milkdata.example/viewonly_payment.php";

    /**
     * Loaded once in onCreate and shown on a Show click only if loading has finished by then.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Wires the form, date pickers, ad and button handlers; the bill work itself only starts from
     * a button click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milkbill);
        // A readable handle is opened up front, but createPDF and the download callbacks reopen
        // the helper before they write.
        openHelper = new DatabaseHelper(this);
        db = openHelper.getReadableDatabase();
        _btnshow = (Button)findViewById(R.id.btnShow);
        _btnprint = (Button)findViewById(R.id.btnprint);
        _txtfromdt = (EditText)findViewById(R.id.txtfromdt);
        _txttodt = (EditText)findViewById(R.id.txttodt);
        _txtmmcode = (EditText)findViewById(R.id.txtmmcode);
        _txtmmcode1 = (EditText)findViewById(R.id.txtmmcode1);
        _txtcattle = (EditText)findViewById(R.id.txtcattle);
        lblProgress = (TextView)findViewById(R.id.lblProgress);
        // The Locale.US pattern keeps digits and separators fixed, so the substr offsets 1, 4 and
        // 7 used in SQL always line up.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        radioGroup = (RadioGroup)findViewById(R.id.radioGroup);
        findViewsById();
        setDateTimeField();
        // Initializes the Mobile Ads SDK before the interstitial is created and its first request
        // is sent.
        MobileAds.initialize(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mInterstitialAd = new InterstitialAd(this);
         mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The cattle field stays hidden; nothing in this activity reads it.
        _txtcattle.setVisibility(View.INVISIBLE);
        _btnshow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // getCheckedRadioButtonId returns the id of the checked button, and its label then
                // decides both category parameters.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(selectedId);

                category = radioButton.getText().toString();
                // Only the labels "Purch" and "Sale" are mapped; any other label leaves
                // mm_category at its earlier value.
                if (category.equals("Purch")) {
                    mm_category = "MM";
                }
                if (category.equals("Sale")) {
                    mm_category = "BU";
                }
                // The ad is shown only if it has already loaded, so the bill run never waits for
                // ad loading.
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }


                        // register fills v_fromdt, v_todt and v_mmcode, which validate and
                        // createPDF depend on, so it must run first.
                        register();
                        // validate runs a second time here and sets the same field errors that
                        // register already reported.
                        if (validate()) {
                            createPDF();
                        }


            }
        });

        _btnprint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // BTBillActivity reads these static fields, so they must be set before it starts.
                glovalcass.gfromdate =  _txtfromdt.getText().toString();
                glovalcass.gtodate= _txttodt.getText().toString();
                glovalcass.gmmcode= _txtmmcode.getText().toString();
                // When any of the three values is blank, the click does nothing and gives no
                // message.
                if (glovalcass.gfromdate.isEmpty() || glovalcass.gtodate.isEmpty() ||glovalcass.gmmcode.isEmpty() ) {

                } else {
                    Intent intent = new Intent(milkbill.this, BTBillActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Posts the login key, date range and member code to the collection endpoint on a background
     * thread, then on the UI thread replaces all milkcol rows with the returned ones. Its
     * completion is counted through viewonlyPending.
     */
    public void checkviewonly() {
        final String getkeymail = glovalcass.keyemail;
        final String getfromdate = _txtfromdt.getText().toString();
        final String gettodate = _txttodt.getText().toString();
        final String getmmcode = _txtmmcode.getText().toString();
        Log.d("fromdt", getfromdate);
        Log.d("todt", gettodate);

        // The local class captures the final strings above, so the request uses the form values as
        // they were when the call was made, not values typed later.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... params) {

                // The server receives the raw form strings, so dates arrive in the dd-MM-yyyy
                // layout of the text fields.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("fromdate", getfromdate));
                nameValuePairs.add(new BasicNameValuePair("todate", gettodate));
                nameValuePairs.add(new BasicNameValuePair("mmcode", getmmcode));
                try {
                    HttpClient httpClient = new DefaultHttpClient();

                    HttpPost httpPost = new HttpPost(DataImportUrlCollection);

                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpClient.execute(httpPost);
                    response.getEntity();

                    // Only the first line of the body is read, so any content after the first line
                    // break is dropped before parsing.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

                    StringBuffer stringBuffer = new StringBuffer("");
                    // the response is expected on a single line
                    String line = bufferedReader.readLine();
                    // An empty body gives an empty string, not null; JSON parsing then fails and
                    // the existing milkcol rows are kept.
                    if (line != null) {
                        stringBuffer.append(line);
                    }
                    bufferedReader.close();

                    // Any network or protocol exception falls through to return null, which the
                    // callback treats as "no data" and leaves milkcol untouched.
                    return stringBuffer.toString();

                } catch (ClientProtocolException e) {
                    System.out.println("Mydata" + e.getMessage());
                } catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());
                }
                return null;
            }

            /**
             * Runs on the UI thread, so the database writes and the follow-up createPDF share the
             * thread with the rest of the activity.
             */
            @Override
            protected void onPostExecute(String result) {
                json_stringmilkcol = result;
                Log.d("milkcol", String.valueOf(json_stringmilkcol));

                // The helper is closed and recreated so that db is a fresh writable handle for the
                // delete and inserts.
                openHelper.close();
                openHelper = new DatabaseHelper(milkbill.this);
                db = openHelper.getWritableDatabase();
                // Null marks a failed request; in that case the table keeps its old rows, but the
                // pending count still drops below.
                if (json_stringmilkcol != null) {

                    Object time = LocalTime.now();
                    Log.d("mystring_col", json_stringmilkcol + time.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(json_stringmilkcol);
                        // The delete comes after the array lookup, so a response without a
                        // "server_response" array leaves the existing rows in place.
                        JSONArray jsonArray = jsonObject.getJSONArray("server_response");
                        // All milkcol rows are dropped, not only those in the date range, so the
                        // table holds only what this response contains.
                        db.execSQL("delete from milkcol");

                        // Each array element becomes one row; a missing key throws JSONException
                        // and stops the loop, keeping the rows inserted so far.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject JO = jsonArray.getJSONObject(i);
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
                            // Values are bound as parameters rather than built into the SQL
                            // string, and all are stored as the strings read from JSON.
                            db.execSQL("insert into  milkcol (cattle,doc_dt,shift,mmcode,mmname,wt,fat,snf,clr,rate,amount,bonus,bonusamt,bontype,category) " +
                                    "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                    new Object[]{impmc_cattle, impmc_doc_dt,
                                    impmc_shift, impmc_mmcode,
                                    impmc_mmname, impmc_wt,
                                    impmc_fat, impmc_snf,
                                    impmc_clr, impmc_rate, impmc_amount,
                                    impmc_bonus, impmc_bonamt,
                                    impmc_bontype, impmc_category});
                            Log.d("zmystring", glovalcass.viewonly);
                        }
                    } catch (JSONException e) {
                        // Parse errors are only logged; the pending count is still decremented
                        // afterwards, so the bill run goes on with whatever was loaded.
                        e.printStackTrace();
                        Log.d("insertdata", e.getMessage());
                    }
                }
                db.close();
                // Whichever of the two downloads finishes second takes the count from 1 to 0 and
                // starts the actual PDF build; the first one only decrements.
                if (--viewonlyPending == 0) {
                    viewonlyLoaded = true;
                    createPDF();
                }
            }
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail, getfromdate, gettodate,getmmcode);
    }


    /**
     * Same flow as checkviewonly, but against the payment endpoint and the payment table, with
     * that table's seven columns.
     */
    public void checkviewonly_payment() {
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

                    // Same form fields as the collection request, so both tables cover the same
                    // range and member.
                    HttpPost httpPost = new HttpPost(DataImportUrlCollection_1);

                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpClient.execute(httpPost);
                    response.getEntity();

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

                    StringBuffer stringBuffer = new StringBuffer("");
                    // the response is expected on a single line
                    String line = bufferedReader.readLine();
                    if (line != null) {
                        stringBuffer.append(line);
                    }
                    bufferedReader.close();

                    return stringBuffer.toString();

                } catch (ClientProtocolException e) {
                    System.out.println("Mydata" + e.getMessage());
                } catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                json_stringmilkcol = result;
                Log.d("milkcol", String.valueOf(json_stringmilkcol));

                openHelper.close();
                openHelper = new DatabaseHelper(milkbill.this);
                db = openHelper.getWritableDatabase();
                if (json_stringmilkcol != null) {

                    Object time = LocalTime.now();
                    Log.d("mystring_col", json_stringmilkcol + time.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(json_stringmilkcol);
                        JSONArray jsonArray = jsonObject.getJSONArray("server_response");
                        // Clears every payment row before the new rows are inserted, as the
                        // milkcol path does for its table.
                        db.execSQL("delete from payment");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject JO = jsonArray.getJSONObject(i);
                            // The payment JSON uses "code" and "name", while milkcol uses "mmcode"
                            // and "mmname", which is why the bill SQL aliases code as mmcode.
                            impmc_doc_dt_payment = JO.getString("doc_dt");
                            impmc_code = JO.getString("code");
                            impmc_name = JO.getString("name");
                            impmc_amount_payment = JO.getString("amount");
                            impmc_remark = JO.getString("remark");
                            impmc_drcr = JO.getString("drcr");
                            impmc_category_payment = JO.getString("category");

                            // The amount is stored as received; rows with an empty amount are
                            // removed by createPDF before any totals are computed.
                            db.execSQL("insert into  payment (doc_dt,code,name,amount,remark,drcr,category) " +
                                    "values (?,?,?,?,?,?,? )",
                                    new Object[]{impmc_doc_dt_payment, impmc_code,
                                    impmc_name, impmc_amount_payment,
                                    impmc_remark, impmc_drcr, impmc_category_payment});
                            Log.d("zmystring", glovalcass.viewonly);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("insertdata", e.getMessage());
                    }
                }
                db.close();
                // Shares viewonlyPending with the collection task, so createPDF starts only after
                // both callbacks have run, in either order.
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
     * Binds the date fields a second time under other names; they are the same views as _txtfromdt
     * and _txttodt.
     */
    private void findViewsById() {

        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        // TYPE_NULL stops the soft keyboard from opening, so dates are entered only through the
        // picker dialogs.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();

        toDateEtxt = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);

    }

    /**
     * Creates one picker for each date field, both starting on today's date, and routes field
     * clicks to them through onClick.
     */
    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        // One Calendar read supplies today's year, month and day as the starting value of both
        // dialogs.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The picker's month is zero-based, as is Calendar's, so it is passed through
                // unchanged.
                newDate.set(year, monthOfYear, dayOfMonth);
                fromDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Same as the from-date picker, but writes into the to-date field.
        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                toDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Only the two date fields are registered with this listener; the buttons use their own
     * listeners.
     */
    @Override
    public void onClick(View v) {
        if (v == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if (v == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }

    /**
     * Reads the form, reports blank dates with a toast and otherwise opens a writable handle.
     */
    public  void register(){
        // Must run before validate, which reads the v_ fields that this call fills.
        inatialize();
        if(!validate()){
            Toast.makeText(this,"Fill proper values.",Toast.LENGTH_SHORT).show();
        }
        else {
            validatesucess();
        }
    }

    /**
     * Its only effect is to replace db with a writable handle from the current helper.
     */
    public void validatesucess(){
        db = openHelper.getWritableDatabase();
    }

    /**
     * Checks only that both dates are non-blank; it does not check that they parse or that from is
     * not after to.
     */
    public boolean validate() {
        boolean valid = true;
        // v_fromdt and v_todt are null until inatialize has run, so calling this first would
        // throw.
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

    /**
     * Copies the trimmed form values into the fields used as SQL parameters.
     */
    public void inatialize() {
        v_fromdt = _txtfromdt.getText().toString().trim();
        v_todt = _txttodt.getText().toString().trim();
        // A blank or spaces-only code becomes null, which tells createPDF to bill every member in
        // the range.
        if (!_txtmmcode.getText().toString().trim().isEmpty() ) {
            v_mmcode = _txtmmcode.getText().toString().trim();
        } else {
            v_mmcode = null;
        }

    }


/**
 * Writes one PDF per member code found in milkcol, payment and itemsale for the range and
 * category. Each file holds a line per entry, a totals row and a summary of milk, payment, item
 * and net amounts.
 */
public void createPDF(){
    // In view-only mode the first call only starts the two downloads and returns; their callbacks
    // call back in with viewonlyLoaded set, which skips this branch.
    if (glovalcass.viewonly.equals("Y") && !viewonlyLoaded){
        Log.d("pdf", "b");
        // Must be set before either task starts, because each completion decrements it.
        viewonlyPending = 2;
        checkviewonly();
        checkviewonly_payment();
        return;
    }
    // Reset so that the next Show click downloads the tables again rather than reusing the current
    // rows.
    viewonlyLoaded = false;
    // Reopens the shared helper so the delete below runs on a fresh writable handle.
    openHelper.close();
    openHelper = new DatabaseHelper(this);
    db = openHelper.getWritableDatabase();
    // Payment rows with an empty amount are removed so they neither create bill lines nor count
    // towards the sums.
    db.execSQL("delete from payment where amount = ''");

    // A second helper handles all the reads in this method and is closed at the end.
    SQLiteOpenHelper dbHelper = new DatabaseHelper(this);
    SQLiteDatabase dbmaster = dbHelper.getReadableDatabase();

    // mkdirs creates any missing parent folders as well; its result is not checked.
    File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "mDairyMan");
    if(!folder.exists()){
        folder.mkdirs();
    }

    // The filter is added only when a code was given, keeping ?5 unused in all-members mode.
    if (v_mmcode ==null){
        mmcodewhere = "";
    } else {
        mmcodewhere = " and mmcode = ?5 ";
    }
    // The array holds four values when ?5 is absent from the SQL and five when it is present, so
    // the bound values match the placeholders used.
    String[] listArgs = v_mmcode == null
            ? new String[]{v_fromdt, v_todt, category, mm_category}
            : new String[]{v_fromdt, v_todt, category, mm_category, v_mmcode};

    // The following query gathers the distinct member codes that have milk, payment or item-sale
    // rows in the range. Milk rows are matched on the radio label (?3) and the other two tables on
    // the mapped code (?4). Dates are compared after reordering: substr 7-10 gives the year, 4-5
    // the month and 1-2 the day. Codes are ordered numerically, so "10" comes after "9".
    mCounter =0;
    // dates are stored as dd-MM-yyyy and rearranged to yyyy-MM-dd so they compare as dates
    Cursor memberCodes = dbmaster.rawQuery("SELECT distinct mmcode   FROM " + "(select mmcode from milkcol where "
            + "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))" +
            " between " +
            "datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2))" +
            " and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2)) "
            + " and category = ?3 " +  mmcodewhere + " union all "
            + "select code as mmcode from payment where "
            + "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))" +
            " between " +
            "datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2))" +
            " and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2)) "
            + " and category = ?4 " + mmcodewhere
            + " union all "
            + "select code as mmcode from itemsale where "
            + "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))" +
            " between " +
            "datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2))" +
            " and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2)) "
            + " and category = ?4 " + mmcodewhere
            + ") milkcol"
            + " order by cast(mmcode as Double) ", listArgs);
    // A query with no rows skips the loop, so mCounter stays 0 and no viewer is opened.
    if (memberCodes != null && memberCodes.getCount() > 0) {
        // moveToNext moves to the first row here; each later row is reached by the moveToNext in
        // the while condition.
        if (memberCodes.moveToNext()) {
            lblProgress.setText("Processing:... ");
            do {
                // Counted before the skip check below, so a skipped code still counts.
                mCounter = mCounter + 1;
                // Overwrites the requested code with each code in turn; after the loop it holds
                // the last code processed, which showPDF then opens.
                v_mmcode = memberCodes.getString(0);

                // The dairy name and mobile are read again for every member, though each read
                // takes the same first row.
                Cursor dairyCursor = dbHelper.getWritableDatabase().rawQuery("SELECT dairyname,mobile FROM " + "dairymaster", null);
                if (dairyCursor != null && dairyCursor.getCount() > 0) {
                    dairyCursor.moveToNext();
                    mDairyName = dairyCursor.getString(0);
                    mDairyMobile = dairyCursor.getString(1);
                }
                if (dairyCursor != null) {
                    dairyCursor.close();
                }

                // Each member's PDF is named after its code, so running again for the same code
                // replaces the earlier file.
                File mfdelpdf = new File(Environment.getExternalStorageDirectory() + "/mDairyMan/" + v_mmcode + ".pdf");
                // Compares canonical paths, so a code containing path separators or ".." that
                // would place the file outside mDairyMan is skipped; continue goes straight to the
                // loop's moveToNext test.
                if (!isInFolder(folder, mfdelpdf)) {
                    continue;
                }
                // The old file is removed first, so a member with no rows in the range is left
                // with no PDF rather than an outdated one.
                mfdelpdf.delete();
                Document document = new Document();
                String mfilename = Environment.getExternalStorageDirectory() + "/mDairyMan/" + v_mmcode + ".pdf";
                // The bill queries always bind ?5 to the current code, whatever filter the code
                // query used.
                String[] billArgs = new String[]{v_fromdt, v_todt, category, mm_category, v_mmcode};

                // The query below returns 13 columns in a fixed order (0 date, 1 shift, 2 cattle,
                // 3 code, 4 name, 5 wt, 6 fat, 7 snf, 8 rate, 9 amount, 10 calcwt, 11 remark, 12
                // bonus), which the cell indexes rely on. Payment lines get the remark
                // "Payment/Advance" and item-sale lines get shift "IS" with the item name as
                // remark. calcwt is wt*fat/5, so 10 and 4.5 give 9. Rows are sorted by real date,
                // then shift and cattle.
                Cursor cursor = dbHelper.getWritableDatabase().rawQuery("SELECT doc_dt,shift,cattle,mmcode,mmname,wt,fat,snf,rate,amount,wt*fat/5 as calcwt,remark,bonusamt  FROM " +
                        "(select doc_dt,shift,cattle,mmcode,mmname,wt,fat,snf,rate,amount,wt*fat/5 as calcwt,'' as remark, bonusamt from milkcol where "
                        + "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))" +
                        " between " +
                        "datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2))" +
                        " and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2)) "
                        + " and mmcode = ?5 and category = ?3 union all "
                        + "select doc_dt,'' as shift,'' as cattle,code as mmcode,name as mmname,0 as wt,0 as fat,0 as snf,0 as rate,amount,0 as calcwt,'Payment/Advance' as remark,'' as bonusamt" +
                        " from payment where " +
                        "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))" +
                        " between " +
                        "datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2))" +
                        " and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2)) "
                        + " and code = ?5 and category = ?4 " +  " union all " +
                        "select doc_dt,'IS' as shift,'' as cattle,code as mmcode,name as mmname,0 as wt,0 as fat,0 as snf,0 as rate,amount,0 as calcwt,itemname as remark,'' as bonusamt  from itemsale where "
                        + "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))" +
                        " between " +
                        "datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2))" +
                        " and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2)) "
                        + " and code = ?5 and category = ?4 "
                        + ") milkcol order by datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)),shift,Cattle ", billArgs);
                // Members with no bill rows get no document, and the file deleted above is not
                // recreated.
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToNext()) {
                        // this account gets an extra calculated-weight column
                        if (glovalcass.loginemail.equals("special.user@mail.example")){
                        // The 11 relative widths add a CalcWt column, used only when the login
                        // email equals one specific address; the same check decides every
                        // conditional cell below.
                        table = new PdfPTable(new float[]{65,25,40,50,30,30,30,35,50,50,100});
                        table.setWidthPercentage(95);}
                        else
                        {
                            // Ten widths for the standard layout; every row must add exactly this
                            // many cells to fill a table row.
                            table = new PdfPTable(new float[]{65,25,40,50,30,30,30,35,50,100});
                            table.setWidthPercentage(95);
                        }
                        // try-with-resources closes the file stream after document.close has
                        // written the PDF.
                        try (FileOutputStream pdfOut = new FileOutputStream(mfilename)) {
                            PdfWriter.getInstance(document, pdfOut) ;
                            // Margins of 2 points at the sides and 20 at top and bottom leave
                            // nearly the full page width for the 95% table.
                            document.setMargins(2,2,20,20);
                            document.open();

                            com.itextpdf.text.Font fontBorder = new com.itextpdf.text.Font(com.itextpdf.text.Font.FontFamily.TIMES_ROMAN, 25, com.itextpdf.text.Font.BOLD, BaseColor.BLUE);
                            com.itextpdf.text.Font fontBorder1 = new com.itextpdf.text.Font(com.itextpdf.text.Font.FontFamily.TIMES_ROMAN, 15, com.itextpdf.text.Font.NORMAL, BaseColor.BLACK);
                            Paragraph p1 = new Paragraph(mDairyName + "  " + mDairyMobile, fontBorder);
                            p1.setAlignment(Element.ALIGN_CENTER);
                            Paragraph pe2Center = new Paragraph("Milk Bill (" +  category + ")" , fontBorder);
                            Paragraph pe3Center = new Paragraph("Period: "+ _txtfromdt.getText().toString()+" - " + _txttodt.getText().toString(), fontBorder1);
                            // The code and name come from the first bill row, which the cursor is
                            // positioned on before the row loop starts.
                            Paragraph pe4Center = new Paragraph("Code: "+ cursor.getString(3)+" Name: " + cursor.getString(4), fontBorder1);
                            pe2Center.setAlignment(Element.ALIGN_CENTER);
                            pe3Center.setAlignment(Element.ALIGN_CENTER);
                            pe4Center.setAlignment(Element.ALIGN_CENTER);
                            document.add(p1);
                            document.add(pe2Center);
                            document.add(pe3Center);
                            document.add(pe4Center);
                            document.add(new Paragraph(" "));
                            document.add(new Paragraph(" "));

                            // The header has ten labels, or eleven with CalcWt, and the value
                            // cells below follow the same order.
                            table.addCell("Date");
                            table.addCell("A/P");
                            table.addCell("Cattle");
                            table.addCell("Weight");
                            table.addCell("FAT");
                            table.addCell("SNF");
                            table.addCell("Rate");
                            table.addCell("Bonus");
                            table.addCell("Amount");
                            if (glovalcass.loginemail.equals("special.user@mail.example")){
                            table.addCell("CalcWt");}
                            table.addCell("Remark");
                            // Bonus (column 12) is printed before Amount (column 9) to match the
                            // header order, not the query's column order.
                            do {
                                table.addCell(cursor.getString(0));
                                table.addCell(cursor.getString(1));
                                table.addCell(cursor.getString(2));
                                table.addCell(cursor.getString(5));
                                table.addCell(cursor.getString(6));
                                table.addCell(cursor.getString(7));
                                table.addCell(cursor.getString(8));
                                // Payment and item-sale rows carry an empty bonus string here.
                                table.addCell(cursor.getString(12));
                                table.addCell(cursor.getString(9));
                                if (glovalcass.loginemail.equals("special.user@mail.example")) {
                                    table.addCell(cursor.getString(10));
                                }
                                table.addCell(cursor.getString(11));
                            } while (cursor.moveToNext());
                            // The query below sums three one-row blocks, one per table, each built
                            // from aggregates over the range and code. Result columns: 0 weight, 1
                            // net, 2 calcwt, 3 payments, 4 items, 5 milk, 6 bonus. Net is milk
                            // minus payments minus items; for example 5000, 1200 and 300 give
                            // 3500, and bonus is not included. calcwt is sum(wt*fat)/5 over the
                            // milk rows. A table with no rows yields NULL sums, which the outer
                            // sum skips.
                            Cursor totals = dbHelper.getWritableDatabase().rawQuery("SELECT sum(Wt) as weight, sum(amount) as amount,sum(fat/5) as calcwt,sum(advamt) as advamt, sum(itemamt) as itemamt,  sum(milkamt)  as milkamt,sum(bonusamt) as bonusamt " +
                                    " FROM  (" +
                                    "select sum(wt) as wt ,sum(wt*fat) as fat ,sum(amount) as Amount,sum(amount) as milkamt,0 as advamt,0 as itemamt,sum(bonusamt) as bonusamt  " +
                                    "from milkcol where "+
                                    "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))"+
                                    " between " +
                                    "datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2))"+
                                    " and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2))"+
                                    " and mmcode = ?5 and category = ?3  union all "+
                                    "select 0 as wt,0 as fat,sum(amount) * -1,0 as milkamt,sum(Amount) as advamt,0 as itemamt,0 as bonusamt " +
                                    "from payment where "+
                                    "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))"+
                                    " between " +
                                    "datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2))"+
                                    " and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2))"+
                                    " and code = ?5 and category = ?4  union all "+
                                    "select 0 as wt,0 as fat,sum(amount) * -1,0 as milkamt,0 as advamt,sum(Amount) as itemamt,0 as bonusamt " +
                                    "from itemsale where "+
                                    "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))"+
                                    " between " +
                                    "datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2))"+
                                    " and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2))"+
                                    " and code = ?5 and category = ?4  " +") milkcol ", billArgs);
                            // An aggregate query without GROUP BY always returns one row, so this
                            // block runs whenever the query succeeds.
                            if (totals != null && totals.getCount() > 0) {
                                if (totals.moveToNext()) {
                                    // The totals row has the same cell count as a data row, with
                                    // totals only under Weight, Bonus and, when present, CalcWt.
                                    table.addCell("");
                                    table.addCell("");
                                    table.addCell("Total");
                                    table.addCell(totals.getString(0));
                                    table.addCell("");
                                    table.addCell("");
                                    table.addCell("");
                                    table.addCell(totals.getString(6));
                                    table.addCell("");
                                    if (glovalcass.loginemail.equals("special.user@mail.example")) {
                                        table.addCell(totals.getString(2));
                                    }
                                    table.addCell("");
                                }}
                            // The table is added only after all of its cells, including the totals
                            // row, have been filled.
                            document.add(table);

                            com.itextpdf.text.Font fontBorder3 = new com.itextpdf.text.Font(com.itextpdf.text.Font.FontFamily.TIMES_ROMAN, 10, com.itextpdf.text.Font.NORMAL, BaseColor.BLACK);
                            // Reads the totals cursor after the table block, relying on it still
                            // being on its single row.
                            Paragraph pe5Center = new Paragraph(" Milk Amount:" + totals.getString(5)+ "  Payment Amount:" + totals.getString(3) + "  Item Sale Amount:" + totals.getString(4)+ "  Net Pay:" + totals.getString(1) );
                            pe5Center.setAlignment(Element.ALIGN_CENTER);
                            Paragraph pe1Center = new Paragraph("mDairyman Mobile App by Sample Software, Sample City.0000000000, 0000000001",fontBorder3);
                            pe1Center.setAlignment(Element.ALIGN_CENTER);

                            document.add(pe5Center);
                            document.add(pe1Center);

                            // Closing the document flushes the PDF content to the open stream.
                            document.close();
                            totals.close();
                        } catch (DocumentException de) {
                            de.printStackTrace();
                            // A failure while building the document deletes the partly written
                            // file, so no broken PDF is left behind.
                            mfdelpdf.delete();
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Closed for every member, whether or not a PDF was written.
                if (cursor != null) {
                    cursor.close();
                }

            } while (memberCodes.moveToNext());

        }

    }
    // All cursors are closed before the helper that produced them.
    if (memberCodes != null) {
        memberCodes.close();
    }
    // Closes the read helper created at the start of this method; the shared openHelper stays
    // open.
    dbHelper.close();
    lblProgress.setText("Processing done.");
    // The PDF is opened only when a single code was requested, at least one code was visited and
    // that code's file now exists. In all-members mode the files are only written to the folder.
    if (!mmcodewhere.isEmpty() && mCounter > 0 && new File(folder, v_mmcode + ".pdf").exists()){
        showPDF();
    }
}



    /**
     * Returns true only when the file's canonical parent folder is exactly the given folder's
     * canonical path. A path that cannot be resolved counts as outside.
     */
    private static boolean isInFolder(File folder, File file) {
        try {
            // getCanonicalFile resolves "." and ".." parts, so a name like "../x" has a parent
            // above the folder and fails the check.
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(folder.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Opens the current member's PDF in an external viewer, if one is installed.
     */
    private void showPDF() {
        // The authority passed here must match the FileProvider authority declared for the app, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, "com.jalriza.sksharma.sqlitereglogin", new File(Environment.getExternalStorageDirectory(), "/mDairyMan/" + v_mmcode + ".pdf"));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Grants the viewer read access to the content URI; without it the viewer could not open
        // the file.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri,"application/pdf");
        PackageManager pm = getPackageManager();
        // resolveActivity returns null when no installed app handles PDFs; the call then does
        // nothing instead of failing.
        if (intent.resolveActivity(pm) != null){
            startActivity(intent);

        }
    }
    /**
     * A second back press within two seconds performs the default back action; otherwise the
     * activity returns to its parent menu and finishes.
     */
    @Override
    public void onBackPressed() {
        // For example, presses at 10,000 ms and 11,500 ms give 10,000 + 2000 > 11,500, so the
        // second press runs the default back handling.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else{
            // The time is stored before leaving, so a quick second press is measured from this
            // one.
            back_pressed = System.currentTimeMillis();
            // The menu to return to depends on which menu set glovalcass.gActivityName, "basic" or
            // any other value.
            if (glovalcass.gActivityName.equals("basic")) {
                Intent intent = new Intent(milkbill.this, MnuBasic.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(milkbill.this, MnuReports.class);
                startActivity(intent);
                finish();
            }
        }

    }


}
