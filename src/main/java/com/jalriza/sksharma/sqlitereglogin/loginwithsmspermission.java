/*
 * Android login screen that sends the stored email, the typed password and the device id to a
 * remote login script, and on a "true" reply migrates the local SQLite schema, copies the settings
 * row into glovalcass statics and opens mainmenu. onCreate checks seven runtime permissions. When
 * all are granted it adds the otp column to register, and if the first register row has an email
 * and a non-"0" otp it fills the fields and calls getotp.validateotp; otherwise it requests the
 * permissions. checkLogin and checkLogin1 start AsyncLogin and AsyncLogin1, two task classes whose
 * code differs only in the host they post to. The openHelper and db fields are reassigned by many
 * methods, so each query runs on whichever database object was opened last, while glovalcass
 * statics carry the email, settings and view-only flags to later screens.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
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

public class loginwithsmspermission extends AppCompatActivity {

    /**
     * Credential inputs; onCreate disables the email box, so its text comes only from the stored
     * register row, never from typing.
     */
    private EditText etEmail,etPassword;
    /**
     * Replaced by a fresh DatabaseHelper in onCreate, AlterTable and the login callbacks; db is
     * likewise overwritten each time, so it always points at the most recently opened database
     * object.
     */
    SQLiteOpenHelper openHelper;
    private TextView _vwversion;
    private TextView _demo,_deviceid;
    SQLiteDatabase db;
    /**
     * Filled by getDeviceId in checkLogin, checkLogin1 and senddeviceid and sent as the third
     * login parameter; if the lookup throws, the field keeps its earlier value, which is null
     * before any successful lookup.
     */
    String imei ; //your device imei number variable
    String IEMI;
    /**
     * Milliseconds applied to every HttpURLConnection in both login tasks: 10 s to connect, 15 s
     * to wait for data once connected.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    /**
     * Holds the raw first line returned by the checkviewonly request, or null when that request
     * failed.
     */
    String json_stringmilkman;
    private Button _buttonreg,  _button1;
    backup AcBackup;

    /**
     * Endpoint that checkviewonly posts the keyemail form field to; it is expected to reply with
     * JSON carrying a server_response array.
     */
    String DataImportUrlMilkMan = "https://vendor-site.example/viewonly.php";
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; the two must agree,
     * or the result callback ignores the reply.
     */
    public static final int RequestPermissionCode = 7 ;

    /**
     * Builds the screen, then chooses between the stored-login path, which needs all permissions,
     * and a permission request; click listeners and help links are set up in both cases.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        openHelper=new DatabaseHelper(this);
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Reset on every creation so a flag from an earlier session is not carried over; a
        // successful login later overwrites it from the viewonlydetails row and from the
        // checkviewonly reply.
        glovalcass.viewonly = "z";
        etEmail=(EditText)findViewById(R.id.email);
        etPassword=(EditText)findViewById(R.id.password);
        _vwversion = (TextView) findViewById(R.id.vwversion);
        _demo = (TextView)findViewById(R.id.demo);
        _deviceid = (TextView) findViewById(R.id.deviceid);
        _button1 = (Button)findViewById(R.id.button1);
        _buttonreg = (Button)findViewById(R.id.buttonreg);
        _vwversion.setText("version : 1.0214");
        _demo.setText("");
        // The email cannot be edited here, so a user without a stored row has to register; focus
        // goes straight to the password.
        etEmail.setEnabled(false);
        etPassword.requestFocus();

        // The stored row is read only when every permission is already granted. After a fresh
        // grant, onRequestPermissionsResult only shows a toast, so the fields stay empty until the
        // activity is created again.
        if(CheckingPermissionIsEnabledOrNot()){
            try {
                // Adds otp with default '0', which existing rows also receive. When the column
                // already exists, SQLite throws a duplicate-column error that the empty catch
                // swallows, so the step is safe to repeat.
                openHelper=new DatabaseHelper(this);
                db=openHelper.getWritableDatabase();
                db.execSQL("alter table register add otp text default '0'");
            }catch (Exception e){ }

            db=openHelper.getReadableDatabase();
            // Selects every register row, but only the first is examined below.
            Cursor cursor = db.rawQuery("select email,password,otp from register  ",null);
            // With an empty register table neither branch runs, and the register button keeps the
            // visibility set in the layout.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                if(!(cursor.getString(0).toString().isEmpty()) && !(cursor.getString(2).toString().equals("0"))) {
                    etEmail.setText(cursor.getString(0));
                    etPassword.setText(cursor.getString(1));
                    _buttonreg.setVisibility(View.GONE);
                    // The otp and the trimmed email are placed in glovalcass before validateotp is
                    // called on a new getotp instance.
                    glovalcass.gotpd    = cursor.getString(2).toString();
                    glovalcass.keyemail = etEmail.getText().toString().trim();
                    getotp gotp = new getotp();
                    gotp.validateotp();
                }else{
                    _buttonreg.setVisibility(View.VISIBLE);
                }
            }
        }else {
            RequestMultiplePermission();
        }

        // button1 logs in through AsyncLogin1; checkLogin, which takes a View, has the signature
        // Android uses for layout onClick handlers and posts to the other host.
        _button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkLogin1();
            }
        });

        // Tapping the device-id text opens a mail chooser with the device id instead of logging
        // in.
        _deviceid.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                senddeviceid();
            }
        });

        TextView textView = (TextView) findViewById(R.id.intro);
        textView.setClickable(true);
        // LinkMovementMethod is what lets the anchor produced by Html.fromHtml respond to taps;
        // without it the link text shows but does nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        String text = "<a href='https://youtu.be/mOpnOJXMfD8'> Introduction </a>";
        textView.setText(Html.fromHtml(text));


        TextView textView2 = (TextView) findViewById(R.id.howtostart);
        textView2.setClickable(true);
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        String text2 = "<a href='https://youtu.be/q6WDMTbi1BI'> How to start mDairyMan App </a>";
        textView2.setText(Html.fromHtml(text2));

        TextView textView3 = (TextView) findViewById(R.id.tc);
        textView3.setClickable(true);
        textView3.setMovementMethod(LinkMovementMethod.getInstance());
        String text3 = "<a href='http://www.vendor-site.example/tandcapp.htm'> Please read T&C before click on login. If you login in app its mean that you are 100% agree with our T&C.  </a>";
        textView3.setText(Html.fromHtml(text3));


    }
    /**
     * Layout click handler; finish() removes the login screen, so Back from the purchase screen
     * does not return here.
     */
    public void buynow(View v){
        Intent intent1 = new Intent(this, buyonline.class);
        startActivity(intent1);
        finish();
    }

    /**
     * Validates both fields, reads the device id, then starts AsyncLogin1 with email, password and
     * imei as params[0], params[1] and params[2]; the outcome is handled later in
     * AsyncLogin1.onPostExecute.
     */
    public void checkLogin1() {
        //Get the text from edittext
        if (etEmail.getText().toString().trim().isEmpty()||etPassword.getText().toString().trim().isEmpty()) {
            // Whitespace-only input counts as empty, so a password of "   " stops here before any
            // network call and reveals the register button.
            _buttonreg.setVisibility(View.VISIBLE);
            Toast.makeText(getApplicationContext(),"Please complete registration.Click on register button.",Toast.LENGTH_SHORT).show();
            return;
        }

        //check imei string

        try {
            // getDeviceId needs READ_PHONE_STATE; any exception, such as a SecurityException, is
            // only printed and imei keeps its previous value.
            TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //pass the values from the EditText and string format to String Variable
        //passing this all values to Async Class which is defined below
        String s= etEmail.getText().toString();
        String s1=etPassword.getText().toString();
        String s2 = imei;
        // An AsyncTask can be executed only once, so each click builds a new task; execute returns
        // at once and the network work runs in the background.
        loginwithsmspermission.AsyncLogin1 callfunc= new loginwithsmspermission.AsyncLogin1();
        callfunc.execute(s, s1, s2);
        // Written right after execute returns, long before the server replies, so these statics
        // hold the entered email even when the login later fails.
        glovalcass.loginemail = etEmail.getText().toString();
        glovalcass.keyemail   = etEmail.getText().toString();
    }

    /**
     * Layout click handler that only forwards to sendEmail.
     */
    public void backup(View v){
        sendEmail();
    }

    /**
     * Offers the database file named mdairyman1.db in the external storage root as a mail
     * attachment through a chooser, with fixed recipients, subject and body; the file's existence
     * is not checked first.
     */
    protected void sendEmail() {

        final File dbFile =	new File( Environment.getExternalStorageDirectory().getAbsolutePath(), "mdairyman1.db");
        Uri path = Uri.fromFile(dbFile);

        Log.i("Send email", "");
        String[] TO = {"sales@vendor-site.example"};
        String[] CC = {"owner@mail.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        // Intent.setType clears any data set earlier, so the intent that is sent carries only the
        // text/plain type, not the mailto URI.
        emailIntent.setType("text/plain");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_STREAM, path);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "mDairyMan Backup");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "mDairyMan Backup");

        // finish() follows as soon as the chooser is started, so the login screen closes whether
        // or not a mail is actually sent; only when no activity can handle the intent does the
        // toast show and the screen stay.
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            finish();
            Log.i("Main Sent.", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same mail chooser as sendEmail but with no attachment: the device id becomes the subject
     * suffix and the body. If the lookup failed, the subject reads "Device ID: null", because
     * string concatenation turns null into "null".
     */
    protected void senddeviceid() {

        try {
            TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("Send email", "");
        String[] TO = {"sales@vendor-site.example"};
        String[] CC = {"owner@mail.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Device ID: " + imei);
        emailIntent.putExtra(Intent.EXTRA_TEXT, imei);

        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            finish();
            Log.i("Main Sent.", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same steps as checkLogin1 but runs AsyncLogin, so it posts to the other host; taking a View
     * lets the layout bind it as an onClick handler.
     */
    public void checkLogin(View v) {
        //Get the text from edittext

        if (etEmail.getText().toString().trim().isEmpty()||etPassword.getText().toString().trim().isEmpty()) {
             _buttonreg.setVisibility(View.VISIBLE);
            Toast.makeText(getApplicationContext(),"Please complete registration.Click on register button.",Toast.LENGTH_SHORT).show();
            return;
        }
        //check imei string
        try {
            TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String s= etEmail.getText().toString();
        String s1=etPassword.getText().toString();
        String s2 = imei;
        // A new task per call, because an AsyncTask instance cannot be executed twice.
        loginwithsmspermission.AsyncLogin callfunc= new loginwithsmspermission.AsyncLogin();
        callfunc.execute(s, s1, s2);
        glovalcass.loginemail  = etEmail.getText().toString();
        glovalcass.keyemail    = etEmail.getText().toString();
       }

    /**
     * Runs the schema upgrade before opening the registration screen, so MainActivity finds the
     * tables and columns it may rely on; finish() drops the login screen from the back stack.
     */
    public void showreg(View view){
        Intent intent = new Intent(this, MainActivity.class);
        AlterTable();
        startActivity(intent);
        finish();
    }

    /**
     * Idempotent schema upgrade and seeding. Each step sits in its own try/catch, so an existing
     * column or table raises an error that is swallowed and the remaining steps still run. Order
     * matters: tables and columns must exist before the seed inserts and the category updates
     * further down, and the settings seed must follow the CowBufSnfStd columns it names.
     */
    public void AlterTable() {
        // On a database that already has the column, ALTER TABLE ADD fails with a duplicate-column
        // error; the catch turns each repeat run into a no-op.
        try {db.execSQL("alter table milkcol add sampleno integer"); } catch (Exception e) { }
        try {db.execSQL("alter table milkcol add fatkg Double"); } catch (Exception e) { }
        try {db.execSQL("alter table milkcol add snfkg Double"); } catch (Exception e) { }
        try {db.execSQL("alter table milkcol add gheerate Double"); } catch (Exception e) { }
        try {db.execSQL("alter table milkcol add powderrate Double"); } catch (Exception e) { }
        try {db.execSQL("alter table milkcol add stdfat Double"); } catch (Exception e) { }
        try {db.execSQL("alter table milkcol add stdsnf Double"); } catch (Exception e) { }
        try {db.execSQL("alter table milkman add achead text default '' "); } catch (Exception e) { }
        try {db.execSQL("alter table milkman add groupnm text  default '' "); } catch (Exception e) { }
        try {db.execSQL("CREATE TABLE acheadmaster(ID INTEGER PRIMARY KEY AUTOINCREMENT,groupnm text default '',achead text default '',precreated text default 'N')" );} catch (Exception e) { }
        try {db.execSQL("CREATE TABLE groupmaster(ID INTEGER PRIMARY KEY AUTOINCREMENT,groupnm text default '',precreated text default 'N')" );} catch (Exception e) { }
        // Deleting the rows marked precreated='Y' before reinserting keeps repeated runs from
        // piling up duplicate seed rows while leaving rows with precreated 'N' alone. Statements
        // in one try run in order with no transaction, so the first failure skips the rest of the
        // block and keeps whatever already ran.
        try{db.execSQL("delete from groupmaster where precreated = 'Y'");
            db.execSQL("insert into groupmaster (groupnm,achead,precreated) values('Purchase','MilkCol','Y')");
            db.execSQL("insert into groupmaster (groupnm,achead,precreated) values('Sale','Plant Sale','Y')");
            db.execSQL("insert into groupmaster (groupnm,achead,precreated) values('Sale','Item Sale','Y')");
            db.execSQL("insert into groupmaster (groupnm,achead,precreated) values('Purchase','Item Purchase','Y')");
        } catch (Exception e) { }

        try{db.execSQL("delete from acheadmaster where precreated = 'Y'");
            db.execSQL("insert into groupmaster (groupnm,precreated) values('Sundry Assets','Y')");
            db.execSQL("insert into groupmaster (groupnm,precreated) values('Sundry Liabilities','Y')");
            db.execSQL("insert into groupmaster (groupnm,precreated) values('Sundry Creditors','Y')");
            db.execSQL("insert into groupmaster (groupnm,precreated) values('Sundry Debtors','Y')");
            db.execSQL("insert into groupmaster (groupnm,precreated) values('Direct Income','Y')");
            db.execSQL("insert into groupmaster (groupnm,precreated) values('InDirect Income','Y')");
            db.execSQL("insert into groupmaster (groupnm,precreated) values('Direct Expenses','Y')");
            db.execSQL("insert into groupmaster (groupnm,precreated) values('InDirect Expenses','Y')");
            db.execSQL("insert into groupmaster (groupnm,precreated) values('Purchases','Y')");
            db.execSQL("insert into groupmaster (groupnm,precreated) values('Sale','Y')");
            db.execSQL("insert into groupmaster (groupnm,precreated) values('Bank','Y')");
            db.execSQL("insert into groupmaster (groupnm,precreated) values('Cash','Y')");
        } catch (Exception e) { }


        // Delete-by-name then insert leaves each of the four milk items present once. If the item
        // table does not exist yet, the delete throws and the whole block is skipped, so it takes
        // effect only on a later run after the create further down has succeeded.
        try{db.execSQL("delete from item where itemname in ('Buffalo Milk (Morning)','Buffalo Milk (Evening)','Cow Milk (Morning)','Cow Milk (Evening)')");
            db.execSQL("insert into item (itemname,unit) values('Buffalo Milk (Morning)','W')");
            db.execSQL("insert into item (itemname,unit) values('Buffalo Milk (Evening)','W')");
            db.execSQL("insert into item (itemname,unit) values('Cow Milk (Morning)','W')");
            db.execSQL("insert into item (itemname,unit) values('Cow Milk (Evening)','W')");
        } catch (Exception e) { }

        try {db.execSQL("CREATE TABLE acheadmaster(ID INTEGER PRIMARY KEY AUTOINCREMENT,groupnm text  default '', achead TEXT default '')" );} catch (Exception e) { }
        // Dropping and recreating dpimport discards its rows on every run of this method, which
        // means on each successful login and each visit to registration.
        try {db.execSQL("drop table dpimport"); } catch (Exception e) { }
        try {db.execSQL("alter table CowBufSnfStd add snfdecimal text default '1'" );} catch (Exception e) { }
        try {db.execSQL("alter table milkcol add mobile text default ''" );} catch (Exception e) { }
        try {db.execSQL("alter table milkcol add centercode text default ''" );} catch (Exception e) { }

        try{db.execSQL("CREATE TABLE dpimport (ID INTEGER PRIMARY KEY AUTOINCREMENT,doc_dt TEXT,Shift TEXT,Cattle TEXT,MMCode TEXT,MMName TEXT " +
                ",Wt double,Fat double,Snf double ,CLR double ,rate double" +
                ",Amount double,Bonus double,BonusAmt Double,BonType text default 'L',category text,centercode text default '',mobile text default '')") ;  }
        catch (Exception e){}

        // No type is given for statename; SQLite accepts a column without a declared type.
        try {db.execSQL("alter TABLE register add statename default ''" );} catch (Exception e) { }
        try {db.execSQL("CREATE TABLE statename(ID INTEGER PRIMARY KEY AUTOINCREMENT,statename text default '')" );} catch (Exception e) { }
        // The table is emptied and refilled with the same 36 names each run, so the list always
        // ends up exactly these rows, in this insertion order.
        try{ db.execSQL("delete from statename");
            db.execSQL("insert into statename (statename) values('Andaman and Nicobar Islands')");
            db.execSQL("insert into statename (statename) values('Andhra Pradesh')");
            db.execSQL("insert into statename (statename) values('Arunachal Pradesh')");
            db.execSQL("insert into statename (statename) values('Assam')");
            db.execSQL("insert into statename (statename) values('Bihar')");
            db.execSQL("insert into statename (statename) values('Chandigarh')");
            db.execSQL("insert into statename (statename) values('Chhattisgarh')");
            db.execSQL("insert into statename (statename) values('Dadra and Nagar Haveli')");
            db.execSQL("insert into statename (statename) values('Daman and Diu')");
            db.execSQL("insert into statename (statename) values('Goa')");
            db.execSQL("insert into statename (statename) values('Gujarat')");
            db.execSQL("insert into statename (statename) values('Haryana')");
            db.execSQL("insert into statename (statename) values('Himachal Pradesh')");
            db.execSQL("insert into statename (statename) values('Jammu and Kashmir')");
            db.execSQL("insert into statename (statename) values('Jharkhand')");
            db.execSQL("insert into statename (statename) values('Karnataka')");
            db.execSQL("insert into statename (statename) values('Kerala')");
            db.execSQL("insert into statename (statename) values('Lakshadweep')");
            db.execSQL("insert into statename (statename) values('Madhya Pradesh')");
            db.execSQL("insert into statename (statename) values('Maharashtra')");
            db.execSQL("insert into statename (statename) values('Manipur')");
            db.execSQL("insert into statename (statename) values('Meghalaya')");
            db.execSQL("insert into statename (statename) values('Mizoram')");
            db.execSQL("insert into statename (statename) values('Nagaland')");
            db.execSQL("insert into statename (statename) values('National Capital Territory of Delhi')");
            db.execSQL("insert into statename (statename) values('Odisha')");
            db.execSQL("insert into statename (statename) values('Puducherry')");
            db.execSQL("insert into statename (statename) values('Punjab')");
            db.execSQL("insert into statename (statename) values('Rajasthan')");
            db.execSQL("insert into statename (statename) values('Sikkim')");
            db.execSQL("insert into statename (statename) values('Tamil Nadu')");
            db.execSQL("insert into statename (statename) values('Telangana')");
            db.execSQL("insert into statename (statename) values('Tripura')");
            db.execSQL("insert into statename (statename) values('Uttar Pradesh')");
            db.execSQL("insert into statename (statename) values('Uttarakhand')");
            db.execSQL("insert into statename (statename) values('West Bengal')");
        } catch (Exception e) { }

        // The view is dropped first so a changed definition replaces the old one. It spreads
        // milkcol rows by shift: 'A' rows fill the a_ sums and 'P' rows the p_ sums, with zeros on
        // the other side, grouped per mmcode and doc_dt. For example, 'A' wt 5 amount 200 plus 'P'
        // wt 3 amount 120 on the same date give one row with a_wt 5, a_amount 200, p_wt 3,
        // p_amount 120; other shift values are left out.
        try {db.execSQL("drop view bill_f1"); } catch (Exception e) { }
        try {db.execSQL("create view bill_f1 as select doc_dt,mmcode,mmname" +
                          ",sum(a_wt) a_wt ,sum(a_fat) a_fat,sum(a_amount) a_amount" +
                          ",sum(p_wt) p_wt,sum(p_fat) p_fat,sum(p_amount) p_amount " +
                     "from (select doc_dt,mmcode,mmname,wt a_wt,fat as a_fat,amount as a_amount" +
                         ",0 p_wt,0 as p_fat,0 as p_amount from milkcol where shift = 'A' "+
                        "union all "+
                        "select doc_dt,mmcode,mmname,0 a_wt,0 as a_fat,0 as a_amount" +
                        ",wt p_wt,fat as p_fat,amount as p_amount from milkcol where shift = 'P' ) as billtable "+
                         "group by mmcode,doc_dt" );} catch (Exception e) { }

        // Created only the first time; later runs hit "table already exists" and the catch skips
        // it.
        try {db.execSQL("CREATE TABLE milkcol_safe(ID INTEGER PRIMARY KEY AUTOINCREMENT,doc_dt TEXT,Shift TEXT,Cattle TEXT,MMCode TEXT,MMName TEXT " +
                        ",Wt double,Fat numeric ,Snf double ,CLR double ,rate double" +
                        ",Amount double,Bonus double,BonusAmt Double,BonType text default 'L',category text)") ; }
        catch (Exception e){}

        // From here each step reopens a DatabaseHelper and a writable database inside its own try,
        // so a failure while opening is swallowed just like a failing ALTER.
        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add mmcodeauto text default '0'") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            // Repeats the otp column step from onCreate, so the column is also ensured on paths
            // where onCreate skipped it for lack of permissions.
            db.execSQL("alter table register add otp text default '0'") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add slipformatno text default '0'") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add SNFUL double default 0") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table ratemaster add mmcode text") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            // One-row table: checkviewonly replaces its contents, and the login callbacks read the
            // row back into glovalcass.viewonly.
            db.execSQL("create table viewonlydetails (ID INTEGER PRIMARY KEY AUTOINCREMENT,viewonlydetails text default '')") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("create table itemsale (ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "doc_dt text,code TEXT,Name TEXT,itemname text,rate double default 0,unit text,amount double default 0,remark text default ''," +
                    "wt double default 0,category text default '')") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("create table itempurch (ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "doc_dt text,code TEXT,Name TEXT,itemname text,rate double default 0,unit text,amount double default 0,remark text default '')") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("create table item (ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "itemname TEXT," +
                    "unit TEXT)") ; } catch (Exception e){}


        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("create table payment (ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "Code TEXT," +
                    "Name TEXT," +
                    "amount double default 0," +
                    "remark text default ''," +
                    "category text default ''," +
                    "drcr text default ''," +
                    "doc_dt TEXT)") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table payment add doc_dt text") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table itempurch add wt double default 0") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table milkcol add category text default ''") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table ratemaster add category text default ''") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table milkman add category text default ''") ; } catch (Exception e){}

        // These three updates are outside any try, so a failure here escapes AlterTable and stops
        // the login callback before settingvalues runs and before navigation. They rely on the
        // category columns added just above.
        openHelper=new DatabaseHelper(this);
        db=openHelper.getWritableDatabase();
        // Blank categories, meaning NULL, an empty string or the literal text 'null', become 'MM';
        // a row with 'X' is left unchanged.
        db.execSQL("update milkman set category = 'MM' where category is null or category = '' or category = 'null'") ;

        openHelper=new DatabaseHelper(this);
        db=openHelper.getWritableDatabase();
        db.execSQL("update ratemaster set category = 'Purch' where category is null or category = '' or category = 'null'") ;

        openHelper=new DatabaseHelper(this);
        db=openHelper.getWritableDatabase();
        db.execSQL("update milkcol set category = 'Purch' where category is null or category = '' or category = 'null'") ;

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add senderid text default ''") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add senderpwd text default ''") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add sendername text default ''") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table ratemaster add CLR text default 0") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add EnterOnlyFatInCol text default '1'") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add CowSnfStd text default '0'") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add BufSnfStd text default '0'") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add DeduPer text default '0'") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add BuffMinFat text default '5'") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add BTPName text default 'MHT-P5801'") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add BDP text default '0'") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add SNFManual text default '1'") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add SNFAdd double default .25 ") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add FATMulti double default .2") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table milkcol add CLR double") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table milkcol add Bonus double") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table milkcol add BonusAmt double") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table milkman add bonus double") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table milkman add BonType text default 'L'") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table register add City text default null ") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("alter table milkcol add bontype text") ; } catch (Exception e){}

        try{ openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            // Rate chart table keyed by WEF, Cattle and Fat, with value columns S41 through S110,
            // 70 in all.
            db.execSQL("create table ImportRateChart (WEF datetime,Cattle text" +
                    ",Fat double" +
                    ",S41  double,S42 double,S43 double,S44 double,S45 double,S46 double,S47 double,S48 double,S49 double,S50 double" +
                    ",S51 double,S52 double,S53 double,S54 double,S55 double,S56 double,S57 double,S58 double,S59 double,S60 double" +
                    ",S61 double,S62 double,S63 double,S64 double,S65 double,S66 double,S67 double,S68 double,S69 double,S70 double" +
                    ",S71 double,S72 double,S73 double,S74 double,S75 double,S76 double,S77 double,S78 double,S79 double,S80 double" +
                    ",S81 double,S82 double,S83 double,S84 double,S85 double,S86 double,S87 double,S88 double,S89 double,S90 double" +
                    ",S91 double,S92 double,S93 double,S94 double,S95 double,S96 double,S97 double,S98 double,S99 double,S100 double" +
                    ",S101 double,S102 double,S103 double,S104 double,S105 double,S106 double,S107 double,S108 double,S109 double,S110 double)") ; } catch (Exception e){}

        // Seed the settings row when none exists yet
        Cursor cursor = db.rawQuery("SELECT distinct * FROM CowBufSnfStd", null);
        // getCount() <= 0 means the settings table is empty, so exactly one default row is
        // inserted, which settingvalues reads later. The insert names columns added by the ALTERs
        // above, so it must stay after them.
        if (cursor != null && cursor.getCount() <= 0) {
            openHelper=new DatabaseHelper(this);
            db=openHelper.getWritableDatabase();
            db.execSQL("insert into  CowBufSnfStd (CowSnfStd,BufSnfStd,DeduPer,BuffMinFat,BTPName,BDP,SNFManual,SNFAdd,FatMulti,snful)" +
                    " values ('0','0','0','5','MHT-P5801','0','1','.29','.2','0')");

        }

        // Columns added after the seed still reach the seeded row, because SQLite fills existing
        // rows with the column default; samplemanual there becomes '0', for example.
        try {db.execSQL("alter table CowBufSnfStd add samplemanual text default '0'") ;}
        catch (Exception e){}

        try {db.execSQL("alter table CowBufSnfStd add defaultsnf text default '0'") ;}
        catch (Exception e){}

        try {db.execSQL("alter table CowBufSnfStd add billcyclefrom text default '' ") ;}
        catch (Exception e){}

        try {db.execSQL("alter table CowBufSnfStd add billcycleto text  default ''") ;}
        catch (Exception e){}

        try {db.execSQL("alter table CowBufSnfStd add balyn text default '0'") ;}
        catch (Exception e){}

    }

    /**
     * True only when all seven permissions are granted; if even one is missing, onCreate requests
     * the whole set. INTERNET is a normal permission that the platform grants at install time.
     */
    public boolean CheckingPermissionIsEnabledOrNot() {
        int nResult1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.SEND_SMS);
        int nResult2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int nResult3 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.INTERNET);
        int nResult4 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
        int nResult5 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECEIVE_SMS);
        int nResult6 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_SMS);
        int nResult7 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return nResult1 == PackageManager.PERMISSION_GRANTED &&
                nResult2 == PackageManager.PERMISSION_GRANTED &&
                nResult3 == PackageManager.PERMISSION_GRANTED &&
                nResult4 == PackageManager.PERMISSION_GRANTED &&
                nResult5 == PackageManager.PERMISSION_GRANTED &&
                nResult6 == PackageManager.PERMISSION_GRANTED &&
                nResult7 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The order here fixes the indexes in onRequestPermissionsResult. It differs from the check
     * order above: READ_PHONE_STATE is index 2 and INTERNET is index 3.
     */
    private void RequestMultiplePermission() {
        // Creating String Array with Permissions.
        ActivityCompat.requestPermissions(this, new String[]
                {
                        Manifest.permission.SEND_SMS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.INTERNET,
                        Manifest.permission.RECEIVE_SMS,
                        Manifest.permission.READ_SMS,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, RequestPermissionCode);
    }

    /**
     * Only reports the outcome with a toast; it does not rerun the stored-login path of onCreate.
     * An empty result array, which happens when the request is interrupted, shows nothing.
     */
    @Override
    public void onRequestPermissionsResult(int RC, String per[], int[] PResult) {

        switch (RC) {
            case RequestPermissionCode:
                if (PResult.length > 0) {
                    // Each index matches the position in the array passed by
                    // RequestMultiplePermission, so reordering one array requires reordering the
                    // other.
                    boolean SMSPermission = PResult[0] == PackageManager.PERMISSION_GRANTED;
                    boolean stroage = PResult[1] == PackageManager.PERMISSION_GRANTED;
                    boolean phoneState = PResult[2] == PackageManager.PERMISSION_GRANTED;
                    boolean internet = PResult[3] == PackageManager.PERMISSION_GRANTED;
                    boolean receiveSms = PResult[4] == PackageManager.PERMISSION_GRANTED;
                    boolean readSms = PResult[5] == PackageManager.PERMISSION_GRANTED;
                    boolean readStroage = PResult[6] == PackageManager.PERMISSION_GRANTED;
                    if (SMSPermission && stroage && phoneState && internet && receiveSms &&
                            readSms && readStroage) {
                        Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }

    }

    /**
     * Copies the first CowBufSnfStd row into glovalcass statics. Indexes follow the select list: 0
     * EnterOnlyFatInCol, 1 to 3 sender fields, 4 slipformatno, 5 mmcodeauto, 6 snful, 7
     * snfdecimal, 8 samplemanual, 9 defaultsnf, 10 and 11 bill cycle, 12 balyn. An empty text is
     * replaced by a default.
     */
    public void settingvalues() {
        db = openHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select EnterOnlyFatInCol,senderid,senderpwd,sendername,slipformatno,mmcodeauto,"+
                " snful,snfdecimal,samplemanual,defaultsnf,billcyclefrom,billcycleto,balyn from CowBufSnfStd  ",null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            // Index 9 is defaultsnf; an empty value becomes "0".
            if (!cursor.getString(9).toString().isEmpty()) {
                glovalcass.gDefaultSnf = cursor.getString(9);
            }else {
                glovalcass.gDefaultSnf = "0";
            }

            // Cursor.getString returns null for an SQL NULL, and calling isEmpty on it throws;
            // inside these try blocks that exception is swallowed and the static keeps its
            // previous value.
            try {
                if (!cursor.getString(10).toString().isEmpty()) {
                    glovalcass.gBillcyfrom = cursor.getString(10);
                } else {
                    glovalcass.gBillcyfrom = "";
                }
            } catch (Exception e){}

            try {
                if (!cursor.getString(11).toString().isEmpty()) {
                    glovalcass.gBillcyto = cursor.getString(11);
                } else {
                    glovalcass.gBillcyto = "";
                }
            } catch (Exception e){}


            if (!cursor.getString(8).toString().isEmpty()) {
                glovalcass.gSampleManual = cursor.getString(8);
            }else {
                glovalcass.gSampleManual = "0";
            }

            if (!cursor.getString(6).toString().isEmpty()) {
                glovalcass.gSnfUL = cursor.getString(6);
            }else {
                glovalcass.gSnfUL = "0";
            }


            if (!cursor.getString(5).toString().isEmpty()) {
                glovalcass.gmmcodeauto = cursor.getString(5);
            }else {
                glovalcass.gmmcodeauto = "0";
            }

            // Index 0 falls back to "1" rather than "0", so an empty EnterOnlyFatInCol is treated
            // as "1".
            if (!cursor.getString(0).toString().isEmpty()) {
                glovalcass.ColType = cursor.getString(0);
            } else {
                glovalcass.ColType = "1";
            }

            try {
                if (!cursor.getString(1).isEmpty()) {
                    glovalcass.senderid = cursor.getString(1);
                } else {
                    glovalcass.senderid = "";
                }
            } catch (Exception e){}

            try {
                if (!cursor.getString(2).isEmpty()) {
                    glovalcass.senderpwd = cursor.getString(2);
                } else {
                    glovalcass.senderpwd = "";
                }
            } catch (Exception e){}

            try {
                if (!cursor.getString(3).isEmpty()) {
                    glovalcass.sendername = cursor.getString(3);
                } else {
                    glovalcass.sendername = "";
                }
            } catch (Exception e){}

            if (!cursor.getString(4).toString().isEmpty()) {
                glovalcass.gSlipformatno = cursor.getString(4);
            } else {
                glovalcass.gSlipformatno = "0";
            }

                // Index 7, snfdecimal, falls back to "4" when empty, though the column default
                // added in AlterTable is '1'.
                if (!cursor.getString(7).toString().isEmpty()) {
                    glovalcass.gSnfDecimal = cursor.getString(7);
                } else {
                    glovalcass.gSnfDecimal = "4";
                }

            if (!cursor.getString(12).toString().isEmpty()) {
                glovalcass.gBalyn = cursor.getString(12);
                } else {
                glovalcass.gBalyn = "0";
                }

            // Closed only when a row was read; an empty result leaves every static untouched.
            cursor.close();
        }

    }

    /**
     * Posts keyemail as a form field from a background task and, on the UI thread, stores the
     * viewonly, expirydays and softtype values from the JSON reply. Copying glovalcass.keyemail
     * into a final local fixes the value at call time. The method returns at once, so a caller
     * that reads viewonlydetails right after it sees the row saved by an earlier run.
     */
    public void checkviewonly(){
        final String getkeymail = glovalcass.keyemail;
        Log.d("glove1",getkeymail);
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override

            protected String doInBackground(String... params) {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataImportUrlMilkMan);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpClient.execute(httpPost);
                    response.getEntity();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                    StringBuffer stringBuffer = new StringBuffer("");
                    String line = "";
                    // Only the first line of the response is used
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuffer.append(line);
                        break;
                    }
                    bufferedReader.close();
                    return stringBuffer.toString();
                } catch (ClientProtocolException e) {

                    System.out.println("Mydata"+e.getMessage());
                } catch (IOException e) {
                    System.out.println("Mydata"+e.getMessage());
                }

                // Reached after a protocol or I/O error; a null result makes onPostExecute skip
                // all parsing.
                return null;
            }





            @Override

            protected void onPostExecute(String result) {
                json_stringmilkman = result;
                if (json_stringmilkman != null) {

                    Log.d("mystring_0", json_stringmilkman);
                    try {
                        // Expects an object whose "server_response" key holds an array of objects,
                        // each with viewonly, expirydays and softtype; a missing key throws
                        // JSONException, which is logged.
                        JSONObject jsonObject = new JSONObject(json_stringmilkman);
                        JSONArray jsonArray = jsonObject.getJSONArray("server_response");
                        int count = 0;
                        while (count < jsonArray.length()) {

                            JSONObject JO = jsonArray.getJSONObject(count);
                            glovalcass.viewonly = JO.getString("viewonly");
                            glovalcass.expirydays = JO.getString("expirydays");
                            glovalcass.softtype =  JO.getString("softtype");
                            // Deleting before inserting keeps at most one row, so when the array
                            // has several entries the last one wins, both here and in the statics.
                            // The value is bound as an argument rather than concatenated into the
                            // SQL.
                            db.execSQL("delete from viewonlydetails");
                            db.execSQL("insert into  viewonlydetails (viewonlydetails) values (?)", new Object[]{JO.getString("viewonly")});
                            count++;
                        }
                        Log.d("glove4",glovalcass.viewonly);
                        Log.d("glove5",glovalcass.expirydays);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("insertdata", e.getMessage());
                    }




                }
            }
        }
        new SendPostReqAsyncTask().execute(getkeymail);

    }

    /**
     * Login task: shows a blocking progress dialog, posts email, password and imei as a form, and
     * returns the response text or a marker. The markers are "exception" for a bad URL or a read
     * failure, "unsuccessful" for a non-200 status, and "" when connecting or writing fails.
     * onPostExecute then dispatches on exact text, ignoring case.
     */
    private class AsyncLogin extends AsyncTask<String, String, String>
    {
        /**
         * Created when the task object is constructed, which happens on the UI thread inside
         * checkLogin.
         */
        ProgressDialog pdLoading = new ProgressDialog(loginwithsmspermission.this);
        HttpURLConnection conn;
        URL url = null;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            //this method will be running on UI thread
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();

        }
        @Override
        protected String doInBackground(String... params)
        {
            try {

                // Enter URL address where your php file resides
                url = new URL("https://vendor-site.example/v1_login.php");

            }
            catch (MalformedURLException e) {

                e.printStackTrace();
                Log.e("MYAPP", "exception: " + e.getMessage());
                Log.e("MYAPP", "exception: " + e.toString());
                return "exception";
            }

            try {
                // Setup HttpURLConnection class to send and receive data from php and mysql
                conn = (HttpURLConnection) url.openConnection();
                conn.addRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:221.0) Gecko/20100101 Firefox/31.0");
                conn.setReadTimeout(READ_TIMEOUT);
                // Without these timeouts a stalled server would leave the non-cancelable dialog up
                // indefinitely.
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("POST");



                // setDoInput and setDoOutput to true as we send and recieve data
                conn.setDoInput(true);
                conn.setDoOutput(true);


                // add parameter to our above url
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("email", params[0])
                        .appendQueryParameter("password", params[1])
                        .appendQueryParameter("imei", params[2]);

                String query = builder.build().getEncodedQuery();
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();
                conn.connect();

            } catch (IOException e1) {
                Log.e("testapp11", "exception: " + e1.getMessage());
                e1.printStackTrace();
                // An empty string matches none of the branches in onPostExecute, so the dialog
                // closes and no message is shown.
                return "";
            }

            try {

                int response_code = conn.getResponseCode();

                // Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {

                    // Read data sent from server
                    InputStream input = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder result = new StringBuilder();
                    String line;

                    // readLine strips line endings, so a reply of "true" followed by a newline
                    // still arrives as "true", while a multi-line reply is joined without
                    // separators.
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }

                    // Pass data to onPostExecute method
                    return (result.toString());

                } else {

                    return ("unsuccessful");
                }

            } catch (IOException e) {
                e.printStackTrace();
                return "exception";
            } finally {
                // Runs after the return value has been computed, releasing the connection on both
                // the success and the failure paths.
                conn.disconnect();
            }


        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed first so the dialog closes whatever the reply is.
            pdLoading.dismiss();
            //this method will be running on UI thread
            Log.d("Loginscreen",result);
            // Case is ignored, so "TRUE" also logs in. AlterTable must come before settingvalues,
            // which selects columns AlterTable adds and needs the settings row it seeds.
            if (result.equalsIgnoreCase("true")) {
                AlterTable();
                settingvalues();
                glovalcass.keyemail = etEmail.getText().toString();
                checkviewonly();

                // Reads the viewonlydetails row left by an earlier checkviewonly; the request just
                // started may replace glovalcass.viewonly again after the next screen has opened.
                openHelper = new DatabaseHelper(loginwithsmspermission.this);
                db=openHelper.getReadableDatabase();
                db=openHelper.getWritableDatabase();
                Cursor cursor = db.rawQuery("SELECT viewonlydetails FROM viewonlydetails ",null);
                if(cursor != null && cursor.getCount() > 0) {
                    cursor.moveToNext();
                    glovalcass.viewonly = cursor.getString(0);
                }
                    // If email and password correct then ...
                // Redirecting to main menu
                Intent intent = new Intent(loginwithsmspermission.this, mainmenu.class);
                // finish() keeps Back on mainmenu from returning to the login screen.
                startActivity(intent);
                finish();
                Toast.makeText(getApplicationContext(),"Login Sucessfully(S1).",Toast.LENGTH_SHORT).show();


            } else if (result.equalsIgnoreCase("Invalid Login ID or Password.")) {

                // If result is incorrect
                _demo.setText("Invalid Login ID or Password.");

                // The reply must match this text exactly apart from case; any change in the
                // server's wording sends it to no branch.
                Toast.makeText(loginwithsmspermission.this, "Invalid Login ID or Password.",Toast.LENGTH_LONG).show();

            } else if (result.equalsIgnoreCase("Your app has been expired.Call 09000000001,09000000002 for purchase app.")) {

                // If result is incorrect
                _demo.setText("Your app has been expired.Call 09000000001,09000000002.");



            } else if (result.equalsIgnoreCase("exception") || result.equalsIgnoreCase("unsuccessful"))
            {

                // Both failure markers from doInBackground lead to the same connectivity message.
                _demo.setText("Please check your internet connection.");
            }

        }

    }

    /**
     * Same code as AsyncLogin except for the host in doInBackground; a change to either class's
     * protocol or reply handling has to be made in both.
     */
    private class AsyncLogin1 extends AsyncTask<String, String, String>
    {
        /**
         * Built on the UI thread when checkLogin1 creates the task, before onPreExecute shows it.
         */
        ProgressDialog pdLoading = new ProgressDialog(loginwithsmspermission.this);
        HttpURLConnection conn;
        URL url = null;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            //this method will be running on UI thread
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();

        }
        @Override
        protected String doInBackground(String... params)
        {
            try {

                // Enter URL address where your php file resides
                url = new URL("https://mirror-host.example/v1_login.php");

            }
            catch (MalformedURLException e) {

                e.printStackTrace();
                Log.e("MYAPP", "exception: " + e.getMessage());
                Log.e("MYAPP", "exception: " + e.toString());
                return "exception";
            }

            try {
                // Setup HttpURLConnection class to send and receive data from php and mysql
                conn = (HttpURLConnection) url.openConnection();
                conn.addRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:221.0) Gecko/20100101 Firefox/31.0");
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("POST");



                // setDoInput and setDoOutput to true as we send and recieve data
                conn.setDoInput(true);
                conn.setDoOutput(true);


                // add parameter to our above url
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("email", params[0])
                        .appendQueryParameter("password", params[1])
                        .appendQueryParameter("imei", params[2]);

                // The same form encoding as in AsyncLogin: three fields in the order email,
                // password, imei.
                String query = builder.build().getEncodedQuery();
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();
                conn.connect();

            } catch (IOException e1) {
                Log.e("testapp11", "exception: " + e1.getMessage());
                e1.printStackTrace();
                // An empty string falls through every branch in onPostExecute, so only the dialog
                // closes.
                return "";
            }

            try {

                int response_code = conn.getResponseCode();

                // Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {

                    // Read data sent from server
                    InputStream input = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder result = new StringBuilder();
                    String line;

                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }

                    // Pass data to onPostExecute method
                    return (result.toString());

                } else {

                    return ("unsuccessful");
                }

            } catch (IOException e) {
                e.printStackTrace();
                return "exception";
            } finally {
                // Releases the connection whether reading succeeded, failed or got a non-200
                // status.
                conn.disconnect();
            }


        }

        @Override
        protected void onPostExecute(String result) {
            pdLoading.dismiss();
            //this method will be running on UI thread
            Log.d("Loginscreen",result);
            // A "true" reply runs the same sequence as AsyncLogin: schema upgrade, settings copy,
            // background view-only check, stored-row read, then mainmenu.
            if (result.equalsIgnoreCase("true")) {
                AlterTable();
                settingvalues();
                glovalcass.keyemail = etEmail.getText().toString();
                checkviewonly();

                openHelper = new DatabaseHelper(loginwithsmspermission.this);
                db=openHelper.getReadableDatabase();
                db=openHelper.getWritableDatabase();
                // Reads the previously stored view-only row, because the checkviewonly request
                // started just above has not replied yet.
                Cursor cursor = db.rawQuery("SELECT viewonlydetails FROM viewonlydetails ",null);
                if(cursor != null && cursor.getCount() > 0) {
                    cursor.moveToNext();
                    glovalcass.viewonly = cursor.getString(0);
                }

                // If email and password correct then ...
                // Redirecting to main menu
                Intent intent = new Intent(loginwithsmspermission.this, mainmenu.class);
                startActivity(intent);
                finish();
                Toast.makeText(getApplicationContext(),"Login Sucessfully(S1).",Toast.LENGTH_SHORT).show();


            } else if (result.equalsIgnoreCase("Invalid Login ID or Password.")) {

                // If result is incorrect
                _demo.setText("Invalid Login ID or Password.");

                Toast.makeText(loginwithsmspermission.this, "Invalid Login ID or Password.",Toast.LENGTH_LONG).show();

            } else if (result.equalsIgnoreCase("Your app has been expired.Call 09000000001,09000000002 for purchase app.")) {

                // If result is incorrect
                _demo.setText("Your app has been expired.Call 09000000001,09000000002.");



            } else if (result.equalsIgnoreCase("exception") || result.equalsIgnoreCase("unsuccessful"))
            {

                // Shown for both a non-200 status and an I/O exception during the read.
                _demo.setText("Please check your internet connection.");
            }

        }

    }

}
