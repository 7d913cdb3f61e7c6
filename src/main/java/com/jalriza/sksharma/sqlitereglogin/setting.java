/*
 * Settings screen for the SQLite table CowBufSnfStd. On start it loads the first row into about
 * thirty text fields. The save button empties the table and inserts the current field values as
 * one new row. It then copies many of them into static fields of glovalcass and posts a subset to
 * a remote endpoint on a background task. The import button posts the stored key email, reads a
 * btpname from the JSON reply and writes it into the table and the read-only BTP field, while the
 * two billing-cycle fields open date pickers instead of a keyboard.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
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
 * Activity that also acts as the click listener for the two billing-cycle date fields; the two
 * buttons use their own anonymous listeners instead.
 */
public class setting extends AppCompatActivity implements View.OnClickListener {

    Button _btnsave,_btnimport;
    EditText _txtstdcowsnf,_txtstdbufsnf,_txtbufdedper,_txtdedper,_txtbuffminfat;

    /**
     * Widgets bound in onCreate; each one is read from a CowBufSnfStd column by position when the
     * screen loads and written to a column by name when it is saved.
     */
    EditText _txtBTPName,_txtSnfManual,_txtSnfAdd,_txtFatMulti,_txtonlyfat,_txtsenderid,_txtsenderpwd,_txtsendername;
    EditText _txtslipformatno,_txtsnful,_txtmmcodeauto,_txtsnfdecimal,_txtsamplemanual,_txtbillcy1,_txtbillcy2;
    EditText _txtdefaultsnf,_txtbalyn,_txtmcccode,_txtcentercode,_txtcodeseries,_txtshowslab,_txtshowpartycode,_txtsnfformulatype;

    //String
    String v_CowStdSnf,v_bufStdSnf,v_dedper,v_buffminfat,v_btpname,v_bufdeduper,v_snfmanual,v_snfadd,v_fatmulti,v_onlyfat;

    //Database
    SQLiteDatabase db;
    /**
     * Holds the query result only during onCreate, where it is closed after the fields are filled.
     */
    Cursor cursor;
    /**
     * The helper and db are replaced several times (import, delete, save) by closing the helper
     * and opening a new writable one, so db must be fetched again from the current helper before
     * each use.
     */
    SQLiteOpenHelper openHelper;

    //static
    private static long back_pressed;

    //Import
    String json_stringbtpname;
     /**
      * Last btpname taken from the import reply; with several entries it ends as the final one.
      */
     String imp_btpname;

    //Upload
    String DataParseUrl = "https://dairyserver.example/setting.php";

    // url to import the BTP name
    String DataImportUrlBTPName = "https://dairyserver.example/btpimport.php";

    //Date
    EditText fromDateEtxt, toDateEtxt;
    /**
     * Both dialogs are built once in setDateTimeField and shown from onClick.
     */
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * Pattern dd-MM-yyyy with Locale.US keeps the digits ASCII whatever the device locale; it
     * formats the dates written into the billing-cycle fields.
     */
    private SimpleDateFormat dateFormatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Opened for reading only; every writing path reopens a writable database first.
        openHelper=new DatabaseHelper(this);
        db=openHelper.getReadableDatabase();

