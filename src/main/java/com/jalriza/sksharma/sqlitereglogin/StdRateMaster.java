/*
 * Screen for entering a standard fat/SNF rate for a cattle type, an effective date and a category
 * picked from a radio group, then saving it. The save button reads the checked category and calls
 * register. register trims the inputs in inatialize and checks them in validate. When they pass,
 * validatesucess works out two per-kg values from the formula code, replaces the matching local
 * ratemaster row through delete then insertdata, and posts a summary to a remote endpoint on a
 * background task. Back navigation leads to one of two menu screens, chosen by
 * glovalcass.gActivityName.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class StdRateMaster  extends Activity implements View.OnClickListener {
    private RadioGroup radioGroup;
    private RadioButton radioButton;
    /**
     * Set to "i" just before the upload and sent as the delflag form field.
     */
    String delflag = "";

    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    Button _btnsave;
    /**
     * Static, so the value is shared by every instance of this screen; onBackPressed compares it
     * with the current time using a 2000 ms window.
     */
    private static long back_pressed;
    EditText _txtstdfat, _txtstdsnf, _txtcattle, _txtformula, _txtwef, _txtrate,
            _txtfromfat1, _txttofat1, _txtfromsnf1, _txttosnf1, _txtdrate1,
            _txtfromfat2, _txttofat2, _txtfromsnf2, _txttosnf2, _txtdrate2;
    /**
     * Trimmed copies of the inputs, filled by inatialize; validate reads only the cattle, wef,
     * stdfat, stdsnf, rate and formula values.
     */
    String vlstdfat,vlstdsnf,vlcattle,vlformula,vlwef,vlrate,vlfromfat1,vltofat1,vlfromsnf1,vltosnf1,vldrate1,
            vlfromfat2,vltofat2,vlfromsnf2,vltosnf2,vldrate2;
    String category;
    /**
     * mStdFat, mStdSnf and mRate feed the formula; mFKR and mSKR hold its results and are reset to
     * null on every save before being written to FatKgRate and SnfKgRate.
     */
    Double mStdFat = 0.0,mStdSnf=0.0,mRate=0.0,mFKR,mSKR;
    AdView mAdView;
    /**
     * Formats the picked date as dd-MM-yyyy text; WEF is stored and matched on delete in that
     * exact text form.
     */
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    EditText fromDateEtxt;
    /**
     * Form-post target used by SendDataToServer.
     */
    String DataParseUrl = "https://rates.example/ratemasterfatsnf_v1.php";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stdratemaster);

        // The helper must exist before the save click handler runs, because the handler opens the
        // database through it.
        openHelper = new DatabaseHelper(this);
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // findViewsById must run before setDateTimeField, which attaches the click listener to
        // fromDateEtxt; both refer to the same view as _txtwef.
        findViewsById();
        setDateTimeField();
        mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


       _btnsave = (Button)findViewById(R.id.btnsave);
       _txtstdfat = (EditText)findViewById(R.id.txtstdfat);
       _txtstdsnf = (EditText)findViewById(R.id.txtstdsnf);
       _txtcattle  = (EditText)findViewById(R.id.txtcattle);
       _txtformula = (EditText)findViewById(R.id.txtformula);
       _txtwef = (EditText)findViewById(R.id.txtwef);
       _txtrate = (EditText)findViewById(R.id.txtrate);

       _txtfromfat1 = (EditText)findViewById(R.id.txtfromfat1);
       _txttofat1 = (EditText)findViewById(R.id.txttofat1);
       _txtfromsnf1 = (EditText)findViewById(R.id.txtfromsnf1);
       _txttosnf1 = (EditText)findViewById(R.id.txttosnf1);
       _txtdrate1 = (EditText)findViewById(R.id.txtdrate1);

       _txtfromfat2 = (EditText)findViewById(R.id.txtfromfat2);
       _txttofat2 = (EditText)findViewById(R.id.txttofat2);
       _txtfromsnf2 = (EditText)findViewById(R.id.txtfromsnf2);
       _txttosnf2 = (EditText)findViewById(R.id.txttosnf2);
       _txtdrate2 = (EditText)findViewById(R.id.txtdrate2);

       // Cattle is upper-cased as it is typed, so the stored values, the delete key and the
       // uploaded value all use capitals.
       _txtcattle.setFilters(new InputFilter[] {new InputFilter.AllCaps()});


        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        _btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This connection is replaced when validatesucess closes and recreates the helper.
                db = openHelper.getWritableDatabase();



                //Get category
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // The text of the checked radio button becomes category, which is used in the
                // delete key, the stored row and the upload.
                radioButton = (RadioButton) findViewById(selectedId);
                category = radioButton.getText().toString();
                register();
            }


        });
    }
    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtwef);
        // TYPE_NULL stops the soft keyboard from appearing, so the date is entered only through
        // the picker opened in onClick.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();
    }


    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        // The picker opens on today's date; monthOfYear is zero-based, which matches what
        // Calendar.set expects.
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                fromDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    @Override
    public void onClick(View view) {
        // This activity listens for clicks only on the date field; clicks on any other view are
        // ignored.
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        }
    }


    public void playaudio(View v) {
    }
    private void stopPlaying() {
    }
    public void stopaudio(View v)
    {
    }

    public void playvideo(View v) {
    }

    public void register() {

        // inatialize must run before validate, because validate reads the vl fields it fills; if
        // validation fails only a toast is shown and nothing is saved.
        inatialize();
        if (!validate()) {
            Toast.makeText(this, "Rate creation failed", Toast.LENGTH_SHORT).show();
        }
        else
        {
            mmduplicate();
        }
    }

    public void mmduplicate() {
        // Passes straight through; replacing an existing rate happens in validatesucess, which
        // deletes before it inserts.
        validatesucess();
    }

    public void validatesucess() {

        // Closes and reopens the helper so that delete and insertdata work on a fresh writable
        // connection.
        openHelper.close();
        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();
        String Cattle = _txtcattle.getText().toString();
        String wef =  _txtwef.getText().toString();
        String calcformula =  _txtformula.getText().toString();
        String stdfat = _txtstdfat.getText().toString();
        String stdsnf = _txtstdsnf.getText().toString();
        String stdrate = _txtrate.getText().toString();
        String dedu_fromfat1 = _txtfromfat1.getText().toString();
        String dedu_tofat1 = _txttofat1.getText().toString();
        String dedu_fromsnf1 = _txtfromsnf1.getText().toString();
        String dedu_tosnf1 = _txttosnf1.getText().toString();
        String dedu_drate1 = _txtdrate1.getText().toString();
        String dedu_fromfat2 = _txtfromfat2.getText().toString();
        String dedu_tofat2 = _txttofat2.getText().toString();
        String dedu_fromsnf2 = _txtfromsnf2.getText().toString();
        String dedu_tosnf2 = _txttosnf2.getText().toString();
        String dedu_drate2 = _txtdrate2.getText().toString();
        // These are parsed only when a formula is given; validate has then required non-zero fat
        // and SNF and a non-empty rate, so the divisions below never divide by zero. With an empty
        // formula the fields keep their earlier values, but they go unused because mFKR and mSKR
        // stay null.
        if (!_txtformula.getText().toString().isEmpty()) {
            mStdFat = Double.valueOf(_txtstdfat.getText().toString());
            mStdSnf = Double.valueOf(_txtstdsnf.getText().toString());
            mRate = Double.valueOf(_txtrate.getText().toString());
        }
        mFKR = null;
        mSKR = null;
        // Example: rate 30, std fat 6.5, std SNF 9.0 gives mFKR = 1800/6.5 = 276.92 and mSKR =
        // 1200/9 = 133.33.
        if (_txtformula.getText().toString().equals("6040")) {
            mFKR = (mRate * 60)/mStdFat;
            mSKR = (mRate * 40)/mStdSnf;
            // Formatting and then re-parsing rounds each value to two decimals; Locale.US with no
            // grouping gives a plain dot-decimal string that Double.valueOf can read back.
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            nf.setMinimumFractionDigits(2);
            nf.setMaximumFractionDigits(2);
            nf.setGroupingUsed(false);
            mFKR = Double.valueOf(nf.format(mFKR));
            mSKR = Double.valueOf(nf.format(mSKR));
        }
        else if (_txtformula.getText().toString().equals("5248")) {
            // Example: rate 30, std fat 6.5, std SNF 9.0 gives mFKR = 1560/6.5 = 240.00 and mSKR =
            // 1440/9 = 160.00. Any other formula code leaves both values null, and they are stored
            // as NULL.
            mFKR = (mRate * 52)/mStdFat;
            mSKR = (mRate * 48)/mStdSnf;
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            nf.setMinimumFractionDigits(2);
            nf.setMaximumFractionDigits(2);
            nf.setGroupingUsed(false);
            mFKR = Double.valueOf(nf.format(mFKR));
            mSKR = Double.valueOf(nf.format(mSKR));
        }



        // The delete runs first, so saving the same cattle, wef and category again replaces the
        // row rather than adding a second one.
        delete(Cattle,wef,category);
        insertdata(Cattle,calcformula,wef,stdfat,stdsnf,stdrate,category,
                dedu_fromfat1,dedu_tofat1,dedu_fromsnf1,dedu_tosnf1,dedu_drate1,
                dedu_fromfat2,dedu_tofat2,dedu_fromsnf2,dedu_tosnf2,dedu_drate2);
        delflag="i";

        // The upload sends the raw trimmed text, not mFKR or mSKR, and the success toast below is
        // shown at once without waiting for the upload result.
        SendDataToServer(glovalcass.keyemail,
                _txtcattle.getText().toString().trim(),
                _txtwef.getText().toString().trim(),
                _txtstdfat.getText().toString().trim(),
                _txtstdsnf.getText().toString().trim(),
                _txtrate.getText().toString().trim(),
                category,delflag );
        Toast toast = Toast.makeText(getApplicationContext(),"Rate created successfully.", Toast.LENGTH_LONG);
        toast.show();
    }

    public void delete(String Cattle,String wef,String category) {
        db = openHelper.getWritableDatabase();
        // The fixed 2–15 fat and SNF ranges match what insertdata writes. SQLite column names are
        // case-insensitive, so "cattle" matches the "Cattle" key used on insert.
        db.delete("ratemaster",
                "cattle=? and wef=? and category=? and fromfat = 2 and tofat = 15 and fromsnf = 2 and tosnf = 15 ",
                new String[]{Cattle,wef,category});
    }
    public void SendDataToServer(final String getkeymail,final String getcattle, final String getwef,final String getfat, final String getsnf,final String getrate, final String getcategory, final String getdelflag) {
        System.out.println("mydata3");

        // The task builds its form from the enclosing method's final parameters.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... params) {
                Calendar c = Calendar.getInstance();

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String formattedDate = df.format(c.getTime());
                System.out.println("dateformat"+formattedDate);
                System.out.println("mydata2");
                List<BasicNameValuePair> arGraphs = new ArrayList<BasicNameValuePair>();
                // Field mapping: fromfat carries the standard fat, fromsnf the standard SNF and
                // fatkgrate the standard rate, while tofat, tosnf and snfkgrate are always sent as
                // "0".
                arGraphs.add(new BasicNameValuePair("keyemail", getkeymail));
                arGraphs.add(new BasicNameValuePair("cattle", getcattle));
                arGraphs.add(new BasicNameValuePair("wef", getwef));
                arGraphs.add(new BasicNameValuePair("fromfat", getfat));
                arGraphs.add(new BasicNameValuePair("tofat", "0"));
                arGraphs.add(new BasicNameValuePair("fromsnf", getsnf));
                arGraphs.add(new BasicNameValuePair("tosnf", "0"));
                arGraphs.add(new BasicNameValuePair("fatkgrate", getrate));
                arGraphs.add(new BasicNameValuePair("snfkgrate", "0"));
                arGraphs.add(new BasicNameValuePair("category", getcategory));
                arGraphs.add(new BasicNameValuePair("delflag", getdelflag));

                HttpClient httpClient = new DefaultHttpClient();
                try {
                    HttpPost httpPost = new HttpPost(DataParseUrl);
                    httpPost.setEntity(new UrlEncodedFormEntity(arGraphs));
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    httpResponse.getEntity();
                    System.out.println("Mydata1"+httpResponse.toString());
                    // Any HTTP status of 400 or above counts as a failure; reaching the end with
                    // no exception returns null, which means success.
                    if (httpResponse.getStatusLine().getStatusCode() >= 400) {
                        return "failed";
                    }

                } catch (ClientProtocolException cpe) {

                    System.out.println("Mydata"+cpe.getMessage());
                    return "failed";
                } catch (IOException ioe) {
                    System.out.println("Mydata"+ioe.getMessage());
                    return "failed";
                } finally {
                    // Runs for every outcome, so the client's connections are released even after
                    // a failure return.
                    httpClient.getConnectionManager().shutdown();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Runs on the UI thread; a non-null result means either a failure status or an
                // exception occurred.
                if (s != null) {
                    Toast.makeText(getApplicationContext(), "Rate could not be sent to the server.", Toast.LENGTH_LONG).show();
                }
            }
        }

        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail,getcattle,getwef,getfat,getsnf,getrate,getcategory,getdelflag);
    }

    public void insertdata(String sCattle, String sformulaa, String swef, String sstdfat, String sstdsnf, String sstdrate,String category,
                           String sdedu_fromfat1,String sdedu_tofat1,String sdedu_fromsnf1,String sdedu_tosnf1,String sdedu_drate1,
                           String sdedu_fromfat2,String sdedu_tofat2,String sdedu_fromsnf2,String sdedu_tosnf2,String sdedu_drate2) {
        // Writes through the db field that delete last opened. The fat and SNF ranges are fixed at
        // 2–15, and all the other columns take the raw input strings.
        ContentValues contentValues = new ContentValues();
        contentValues.put("Cattle", sCattle);
        contentValues.put("WEF", swef);
        contentValues.put("category", category);
        contentValues.put("FromFat", 2);
        contentValues.put("ToFat", 15);
        contentValues.put("FromSnf", 2);
        contentValues.put("ToSnf", 15);
        contentValues.put("FatKgRate", mFKR);
        contentValues.put("SnfKgRate", mSKR);
        contentValues.put("stdfat", sstdfat);
        contentValues.put("stdsnf", sstdsnf);
        contentValues.put("calcformula", sformulaa);
        contentValues.put("stdrate", sstdrate);
        contentValues.put("dedu_fromfat1", sdedu_fromfat1);
        contentValues.put("dedu_tofat1", sdedu_tofat1);
        contentValues.put("dedu_fromsnf1", sdedu_fromsnf1);
        contentValues.put("dedu_tosnf1", sdedu_tosnf1);
        contentValues.put("dedu_drate1", sdedu_drate1);
        contentValues.put("dedu_fromfat2", sdedu_fromfat2);
        contentValues.put("dedu_tofat2", sdedu_tofat2);
        contentValues.put("dedu_fromsnf2", sdedu_fromsnf2);
        contentValues.put("dedu_tosnf2", sdedu_tosnf2);
        contentValues.put("dedu_drate2", sdedu_drate2);
        db.insert("ratemaster", null, contentValues);
    }
    /**
     * Checks every rule instead of stopping at the first failure, so each bad field shows its own
     * error. Standard fat, standard SNF and rate are required only when a formula is given, and a
     * fat or SNF of zero is rejected.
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
        if (!vlformula.isEmpty() && (vlstdfat.isEmpty() || Double.valueOf(vlstdfat) == 0)) {
            _txtstdfat.setError("Please enter standard fat.");
            valid = false;
        }
        if (!vlformula.isEmpty() && (vlstdsnf.isEmpty() || Double.valueOf(vlstdsnf) == 0)) {
            _txtstdsnf.setError("Please enter standard SNF.");
            valid = false;
        }
        if (!vlformula.isEmpty() && vlrate.isEmpty()) {
            _txtrate.setError("Please enter rate.");
            valid = false;
        }
        vlformula.isEmpty();
        vlrate.isEmpty();
        return valid;
    }
    public void inatialize() {
        vlcattle = _txtcattle.getText().toString().trim();
        vlwef = _txtwef.getText().toString().trim();
        vlstdfat = _txtstdfat.getText().toString().trim();
        vlstdsnf = _txtstdsnf.getText().toString().trim();
        vlrate = _txtrate.getText().toString().trim();
        vlformula = _txtformula.getText().toString().trim();
    }
    @Override
    public void onBackPressed() {
        Intent open;
        // A back press within 2000 ms of back_pressed does the default back action; otherwise the
        // screen navigates to a menu.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        }
        else {
            // "basic" leads to MnuBasic and any other value to MnuMasterAccounts; finish removes
            // this screen from the stack in both cases.
            if (glovalcass.gActivityName.equals("basic"))
            {open = new Intent(this, MnuBasic.class);
                startActivity(open);
                finish();}
            else
            {
                open = new Intent(this, MnuMasterAccounts.class);
                startActivity(open);
                finish();
            }
        }
    }
}
