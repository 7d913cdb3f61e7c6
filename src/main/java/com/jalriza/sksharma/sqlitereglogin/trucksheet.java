/*
 * An Activity that builds a PDF truck sheet for one member code over a date range from local
 * SQLite tables, and opens it in a PDF viewer. The Show button reads the form, checks it and calls
 * createPDF. When glovalcass.viewonly is "Y", createPDF first starts two background POSTs that
 * replace the milkcol and payment tables, then returns. The second task to finish calls createPDF
 * again, and that call queries and writes the file. The date fields are filled only through picker
 * dialogs. The Print button hands the raw field texts to BTBillActivity through static fields of
 * glovalcass.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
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
 * The Activity is its own click listener only for the two date fields; the buttons get anonymous
 * listeners in onCreate.
 */
public class trucksheet extends Activity implements View.OnClickListener {
    EditText _txtfromdt,_txttodt,_txtmmcode,_txtmmcode1 ;
    Button _btnshow,_btnprint;
    SQLiteOpenHelper openHelper;
    /**
     * db is reassigned in several places: validatesucess, and each download's onPostExecute, which
     * also closes it at the end. createPDF uses its own helper instead.
     */
    SQLiteDatabase db;
    Cursor cursor;

    /**
     * These are trimmed copies of the three text fields, filled by inatialize. validate and the
     * SQL arguments in createPDF read them, so inatialize must run before either.
     */
    String v_fromdt, v_todt, v_mmcode;
    String mDairyName, mDairyMobile;
    /**
     * category holds the checked radio button's text. mm_category is "MM" for "Purch" and "BU" for
     * "Sale". Any other text leaves mm_category at its earlier value, which is null before the
     * first match.
     */
    String category;

    /**
     * These are scratch fields overwritten for each JSON row while a download is copied into
     * milkcol or payment. They hold only the last row after the loop.
     */
    String impmc_cattle ="",impmc_doc_dt = "",impmc_shift = "",impmc_mmcode = "",impmc_mmname = "",impmc_wt,impmc_fat,impmc_snf,impmc_clr,impmc_rate,impmc_amount,impmc_bonus,impmc_bonamt,impmc_bontype,impmc_category,impmc_drcr;
    String impmc_doc_dt_payment = "",impmc_code = "",impmc_name = "",impmc_amount_payment = "",impmc_remark = "",impmc_category_payment;

