/*
 * Runs the login screen. It checks four runtime permissions and reads the stored registration row.
 * When the user presses login, it posts the email, password and device id to a login endpoint on a
 * background thread. A reply body of exactly "true" (any case) makes onPostExecute do four things
 * in order: run the schema-upgrade passes AlterTable and AlterTable_1, copy the first CowBufSnfStd
 * and Dairymaster rows into glovalcass statics through settingvalues and settingvalues_1, start
 * the checkviewonly refresh, and then open a menu activity. Any other reply only changes the
 * status line. The fields db and openHelper are shared by every method and reassigned by most of
 * them, so each step works on whichever database the previous step left open.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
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

import org.apache.http.HttpEntity;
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

import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.jalriza.sksharma.sqlitereglogin.glovalcass.*;

/**
 * Extends AppCompatActivity so the support-library helpers ContextCompat and ActivityCompat can be
 * used for permissions. The AsyncTask classes below are inner classes, so they hold a reference to
 * this activity, and their onPostExecute methods can touch its views and fields directly.
 */
public class login extends AppCompatActivity {

    /**
     * The email field is disabled in onCreate, so its text comes only from the stored register
     * row. When that row is missing or its otp is "0", the field stays empty and the login methods
     * show the register prompt instead.
     */
    private EditText etEmail, etPassword;
    /**
     * _demo is the status line: onCreate clears it and each login result rewrites it. _deviceid
     * works as a button that opens the mail composer through senddeviceid.
     */
    private TextView _vwversion, _deviceid,_demo;
    private Button _button1, _buttonreg;

    /**
     * Timeouts in milliseconds, as HttpURLConnection expects: 10000 gives 10 s to connect and
     * 15000 gives 15 s between reads. Both login tasks use them; the checkviewonly request uses
     * neither.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    /**
     * Device id read from TelephonyManager just before each login. If that call throws, the
     * exception is only printed and the previous value is sent as the imei parameter: the value
     * from an earlier attempt, or null on the first.
     */
    String imei;
    String IEMI;
    /**
     * Shared by all methods and reassigned freely. AlterTable, AlterTable_1, settingvalues_1 and
     * both login callbacks open new helpers, so a method that uses db without opening it first
     * works on whichever database the last caller opened.
     */
    SQLiteDatabase db;
    SQLiteOpenHelper openHelper;

    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult reacts only when the
     * returned code equals this value.
     */
    public static final int RequestPermissionCode = 7;

    backup AcBackup;
    /**
     * Endpoint that checkviewonly posts the keyemail form field to. Its JSON reply fills the
     * view-only statics in glovalcass and the viewonlydetails table.
     */
    String DataImportUrlMilkMan = "https://app-server.example/viewonly.php";
    /**
     * Raw first line of the checkviewonly reply, kept after onPostExecute. It is null when that
     * request threw.
     */
    String json_stringmilkman;

