/*
 * Runs the same save flow for a fat-by-CLR rate chart. Each save checks five fields, replaces the
 * local ratemaster row keyed by cattle, effective date, fat, CLR and category, and posts the row
 * in the background. The SNF-named field and variables carry the CLR value, which goes into the
 * CLR column and the server's clr field. After a save CLR steps up by 1 until it reaches the
 * maximum, which defaults to 40. It then resets to the minimum while fat steps up by 0.1.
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

public class RateChartFatCLR extends Activity implements View.OnClickListener {

    /**
     * Millisecond timestamp compared with the clock in onBackPressed; static, so shared by every
     * instance of this activity.
     */
    private static long back_pressed;
    EditText _txtcattle, _txtwef, _txtfat, _txtsnf, _txtrate, _txtmaxsnf, _txtminsnf;
    /**
     * Trimmed copies filled by inatialize and read by validate; vlsnf holds the CLR text.
     */
    String vlcattle, vlwef, vlfat, vlsnf, vlrate;
    Button _btnsave;
    private RadioGroup radioGroup;
    private RadioButton radioButton;
    SQLiteDatabase db;
    SQLiteOpenHelper openHelper;
    String category;
    /**
     * Sent with each post; set to "i" in validatesucess just before posting.
     */
    String delflag="";


    EditText fromDateEtxt;

    private DatePickerDialog fromDatePickerDialog;

    private SimpleDateFormat dateFormatter;

    /**
     * CLR-rate endpoint; its form fields differ from those sent by the SNF screen.
     */
    String DataParseUrl = "https://dairyapp.example/ratemasterfatclr_v1.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratechartfatclr);
        // This helper lasts for the whole activity and is not rebuilt on each save.
        openHelper = new DatabaseHelper(this);
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Must precede setDateTimeField, which attaches a listener to the fromDateEtxt assigned
        // here.
        findViewsById();
        setDateTimeField();


        _btnsave = (Button) findViewById(R.id.btnsave);
        _txtcattle = (EditText) findViewById(R.id.txtcattle);
        _txtwef = (EditText) findViewById(R.id.txtwef);
        _txtfat = (EditText) findViewById(R.id.txtfat);
        _txtsnf = (EditText) findViewById(R.id.txtsnf);
        _txtrate = (EditText) findViewById(R.id.txtrate);
        _txtmaxsnf = (EditText) findViewById(R.id.txtmaxsnf);
        _txtminsnf = (EditText) findViewById(R.id.txtminsnf);
        // Upper-casing cattle as typed keeps the delete key consistent between saves.
        _txtcattle.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        _btnsave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                db = openHelper.getWritableDatabase();
                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(selectedId);
                // The category is the label text of the checked radio button, shared by delete,
                // insert and the post.
                category = radioButton.getText().toString();
                register();
            }
        });
    }

    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtwef);
        // With no keyboard input, the effective date can only come from the picker.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();
    }

    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        // The picker opens at the creation date of the activity; the chosen month is zero-based,
        // matching Calendar.set.
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                fromDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }


    @Override
    public void onClick(View v) {
        // Only the date field uses this listener; the save button has its own.
        if (v == fromDateEtxt) {
            fromDatePickerDialog.show();
        }
    }


    /**
     * Nothing is saved unless all five trimmed fields are non-empty.
     */
    public void register() {
        inatialize();
        if (!validate()) {
            Toast.makeText(this, "Rate creation failed", Toast.LENGTH_SHORT).show();

        } else {
            mmduplicate();
        }
    }

    /**
     * Only forwards to validatesucess; existing rows are replaced by delete before insert.
     */
    public void mmduplicate() {
        validatesucess();

    }

    public void validatesucess() {
        db = openHelper.getWritableDatabase();
        String cattle = _txtcattle.getText().toString();
        String wef = _txtwef.getText().toString();
        String fat = _txtfat.getText().toString();
        String snf = _txtsnf.getText().toString();
        String rate = _txtrate.getText().toString();

        // Delete then insert: saving the same cattle, date, fat, CLR and category again leaves one
        // row with the newest rate.
        delete(cattle, wef, fat, snf, category);
        insertdata(cattle, wef, fat, snf, rate, category);
        delflag="i";
          // Trimmed values are posted while untrimmed ones were stored; the success toast follows
          // at once, before the post finishes.
          SendDataToServer(glovalcass.keyemail,_txtcattle.getText().toString().trim(),_txtwef.getText().toString().trim(),_txtfat.getText().toString().trim(),_txtsnf.getText().toString().trim(),_txtrate.getText().toString().trim(),category,delflag);

        Toast.makeText(getApplicationContext(), "Rate created successfully.", Toast.LENGTH_LONG).show();

        // An empty minimum CLR takes the CLR just saved, making it the reset value.
        if (_txtminsnf.getText().toString().equals("")) {
            _txtminsnf.setText(_txtsnf.getText().toString());
        }
        if (_txtmaxsnf.getText().toString().equals("")) {

            _txtmaxsnf.setText("40");
        }

        // The fat and CLR text must parse as decimals, since validate only checks emptiness;
        // otherwise Double.valueOf throws NumberFormatException.
        Double s = Double.valueOf(snf.toString());
        // CLR steps by whole units, so 26 becomes 27.00 with two fraction digits.
        s = s + 1;
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        String convert = format.format(s);
        // Compares the CLR just saved: with max 40, saving 39 sets 40.00, then saving 40 fails 40
        // < 40, so CLR resets to the minimum and fat goes from 4.0 to 4.10.
        if (Double.valueOf(_txtsnf.getText().toString()) < Double.valueOf(_txtmaxsnf.getText().toString())) {
            _txtsnf.setText(convert);
        } else {
            _txtsnf.setText(_txtminsnf.getText().toString());

            Double f = Double.valueOf(_txtfat.getText().toString());
            f = f + .1;
            NumberFormat format1 = NumberFormat.getNumberInstance(Locale.US);
            format1.setMinimumFractionDigits(2);
            format1.setMaximumFractionDigits(2);
            String convert1 = format1.format(f);

            _txtfat.setText(convert1);

        }

        // Only the rate is cleared, so the next save needs just a new rate.
        _txtrate.setText("");
    }


    /**
     * The snf parameter holds CLR and is matched against the clr column.
     */
    public void delete(String cat, String wef, String fat, String snf, String rte) {
        db = openHelper.getWritableDatabase();
        db.delete("ratemaster", "cattle=? and wef=? and fromfat=?  and clr=? and category=?     ",
                new String[]{cat, wef, fat, snf, rte});

    }

    public void insertdata(String cattle, String wef, String fat, String snf, String rate, String category) {
        ContentValues contentvalue = new ContentValues();
        contentvalue.put("Cattle", cattle);
        contentvalue.put("WEF", wef);
        contentvalue.put("FromFat", fat);
        // The CLR column receives the value from the SNF-named field.
        contentvalue.put("CLR", snf);
        contentvalue.put("FatKgRate", rate);
        contentvalue.put("category", category);
        db.insert("ratemaster", null, contentvalue);
    }


    public void SendDataToServer(final String getkeymail,final String getcattle,final String getwef,final String getfat,final String getclr,final String getrate,final String getcategory,final String getdelflag)
    {
        System.out.println("mydata3");
        // The request runs off the main thread; a failed upload is printed and reported with a
        // toast.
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
                // Only clr is sent here; no tofat, tosnf or snfkgrate placeholders.
                params1.add(new BasicNameValuePair("clr",getclr));
                params1.add(new BasicNameValuePair("fatkgrate",getrate));
                params1.add(new BasicNameValuePair("category",getcategory));
                params1.add(new BasicNameValuePair("delflag",getdelflag));
                HttpClient httpClient = new DefaultHttpClient();
                try{
                    HttpPost httppost = new HttpPost(DataParseUrl);
                    httppost.setEntity(new UrlEncodedFormEntity(params1));
                    HttpResponse response = httpClient.execute(httppost);
                    // The response body is consumed before the connection manager shuts down.
                    if (response.getEntity() != null) {
                        response.getEntity().consumeContent();
                    }
                    System.out.println("Mydata1"+response.toString());
                    // A status of 400 or more is a failure; anything lower returns null, which
                    // means success.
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
                    // Each call builds its own client, so shutdown runs on every path.
                    httpClient.getConnectionManager().shutdown();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String result) {

                super.onPostExecute(result);
                //Here result is String instead of HttpReponse
                if (result != null) {
                    // Shown only for a non-null result, which is the failure case.
                    Toast.makeText(getApplicationContext(), "Rate could not be sent to the server.", Toast.LENGTH_LONG).show();
                }



            }
        }

        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail,getcattle,getwef,getfat,getclr,getrate,getcategory,getdelflag);

    }


    /**
     * Marks every empty field instead of stopping at the first; true only when all five have text.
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
        if (vlfat.isEmpty()) {
            _txtfat.setError("Please enter from fat.");
            valid = false;
        }
        if (vlsnf.isEmpty()) {
            _txtsnf.setError("Please enter to CLR.");
            valid = false;
        }
        if (vlrate.isEmpty()) {
            _txtrate.setError("Please enter from Rate.");
            valid = false;
        }
        return valid;

    }


    /**
     * Must run before validate, which reads only these copies.
     */
    public void inatialize() {
        vlcattle = _txtcattle.getText().toString().trim();
        vlwef = _txtwef.getText().toString().trim();
        vlfat = _txtfat.getText().toString().trim();
        vlsnf = _txtsnf.getText().toString().trim();
        vlrate = _txtrate.getText().toString().trim();
    }


    ////////////////////////////////On Backpressed//////////////////
    @Override
    public void onBackPressed() {

        // A press within 2000 ms of back_pressed uses the default back behaviour; otherwise
        // MnuMasterAccounts opens and this activity finishes.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {

            startActivity(new Intent(this, MnuMasterAccounts.class));
            finish();

        }
    }

}
