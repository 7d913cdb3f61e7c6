/*
 * Shows the single dairy profile stored in the local dairymaster table and refreshes it from the
 * server. onCreate reads the first row into four read-only fields. The save button runs
 * ImportDairyMaster, which posts the account email, waits for the JSON reply and hands it to
 * parsedata_dairymaster, which replaces every local row; the handler then reloads the fields. A
 * second path, register through validatesucess, checks the field text, inserts it locally with
 * insertdata and uploads it with SendDataToServer. These methods share db, openHelper and the
 * parsed imp_ values as fields, each overwriting them as it goes.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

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

public class dairymaster extends AppCompatActivity {
    /**
     * The four fields are disabled in onCreate, so their text comes only from the table, not from
     * typing.
     */
    EditText _txtdairyname,_txtaddress,_txtcity,_txtmobile;
    Button _btnsave;
    /**
     * Trimmed copies of the field text, filled by inatialize; they stay null until it runs, so
     * validate must come after it.
     */
    String v_dairyname,v_address,v_city,v_mobile;
    SQLiteDatabase db;
    SQLiteOpenHelper openHelper;
    Cursor cursor;
    AdView mAdView;
    /**
     * DataParseUrl receives the upload from SendDataToServer and DataImportUrldairymaster answers
     * ImportDairyMaster; json_stringdairymaster holds the last reply text, or null after a failed
     * request.
     */
    String DataParseUrl = "https://dairyserver.example/dairymaster.php",
           DataImportUrldairymaster = "https://dairyserver.example/dairymasterimport.php",
            json_stringdairymaster;
    /**
     * Scratch values for one parsed server row, overwritten for each array element just before it
     * is inserted.
     */
    String imp_dairyname, imp_dairyadd, imp_dairycity,imp_dairymobile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dairymaster);
        openHelper=new DatabaseHelper(this);
        db=openHelper.getReadableDatabase();
        mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        _btnsave=(Button)findViewById(R.id.btnsave);
        _txtdairyname=(EditText)findViewById(R.id.txtdairyname);
        _txtaddress =(EditText)findViewById(R.id.txtaddress);
        _txtcity=(EditText)findViewById(R.id.txtcity);
        _txtmobile=(EditText)findViewById(R.id.txtmobile);
        _txtdairyname.setEnabled(false);
        _txtaddress.setEnabled(false);
        _txtcity.setEnabled(false);
        _txtmobile.setEnabled(false);



        db=openHelper.getReadableDatabase();

        // Only the first row is shown, and columns 1 to 4 are read by position as name, address,
        // city and mobile in that order.
        Cursor cursor=db.rawQuery("select * from dairymaster  ",null);
        if (cursor != null) {

            if  (cursor.getCount() > 0) {
                cursor.moveToNext();
                _txtdairyname.setText(cursor.getString(1));
                _txtaddress.setText(cursor.getString(2));
                _txtcity.setText(cursor.getString(3));
                _txtmobile.setText(cursor.getString(4));
                cursor.close();
                } else{
                    _txtdairyname.setText("");
                    _txtaddress.setText("");
                    _txtcity.setText("");
                    _txtmobile.setText("");
                    cursor.close();
                    }
                }

        _btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ImportDairyMaster waits for the reply and writes it before returning, so the
                // query below already sees the replaced rows.
                ImportDairyMaster();
                db=openHelper.getReadableDatabase();

                // Same read as in onCreate: first row only, columns 1 to 4 by position.
                Cursor cursor=db.rawQuery("select * from dairymaster  ",null);
                if (cursor != null) {

                    if  (cursor.getCount() > 0) {
                        cursor.moveToNext();
                        _txtdairyname.setText(cursor.getString(1));
                        _txtaddress.setText(cursor.getString(2));
                        _txtcity.setText(cursor.getString(3));
                        _txtmobile.setText(cursor.getString(4));
                        cursor.close();
                    } else{
                        _txtdairyname.setText("");
                        _txtaddress.setText("");
                        _txtcity.setText("");
                        _txtmobile.setText("");
                        cursor.close();
                    }
                }

            }
        });

    }

    /**
     * Posts the email held in glovalcass.keyemail to the import endpoint and stores the reply in
     * the local table. execute(...).get() makes the calling thread wait for doInBackground, so
     * when called from the click handler the UI thread is held until the network call ends;
     * parsedata_dairymaster then runs with the returned text.
     */
    public void ImportDairyMaster() {

        final String getkeymail = glovalcass.keyemail;
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... params) {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));

                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataImportUrldairymaster);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpClient.execute(httpPost);
                    response.getEntity();

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

                    StringBuffer stringBuffer = new StringBuffer("");
                    String line = "";
                    // The loop stops after the first line, so the server's JSON must arrive on one
                    // line; anything after it is dropped.
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuffer.append(line);
                        break;
                    }
                    bufferedReader.close();
                    return stringBuffer.toString();
                } catch (ClientProtocolException e) {
                    System.out.println("Mydata" + e.getMessage());
                } catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());
                }
                // Reached only after a protocol or I/O failure; the null makes
                // parsedata_dairymaster skip the table, so the stored rows stay.
                return null;
            }
            @Override
            protected void onPostExecute(String result) {
                // This is posted to the UI thread, which is blocked in get() at that moment, so it
                // runs after parsedata_dairymaster and sets the same value again.
                json_stringdairymaster =result;
                Log.d("dairymaster",String.valueOf(json_stringdairymaster));
            }
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        try {
            // If get() throws, the field keeps whatever it held before this call, possibly an
            // earlier reply, and that is what gets parsed.
            json_stringdairymaster = sendPostReqAsyncTask.execute(getkeymail).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        parsedata_dairymaster();
    }

    /**
     * Replaces the table contents with the server_response array; a null reply changes nothing.
     * The delete runs only after the array is found, so a reply without server_response keeps the
     * old rows. An element missing dairyname, dairyadd, city or mobile throws part-way, leaving
     * only the rows inserted before it: three elements with the second lacking "city" leave one
     * row.
     */
    public void parsedata_dairymaster() {

        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();
        if (json_stringdairymaster != null) {
            Log.d("mystring_1000",json_stringdairymaster);
            try {
                JSONObject jsonObject = new JSONObject(json_stringdairymaster);
                JSONArray jsonArray = jsonObject.getJSONArray("server_response");
                db.execSQL("delete from dairymaster");
                for (int i =0; i<jsonArray.length();i++) {
                    Log.d("mystring_10002",json_stringdairymaster);
                    JSONObject c = jsonArray.getJSONObject(i);
                    imp_dairyname = c.getString("dairyname");
                    imp_dairyadd = c.getString("dairyadd");
                    imp_dairycity = c.getString("city");
                    imp_dairymobile = c.getString("mobile");
                    Log.d("mystring_10001",json_stringdairymaster);

                    // Values are bound as arguments, so quotes in server text do not break the
                    // statement.
                    db.execSQL("insert into  dairymaster (dairyname,dairyadd,city,mobile) values (?,?,?,?)",
                            new Object[]{imp_dairyname, imp_dairyadd, imp_dairycity, imp_dairymobile});
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("insertdata", e.getMessage());
            }
        }

    }
    /**
     * Creates a profile from the field text: inatialize fills the v_ copies, validate checks them,
     * and only a fully valid form reaches validatesucess.
     */
    public void register()
    {
        inatialize();
        if (!validate())
        {
            Toast.makeText(this, "Dairy creation failed", Toast.LENGTH_SHORT).show();
        }
        else
        {
            validatesucess();
        }
    }
    public void validatesucess()
    {
        // insertdata writes through this db field, so it has to be a writable handle before that
        // call.
        db=openHelper.getWritableDatabase();
        String dairyname=_txtdairyname.getText().toString();
        String address=_txtaddress.getText().toString();
        String city=_txtcity.getText().toString();
        String mobile=_txtmobile.getText().toString();


        insertdata(dairyname,address,city,mobile);
        // The upload runs on a background task and is not awaited; the toast and the switch to
        // MnuMasterAccounts follow at once, whatever the server later returns.
        SendDataToServer(glovalcass.keyemail,dairyname,address,city,mobile);
        Toast.makeText(getApplicationContext(),"dairy created successfully", Toast.LENGTH_LONG).show();
        startActivity(new Intent(this,MnuMasterAccounts.class));
    }
    /**
     * Sends the five values as form fields to DataParseUrl. doInBackground reads the captured
     * final parameters, not the arguments given to execute. Failures are only printed, and the
     * task returns null in every case.
     */
    public void SendDataToServer(final String getkeyemail,
                                 final String getdairyname, final String getaddress
            , final String getcity, final String getmobile) {


        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... params) {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeyemail));
                nameValuePairs.add(new BasicNameValuePair("dairyname", getdairyname));
                nameValuePairs.add(new BasicNameValuePair("address", getaddress));
                nameValuePairs.add(new BasicNameValuePair("city", getcity));
                nameValuePairs.add(new BasicNameValuePair("mobile", getmobile));
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataParseUrl);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpClient.execute(httpPost);
                    response.getEntity();

                } catch (ClientProtocolException e) {
                    System.out.println("Mydata" + e.getMessage());
                } catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());
                }
                return null;
            }
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
            }
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeyemail, getdairyname, getaddress, getcity, getmobile);
    }
    /**
     * Checks every field instead of stopping at the first empty one, so each empty field shows its
     * own error at once.
     */
    public boolean validate()
    {
        boolean valid=true;
        if (v_dairyname.isEmpty())
        {
            _txtdairyname.setError("Please enter vailid dairy name");
            valid=false;
        }
        if (v_address.isEmpty())
        {
            _txtaddress.setError("Please enter vailid address");
            valid=false;
        }
        if (v_city.isEmpty())
        {
            _txtcity.setError("Please enter vailid city");
            valid=false;
        }
        if (v_mobile.isEmpty())
        {
            _txtmobile.setError("Please enter vailid mobile");
            valid=false;
        }
        return valid;
    }
    /**
     * Trimming makes a field of only spaces count as empty in validate.
     */
    public void inatialize()
    {
        v_dairyname=_txtdairyname.getText().toString().trim();
        v_address=_txtaddress.getText().toString().trim();
        v_city=_txtcity.getText().toString().trim();
        v_mobile=_txtmobile.getText().toString().trim();
    }
    /**
     * These column names differ in case from those in parsedata_dairymaster; SQLite matches column
     * names without regard to case.
     */
    public void insertdata(String dairyname,String address,String city, String mobile)
    {
        ContentValues contentValues=new ContentValues();
        contentValues.put("DairyName",dairyname);
        contentValues.put("DairyAdd",address);
        contentValues.put("City",city);
        contentValues.put("Mobile",mobile);
        db.insert("dairymaster",null,contentValues);
    }
    public void deleteUser(String key)
    {
        openHelper=new DatabaseHelper(this);
        db=openHelper.getWritableDatabase();
        // The where clause "1" is true for every row, so the whole table is emptied.
        db.delete("dairymaster","1",null);
    }
    /**
     * Static, so the last recorded press time is shared by every instance of this activity and
     * survives its recreation.
     */
    private static long back_pressed;
    @Override
    public void onBackPressed() {
        // A press within 2000 ms of the recorded one falls through to the default back handling.
        // Example: recorded at 50000, a press at 51500 gives 52000 > 51500, so super runs; at
        // 52500 it does not. Otherwise the press opens MnuBasic when glovalcass.gActivityName is
        // "basic", MnuMasterAccounts for any other value, finishes this screen and records the
        // time.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else
        {
            if (glovalcass.gActivityName.equals("basic")) {
                startActivity(new Intent(this, MnuBasic.class));
                finish();
            } else {
                startActivity(new Intent(this, MnuMasterAccounts.class));
                finish();
            }
            back_pressed = System.currentTimeMillis();
        }
    }

}
