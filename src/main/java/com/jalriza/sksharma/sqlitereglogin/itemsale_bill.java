/*
 * Builds an item sale bill for one member code and date range as a PDF in external storage, then
 * opens it in a PDF viewer. The Show button maps the checked radio label to a category code,
 * validates the form and calls createPDF. When the global viewonly flag is "Y", createPDF first
 * downloads rows from two server endpoints into the local milkcol and payment tables and returns.
 * The payment download then calls createPDF again, and the downloaded flag stops a second
 * download. createPDF reads the dairy header, an opening balance before the from date, the sale
 * and payment rows in the range, and the debit and credit totals that give the closing balance.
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
 * The activity is also the click listener for the two date fields; the Show and Print buttons use
 * their own anonymous listeners.
 */
public class itemsale_bill extends Activity implements View.OnClickListener {
    EditText fromDateEtxt;
    EditText toDateEtxt;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    Cursor cursor;
    Button _btnprint,_btnshow;
    EditText _txtfromdt,_txttodt,_txtmmcode,_txtmmcode1;
    /**
     * Both download callbacks close this helper and replace it (and db) with a new writable
     * connection, then close that db, so code that uses these fields later has to reopen them.
     */
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    /**
     * Compared with the current time in onBackPressed; being static, it is shared by every
     * instance of this screen.
     */
    private static long back_pressed;
    /**
     * Set to true only by the payment download callback, so that the createPDF call it makes
     * builds the PDF instead of downloading again; createPDF resets it to false before building.
     */
    private boolean downloaded;
    private RadioGroup radioGroup;
    private RadioButton radioButton;
    String category;
    PdfPTable table;
    String mDairyName,mDairyMobile;
    String v_fromdt,v_todt;
    /**
     * mm_category is the value bound to every "category = ?" filter in createPDF: "MM" for the
     * Purch label and "RP" for Sale. Any other label leaves the previous value in place.
     */
    String v_mmcode,mm_category;
    String json_stringmilkcol;
    String impmc_cattle = "";
    String impmc_doc_dt = "";
    String impmc_shift = "";
    String impmc_mmcode = "";
    String impmc_mmname = "";
    /**
     * Scratch values for one downloaded row; after an import loop they hold the last row parsed.
     */
    String impmc_wt,impmc_fat,impmc_snf,impmc_clr,impmc_rate,impmc_amount,impmc_bonus,impmc_bontype,impmc_category,impmc_bonamt;
    String impmc_doc_dt_payment = "";
    String impmc_code = "",impmc_category_payment;
    String impmc_name="";
    String impmc_amount_payment,impmc_remark,impmc_drcr;
    /**
     * The dd-MM-yyyy pattern must match the substr offsets in the createPDF queries (day at 1,
     * month at 4, year at 7), so dates typed by the pickers compare correctly with stored doc_dt
     * values.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Form-posted endpoint whose rows replace the local milkcol table.
     */
    String DataImportUrlCollection = "https://dairyapp.example/viewonly_milkbill.php";
    /**
     * Form-posted endpoint whose rows replace the local payment table.
     */
    String DataImportUrlCollection_1 = "https://dairyapp.example/viewonly_payment.php";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milkbill);
        openHelper=new DatabaseHelper(this);
        // Initial read-only connection; validatesucess and the download callbacks later swap it
        // for writable ones.
        db=openHelper.getReadableDatabase();

        _btnshow=(Button)findViewById(R.id.btnShow);
        _btnprint=(Button)findViewById(R.id.btnprint);
        _txtfromdt=(EditText) findViewById(R.id.txtfromdt);
        _txttodt=(EditText) findViewById(R.id.txttodt);
        _txtmmcode=(EditText) findViewById(R.id.txtmmcode);
        _txtmmcode1=(EditText) findViewById(R.id.txtmmcode1);
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // Must run before setDateTimeField, which attaches listeners to the fields this call looks
        // up.
        findViewsById();



        setDateTimeField();
        _btnshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectedId = radioGroup.getCheckedRadioButtonId();

                radioButton = (RadioButton) findViewById(selectedId);

                // The category comes from the visible text of the checked radio button, so the two
                // labels compared below must match the layout text exactly.
                category = radioButton.getText().toString();
                if (category.equals("Purch")) {
                    mm_category="MM";
                }

                if (category.equals("Sale")) {
                    mm_category="RP";
                }
                // register only fills the v_ fields and shows a toast when a field is empty;
                // createPDF is called after it in both cases.
                register();
                createPDF();
            }
        });


        _btnprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dates and code are handed to BTBillActivity through static glovalcass
                // fields, not intent extras.
                glovalcass.gfromdate   = _txtfromdt.getText().toString();
                glovalcass.gtodate   = _txttodt.getText().toString();
                glovalcass.gmmcode   = _txtmmcode.getText().toString();

                // The Bluetooth bill screen opens only when all three fields are non-empty;
                // otherwise the click does nothing and shows no message.
                if (!glovalcass.gfromdate.isEmpty() && !glovalcass.gtodate.isEmpty() && !glovalcass.gmmcode.isEmpty()) {
                    Intent slidm;
                    slidm = new Intent(itemsale_bill.this, BTBillActivity.class);
                    startActivity(slidm);
                }
            }
        });

    }


    /**
     * Posts the user key and the entered from date, to date and member code to the first endpoint,
     * then replaces the local milkcol table with the returned rows; it does not rebuild the PDF
     * itself.
     */
    public void checkviewonly(){



            final String getkeymail =  glovalcass.keyemail;
            final String getfromdate =  _txtfromdt.getText().toString();
            final String gettodate =  _txttodt.getText().toString();
            final String getmmcode =  _txtmmcode.getText().toString();
            Log.d("fromdt", getfromdate);
            Log.d("todt", gettodate);

            // The task reads the final locals captured above, so the strings passed to execute are
            // never used.
            class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {





                @Override
                protected String doInBackground(String... params) {

                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    // The form field names are the keys the server reads; the dates are sent in
                    // the dd-MM-yyyy form of the text fields.
                    nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                    nameValuePairs.add(new BasicNameValuePair("fromdate", getfromdate));
                    nameValuePairs.add(new BasicNameValuePair("todate", gettodate));
                    nameValuePairs.add(new BasicNameValuePair("mmcode", getmmcode));



                    try {
                        HttpClient httpClient = new DefaultHttpClient();

                        HttpPost httpPost = new HttpPost(DataImportUrlCollection);
                        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                        HttpResponse httpResponse = httpClient.execute(httpPost);
                        httpResponse.getEntity();

                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));

                        // only the first line of the response is read
                        StringBuffer stringBuffer = new StringBuffer("");
                        // The whole JSON reply therefore has to arrive on a single line; anything
                        // after the first line break is dropped.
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

                    // A network or protocol error yields null, which onPostExecute treats as
                    // nothing to import, leaving the table unchanged.
                    return null;
                }


                @Override
                protected void onPostExecute(String result) {

                    // onPostExecute runs on the UI thread, so the database writes below happen
                    // there.
                    json_stringmilkcol = result;
                    Log.d("milkcol", String.valueOf(json_stringmilkcol));
                    openHelper.close();
                    openHelper=new DatabaseHelper(itemsale_bill.this);
                    // The field-level helper is replaced, so db now refers to this new connection
                    // until it is closed at the end of the callback.
                    db=openHelper.getWritableDatabase();
                    if (json_stringmilkcol != null) {


                        Log.d("mystring_col", json_stringmilkcol + LocalTime.now());


                        try {
                            JSONArray jsonArray = null;


                            // Expects an object with a server_response array. A parse failure here
                            // skips the delete, so the old milkcol rows survive.
                            jsonArray = new JSONObject(json_stringmilkcol).getJSONArray("server_response");
                            // The whole table is cleared, not only the requested code or range, so
                            // afterwards it holds just this reply. A JSONException partway through
                            // the loop leaves only the rows inserted before it.
                            db.execSQL("delete from milkcol");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(j);
                                impmc_cattle = jsonObject.getString("cattle");
                                impmc_doc_dt = jsonObject.getString("doc_dt");
                                impmc_shift = jsonObject.getString("shift");
                                impmc_mmcode = jsonObject.getString("mmcode");
                                impmc_mmname = jsonObject.getString("mmname");
                                impmc_wt = jsonObject.getString("wt");
                                impmc_fat = jsonObject.getString("fat");
                                impmc_snf = jsonObject.getString("snf");
                                impmc_clr = jsonObject.getString("clr");
                                impmc_rate = jsonObject.getString("rate");
                                impmc_amount = jsonObject.getString("amount");
                                impmc_bonus = jsonObject.getString("bonus");
                                impmc_bonamt = jsonObject.getString("bonusamt");
                                impmc_bontype = jsonObject.getString("bontype");
                                impmc_category = jsonObject.getString("category");
                                // Values are bound as arguments, not spliced into the SQL text, so
                                // quotes in names or remarks do not change the statement.
                                db.execSQL("insert into  milkcol (cattle,doc_dt,shift,mmcode,mmname,wt,fat,snf,clr,rate,amount,bonus,bonusamt,bontype,category) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{impmc_cattle, impmc_doc_dt, impmc_shift, impmc_mmcode, impmc_mmname, impmc_wt, impmc_fat, impmc_snf, impmc_clr, impmc_rate, impmc_amount, impmc_bonus, impmc_bonamt, impmc_bontype, impmc_category});
                                Log.d("zmystring", glovalcass.viewonly);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("insertdata", e.getMessage());
                        }

                    }
                    db.close();

                }
            }

            SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();

            sendPostReqAsyncTask.execute(getkeymail,getfromdate,gettodate,getmmcode);

        }

    /**
     * Same request flow as checkviewonly against the payment endpoint, replacing the local payment
     * table. Its completion is what triggers the PDF build.
     */
    public void checkviewonly_payment(){



            final String getkeymail =  glovalcass.keyemail;
            final String getfromdate =  _txtfromdt.getText().toString();
            final String gettodate =  _txttodt.getText().toString();
            final String getmmcode =  _txtmmcode.getText().toString();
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

                        HttpPost httpPost = new HttpPost(DataImportUrlCollection_1);
                        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                        HttpResponse httpResponse = httpClient.execute(httpPost);
                        httpResponse.getEntity();

                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));

                        // only the first line of the response is read
                        StringBuffer stringBuffer = new StringBuffer("");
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
                    openHelper=new DatabaseHelper(itemsale_bill.this);
                    db=openHelper.getWritableDatabase();
                    if (json_stringmilkcol != null) {


                        Log.d("mystring_col", json_stringmilkcol + LocalTime.now());


                        try {
                            JSONArray jsonArray = null;


                            jsonArray = new JSONObject(json_stringmilkcol).getJSONArray("server_response");
                            // Clears every payment row before inserting, with the same
                            // partial-import behaviour on a JSON error as the milkcol import.
                            db.execSQL("delete from payment");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(j);
                                impmc_doc_dt_payment = jsonObject.getString("doc_dt");
                                impmc_code = jsonObject.getString("code");
                                impmc_name = jsonObject.getString("name");
                                impmc_amount_payment = jsonObject.getString("amount");
                                impmc_remark = jsonObject.getString("remark");
                                impmc_drcr = jsonObject.getString("drcr");
                                impmc_category_payment = jsonObject.getString("category");

                                // The drcr value stored here drives the sign in the opening
                                // balance and the Dr/Cr split in the totals query.
                                db.execSQL("insert into  payment (doc_dt,code,name,amount,remark,drcr,category) values (?,?,?,?,?,?,? )", new Object[]{impmc_doc_dt_payment, impmc_code, impmc_name, impmc_amount_payment, impmc_remark, impmc_drcr, impmc_category_payment});
                                Log.d("zmystring", glovalcass.viewonly);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("insertdata", e.getMessage());
                        }

                    }
                    db.close();
                    // Setting the flag before calling createPDF makes that call skip the download
                    // branch and build the bill from the freshly imported tables. The milkcol
                    // download never sets it, so its completion starts no build.
                    downloaded = true;
                    createPDF();

                }
            }

            SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();

            sendPostReqAsyncTask.execute(getkeymail,getfromdate,gettodate,getmmcode);

        }


    /**
     * Looks up the same date fields as _txtfromdt and _txttodt, so text set by the pickers is what
     * register and the queries read.
     */
    private void findViewsById() {

        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        // TYPE_NULL suppresses the soft keyboard, so dates enter only through the picker dialogs
        // opened by onClick.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();

        toDateEtxt = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);

    }
    /**
     * Both dialogs start at today's date; each one writes its choice back through dateFormatter as
     * dd-MM-yyyy.
     */
    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The picker's month is zero-based like Calendar's, so it is passed straight
                // through without adjustment.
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
    /**
     * Dispatches by reference equality on the two date fields; clicks from any other view
     * registered here are ignored.
     */
    @Override
    public void onClick(View view) {
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if(view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }
    /**
     * Copies the trimmed inputs into the v_ fields used as query arguments, then reports empty
     * fields with a toast.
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
        // Replaces the db field with a writable connection; nothing else is done on success.
        db=openHelper.getWritableDatabase();



    }

    /**
     * Every check runs, so all empty fields get their error marker in one pass. Because inatialize
     * trims, a field holding only spaces counts as empty.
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

    public void inatialize() {
        v_fromdt = _txtfromdt.getText().toString().trim();
        v_todt = _txttodt.getText().toString().trim();
        v_mmcode = _txtmmcode.getText().toString().trim();
    }

    /**
     * Either starts the downloads and returns, or builds the bill from local tables, writes the
     * PDF, and opens it if the file exists.
     */
    public void createPDF()
    {


        // First pass in view-only mode: both downloads start and the method returns at once; the
        // payment callback re-enters with downloaded already true.
        if(glovalcass.viewonly.equals("Y") && !downloaded) {
            Log.d("pdf", "b");
            checkviewonly();

            checkviewonly_payment();
            return;
        }
        // Resetting here means the next Show click in view-only mode downloads afresh.
        downloaded = false;

        SQLiteOpenHelper openHelper=new DatabaseHelper(this);
        openHelper.getReadableDatabase();
        // A local helper and db shadow the fields for the rest of the method; this db is closed at
        // the end.
        SQLiteDatabase db=openHelper.getWritableDatabase();
        Cursor cursor=db.rawQuery("SELECT dairyname,mobile FROM dairymaster ", null);
        // Only the first dairymaster row is used. If the table is empty, the header fields keep
        // whatever values they had before.
        if(cursor != null && cursor.getCount() > 0) {

            cursor.moveToNext();
            mDairyName=cursor.getString(0);
            mDairyMobile =cursor.getString(1);

        }
        cursor.close();



        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/A_ItemSaleBill.pdf");

        // Deleting first means that when no rows match, no file is left behind, so the stale bill
        // is not shown again.
        pdfFile.delete();

        Document document = new Document();
        String pdfName = "A_ItemSaleBill.pdf";
        String pdfPath = Environment.getExternalStorageDirectory() + "/" + pdfName;


        String opeamt="0";

        // opening balance: sales plus D payments minus C payments before the from date
        cursor = db.rawQuery("SELECT sum(amount) as amount " +
                "  FROM (select sum(amount) as amount from itemsale"+
                " where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                " < datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) " +
                " and code = ? " +
                " and category = ? group by code " +
                " union all select sum(case drcr when 'D' then amount when 'C' then -amount end) as amount from payment where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                " < datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) " +
                " and code = ? " +
                " and category = ? group by code ) milkcol  " ,
                new String[]{v_fromdt, v_fromdt, v_fromdt, v_mmcode, mm_category,
                        v_fromdt, v_fromdt, v_fromdt, v_mmcode, mm_category});
        // If neither source has rows before the from date, the outer sum is NULL and opeamt stays
        // "0". For example, earlier sales of 500 with a D payment of 100 and a C payment of 300
        // give 500 + 100 - 300 = 300.
        if(cursor != null && cursor.getCount() > 0) {

            cursor.moveToNext();
            if ( !cursor.isNull(0)) {
                opeamt = cursor.getString(0);
            }else {
                opeamt="0";
            }
        }

        // closingbal stays 0.0 unless the totals query below returns a row.
        Double closingbal;
        closingbal = 0.0;
        cursor.close();

        // Each dd-MM-yyyy text is rebuilt as yyyy-MM-dd with substr so datetime can compare it
        // chronologically; sorting on yyyymmdd then id keeps entries in date order. Payment rows
        // are padded with an empty item name, zero rate and weight, and a fixed remark, and their
        // amounts appear unsigned.
        cursor=db.rawQuery("SELECT substr(doc_dt, 1, 2) || '-' || substr(doc_dt, 4, 2),code,name,itemname,rate,wt,amount,remark,id " +
                " FROM (select doc_dt,code,name,itemname,rate,wt,amount,remark,id from itemsale" +
                " where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between " +
                " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) " +
                " and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) " +
                " and code = ? " +
                " and category = ? " +
                " union all select doc_dt,code,name,'' as itemname,0 as rate,0 as wt,amount,'Payment/Advance' as remark,id  from payment " +
                " where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between " +
                " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) " +
                " and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) " +
                " and code = ? " +
                " and category = ? ) milkcol order by substr(doc_dt, 7, 4) || substr(doc_dt, 4, 2) || substr(doc_dt, 1, 2),id " ,
                new String[]{v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, v_mmcode, mm_category,
                        v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, v_mmcode, mm_category});
        // With no sale or payment rows in the range, no document is written, and because the file
        // was deleted above the viewer is not opened.
        if(cursor != null && cursor.getCount() > 0) {

            // The cursor is placed on the first row here, so the code and name in the header come
            // from that row, and the loop below starts with it.
            cursor.moveToNext();
            // Six relative column widths for the six header cells below; the Remark column is
            // widest.
            table = new PdfPTable(new float[]{20, 85, 25,20,30,100});
            table.setWidthPercentage(95);

        // The try-with-resources closes the output stream even when writing fails.
        try (FileOutputStream pdfOut = new FileOutputStream(pdfPath)) {
            PdfWriter.getInstance(document, pdfOut);
            document.setMargins(2, 2, 20, 20);

            document.open();

            Font myFont = new Font(Font.FontFamily.TIMES_ROMAN, 25, Font.BOLD, BaseColor.BLUE);
            Font myFont1 = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.NORMAL, BaseColor.BLACK);
            Paragraph paragraph = new Paragraph(mDairyName + "  " + mDairyMobile, myFont);
            paragraph.setAlignment(Element.ALIGN_CENTER);

            Paragraph paragraph1 = new Paragraph("Item Sale Bill ", myFont);


            Paragraph paragraph2 = new Paragraph("Period: "+_txtfromdt.getText().toString()+" - "+_txttodt.getText().toString(), myFont1);
            // Code and name are taken from the first listed row; every row shares the filtered
            // code, but the name is printed as stored on that row.
            Paragraph paragraph3 = new Paragraph("Code: "+cursor.getString(1)+" Name: "+cursor.getString(2), myFont1);


            paragraph1.setAlignment(Element.ALIGN_CENTER);
            paragraph2.setAlignment(Element.ALIGN_CENTER);
            paragraph3.setAlignment(Element.ALIGN_CENTER);


            document.add(paragraph);
            document.add(paragraph1);
            document.add(paragraph2);
            document.add(paragraph3);
            document.add(new Paragraph(" "));
            document.add(new Paragraph(" "));


            table.addCell("Date");
            table.addCell("Item Name");
            table.addCell("Weight");
            table.addCell("Rate");
            table.addCell("Amount");
            table.addCell("Remark");

            // Weight is read from column 5 and rate from column 4, so the PDF columns follow the
            // header order rather than the query's column order.
            while (cursor.isAfterLast() == false) {

                table.addCell(cursor.getString(0));
                table.addCell(cursor.getString(3));
                table.addCell(cursor.getString(5));
                table.addCell(cursor.getString(4));
                table.addCell(cursor.getString(6));
                table.addCell(cursor.getString(7));
                cursor.moveToNext();

            }
            // debit/credit totals within the period
            cursor.close();
            // Dr sums sale amounts plus D payments, Cr sums C payments, and CurrentBal is Dr minus
            // Cr. The empty-string fillers count as zero in the sums. An aggregate without GROUP
            // BY returns one row even when nothing matches.
            cursor=db.rawQuery("SELECT sum(dramt) as dramt,sum(wt) as wt,sum(Cramt) as cramt,sum(dramt) - sum(cramt) as CurrentBal FROM (select amount as DrAmt,wt,'' CrAmt from itemsale where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and code = ? and category = ? " +
                    "union all select '' as DrAmt,0 as wt,amount as CrAmt from payment where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and code = ? and category = ? and drcr = 'C' " +
                    "union all select amount as DrAmt,0 as wt,'' CrAmt  from payment where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and code = ? and category = ? and drcr = 'D' ) milkcol ",
                    new String[]{v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, v_mmcode, mm_category,
                            v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, v_mmcode, mm_category,
                            v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, v_mmcode, mm_category});
            if(cursor != null && cursor.getCount() > 0) {

                cursor.moveToNext();
                if (!opeamt.isEmpty()) {

                    // Closing balance is the opening balance plus the period's net. For example,
                    // an opening of 300 with Dr 800 and Cr 200 gives 300 + 600 = 900.
                    closingbal = Double.parseDouble(opeamt) + Double.parseDouble(cursor.getString(3));
                }
            }

            document.add(table);

            Font myFont2 = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.NORMAL, BaseColor.BLACK);

            // Dr and Cr are printed exactly as SQLite returns the sums, while ClBal is the Java
            // double computed above.
            Paragraph paragraph7 = new Paragraph("Ope Bal:"+opeamt+"     Dr:"+cursor.getString(0)+"     Cr:"+cursor.getString(2)+"     ClBal:"+closingbal, myFont2);
            paragraph7.setAlignment(Element.ALIGN_CENTER);

            document.add(paragraph7);


            Paragraph paragraph6 = new Paragraph("mDairyman Mobile App by Example Soft Co.0000000000, 0000000000", myFont2);
            paragraph6.setAlignment(Element.ALIGN_CENTER);
            document.add(paragraph6);
            // Closing the document flushes the PDF content to the stream before the try block
            // closes it.
            document.close();
        } catch (DocumentException e) {
            e.printStackTrace();
            // A document error removes the partly written file so it is not shown; an IOException
            // leaves whatever was written in place.
            pdfFile.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
        }
        cursor.close();
        db.close();

        // The viewer opens only when a file was written, which after the earlier delete means this
        // run produced it.
        if (pdfFile.exists()) {
            showPDF();
        }
    }



    private void showPDF() {
        File file = new File(Environment.getExternalStorageDirectory(), "A_ItemSaleBill.pdf");
        // The file is shared through FileProvider under the package-name authority, and the intent
        // grants the viewer read access to that URI only.
        Uri pdfUri = FileProvider.getUriForFile(this, "com.jalriza.sksharma.sqlitereglogin", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(pdfUri, "application/pdf");

        // Starts the viewer only when some installed app can handle application/pdf; otherwise the
        // bill is written but nothing opens.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
    @Override
    public void onBackPressed() {

        // Within 2000 ms of the stored back_pressed time the normal back action runs; otherwise
        // the reports menu is started and this screen finishes.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else {
            Intent slsude2;
            slsude2 = new Intent(this, MnuReports.class);
            startActivity(slsude2);

            finish();

        }
    }



}
