/*
 * Lets a user enter milk rate chart rows keyed by cattle, effective date, fat, SNF and category.
 * Each row is saved to the local ratemaster table and posted to a server. A save reads the checked
 * category and checks that the five fields are non-empty. It then deletes any row with the same
 * key, inserts the new one and starts a background post whose failure only shows a toast. After
 * each save the form steps SNF up by 0.1 until it passes the maximum, then resets SNF to the
 * minimum and steps fat up by 0.1, so successive saves walk a fat-by-SNF grid where only the rate
 * is typed each time.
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
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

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

public class RateChart extends Activity implements View.OnClickListener{

    /**
     * Millisecond timestamp compared with the clock in onBackPressed; being static, it is shared
     * by every instance of this activity.
     */
    private static long back_pressed;
    EditText _txtcattle, _txtwef, _txtfat, _txtsnf, _txtrate, _txtmaxsnf, _txtminsnf;
    /**
     * Trimmed copies of the form fields, filled by inatialize and read by validate; they hold old
     * values until inatialize runs again.
     */
    String vlcattle, vlwef, vlfat, vlsnf, vlrate;
    Button _btnsave;
    private RadioGroup radioGroup;
    private RadioButton radioButton;
    SQLiteDatabase db;
    SQLiteOpenHelper openHelper;
    String category;
    AdView mAdView;
    /**
     * Action flag sent with every post; validatesucess sets it to "i" just before posting.
     */
    String delflag="";
    EditText fromDateEtxt;

    private DatePickerDialog fromDatePickerDialog;

    /**
     * Locale.US keeps the digits of the formatted effective date in ASCII whatever the device
     * locale is.
     */
    private SimpleDateFormat dateFormatter;


    /**
     * Endpoint that SendDataToServer posts each saved rate to as URL-encoded form fields.
     */
    String DataParseUrl = "https://dairyapp.example/ratemasterfatsnf_v1.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratechart);
        // This helper is replaced in validatesucess on every save, and db is always opened from
        // whichever helper is current.
        openHelper =new DatabaseHelper(this);
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // findViewsById must run before setDateTimeField, because the latter attaches a listener
        // to fromDateEtxt, which findViewsById assigns.
        findViewsById();
        setDateTimeField();

        // Look up the AdView as a resource and load a request.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        _btnsave = (Button) findViewById(R.id.btnsave);
        _txtcattle = (EditText) findViewById(R.id.txtcattle);
        _txtwef = (EditText) findViewById(R.id.txtwef);
        _txtfat = (EditText) findViewById(R.id.txtfat);
        _txtsnf = (EditText) findViewById(R.id.txtsnf);
        _txtrate = (EditText) findViewById(R.id.txtrate);
        _txtmaxsnf=(EditText) findViewById(R.id.txtmaxsnf);
        _txtminsnf=(EditText) findViewById(R.id.txtminsnf);
        // AllCaps upper-cases cattle as it is typed, so the same cattle entered in either case
        // gives the same key for delete.
        _txtcattle.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        _btnsave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            db =openHelper.getWritableDatabase();
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // The category is the label text of the checked radio button, read before register
                // so that delete, insert and the post all use the same value.
                radioButton = (RadioButton) findViewById(selectedId);
                category=radioButton.getText().toString();
                register();
                    }
        });
        //Set Video Button
        TextView textView = (TextView) findViewById(R.id.intro);
        textView.setClickable(true);
        // Without LinkMovementMethod the anchor built by Html.fromHtml would render but not
        // respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        String text = "<a href='https://youtu.be/wYiNVQBNWMo'> वीडियो चलाएं </a>";
        textView.setText(Html.fromHtml(text));
        //Video Button Close
    }

    private void findViewsById() {
        // This is the same view as _txtwef, so a picked date becomes the effective date that
        // inatialize and validatesucess read.
        fromDateEtxt = (EditText) findViewById(R.id.txtwef);
        // TYPE_NULL keeps the soft keyboard closed, so the date can only be set through the picker
        // opened in onClick.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();
    }

    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        // The picker starts at the date on which the activity was created, not the date on which
        // it is shown.
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based like Calendar.MONTH, so it passes straight to set; the
                // time of day is dropped by the dd-MM-yyyy formatter.
                newDate.set(year, monthOfYear, dayOfMonth);
                fromDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onClick(View v) {
        // Only the date field uses this listener; the save button has its own anonymous listener.
        if(v == fromDateEtxt) {
            fromDatePickerDialog.show();
        }
    }


    /**
     * Reads the form, then either shows a failure toast alongside the per-field errors or saves;
     * nothing is written while any field is empty.
     */
    public void register() {
        inatialize();
        if (!validate()) {
            Toast.makeText(this,"Rate creation failed", Toast.LENGTH_SHORT).show();

        }
        else{
        mmduplicate();
        }
    }
