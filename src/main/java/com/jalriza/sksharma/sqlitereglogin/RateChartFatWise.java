/*
 * Records fat-wise milk rates for a cattle type, effective date and category. Each rate is stored
 * in the local ratemaster SQLite table and also posted to a remote endpoint. The save button reads
 * the checked category radio button, then register copies and trims the fields, validate rejects
 * empty ones, and validatesucess replaces any matching local row. validatesucess then starts a
 * background POST and advances the fat field by 0.1, so rates can be keyed one step at a time. The
 * effective-date field takes no typing; it is filled through a date picker that the activity's own
 * click handler opens.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

public class RateChartFatWise extends Activity implements View.OnClickListener{

    /**
     * openHelper is created in onCreate. db is fetched from it again before writes, and insertdata
     * relies on db having been assigned by an earlier call.
     */
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;

    Button _btnsave;
    EditText _txtcattle,_txtwef,_txtfat,_txtrate,_txtsnf;
    private RadioGroup radioGroup;
    private RadioButton radioButton;
    /**
     * The vl fields hold trimmed copies of the inputs made by inatialize and are read by validate.
     * category holds the label of the checked radio button.
     */
    String vlcattle,vlwef,vlfat,vlrate,vlsnf,category;

    /**
     * Sent as the delflag form field and set to "i" just before each send.
     */
    String delflag="";

    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;

    EditText fromDateEtxt;

    /**
     * Compared with the current time in onBackPressed; being static, it is shared by every
     * instance of this activity.
     */
    private static long back_pressed;

    /**
     * Form-encoded POST target used by SendDataToServer.
     */
    String DataParseUrl = "https://ratesync.example/ratemasterfat_v1.php";

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratechartfatwise);

        openHelper=new DatabaseHelper(this);
        // Produces the dd-MM-yyyy text that is stored locally and sent as wef.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // findViewsById must run before setDateTimeField, which registers a listener on the
        // fromDateEtxt that this call assigns.
        findViewsById();
        setDateTimeField();

        _btnsave=(Button)findViewById(R.id.btnsave);
        _txtcattle=(EditText)findViewById(R.id.txtcattle);
        _txtwef=(EditText)findViewById(R.id.txtwef);
        _txtfat=(EditText)findViewById(R.id.txtfat);
        _txtrate=(EditText)findViewById(R.id.txtrate);

        // Cattle text is upper-cased as typed, so delete's exact match on cattle sees the same
        // spelling on each save.
        _txtcattle.setFilters(new InputFilter[] { new InputFilter.AllCaps() });

        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

         _btnsave.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){

                db=openHelper.getWritableDatabase();

                int selectedId = radioGroup.getCheckedRadioButtonId();

                radioButton = (RadioButton) findViewById(selectedId);

                // The label text of the checked button becomes the category stored locally and
                // sent to the server.
                category =radioButton.getText().toString();

                register();

            }
         });
    }

    private void findViewsById() {

        fromDateEtxt = (EditText) findViewById(R.id.txtwef);
        // TYPE_NULL suppresses the soft keyboard, so the date can only come from the picker.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();

    }

    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        // The dialog is built once, starting at the current date, and is shown again on each click
        // of the date field.
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, as Calendar.set expects, so it is passed through
                // unchanged.
                newDate.set(year, monthOfYear, dayOfMonth);
                fromDateEtxt.setText(dateFormatter.format(newDate.getTime()));

            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onClick(View view) {
        // The activity acts as click listener only for the date field; the save button has its own
        // anonymous listener.
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        }
    }

    public void register()
    {
        // inatialize must run first so that validate checks the current text rather than values
        // from a previous save.
        inatialize();
        if(!validate())
        {
            Toast.makeText(this,"Rate creation failed",Toast.LENGTH_SHORT).show();
        }
        else
        {
            mmduplicate();
        }
    }

    public void mmduplicate()
    {
            validatesucess();
    }

    public void validatesucess(){

        db=openHelper.getWritableDatabase();

        String scattle=_txtcattle.getText().toString();
        String swef=_txtwef.getText().toString();
        String sfat=_txtfat.getText().toString();
        String srate=_txtrate.getText().toString();


        // Deleting any row with the same cattle, date, fat and category and a zero SNF before
        // inserting makes saving act as a replace. Re-entering a fat value therefore updates its
        // rate instead of adding a second row.
        delete(scattle,swef,sfat,category);

        insertdata(scattle,swef,sfat,srate,category);

        delflag="i";

        // The server receives trimmed values, and the send runs asynchronously. The success toast
        // below appears before the request finishes, and a failure is reported later by
        // onPostExecute.
        SendDataToServer(glovalcass.keyemail,_txtcattle.getText().toString().trim(),_txtwef.getText().toString().trim(),_txtfat.getText().toString().trim(),_txtrate.getText().toString().trim(),category,delflag);

        Toast.makeText(getApplicationContext(), "Rate created successfully.", Toast.LENGTH_LONG).show();

        // Advance the fat value by 0.1 for the next entry
        Double nextFat = Double.valueOf(sfat)+0.1;

        // Example: fat "3.5" gives 3.6, which formats as "3.60" with exactly two decimals. The US
        // locale keeps a period as the decimal separator whatever the device locale is. The rate
        // field is then cleared for the next entry.
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);

        String nextFatText = nf.format(nextFat);

        _txtfat.setText(nextFatText);
        _txtrate.setText("");
    }

    public void SendDataToServer(final String getkeymail, final String getcattle, final String getwef, final String getfat, final String getrate, final String getcategory, final String getdelflag){
        System.out.println("mydata3");
        // The task reads the captured final parameters rather than the values passed to execute.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                String keymail=getkeymail;
                String cattle=getcattle;
                String wef=getwef;
                String fromfat=getfat;
                // This screen handles fat only, so the to-fat, SNF range and SNF rate fields are
                // always sent as "0".
                String tofat="0";
                String fromsnf="0";
                String tosnf="0";
                String fatkgrate=getrate;
                String snfkgrate="0";
                String category=getcategory;
                String idel=getdelflag;

                Date dt = Calendar.getInstance().getTime();
                SimpleDateFormat dateformatrequired=new SimpleDateFormat("yyyy-MM-dd");
                String dateformat= dateformatrequired.format(dt);
                System.out.println("dateformat"+dateformat);

                System.out.println("mydata2");
                List<NameValuePair> namevalue=new ArrayList<>();
                namevalue.add(new BasicNameValuePair("keyemail",keymail));
                namevalue.add(new BasicNameValuePair("cattle",cattle));
                namevalue.add(new BasicNameValuePair("wef",wef));
                namevalue.add(new BasicNameValuePair("fromfat",fromfat));
                namevalue.add(new BasicNameValuePair("tofat",tofat));
                namevalue.add(new BasicNameValuePair("fromsnf",fromsnf));
                namevalue.add(new BasicNameValuePair("tosnf",tosnf));
                namevalue.add(new BasicNameValuePair("fatkgrate",fatkgrate));
                namevalue.add(new BasicNameValuePair("snfkgrate",snfkgrate));
                namevalue.add(new BasicNameValuePair("category",category));
                namevalue.add(new BasicNameValuePair("delflag",idel));

                HttpClient httpClient = new DefaultHttpClient();
                try {
                    HttpPost httpPost = new HttpPost(DataParseUrl);
                    // The pairs are encoded as an application/x-www-form-urlencoded request body.
                    httpPost.setEntity(new UrlEncodedFormEntity(namevalue));

                    HttpResponse httpResponse = httpClient.execute(httpPost);

                    if (httpResponse.getEntity() != null) {
                        // Consuming the entity reads off the response body before the connection
                        // manager is shut down.
                        httpResponse.getEntity().consumeContent();
                    }
                    System.out.println("Mydata1" + httpResponse.toString());
                    // A status of 400 or above counts as failure. Success returns null, so any
                    // non-null result means the send failed.
                    if (httpResponse.getStatusLine().getStatusCode() >= 400) {
                        return "failed";
                    }

                } catch (ClientProtocolException e) {

                    System.out.println("Mydata"+e.getMessage());
                    return "failed";
                } catch (IOException ep) {

                    System.out.println("Mydata"+ep.getMessage());
                    return "failed";
                } finally {
                    // Runs on every path, including the early returns, so each request closes its
                    // own client's connections.
                    httpClient.getConnectionManager().shutdown();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // onPostExecute runs on the UI thread, so the toast can be shown directly here.
                if (result != null) {
                    Toast.makeText(getApplicationContext(), "Rate could not be sent to the server.", Toast.LENGTH_LONG).show();
                }
            }
        }

        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail,getcattle,getwef,getfat,getrate,getcategory,getdelflag);
    }

    public void delete(String cattle,String wef,String fat,String category){

        db=openHelper.getWritableDatabase();
        // The fromsnf = 0 condition limits deletion to fat-only rows such as those written by
        // insertdata, leaving rows with an SNF value untouched.
        db.delete("ratemaster", "cattle=? and wef=? and fromfat=?"+ " and category=? and fromsnf = 0 ", new String[]{cattle,wef,fat,category});
    }

    public void insertdata(String scattle,String swef,String sfat,String srate,String category)
    {
        // These keys differ in case from the column names used in delete; SQLite column names are
        // case-insensitive, so both address the same columns.
        ContentValues c=new ContentValues();
        c.put("Cattle",scattle);
        c.put("WEF",swef);
        c.put("FromFat",sfat);
        c.put("FromSnf","0");
        c.put("FatKgRate",srate);
        c.put("category",category);

        // Uses the db assigned earlier by validatesucess and delete.
        db.insert("ratemaster", null, c);
    }

    public boolean validate(){
        // All four checks run rather than stopping at the first failure, so every empty field
        // shows its error marker at once.
        boolean valid = true;

        if (vlcattle.isEmpty() ) {
            _txtcattle.setError("Please enter cattle.");
            valid = false;
        }
        if (vlwef.isEmpty() ) {
            _txtwef.setError("Please enter effective date.");
            valid = false;
        }
        if (vlfat.isEmpty() ){
            _txtfat.setError("Please enter from fat.");
            valid = false;
        }
        if (vlrate.isEmpty()){
            _txtrate.setError("Please enter rate.");
            valid = false;
        }

        return valid;
    }

    public void inatialize(){

        vlcattle=_txtcattle.getText().toString().trim();
        vlwef=_txtwef.getText().toString().trim();
        vlfat=_txtfat.getText().toString().trim();
        vlrate=_txtrate.getText().toString().trim();
    }

    @Override
    public void onBackPressed() {
        // A back press within 2000 ms after the back_pressed time performs the default back
        // action. Otherwise the activity opens MnuMasterAccounts and finishes this screen.
        if (back_pressed + 2000 > System.currentTimeMillis())
            super.onBackPressed();
        else{
            startActivity(new Intent(this, MnuMasterAccounts.class));
            finish();
        }

    }
}