        _btnsave=(Button)findViewById(R.id.btnsave);
        _btnimport=(Button)findViewById(R.id.btnimport);
        _txtstdcowsnf=(EditText)findViewById(R.id.txtstdcowsnf);
        _txtstdbufsnf=(EditText)findViewById(R.id.txtstdbufsnf);
        _txtdedper=(EditText)findViewById(R.id.txtdedper);
        _txtbuffminfat=(EditText)findViewById(R.id.txtBufMinFat);
        _txtBTPName=(EditText)findViewById(R.id.txtbtpname);
        _txtbufdedper=(EditText)findViewById(R.id.txtbdp);
        _txtSnfManual=(EditText)findViewById(R.id.txtsnfmanual);
        _txtSnfAdd=(EditText)findViewById(R.id.txtsnfadd);
        _txtFatMulti=(EditText)findViewById(R.id.txtfatmulti);
        _txtonlyfat=(EditText)findViewById(R.id.txtonlyfat);
        _txtsenderid=(EditText)findViewById(R.id.txtsenderid);
        _txtsenderpwd=(EditText)findViewById(R.id.txtsenderpwd);
        _txtsendername=(EditText)findViewById(R.id.txtsendername);
        _txtslipformatno=(EditText)findViewById(R.id.txtslipformatno);
        _txtsnful=(EditText)findViewById(R.id.txtsnful);
        _txtmmcodeauto=(EditText)findViewById(R.id.txtmmcodeauto);
        _txtsnfdecimal=(EditText)findViewById(R.id.txtsnfdecimal);
        _txtSnfManual=(EditText)findViewById(R.id.txtsnfmanual);
        _txtsamplemanual=(EditText)findViewById(R.id.txtsamplemanual);
        _txtbillcy1=(EditText)findViewById(R.id.txtbillcy1);
        _txtbillcy2=(EditText)findViewById(R.id.txtbillcy2);
        _txtdefaultsnf=(EditText)findViewById(R.id.txtdefaultsnf);
        _txtbalyn=(EditText)findViewById(R.id.txtbalyn);
        _txtmcccode=(EditText)findViewById(R.id.txtmcccode);
        _txtcentercode=(EditText)findViewById(R.id.txtcentercode);
        _txtcodeseries=(EditText)findViewById(R.id.txtcodeseries);
        _txtshowslab=(EditText)findViewById(R.id.txtshowslab);
        _txtshowpartycode=(EditText)findViewById(R.id.txtshowpartycode);
        _txtsnfformulatype=(EditText)findViewById(R.id.txtsnfformulatype);


        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        // Must run before setDateTimeField, which registers listeners on the two views looked up
        // here; txtbillcy1 and txtbillcy2 are the same views held in _txtbillcy1 and _txtbillcy2.
        findViewsById();
        setDateTimeField();

        // Disabled so the BTP name changes only through the import reply or the stored row.
        _txtBTPName.setEnabled(false);

        // Requested after findViewsById asked focus for the first billing field, so this later
        // request is the one that takes effect.
        _txtstdcowsnf.requestFocus();

        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Only the first row is read; the save path empties the table before inserting, so after a
        // save there is a single row.
        cursor= db.rawQuery("SELECT * FROM CowBufSnfStd",null);