/**
 * Only forwards to validatesucess; replacing an existing row is done by delete before insert, not
 * here.
 */
public void mmduplicate(){
    validatesucess();

}

    public void validatesucess(){
        // Closing and rebuilding the helper gives db a fresh writable handle for this save.
        openHelper.close();
        openHelper =new DatabaseHelper(this);
        db =openHelper.getWritableDatabase();
        String cattle =_txtcattle.getText().toString();
        String wef =_txtwef.getText().toString();
        String fat =_txtfat.getText().toString();
        String snf =_txtsnf.getText().toString();
        String rate =_txtrate.getText().toString();

        // Deleting the matching key before inserting makes a save act as a replace: saving the
        // same cattle, date, fat, SNF and category twice leaves one row with the latest rate.
        delete(cattle,wef,fat,snf,category);
        insertdata(cattle,wef,fat,snf,rate,category);
                delflag="i";
                // The post sends trimmed text while the local row uses the untrimmed strings
                // above; the success toast below appears as soon as the post starts, before its
                // outcome is known.
                SendDataToServer(glovalcass.keyemail,_txtcattle.getText().toString().trim(),_txtwef.getText().toString().trim(),_txtfat.getText().toString().trim(),_txtsnf.getText().toString().trim(),_txtrate.getText().toString().trim(),category,delflag);
            Toast.makeText(getApplicationContext(), "Rate created successfully.", Toast.LENGTH_LONG).show();

                    // An empty minimum SNF takes the SNF just saved, so the first saved SNF
                    // becomes the reset point for later rows.
                    if (_txtminsnf.getText().toString().equals("")) {
                        _txtminsnf.setText(_txtsnf.getText().toString());
                    }
                    if (_txtmaxsnf.getText().toString().equals("")) {

                        _txtmaxsnf.setText("10");
                    }

                        // Fat and SNF must parse as decimals here, because validate only checks
                        // for empty text; otherwise Double.valueOf throws NumberFormatException.
                        Double s = Double.valueOf(snf.toString());
                        s = s + .1;
                        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
                        // Two fraction digits make 8.5 + 0.1 show as 8.60, hiding the binary
                        // rounding of the addition.
                        format.setMinimumFractionDigits(2);
                        format.setMaximumFractionDigits(2);
                        String convert = format.format(s);
                            // The test uses the SNF just saved, not the stepped value: with max
                            // 10, saving 9.90 sets 10.00, then saving 10.00 fails 10 < 10, so SNF
                            // resets to the minimum and fat rises, e.g. from 3.5 to 3.6.
                            if (Double.valueOf(_txtsnf.getText().toString()) < Double.valueOf(_txtmaxsnf.getText().toString()) )
                            {
                                _txtsnf.setText(convert);
                            } else {
                                _txtsnf.setText(_txtminsnf.getText().toString());

                                    Double f = Double.valueOf(_txtfat.getText().toString());
                                    f = f + .1;
                                    NumberFormat format1 = NumberFormat.getNumberInstance(Locale.US);
                                    // Fat keeps exactly one decimal, so 3.5 + 0.1 shows as 3.6.
                                    format1.setMinimumFractionDigits(1);
                                    format1.setMaximumFractionDigits(1);
                                    String convert1 = format1.format(f);

                                _txtfat.setText(convert1);

                            }

                // Clearing only the rate leaves the key fields set for the next grid cell.
                _txtrate.setText("");

    }


    /**
     * Removes every ratemaster row matching all five values; the last parameter carries the
     * category.
     */
    public void delete(String cat, String wef, String fat, String snf, String rte) {
        db = openHelper.getWritableDatabase();

        db.delete("ratemaster", "cattle=? and wef=? and fromfat=? and fromsnf=? and category=? ",
                new String[]{cat, wef, fat, snf, rte});

    }


    ////////////////////////////Send data to server/////////////////////////


    public void SendDataToServer(final String getkeymail,final String getcattle,final String getwef,final String getfat,final String getsnf,final String getrate,final String getcategory,final String getdelflag)
    {
        System.out.println("mydata3");
        // A local AsyncTask keeps the network call off the main thread; it reads the final method
        // parameters directly and ignores its own params array.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                Date date_ = Calendar.getInstance().getTime();
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
                String date = dateformat.format(date_);

                System.out.println("dateformat"+date);
                System.out.println("mydata2");


                List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                params1.add(new BasicNameValuePair("keyemail",getkeymail));
                params1.add(new BasicNameValuePair("cattle",getcattle));
                params1.add(new BasicNameValuePair("wef",getwef));
                params1.add(new BasicNameValuePair("fromfat",getfat));
                // tofat, tosnf and snfkgrate are always sent as "0", since this screen supplies
                // only a starting fat and SNF with a fat-kg rate.
                params1.add(new BasicNameValuePair("tofat","0"));
                params1.add(new BasicNameValuePair("fromsnf",getsnf));
                params1.add(new BasicNameValuePair("tosnf","0"));
                params1.add(new BasicNameValuePair("fatkgrate",getrate));
                params1.add(new BasicNameValuePair("snfkgrate","0"));
                params1.add(new BasicNameValuePair("category",getcategory));
                params1.add(new BasicNameValuePair("delflag",getdelflag));
                // The local row is already saved, so a failed post is printed and reported with a
                // toast.
                HttpClient httpClient = new DefaultHttpClient();
                try{
                    HttpPost httppost = new HttpPost(DataParseUrl);
                    httppost.setEntity(new UrlEncodedFormEntity(params1));
                    HttpResponse response = httpClient.execute(httppost);
                    response.getEntity();
                    System.out.println("Mydata1"+response.toString());
                    // Any HTTP status of 400 or more counts as failure; lower statuses fall
                    // through to return null, which means success.
                    if (response.getStatusLine().getStatusCode() >= 400) {
                        return "failed";
                    }
                }
                catch (ClientProtocolException e)
                {
                    System.out.println("Mydata"+e.getMessage());
                    return "failed";
                }
                catch(IOException e)
                {
                    System.out.println("Mydata"+e.getMessage());
                    return "failed";
                }
                finally
                {
                    // A new client is created on each call, so its connection manager is shut down
                    // whether the post succeeded, failed or threw.
                    httpClient.getConnectionManager().shutdown();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String result) {

                super.onPostExecute(result);
                //Here result is String instead of HttpReponse
                if (result != null) {
                    Toast.makeText(getApplicationContext(), "Rate could not be sent to the server.", Toast.LENGTH_LONG).show();
                }



            }
        }

        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail,getcattle,getwef,getfat,getsnf,getrate,getcategory,getdelflag);

    }






    /**
     * These column names differ in case from those in delete; SQLite column names are
     * case-insensitive, so both refer to the same columns.
     */
    public void insertdata(String cattle, String wef, String fat, String snf, String rate, String category) {
        ContentValues contentvalue = new ContentValues();
        contentvalue.put("Cattle", cattle);
        contentvalue.put("WEF", wef);
        contentvalue.put("FromFat", fat);
        contentvalue.put("FromSnf", snf);
        contentvalue.put("FatKgRate", rate);
        contentvalue.put("category", category);
        db.insert("ratemaster", null, contentvalue);
    }


    /**
     * Checks every field instead of stopping at the first, so each empty field gets its own error
     * marker; returns true only when all five have text after trimming.
     */
    public boolean validate() {
        boolean valid = true;


        if (vlcattle.isEmpty()) {
            _txtcattle.setError("Please enter cattle.");
            valid = false;
        }
        if (vlwef.isEmpty()) {
            _txtwef.setError("Please enter effective date.");
            valid = false;
        }
        if (vlfat.isEmpty() ) {
            _txtfat.setError("Please enter from fat.");
            valid = false;
        }
        if (vlsnf.isEmpty()) {
            _txtsnf.setError("Please enter snf.");
            valid = false;
        }
        if (vlrate.isEmpty()) {
            _txtrate.setError("Please enter rate.");
            valid = false;
        }
        return valid;

    }


    /**
     * Must run before validate, which reads only these copies.
     */
    public void inatialize()
    {
        vlcattle =_txtcattle.getText().toString().trim();
        vlwef =_txtwef.getText().toString().trim();
        vlfat =_txtfat.getText().toString().trim();
        vlsnf =_txtsnf.getText().toString().trim();
        vlrate =_txtrate.getText().toString().trim();
    }

    ////////////////////////////////On Backpressed//////////////////
    @Override
    public void onBackPressed() {

        // A press within 2000 ms of back_pressed runs the default back behaviour; otherwise a menu
        // screen is started and this activity finishes.
        if (back_pressed + 2000 > System.currentTimeMillis())
        {
            super.onBackPressed();
        }
            else
            {
                // The menu opened depends on whether glovalcass.gActivityName equals "basic".
                if (glovalcass.gActivityName.equals("basic"))
                    {
                        startActivity(new Intent(this,MnuBasic.class));
                        finish();

                    }
                    else
                    {
                        startActivity(new Intent(this, MnuMasterAccounts.class));
                        finish();
                    }
            }
    }



    public void playvideo(View view) {
    }

    public void playaudio(View view) {
    }



    private void stopPlaying() {
    }



    public void stopaudio(View view) {
    }
}
