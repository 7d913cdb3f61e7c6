/*
 * Builds a PDF milk bill for one member code, category and date range from the local milkcol,
 * payment and itemsale tables, heads it with the first dairymaster row, and opens it in a PDF
 * viewer. The Show button copies the trimmed fields into v_fromdt, v_todt and v_mmcode, validates
 * them and calls createPDF. When glovalcass.viewonly is "Y", createPDF first starts two background
 * POSTs that replace milkcol and payment with server rows, and the last one to finish calls
 * createPDF again, with viewonlyLoaded set, to write the file. The Print button instead passes the
 * raw field text through glovalcass to BTBillActivity.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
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
 * The activity itself listens only for clicks on the two date fields, which open the date pickers.
 * The Show and Print buttons use their own anonymous listeners set in onCreate.
 */
public class Milkbill_Format3 extends Activity implements View.OnClickListener {
    Button _btnshow;
    Button _btnprint;
    EditText _txtfromdt;
    EditText _txttodt;
    EditText _txtmmcode;
    EditText _txtmmcode1;
    /**
     * Time in milliseconds of the last back press that did not leave. Because it is static, it is
     * kept across instances of this activity within the same process.
     */
    private static long back_pressed;
    Cursor cursor;
    private RadioGroup radioGroup;
    private RadioButton radioButton;

    /**
     * v_fromdt, v_todt and v_mmcode are the trimmed field texts set by inatialize(). validate()
     * calls isEmpty on them, so inatialize() must run first, and createPDF binds them into every
     * query.
     */
    String v_fromdt;
    String v_todt;
    String v_mmcode;
    /**
     * category holds the text of the checked radio button and filters milkcol. mm_category holds
     * "MM" for Purch or "BU" for Sale and filters payment and itemsale. Any other text leaves
     * mm_category at its earlier value.
     */
    String category;
    String mm_category;
    /**
     * Both import tasks write their reply here, so it only ever holds the reply handled most
     * recently.
     */
    String json_stringmilkcol;
    /**
     * Scratch values for one milkcol row during the import loop. They are overwritten for each
     * JSON element.
     */
    String impmc_cattle="";
    String impmc_doc_dt="";
    String impmc_shift="";
    String impmc_mmcode="";
    String impmc_mmname="";
    String impmc_wt;
    String impmc_fat;
    String impmc_snf;
    String impmc_clr;
    String impmc_rate;
    String impmc_amount;
    String impmc_bonus;
    String impmc_bonamt;
    String impmc_bontype;
    String impmc_category;
    /**
     * POST endpoint whose JSON reply replaces the milkcol table in view-only mode.
     */
    String DataImportUrlCollection = "https://milkbill-server.example/viewonly_milkbill.php";

    /**
     * Scratch values for one payment row during the payment import loop.
     */
    String impmc_doc_dt_payment="";
    String impmc_code="";
    String impmc_name="";
    String impmc_amount_payment="";
    String impmc_drcr;
    String impmc_remark="";
    String impmc_category_payment;
    /**
     * POST endpoint whose JSON reply replaces the payment table in view-only mode.
     */
    String DataImportUrlCollection_1 = "https://milkbill-server.example/viewonly_payment.php";

    /**
     * Field helper and database. Both import tasks and validatesucess replace them, while
     * createPDF works on its own local pair that shadows these.
     */
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * dd-MM-yyyy with zero padding. The fixed substr offsets 1, 4 and 7 in createPDF's queries
     * rely on this exact layout.
     */
    private SimpleDateFormat dateFormatter;
    EditText fromDateEtxt;
    EditText toDateEtxt;


