/*
 * Builds a milk bill PDF for one member over a date range and opens it in a PDF viewer. Show
 * validates the dates, member code, optional cattle letter and Purch/Sale category, then calls
 * createPDF. createPDF queries SQLite views that turn each day's morning and evening collections
 * into one row, adds payment and item-sale rows, writes a table with a totals line to external
 * storage and launches a viewer. When the global viewonly flag is "Y", createPDF first downloads
 * milk and payment rows from the server into the local tables, and whichever download finishes
 * second calls createPDF again. Print copies the inputs into global fields and starts
 * BTBillActivity.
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

public class milkbill_Format1 extends Activity implements View.OnClickListener {
    EditText _txtfromdt,_txttodt,_txtmmcode,_txtmmcode1,_txtcattle;
    /**
     * Static, so the time of the last back press outlives this instance; onBackPressed compares it
     * with the clock to detect a second press within 2000 ms.
     */
    private static long back_pressed;

    private RadioGroup radioGroup;
    private RadioButton radioButton;
    /**
     * Text of the checked radio button. createPDF prints it in the bill heading.
     */
    String category;
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    Button _btnshow,_btnprint;
    // Adding AdView
    AdView mAdView;
    String mDairyName,mDairyMobile;

    /**
     * This field is never read; every query in this class uses its own local cursor.
     */
    Cursor cursor;
    String v_fromdt,v_todt,v_mmcode;
    /**
     * The impmc_ fields from here through impmc_bontype hold the milk row currently being imported
     * from the server response. Each is overwritten for every array element before the insert.
     */
    String impmc_cattle ="";
    String impmc_doc_dt = "";
    String impmc_shift = "";
    String impmc_mmcode = "";
    String impmc_mmname = "";
    String impmc_wt ;
    String impmc_fat ;
    String impmc_snf ;
    String impmc_clr ;
    String impmc_rate ;
    String impmc_amount;
    String impmc_bonus ;
    String impmc_bonamt ;
    String impmc_bontype ;

    // payment

    String impmc_doc_dt_payment = "";
    /**
     * Holds the payment row currently being imported; each field is overwritten for every element
     * of the payment response.
     */
    String impmc_code = "";
    String impmc_name = "";
    String impmc_amount_payment = "";
    String impmc_remark = "";
    String impmc_drcr ;

    /**
     * mm_category is the code derived from the radio choice ("MM" for Purch, "BU" for Sale).
     * createPDF binds it as ?4 to filter payment and itemsale rows. The other two hold the
     * category of the row being imported.
     */
    String mm_category,impmc_category,impmc_category_payment;
    // Strings declared
    String json_stringmilkcol;
    /**
     * Endpoint that returns milk collection rows for the posted email, date range and member code.
     */
    String DataImportUrlCollection="https://milkbill-server.example/viewonly_milkbill.php";
    /**
     * Endpoint that returns payment rows for the same posted parameters.
     */
    String DataImportUrlCollection_1="https://milkbill-server.example/viewonly_payment.php";

    EditText fromDateEtxt;
    EditText toDateEtxt;

    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;

    /**
     * Formats picked dates as dd-MM-yyyy. The SQL in createPDF relies on this layout, reading the
     * day at characters 1-2, the month at 4-5 and the year at 7-10.
     */
    private SimpleDateFormat dateFormatter;
    PdfPTable table;
    /**
     * Number of server downloads still running. createPDF sets it to 2, each task decrements it in
     * onPostExecute, and the task that brings it to 0 triggers the real PDF build.
     */
    int viewonlyPending;
    /**
     * Set to true just before the second createPDF call so that the call skips the download step.
     * createPDF resets it at once, so the next Show downloads fresh data again.
     */
    boolean viewonlyLoaded;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milkbill);

        // Opens a readable database early. The download tasks and createPDF later open their own
        // connections.
        openHelper = new DatabaseHelper(this);
        db = openHelper.getReadableDatabase();
        _btnshow = (Button)findViewById(R.id.btnShow);
        _btnprint= (Button) findViewById(R.id.btnprint);
        _txtfromdt= (EditText) findViewById(R.id.txtfromdt);
        _txttodt = (EditText)findViewById(R.id.txttodt);
        _txtmmcode = (EditText) findViewById(R.id.txtmmcode);
        _txtmmcode1= (EditText) findViewById(R.id.txtmmcode1);
        _txtcattle= (EditText) findViewById(R.id.txtcattle);
        // Requests a banner ad for the AdView in the layout.
        mAdView= (AdView) findViewById(R.id.adView);
        AdRequest adR=new AdRequest.Builder().build();
        mAdView.loadAd(adR);
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        // Rebinds the same two date EditTexts as _txtfromdt and _txttodt, so both field sets point
        // at the same views.
        findViewsById();
        setDateTimeField();

        // Show runs validation twice: register shows a toast and opens a writable database, then
        // validate gates createPDF. register must come first because it fills v_fromdt, v_todt and
        // v_mmcode, which validate and createPDF read.
        _btnshow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The radio group is assumed to have a checked button. Only the labels "Purch" and
                // "Sale" set mm_category; any other label leaves its previous value in place.
                int id = radioGroup.getCheckedRadioButtonId();

                radioButton = (RadioButton) findViewById(id);
                category =radioButton.getText().toString();

                if(category.equals("Purch")){
                    mm_category = "MM";
                }
                if(category.equals("Sale")){
                    mm_category = "BU";
                }

                register();
                if (validate()) {
                    createPDF();
                }
            }
        });

        // Print copies the three inputs into glovalcass for the next screen. If any of them is
        // empty, it does nothing and shows no message.
        _btnprint.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                glovalcass.gfromdate = _txtfromdt.getText().toString();
                glovalcass.gtodate = _txttodt.getText().toString();
                glovalcass.gmmcode = _txtmmcode.getText().toString();
                if (glovalcass.gfromdate.isEmpty() || glovalcass.gtodate.isEmpty() || glovalcass.gmmcode.isEmpty()) {
                } else {
                    Intent i = new Intent(milkbill_Format1.this, BTBillActivity.class);
                    startActivity(i);
                }
            }
        });
        // Called last in onCreate so the cattle views exist before the first Show.
        createview();
    }

    /**
     * Rebuilds the bill_f1cow and bill_f1buff views from milkcol on every call. Exceptions are
     * swallowed, so dropping a view that does not exist yet does no harm.
     */
    public  void  createview(){
        // Views are dropped and recreated every time
        try {
            // Both drops share one try. If the first one throws, the second is skipped.
            db.execSQL("drop view bill_f1cow");
            db.execSQL("drop view bill_f1buff");
        } catch (Exception e) {

        }
        try {
            // Puts each member's cow milk for a day on one row. Morning rows (shift 'A') fill the
            // a_ columns with zeros in p_, evening rows fill p_ with zeros in a_, and grouping by
            // mmcode and doc_dt sums them. For example, A wt 10 fat 4.0 and P wt 8 fat 4.5 become
            // a_wt 10, a_fat 4.0, p_wt 8, p_fat 4.5. Two rows for the same shift on one day would
            // add their fat values together.
            db.execSQL("create view bill_f1cow as select doc_dt,mmcode,mmname,sum(a_wt) a_wt ,sum(a_fat) a_fat,sum(a_amount) a_amount,sum(p_wt) p_wt,sum(p_fat) p_fat,sum(p_amount) p_amount,'Cow' as cattle from (select doc_dt,mmcode,mmname,wt a_wt,fat as a_fat,amount as a_amount,0 p_wt,0 as p_fat,0 as p_amount from milkcol where shift = 'A' and cattle = 'C' union all select doc_dt,mmcode,mmname,0 a_wt,0 as a_fat,0 as a_amount,wt p_wt,fat as p_fat,amount as p_amount from milkcol where shift = 'P' and cattle = 'C'  ) as billtable group by mmcode,doc_dt");
        } catch (Exception e){

        }
        try {
                                         // Same pivot as bill_f1cow, limited to buffalo rows
                                         // (cattle 'B') and labelled 'Buf'.
                                         db.execSQL("create view bill_f1buff as select doc_dt,mmcode,mmname,sum(a_wt) a_wt ,sum(a_fat) a_fat,sum(a_amount) a_amount,sum(p_wt) p_wt,sum(p_fat) p_fat,sum(p_amount) p_amount,'Buf' as cattle from (select doc_dt,mmcode,mmname,wt a_wt,fat as a_fat,amount as a_amount,0 p_wt,0 as p_fat,0 as p_amount from milkcol where shift = 'A' and cattle = 'B' union all select doc_dt,mmcode,mmname,0 a_wt,0 as a_fat,0 as a_amount,wt p_wt,fat as p_fat,amount as p_amount from milkcol where shift = 'P' and cattle = 'B'  ) as billtable group by mmcode,doc_dt");
        } catch (Exception e){

        }
    }

    /**
     * Downloads the member's milk collection rows for the entered range and replaces the whole
     * local milkcol table with them. The inputs are captured as finals on the main thread, so the
     * background task never touches the views.
     */
    public void  checkviewonly() {
        final String getkeymail = glovalcass.keyemail;
        final String getfromdate = _txtfromdt.getText().toString();
        final String gettodate = _txttodt.getText().toString();
        final String getmmcode = _txtmmcode.getText().toString();

        Log.d("fromdt",getfromdate);
        Log.d("todt",gettodate);

        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... params) {
                List<NameValuePair> params_bnk = new ArrayList<>();

                params_bnk.add(new BasicNameValuePair("keyemail",getkeymail));
                params_bnk.add(new BasicNameValuePair("fromdate", getfromdate));
                params_bnk.add(new BasicNameValuePair("todate", gettodate));
                params_bnk.add(new BasicNameValuePair("mmcode", getmmcode));

                try {
                    HttpClient Client = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost(DataImportUrlCollection);
                    httppost.setEntity(new UrlEncodedFormEntity(params_bnk));
                    HttpResponse responseBody = Client.execute(httppost);
                    responseBody.getEntity();

                    BufferedReader Breader = new BufferedReader(new InputStreamReader(responseBody.getEntity().getContent()));
                    StringBuffer SBuff = new StringBuffer("");
                    String Sline = "";

                    // Only the first line of the response body is kept, so the JSON is expected on
                    // a single line.
                    Sline = Breader.readLine();

                    if (Sline != null) {
                        SBuff.append(Sline);
                    }
                    Breader.close();

                    return SBuff.toString();

                } catch (ClientProtocolException e) {
                    System.out.println("Mydata" + e.getMessage());
                }

                catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());
                }
                return null;
            }
            @Override
            protected void onPostExecute(String result)
            {
                // Runs on the main thread. The shared helper is closed and reopened for writing,
                // and db then points at the new connection.
                json_stringmilkcol = result;

                Log.d("milkcol",String.valueOf(json_stringmilkcol));

                openHelper.close();
                openHelper = new DatabaseHelper(milkbill_Format1.this);
                db=openHelper.getWritableDatabase();

                if(json_stringmilkcol!=null)
                {
                    Log.d("mystring_col",json_stringmilkcol+ LocalTime.now());

                    try
                    {
                        // If the JSON fails to parse or has no server_response array, the
                        // exception is thrown before the delete and milkcol keeps its old rows. A
                        // failure partway through the loop leaves only the rows already inserted.
                        JSONObject jsonObject=new JSONObject(json_stringmilkcol);
                        JSONArray jsonArray=jsonObject.getJSONArray("server_response");
                        db.execSQL("delete from milkcol");


                        int count=0;

                        while(count<jsonArray.length())
                        {

                            JSONObject JO = jsonArray.getJSONObject(count);

                            impmc_cattle = JO.getString("cattle");
                            impmc_doc_dt = JO.getString("doc_dt");
                            impmc_shift = JO.getString("shift");
                            impmc_mmcode = JO.getString("mmcode");
                            impmc_mmname = JO.getString("mmname");
                            impmc_wt = JO.getString("wt");
                            impmc_fat= JO.getString("fat");
                            impmc_snf= JO.getString("snf");
                            impmc_clr= JO.getString("clr");
                            impmc_rate= JO.getString("rate");
                            impmc_amount= JO.getString("amount");
                            impmc_bonus= JO.getString("bonus");
                            impmc_bonamt= JO.getString("bonusamt");
                            impmc_bontype= JO.getString("bontype");
                            impmc_category= JO.getString("category");

                            // Values are bound as parameters, and each is inserted as the string
                            // the server sent.
                            db.execSQL("insert into  milkcol (cattle,doc_dt,shift,mmcode,mmname,wt,fat,snf,clr," +
                                    "rate,amount,bonus,bonusamt,bontype,category) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                    new Object[]{impmc_cattle, impmc_doc_dt, impmc_shift, impmc_mmcode, impmc_mmname, impmc_wt,
                                            impmc_fat, impmc_snf, impmc_clr, impmc_rate, impmc_amount,
                                            impmc_bonus, impmc_bonamt, impmc_bontype, impmc_category});

                            count++;

                            Log.d("zmystring",glovalcass.viewonly);

                        }
                    }catch (JSONException e)
                    {

                        e.printStackTrace();
                        Log.d("insertdata" ,e.getMessage());
                    }


                }
                // Runs even when the download failed, so the counter still reaches 0 and the PDF
                // is then built from whatever the local tables hold.
                db.close();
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
     * Same flow as checkviewonly, but it fetches payment rows from the second endpoint and
     * replaces the whole local payment table.
     */
    public void  checkviewonly_payment() {
        final String getkeymail = glovalcass.keyemail;
        final String getfromdate = _txtfromdt.getText().toString();
        final String gettodate = _txttodt.getText().toString();
        final String getmmcode = _txtmmcode.getText().toString();

        Log.d("fromdt",getfromdate);
        Log.d("todt",gettodate);

        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... params) {
                List<NameValuePair> params_bnk = new ArrayList<>();

                params_bnk.add(new BasicNameValuePair("keyemail",getkeymail));
                params_bnk.add(new BasicNameValuePair("fromdate", getfromdate));
                params_bnk.add(new BasicNameValuePair("todate", gettodate));
                params_bnk.add(new BasicNameValuePair("mmcode", getmmcode));

                try {
                    HttpClient Client = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost(DataImportUrlCollection_1);
                    httppost.setEntity(new UrlEncodedFormEntity(params_bnk));
                    HttpResponse responseBody = Client.execute(httppost);
                    responseBody.getEntity();

                    BufferedReader Breader = new BufferedReader(new InputStreamReader(responseBody.getEntity().getContent()));
                    StringBuffer SBuff = new StringBuffer("");
                    String Sline = "";

                    Sline = Breader.readLine();

                    if (Sline != null) {
                        SBuff.append(Sline);
                    }
                    Breader.close();

                    return SBuff.toString();

                } catch (ClientProtocolException e) {
                    System.out.println("Mydata" + e.getMessage());
                }

                catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());
                }
                return null;
            }
            @Override
            protected void onPostExecute(String result)
            {
                json_stringmilkcol = result;

                Log.d("milkcol",String.valueOf(json_stringmilkcol));

                openHelper.close();
                openHelper = new DatabaseHelper(milkbill_Format1.this);
                db=openHelper.getWritableDatabase();

                if(json_stringmilkcol!=null)
                {
                    Log.d("mystring_col",json_stringmilkcol+ LocalTime.now());

                    try
                    {
                        JSONObject jsonObject=new JSONObject(json_stringmilkcol);
                        JSONArray jsonArray=jsonObject.getJSONArray("server_response");
                        // As with milkcol, this delete runs only after the response parses and
                        // contains server_response.
                        db.execSQL("delete from payment");


                        int count=0;

                        while(count<jsonArray.length())
                        {

                            JSONObject JO = jsonArray.getJSONObject(count);

                            impmc_doc_dt_payment = JO.getString("doc_dt");
                            impmc_code = JO.getString("code");
                            impmc_name = JO.getString("name");
                            impmc_amount_payment = JO.getString("amount");
                            impmc_remark= JO.getString("remark");

                            impmc_drcr= JO.getString("drcr");
                            impmc_category_payment= JO.getString("category");

                            db.execSQL("insert into  payment (doc_dt,code,name,amount,remark,drcr,category) values (?,?,?,?,?,?,? )",
                                    new Object[]{impmc_doc_dt_payment, impmc_code, impmc_name,
                                            impmc_amount_payment, impmc_remark, impmc_drcr, impmc_category_payment});

                            count++;

                            Log.d("zmystring",glovalcass.viewonly);

                        }
                    }catch (JSONException e)
                    {

                        e.printStackTrace();
                        Log.d("insertdata" ,e.getMessage());
                    }


                }
                db.close();
                // Only the task that finishes second sees 0 and builds the PDF. Both decrements
                // happen on the main thread, so they cannot interleave.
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
     * TYPE_NULL stops the soft keyboard from appearing, so the date fields are filled only through
     * the picker dialogs.
     */
    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();

        toDateEtxt = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);
    }

    /**
     * Both pickers open on today's date. Each writes its chosen date back in dd-MM-yyyy form.
     */
    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Calendar months are zero-based here, as DatePicker reports them, so no
                // adjustment is needed before formatting.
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
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if(view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }



    /**
     * inatialize must run first because validate reads the trimmed copies it fills.
     */
    public void register() {
        inatialize();
        if (!validate()) {
            Toast.makeText(this, "Fill proper values.", Toast.LENGTH_SHORT).show();
        }
        else {
            validatesucess();
        } }

    public void validatesucess() {
        db = openHelper.getWritableDatabase();




    }


    //Validations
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
        if (!_txtcattle.getText().toString().matches("[CB]?")) {
            _txtcattle.setError("Please enter C or B.");
            valid = false;
        }

        return valid;
    }
    //Initialization
    public void inatialize() {

        v_fromdt = _txtfromdt.getText().toString().trim();
        v_todt = _txttodt.getText().toString().trim();
        v_mmcode = _txtmmcode.getText().toString().trim();



    }
    /**
     * In view-only mode the first call only starts the two downloads and returns, and the second
     * download to finish calls this method again. Otherwise it builds the bill from the local
     * tables and opens it if a file was written. Writes go to a fixed path, so each bill replaces
     * the previous one.
     */
    public void createPDF() {
        if (glovalcass.viewonly.equals("Y") && !viewonlyLoaded) {
            Log.d("pdf", "b");
            viewonlyPending = 2;
            checkviewonly();
            checkviewonly_payment();
            return;
        }
        viewonlyLoaded = false;
        SQLiteOpenHelper openHelper = new DatabaseHelper(this);
        openHelper.getReadableDatabase();
        SQLiteDatabase db;
        db = openHelper.getWritableDatabase();
        // The heading uses the first row of dairymaster; if the table is empty, the previous name
        // and mobile stay in use.
        Cursor cr = db.rawQuery("SELECT dairyname,mobile FROM dairymaster ", null);
        if (cr != null && cr.getCount() > 0) {
            cr.moveToNext();
            mDairyName = cr.getString(0);
            mDairyMobile = cr.getString(1);
        }
        cr.close();
        File fileP=new File(Environment.getExternalStorageDirectory() + "/A_MilkBill_F1.pdf");
        // Deleting first matters: if the query below finds no rows, no file is written,
        // fileP.exists is false and no stale bill is shown.
        boolean result=fileP.delete();

        Document doc=new Document();

        String path= Environment.getExternalStorageDirectory() + "/A_MilkBill_F1.pdf";
        String cattle2 = "";
        // The cattle letter picks the source view. Empty selects bill_f1, which this class does
        // not create in createview.
        if (_txtcattle.getText().toString().equals("C")) {
            cattle2 = " bill_f1cow  ";
        }
        if (_txtcattle.getText().toString().equals("B")) {
            cattle2 = " bill_f1buff  ";
        }
        if (_txtcattle.getText().toString().isEmpty() ) {
            cattle2 = " bill_f1 ";
        }
        // Date filters convert dd-MM-yyyy to yyyy-MM-dd (characters 7-10, then 4-5, then 1-2) so
        // that datetime can compare them in order; the result is sorted the same way. Payment and
        // item-sale rows put their amount in a_amount and carry a remark, and only these two
        // sources filter on category (?4). The first column shows the date as dd-MM only.
        String qry = "SELECT substr(doc_dt, 1, 2) || '-' || substr(doc_dt, 4, 2),mmcode,mmname,a_wt ,a_fat,a_amount,p_wt,p_fat,p_amount,remark FROM " +
                "(select doc_dt,mmcode,mmname,a_wt ,a_fat,a_amount,p_wt,p_fat,p_amount,'' as remark from "+ cattle2 +
                "where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2)) and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2)) and mmcode = ?3 " +
                "union all select doc_dt,code as mmcode,name as mmname,0 as a_wt ,0 as a_fat,amount as a_amount,0 as p_wt,0 as p_fat,0 as p_amount ,'Payment/Advance' as remark from payment where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2)) and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2)) and code = ?3 and category = ?4" +
                " union all select doc_dt,code as mmcode,name as mmname,0 as a_wt ,0 as a_fat,amount as a_amount,0 as p_wt,0 as p_fat,0 as p_amount,itemname as remark from itemsale where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2)) and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2)) and code = ?3 and category = ?4 " +
                ") milkcol order by datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))  ";

        Cursor cr1 = db.rawQuery(qry, new String[]{v_fromdt, v_todt, v_mmcode, String.valueOf(mm_category)});
        if (cr1 != null && cr1.getCount() > 0) {
            // Moves to the first row before reading it, because the member code and name in the
            // heading come from that row.
            cr1.moveToNext();
            // Eight relative column widths, matching the eight header cells and the eight values
            // written for each row.
            table = new PdfPTable(new float[]{ 35, 45, 30,50,45,30,50, 100});
            table.setWidthPercentage(95);

            //Create object for PDF Writer
            try (FileOutputStream pdfOut = new FileOutputStream(path)) {
                // The stream is closed by try-with-resources after doc.close. iText writes to it
                // through the PdfWriter bound to doc.
                PdfWriter.getInstance(doc, pdfOut);
                //Added margin and padding from side
                doc.setMargins(2, 2, 20, 20);

                //Open pdf for writing on it
                doc.open();

                Font f = new Font(Font.FontFamily.TIMES_ROMAN, 25.0f, Font.BOLD, BaseColor.BLUE);

                Font f2 = new Font(Font.FontFamily.TIMES_ROMAN, 15.0f, Font.NORMAL, BaseColor.BLACK);

                Paragraph p1 = new Paragraph(mDairyName + "  "  + mDairyMobile,f);
                p1.setAlignment(Element.ALIGN_CENTER);
                Paragraph p2 = new Paragraph("Milk Bill " + _txtcattle.getText().toString() + " ("+  category + ") ",f);
                Paragraph p4 = new Paragraph("Period: " + _txtfromdt.getText().toString() + " - " + _txttodt.getText().toString(), f2);
                Paragraph p5 = new Paragraph("Code: " + cr1.getString(1) + " Name: " + cr1.getString(2), f2);

                p2.setAlignment(Element.ALIGN_CENTER);
                p4.setAlignment(Element.ALIGN_CENTER);
                p5.setAlignment(Element.ALIGN_CENTER);

                //Add paragraph to document

                doc.add(p1);
                doc.add(p2);
                doc.add(p4);
                doc.add(p5);
                doc.add(new Paragraph(" "));
                doc.add(new Paragraph(" "));

                table.addCell("Date");
                table.addCell("Wt AM");
                table.addCell("Fat AM");
                table.addCell("Amount AM");
                table.addCell("Wt PM");
                table.addCell("Fat PM");
                table.addCell("Amount PM");
                table.addCell("Remark");

                // Columns 1 and 2 (code and name) are skipped because they already appear in the
                // heading.
                while (!cr1.isAfterLast()) {

                    table.addCell(cr1.getString(0));
                    table.addCell(cr1.getString(3));
                    table.addCell(cr1.getString(4));
                    table.addCell(cr1.getString(5));
                    table.addCell(cr1.getString(6));
                    table.addCell(cr1.getString(7));
                    table.addCell(cr1.getString(8));
                    table.addCell(cr1.getString(9));
                    cr1.moveToNext();
                }

                // Totals come only from milk rows; payment and item-sale rows add zeros to every
                // column read here. Average fat is weighted by weight: 10 kg at 4.0 and 5 kg at
                // 5.0 give (40 + 25) / 15 = 4.33. If a shift's weight sums to 0, SQLite returns
                // NULL for that average. This query binds no category.
                Cursor cr3 = db.rawQuery("SELECT sum(a_Wt) as a_wt, sum(a_amount) as a_amount,sum(p_wt) as p_wt,sum(p_amount) as p_amount,sum(a_wt*a_fat) / sum(a_wt) as a_avgfat,  sum(p_wt*p_fat) / sum(p_wt) as p_avgfat,sum(a_amount) + sum(P_amount) as totalamount,sum(a_Wt) + sum(p_Wt) as totalwt " +
                        "FROM  (select a_wt,a_amount,p_wt,p_amount,0 as amount,a_fat,p_fat from " + cattle2 +
                        "where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2)) and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2)) and mmcode = ?3 " +
                        "union all select 0 as a_wt,0 as a_amount,0 as p_wt,0 as p_amount,sum(amount) * -1,0 as a_fat, 0 as p_fat  from payment where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2)) and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2)) and code = ?3 " +
                        "union all select  0 as a_wt,0 as a_amount,0 as p_wt,0 as p_amount,sum(amount) * -1,0 as a_fat, 0 as p_fat from itemsale where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between datetime(substr(?1 , 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2)) and  datetime(substr(?2 , 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2)) and code = ?3 " +

                        ") milkcol ", new String[]{v_fromdt, v_todt, v_mmcode});
                if (cr3 != null && cr3.getCount() > 0) {
                    cr3.moveToNext();

                    table.addCell("Total:");
                    // Columns are read out of order (0, 4, 1, 2, 5, 3) so that each total lines up
                    // under its header: weight, average fat, then amount, for AM and then for PM.
                    table.addCell(cr3.getString(0));
                    table.addCell(cr3.getString(4));
                    table.addCell(cr3.getString(1));
                    table.addCell(cr3.getString(2));
                    table.addCell(cr3.getString(5));
                    table.addCell(cr3.getString(3));
                    table.addCell("");
                }
                cr3.close();

                doc.add(table);

                Font f4 = new Font(Font.FontFamily.TIMES_ROMAN, 10.0f, Font.NORMAL, BaseColor.BLACK);
                Paragraph p10 = new Paragraph("mDairyman Mobile App by Sample Software.0000000000, 0000000001", f4);
                p10.setAlignment(Element.ALIGN_CENTER);
                doc.add(p10);
                doc.close();

            } catch (DocumentException de) {
                de.printStackTrace();
                // A document error removes the partial file, so it is not shown. An I/O error
                // leaves any written file in place.
                fileP.delete();
            } catch (IOException e) {
                e.printStackTrace(); }
        }
        cr1.close();
        db.close();
        // Opens the viewer only when a file was written in this call, since the file was deleted
        // at the start.
        if (fileP.exists()) {
            showPDF();
        }
    }

    private void showPDF(){
        // The authority must match the FileProvider declared for this app. The path must match the
        // path createPDF wrote to.
        Uri uri = FileProvider.getUriForFile(this, "com.jalriza.sksharma.sqlitereglogin", new File(Environment.getExternalStorageDirectory(),  "A_MilkBill_F1.pdf"));

        Intent intentShareFile = new Intent(Intent.ACTION_VIEW);
        // Lets the viewer app read the content URI without storage permission.
        intentShareFile.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intentShareFile.setDataAndType(uri, "application/pdf");
        // Skips the launch when no app can open a PDF, which avoids an ActivityNotFoundException.
        if (intentShareFile.resolveActivity(getPackageManager()) !=  null) {
            startActivity(intentShareFile);
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms performs the normal back action. Otherwise the press time
        // is stored and the app returns to the menu named by gActivityName, closing this screen.
        if (back_pressed + 2000 > System.currentTimeMillis())
            super.onBackPressed();
        else  if (glovalcass.gActivityName.equals("basic")) {
            back_pressed = System.currentTimeMillis();
            startActivity(new Intent(this, MnuBasic.class));
            finish();
        } else {
            back_pressed = System.currentTimeMillis();
            startActivity(new Intent(this, MnuReports.class));
            finish();
        }
    }
}