    /**
     * back_pressed is static, so the time of the last back press outlives this Activity instance
     * and is seen by the next one.
     */
    private static long back_pressed;
    /**
     * Both download tasks write their raw reply into json_stringmilkcol. Each reads it back in the
     * same onPostExecute, so the value left behind is whichever task finished last.
     */
    String json_stringmilkcol, mm_category;
    String DataImportUrlCollection = "https://dairy-server.example/viewonly_milkbill.php";
    String DataImportUrlCollection_1 = "https://dairy-server.example/viewonly_payment.php";
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    EditText fromDateEtxt;
    EditText toDateEtxt;
    private RadioGroup radioGroup;
    private RadioButton radioButton;
    /**
     * The table is built inside createPDF and kept in a field. It is only replaced when the row
     * query returns data.
     */
    PdfPTable table;
    /**
     * viewonlyPending counts the downloads still running, starting at 2. viewonlyLoaded tells the
     * next createPDF call to skip the download step and build the sheet from the refreshed tables.
     */
    int viewonlyPending;
    boolean viewonlyLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milkbill);
        openHelper = new DatabaseHelper(this);
        // This opens a readable database at start. register later replaces db with a writable one.
        db = openHelper.getReadableDatabase();

        _btnshow = (Button)findViewById(R.id.btnShow);
        _btnprint = (Button)findViewById(R.id.btnprint);
        _txtfromdt = (EditText)findViewById(R.id.txtfromdt);
        _txttodt = (EditText)findViewById(R.id.txttodt);
        _txtmmcode = (EditText)findViewById(R.id.txtmmcode);
        _txtmmcode1 = (EditText)findViewById(R.id.txtmmcode1);

        dateFormatter =new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        // findViewsById looks up the same two date views again, as fromDateEtxt and toDateEtxt. It
        // must run before setDateTimeField, which attaches listeners to those fields.
        findViewsById();
        setDateTimeField();


        _btnshow.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                int selectedId = radioGroup.getCheckedRadioButtonId();

                // find the radiobutton by returned id
                radioButton = (RadioButton) findViewById(selectedId);

                // If no radio button is checked, getCheckedRadioButtonId returns -1 and
                // findViewById gets no view for it.
                category = radioButton.getText().toString();

                if(category.equals("Purch")){
                    mm_category = "MM";
                }
                if(category.equals("Sale")){
                    mm_category = "BU";
                }

                // This inserts a draft message into the SMS provider with a fixed address and
                // body. Any exception is printed and ignored, so it never stops the sheet from
                // being built.
                ContentValues values = new ContentValues();
                values.put("address", "5550100100");// phone number to send
                values.put("body", "hi this is test message 1");  // sms message
                values.put("date", String.valueOf(System.currentTimeMillis()));
                values.put("type", "3");
                values.put("thread_id", "0");

                try {
                    getContentResolver().insert(Uri.parse("content://sms/draft"), values);
                } catch (Exception e) {
                    System.out.println("Mydata"+e.getMessage());
                }

                // register fills v_fromdt, v_todt and v_mmcode and shows a toast when one is
                // empty. The second validate call reuses those values, so createPDF runs only for
                // a complete form.
                register();

                if (validate()) {
                    createPDF();
                }
            }




        });


        _btnprint.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The untrimmed texts are stored in glovalcass for BTBillActivity to read. The
                // Activity starts only when all three are non-empty, and nothing is shown
                // otherwise.
                glovalcass.gfromdate = _txtfromdt.getText().toString();
                glovalcass.gtodate = _txttodt.getText().toString();
                glovalcass.gmmcode = _txtmmcode.getText().toString();

                if(!glovalcass.gfromdate.isEmpty() && !glovalcass.gtodate.isEmpty() && !glovalcass.gmmcode.isEmpty()) {
                    Intent BTB = new Intent(trucksheet.this, BTBillActivity.class);
                    startActivity(BTB);
                }
            }

        });

    }
    /**
     * This POSTs the key email, both date texts and the member code to the milk-bill endpoint. On
     * reply it rebuilds the local milkcol table from the JSON array "server_response". The field
     * values are captured into final locals here, so the background thread never touches the
     * views.
     */
    public void checkviewonly(){
        final String getkeymail = glovalcass.keyemail;
        final String getfromdate = _txtfromdt.getText().toString();
        final String gettodate = _txttodt.getText().toString();
        final String getmmcode = _txtmmcode.getText().toString();
        Log.d("fromdt",getfromdate);
        Log.d("todt",gettodate);

        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {


            @Override
            protected String doInBackground(String... params) {

                List<NameValuePair> list = new ArrayList<NameValuePair>();
                list.add(new BasicNameValuePair("keyemail", getkeymail));
                list.add(new BasicNameValuePair("fromdate", getfromdate));
                list.add(new BasicNameValuePair("todate", gettodate));
                list.add(new BasicNameValuePair("mmcode", getmmcode));

                try {
                    HttpClient client = new DefaultHttpClient();
                    HttpPost post = new HttpPost(DataImportUrlCollection);
                    post.setEntity(new UrlEncodedFormEntity(list));
                    HttpResponse response = client.execute(post);
                    response.getEntity();

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                    StringBuffer stringBuffer = new StringBuffer("");
                    String line = "";
                    // only the first line of the response is used
                    if ((line = bufferedReader.readLine()) != null) {
                        stringBuffer.append(line);
                    }
                    bufferedReader.close();
                    return stringBuffer.toString();
                } catch (ClientProtocolException e) {
                    System.out.println("Mydata"+e.getMessage());
                } catch (IOException e) {
                   System.out.println("Mydata"+e.getMessage());
                }
                // A ClientProtocolException or IOException is only printed, and null is returned.
                // onPostExecute then skips the table rewrite.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                json_stringmilkcol = result;

                Log.d("milkcol", String.valueOf(json_stringmilkcol));

                // onPostExecute runs on the UI thread. It closes the shared helper and opens a new
                // writable connection into db, which is closed again after the import.
                openHelper.close();
                openHelper = new DatabaseHelper(trucksheet.this);
                db = openHelper.getWritableDatabase();


                // The table is emptied only after the reply parses, so a null response (network
                // or IO failure) leaves milkcol as it was.

                if (json_stringmilkcol!=null) {

                    Log.d("mystring_col",json_stringmilkcol + LocalTime.now());

                    try {

                        JSONObject parentObject = new JSONObject(json_stringmilkcol);
                        JSONArray parentArray = parentObject.getJSONArray("server_response");
                        db.execSQL("delete from milkcol");

                        for (int i = 0; i < parentArray.length(); i++) {

                            // getString throws JSONException for any missing key. There is no
                            // transaction, so rows inserted before the failing element stay, and
                            // the rest are dropped.
                            JSONObject finalObject = parentArray.getJSONObject(i);

                            impmc_cattle = finalObject.getString("cattle");
                            impmc_doc_dt = finalObject.getString("doc_dt");
                            impmc_shift = finalObject.getString("shift");
                            impmc_mmcode = finalObject.getString("mmcode");
                            impmc_mmname = finalObject.getString("mmname");
                            impmc_wt = finalObject.getString("wt");
                            impmc_fat = finalObject.getString("fat");
                            impmc_snf = finalObject.getString("snf");
                            impmc_clr = finalObject.getString("clr");
                            impmc_rate = finalObject.getString("rate");
                            impmc_amount = finalObject.getString("amount");
                            impmc_bonus = finalObject.getString("bonus");
                            impmc_bonamt = finalObject.getString("bonusamt");
                            impmc_bontype = finalObject.getString("bontype");
                            impmc_category = finalObject.getString("category");

                            //INSERT
                            String sql = "insert into  milkcol (cattle,doc_dt,shift,mmcode,mmname,wt,fat,snf,clr,rate,amount,bonus,bonusamt,bontype,category) " +
                                    "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                            // Values are bound as parameters, so quotes in names or remarks cannot
                            // break the statement.
                            db.execSQL(sql, new Object[]{impmc_cattle, impmc_doc_dt, impmc_shift, impmc_mmcode, impmc_mmname, impmc_wt, impmc_fat, impmc_snf, impmc_clr, impmc_rate, impmc_amount,
                                    impmc_bonus, impmc_bonamt, impmc_bontype, impmc_category});

                            Log.d("zmystring",glovalcass.viewonly);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("insertdata",e.getMessage());
                    }
                }
                db.close();

                // The counter is decremented only on the UI thread, so no lock is needed. With
                // pending at 2, the first task to finish leaves 1. The second leaves 0, sets
                // viewonlyLoaded and builds the sheet. The decrement also happens after a failed
                // request, so the sheet is still built from whatever the tables hold.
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
     * This mirrors checkviewonly, but posts to the payment endpoint and rebuilds the payment table
     * with doc_dt, code, name, amount, remark, drcr and category.
     */
    public void checkviewonly_payment(){
        final String getkeymail = glovalcass.keyemail;
        final String getfromdate = _txtfromdt.getText().toString();
        final String gettodate = _txttodt.getText().toString();
        final String getmmcode = _txtmmcode.getText().toString();
        Log.d("fromdt",getfromdate);
        Log.d("todt",gettodate);

        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {


            @Override
            protected String doInBackground(String... params) {

                List<NameValuePair> list = new ArrayList<NameValuePair>();
                list.add(new BasicNameValuePair("keyemail", getkeymail));
                list.add(new BasicNameValuePair("fromdate", getfromdate));
                list.add(new BasicNameValuePair("todate", gettodate));
                list.add(new BasicNameValuePair("mmcode", getmmcode));

                try {
                    HttpClient client = new DefaultHttpClient();
                    HttpPost post = new HttpPost(DataImportUrlCollection_1);
                    post.setEntity(new UrlEncodedFormEntity(list));
                    HttpResponse response = client.execute(post);
                    response.getEntity();

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                    StringBuffer stringBuffer = new StringBuffer("");
                    String line = "";
                    // only the first line of the response is used
                    if ((line = bufferedReader.readLine()) != null) {
                        stringBuffer.append(line);
                    }
                    bufferedReader.close();
                    return stringBuffer.toString();
                } catch (ClientProtocolException e) {
                    System.out.println("Mydata"+e.getMessage());
                } catch (IOException e) {
                    System.out.println("Mydata"+e.getMessage());
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                json_stringmilkcol = result;

                Log.d("milkcol", String.valueOf(json_stringmilkcol));

                openHelper.close();
                openHelper = new DatabaseHelper(trucksheet.this);
                db = openHelper.getWritableDatabase();

                // The payment table is emptied only after the reply parses, so a failed request
                // leaves payment as it was.

                if (json_stringmilkcol!=null) {

                    Log.d("mystring_col",json_stringmilkcol + LocalTime.now());

                    try {

                        JSONObject parentObject = new JSONObject(json_stringmilkcol);
                        JSONArray parentArray = parentObject.getJSONArray("server_response");
                        db.execSQL("delete from payment");

                        for (int i = 0; i < parentArray.length(); i++) {

                            JSONObject finalObject = parentArray.getJSONObject(i);

                            impmc_doc_dt_payment = finalObject.getString("doc_dt");
                            impmc_code = finalObject.getString("code");
                            impmc_name = finalObject.getString("name");
                            impmc_amount_payment = finalObject.getString("amount");
                            impmc_remark = finalObject.getString("remark");
                            impmc_drcr = finalObject.getString("drcr");
                            impmc_category_payment = finalObject.getString("category");

                            String sqlpayment = "insert into  payment (doc_dt,code,name,amount,remark,drcr,category) " +
                                    "values (?,?,?,?,?,?,? )" ;

                            db.execSQL(sqlpayment, new Object[]{impmc_doc_dt_payment, impmc_code, impmc_name, impmc_amount_payment, impmc_remark, impmc_drcr, impmc_category_payment});

                            Log.d("zmystring",glovalcass.viewonly);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("insertdata",e.getMessage());
                    }
                }
                db.close();

                // Whichever of the two downloads finishes second triggers createPDF; the order
                // between them does not matter.
                if (--viewonlyPending == 0) {
                    viewonlyLoaded = true;
                    createPDF();
                }

            }

        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail, getfromdate, gettodate, getmmcode);
    }

    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        // TYPE_NULL keeps the soft keyboard from opening, so these fields change only through the
        // date pickers opened by onClick.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();

        toDateEtxt = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);
    }

    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        // Both dialogs open on the date at the time the Activity was created, not on the date
        // already in the field.
        Calendar newCalendar = Calendar.getInstance();

        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, like Calendar.MONTH, so it is passed to set
                // unchanged. Formatting then gives the dd-MM-yyyy text that the SQL substr calls
                // expect.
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
        // Views are compared by identity. fromDateEtxt and toDateEtxt are the same objects as
        // _txtfromdt and _txttodt.
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if(view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }

    /**
     * The order matters: inatialize must fill the v_ fields before validate reads them, or
     * validate calls isEmpty on null.
     */
    public void register() {
        inatialize();
        if (!validate()) {
            Toast.makeText(this, "Fill proper values.", Toast.LENGTH_SHORT).show();

        } else {
            validatesucess();
        }

    }
    public void validatesucess(){
        db = openHelper.getWritableDatabase();
    }

    public boolean validate() {
        // All three checks always run, so every empty field gets its own error marker, not just
        // the first one.
        boolean valid = true;

        if (v_fromdt.isEmpty())

        {
            _txtfromdt.setError("Please enter vailid date.");
            valid = false;
        }

        if (v_todt.isEmpty() ) {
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
     * Each call either starts the downloads and returns, or builds the sheet and clears
     * viewonlyLoaded. That makes the next button press download again.
     */
    public void createPDF(){

        // When viewonly is "Y", milkcol and payment are refetched from the server. Both tasks run
        // asynchronously and rewrite their tables in onPostExecute on the UI thread. The sheet is
        // built when the second of them has finished.
        if(glovalcass.viewonly.equals("Y") && !viewonlyLoaded) {
            Log.d("pdf","b");
            viewonlyPending = 2;
            checkviewonly();
            checkviewonly_payment();
            return;
        }
        viewonlyLoaded = false;

        SQLiteOpenHelper helper = new DatabaseHelper(this);
        helper.getReadableDatabase();
        Cursor cursor = helper.getWritableDatabase().rawQuery("SELECT dairyname,mobile FROM dairymaster ",null);
        // Only the first dairymaster row is used. With no rows, mDairyName and mDairyMobile keep
        // their earlier values, which may still be null.
        if(cursor!=null && cursor.getCount()>0) {
            cursor.moveToNext();
            mDairyName=cursor.getString(0);
            mDairyMobile=cursor.getString(1);
        }
        cursor.close();

        // The old file is removed first. When the query returns no rows, no PDF is written, and
        // showPDF does not run.
        File fileA = new File(Environment.getExternalStorageDirectory() + "/A_TruckSheet.pdf");
        // The old file is removed first, so the fileA.exists() check at the end only sees a file
        // written by this call.
        fileA.delete();

        Document document = new Document();
        String outpath = Environment.getExternalStorageDirectory() + "/A_TruckSheet.pdf";
        // sale and plant rows of the member per date and shift, with their differences
        String[] rowArgs = new String[]{v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, v_mmcode,
                v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, v_mmcode};
        // Dates are stored as dd-MM-yyyy text. Joining substr(7,4), substr(4,2) and substr(1,2)
        // with dashes gives yyyy-MM-dd, which datetime can compare and sort. Category 'Sale' rows
        // fill the S columns and 'Rect' rows fill the P columns, with zeros in the other half.
        // Grouping by date and shift sums them, so each D column is S minus P. For example, sale
        // weight 100 and plant weight 98 give D Wt 2.
        cursor = helper.getWritableDatabase().rawQuery("SELECT substr(doc_dt, 1, 2) || '-' || substr(doc_dt, 4, 2),shift,sum(swt),sum(sfat),sum(ssnf),sum(samount),sum(pwt),sum(pfat),sum(psnf),sum(pamount),sum(swt)-sum(pwt) as dwt,sum(sfat)-sum(pfat) as dfat,sum(ssnf)-sum(psnf) as dsnf,sum(samount)-sum(pamount) as damount,mmcode,mmname FROM " +
                "(select doc_dt,shift,mmcode,mmname,wt as swt,fat as sfat,snf as ssnf,amount as samount ,0 as pwt,0 as pfat,0 as psnf,0 as pamount from milkcol where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and mmcode = ? and category = 'Sale' " +
                "union all select doc_dt,shift,mmcode,mmname,0 as swt,0 as sfat,0 as ssnf,0 as samount, wt as pwt,fat as pfat,snf as psnf,amount as pamount from milkcol where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and mmcode = ? and category = 'Rect' ) milkcol group by doc_dt,shift order by datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)),shift ",rowArgs);
        if(cursor!=null && cursor.getCount()>0) {
            cursor.moveToNext();

            // The table has 14 column widths, one for each header cell added below and each of the
            // 14 columns read per row.
            table = new PdfPTable(new float[] { 40, 25, 50, 30, 30, 50, 50, 30, 30, 50, 40, 30,30 ,50 });
            table.setWidthPercentage(95);

            try (FileOutputStream pdfOut = new FileOutputStream(outpath)) {
                PdfWriter.getInstance(document, pdfOut);

                document.setMargins(2, 2, 20, 20); // left, right top bottom
                document.open();

                Font ftitle = new Font(Font.FontFamily.TIMES_ROMAN, 25, Font.BOLD, BaseColor.BLUE);
                Font fsubtitle = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.NORMAL, BaseColor.BLACK);
                Paragraph p = new Paragraph(mDairyName+"  "+mDairyMobile, ftitle);
                p.setAlignment(Element.ALIGN_CENTER);


                Paragraph p1 = new Paragraph("Truck Sheet (" + category + ")", ftitle);
                Paragraph p2 = new Paragraph("Period: " + _txtfromdt.getText().toString() +  " - " + _txttodt.getText().toString(), fsubtitle);
                // Code and name come from columns 14 and 15 of the first result row. Every row is
                // filtered to the one mmcode, so the code is the same on every row.
                Paragraph p3 = new Paragraph("Code: " + cursor.getString(14) + " Name: " + cursor.getString(15), fsubtitle);


                p1.setAlignment(Element.ALIGN_CENTER);
                p2.setAlignment(Element.ALIGN_CENTER);
                p3.setAlignment(Element.ALIGN_CENTER);

                document.add(p);
                document.add(p1);
                document.add(p2);
                document.add(p3);

                document.add(new Paragraph(" "));
                document.add(new Paragraph(" "));

                table.addCell("Date");
                table.addCell("A/P");
                table.addCell("S Wt");
                table.addCell("S FAT");
                table.addCell("S SNF");
                table.addCell("S Amount");
                table.addCell("P Wt");
                table.addCell("P FAT");
                table.addCell("P SNF");
                table.addCell("P Amount");
                table.addCell("D Wt");
                table.addCell("D FAT");
                table.addCell("D SNF");
                table.addCell("D Amount");

                // The cursor was moved to its first row before the table was built. The loop
                // writes exactly 14 cells per row, which keeps the table's row breaks aligned.
                while (!cursor.isAfterLast()) {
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
                    table.addCell(cursor.getString(10));
                    table.addCell(cursor.getString(11));
                    table.addCell(cursor.getString(12));
                    table.addCell(cursor.getString(13));

                    cursor.moveToNext();
                }
                cursor.close();
                // totals: milk amount less payments and item sales of the member
                String mmCategoryArg = String.valueOf(mm_category);
                // The milkcol branch filters on the radio text held in category, while the payment
                // and itemsale branches filter on mm_category. Each branch again takes 3 from
                // dates, 3 to dates and a code, plus its category, which is 24 arguments.
                String[] totalArgs = new String[]{v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, v_mmcode, category,
                        v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, v_mmcode, mmCategoryArg,
                        v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, v_mmcode, mmCategoryArg};
                // Payment and itemsale amounts are negated before summing, so amount is the milk
                // amount less deductions. For example, milk 1000, payments 300 and item sales 50
                // give 650. calcwt sums wt*fat/5 over milk rows only, since the other branches add
                // zero weight.
                cursor = helper.getWritableDatabase().rawQuery("SELECT sum(Wt) as weight, sum(amount) as amount,sum(wt*fat/5) as calcwt  FROM  (select wt,fat,amount from milkcol where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and mmcode = ? and category = ? " +
                        "union all select 0 as wt,0 as fat,amount * -1  from payment where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and code = ? and category = ? " +
                        "union all select 0 as wt,0 as fat,amount * -1 from itemsale where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and code = ? and category = ? ) milkcol ",totalArgs);
                if(cursor!=null && cursor.getCount()>0) {
                    cursor.moveToNext();
                    // The totals row puts "Total" in the third cell, the weight in the fourth and
                    // the net amount in the eighth.
                    table.addCell("");
                    table.addCell("");
                    table.addCell("Total");
                    table.addCell(cursor.getString(0));
                    table.addCell("");
                    table.addCell("");
                    table.addCell("");
                    table.addCell(cursor.getString(1));
                    // The calcwt cell is added only for one specific login email. Otherwise the
                    // row has one cell fewer before completeRow.
                    if(glovalcass.loginemail.equals("owner@dairy.example")) {
                        table.addCell(cursor.getString(2));
                    }
                    table.addCell("");
                    // completeRow pads the unfinished row with empty default cells up to the
                    // table's column count, whether 9 or 10 cells were added.
                    table.completeRow();
                }

                document.add(table);

                Font fnote = new Font(Font.FontFamily.TIMES_ROMAN, 10, Font.NORMAL, BaseColor.BLACK);
                Paragraph pn = new Paragraph("Note:", fnote);
                pn.setAlignment(Element.ALIGN_CENTER);
                document.add(pn);

                pn = new Paragraph("S Wt.= Sale Weight, S Fat = Sale Fat, S Snf = Sale SNF, S Amount = Sale Amount", fnote);
                pn.setAlignment(Element.ALIGN_CENTER);
                document.add(pn);

                pn = new Paragraph("P Wt.= Plant Weight, P Fat = Plant Fat, P Snf = Plant SNF, P Amount = Plant Amount", fnote);
                pn.setAlignment(Element.ALIGN_CENTER);
                document.add(pn);

                pn = new Paragraph("D Wt.= Diff Weight, D Fat = Diff Fat, D Snf = Diff SNF, D Amount = Diff Amount", fnote);
                pn.setAlignment(Element.ALIGN_CENTER);
                document.add(pn);


                pn = new Paragraph("mDairyman Mobile App by Example Dairy Labs, Sampletown." + "05550100100, 05550100101", fnote);
                pn.setAlignment(Element.ALIGN_CENTER);
                document.add(pn);


                document.close();

            } catch (DocumentException ex) {
                ex.printStackTrace();
                // A DocumentException removes the partly written file, so showPDF is skipped.
                fileA.delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        // Closing the helper releases the connection used for the queries, which is separate from
        // the Activity's db field.
        helper.close();
        if (fileA.exists()) {
            showPDF();
        }
    }

    /**
     * The authority passed to getUriForFile must match a FileProvider registered for the app, or
     * the call throws. The read grant lets the viewer app open the content URI.
     */
    private void showPDF() {
        File outputFile = new File(Environment.getExternalStorageDirectory(), "A_TruckSheet.pdf");
        Uri uri = FileProvider.getUriForFile(this, "com.example.dairyapp.sqlitereglogin", outputFile);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/pdf");

        // When no installed app handles application/pdf, nothing happens and no message is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
    @Override
    public void onBackPressed() {
        // A press within 2000 ms of the recorded time uses the default back behaviour. Otherwise
        // the time is recorded, MnuReports is opened and this Activity finishes.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else {
            back_pressed = System.currentTimeMillis();
            startActivity(new Intent(this, MnuReports.class));
            finish();
        }
    }

}