    String mDairyName;
    String mDairyMobile;
    /**
     * Thirteen-column report table, rebuilt on each createPDF run that finds rows.
     */
    PdfPTable table;
    /**
     * Number of import tasks still running. createPDF sets it to 2, and each onPostExecute
     * decrements it.
     */
    int viewonlyPending;
    /**
     * Set just before the second createPDF call so that call builds the PDF instead of starting
     * the imports again. createPDF clears it right away, so the next Show press imports again.
     */
    boolean viewonlyLoaded;
    AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milkbill);

        openHelper = new DatabaseHelper(this);
        // A readable handle to start with. validatesucess and the import tasks later swap in
        // writable ones.
        db = openHelper.getReadableDatabase();

        _btnshow = (Button) findViewById(R.id.btnShow);
        _btnprint = (Button) findViewById(R.id.btnprint);
        _txtfromdt=(EditText) findViewById(R.id.txtfromdt);
        _txttodt=(EditText) findViewById(R.id.txttodt);

        _txtmmcode=(EditText) findViewById(R.id.txtmmcode);
        _txtmmcode1=(EditText) findViewById(R.id.txtmmcode1);
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // Must run before setDateTimeField, which attaches listeners to the fields that
        // findViewsById looks up.
        findViewsById();
        setDateTimeField();
        // Loads a banner ad into the layout's AdView.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        _btnshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // get selected radio button from radioGroup
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radioButton = (RadioButton) findViewById(selectedId);
                // The button's visible text decides the category. Only "Purch" and "Sale" map to a
                // value for mm_category.
                category =radioButton.getText().toString();
                if (category.equals("Purch")) {mm_category="MM";}
                if (category.equals("Sale")) {mm_category="BU";}
                // Fills v_fromdt, v_todt and v_mmcode and shows a toast when any of them is empty.
                register();
                // Runs only when validation passed. It must come second
                // because register() fills v_fromdt, v_todt and v_mmcode, which createPDF binds
                // into its queries.
                if (validate()) {
                    createPDF();
                }

            }
        });


        _btnprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These static fields are how BTBillActivity receives the range and code. They are
                // not trimmed, unlike the values register() reads.
                glovalcass.gfromdate =_txtfromdt.getText().toString();
                glovalcass.gtodate =_txttodt.getText().toString();
                glovalcass.gmmcode =_txtmmcode.getText().toString();
                 // If any of the three is empty, the press does nothing and shows no message.
                 if (glovalcass.gfromdate.isEmpty() ||  glovalcass.gtodate.isEmpty() || glovalcass.gmmcode.isEmpty()){
                }
                else{
                    Intent intent = new Intent(Milkbill_Format3.this, BTBillActivity.class);
                    startActivity(intent);
                }


            }
        });
    }


    /**
     * Captures the key and field text on the UI thread as finals, since doInBackground runs on a
     * worker thread. It then posts them and, back on the main thread, replaces milkcol with the
     * rows in the reply.
     */
    public void checkviewonly() {
        final String getkeymail = glovalcass.keyemail;
        final String getfromdate = _txtfromdt.getText().toString();
        final String gettodate = _txttodt.getText().toString();
        final String getmmcode  = _txtmmcode.getText().toString();

        Log.d("fromdt", getfromdate);
        Log.d("todt", gettodate);
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                // Form fields sent to the server: the key from glovalcass plus the from date, to
                // date and member code as typed.
                List<NameValuePair> nameValuePairs = new ArrayList<>();

                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("fromdate", getfromdate));
                nameValuePairs.add(new BasicNameValuePair("todate", gettodate));
                nameValuePairs.add(new BasicNameValuePair("mmcode", getmmcode));

                try {
                    // Each call creates a new DefaultHttpClient and sends a URL-encoded form body.
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataImportUrlCollection);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                    HttpResponse response = httpClient.execute(httpPost);
                    response.getEntity();

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                    StringBuffer stringBuffer = new StringBuffer("");
                    // the server answers with the whole JSON on a single line
                    String line = bufferedReader.readLine();
                    if (line != null) {
                        stringBuffer.append(line);
                    }
                    bufferedReader.close();

                    // When the body has no line, the result is an empty string. new JSONObject
                    // then throws, so milkcol is left untouched.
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
                // Shared with the payment task, so this field only holds the latest reply.
                json_stringmilkcol = result;
                Log.d("milkcol", String.valueOf(json_stringmilkcol));

                // The field helper is closed and reopened so this task has its own writable
                // handle. db is closed again after the import.
                openHelper.close();
                openHelper = new DatabaseHelper(Milkbill_Format3.this);
                db = openHelper.getWritableDatabase();
                // The table is emptied only once the reply parses. A failed request (null result) or
                // unparsable JSON therefore leaves milkcol as it was. If a key is missing partway
                // through, the rows already inserted stay.
                if (json_stringmilkcol != null) {
                    Log.d("mystring_col",json_stringmilkcol + LocalTime.now());



                    try {
                        // The reply must be an object whose "server_response" array holds one
                        // object per row. A missing array throws before the delete runs.
                        JSONObject jsonObject = new JSONObject(json_stringmilkcol);

                        JSONArray jsonArray = jsonObject.getJSONArray("server_response");
                        db.execSQL("delete from milkcol");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject JO = jsonArray.getJSONObject(i);
                            // getString throws JSONException when a key is missing. The rows
                            // inserted before that element stay, and the rest are skipped.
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

                             // Values are bound as strings in the listed column order, so the SQL
                             // text needs no quoting or escaping.
                             db.execSQL(
                                    "insert into  milkcol (cattle,doc_dt,shift,mmcode,mmname,wt,fat,snf,clr,rate,amount,bonus,bonusamt,bontype,category) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                    new Object[]{impmc_cattle, impmc_doc_dt, impmc_shift, impmc_mmcode, impmc_mmname, impmc_wt,
                                            impmc_fat, impmc_snf, impmc_clr, impmc_rate, impmc_amount, impmc_bonus,
                                            impmc_bonamt, impmc_bontype, impmc_category});
                            Log.d("zmystring", glovalcass.viewonly);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("insertdata", e.getMessage());
                    }
                }
                db.close();
                // Both onPostExecute calls run on the main thread, so the counter is not raced.
                // Example: pending starts at 2, the first task to finish leaves 1 and does
                // nothing, and the second leaves 0 and triggers the PDF. A failed task still
                // decrements.
                if (--viewonlyPending == 0) {
                    viewonlyLoaded = true;
                    createPDF();
                }
            }
        }

        // The execute arguments are not read, because doInBackground uses the captured finals.
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail,getfromdate,gettodate,getmmcode);
    }
    /**
     * Same request and import flow as checkviewonly, but against the payment endpoint. Each
     * element of "server_response" must carry doc_dt, code, name, amount, remark, drcr and
     * category.
     */
    public void checkviewonly_payment() {
        final String getkeymail = glovalcass.keyemail;
        final String getfromdate = _txtfromdt.getText().toString();
        final String gettodate = _txttodt.getText().toString();
        final String getmmcode  = _txtmmcode.getText().toString();

        Log.d("fromdt", getfromdate);
        Log.d("todt", gettodate);
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                List<NameValuePair> nameValuePairs = new ArrayList<>();

                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("fromdate", getfromdate));
                nameValuePairs.add(new BasicNameValuePair("todate", gettodate));
                nameValuePairs.add(new BasicNameValuePair("mmcode", getmmcode));

                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataImportUrlCollection_1);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                    HttpResponse response = httpClient.execute(httpPost);
                    response.getEntity();

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                    StringBuffer stringBuffer = new StringBuffer("");
                    // the server answers with the whole JSON on a single line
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
                // Writes the same shared reply field the milkcol task uses.
                json_stringmilkcol = result;
                Log.d("milkcol", String.valueOf(json_stringmilkcol));

                openHelper.close();
                openHelper = new DatabaseHelper(Milkbill_Format3.this);
                db = openHelper.getWritableDatabase();
                // Same as the milkcol import. payment is emptied only once the reply parses.

                if (json_stringmilkcol != null) {
                    Log.d("mystring_col", json_stringmilkcol + LocalTime.now());



                    try {
                        JSONObject jsonObject = new JSONObject(json_stringmilkcol);

                        JSONArray jsonArray = jsonObject.getJSONArray("server_response");
                        // Runs only after the array was found. A missing array key leaves payment
                        // as it was.
                        db.execSQL("delete from payment");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject JO = jsonArray.getJSONObject(i);
                            impmc_doc_dt_payment = JO.getString("doc_dt");
                            impmc_code = JO.getString("code");
                            impmc_name = JO.getString("name");
                            impmc_amount_payment = JO.getString("amount");
                            impmc_remark = JO.getString("remark");
                            impmc_drcr = JO.getString("drcr");
                            impmc_category_payment = JO.getString("category");

                            // Seven bound values in the listed column order.
                            db.execSQL(
                                    "insert into  payment (doc_dt,code,name,amount,remark,drcr,category) values (?,?,?,?,?,?,?)",
                                    new Object[]{impmc_doc_dt_payment, impmc_code, impmc_name, impmc_amount_payment,
                                            impmc_remark, impmc_drcr, impmc_category_payment});
                            Log.d("zmystring", glovalcass.viewonly);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("insertdata", e.getMessage());
                    }
                }
                db.close();
                // Whichever of the two tasks finishes last builds the PDF.
                if (--viewonlyPending == 0) {
                    viewonlyLoaded = true;
                    createPDF();
                }
            }
        }

        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail,getfromdate,gettodate,getmmcode);
    }
    /**
     * These are the same views as _txtfromdt and _txttodt. TYPE_NULL keeps the soft keyboard away,
     * so dates come only from the pickers.
     */
    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();

        toDateEtxt = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);
    }

    /**
     * Both dialogs open on today's date and write the picked date back in dateFormatter's layout.
     */
    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so they pass straight through.
                // Day 5 and monthOfYear 2 produce text starting "05-03-".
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

        // Only the two date fields are registered with this listener, so any other view is
        // ignored.
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if(view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }


    /**
     * Reads the fields first, then checks them. validate() marks each empty field with an error,
     * and the toast sums up the failure.
     */
    public void register(){
        inatialize();
        if(!this.validate()){
            Toast.makeText(this,"Fill proper values." , Toast.LENGTH_SHORT).show();
        }else{
            validatesucess();

        }
    }
    /**
     * Switches the field db to a writable handle from the current helper.
     */
    public void validatesucess(){
        db=openHelper.getWritableDatabase();
        _txtfromdt.getText().toString();
        _txttodt.getText().toString();

    }

    /**
     * Checks all three values without stopping at the first, so every empty field shows its error
     * at once. It reads the v_ fields, so inatialize() must have run.
     */
    public boolean validate(){
        boolean valid=true;
        if(v_fromdt.isEmpty()){
            _txtfromdt.setError("Please enter vailid date.");
            valid=false;
        }
        if(v_todt.isEmpty()){
            _txttodt.setError("Please enter vailid date.");
            valid=false;
        }
        if(v_mmcode.isEmpty()){
            _txtmmcode.setError("Please enter vailid member code.");
            valid=false;
        }

        return valid;
    }

    /**
     * Trimming means a field of only spaces counts as empty in validate().
     */
    public void inatialize(){
        v_fromdt=_txtfromdt.getText().toString().trim();
        v_todt=_txttodt.getText().toString().trim();
        v_mmcode=_txtmmcode.getText().toString().trim();

    }

    /**
     * In view-only mode the first call starts the imports and returns, and the second call comes
     * from the last import task. Otherwise it reads the dairy header, queries the member's rows
     * and totals into a table, writes the PDF to external storage and opens it.
     */
    public void createPDF() {
        if (glovalcass.viewonly.equals("Y") && !viewonlyLoaded) {
            Log.d("pdf","b");
                    // Both calls only start background tasks and return at once. milkcol and
                    // payment are replaced later, when each task reaches onPostExecute, and the
                    // PDF is built once both have finished.
                    viewonlyPending = 2;
                    checkviewonly();
                    checkviewonly_payment();
                    return;
        }
        // Cleared before the build so the next press in view-only mode imports again.
        viewonlyLoaded = false;
        // Local helper and db shadow the fields and are closed at the end of this method.
        SQLiteOpenHelper openHelper = new DatabaseHelper(this);
        openHelper.getReadableDatabase();
        SQLiteDatabase db = openHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT dairyname,mobile FROM dairymaster ", null);
        // Only the first dairymaster row is used. With no rows, mDairyName and mDairyMobile keep
        // their earlier values, or null on the first run.
        if (cursor != null && cursor.getCount() > 0) {
            // The cursor starts before the first row, so this moves onto the first row.
            cursor.moveToNext();
            mDairyName = cursor.getString(0);
            mDairyMobile = cursor.getString(1);
        }
        cursor.close();

        // Any earlier PDF is removed first. When the row query finds nothing, no new file is
        // written, and showPDF does not run.
        File file = new File(Environment.getExternalStorageDirectory() + "/A_MilkBill_F3.pdf");
        file.delete();

        // The Document is tied to the output file only inside the try block below, and only when
        // rows exist.
        Document document = new Document();
        String outpath = Environment.getExternalStorageDirectory() + "/A_MilkBill_F3.pdf";

        // bound in order for each of the three parts: from date (x3), to date (x3), member code, category
        String[] periodArgs = {
                v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, v_mmcode, category,
                v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, v_mmcode, String.valueOf(mm_category),
                v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, v_mmcode, String.valueOf(mm_category)};

            // Rows are stored with doc_dt as dd-MM-yyyy. Each substr chain rebuilds the date as
            // yyyy-MM-dd so that datetime() compares dates in calendar order. For example,
            // "dd-MM-yyyy" becomes "yyyy-MM-dd". The bounds are rebuilt the same way, so the fixed
            // offsets 1, 4 and 7 only work for zero-padded dd-MM-yyyy input. The result has 15
            // columns: 0 is dd-MM, 1 is shift, 2 is mmcode, 3 is mmname, 4 to 12 are wt through
            // powderrate, 13 is amount and 14 is remark. Payment rows have an empty shift and the
            // remark 'Payment/Advance'. Item-sale rows have shift 'IS' and carry the item name as
            // remark. The final order by uses the rebuilt date as well.
            Cursor cursor1 = db.rawQuery(
                    "SELECT substr(doc_dt, 1, 2) || '-' || substr(doc_dt, 4, 2),shift,mmcode,mmname,wt,fat,snf,clr,fatkg,snfkg,rate,gheerate,powderrate,amount,remark  FROM (select doc_dt,shift,cattle,mmcode,mmname,wt,fat,snf,rate,amount,'' as remark," +
                    " fatkg,snfkg,gheerate,powderrate,clr from milkcol where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                    "between datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2))  " +
                    "and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2) ) and mmcode = ?" +
                    " and category = ? union all " +
                    "select doc_dt,'' as shift,'' as cattle,code as mmcode,name as mmname,0 as wt,0 as fat,0 as snf,0 as rate,amount,'Payment/Advance' as remark, " +
                    "0 as fatkg,0 as snfkg,0 as gheerate,0 as powderrate,0 as clr from payment where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                    "between datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2))  " +
                    "and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2) ) and code = ? " +
                    " and category = ? union all " +
                    "select doc_dt,'IS' as shift,'' as cattle,code as mmcode,name as mmname,0 as wt,0 as fat,0 as snf,0 as rate,amount,itemname as remark," +
                    "0 as fatkg,0 as snfkg,0 as gheerate,0 as powderrate,0 as clr  from itemsale where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                    "between datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2))  " +
                    "and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2) ) and code = ? " +
                    " and category = ? ) milkcol order by datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)),shift,Cattle "

                    , periodArgs);

        // The first row is kept as the current row, because the header reads its code and name
        // from columns 2 and 3. That row may come from milkcol, payment or itemsale.
        if (cursor1 != null && cursor1.getCount() > 0) {
            cursor1.moveToNext();
            // Thirteen relative widths, one per header cell below. They sum to 515, so Date gets
            // 40/515 of the 95 percent table width.
            table = new PdfPTable(new float[]{40,25, 40,35,35,40,40,40,40,40,40,50,50});
            table.setWidthPercentage(95);
            // The stream is closed when the try block ends, after document.close has written the
            // content.
            try (FileOutputStream pdfOut = new FileOutputStream(outpath)) {
                PdfWriter.getInstance(document, pdfOut);
                // Left, right, top and bottom margins in points.
                document.setMargins(2f, 2f, 20f, 20f);
                document.open();

                Font mOrderDetailsTitleFont = new Font(Font.FontFamily.TIMES_ROMAN, 25, Font.BOLD, BaseColor.BLUE);
                Font mSubTitleFont = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.NORMAL, BaseColor.BLACK);

                Paragraph mParaDairyName = new Paragraph(  mDairyName+"  "+mDairyMobile , mOrderDetailsTitleFont);
                mParaDairyName.setAlignment(Paragraph.ALIGN_CENTER);
                // The title shows the radio text, Purch or Sale, not the short code.
                Paragraph mParaTitle = new Paragraph("Milk Bill ("+category+")", mOrderDetailsTitleFont);
                // The period line shows the field text as typed, not the trimmed values bound into
                // the queries.
                Paragraph mParaPeriod   = new Paragraph("Period: "+_txtfromdt.getText().toString() +" - "+_txttodt.getText().toString(),  mSubTitleFont);
                Paragraph mParaCodeName = new Paragraph("Code: " +cursor1.getString(2)+" Name: " +cursor1.getString(3) ,  mSubTitleFont);
                mParaTitle.setAlignment(Paragraph.ALIGN_CENTER);
                mParaPeriod.setAlignment(Paragraph.ALIGN_CENTER);
                mParaCodeName.setAlignment(Paragraph.ALIGN_CENTER);


                document.add(mParaDairyName);
                document.add(mParaTitle);
                document.add(mParaPeriod);
                document.add(mParaCodeName);
                document.add(new Paragraph(" "));
                document.add(new Paragraph(" "));

                // Header row. Its 13 cells match the column widths, so the data rows that follow
                // line up under them.
                table.addCell("Date");
                table.addCell("A/P");
                table.addCell("Weight");
                table.addCell("FAT");
                table.addCell("SNF");
                table.addCell("CLR");
                table.addCell("FatKg");
                table.addCell("SNFKg");
                table.addCell("Rate");
                table.addCell("GRate");
                table.addCell("PRate");
                table.addCell("Amount");
                table.addCell("Remark");

                // Starts at the first row, already positioned. Cursor columns 2 and 3 (code and
                // name) are left out because they appear in the header. Each pass adds 13 cells,
                // so each row fills exactly one table row.
                while (!cursor1.isAfterLast()) {
                    table.addCell(cursor1.getString(0));
                    table.addCell(cursor1.getString(1));
                    table.addCell(cursor1.getString(4));
                    table.addCell(cursor1.getString(5));
                    table.addCell(cursor1.getString(6));
                    table.addCell(cursor1.getString(7));
                    table.addCell(cursor1.getString(8));
                    table.addCell(cursor1.getString(9));
                    table.addCell(cursor1.getString(10));
                    table.addCell(cursor1.getString(11));
                    table.addCell(cursor1.getString(12));
                    table.addCell(cursor1.getString(13));
                    table.addCell(cursor1.getString(14));
                    cursor1.moveToNext();
                }
                // Totals over the same three sources, with the same eight arguments per part in
                // the same order. Payment and item-sale parts add their amount times -1. Example:
                // milk amounts of 1000, payments of 300 and item sales of 200 give an amount total
                // of 500. Weight, FatKg and SNFKg come from milkcol only. A part with no rows
                // yields NULL, which sum() skips.
                Cursor cursor2 = db.rawQuery(
                        "SELECT sum(Wt) as weight, sum(amount) as amount,sum(fatkg) as fatkg , sum(snfkg) as snfkg   FROM " +
                                " (select wt,fat,amount,fatkg,snfkg from milkcol where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                                "between datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2))  " +
                                "and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2) ) and mmcode = ?" +
                                " and category = ? union all " +
                                "select 0 as wt,0 as fat,sum(amount) * -1,0 as fatkg,0 as snfkg  from payment where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                                "between datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2))  " +
                                "and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2) ) and code = ? " +
                                " and category = ? union all " +
                                "select 0 as wt,0 as fat,sum(amount) * -1,0 as fatkg,0 as snfkg from itemsale where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                                "between datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2))  " +
                                "and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2) ) and code = ? " +
                                " and category = ? ) milkcol "

                        , periodArgs);


                // An aggregate with no GROUP BY returns exactly one row, even when nothing
                // matches.
                if (cursor2 != null && cursor2.getCount() > 0) {
                    cursor2.moveToNext();

                    // Thirteen cells again: weight under Weight, fatkg and snfkg under FatKg and
                    // SNFKg, and the net amount under Amount. The rest are blank.
                    table.addCell("Total:");
                    table.addCell("");
                    table.addCell(cursor2.getString(0));
                    table.addCell("");
                    table.addCell("");
                    table.addCell("");
                    table.addCell(cursor2.getString(2));
                    table.addCell(cursor2.getString(3));
                    table.addCell("");
                    table.addCell("");
                    table.addCell("");
                    table.addCell(cursor2.getString(1));
                    table.addCell("");
                }
                cursor2.close();


                // Added after the totals row so the whole table, totals included, goes into the
                // document in one piece.
                document.add(table);

                Font mFooterFont = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.NORMAL, BaseColor.BLACK);
                Paragraph mParaFooter = new Paragraph("mDairyman Mobile App by Example Softworks Sampletown.0000000000, 0000000001", mFooterFont);
                mParaFooter.setAlignment(Paragraph.ALIGN_CENTER);
                document.add(mParaFooter);

                // Finishes the PDF. Before this call the file is not a complete document.
                document.close();

            } catch (DocumentException e) {
                e.printStackTrace();
                file.delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        cursor1.close();
        db.close();
        // The file exists only when rows were found and writing did not hit a DocumentException.
        if (file.exists()) {
            showPDF();
        }
    }

    /**
     * Opens the PDF through a FileProvider content URI and grants read access to the viewer. The
     * resolveActivity check avoids calling startActivity when no app handles application/pdf.
     */
    private void showPDF() {

        Uri path = FileProvider.getUriForFile(this, "com.example.dairyapp.provider", new File(Environment.getExternalStorageDirectory(), "A_MilkBill_F3.pdf"));

        Intent i;
        i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.setDataAndType(path, "application/pdf");
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivity(i);
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the recorded one goes to the default back handling.
        if (back_pressed + 2000 > System.currentTimeMillis())
            super.onBackPressed();
        else
        if(glovalcass.gActivityName.equals("basic")){
            back_pressed = System.currentTimeMillis();
            startActivity(new Intent(this, MnuBasic.class));
            finish();

        }
        else{
            back_pressed = System.currentTimeMillis();
            startActivity(new Intent(this, MnuReports.class));
            finish();

        }
    }
}