    /**
     * Order matters here. The layout must be inflated before findViewById. The register table must
     * also gain the otp column before the select below runs, because that select names otp and
     * would fail on an older table.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Created before the permission check, so openHelper is never null in later methods such
        // as settingvalues, even when the permission branch below is skipped.
        openHelper = new DatabaseHelper_Reg(this);
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // Reset at each start of this screen. checkviewonly and the login callbacks later
        // overwrite it from the server reply or from the viewonlydetails table.
        viewonly = "z";
        etEmail = (EditText) findViewById(R.id.email);
        etPassword = (EditText) findViewById(R.id.password);
        _vwversion = (TextView) findViewById(R.id.vwversion);
        _demo = (TextView) findViewById(R.id.demo);
        _deviceid = (TextView) findViewById(R.id.deviceid);
        _button1 = (Button) findViewById(R.id.button1);
        _buttonreg = (Button) findViewById(R.id.buttonreg);
        // Shows the installed package's versionName. The lookup of this app's own package sits in
        // a try only because the API declares NameNotFoundException; on that exception the label
        // keeps its layout text.
        try
        {
            _vwversion.setText("version : "+getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        }
        catch (PackageManager.NameNotFoundException e)
        {

        }
        _demo.setText("");
        // The email cannot be typed and focus goes to the password, so a returning user only
        // enters the password for the stored email.
        etEmail.setEnabled(false);
        etPassword.requestFocus();

        // The stored-registration check runs only when all four permissions are already granted.
        // Otherwise the request dialog is shown, and this check does not run again when the user
        // answers; it waits until the next onCreate.
        if (CheckingPermissionIsEnabledOrNot()) {
            // Adds the otp column to older register tables. On a table that already has it, the
            // ALTER throws a duplicate-column error that is swallowed, so this step can run at
            // every start.
            try {
                openHelper = new DatabaseHelper_Reg(this);
                db = openHelper.getWritableDatabase();
                db.execSQL("alter table register add otp text default '0'");
            } catch (Exception err) {
            }

            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getReadableDatabase();
            // Only the first register row is used; moveToNext moves from before-first onto that
            // row. An empty table skips both branches below, so the register button keeps its
            // current visibility.
            Cursor cursor = db.rawQuery("select email,password,otp from register  ", null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();

                if (!cursor.getString(0).toString().isEmpty() && !cursor.getString(2).toString().equals("0")) {
                    etEmail.setText(cursor.getString(0));
                    etPassword.setText(cursor.getString(1));
                    _buttonreg.setVisibility(View.GONE);
                    // gotpd and keyemail are glovalcass statics. They are set from the stored row
                    // before validateotp is called on a new getotp instance.
                    gotpd = cursor.getString(2).toString();
                    keyemail = etEmail.getText().toString().trim();
                    getotp obj = new getotp();
                    obj.validateotp();
                } else {
                    _buttonreg.setVisibility(View.VISIBLE);
                }
            }
        } else {
            RequestMultiplePermission();
        }

        // The visible login button goes through checkLogin1 and so through AsyncLogin1. The other
        // login endpoint is reached only through checkLogin.
        _button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLogin1();
            }
        });

        // Tapping the device-id label opens the mail chooser. If a mail app starts, this activity
        // finishes.
        _deviceid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                senddeviceid();
            }
        });


        // Each of the three labels renders one HTML anchor. LinkMovementMethod is what makes the
        // anchor open on tap; without it the TextView only draws the link text.
        TextView newlblintro = (TextView) findViewById(R.id.intro);
        newlblintro.setClickable(true);
        newlblintro.setMovementMethod(LinkMovementMethod.getInstance());
        String text = "<a href='https://youtu.be/mOpnOJXMfD8'> Introduction </a>";
        newlblintro.setText(Html.fromHtml(text));

        TextView newlblintroHowToStart = (TextView) findViewById(R.id.howtostart);
        newlblintroHowToStart.setClickable(true);
        newlblintroHowToStart.setMovementMethod(LinkMovementMethod.getInstance());
        String text1 = "<a href='https://youtu.be/q6WDMTbi1BI'> How to start mDairyMan App </a>";
        newlblintroHowToStart.setText(Html.fromHtml(text1));

        TextView newlblintroAggrement = (TextView) findViewById(R.id.tc);
        newlblintroAggrement.setClickable(true);
        newlblintroAggrement.setMovementMethod(LinkMovementMethod.getInstance());
        String text2 = "<a href='http://www.app-server.example/tandcapp.htm'> Please read T&C before click on login. If you login in app its mean that you are 100% agree with our T&C.  </a>";
        newlblintroAggrement.setText(Html.fromHtml(text2));
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup throws. Only
     * the PackageManager comes from the context argument; the package name is this activity's own.
     */
    public String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String currentVersionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            currentVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersionName;
    }


    /**
     * Takes a View, the signature Android uses for layout onClick handlers. finish() removes the
     * login screen, so Back from the purchase screen does not return here.
     */
    public void buynow(View v) {
        Intent intent = new Intent(this, buyonline.class);
        startActivity(intent);
        finish();
    }

    /**
     * Both fields must be non-blank after trimming: a password of three spaces counts as empty and
     * shows the register prompt. The untrimmed texts are sent. loginemail and keyemail are set
     * right after execute, so they already hold the typed email while the request is still
     * running.
     */
    public void checkLogin1() {
        if (!etEmail.getText().toString().trim().isEmpty() && !etPassword.getText().toString().trim().isEmpty()) {
            try {
                // getDeviceId needs READ_PHONE_STATE. A SecurityException or any other failure is
                // printed and ignored, so the login still goes ahead with the previous imei value.
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // A new task instance is needed per attempt, because an AsyncTask can execute only
            // once. The argument order email, password, imei must match params[0], params[1] and
            // params[2] in doInBackground.
            new AsyncLogin1().execute(etEmail.getText().toString(), etPassword.getText().toString(), imei);
            loginemail = etEmail.getText().toString();
            glovalcass.keyemail=etEmail.getText().toString();
        } else {
            _buttonreg.setVisibility(View.VISIBLE);
            Toast.makeText(getApplicationContext(), "Please complete registration.Click on register button.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Click handler that passes straight to sendEmail.
     */
    public void backup(View v) {
        sendEmail();
    }

    /**
     * Builds an ACTION_SEND intent with fixed To and Cc addresses and attaches mdairyman1.db from
     * the root of external storage as EXTRA_STREAM; the chooser lets the user pick a mail app. The
     * path is only turned into a file Uri, so a missing file is not detected here.
     */
    protected void sendEmail() {
        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "mdairyman1.db"));

        Log.i("Send email", "");
        String[] TO = {"sales@mail.example"};
        String[] CC = {"backup@mail.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // setType clears the data Uri set just before it, so the intent goes out as text/plain,
        // with the extras carrying the recipients and the attachment.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "mDairyMan Backup");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "mDairyMan Backup");

        try {
            // finish() runs only once the chooser has started. When no activity can handle the
            // intent, the catch shows a toast and the login screen stays open.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            finish();
            Log.i("Main Sent.", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the same mail intent as sendEmail but with no attachment. The subject carries the
     * current keyemail, and the body tells the user how to attach mdairyman1.db by hand from phone
     * storage.
     */
    protected void senddeviceid() {
        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "mdairyman1.db"));

        Log.i("Send email", "");
        String[] TO = {"sales@mail.example"};
        String[] CC = {"backup@mail.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "mDairyman Backup from: "+glovalcass.keyemail);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Click on Attach file\nGo in phone storage / internal storage\nClick on mdairyman1.db\nClick on send mail.");

        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            finish();
            Log.i("Main Sent.", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    // Check Validation Method
    public void checkLogin(View arg0) {
        // Same checks and side effects as checkLogin1, but starts AsyncLogin, whose success path
        // picks the next screen from gAppType. The View parameter matches the signature of a
        // layout onClick handler.
        if (!etEmail.getText().toString().trim().isEmpty() && !etPassword.getText().toString().trim().isEmpty()) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            new AsyncLogin().execute(etEmail.getText().toString(), etPassword.getText().toString(), imei);
            loginemail = etEmail.getText().toString();
            glovalcass.keyemail=etEmail.getText().toString();
        } else {
            _buttonreg.setVisibility(View.VISIBLE);
            Toast.makeText(getApplicationContext(), "Please complete registration.Click on register button.", Toast.LENGTH_SHORT).show();
        }
    }

    // Call Main mainActivity class
    public void showreg(View v) {
        // AlterTable runs before MainActivity starts, so the registration screen finds the
        // upgraded schema; then this screen is finished.
        Intent in = new Intent(this, MainActivity.class);
        AlterTable();
        startActivity(in);
        finish();
    }

    /**
     * Upgrades the schema reached through DatabaseHelper_Reg and can be rerun: each ALTER or
     * CREATE sits in its own try, so a column or table that already exists throws and is skipped.
     * The early statements use db exactly as the caller left it. From the mmcodeauto step onward,
     * each step opens a fresh helper first.
     */
    public void AlterTable() {


        // Removes payment rows whose amount is the empty string. A NULL amount compares as NULL,
        // not true, so such rows stay.
        try {db.execSQL("delete from payment where amount = ''");} catch (Exception err){}
        // Each column gets its own statement and its own try, because SQLite's ALTER TABLE adds
        // one column per statement and a duplicate column must not stop the next addition.
        try {db.execSQL("alter table CowBufSnfStd add mcccode text default '' ");} catch (Exception err){}
        try {db.execSQL("alter table CowBufSnfStd add centercode text default '' ");} catch (Exception err){}
        try {db.execSQL("alter table milkcol add sendtoserver text default 'N' ");} catch (Exception err){}
        try {db.execSQL("alter table milkcol add sampleno integer");} catch (Exception err){}
        try {db.execSQL("alter table milkcol add fatkg Double");} catch (Exception err){}
        try {db.execSQL("alter table milkcol add snfkg Double");} catch (Exception err){}
        try {db.execSQL("alter table milkcol add gheerate Double");} catch (Exception err){}
        try {db.execSQL("alter table milkcol add powderrate Double");} catch (Exception err){}
        try {db.execSQL("alter table milkcol add stdfat Double");} catch (Exception err){}
        try {db.execSQL("alter table milkcol add stdsnf Double");} catch (Exception err){}
        try {db.execSQL("alter table milkman add achead text default '' ");} catch (Exception err){}
        try {db.execSQL("alter table milkman add groupnm text  default '' ");} catch (Exception err){}
        // CREATE TABLE without IF NOT EXISTS throws when the table exists, and the catch turns
        // that into a no-op, so the existing rows are kept.
        try {db.execSQL("CREATE TABLE acheadmaster(ID INTEGER PRIMARY KEY AUTOINCREMENT,groupnm text default '',achead text default '',precreated text default 'N')");} catch (Exception err){}
        try {db.execSQL("CREATE TABLE groupmaster(ID INTEGER PRIMARY KEY AUTOINCREMENT,groupnm text default '',precreated text default 'N')");} catch (Exception err){}
        // The delete and the inserts share one try, so the first statement that throws ends the
        // whole block and the remaining inserts are not run.
        try {
            db.execSQL("delete from groupmaster where precreated = 'Y'");
            db.execSQL("insert into groupmaster (groupnm,achead,precreated) values('Purchase','MilkCol','Y')");
            db.execSQL("insert into groupmaster (groupnm,achead,precreated) values('Sale','Plant Sale','Y')");
            db.execSQL("insert into groupmaster (groupnm,achead,precreated) values('Sale','Item Sale','Y')");
            db.execSQL("insert into groupmaster (groupnm,achead,precreated) values('Purchase','Item Purchase','Y')");
        } catch (Exception err){}

        try {
            db.execSQL("delete from acheadmaster where precreated = 'Y'");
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
        } catch (Exception err){}

            try 
            {
                // Deleting the five stock items by name before inserting them keeps one row per
                // name across repeated runs, as long as every statement succeeds. Each row is
                // stored with unit 'W'.
                db.execSQL("delete from item where itemname in ('Buffalo Milk (Morning)','Buffalo Milk (Evening)','Cow Milk (Morning)','Cow Milk (Evening)','Cash Sale')");
                db.execSQL("insert into item (itemname,unit) values('Buffalo Milk (Morning)','W')");
                db.execSQL("insert into item (itemname,unit) values('Buffalo Milk (Evening)','W')");
                db.execSQL("insert into item (itemname,unit) values('Cow Milk (Morning)','W')");
                db.execSQL("insert into item (itemname,unit) values('Cow Milk (Evening)','W')");
                db.execSQL("insert into item (itemname,unit) values('Cash Sale','W')");
            } catch (Exception err){}
        
            // Takes effect only when the acheadmaster create above failed, since a create on an
            // existing table throws and is ignored.
            try {db.execSQL("CREATE TABLE acheadmaster(ID INTEGER PRIMARY KEY AUTOINCREMENT,groupnm text  default '', achead TEXT default '')");} catch (Exception err){}
            // dpimport is dropped and rebuilt on every run, so any rows it held are gone after
            // this method. The new definition includes the centercode and mobile columns.
            try {db.execSQL("drop table dpimport");} catch (Exception err){}
            try {db.execSQL("alter table CowBufSnfStd add snfdecimal text default '1'");} catch (Exception err){}
            try {db.execSQL("alter table milkcol add mobile text default ''");} catch (Exception err){}
            try {db.execSQL("alter table milkcol add centercode text default ''");} catch (Exception err){}
            try {db.execSQL("CREATE TABLE dpimport (ID INTEGER PRIMARY KEY AUTOINCREMENT,doc_dt TEXT,Shift TEXT,Cattle TEXT,MMCode TEXT,MMName TEXT ,Wt double,Fat double,Snf double ,CLR double ,rate double,Amount double,Bonus double,BonusAmt Double,BonType text default 'L',category text,centercode text default '',mobile text default '')");} catch (Exception err){}
            // SQLite accepts a column with no type name, so statename here gets only a default.
            try {db.execSQL("alter TABLE register add statename default ''");} catch (Exception err){}
            try {db.execSQL("CREATE TABLE statename(ID INTEGER PRIMARY KEY AUTOINCREMENT,statename text default '')");} catch (Exception err){}

            // The state list is cleared and rebuilt in full (36 rows) on each run. A failure
            // partway leaves only the rows inserted before it.
            try {
                db.execSQL("delete from statename");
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
            } catch (Exception err)
            {}

        try
        {

            // All three drops share one try: if bill_f1 is missing, the first drop throws and the
            // other two views are not dropped.
            db.execSQL("drop view bill_f1");
            db.execSQL("drop view bill_f1cow");
            db.execSQL("drop view bill_f1buff");
        }
        catch(Exception err)
        {
        }

                // bill_f1 turns milkcol into one row per member code and date. Shift 'A' rows fill
                // the a_ columns with zeros in the p_ columns, shift 'P' rows do the reverse, and
                // the group by sums both halves. Example: code 12 on one date with A wt 10, fat
                // 4.0, amount 300 and P wt 8, fat 4.5, amount 260 gives a_wt 10, a_fat 4.0,
                // a_amount 300, p_wt 8, p_fat 4.5, p_amount 260.
                try {
                    db.execSQL("create view bill_f1 as select doc_dt,mmcode,mmname,sum(a_wt) a_wt ,sum(a_fat) a_fat,sum(a_amount) a_amount,sum(p_wt) p_wt,sum(p_fat) p_fat,sum(p_amount) p_amount from " +
                            "(select doc_dt,mmcode,mmname,wt a_wt,fat as a_fat,amount as a_amount,0 p_wt,0 as p_fat,0 as p_amount from milkcol " +
                            "where shift = 'A' union all " +
                            "select doc_dt,mmcode,mmname,0 a_wt,0 as a_fat,0 as a_amount,wt p_wt,fat as p_fat,amount as p_amount from milkcol where shift = 'P' ) as billtable group by mmcode,doc_dt");

                } catch (Exception err)
                {}

        // milkcol_safe has the milkcol columns up to category, with Fat declared numeric. It is
        // only created here, never filled.
        try {db.execSQL("CREATE TABLE milkcol_safe(ID INTEGER PRIMARY KEY AUTOINCREMENT,doc_dt TEXT,Shift TEXT,Cattle TEXT,MMCode TEXT,MMName TEXT ,Wt double,Fat numeric ,Snf double ,CLR double ,rate double,Amount double,Bonus double,BonusAmt Double,BonType text default 'L',category text)");} catch (Exception err){}


        // From here each step builds a fresh DatabaseHelper_Reg and reopens it, so db always
        // points at the writable database of the latest helper. The reopen sits inside the same
        // try, so a failure to open also skips only that one step.
        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add mmcodeauto text default '0'");
        } catch (Exception e) {

        }
        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table register add otp text default '0'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add slipformatno text default '0'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add SNFUL double default 0");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table ratemaster add mmcode text");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("create table viewonlydetails (ID INTEGER PRIMARY KEY AUTOINCREMENT,viewonlydetails text default '')");
        } catch (Exception e) {

        }

        try
        {
           openHelper = new DatabaseHelper_Reg(this);
           db = openHelper.getWritableDatabase();
           db.execSQL("create table itemsale (ID INTEGER PRIMARY KEY AUTOINCREMENT,doc_dt text,code TEXT,Name TEXT,itemname text,rate double default 0,unit text,amount double default 0,remark text default '',wt double default 0,category text default '')");
        }
        catch (Exception e )
        {
        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("create table itempurch (ID INTEGER PRIMARY KEY AUTOINCREMENT,doc_dt text,code TEXT,Name TEXT,itemname text,rate double default 0,unit text,amount double default 0,remark text default '')");
        }
        catch (Exception e )
        {
        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("create table item (ID INTEGER PRIMARY KEY AUTOINCREMENT,itemname TEXT,unit TEXT)");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("create table payment (ID INTEGER PRIMARY KEY AUTOINCREMENT,Code TEXT,Name TEXT,amount double default 0,remark text default '',category text default '',drcr text default '',doc_dt TEXT)");
        }
        catch (Exception e )
        {
        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table payment add doc_dt text");
        } catch (Exception e) {

        }
        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table itempurch add wt double default 0");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table milkcol add category text default ''");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table ratemaster add category text default ''");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table milkman add category text default ''");
        } catch (Exception e) {

        }

        // These updates are not wrapped in a try, so an error here, such as a missing column,
        // leaves AlterTable and skips every later step. The comparison with the text 'null' also
        // catches rows where the word null was stored as a string; such a milkman row gets
        // category 'MM'.
        openHelper = new DatabaseHelper_Reg(this);
        db = openHelper.getWritableDatabase();
        db.execSQL("update milkman set category = 'MM' where category is null or category = '' or category = 'null'");

        openHelper = new DatabaseHelper_Reg(this);
        db = openHelper.getWritableDatabase();
        // bonus and bontype are reset together when either is missing. This update handles a null
        // bonus and the next one a null bontype, so a row with bonus 2 and bontype null ends with
        // bonus 0 and bontype ''.
        db.execSQL("update milkman set bonus = 0,bontype = '' where bonus is null or bonus = 'null'");

        openHelper = new DatabaseHelper_Reg(this);
        db = openHelper.getWritableDatabase();
        db.execSQL("update milkman set bonus = 0,bontype = '' where bontype is null or bontype = 'null'");

        openHelper = new DatabaseHelper_Reg(this);
        db = openHelper.getWritableDatabase();
        // ratemaster and milkcol rows whose category is NULL, empty or the text null are labelled
        // 'Purch'.
        db.execSQL("update ratemaster set category = 'Purch' where category is null or category = '' or category = 'null'");

        openHelper = new DatabaseHelper_Reg(this);
        db = openHelper.getWritableDatabase();
        db.execSQL("update milkcol set category = 'Purch' where category is null or category = '' or category = 'null'");

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add senderid text default ''");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add senderpwd text default ''");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add sendername text default ''");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            // CLR is added to ratemaster as text with default 0, while milkcol gets CLR as a
            // double further down.
            db.execSQL("alter table ratemaster add CLR text default 0");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add EnterOnlyFatInCol text default '1'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add CowSnfStd text default '0'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add BufSnfStd text default '0'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add DeduPer text default '0'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add BuffMinFat text default '5'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add BTPName text default 'MHT-P5801'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add BDP text default '0'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add SNFManual text default '11'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            // For rows that existed before this column, SQLite fills the column with the .25
            // default. The seed insert further down writes its own SNFAdd value instead.
            db.execSQL("alter table CowBufSnfStd add SNFAdd double default .25 ");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add FATMulti double default .2");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table milkcol add CLR double");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table milkcol add Bonus double");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table milkcol add BonusAmt double");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table milkman add bonus double");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table milkman add BonType text default 'L'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table register add City text default null ");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table milkcol add bontype text");
        } catch (Exception e) {

        }

        // Each ImportRateChart row has WEF, Cattle and Fat, followed by 70 double columns named
        // S41 through S110.
        try {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("create table ImportRateChart (WEF datetime,Cattle text,Fat double,S41  double,S42 double,S43 double,S44 double,S45 double,S46 double," +
                    "S47 double,S48 double,S49 double,S50 double,S51 double,S52 double,S53 double,S54 double,S55 double,S56 double,S57 double,S58 double,S59 double,S60 double,S61 double,S62 double,S63 double,S64 double,S65 double,S66 double,S67 double,S68 double,S69 double,S70 double,S71 double,S72 double,S73 double,S74 double,S75 double,S76 double," +
                    "S77 double,S78 double,S79 double,S80 double,S81 double,S82 double,S83 double,S84 double,S85 double,S86 double,S87 double,S88 double,S89 double,S90 double," +
                    "S91 double,S92 double,S93 double,S94 double,S95 double,S96 double,S97 double,S98 double,S99 double,S100 double,S101 double,S102 double,S103 double,S104 double,S105 double,S106 double,S107 double,S108 double,S109 double,S110 double)");
        } catch (Exception e) {

        }
        // Seed the default settings row when the table is empty
        Cursor csrdairysetting = db.rawQuery("SELECT distinct * FROM CowBufSnfStd", null);
        // Seeds one settings row only when CowBufSnfStd is empty, so the settings loaders find a
        // first row afterwards. Values in the insert override column defaults: SNFAdd gets .29
        // here, not the .25 column default.
        if (csrdairysetting != null && csrdairysetting.getCount() <= 0) {
            openHelper = new DatabaseHelper_Reg(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("insert into  CowBufSnfStd (CowSnfStd,BufSnfStd,DeduPer,BuffMinFat,BTPName,BDP,SNFManual,SNFAdd,FatMulti,snful) values ('0','0','0','5','MHT-P5801','0','11','.29','.2','0')");
        }

        // Columns added after the seeding step still reach the seeded row, because SQLite fills
        // existing rows with the ADD COLUMN default; samplemanual, for example, becomes '0'.
        try {db.execSQL("alter table CowBufSnfStd add samplemanual text default '0'");} catch (Exception err){}
        try {db.execSQL("alter table CowBufSnfStd add defaultsnf text default '0'");} catch (Exception err){}
        try {db.execSQL("alter table CowBufSnfStd add billcyclefrom text default '' ");} catch (Exception err){}
        try {db.execSQL("alter table CowBufSnfStd add billcycleto text  default ''");} catch (Exception err){}
        try {db.execSQL("alter table CowBufSnfStd add balyn text default '0'");} catch (Exception err){}
        try {db.execSQL("alter table CowBufSnfStd add codeseries text default '' ");} catch (Exception err){}

        try {db.execSQL("alter table milkcol add snfdedurate double default 0 ");}catch (Exception err){}
        try {db.execSQL("alter table milkcol add snfdeduamt double default 0 ");}catch (Exception err){}
        // The ratemaster additions include two numbered sets of dedu_ columns (from/to fat,
        // from/to snf and a drate), all defaulting to 0.
        try {db.execSQL("alter table ratemaster add stdfat double default 0");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add stdsnf double default 0");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add calcformula text default ''");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add stdrate double default 0");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_fromfat1 double default 0 ");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_tofat1 double default 0 ");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_fromsnf1 double default 0");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_tosnf1 double default 0 ");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_drate1 double default 0");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_fromfat2 double default 0");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_tofat2 double default 0");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_fromsnf2 double default 0");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_tosnf2 double default 0");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_drate2 double default 0");}catch (Exception err){}

    }
    /**
     * Runs the same rerunnable upgrade as AlterTable, but through DatabaseHelper and opening it
     * first, so it does not depend on db. It differs in the item names deleted before reinsert,
     * drops only bill_f1 before recreating it, seeds a different BTPName, and adds three more
     * settings columns at the end.
     */
    public void AlterTable_1() {

        // Opening here leaves db and openHelper on the DatabaseHelper database when the method
        // returns. In the login flow, settingvalues then reads through that helper.
        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();

        try {db.execSQL("delete from payment where amount = ''");} catch (Exception err){}
        try {db.execSQL("alter table CowBufSnfStd add mcccode text default '' ");} catch (Exception err){}
        try {db.execSQL("alter table CowBufSnfStd add centercode text default '' ");} catch (Exception err){}
        try {db.execSQL("alter table milkcol add sendtoserver text default 'N' ");} catch (Exception err){}
        try {db.execSQL("alter table milkcol add sampleno integer");} catch (Exception err){}
        try {db.execSQL("alter table milkcol add fatkg Double");} catch (Exception err){}
        try {db.execSQL("alter table milkcol add snfkg Double");} catch (Exception err){}
        try {db.execSQL("alter table milkcol add gheerate Double");} catch (Exception err){}
        try {db.execSQL("alter table milkcol add powderrate Double");} catch (Exception err){}
        try {db.execSQL("alter table milkcol add stdfat Double");} catch (Exception err){}
        try {db.execSQL("alter table milkcol add stdsnf Double");} catch (Exception err){}
        try {db.execSQL("alter table milkman add achead text default '' ");} catch (Exception err){}
        try {db.execSQL("alter table milkman add groupnm text  default '' ");} catch (Exception err){}
        try {db.execSQL("CREATE TABLE acheadmaster(ID INTEGER PRIMARY KEY AUTOINCREMENT,groupnm text default '',achead text default '',precreated text default 'N')");} catch (Exception err){}
        try {db.execSQL("CREATE TABLE groupmaster(ID INTEGER PRIMARY KEY AUTOINCREMENT,groupnm text default '',precreated text default 'N')");} catch (Exception err){}
        try {
            db.execSQL("delete from groupmaster where precreated = 'Y'");
            db.execSQL("insert into groupmaster (groupnm,achead,precreated) values('Purchase','MilkCol','Y')");
            db.execSQL("insert into groupmaster (groupnm,achead,precreated) values('Sale','Plant Sale','Y')");
            db.execSQL("insert into groupmaster (groupnm,achead,precreated) values('Sale','Item Sale','Y')");
            db.execSQL("insert into groupmaster (groupnm,achead,precreated) values('Purchase','Item Purchase','Y')");
        } catch (Exception err){}

        try {
            db.execSQL("delete from acheadmaster where precreated = 'Y'");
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
        } catch (Exception err){}

        try
        {
            db.execSQL("delete from item where itemname in ('Buffalo Milk (Morning)','Buffalo Milk (Evening)','Cow Milk (Morning)','Cow Milk (Evening)')");
            db.execSQL("insert into item (itemname,unit) values('Buffalo Milk (Morning)','W')");
            db.execSQL("insert into item (itemname,unit) values('Buffalo Milk (Evening)','W')");
            db.execSQL("insert into item (itemname,unit) values('Cow Milk (Morning)','W')");
            db.execSQL("insert into item (itemname,unit) values('Cow Milk (Evening)','W')");
            db.execSQL("insert into item (itemname,unit) values('Cash Sale','W')");
        } catch (Exception err){}

        try {db.execSQL("CREATE TABLE acheadmaster(ID INTEGER PRIMARY KEY AUTOINCREMENT,groupnm text  default '', achead TEXT default '')");} catch (Exception err){}
        try {db.execSQL("drop table dpimport");} catch (Exception err){}
        try {db.execSQL("alter table CowBufSnfStd add snfdecimal text default '1'");} catch (Exception err){}
        try {db.execSQL("alter table milkcol add mobile text default ''");} catch (Exception err){}
        try {db.execSQL("alter table milkcol add centercode text default ''");} catch (Exception err){}
        // As in AlterTable, dpimport is rebuilt empty on every run of this method.
        try {db.execSQL("CREATE TABLE dpimport (ID INTEGER PRIMARY KEY AUTOINCREMENT,doc_dt TEXT,Shift TEXT,Cattle TEXT,MMCode TEXT,MMName TEXT ,Wt double,Fat double,Snf double ,CLR double ,rate double,Amount double,Bonus double,BonusAmt Double,BonType text default 'L',category text,centercode text default '',mobile text default '')");} catch (Exception err){}
        try {db.execSQL("alter TABLE register add statename default ''");} catch (Exception err){}
        try {db.execSQL("CREATE TABLE statename(ID INTEGER PRIMARY KEY AUTOINCREMENT,statename text default '')");} catch (Exception err){}

        try {
            db.execSQL("delete from statename");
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
        } catch (Exception err)
        {}

        // Only bill_f1 is dropped here, so the create below can replace it with the current
        // definition.
        try
        {
            db.execSQL("drop view bill_f1");
        }
        catch(Exception err)
        {
        }
        try {
            db.execSQL("create view bill_f1 as select doc_dt,mmcode,mmname,sum(a_wt) a_wt ,sum(a_fat) a_fat,sum(a_amount) a_amount,sum(p_wt) p_wt,sum(p_fat) p_fat,sum(p_amount) p_amount from " +
                    "(select doc_dt,mmcode,mmname,wt a_wt,fat as a_fat,amount as a_amount,0 p_wt,0 as p_fat,0 as p_amount from milkcol " +
                    "where shift = 'A' union all " +
                    "select doc_dt,mmcode,mmname,0 a_wt,0 as a_fat,0 as a_amount,wt p_wt,fat as p_fat,amount as p_amount from milkcol where shift = 'P' ) as billtable group by mmcode,doc_dt");

        } catch (Exception err)
        {}

        try {db.execSQL("CREATE TABLE milkcol_safe(ID INTEGER PRIMARY KEY AUTOINCREMENT,doc_dt TEXT,Shift TEXT,Cattle TEXT,MMCode TEXT,MMName TEXT ,Wt double,Fat numeric ,Snf double ,CLR double ,rate double,Amount double,Bonus double,BonusAmt Double,BonType text default 'L',category text)");} catch (Exception err){}


        // Same reopen-then-execute pattern as AlterTable, with DatabaseHelper in place of
        // DatabaseHelper_Reg.
        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add mmcodeauto text default '0'");
        } catch (Exception e) {

        }
        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table register add otp text default '0'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add slipformatno text default '0'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add SNFUL double default 0");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table ratemaster add mmcode text");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("create table viewonlydetails (ID INTEGER PRIMARY KEY AUTOINCREMENT,viewonlydetails text default '')");
        } catch (Exception e) {

        }

        try
        {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("create table itemsale (ID INTEGER PRIMARY KEY AUTOINCREMENT,doc_dt text,code TEXT,Name TEXT,itemname text,rate double default 0,unit text,amount double default 0,remark text default '',wt double default 0,category text default '')");
        }
        catch (Exception e )
        {
        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("create table itempurch (ID INTEGER PRIMARY KEY AUTOINCREMENT,doc_dt text,code TEXT,Name TEXT,itemname text,rate double default 0,unit text,amount double default 0,remark text default '')");
        }
        catch (Exception e )
        {
        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("create table item (ID INTEGER PRIMARY KEY AUTOINCREMENT,itemname TEXT,unit TEXT)");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("create table payment (ID INTEGER PRIMARY KEY AUTOINCREMENT,Code TEXT,Name TEXT,amount double default 0,remark text default '',category text default '',drcr text default '',doc_dt TEXT)");
        }
        catch (Exception e )
        {
        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table payment add doc_dt text");
        } catch (Exception e) {

        }
        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table itempurch add wt double default 0");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table milkcol add category text default ''");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table ratemaster add category text default ''");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table milkman add category text default ''");
        } catch (Exception e) {

        }

        // These updates are unguarded, as in AlterTable: an error here stops the rest of
        // AlterTable_1 and propagates to the login callback that called it.
        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();
        db.execSQL("update milkman set category = 'MM' where category is null or category = '' or category = 'null'");

        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();
        db.execSQL("update milkman set bonus = 0,bontype = '' where bonus is null or bonus = 'null'");

        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();
        db.execSQL("update milkman set bonus = 0,bontype = '' where bontype is null or bontype = 'null'");

        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();
        db.execSQL("update ratemaster set category = 'Purch' where category is null or category = '' or category = 'null'");

        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();
        db.execSQL("update milkcol set category = 'Purch' where category is null or category = '' or category = 'null'");

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add senderid text default ''");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add senderpwd text default ''");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add sendername text default ''");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table ratemaster add CLR text default 0");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add EnterOnlyFatInCol text default '1'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add CowSnfStd text default '0'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add BufSnfStd text default '0'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add DeduPer text default '0'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add BuffMinFat text default '5'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            // The BTPName default here differs from the one AlterTable uses, and the seed insert
            // below writes this same value.
            db.execSQL("alter table CowBufSnfStd add BTPName text default 'BT-mDairyMan'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add BDP text default '0'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add SNFManual text default '11'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add SNFAdd double default .25 ");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table CowBufSnfStd add FATMulti double default .2");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table milkcol add CLR double");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table milkcol add Bonus double");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table milkcol add BonusAmt double");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table milkman add bonus double");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table milkman add BonType text default 'L'");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table register add City text default null ");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("alter table milkcol add bontype text");
        } catch (Exception e) {

        }

        try {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("create table ImportRateChart (WEF datetime,Cattle text,Fat double,S41  double,S42 double,S43 double,S44 double,S45 double,S46 double," +
                    "S47 double,S48 double,S49 double,S50 double,S51 double,S52 double,S53 double,S54 double,S55 double,S56 double,S57 double,S58 double,S59 double,S60 double,S61 double,S62 double,S63 double,S64 double,S65 double,S66 double,S67 double,S68 double,S69 double,S70 double,S71 double,S72 double,S73 double,S74 double,S75 double,S76 double," +
                    "S77 double,S78 double,S79 double,S80 double,S81 double,S82 double,S83 double,S84 double,S85 double,S86 double,S87 double,S88 double,S89 double,S90 double," +
                    "S91 double,S92 double,S93 double,S94 double,S95 double,S96 double,S97 double,S98 double,S99 double,S100 double,S101 double,S102 double,S103 double,S104 double,S105 double,S106 double,S107 double,S108 double,S109 double,S110 double)");
        } catch (Exception e) {

        }
        // Seed the default settings row when the table is empty
        Cursor csrdairysetting = db.rawQuery("SELECT distinct * FROM CowBufSnfStd", null);
        // Seeds the default settings row only when the DatabaseHelper copy of CowBufSnfStd is
        // empty, with the same values as AlterTable except BTPName.
        if (csrdairysetting != null && csrdairysetting.getCount() <= 0) {
            openHelper = new DatabaseHelper(this);
            db = openHelper.getWritableDatabase();
            db.execSQL("insert into  CowBufSnfStd (CowSnfStd,BufSnfStd,DeduPer,BuffMinFat,BTPName,BDP,SNFManual,SNFAdd,FatMulti,snful) values ('0','0','0','5','BT-mDairyMan','0','11','.29','.2','0')");
        }

        try {db.execSQL("alter table CowBufSnfStd add samplemanual text default '0'");} catch (Exception err){}
        try {db.execSQL("alter table CowBufSnfStd add defaultsnf text default '0'");} catch (Exception err){}
        try {db.execSQL("alter table CowBufSnfStd add billcyclefrom text default '' ");} catch (Exception err){}
        try {db.execSQL("alter table CowBufSnfStd add billcycleto text  default ''");} catch (Exception err){}
        try {db.execSQL("alter table CowBufSnfStd add balyn text default '0'");} catch (Exception err){}
        try {db.execSQL("alter table CowBufSnfStd add codeseries text default '' ");} catch (Exception err){}

        try {db.execSQL("alter table milkcol add snfdedurate double default 0 ");}catch (Exception err){}
        try {db.execSQL("alter table milkcol add snfdeduamt double default 0 ");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add stdfat double default 0");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add stdsnf double default 0");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add calcformula text default ''");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add stdrate double default 0");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_fromfat1 double default 0 ");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_tofat1 double default 0 ");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_fromsnf1 double default 0");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_tosnf1 double default 0 ");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_drate1 double default 0");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_fromfat2 double default 0");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_tofat2 double default 0");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_fromsnf2 double default 0");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_tosnf2 double default 0");}catch (Exception err){}
        try {db.execSQL("alter table ratemaster add dedu_drate2 double default 0");}catch (Exception err){}
        // These three settings columns are added only through DatabaseHelper. settingvalues_1
        // reads snfformulatype from this table.
        try {db.execSQL("alter table CowBufSnfStd add ShowSlabInAdvanceRate text default '0' ");}catch (Exception err){}
        try {db.execSQL("alter table CowBufSnfStd add ShowPartyCodeInAdvanceRate text default '0' ");}catch (Exception err){}
        try {db.execSQL("alter table CowBufSnfStd add snfformulatype text default '0' ");}catch (Exception err){}

    }

    /**
     * Returns true only when all four permissions are granted. INTERNET is a normal permission
     * granted at install, so in practice the result depends on the two storage permissions and
     * READ_PHONE_STATE.
     */
    public boolean CheckingPermissionIsEnabledOrNot()
    {

        int FirstPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int SecondPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), INTERNET);
        int ThirdPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), READ_PHONE_STATE);
        int ForthPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED &&
                SecondPermissionResult == PackageManager.PERMISSION_GRANTED &&
                ThirdPermissionResult == PackageManager.PERMISSION_GRANTED &&
                ForthPermissionResult == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Requests all four permissions in one dialog. Results come back in this array order
     * (WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE, INTERNET, READ_EXTERNAL_STORAGE), which is how
     * onRequestPermissionsResult indexes grantResults.
     */
    private void RequestMultiplePermission() {

        // Creating String Array with Permissions.
        ActivityCompat.requestPermissions(this, new String[]
                {
                        WRITE_EXTERNAL_STORAGE,
                        READ_PHONE_STATE,
                        INTERNET,
                        READ_EXTERNAL_STORAGE
                }, RequestPermissionCode);

    }

    /**
     * Only reports the outcome with a toast. It does not rerun the stored-registration check in
     * onCreate, so a fresh grant takes effect on the next start of this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case RequestPermissionCode:

                if (grantResults.length > 0) {

                    boolean FirstPermissionResult = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean SecondPermissionResult = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean ThirdPermissionResult = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    boolean ForthPermissionResult = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                    // The toast depends on indexes 0, 1 and 3: both storage permissions and
                    // READ_PHONE_STATE. Granting storage but denying phone state shows Permission
                    // Denied.
                    if (FirstPermissionResult && SecondPermissionResult && ForthPermissionResult) {
                        Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Copies the first CowBufSnfStd row into glovalcass statics, using a fixed default when a text
     * is empty, then loads the first Dairymaster name. It reuses openHelper without creating one,
     * so in the login flow it reads the DatabaseHelper database that AlterTable_1 just opened.
     */
    public void settingvalues()
    {

        db = openHelper.getReadableDatabase();
        // Select order sets the indexes used below. 0 is EnterOnlyFatInCol; 1 to 3 are the sender
        // fields; 4 slipformatno; 5 mmcodeauto; 6 snful; 7 snfdecimal; 8 samplemanual. 9 and 16
        // are both defaultsnf, 10 and 11 the bill cycle, 12 balyn, and 13 to 15 are mcccode,
        // centercode and codeseries.
        Cursor cursor = db.rawQuery("select EnterOnlyFatInCol,senderid,senderpwd,sendername,slipformatno,mmcodeauto, snful,snfdecimal,samplemanual,defaultsnf,billcyclefrom,billcycleto,balyn,mcccode,centercode,codeseries, defaultsnf from CowBufSnfStd  ", null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();

            // gDefaultSnf is set from index 16 here and again from index 9 below. Both select
            // defaultsnf, so the later assignment decides the value.
            try {if (!cursor.getString(16).toString().isEmpty()){ gDefaultSnf = cursor.getString(16);} else {gDefaultSnf = "0";}}catch (Exception err) {}
            try {if (!cursor.getString(13).toString().isEmpty()){ gMccCode = cursor.getString(13);} else { gMccCode = "";}} catch (Exception err) {}
            try {if (!cursor.getString(14).toString().isEmpty()){ gCenterCode = cursor.getString(14);} else { gCenterCode = "";}}catch (Exception err) {}
            try {if (!cursor.getString(15).toString().isEmpty()){ gCodeSeries = cursor.getString(15);} else {gCodeSeries = "";}} catch (Exception err) {}
            if (!cursor.getString(9).toString().isEmpty()){ gDefaultSnf = cursor.getString(9);} else {gDefaultSnf = "0";}
            try{if (!cursor.getString(10).toString().isEmpty()){gBillcyfrom = cursor.getString(10);} else {gBillcyfrom = "";}}catch (Exception err){}
            try{if (!cursor.getString(11).toString().isEmpty()){gBillcyto = cursor.getString(11);} else {gBillcyto = "";}} catch (Exception err){}
            if (!cursor.getString(8).toString().isEmpty()){ gSampleManual = cursor.getString(8);} else {gSampleManual = "0";}
            if (!cursor.getString(6).toString().isEmpty()){ gSnfUL = cursor.getString(6);} else {gSnfUL = "0";}
            if (!cursor.getString(5).toString().isEmpty()){ gmmcodeauto = cursor.getString(5);} else {gmmcodeauto = "0";}
            // An empty text falls back to a per-field default: ColType "1", gSnfDecimal "4", and
            // "0" for the other numeric settings. An empty snfdecimal, for example, gives
            // gSnfDecimal "4".
            if (!cursor.getString(0).toString().isEmpty()){ ColType = cursor.getString(0);}else{ ColType = "1";}
            // The sender fields keep their previous static values when reading throws, since the
            // catch does nothing.
            try { if (!cursor.getString(1).isEmpty()) { senderid = cursor.getString(1);} else { senderid = "";}} catch (Exception err) {}
            try { if (!cursor.getString(2).isEmpty()) { senderpwd = cursor.getString(2);} else { senderpwd = "";}} catch (Exception err) {}
            try { if (!cursor.getString(3).isEmpty()) { sendername = cursor.getString(3);} else { sendername = "";}} catch (Exception err) {}
            if (!cursor.getString(4).toString().isEmpty()){ gSlipformatno = cursor.getString(4);}else{ gSlipformatno = "0";}
            if (!cursor.getString(7).toString().isEmpty()){ gSnfDecimal = cursor.getString(7);}else{ gSnfDecimal = "4";}
            if (!cursor.getString(12).toString().isEmpty()){ gBalyn = cursor.getString(12);}else{ gBalyn = "0";}

            cursor.close();
        }

        db = openHelper.getReadableDatabase();
        // Only the first Dairymaster row is read. When the table has no rows, gdairyname becomes
        // empty.
        Cursor cursor1 = db.rawQuery("select dairyname from Dairymaster  ", null);
        if (cursor1 != null) {
            if (cursor1.getCount() > 0) {
                cursor1.moveToNext();
                if (!cursor1.getString(0).toString().isEmpty()){gdairyname =  cursor1.getString(0);}else{gdairyname = "";}
                cursor1.close();
            }
            else
            {
                glovalcass.gdairyname = "";
            }
        }
    }
    /**
     * Same mapping as settingvalues plus snfformulatype at index 17, but always through a fresh
     * DatabaseHelper. It runs right after settingvalues in the login flow, so its values overwrite
     * the statics both methods set.
     */
    public void settingvalues_1()
    {
        openHelper = new DatabaseHelper(this);
        db = openHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select EnterOnlyFatInCol,senderid,senderpwd,sendername,slipformatno,mmcodeauto, snful,snfdecimal,samplemanual,defaultsnf,billcyclefrom,billcycleto,balyn,mcccode,centercode,codeseries, defaultsnf,snfformulatype from CowBufSnfStd  ", null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();

            // snfformulatype exists only after AlterTable_1 has added it; on an older table the
            // select above throws, so this method must run after that upgrade.
            try {if (!cursor.getString(17).toString().isEmpty()){ gSnfFormulaType = cursor.getString(17);} else {gSnfFormulaType = "0";}}catch (Exception err) {}
            try {if (!cursor.getString(16).toString().isEmpty()){ gDefaultSnf = cursor.getString(16);} else {gDefaultSnf = "0";}}catch (Exception err) {}
            try {if (!cursor.getString(13).toString().isEmpty()){ gMccCode = cursor.getString(13);} else { gMccCode = "";}} catch (Exception err) {}
            try {if (!cursor.getString(14).toString().isEmpty()){ gCenterCode = cursor.getString(14);} else { gCenterCode = "";}}catch (Exception err) {}
            try {if (!cursor.getString(15).toString().isEmpty()){ gCodeSeries = cursor.getString(15);} else {gCodeSeries = "";}} catch (Exception err) {}
            if (!cursor.getString(9).toString().isEmpty()){ gDefaultSnf = cursor.getString(9);} else {gDefaultSnf = "0";}
            try{if (!cursor.getString(10).toString().isEmpty()){gBillcyfrom = cursor.getString(10);} else {gBillcyfrom = "";}}catch (Exception err){}
            try{if (!cursor.getString(11).toString().isEmpty()){gBillcyto = cursor.getString(11);} else {gBillcyto = "";}} catch (Exception err){}
            if (!cursor.getString(8).toString().isEmpty()){ gSampleManual = cursor.getString(8);} else {gSampleManual = "0";}
            if (!cursor.getString(6).toString().isEmpty()){ gSnfUL = cursor.getString(6);} else {gSnfUL = "0";}
            if (!cursor.getString(5).toString().isEmpty()){ gmmcodeauto = cursor.getString(5);} else {gmmcodeauto = "0";}
            if (!cursor.getString(0).toString().isEmpty()){ ColType = cursor.getString(0);}else{ ColType = "1";}
            try { if (!cursor.getString(1).isEmpty()) { senderid = cursor.getString(1);} else { senderid = "";}} catch (Exception err) {}
            try { if (!cursor.getString(2).isEmpty()) { senderpwd = cursor.getString(2);} else { senderpwd = "";}} catch (Exception err) {}
            try { if (!cursor.getString(3).isEmpty()) { sendername = cursor.getString(3);} else { sendername = "";}} catch (Exception err) {}
            if (!cursor.getString(4).toString().isEmpty()){ gSlipformatno = cursor.getString(4);}else{ gSlipformatno = "0";}
            if (!cursor.getString(7).toString().isEmpty()){ gSnfDecimal = cursor.getString(7);}else{ gSnfDecimal = "4";}
            if (!cursor.getString(12).toString().isEmpty()){ gBalyn = cursor.getString(12);}else{ gBalyn = "0";}

            cursor.close();
        }

        db = openHelper.getReadableDatabase();
        Cursor cursor1 = db.rawQuery("select dairyname from Dairymaster  ", null);
        if (cursor1 != null) {
            if (cursor1.getCount() > 0) {
                cursor1.moveToNext();
                if (!cursor1.getString(0).toString().isEmpty()){gdairyname =  cursor1.getString(0);}else{gdairyname = "";}
                cursor1.close();
            }
            else
            {
                glovalcass.gdairyname = "";
            }
        }
    }

    /**
     * Starts a background POST of keyemail. When the JSON reply arrives, it stores the view-only
     * flag, expiry days, soft type, common message and app version in glovalcass and keeps the
     * flag in viewonlydetails. The method returns at once; nothing waits for the reply.
     */
    public void checkviewonly() {
        // Captured into a final local so the local AsyncTask class can read it. The task uses this
        // copy, not the static, even if keyemail changes before doInBackground runs.
        final String getkeymail;
        getkeymail = glovalcass.keyemail;
        Log.d("glove1",getkeymail);
    // Declared inside the method so it can read getkeymail. As an inner class it also reaches the
    // activity fields db and json_stringmilkman.
    class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            String labelName = getkeymail;

            // Sent as a URL-encoded form body with the single field keyemail.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("keyemail", labelName));
            try {
                HttpClient httpClient = new DefaultHttpClient(); // Default Http Client
                HttpPost httpPost = new HttpPost(DataImportUrlMilkMan); // Make sure to use the "POST"
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity entity = response.getEntity();
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response.getEntity().getContent()));
                StringBuffer sb = new StringBuffer("");
                String line = "";
                // Only the first line of the response is used
                if((line = reader.readLine()) != null)
                {
                    sb.append(line);

                }
                reader.close();
                return sb.toString();
            } catch (ClientProtocolException e) {
                System.out.println("Mydata"+e.getMessage());
            } catch (IOException e) {
                System.out.println("Mydata"+e.getMessage());
            }
            // Reached only when the request threw. The null result makes onPostExecute skip all
            // parsing, so the statics keep their previous values.
            return null;
        }

        /**
         * Runs on the UI thread and writes through whatever db the activity holds when the reply
         * arrives, even if this screen has already finished.
         */
        @Override
        protected void onPostExecute(String result) {
            json_stringmilkman = result;
            if (json_stringmilkman != null)
            {
                Log.d("mystring_0", json_stringmilkman);
                JSONObject jsonResponse;
                try
                {
                    // Expects an object whose server_response array holds objects with viewonly,
                    // expirydays, softtype, commonmessage and appversion keys. A missing key
                    // throws JSONException, which ends the loop; statics assigned before that key
                    // keep their new values.
                    jsonResponse = new JSONObject(json_stringmilkman);
                    JSONArray jArray = jsonResponse.getJSONArray("server_response");

                    for (int i=0;i<jArray.length();i++)
                    {
                        JSONObject Milktitem = jArray.getJSONObject(i);
                        viewonly = Milktitem.getString("viewonly");
                        expirydays = Milktitem.getString("expirydays");
                        softtype = Milktitem.getString("softtype");
                        gcommonmessage = Milktitem.getString("commonmessage");
                        gAppVersion = Milktitem.getString("appversion");
                        // Delete-then-insert keeps viewonlydetails at a single row. With several
                        // array elements each pass replaces it, so the last element wins. The
                        // value is bound as an argument rather than spliced into the SQL.
                        db.execSQL("delete from viewonlydetails");
                        db.execSQL("insert into  viewonlydetails (viewonlydetails) values (?)", new Object[]{Milktitem.getString("viewonly")});
                    }

                    Log.d("glove4",  viewonly );
                    Log.d("glove5",  expirydays );
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    Log.d("insertdata",e.getMessage());
                }

            }
           }
    }

        // A new task per call, since an AsyncTask instance executes only once. doInBackground
        // ignores the passed argument and reads getkeymail instead.
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail);

    }

    // Class with extends AsyncTask class
    private class AsyncLogin extends AsyncTask<String, String, String> {


        /**
         * Logs in against the endpoint that checkLogin uses. onPreExecute blocks the screen with a
         * dialog, doInBackground returns the response body or a marker string, and onPostExecute
         * picks the next step from that string.
         */
        HttpURLConnection conn;
        /**
         * Built with the activity as its context when the task is constructed on the UI thread.
         * onPostExecute dismisses it first thing.
         */
        ProgressDialog pdLoading = new ProgressDialog(login.this);
        URL url = null;

        // Set Progress Dialog Text
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            // Not cancelable, so the user cannot dismiss it while the request runs; it closes only
            // in onPostExecute.
            pdLoading.setCancelable(false);
            pdLoading.show();

        }

        /**
         * Returns the joined body on HTTP 200, "unsuccessful" on any other status, "exception"
         * when reading fails, and "" when sending the request failed.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                url = new URL("https://app-server.example/v2_login.php");
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Log.e("MYAPP", "exception: " + e.getMessage());
                Log.e("MYAPP", "exception: " + e.toString());
                return "exception";
            }
            try {
                // Setup HttpURLConnection class to send and receive data
                conn = (HttpURLConnection) url.openConnection();
                // A fixed desktop-browser User-Agent header is sent with every login request.
                conn.addRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:221.0) Gecko/20100101 Firefox/31.0");
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("POST");
                // setDoInput and setDoOutput method depict handling of both
                // send and receive
                conn.setDoInput(true);
                conn.setDoOutput(true);
                // Build the form-encoded request body
                Uri.Builder builder = new Uri.Builder().appendQueryParameter(
                        "email", params[0]).appendQueryParameter("password",
                        params[1]).appendQueryParameter("imei", params[2]);
                String query = builder.build().getEncodedQuery();

                // Open connection for sending data
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();
                // The body is already written. connect() is ignored once getOutputStream has
                // opened the connection; getResponseCode below is what waits for the server.
                conn.connect();
            } catch (IOException e1) {
                Log.e("testapp11", "exception: " + e1.getMessage());
                e1.printStackTrace();
                // An empty string matches none of the cases in onPostExecute, so a send failure
                // only dismisses the dialog and leaves the status line unchanged.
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

                    // readLine drops line breaks, so a multi-line body is joined into one string:
                    // "tr" and "ue" on two lines arrive as "true".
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
                // Runs after every return in this try, including the non-200 case and the read
                // failure.
                conn.disconnect();
            }

        }

        /**
         * Compares the whole body, ignoring case, against fixed replies. Any other text falls
         * through every branch and only dismisses the dialog.
         */
        @Override
        protected void onPostExecute(String result) {

            //this method will be running on UI thread
            pdLoading.dismiss();

            Log.d("Loginscreen",result);
            if (result.equalsIgnoreCase("true")) {
                // If username and password is correct then call main screen
                AlterTable();
                // Both schema passes run before the settings loads on the UI thread, because
                // settingvalues_1 selects snfformulatype, which only AlterTable_1 adds.
                AlterTable_1();
                settingvalues();
                settingvalues_1();
                glovalcass.keyemail= etEmail.getText().toString();
                // checkviewonly only starts the refresh, and its onPostExecute is queued behind
                // this method on the UI thread. The viewonlydetails read just below therefore
                // returns the value from an earlier refresh, or nothing on a first login.
                checkviewonly();

                    // Reopens through DatabaseHelper_Reg, so from here db points at that database
                    // again. The writable open replaces the readable one assigned just before it.
                    openHelper = new DatabaseHelper_Reg(login.this);
                    db = openHelper.getReadableDatabase();
                    db = openHelper.getWritableDatabase();
                    Cursor csrviewonly = db.rawQuery("SELECT viewonlydetails FROM viewonlydetails ", null);
                    if (csrviewonly != null && csrviewonly.getCount() > 0) {
                        csrviewonly.moveToNext();
                        viewonly = csrviewonly.getString(0);
                    }

                    // gAppType "t" opens MnuBasic and "v" opens mainmenu. Any other value starts
                    // no activity, so the login screen stays open while the success toast still
                    // shows.
                    if(glovalcass.gAppType.equals("t")) {
                            Intent totalshow = new Intent(login.this, MnuBasic.class);
                            startActivity(totalshow);
                            finish();
                    }

                    if(glovalcass.gAppType.equals("v")) {
                        Intent totalshow = new Intent(login.this, mainmenu.class);
                        startActivity(totalshow);
                        finish();
                            }
                        Toast.makeText(getApplicationContext(), "Login Sucessfully(S1).", Toast.LENGTH_SHORT).show();
            } else if (result
                    .equalsIgnoreCase("Invalid Login ID or Password.")) {

                // If username and password does not match display a error message
                _demo.setText("Invalid Login ID or Password.");
                Toast.makeText(login.this, "Invalid Login ID or Password.",
                        Toast.LENGTH_LONG).show();

            }
            else if(result
                    .equalsIgnoreCase("Your app has been expired.Call 09000000001,09000000002 for purchase app.")){

                // Reached only when the body equals the full expiry reply, ignoring case. Shows a
                // two-language buy-now notice on the status line.
                _demo.setText("Your app has been expired.Buy now\nby click on buy now for Rs. 1000/year.\nआपकी App का ट्रायल पीरियड खत्म होगया हैं ।\nखरीदे Rs. 1000 प्रति साल / बर्ष की शुल्क पर ।");
            }
            else if (result.equalsIgnoreCase("exception")
                    || result.equalsIgnoreCase("unsuccessful")) {

                // Covers the two markers doInBackground returns for a non-200 status or a read
                // failure.
                _demo.setText("Please check your internet connection.");

            }
        }

    }

        // Class with extends AsyncTask class
        private class AsyncLogin1 extends AsyncTask<String, String, String> {


            /**
             * Sends the same request and handles results like AsyncLogin, against a different
             * endpoint. On success it always opens mainmenu instead of choosing by gAppType, and
             * its expiry notice is shorter.
             */
            HttpURLConnection conn;
            ProgressDialog pdLoading = new ProgressDialog(login.this);
            URL url = null;

            // Set Progress Dialog Text
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pdLoading.setMessage("\tLoading...");
                pdLoading.setCancelable(false);
                pdLoading.show();
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    url = new URL("https://login-server.example/v1_login.php");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    Log.e("MYAPP", "exception: " + e.getMessage());
                    Log.e("MYAPP", "exception: " + e.toString());
                    return "exception";
                }
                try {
                    // Setup HttpURLConnection class to send and receive data
                    conn = (HttpURLConnection) url.openConnection();
                    conn.addRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:221.0) Gecko/20100101 Firefox/31.0");
                    conn.setReadTimeout(READ_TIMEOUT);
                    conn.setConnectTimeout(CONNECTION_TIMEOUT);
                    conn.setRequestMethod("POST");
                    // setDoInput and setDoOutput method depict handling of both
                    // send and receive
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    // Build the form-encoded request body
                    Uri.Builder builder = new Uri.Builder().appendQueryParameter(
                            "email", params[0]).appendQueryParameter("password",
                            params[1]).appendQueryParameter("imei", params[2]);
                    String query = builder.build().getEncodedQuery();

                    // Open connection for sending data
                    OutputStream os = conn.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                    writer.write(query);
                    writer.flush();
                    writer.close();
                    os.close();
                    conn.connect();
                } catch (IOException e1) {
                    Log.e("testapp11", "exception: " + e1.getMessage());
                    e1.printStackTrace();
                    // As in AsyncLogin, this empty result matches no branch in onPostExecute, so
                    // only the dialog is dismissed.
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
                    conn.disconnect();
                }

            }

            /**
             * Success runs the same upgrade, settings and refresh sequence as AsyncLogin before
             * leaving this screen.
             */
            @Override
            protected void onPostExecute(String result) {

                //this method will be running on UI thread
                pdLoading.dismiss();

                Log.d("Loginscreen", result);
                if (result.equalsIgnoreCase("true")) {
                    // If username and password is correct then call main screen
                    AlterTable();
                    AlterTable_1();
                    settingvalues();
                    settingvalues_1();
                    glovalcass.keyemail= etEmail.getText().toString();
                    // The refresh reply is handled only after this method returns, so the
                    // viewonlydetails read below sees the flag stored by an earlier refresh.
                    checkviewonly();

                    openHelper = new DatabaseHelper_Reg(login.this);
                    db = openHelper.getReadableDatabase();
                    db = openHelper.getWritableDatabase();
                    Cursor csrviewonly = db.rawQuery("SELECT viewonlydetails FROM viewonlydetails ", null);
                    if (csrviewonly != null && csrviewonly.getCount() > 0) {
                        csrviewonly.moveToNext();
                        viewonly = csrviewonly.getString(0);
                    }

                    // Always opens mainmenu and finishes this activity, so Back does not return to
                    // the login screen.
                    Intent totalshow = new Intent(login.this, mainmenu.class);
                    startActivity(totalshow);
                    finish();

                    Toast.makeText(getApplicationContext(), "Login Sucessfully(S2).", Toast.LENGTH_SHORT).show();
                } else if (result
                        .equalsIgnoreCase("Invalid Login ID or Password.")) {

                    // If username and password does not match display a error message
                    _demo.setText("Invalid Login ID or Password.");
                    Toast.makeText(login.this, "Invalid Login ID or Password.",
                            Toast.LENGTH_LONG).show();

                } else if (result
                        .equalsIgnoreCase("Your app has been expired.Call 09000000001,09000000002 for purchase app.")) {

                    // Matches the same expiry reply as AsyncLogin but shows a shorter notice
                    // without the buy-now text.
                    _demo.setText("Your app has been expired. Call 09000000001.");
                } else if (result.equalsIgnoreCase("exception")
                        || result.equalsIgnoreCase("unsuccessful")) {

                    // Shown for the non-200 and read-failure markers; the empty send-failure
                    // result does not reach this branch.
                    _demo.setText("Please check your internet connection.");
                }
            }

        }

    }