        if(cursor!=null) {
            if (cursor.getCount() > 0) {
                // Moves from before-first to row 0; without it getString would throw.
                cursor.moveToNext();

                // Columns are read by index starting at 1, so column 0 is not shown; the mapping
                // depends on the table's column order in DatabaseHelper, and index 15 feeds the
                // slip format field while 14 feeds the SNF upper field.
                _txtstdcowsnf.setText(cursor.getString(1));
                _txtstdbufsnf.setText(cursor.getString(2));
                _txtdedper.setText(cursor.getString(3));
                _txtbuffminfat.setText(cursor.getString(4));
                _txtBTPName.setText(cursor.getString(5));
                _txtbufdedper.setText(cursor.getString(6));
                _txtSnfManual.setText(cursor.getString(7));
                _txtSnfAdd.setText(cursor.getString(8));
                _txtFatMulti.setText(cursor.getString(9));
                _txtonlyfat.setText(cursor.getString(10));
                _txtsenderid.setText(cursor.getString(11));
                _txtsenderpwd.setText(cursor.getString(12));
                _txtsendername.setText(cursor.getString(13));
                _txtslipformatno.setText(cursor.getString(15));
                _txtsnful.setText(cursor.getString(14));
                _txtmmcodeauto.setText(cursor.getString(16));
                _txtsnfdecimal.setText(cursor.getString(17));
                _txtsamplemanual.setText(cursor.getString(18));
                _txtdefaultsnf.setText(cursor.getString(19));
                _txtbillcy1.setText(cursor.getString(20));
                _txtbillcy2.setText(cursor.getString(21));
                _txtbalyn.setText(cursor.getString(22));
                _txtmcccode.setText(cursor.getString(23));
                _txtcentercode.setText(cursor.getString(24));
                _txtcodeseries.setText(cursor.getString(25));
                _txtshowslab.setText(cursor.getString(26));
                _txtshowpartycode.setText(cursor.getString(27));
                _txtsnfformulatype.setText(cursor.getString(28));


            }else{
                // With no row, every field is blanked and the user is told to enter values; saving
                // then creates the first row.
                _txtstdcowsnf.setText("");
                _txtstdbufsnf.setText("");
                _txtdedper.setText("");
                _txtbuffminfat.setText("");
                _txtBTPName.setText("");
                _txtSnfManual.setText("");
                _txtSnfAdd.setText("");
                _txtFatMulti.setText("");
                _txtbufdedper.setText("");
                _txtonlyfat.setText("");
                _txtsenderid.setText("");
                _txtsenderpwd.setText("");
                _txtsendername.setText("");
                _txtslipformatno.setText("");
                _txtsnful.setText("");
                _txtmmcodeauto.setText("");
                _txtsnfdecimal.setText("");
                _txtsamplemanual.setText("");
                _txtdefaultsnf.setText("");
                _txtbillcy1.setText("");
                _txtbillcy2.setText("");
                _txtbalyn.setText("");
                _txtmcccode.setText("");
                _txtcodeseries.setText("");
                _txtcentercode.setText("");
                _txtshowslab.setText("");
                _txtshowpartycode.setText("");
                _txtsnfformulatype.setText("");

                Toast.makeText(getApplicationContext(), "No data found.Create new.",Toast.LENGTH_LONG).show();
            }
            // The fields keep their text after the cursor is closed.
            cursor.close();
        }

        // The save path runs on the UI thread, including all its database writes.
        _btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the table, then register reads the fields and inserts; validatesucess
                // also deletes again just before its insert.
                deleteUser();
                register();
            }
        });


        _btnimport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs on a background task; the field and the table change later, in
                // onPostExecute.
                ImportSetting();
            }
        });




    }

    /**
     * Starts an asynchronous POST of the key email and hands the first line of the reply to
     * parsedata_setting on the UI thread.
     */
    public void ImportSetting()
    {
        // Read once here and captured, so a later change to glovalcass.keyemail does not affect a
        // request already started.
        final String getkeymail = glovalcass.keyemail;

        // Declared locally so it can read getkeymail and write this activity's json_stringbtpname.
        @SuppressLint("StaticFieldLeak") class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                // The form body has a single field, keyemail, URL-encoded by UrlEncodedFormEntity.
                List nameValuePair = new ArrayList();
                nameValuePair.add(new BasicNameValuePair("keyemail", getkeymail));


                HttpClient httpClient = new DefaultHttpClient();
                try {
                    HttpPost httpPost = new HttpPost(DataImportUrlBTPName);

                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
                    HttpResponse response = httpClient.execute(httpPost);

                    response.getEntity();

                    // try-with-resources closes the reader, and with it the response stream,
                    // before the finally block shuts the connection manager down.
                    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()))) {
                        StringBuffer stringBuffer = new StringBuffer("");
                        String line = "";
                        // only the first line of the response is used
                        while ((line = bufferedReader.readLine()) != null) {
                            stringBuffer.append(line);
                            // Stops after one line, so a JSON reply spread over several lines is
                            // cut short and then fails to parse in parsedata_setting.
                            break;
                        }
                        return stringBuffer.toString();
                    }


                } catch (ClientProtocolException cpe) {
                    System.out.println("Mydata" + cpe.getMessage());
                } catch (IOException ioe) {
                    System.out.println("Mydata" + ioe.getMessage());
                } finally {
                    // Runs on success and on both caught errors, releasing the connection.
                    httpClient.getConnectionManager().shutdown();
                }
                // Null marks a failed request; parsedata_setting then skips parsing because of its
                // null check.
                return null;


            }

            @Override
            protected void onPostExecute(String result) {
                // onPostExecute runs on the UI thread, so storing the reply and calling
                // parsedata_setting here keeps the widget update on that thread.
                json_stringbtpname = result;
                Log.d("dairymaster", String.valueOf(json_stringbtpname));
                Log.d("dairymasteresult", String.valueOf(result));
                parsedata_setting();
            }
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        try {
            // The argument is passed to execute, but doInBackground reads the captured getkeymail
            // instead.
            sendPostReqAsyncTask.execute(getkeymail);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Expects a reply shaped like {"server_response":[{"btpname":"..."}]}; for each array entry it
     * writes btpname into every row of CowBufSnfStd and into the BTP field.
     */
    public void parsedata_setting(){

        // Closes the read-only helper and reopens it writable so the update below can run.
        openHelper.close();
        openHelper=new DatabaseHelper(this);
        db=openHelper.getWritableDatabase();

        // Null means the request failed, so nothing is changed.
        if (json_stringbtpname != null) {

            Log.d("mystring_1000", json_stringbtpname);
            try {
                JSONObject jsonObject = new JSONObject(json_stringbtpname);
                JSONArray jsonArray = jsonObject.getJSONArray("server_response");
                // An empty array changes nothing; with entries "A" then "B", both the table and
                // the field end with "B".
                for (int index = 0; index < jsonArray.length(); index++) {
                    Log.d("mystring_10002", json_stringbtpname);


                    JSONObject obj = jsonArray.getJSONObject(index);


                    imp_btpname = obj.getString("btpname");


                    // No WHERE clause, so every row is updated; if the table is still empty
                    // nothing is stored and only the field shows the name until a save inserts it.
                    db.execSQL("update  CowBufSnfStd set btpname = ? ", new Object[]{imp_btpname});

                    _txtBTPName.setText(imp_btpname);
                }

            } catch (JSONException e) {
                // A missing key or malformed reply stops the loop at that point; entries already
                // processed stay written.
                e.printStackTrace();
                Log.d("insertdata", e.getMessage());
            }



        }

    }

    /**
     * TYPE_NULL keeps the soft keyboard from opening, so a tap reaches onClick and the date picker
     * instead.
     */
    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtbillcy1);
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();

        toDateEtxt = (EditText) findViewById(R.id.txtbillcy2);
        toDateEtxt.setInputType(InputType.TYPE_NULL);

    }

    /**
     * Registers this activity as the click listener for both date fields and builds one picker for
     * each.
     */
    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        // Both pickers start at the date on which the screen was created.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based like Calendar.MONTH, so the third month arrives as 2
                // and prints as 03 under the MM pattern; the time of day stays at now, but the
                // pattern drops it.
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
        // Compares view identity against the two fields looked up in findViewsById; other views
        // are ignored.
        if (view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if (view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }

    /**
     * inatialize must run first, because validate dereferences the v_ strings it fills.
     */
    public void register() {
        inatialize();
        if (!validate()) {
            Toast.makeText(this, "Creation failed.", Toast.LENGTH_SHORT).show();
        } else {
            validatesucess();
        }
    }


    /**
     * Writes the settings row, copies values to glovalcass, starts the upload and leaves the
     * screen, all from the UI thread.
     */
    public void validatesucess(){

        db=openHelper.getWritableDatabase();

        _txtstdcowsnf.getText().toString();
        _txtstdbufsnf.getText().toString();
        _txtdedper.getText().toString();
        _txtbufdedper.getText().toString();
        _txtbuffminfat.getText().toString();
        _txtBTPName.getText().toString();
        _txtSnfManual.getText().toString();
        _txtSnfAdd.getText().toString();
        _txtFatMulti.getText().toString();
        _txtonlyfat.getText().toString();


        // Reopens the helper, then deletes all rows (the whereClause "1" matches every row) so the
        // insert below leaves exactly one.
        openHelper.close();
        openHelper=new DatabaseHelper(this);
        db=openHelper.getWritableDatabase();
        db.delete("CowBufSnfStd","1",null);

        // Values are bound in the order of the column list, so the list and the array must stay
        // aligned: 28 columns, 28 placeholders, 28 values.
        db.execSQL("insert into  CowBufSnfStd (CowSnfStd,BufSnfStd,Deduper,BuffMinFat,BTPNAME,BDP,SNFManual, SNFAdd,FatMulti,EnterOnlyFatInCol,senderid,senderpwd,sendername,slipformatno,snful,mmcodeauto,snfdecimal,samplemanual,defaultsnf,billcyclefrom,billcycleto,balyn,mcccode,centercode,codeseries,showslabinadvancerate,showpartycodeinadvancerate,snfformulatype) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? )",
                new Object[]{
                _txtstdcowsnf.getText().toString().trim(),
                _txtstdbufsnf.getText().toString().trim(),
                _txtdedper.getText().toString().trim(),
                _txtbuffminfat.getText().toString().trim(),
                _txtBTPName.getText().toString().trim(),
                _txtbufdedper.getText().toString().trim(),
                _txtSnfManual.getText().toString().trim(),
                _txtSnfAdd.getText().toString().trim(),
                _txtFatMulti.getText().toString().trim(),
                _txtonlyfat.getText().toString().trim(),
                _txtsenderid.getText().toString().trim(),
                _txtsenderpwd.getText().toString().trim(),
                _txtsendername.getText().toString().trim(),
                _txtslipformatno.getText().toString().trim(),_txtsnful.getText().toString().trim(),_txtmmcodeauto.getText().toString().trim(),_txtsnfdecimal.getText().toString().trim(),
                _txtsamplemanual.getText().toString().trim(),
                _txtdefaultsnf.getText().toString().trim(),_txtbillcy1.getText().toString().trim(),_txtbillcy2.getText().toString().trim(),
                _txtbalyn.getText().toString().trim(), _txtmcccode.getText().toString().trim(),
                _txtcentercode.getText().toString().trim(), _txtcodeseries.getText().toString().trim(),
                _txtshowslab.getText().toString().trim(), _txtshowpartycode.getText().toString().trim(),
                _txtsnfformulatype.getText().toString().trim() });


        // Copies these values into glovalcass static fields; only some of the saved fields are
        // copied here.
        glovalcass.ColType=_txtonlyfat.getText().toString().trim();
        glovalcass.senderid=_txtsenderid.getText().toString().trim();
        glovalcass.senderpwd=_txtsenderpwd.getText().toString().trim();
        glovalcass.sendername=_txtsendername.getText().toString().trim();
        glovalcass.gSlipformatno=_txtslipformatno.getText().toString().trim();
        glovalcass.gmmcodeauto=_txtmmcodeauto.getText().toString().trim();
        glovalcass.gSnfUL=_txtsnful.getText().toString().trim();
        glovalcass.gSampleManual=_txtsamplemanual.getText().toString().trim();
        glovalcass.gDefaultSnf=_txtdefaultsnf.getText().toString().trim();
        glovalcass.gBillcyfrom=_txtbillcy1.getText().toString().trim();
        glovalcass.gBillcyto=_txtbillcy2.getText().toString().trim();
        glovalcass.gBalyn=_txtbalyn.getText().toString().trim();
        glovalcass.gMccCode=_txtmcccode.getText().toString().trim();
        glovalcass.gCenterCode=_txtcentercode.getText().toString().trim();
        glovalcass.gCodeSeries=_txtcodeseries.getText().toString().trim();
        glovalcass.gShowSlabInAdvanceRate=_txtshowslab.getText().toString().trim();
        glovalcass.gShowPartyCodeInAdvanceRate=_txtshowpartycode.getText().toString().trim();
        glovalcass.gSnfFormulaType=_txtsnfformulatype.getText().toString().trim();

        // Uploads a subset of the saved values, leaving out cow and buffalo standard SNF, both
        // deduction percents, default SNF, the billing cycle, balyn and the show flags; the SNF
        // add field goes out under the key fatadd.
        SendDataToServer(glovalcass.keyemail, _txtbuffminfat.getText().toString().trim(),_txtBTPName.getText().toString().trim(),
                _txtSnfManual.getText().toString().trim(),
                _txtSnfAdd.getText().toString().trim(),
                _txtFatMulti.getText().toString().trim(),
                _txtonlyfat.getText().toString().trim(),
                _txtsenderid.getText().toString().trim(),
                _txtsenderpwd.getText().toString().trim(),
                _txtsendername.getText().toString().trim(),
                _txtslipformatno.getText().toString().trim(),
                _txtsnful.getText().toString().trim(),
                _txtmmcodeauto.getText().toString().trim(),
                _txtsnfdecimal.getText().toString().trim(),
                _txtsamplemanual.getText().toString().trim(),
                _txtmcccode.getText().toString().trim(),
                _txtcentercode.getText().toString().trim(),
                _txtcodeseries.getText().toString().trim()
                        );

        // Shown as soon as the local insert is done; the upload result arrives later, and only a
        // failure shows its own toast.
        Toast.makeText(getApplicationContext(),"Created successfully.",Toast.LENGTH_LONG).show();

        // gActivityName must be non-null here, since equals is called on it.
        if(glovalcass.gActivityName.equals("basic")) {
            startActivity(new Intent(this, MnuBasic.class));
            finish();
        }else{
            startActivity(new Intent(this, mainmenu.class));
            finish();
        }

    }


    /**
     * Sends the eighteen values as URL-encoded form fields to DataParseUrl on a background task;
     * the parameters are final so the local task class can capture them.
     */
    public void SendDataToServer(final String getkeyemail, final String getbuffminfat,final String getbtpname,final String getsnfmannual,final String getfatadd,final String getfatmulti,
                                 final String getonlyfat, final String getsenderid,final String getsenderpwd,final String getsendername,final String getslipformatno,
                                 final String getsnful,final String getmmcodeauto,final String getsnfdecimal,final String getsamplemanual,final String getmcccode,final String getcentercode
            ,final String getcodeseries) {

        @SuppressLint("StaticFieldLeak") class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                // Built from the captured parameters; the params array passed to execute is not
                // read.
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("keyemail", getkeyemail));
                nameValuePair.add(new BasicNameValuePair("buffminfat", getbuffminfat));
                nameValuePair.add(new BasicNameValuePair("btpname", getbtpname));
                nameValuePair.add(new BasicNameValuePair("snfmannual", getsnfmannual));
                nameValuePair.add(new BasicNameValuePair("fatadd", getfatadd));
                nameValuePair.add(new BasicNameValuePair("fatmulti", getfatmulti));
                nameValuePair.add(new BasicNameValuePair("onlyfat", getonlyfat));
                nameValuePair.add(new BasicNameValuePair("senderid", getsenderid));
                nameValuePair.add(new BasicNameValuePair("senderpwd", getsenderpwd));
                nameValuePair.add(new BasicNameValuePair("sendername", getsendername));
                nameValuePair.add(new BasicNameValuePair("slipformatno", getslipformatno));
                nameValuePair.add(new BasicNameValuePair("snful", getsnful));
                nameValuePair.add(new BasicNameValuePair("mmcodeauto", getmmcodeauto));
                nameValuePair.add(new BasicNameValuePair("snfdecimal", getsnfdecimal));
                nameValuePair.add(new BasicNameValuePair("samplemanual", getsamplemanual));
                nameValuePair.add(new BasicNameValuePair("mcccode", getmcccode));
                nameValuePair.add(new BasicNameValuePair("centercode", getcentercode));
                nameValuePair.add(new BasicNameValuePair("codeseries", getcodeseries));
                HttpClient httpClient = new DefaultHttpClient();
                try {
                    Log.d("dsetting", "2");
                    HttpPost httpPost = new HttpPost(DataParseUrl);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
                    HttpResponse response = httpClient.execute(httpPost);
                    System.out.println("dsetting:" + response.toString());
                    response.getEntity();
                    // Any completed HTTP exchange counts as success, since the response status is
                    // not checked.
                    return "ok";
                } catch (ClientProtocolException cpe) {
                    System.out.println("Mydata" + cpe.getMessage());
                } catch (IOException ioe) {
                    System.out.println("Mydata" + ioe.getMessage());
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Null comes from the caught protocol or I/O errors; a success shows nothing more
                // because validatesucess already announced it.
                if (s == null) {
                    Toast.makeText(getApplicationContext(), "Upload to server failed.", Toast.LENGTH_LONG).show();
                }
            }
        }

        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeyemail, getbuffminfat,getbtpname,getsnfmannual,getfatadd,getfatmulti,getonlyfat,getsenderid,getsenderpwd,
                getsendername,getslipformatno,getsnful,getmmcodeauto,getsnfdecimal,getsamplemanual,getmcccode,
                getcentercode,getcodeseries);
    }

/**
 * Precondition: inatialize has run, otherwise the v_ fields are null and the isEmpty calls throw;
 * register uses the returned v_valid to choose between the failure toast and validatesucess.
 */
public boolean validate(){

        boolean v_valid=true;

        v_CowStdSnf.isEmpty();
        v_bufStdSnf.isEmpty();
        v_dedper.isEmpty();


        return v_valid;
    }

    /**
     * Snapshots the trimmed text of the fields into the v_ strings read by validate.
     */
    public void inatialize(){
        v_CowStdSnf=_txtstdcowsnf.getText().toString().trim();
        v_bufStdSnf=_txtstdbufsnf.getText().toString().trim();
        v_dedper=_txtdedper.getText().toString().trim();
        v_buffminfat=_txtbuffminfat.getText().toString().trim();
        v_btpname=_txtBTPName.getText().toString().trim();
        v_bufdeduper=_txtbufdedper.getText().toString().trim();
        v_snfmanual=_txtSnfManual.getText().toString().trim();
        v_snfadd=_txtSnfAdd.getText().toString().trim();
        v_fatmulti=_txtFatMulti.getText().toString().trim();
        v_onlyfat=_txtFatMulti.getText().toString().trim();
    }

    /**
     * Hides the soft keyboard when the view with id txtsnf loses focus; it acts only on views it
     * is attached to as a focus listener.
     */
    private class MyFocusChangeListener implements View.OnFocusChangeListener {

        public void onFocusChange(View v, boolean hasFocus) {

            if(v.getId() == R.id.txtsnf && !hasFocus) {

                InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);

            }
        }
    }


    /**
     * Reopens a writable helper and removes every row of CowBufSnfStd, since the whereClause "1"
     * is true for all rows.
     */
    public void deleteUser(){
        openHelper.close();
        openHelper=new DatabaseHelper(this);
        db=openHelper.getWritableDatabase();

        db.delete("CowBufSnfStd","1",null);
    }

    /**
     * back_pressed is static, so it survives across instances of this screen; a press within 2000
     * ms of the last recorded one uses the default back behaviour, e.g. a press at 1500 ms after
     * one at 0 passes because 0 + 2000 > 1500.
     */
    @Override
    public void onBackPressed() {
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        }else
        {

            // Otherwise the screen returns to a menu chosen the same way as after saving, and
            // records the press time for the next check.
            if(glovalcass.gActivityName.equals("basic")) {
                startActivity(new Intent(this, MnuBasic.class));
                finish();
            }else{
                startActivity(new Intent(this, mainmenu.class));
                finish();
            }
            back_pressed = System.currentTimeMillis();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
