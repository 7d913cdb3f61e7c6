/*
 * Runs a registration, OTP and activation screen over a local SQLite database, and can fill that
 * database with fixed sample rows. onCreate requests permissions, binds the views and opens
 * DatabaseHelper_Reg. It then runs reg(), rebuilds the state table and loads that table into the
 * spinner. reg() either restores the existing register row or inserts a new one, and insertdata
 * then posts the edit-text values to two web endpoints on background tasks. Activation compares a
 * typed or SMS-read code with encryptedString2, the end of a three-step digest chain held in
 * shared fields. Most methods rebuild the shared openHelper and db fields, so each database call
 * uses whichever helper was opened last.
 */
package com.jalriza.sksharma.sqlitereglogin;
import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import java.io.IOException;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

/**
 * Most state lives in package-private fields rather than locals. Values such as encryptedString2,
 * imei and the get* snapshot therefore carry over from one button press to the next for the life
 * of this instance, and any method may see what an earlier one left behind.
 */
public class MainActivity extends AppCompatActivity {

    private static final int REQ_PERMISSION = 120;
    /**
     * This is static, so the time of the last back press survives a new instance of this activity
     * within the same process. It starts at 0, so the very first press can never count as the
     * second press of a pair.
     */
    private static long back_pressed;

    String MyKey;

    /**
     * combinedkey is the input of the digest chain btnMD5, btnMD5_1, btnMD5_2. imei is copied into
     * the server posts by GetDataFromEditText and is tested by showactivateitems before a serial
     * is shown.
     */
    String imei="",combinedkey="";

    /**
     * Holds the lowercase hex digest of combinedkey written by btnMD5. btnMD5_1 reads this field,
     * not a returned value, so the two must run in that order.
     */
    String encryptedString;
    /**
     * encryptedString1 is the digest of encryptedString and is the serial shown in _txtsn and
     * mailed as AppCode. encryptedString2 is the digest of encryptedString1 plus a fixed suffix,
     * and it is the value both activation paths require. encryptedString3 keeps the undigested
     * input of that last step.
     */
    String encryptedString1,encryptedString2,encryptedString3;
    String decryptedString;

    String getSimSerialNumber="";

    String getSimNumber="";

    /**
     * This is the text of AskOption's dialog. It is read when AskOption builds the dialog, so it
     * has to be assigned before that call, as reg() does.
     */
    String mdialogmsg="";

    String json_stringotp;

    ProgressDialog dialog;

    /**
     * The first registration endpoint. SendDataToServer's background task reads it when it builds
     * each request, and insertdata and insertdata_change both post here.
     */
    String DataParseUrl="https://userinfo.example/v1_userinfo.php";
    /**
     * The background task reads this when it builds the request. A change made after
     * SendDataToServer_1 returns can still affect a post that has not started yet.
     */
    String DataParseUrl_1 = "https://registry-server.example/v1_userinfo.php";

    /**
     * Several of these buttons start hidden or are hidden later. _btnotp is hidden in onCreate
     * until reg() shows it, _btnreg is hidden once a registration exists, and the activation
     * buttons are hidden again after a successful activation.
     */
    Button _btnreg, _btncreatedata,_btnsendmail,_btnchange, _btnactivate, _btnlogin,_btnshowactivate,_btnautoactivate,_btnotp;
    /**
     * _txtsn shows the serial and _txtac takes the activation code, which ReadSMS may fill.
     * _txtotp takes the OTP. During first registration reg() overwrites _txtphone with the email
     * text and the name, password and city fields with fixed text.
     */
    EditText _txtfname, _txtlname, _txtemail, _txtphone, _txtpass, _txtsn, _txtac, _txtcity,_txtotp;


    /**
     * onCreate binds spinner2 to R.id.spinner2, and addItemsOnSpinner2 later rebinds it to
     * R.id.spstate. Any read before that rebind, such as one inside the startup reg(), sees the
     * first view.
     */
    private Spinner spinner1, spinner2;
    /**
     * This database handle is shared by every method. Most of them reassign it from a newly built
     * helper, so after any call it may belong to DatabaseHelper_Reg or to DatabaseHelper.
     */
    SQLiteDatabase db;
    /**
     * The request code passed to requestPermissions. onRequestPermissionsResult acts only when it
     * gets this value back.
     */
    public static final int RequestPermissionCode = 7;

    /**
     * Holds a DatabaseHelper_Reg after onCreate. createcollectiondata and deleteUser replace it
     * with a DatabaseHelper, and the next method that builds a DatabaseHelper_Reg replaces it
     * again.
     */
    SQLiteOpenHelper openHelper;

    getotp getotpactivity;

    /**
     * The get* fields are a snapshot written by GetDataFromEditText just before each server post.
     * They are passed to the post methods as arguments, so later edits to the screen do not change
     * a post already requested.
     */
    String getemail;
    String getfirstname;
    String getlastname;
    String getphone;
    String getpassword;
    String getcity;
    String getstatus;
    String getimei;


    /**
     * GetDataFromEditText sets this to "D" on every call, so each post carries softtype D.
     */
    String getsofttype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initializes the Mobile Ads SDK with the app id string. This runs on every onCreate,
        // before the layout's views are bound.
        MobileAds.initialize(this, "ca-app-pub-3940256099942544~3347511713");



        //  set permission
        if(!CheckingPermissionIsEnabledOrNot())
            RequestMultiplePermission();


        // findViewById returns null when an id is absent from activity_main, and the first method
        // call on that field would then throw NullPointerException. Each id below must therefore
        // exist in the layout.
        _btnreg = (Button) findViewById(R.id.btnreg);
        _txtfname = (EditText) findViewById(R.id.txtfname);
        _txtlname = (EditText) findViewById(R.id.txtlname);
        _txtpass = (EditText) findViewById(R.id.txtpass);

        _txtemail = (EditText) findViewById(R.id.txtemail);
        _txtphone = (EditText) findViewById(R.id.txtphone);
        _txtsn = (EditText) findViewById(R.id.txtsn);
        _txtac = (EditText) findViewById(R.id.txtac);
        _txtcity = (EditText) findViewById(R.id.txtcity);
        _txtotp = (EditText) findViewById(R.id.txtotp);

        spinner2 = (Spinner) findViewById(R.id.spinner2);


        _btnlogin = (Button) findViewById(R.id.btnlogin);

        _btncreatedata = (Button) findViewById(R.id.btncreatedata);
        _btnactivate = (Button) findViewById(R.id.btnactivate);

        _btnsendmail= (Button) findViewById(R.id.btnsendmail);

        _btnshowactivate= (Button) findViewById(R.id.btnshowactivate);
        _btnautoactivate= (Button) findViewById(R.id.btnautoactivate);

        _btnchange  = (Button) findViewById(R.id.btnchange);

        _btnotp  = (Button) findViewById(R.id.btnotp);

        // Both are hidden here so that reg(), called a few lines below, decides whether they
        // appear. It shows them for an existing registration whose OTP field is empty and after a
        // new insert.
        _btnotp.setVisibility(View.GONE);
        _txtotp.setVisibility(View.GONE);

        // DatabaseHelper_Reg is the helper used for register, statename, mySetting, milkman and
        // ratemaster in this class.
        openHelper = new DatabaseHelper_Reg(this);
        // getWritableDatabase runs on the main thread here and may first run the helper's create
        // or upgrade step before onCreate continues.
        db = openHelper.getWritableDatabase();

        // reg() runs once at start with whatever text the layout put in the fields, before
        // createstate and addItemsOnSpinner2 below. If that path reaches insertdata, spinner2
        // still refers to R.id.spinner2.
        reg();



        _btnreg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This is the same reg() that ran at startup. With a register row present it only
                // reloads the fields and shows the OTP state. With none, it registers the typed
                // email.
                reg();

            }
        });


        _btnsendmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // sendEmail refuses to open the mail chooser until the name, phone and password
                // fields hold text.
                sendEmail();
            }
        });
        _btnchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // changereg writes only when all five of its fields are non-blank. Otherwise it
                // returns with no message.
                changereg();
            }
        });

        _btnactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This path uses the code the user typed, unlike the auto-activate button, which
                // reads it from SMS.
                appactivate();
            }
        });

        _btnautoactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The field is cleared first so that, when ReadSMS finds no matching message,
                // appautoactivate sees an empty field and reports a blank code instead of
                // rechecking older text.
                _txtac.setText("");

                appautoactivate();
            }
        });


        _btnshowactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reveals the serial and the activation controls, and fills the serial when imei
                // passes the check there.
                showactivateitems();

            }
        });

        _btnotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirms the OTP against glovalcass.gotp and, on a match, leaves this screen for
                // welcome.
                updateotp();

            }
        });


        _btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // reg() runs first, so an email typed but not yet registered is registered, and
                // posted to both servers, before the login screen opens.
                reg();

                Intent myIntent = new Intent(MainActivity.this, login.class);
                // finish() takes this activity off the back stack, so Back from the login screen
                // does not return here.
                startActivity(myIntent);
                finish();

            }
        });

        _btncreatedata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each of the four calls opens its own helper and overwrites openHelper and db.
                // createcollectiondata uses DatabaseHelper and the others use DatabaseHelper_Reg,
                // so after the last call the fields hold a DatabaseHelper_Reg.
                createregisterdata();
                createcollectiondata();
                createmilkmandata();
                createratedata();

                // The toast appears only if all four calls return. An exception from any of them
                // ends this click handler before it is reached.
                Toast.makeText(getApplicationContext(), "Sample data created successfully.", Toast.LENGTH_LONG).show();


            }
        });


        // This must run before addItemsOnSpinner2, which reads the rows it inserts. Swapping the
        // two would load the spinner from whatever the table held before.
        createstate();

        addItemsOnSpinner2();

        addListenerOnButton();
    }

    /**
     * Rebuilds statename on every onCreate with a full delete followed by 36 inserts, each
     * committed separately. The empty catch swallows any exception, so a failure leaves the table
     * partly filled or empty with no message, and the spinner then lists whatever rows exist.
     */
    public void createstate() {
        try {
            // Without this delete, every launch would append another 36 copies to the state list.
            db.execSQL("delete from statename");

            // Names are embedded as SQL string literals. A name containing an apostrophe would
            // need it doubled ('') or the insert fails and, through the catch, silently ends the
            // rebuild.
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


        } catch (Exception ex) {
        }

    }


    /**
     * Loads the spinner from statename and puts a placeholder first. With the 36 rows from
     * createstate the adapter holds 37 entries, and the first state sits at position 1.
     */
    public void addItemsOnSpinner2() {

        // This rebinds the spinner2 field to a different view from the one onCreate bound. Later
        // readers such as changereg and insertdata see this one.
        spinner2 = (Spinner) findViewById(R.id.spstate);

        List<String> list = new ArrayList<String>();

        if (!spinner2.toString().trim().isEmpty()) {
            // The query has no ORDER BY, so it fixes no order for the list. It is not filtered
            // either, so every statename row is listed.
            Cursor cursor = db.rawQuery("SELECT statename FROM statename ", null);

            // The placeholder is an ordinary item. getSelectedItem() returns "Select State" when
            // the user has not picked a state, and changereg and insertdata pass that text on as
            // the state name.
            list.add("Select State");  // placeholder entry at the top

            if (cursor != null) {

                if (cursor.getCount() > 0) {
                    // A new cursor sits before the first row, so this moveToNext lands on row 0.
                    // The loop then reads each row until moveToNext passes the last one.
                    cursor.moveToNext();

                    while (!cursor.isAfterLast()) {
                        {
                            list.add(cursor.getString(0));  // 0 means column
                        }
                        cursor.moveToNext();
                    }

                } else {
                    // With an empty table the list is the placeholder plus this entry, two items
                    // in all.
                    list.add("No item found,");
                }


            }
        }

        // simple_spinner_item is the layout of the closed spinner. The drop-down resource set
        // below controls the rows of the open list.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner2.setAdapter(dataAdapter);

    }

    // encrypt to md5

    private void btnMD5() {

        String encryptedString = "";
        // Reads the shared combinedkey field, so whatever set it last decides the digest.
        String originalString = combinedkey.toString();


        // getBytes() uses the platform default charset, which is UTF-8 on Android. A non-ASCII
        // character in combinedkey therefore becomes several bytes before it is digested.
        byte[] bytesOfMessage = originalString.getBytes();
        BigInteger number = null;

        try {
            // Signum 1 makes BigInteger read the bytes as an unsigned big-endian magnitude. A
            // digest whose first byte is 0x80 or above therefore stays positive instead of
            // becoming negative.
            number = new BigInteger(1, md5.encrptMD5(bytesOfMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // toString(16) writes lowercase hex with no leading zeros. The bytes 0x0f 0xa0 give the
        // number 4000 and the text "fa0", not "0fa0".
        encryptedString = number.toString(16);
        // Pad with a single leading zero
        if (encryptedString.length() < 32)
        {
            // When the text is shorter than 32 characters, one "0" is put in front. For example,
            // 31 hex digits become 32.
            encryptedString = "0" + encryptedString;
        }
        // The local variable hides the field of the same name, so this line is what actually
        // publishes the result for btnMD5_1.
        this.encryptedString = encryptedString;


    }

    private void btnMD5_1() {

        String encryptedString1 = "";
        // This reads the field written by btnMD5, which must run first. Until it does,
        // encryptedString is null and calling toString() on it throws NullPointerException.
        String originalString1 = encryptedString.toString();


        byte[] bytesOfMessage = originalString1.getBytes();
        BigInteger number = null;

        try {
            // This digests the hex text of the previous digest, not its raw bytes, so the ASCII
            // characters of encryptedString are what get hashed.
            number = new BigInteger(1, md5.encrptMD5(bytesOfMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }

        encryptedString1 = number.toString(16);
        // Pad with a single leading zero
        if (encryptedString1.length() < 32)
        {
            encryptedString1 = "0" + encryptedString1;
        }

        // encryptedString1 is what showactivateitems puts in _txtsn, and sendEmail then mails it
        // as AppCode.
        this.encryptedString1 = encryptedString1;


    }

    private void btnMD5_2() {

        String encryptedString2 = "";

        // A fixed suffix is appended to encryptedString1 before digesting. Changing the suffix
        // changes every activation code that appactivate accepts.
        String  originalString2 = encryptedString1 + "ACTIVATION_SALT_PLACEHOLDER";

        // Keeps the undigested text of this step, the serial plus the suffix, in the shared field.
        encryptedString3 = originalString2;

        byte[] bytesOfMessage = originalString2.toString().getBytes();
        BigInteger number = null;

        try {
            number = new BigInteger(1, md5.encrptMD5(bytesOfMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The hex form is lowercase, so the comparison in the activation methods is case
        // sensitive. A code typed in uppercase hex does not match.
        encryptedString2 = number.toString(16);
        // Pad with a single leading zero
        if (encryptedString2.length() < 32)
        {
            encryptedString2 = "0" + encryptedString2;
        }

        // This is the value that appactivate and appautoactivate compare the trimmed activation
        // code against with equals.
        this.encryptedString2 = encryptedString2;


    }

    // show activate items on button click
    private void showactivateitems()
    {
    if (imei == "")
    {
        Toast.makeText(getApplicationContext(), "Unable to generate your Serial No.", Toast.LENGTH_LONG).show();
    }
    else {
        // The serial shown is encryptedString1, one digest step short of the code the activation
        // methods expect.
        _txtsn.setText(encryptedString1);
    }

        // These visibility changes run in both branches, so the activation controls appear even
        // when the toast reported that no serial could be generated.
        _txtsn.setVisibility(View.VISIBLE);
        _txtac.setVisibility(View.VISIBLE);
        _btnactivate.setVisibility(View.VISIBLE);
        _btnsendmail.setVisibility(View.VISIBLE);
        _btnautoactivate.setVisibility(View.VISIBLE);
    }


    protected void sendEmail() {

        // Only first name, last name, phone and password must be non-blank, and email and city are
        // not checked. After first registration reg() has put "a" in the name and password fields
        // and the email in phone, so this check passes.
        if(_txtfname.getText().toString().trim().isEmpty() || _txtlname.getText().toString().trim().isEmpty() || _txtphone.getText().toString().trim().isEmpty() || _txtpass.getText().toString().trim().isEmpty() ) {

            Toast.makeText(getApplicationContext(), "Please Register first then click on send mail.", Toast.LENGTH_LONG).show();
        }
        else
        {
            Log.i("Send email", "");

            // EXTRA_EMAIL and EXTRA_CC are read as String arrays, so the addresses are wrapped in
            // arrays even though there is one of each.
            String[] TO = {"sales@company.example"};

            String[] CC = {"support@company.example"};

            // ACTION_SEND offers the message to any app that accepts the MIME type set below. The
            // chooser lets the user pick one of them.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.setType("text/plain");

            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(Intent.EXTRA_CC, CC);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "mDairyMan Activation");
            // AppCode is the current text of _txtsn, which showactivateitems fills with
            // encryptedString1. If that has not run, the mail carries whatever the field already
            // held.
            emailIntent.putExtra(Intent.EXTRA_TEXT, "AppCode:  " + _txtsn.getText().toString().trim() + " \nFirst Name:  " + _txtfname.getText().toString().trim() + " \nLast Name:  " + _txtlname.getText().toString().trim() + " \n Mobile:  " + _txtphone.getText().toString().trim() + "\n" + " \n Activation will be sent on your mobile no. \n Mobile no. should be valid. \nThanks & Regards, \nmDairyMan Team \n Mobile: +910000000000, +910000000001");


            try {
                // finish() runs as soon as the chooser starts, so this activity closes whether or
                // not the mail is actually sent.
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                finish();
                Log.i("Main Sent.", "");
            } catch (ActivityNotFoundException ex) {
                // The activity stays open on this path, because finish() is skipped when
                // startActivity throws.
                Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
            }

        }
    }


    public void changereg() {
        String fname, lname, email, pass, city,state, ph;

            // All five fields must be non-blank. If any one is blank, the method returns without a
            // message or a write.
            if(_txtfname.getText().toString().trim().isEmpty() || _txtlname.getText().toString().trim().isEmpty() || _txtphone.getText().toString().trim().isEmpty() || _txtpass.getText().toString().trim().isEmpty() || _txtcity.getText().toString().trim().isEmpty() ) {

            }
            else {
                    // This reopens from the current openHelper, which may be a DatabaseHelper if
                    // createcollectiondata or deleteUser ran last. insertdata_change builds its
                    // own DatabaseHelper_Reg regardless.
                    db = openHelper.getWritableDatabase();
                     fname = _txtfname.getText().toString();
                     lname = _txtlname.getText().toString();
                     pass = _txtpass.getText().toString();
                     email = _txtemail.getText().toString();
                     ph = _txtphone.getText().toString();
                     city= _txtcity.getText().toString();
                     // The spinner text is passed as it is shown, so "Select State" is stored as
                     // the state if no real state was chosen.
                     state= spinner2.getSelectedItem().toString();
                        // fname, lname, pass and city go to the local update. The server post
                        // inside insertdata_change rereads the edit texts through
                        // GetDataFromEditText.
                        insertdata_change(fname, lname, pass, city, state);
                    }
    }


    public void reg() {
        String txtf, txtl,txts, txte, txtp, txtgeetnerate;
        db = openHelper.getWritableDatabase();

        // The query reads every column of register. Only the first row is used below, and the
        // branch depends only on whether any row exists.
        Cursor cursor = db.rawQuery("select * from register " +"  ", null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                // Indexes 3, 4 and 5 are positional, so they follow the column order in which the
                // helper created register. If that order changes, different values land in the
                // password, email and phone fields.
                _txtpass.setText(cursor.getString(3));
                _txtemail.setText(cursor.getString(4));
                _txtphone.setText(cursor.getString(5));
                // Email and phone are locked once a registration exists. changereg and
                // insertdata_change never write those two columns, so edits there would not be
                // stored.
                _txtemail.setEnabled(false);

                _txtphone.setEnabled(false);

                // Hiding the register button keeps a second row from being added through it while
                // one already exists.
                _btnreg.setVisibility(View.GONE);
                // The cursor is closed here and again at the end of the method, and the second
                // close has no further effect.
                cursor.close();

                //  check for otp already send to your mobile or not
                if(_txtotp.getText().toString().trim().equals("")==true)
                {
                    _txtotp.setVisibility(View.VISIBLE);
                    _btnotp.setVisibility(View.VISIBLE);
                }
                else
                {
                    // This is set before AskOption() because the dialog copies the message when it
                    // is built.
                    mdialogmsg="Please click on Validate OTP button.";
                    AskOption().show();
                }

            }
            else
            {

                // Only the email field is checked here. The name, password and city fields are
                // filled with fixed text just below, so they never block a first registration.
                if(!_txtemail.getText().toString().trim().isEmpty())
                {

                    db = openHelper.getWritableDatabase();

                    // The names, password and city are set to "a". The local row and both server
                    // posts therefore carry "a" for them until changereg replaces them.
                    _txtfname.setText("a");
                    _txtlname.setText("a");
                    _txtpass.setText("a");
                    _txtcity.setText("a");

                    // Phone becomes a copy of the email text, so the phone value stored locally
                    // and posted to both servers equals the email.
                    _txtphone.setText(_txtemail.getText().toString());


                    txtf = _txtfname.getText().toString();
                    txtl = _txtlname.getText().toString();
                    txtp = _txtpass.getText().toString();
                    txtgeetnerate =  _txtcity.getText().toString();
                    txte =  _txtemail.getText().toString();
                    txts =  _txtphone.getText().toString();  // send for temp otp.

                    // validate email

                    glovalcass.getregemail=txte;

                    // The result is read from glovalcass.getemailexists right after this call
                    // returns, so it must already be set by then. "zemptyz" is treated as not yet
                    // registered, any other non-empty value as registered, and an empty value as a
                    // failed check.
                    new getemail().validateemail();

                    if(!glovalcass.getemailexists.isEmpty()) {

                        if (glovalcass.getemailexists.equals("zemptyz")) {
                            // The last argument fills statename, so the local row stores "a" as
                            // the state. The posts made inside insertdata send the spinner's text
                            // instead.
                            insertdata(txtf, txtl, txtp, txte, txts, txtgeetnerate, "a");

                            // After a successful insert the register button is hidden, just as it
                            // is on the existing-row path above.
                            _btnreg.setVisibility(View.GONE);


                            _txtemail.setEnabled(false);
                            //  show OTP input, reg button is hidden

                            _btnotp.setVisibility(View.VISIBLE);
                            // Reveals the OTP input for the new registration. The OTP check for
                            // the same email starts at the end of reg().
                            _txtotp.setVisibility(View.VISIBLE);

                            Toast.makeText(getApplicationContext(), "register successfully", Toast.LENGTH_SHORT).show();
                        } else if (!glovalcass.getemailexists.equals("zemptyz")) {
                            // Nothing is written on this path, and the register button stays
                            // visible.
                            Toast.makeText(getApplicationContext(), "Already Registered.", Toast.LENGTH_LONG).show();
                        }

                    }
                    else if(glovalcass.getemailexists.isEmpty())
                    {
                        // An empty result leaves register unchanged, so pressing the button again
                        // simply repeats the email check.
                        Toast.makeText(getApplicationContext(), "Try Again.", Toast.LENGTH_LONG).show();

                    }
                }
                else
                {
                    // Here the email field was blank after trimming, so no check or insert took
                    // place.
                    Toast.makeText(getApplicationContext(), "Please Fill All Registration Values.", Toast.LENGTH_LONG).show();

                }

            }
        }
        cursor.close();

        //  Checking OTP

        Log.d("OTPz",_txtemail.getText().toString().trim());


        // This runs after both branches. Every reg() call with an email present starts an OTP
        // check, including the one at startup and the one from the login button.
        if(!_txtemail.getText().toString().trim().isEmpty()) {

            // The email is trimmed here, while the registration path above stored it untrimmed. A
            // trailing space typed by the user is therefore stored but not sent to the OTP check.
            glovalcass.keyemail=  _txtemail.getText().toString().trim();

            // updateotp later compares the typed OTP with glovalcass.gotp, so that field is the
            // only link between this call and the confirmation.
            new getotp().validateotp();

        }


    }

    /**
     * Builds, but does not show, a dialog titled OTP with mdialogmsg as its text, and the caller
     * must call show(). Close only dismisses it. Buy Now opens buyonline and leaves this activity
     * in place underneath.
     */
    private AlertDialog AskOption()
    {
        AlertDialog myQuittingDialogBox =new AlertDialog.Builder(this)
                .setTitle("OTP")
                .setMessage(mdialogmsg)

                .setPositiveButton("Close", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        return;
                    }
                })

                .setNegativeButton("Buy Now", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // The dialog is not dismissed before the new activity starts, so it can
                        // still be showing when the user comes back.
                        Intent i = new Intent(MainActivity.this,buyonline.class);
                        startActivity(i);

                    }
                })
                .create();
        return myQuittingDialogBox;

    }

    /**
     * Fills _txtac from the newest matching SMS and then applies the same checks and writes as
     * appactivate. An empty field reports a blank code, and a code that does not equal
     * encryptedString2 after trimming reports a wrong one. A match replaces the mySetting row and
     * clears CowBufSnfStd.
     */
    public void appautoactivate()
    {
        // ReadSMS changes _txtac only when a message is found. Because the button handler cleared
        // the field, no message means the blank-code message below.
        ReadSMS();

        // The emptiness test is on untrimmed text. A field holding only spaces passes here, then
        // trims to "" and fails the match as a wrong code rather than a blank one.
        if (!_txtac.getText().toString().isEmpty())
        {
            // equals with a null encryptedString2 returns false. Until btnMD5_2 has run, every
            // non-blank code is therefore reported as wrong.
            if (_txtac.getText().toString().trim().equals(encryptedString2))
            {
                // A fresh helper is built so the writes below go to DatabaseHelper_Reg even if
                // another method left a DatabaseHelper in the field.
                openHelper=new DatabaseHelper_Reg(this);
                db=openHelper.getWritableDatabase();

                // Deleting every row first means activation leaves exactly one mySetting row. The
                // earlier snkey/ackey pair is replaced rather than added to.
                db.delete("mySetting", "1" , null);

                // Bound arguments are used here, so quotes or other special characters in the
                // serial or code need no escaping.
                db.execSQL("insert into  mySetting (snkey,ackey) values (?,?)", new Object[]{_txtsn.getText().toString().trim(), _txtac.getText().toString().trim()});


                // After success the controls are hidden, not removed, and showactivateitems makes
                // them visible again.
                _txtsn.setVisibility(View.INVISIBLE);
                _txtac.setVisibility(View.INVISIBLE);
                _btnactivate.setVisibility(View.INVISIBLE);
                _btnsendmail.setVisibility(View.INVISIBLE);
                _btnautoactivate.setVisibility(View.INVISIBLE);

                openHelper=new DatabaseHelper_Reg(this);
                db=openHelper.getWritableDatabase();

                // CowBufSnfStd is emptied on every successful activation, so any rows it held
                // before are gone.
                db.delete("CowBufSnfStd" , "1" , null);


                Toast.makeText(getApplicationContext(),"App Activated sucessfully.",Toast.LENGTH_LONG).show();
            }
            else
            {
                Toast.makeText(getApplicationContext(),"Wrong Activation." ,Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            Toast.makeText(getApplicationContext(),"Blank Activation." ,Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Checks a typed activation code. It follows the same rules as appautoactivate, but it does
     * not read SMS first and does not clear the field.
     */
    public void appactivate() {

        if (!_txtac.getText().toString().isEmpty()) {
            // Only the typed text is trimmed, so leading or trailing spaces in the field do not
            // cause a mismatch.
            if (_txtac.getText().toString().trim().equals(encryptedString2)) {


                openHelper = new DatabaseHelper_Reg(this);
                db = openHelper.getWritableDatabase();

                // As in appautoactivate, the delete-then-insert keeps one mySetting row, holding
                // the serial and code that were just accepted.
                db.delete("mySetting", "1", null);

                db.execSQL("insert into  mySetting (snkey,ackey) values (?,?)", new Object[]{_txtsn.getText().toString().trim(), _txtac.getText().toString().trim()});

                _txtsn.setVisibility(View.INVISIBLE);
                _txtac.setVisibility(View.INVISIBLE);
                _btnactivate.setVisibility(View.INVISIBLE);
                _btnsendmail.setVisibility(View.INVISIBLE);
                _btnautoactivate.setVisibility(View.INVISIBLE);

                openHelper=new DatabaseHelper_Reg(this);
                db=openHelper.getWritableDatabase();

                // This is the second write of a successful activation. If it throws, the mySetting
                // row above has already been replaced.
                db.delete("CowBufSnfStd" , "1" , null);

                Toast.makeText(getApplicationContext(),"App Activated sucessfully.",Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(),"Wrong Activation." ,Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            Toast.makeText(getApplicationContext(),"Blank Activation." ,Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes one register row from its arguments, then posts to both servers. The posted values
     * come from the edit texts and the spinner, not from these arguments.
     */
    public void insertdata(String firstname,String lastname, String pass , String email , String phone, String city, String statename)
    {

        ContentValues contentValues=new ContentValues();

        contentValues.put("FirstName" , firstname);
        contentValues.put("LastName" , lastname);
        contentValues.put("Password" , pass);
        contentValues.put("Email" , email);
        contentValues.put("Phone" , phone);
        contentValues.put("City" , city);
        contentValues.put("statename" , statename);

        // insert reports a failure by returning -1 instead of throwing. The snapshot and both
        // posts below run either way.
        db.insert("register", null, contentValues);


        // Copies the edit texts into the get* fields. The two posts below take those fields as
        // arguments, so this call has to come first.
        GetDataFromEditText();

        // The spinner selection is read here on the main thread, and the background task only
        // receives the resulting string.
        SendDataToServer(getfirstname,getlastname,getemail,getpassword,getphone,getsofttype,getstatus,getimei,getcity,spinner2.getSelectedItem().toString());


        // The same values go to DataParseUrl_1 through a separate task. On the default serial
        // executor this post starts only after the first one has finished, whatever its outcome.
        SendDataToServer_1(getfirstname,getlastname,getemail,getpassword,getphone,getsofttype,getstatus,getimei,getcity,spinner2.getSelectedItem().toString());

    }

    /**
     * Overwrites names, password, city and state in register. It then posts the edit-text values
     * to the first server only.
     */
    public void insertdata_change(String firstname,String lastname, String pass , String city, String statename)
    {

        openHelper=new DatabaseHelper_Reg(this);
        db=openHelper.getWritableDatabase();

        // There is no WHERE clause, so every row in register is updated. reg() adds a row only
        // when the table is empty. SQLite matches column names without regard to case, so
        // firstname here is the FirstName column that insertdata writes.
        db.execSQL("update register set firstname = ? ," +
                "lastname = ? " +
                ",password = ? " +
                ",city = ?" +
                ",statename =  ? ",
                new Object[]{firstname.toString().trim(), lastname.toString().trim(), pass.toString().trim(),
                        city.toString().trim(), statename.toString().trim()});

        // The local update above trims its values, but GetDataFromEditText reads the edit texts
        // untrimmed. A name typed with a trailing space is stored without it and posted with it.
        GetDataFromEditText();

        // Only DataParseUrl receives the change, because SendDataToServer_1 is not called here.
        SendDataToServer(getfirstname,getlastname,getemail,getpassword,getphone,getsofttype,getstatus,getimei,getcity,statename);

    }

    public void updateotp()
    {
        // The comparison is exact and untrimmed, so "1234 " does not equal "1234". A null
        // glovalcass.gotp never matches.
        if (_txtotp.getText().toString().equals(glovalcass.gotp))
        {
            openHelper=new DatabaseHelper_Reg(this);
            db=openHelper.getWritableDatabase();

            // There is no WHERE clause, so the otp column of every register row is set, and the
            // value stored is the trimmed text.
            db.execSQL("update register set otp = ?", new Object[]{_txtotp.getText().toString().trim()});


            Toast.makeText(this,"OTP Confirmed.",Toast.LENGTH_LONG).show();

            // welcome opens and this activity finishes, so Back does not return to the OTP screen.
            Intent i = new Intent(MainActivity.this,welcome.class);
            startActivity(i);
            finish();

        }
        else
        {
            // A wrong OTP leaves the database untouched, and the user can retype and press again.
            Toast.makeText(this,"Invalid OTP.",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the current edit-text contents, unchanged, into the get* fields used by the posts. It
     * also sets softtype to "D", status to "A" and getimei to the current imei field.
     */
    public void GetDataFromEditText()
    {
        getfirstname = _txtfname.getText().toString();
        getlastname = _txtlname.getText().toString();
        getemail = _txtemail.getText().toString();
        getpassword = _txtpass.getText().toString();
        getphone =_txtphone.getText().toString();
        getcity = _txtcity.getText().toString();
        getsofttype = "D";
        getstatus = "A";
        getimei = imei;

    }

    /**
     * Posts the registration fields as a URL-encoded form to DataParseUrl on a background task and
     * returns at once. It differs from SendDataToServer_1 only in the URL and in dropping the
     * reply without storing it.
     */
    public void SendDataToServer(final String getfirstname, final String getlastname, final String getemail, final String getpassword, final String getphone, final String getsofttype, final String getstatus, final String getimei, final String getcity, final String getstatename)
    {
        // This is a local class, so the class of the same name inside SendDataToServer_1 is a
        // separate type and the two do not clash.
        class SendPostReqAsyncTask extends AsyncTask<String,Void,String> {

            @Override
            protected String doInBackground(String... params) {

                // The form is built from the captured final arguments. The varargs that execute
                // passes in are not read.
                String firstname = getfirstname;
                String lastname = getlastname;
                String email = getemail;
                String Password = getpassword;
                String phone =getphone;
                String SoftType = getsofttype;
                String status = getstatus;
                String imei = getimei;
                String city = getcity;

                // The date is read from the device clock in the default time zone at the moment
                // the task runs on the worker thread.
                Date d = Calendar.getInstance().getTime();
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String entrydate = format.format(d);
                // This is a debug print that has no effect on the request.
                System.out.println("dateformat" + entrydate);

                // Eleven pairs are sent. Nine come straight from the arguments, statename comes
                // from the argument getstatename, and entrydate is the only value produced here.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("firstname", firstname));
                nameValuePairs.add(new BasicNameValuePair("lastname", lastname));
                nameValuePairs.add(new BasicNameValuePair("email", email));
                nameValuePairs.add(new BasicNameValuePair("password", Password));
                nameValuePairs.add(new BasicNameValuePair("phone", phone));
                nameValuePairs.add(new BasicNameValuePair("softtype", SoftType));
                nameValuePairs.add(new BasicNameValuePair("status", status));
                nameValuePairs.add(new BasicNameValuePair("imei", imei));
                nameValuePairs.add(new BasicNameValuePair("entrydate", entrydate));
                nameValuePairs.add(new BasicNameValuePair("city", city));
                nameValuePairs.add(new BasicNameValuePair("statename", getstatename));

                try {
                    HttpClient httpClient = new DefaultHttpClient();

                    // DataParseUrl is read here, on the worker thread, so its value at run time,
                    // not at call time, picks the target.
                    HttpPost httpPost = new HttpPost(DataParseUrl);
                    // The UrlEncodedFormEntity constructor can throw UnsupportedEncodingException,
                    // which is an IOException and is caught below.
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    // Blocks the worker until a reply arrives or an IOException is thrown. The
                    // entity is fetched but not kept, so the reply body is never read.
                    httpClient.execute(httpPost).getEntity();

                } catch (ClientProtocolException e) {
                    // Failures only print to standard output. The caller and the user see nothing,
                    // and registration has already been stored locally either way.
                    System.out.println("Mydata" + e.getMessage());

                } catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());
                }
                // The task always returns null, and onPostExecute does nothing with it.
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
            }
        }

        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();

        // execute has to be called from the main thread. Here it is reached only from reg() and
        // changereg through insertdata and insertdata_change, which run from onCreate and click
        // handlers.
        sendPostReqAsyncTask.execute(getfirstname,getlastname,getemail,getpassword,getphone,getsofttype,getstatus,getimei,getstatename);


    }

    /**
     * Empties register in the database opened by DatabaseHelper rather than DatabaseHelper_Reg. It
     * leaves openHelper and db pointing at that helper for whatever runs next.
     */
    public void deleteUser()
    {
        openHelper=new DatabaseHelper(this);
        db=openHelper.getWritableDatabase();

        // The where clause "1" matches every row, so the whole register table is cleared and the
        // call returns how many rows were removed.
        db.delete("register", "1" , null);

    }

    /**
     * Replaces the contents of dairymaster with a single sample row.
     */
    public  void createregisterdata()
    {
        openHelper=new DatabaseHelper_Reg(this);
        db=openHelper.getWritableDatabase();

        // Deleting before inserting means repeated presses of the sample-data button keep exactly
        // one dairymaster row.
        db.delete("dairymaster", "1" , null);

        // The values are SQL literals, so apostrophes in any replacement text would need doubling.
        db.execSQL("insert into  dairymaster (dairyname,dairyadd,city,mobile) values ('Sample Dairy','Sample Road','Sample City','9000000000')");
    }

    /**
     * Asks for all seven permissions at once. The answer arrives later in
     * onRequestPermissionsResult, so onCreate carries on without waiting. The array order fixes
     * the index of each result there.
     */
    private void RequestMultiplePermission() {

        // Creating String Array with Permissions.
        ActivityCompat.requestPermissions(MainActivity.this, new String[]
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
     * Reports "granted" only when all seven results are granted. No other behaviour in this class
     * depends on the outcome.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case RequestPermissionCode:
                // grantResults is empty when the request was interrupted, and then no toast is
                // shown.
                if (grantResults.length > 0) {
                    // The indexes follow the request array: 0 SEND_SMS, 1 WRITE_EXTERNAL_STORAGE,
                    // 2 READ_PHONE_STATE, 3 INTERNET, 4 RECEIVE_SMS, 5 READ_SMS, 6
                    // READ_EXTERNAL_STORAGE. Reordering that array without changing these lines
                    // would mislabel the results.
                    boolean smsPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean storage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean phoneState=grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    // INTERNET is a normal permission that is granted at install whenever the
                    // manifest declares it, so this entry does not depend on the user's choice.
                    boolean internet=grantResults[3] == PackageManager.PERMISSION_GRANTED;
                    boolean receiveSms=grantResults[4] == PackageManager.PERMISSION_GRANTED;
                    boolean readSms=grantResults[5] == PackageManager.PERMISSION_GRANTED;
                    boolean readStorage=grantResults[6] == PackageManager.PERMISSION_GRANTED;

                    if (smsPermission &&
                            storage &&
                            internet &&
                            phoneState &&
                            receiveSms &&
                            readSms &&
                            readStorage
                            )
                    {
                        Toast.makeText(MainActivity.this, "Permission Granted", Toast.LENGTH_LONG).show();
                    } else {
                        // A single denial among the seven is enough to show this message. onCreate
                        // then asks again at the next launch, because
                        // CheckingPermissionIsEnabledOrNot still returns false.
                        Toast.makeText(MainActivity.this, "Permission Denied", Toast.LENGTH_LONG).show();

                    }
                }
                break;
        }
    }

    /**
     * Returns true only when all seven permissions are granted. Any one of them being denied makes
     * onCreate request the whole set again.
     */
    public boolean CheckingPermissionIsEnabledOrNot() {

        // Each check is by permission name, so the order here does not need to match the request
        // array.
        int FirstPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.SEND_SMS);
        int SecondPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int ThirdPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.INTERNET);
        int FourthPermissionResult= ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
        int FivethPermissionResult= ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECEIVE_SMS);
        int SixthPermissionResult= ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_SMS);
        int SeventhPermissionResult= ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED &&
                SecondPermissionResult == PackageManager.PERMISSION_GRANTED &&
                ThirdPermissionResult == PackageManager.PERMISSION_GRANTED &&
                FourthPermissionResult == PackageManager.PERMISSION_GRANTED &&
                FivethPermissionResult==PackageManager.PERMISSION_GRANTED  &&
                SixthPermissionResult==PackageManager.PERMISSION_GRANTED &&
                SeventhPermissionResult==PackageManager.PERMISSION_GRANTED ;
    }

    /**
     * Two back presses within 2000 ms exit. If the first press is at time 10000 and the second at
     * 11500, then 10000 + 2000 = 12000 > 11500 and the app exits. A second press at 12500 shows
     * the toast again instead and restarts the window.
     */
    @Override
    public void onBackPressed() {

        if (back_pressed + 2000 > System.currentTimeMillis())
        {
            // super.onBackPressed already finishes the activity. System.exit(0) then ends the
            // whole process, which also stops any post still running on a background task.
            super.onBackPressed();
            finish();
            System.exit(0);
        }
        else {

            Toast.makeText(getBaseContext(), "Press once again to exit",
                    Toast.LENGTH_SHORT).show();

            // Only a press that does not exit records its time. The next press is measured from
            // the most recent one that showed the toast.
            back_pressed = System.currentTimeMillis();
        }

    }

    // Puts the body of the newest inbox SMS from the activation sender into the activation field.
    public void ReadSMS()
    {
        StringBuilder smsBuilder = new StringBuilder();
        // Reading this provider needs READ_SMS, which RequestMultiplePermission asks for. Without
        // that grant the query below throws SecurityException.
        final String SMS_URI_INBOX = "content://sms/inbox";
        Uri uri = Uri.parse(SMS_URI_INBOX);
        String[] projection = new String[] { "_id", "address", "person", "body", "date", "type" };
        // The selection matches one fixed sender address exactly. Sorting by date descending makes
        // the first row the newest message from that sender.
        Cursor cur = getContentResolver().query(uri, projection, "address='+910000000000'", null,
                "date desc");
        // moveToFirst is false for an empty result, and _txtac is then left as it was.
        if (cur.moveToFirst()) {
            int index_Address = cur.getColumnIndex("address");
            int index_Person = cur.getColumnIndex("person");
            int index_Body = cur.getColumnIndex("body");
            int index_Date = cur.getColumnIndex("date");
            int index_Type = cur.getColumnIndex("type");

            String strAddress = cur.getString(index_Address);
            int intPerson = cur.getInt(index_Person);
            String strbody = cur.getString(index_Body);
            long longDate = cur.getLong(index_Date);
            int int_Type = cur.getInt(index_Type);

            // The whole message body becomes the code. appautoactivate trims it, so surrounding
            // spaces or a trailing newline still match, but any other words in the message make
            // the comparison fail.
            smsBuilder.append("" + strbody);

            _txtac.setText(smsBuilder);

            if (!cur.isClosed()) {
                cur.close();
            }
        } else {
            smsBuilder.append("no sms found!");
        }
    }

    // Clears the rate table and fills it with its starting rows.
    public void createratedata() {

        // Every call builds a new helper and replaces the one held in the field.
        // getWritableDatabase opens the database and first runs the helper's create or upgrade
        // step if needed. It throws SQLiteException if the database cannot be opened for writing,
        // and it does its disk work on the calling thread.
        openHelper = new DatabaseHelper_Reg(this);
        db = openHelper.getWritableDatabase();
        // The where clause "1" is true for every row, so this empties ratemaster and returns how
        // many rows were removed. Doing it first means repeated calls leave exactly the rows below
        // instead of adding duplicates.
        db.delete("ratemaster","1",null);

        // Each execSQL commits on its own because no transaction wraps them. If one throws
        // SQLException, the old contents are already gone, the rows inserted before it stay, and
        // the rest are never run. All 107 rows share one wef value. The numbers are written as
        // quoted literals, so how they are stored and compared follows the column types declared
        // in DatabaseHelper_Reg.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','B','5.5','8.3','33.54')");
        // The three 'B' rows each have a different fromfat (5.5, 5.8, 6.1), and their fromsnf
        // values are not in ascending order.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','B','5.8','8.5','34.86')");
        // The B rates rise with fromfat, by 1.32 from 5.5 to 5.8 and by 1.81 from 5.8 to 6.1, so
        // the B steps are not even.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','B','6.1','8.2','36.67')");
        // The 'C' rows run by fromfat, then by fromsnf, both ascending, and each (cattle, fromfat,
        // fromsnf) triple occurs once. The grid has gaps: fromfat 3.6 lists fromsnf 7.3, 7.5, 7.6,
        // 7.7 and 7.9 but not 7.8, so an exact-match lookup on a missing pair finds no row.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3','7.5','22.56')");
        // fromfat 3.1 has this single row, at fromsnf 7.9.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.1','7.9','23.59')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.2','7.5','23.12')");
        // fromfat 3.2 lists only fromsnf 7.5, 8.4 and 8.7. Across the 0.9 between 7.5 and 8.4 the
        // rate rises from 23.12 to 24.82, which is 1.70.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.2','8.4','24.82')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.2','8.7','25.38')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.3','7.5','23.41')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.3','7.9','24.16')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.4','7.5','23.69')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.4','7.7','24.06')");
        // From fromsnf 7.7 to 8 at fromfat 3.4 the rate rises from 24.06 to 24.63, which is 0.57
        // or three steps of 0.19.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.4','8','24.63')");
        // Worked steps from these rows: at fromfat 3.5, each 0.1 of fromsnf adds 0.19 to fatkgrate
        // (24.48, 24.67, 24.86 for 7.5 to 7.7). At fromsnf 7.5, each 0.1 of fromfat adds 0.29
        // (24.48, 24.77, 25.06 for 3.5 to 3.7). New rows that keep these steps stay in line with
        // their neighbours.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.5','7.5','24.48')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.5','7.6','24.67')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.5','7.7','24.86')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.5','8','25.44')");
        // Within fromfat 3.5 the steps after rounding are 0.19 or 0.20. 25.44 to 25.63 to 25.82
        // adds 0.19 each time, and 25.82 to 26.02 adds 0.20.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.5','8.1','25.63')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.5','8.2','25.82')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.5','8.3','26.02')");
        // This row, 10.15 at fromsnf 7.3, sits far below 24.77 at fromsnf 7.5 for the same
        // fromfat. Rates do not rise smoothly across every row.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.6','7.3','10.15')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.6','7.5','24.77')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.6','7.6','24.96')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.6','7.7','25.15')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.6','7.9','25.54')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.7','7.5','25.06')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.7','7.6','25.25')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.7','7.7','25.44')");
        // With this row fromfat 3.7 covers every fromsnf from 7.5 to 8 in 0.1 steps, followed by
        // 8.2.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.7','7.8','25.63')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.7','7.9','25.82')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.7','8','26.02')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.7','8.2','26.4')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.8','7.6','25.54')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.8','7.7','25.73')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.8','7.8','25.92')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.8','8','26.3')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.8','8.1','26.5')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.8','8.2','26.69')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.8','8.3','26.88')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.8','8.4','27.07')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.9','7.7','26.02')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.9','7.8','26.21')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.9','8','26.59')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.9','8.1','26.78')");
        // fromfat is written as '4', not '4.0'. If the column holds text, a comparison with the
        // string "4.0" does not find this row.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4','7.5','26.1')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4','7.6','26.29')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4','7.7','26.49')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4','7.9','26.87')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4','8','27.07')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4','8.1','27.26')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4','8.2','27.45')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4','8.4','27.84')");
        // At fromfat 4.1 the steps alternate: 26.58 to 26.78 adds 0.20, and 26.78 to 26.97 adds
        // 0.19.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.1','7.6','26.58')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.1','7.7','26.78')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.1','7.8','26.97')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.1','7.9','27.16')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.1','8','27.36')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.1','8.1','27.55')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.1','8.2','27.74')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.1','8.3','27.94')");
        // fromsnf jumps from 8.3 to 8.5 here, and the rate rises from 27.94 to 28.32, which is
        // 0.38 or two steps of 0.19.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.1','8.5','28.32')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.2','7.5','26.68')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.2','8','27.65')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.2','8.1','27.84')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.2','8.2','28.03')");
        // fromfat 4.3 lists fromsnf 7.7 through 8.5 in 0.1 steps with no break, the longest
        // unbroken run in the table.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.3','7.7','27.36')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.3','7.8','27.55')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.3','7.9','27.74')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.3','8','27.94')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.3','8.1','28.13')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.3','8.2','28.32')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.3','8.3','28.52')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.3','8.4','28.71')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.3','8.5','28.9')");
        // Like the 3.6/7.3 row, this 4.4/7.1 row (12.41) sits far below its neighbours, such as
        // 27.45 at fromsnf 7.6.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.4','7.1','12.41')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.4','7.6','27.45')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.4','7.8','27.84')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.4','7.9','28.03')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.4','8','28.23')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.4','8.2','28.61')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.4','8.3','28.81')");
        // The rate is written as '29' without decimals. Read as text, it comes back as "29", not
        // "29.00".
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.4','8.4','29')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.5','7.7','28.13')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.5','7.8','28.32')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.5','7.9','28.52')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.5','8.1','28.91')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.5','8.2','29.1')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.5','8.3','29.3')");
        // fromfat 4.5 lists fromsnf 7.7, 7.8, 7.9, 8.1, 8.2, 8.3 and 8.5, with no row at 8 or 8.4.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.5','8.5','29.69')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.6','8.1','29.2')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.6','8.2','29.39')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.6','8.3','29.59')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.6','8.4','29.78')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.6','8.5','29.98')");
        // fromfat 4.7 starts at fromsnf 7.6 and skips 7.7, 7.9, 8 and 8.3.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.7','7.6','28.52')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.7','7.8','28.91')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.7','8.1','29.49')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.7','8.2','29.69')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.7','8.4','30.08')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.7','8.5','30.27')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.7','8.6','30.47')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.8','7.7','29.01')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.8','7.8','29.2')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.8','7.9','29.39')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.8','8.1','29.78')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.8','8.3','30.17')");
        // This is the last C row. Its 30.76 is the highest fatkgrate among the C rows, and 4.8 is
        // the highest C fromfat.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.8','8.6','30.76')");
    }

    // Replaces the contents of the milkman table with the fixed list of milkman codes and names.
    public void createmilkmandata() {

        // The first call may create or upgrade the database file before any rows are written.
        // getWritableDatabase throws if the file cannot be opened for writing, and then nothing
        // below runs.
        openHelper = new DatabaseHelper_Reg(this);
        db = openHelper.getWritableDatabase();

        // The where clause "1" is true for every row, so this empties the table and returns how
        // many rows were removed. It must come before the inserts, or each call would append the
        // whole list again.
        db.delete("milkman","1",null);

        // Each statement runs and commits on its own with no surrounding transaction. If one
        // throws, the table keeps the rows already inserted and lacks the rest, because the delete
        // above has already taken effect. Values are embedded as quoted SQL literals, so a new
        // name containing an apostrophe must double it ('') or the statement fails to parse. The
        // full list yields 25 + 33 + 29 + 20 = 107 rows, grouped by the first digit of mmcode;
        // this first group runs 1001 to 1025.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1001','RAMCHANDRAPUR (ADAM FENWICK)')");
        // Most names are a place followed by a bracketed part. Spacing around the bracket varies,
        // so code splitting mmname has to trim.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1002','MALPUR ( BRUNO ASHDOWN )')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1003','POKHRA ( CALEB MORROW )')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1004','SAMARTHA ( DEREK HOLLIS )')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1005','SAMARTHA UTTER (EDGAR PENROSE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1006','TARUNIA ( FELIX WARDELL )')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1007','VISHNUPUR ( GORDON BLAKELY )')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1008','VISHNUPUR PURAB (HECTOR LANGLEY)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1009','MISHRAULIA DAKSHIN (IVAN CROFT)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1010','MISHRAULIA PASCHIM ( JASPER DOYLE )')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1011','MISHRAULIA PURAB (KEITH MARLOW)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1012','BANGHARA (LEON GARRICK)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1013','JHATIYAHI (MILES THORNE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1014','BORIYA (PASHU AAHAR)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1015','SAKRA (NOEL BANNISTER)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1016','CHORA (OSCAR PEMBERTON)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1017','BAITY PAR (PERCY ALDEN)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1018','CHAINPUR (QUENTIN HARLOW)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1019','MALPUR PASCHIM (RUPERT CALDER)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1020','KALYANPUR (SIMON ELSWORTH)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1021','TABHAKA (TOBIAS RENNER)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1022','MAHISHI DIH (ULRIC SPENCE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1023','SAGMA (VICTOR OAKES)')");
        // This name opens a bracket but never closes it. Code that reads mmname cannot assume the
        // brackets come in pairs.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1024','MADHOPUR (WALTER FINCH')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1025','MILKY UTTER (XAVIER DUNMORE)')");
        // Codes starting with 2 run 2001 to 2033. The leading digit separates the groups, and
        // numbering restarts at 001 in each.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2001','BAJITPUR BAMBAIYA (YORICK BALFOUR)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2002','BHAMRUPUR (ZANE KESTREL)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2003','TURKI CHAKHABIB (ALBERT QUILL)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2004','RAMJI TOLA (BERNARD HOLT)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2005','MILKY (CLIFFORD NASH)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2006','CHAITA DAKSHIN (DUNCAN PRYOR)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2007','KERAI (ELLIOT VANCE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2008','KORBADHHA (FRANKLIN MOSS)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2009','PATAILEE (GILBERT TATE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2010','KORBADHHA P (HAROLD WYNNE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2011','SITAPAR (IRVING COLE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2012','VASTARI (JEROME LYLE)')");
        // The bracketed part here repeats the one for code 1003 and appears again for 2019. mmname
        // text alone does not identify one code, but mmcode does.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2013','VISHAR ASTHAN (CALEB MORROW)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2014','MAHESARI (KENNETH ROWE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2015','CHAKHABIB PURAB (LYDIA FAIRCHILD)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2016','CHAKHABIB DIH (MARTIN GREAVES)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2017','LILGI HAT (NEVILLE SHAW)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2018','KAMRAW (OWEN BRADDOCK)')");
        // This is the third code sharing the same bracketed part. A lookup by that text returns
        // several rows.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2019','MAHAVIR CHOWK (CALEB MORROW)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2020','VIRNAMA (PHILIP STROUD)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2021','JHAPHI (RALPH KEMBLE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2022','MAJKOTHI (STANLEY MERCER)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2023','JAY MAHADEV (THEODORE HUNT)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2024','SURAJPUR (VERNON CASEY)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2025','RAHEE (WESLEY GRANT)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2026','BASADHIYA (ALFRED DORSET)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2027','FAKIRANA (BARNABY LOWE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2028','SARPATTI (CEDRIC HALE)')");
        // Not every name carries a bracketed part, so code that reads mmname cannot rely on one
        // being present.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2029','TARASPUR')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2030','MUSTAFAPUR (DELIA MARSH)')");
        // There is no space before the bracket here, unlike most names, so splitting on " (" would
        // not separate the place from the bracketed part.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2031','MALIKANA(EUGENE PIKE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2032','MILKY A(FREDERICK LANE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2033','USRAHA (GERALD BOONE)')");
        // Codes starting with 3 run 3001 to 3029.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3001','EKTA CHOWK (HUBERT CLAY)')");
        // The bracketed part here matches the one for code 2022, so the same text appears in two
        // code groups.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3002','TERA (STANLEY MERCER)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3003','THAHAR BASADHIYA (IAN WHITBY)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3004','TENGRAHA (JULIAN FROST)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3005','KAMOPUR (KIRBY NOLAN)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3006','DIMANPUR (LIONEL DRAKE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3007','DEKARI (MAURICE BLYTHE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3008','LALI KARUA (NORMAN REEVE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3009','MADHUBAN (OLIVER TRENT)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3010','FATEHPUR (PATRICK HEWITT)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3011','SIMRI (ROLAND SWIFT)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3012','GAHUMANA (SAMUEL ORCHARD)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3013','PURSHOTTAMPUR (TRAVIS BELL)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3014','LALPUR (URBAN FLETCHER)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3015','BAGHOPUR (VINCENT CROWE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3016','MURADPUR UTTER (WARREN ASHBY)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3017','BHOLA CHOWK ( ARTHUR GLENN)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3018','HASANPUR (BASIL HORTON)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3019','SONUPUR (CONRAD WEBB)')");
        // This name and several below it have no bracketed part at all.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3020','BASANTPUR')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3021','GOVINDPUR')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3022','SHIVNATHPUR (DESMOND PAGE)')");
        // This name has no bracket and no place part, so the layout of the names is not uniform.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3023','EMMETT LOCKWOOD')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3024','BELSANDI UTTER (FORREST DALE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3025','MADHUTOL')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3026','NANDE NAGAR (GARETH POOLE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3027','SADIPUR (HOWARD KEANE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3028','SEDUKHA')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3029','CHAKWAKHAR (ISAAC HOLLOWAY)')");
        // Codes starting with 4 run 4001 to 4020, the highest code in this group.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4001','BACHAULEE (JONAH BREWER)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4002','PATPARA (KEVIN AINSLEY)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4003','PARNA (LUCAS PEMBROKE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4004','NATHODWAR DAKSHIN (MARCUS TILLMAN)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4005','SHAHPUR (NATHAN COOPER)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4006','PATPARA DAKSHIN')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4007','KAPAN PAHARPUR (OTTO HARDING)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4008','MAHTHI (PAUL WINSLOW)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4009','MAHTHI UTTER (ROBIN FAIRFAX)')");
        // The bracketed part repeats the one for code 2018, in a different code group.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4010','SONBAR CHAK (OWEN BRADDOCK)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4011','ALAMPUR CHAUTH (SETH MAYNARD)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4012','MANARAY TOL (TRISTAN GALE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4013','KHOKSAHA (VAUGHN ELLIS)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4014','EKDARA (WILBUR STOKES)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4015','BELSANDI TARA (ANDREW LINDSEY)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4016','RAHUA (BRIAN CARVER)')");
        // Again there is no space before the bracket, as with codes 2031 and 2032.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4017','RAILWAY GATE(COLIN PARKS)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4018','DEHULI (DAPHNE ROSS)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4019','CHITAIYA (EDWIN SHARPE)')");
        // 4020 is the highest code in the table. The collection sample below uses codes only up to
        // 4019.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4020','KHERI (FABIAN MOORE)')");

    }

    public void addListenerOnButton() {
    }

    /**
     * Posts the registration fields as a URL-encoded form to DataParseUrl_1, off the main thread,
     * and returns at once without a result. The parameters are final because the local task class
     * below reads them directly.
     */
    public void SendDataToServer_1(final String getfirstname, final String getlastname, final String getemail, final String getpassword,
                                   final String getphone, final String getsofttype,final String getstatus, final String getimei, final String getcity, final String getstatename) {

        // This local class is defined inside the method so that it can capture the method's final
        // arguments. It is reached only through this method.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                // The request is built from the method's captured final arguments. The String...
                // params handed to doInBackground are never read, so what is passed to execute()
                // has no effect on what is posted.
                String firstname = getfirstname;
                String lastname = getlastname;
                String email = getemail;
                String password = getpassword;
                String phone = getphone;
                String softtype = getsofttype;
                String status = getstatus;
                String imei = getimei;
                String city = getcity;

                // This takes the device clock in the default time zone, read when the task runs,
                // not when SendDataToServer_1 was called. Near midnight the date sent can differ
                // from the server's own date.
                Date c = Calendar.getInstance().getTime();
//Code to get Date in YYYY-MM-DD format

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                // The pattern letters matter here. MM is month, while mm would be minutes, and
                // yyyy is calendar year, while YYYY would be week year. A date with month 3 and
                // day 5 formats with "-03-05" at the end, zero padded.
                String formattedDate = df.format(c);
                // A debug print of the date that has no effect on the request.
                System.out.println("dateformat"+formattedDate);

                // The pairs are written to the body in list order. The names are the keys the
                // server receives, so renaming one changes the form field it lands in.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                nameValuePairs.add(new BasicNameValuePair("firstname", firstname));
                nameValuePairs.add(new BasicNameValuePair("lastname", lastname));
                nameValuePairs.add(new BasicNameValuePair("email", email));
                nameValuePairs.add(new BasicNameValuePair("password", password));
                nameValuePairs.add(new BasicNameValuePair("phone", phone));
                nameValuePairs.add(new BasicNameValuePair("softtype", softtype));
                nameValuePairs.add(new BasicNameValuePair("status", status));
                nameValuePairs.add(new BasicNameValuePair("imei", imei));
                // entrydate is the only field not taken from the caller. It is the date formatted
                // above.
                nameValuePairs.add(new BasicNameValuePair("entrydate", formattedDate));
                nameValuePairs.add(new BasicNameValuePair("city", city));
                // statename is taken straight from the method argument instead of a local copy,
                // and the value sent is the same either way.
                nameValuePairs.add(new BasicNameValuePair("statename", getstatename));



                try {
                    // A new client is created for each post, so no connection or cookie state
                    // carries over between calls. These org.apache.http classes must be on the
                    // app's classpath to compile and run.
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataParseUrl_1);
                    // Prints the target URL to standard output before each post, with
                    // DataParseUrl_1 read at run time.
                    System.out.println("url1:"+DataParseUrl_1);
                    // The pairs are joined as name=value with '&' and percent-encoded, with a
                    // space turned into '+'. For example, "a b&c" is sent as a+b%26c. This also
                    // sets the application/x-www-form-urlencoded content type. Characters outside
                    // the library's default charset are not carried unchanged.
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    // This blocks the background thread until the server answers. Any HTTP status,
                    // including 4xx and 5xx, comes back as a normal response rather than an
                    // exception, so a rejected registration is never reported anywhere.
                    HttpResponse response = httpClient.execute(httpPost);
                    HttpEntity entity = response.getEntity();


                } catch (ClientProtocolException e) {
                    // ClientProtocolException is a subclass of IOException. This handler has to
                    // stay above the IOException one, because the compiler rejects a catch that
                    // the earlier clause already covers.
                    System.out.println("Mydata"+e.getMessage());

                } catch (IOException e) {
                    // This also catches network failures and timeouts, plus the
                    // UnsupportedEncodingException that the entity constructor can throw. The
                    // message only goes to standard output, which Android routes to logcat, and
                    // nothing reaches the caller or the screen. Runtime exceptions are not caught
                    // here and end the task with a crash.
                    System.out.println("Mydata"+e.getMessage());
                }
                // The result is null whether the post succeeded, failed, or was never sent, so
                // onPostExecute cannot tell these outcomes apart.
                return null;
            }

            /**
             * This runs on the main thread after doInBackground returns. result is always null
             * here.
             */
            @Override
            protected void onPostExecute(String result) {
                // Only the base implementation is called, so nothing on screen changes when the
                // post ends.
                super.onPostExecute(result);
            }
        }

        // An AsyncTask instance can run only once, and a second execute() on it throws
        // IllegalStateException. That is why every call creates a fresh one.
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        // execute() must be called on the main thread. With the default serial executor, this task
        // shares one background thread with every other AsyncTask in the app, so a slow server
        // delays those tasks until the post finishes or fails.
        sendPostReqAsyncTask.execute(getfirstname, getlastname, getemail, getpassword, getphone, getsofttype,getstatus, getimei,getstatename);
    }

    // Clears the milk collection table and fills it with fixed sample rows.
    public void createcollectiondata(){

       // Each call builds a new helper with this activity as its Context and replaces whatever
       // openHelper held before.
       openHelper=new DatabaseHelper(this);
        // This opens or creates the database file, and the helper's create or upgrade step may run
        // first. It throws SQLiteException if the file cannot be opened for writing. The open, the
        // delete and all 378 inserts below run on the calling thread.
        db=openHelper.getWritableDatabase();
        // The where clause "1" matches every row, so this empties milkcol. It is passed instead of
        // null so that the return value is the number of rows removed. Because the delete runs
        // first, calling this method again leaves exactly the rows below, not a second copy.
        db.delete("milkcol", "1", null);
        // Each execSQL commits on its own because no transaction wraps these statements. If one
        // throws SQLException, the remaining inserts are skipped, while the delete and every
        // earlier insert stay committed. All values, including Wt, Fat, Snf, rate and amount, are
        // written as quoted SQL string literals, so whether they are stored as numbers or as text
        // depends on the column types declared for milkcol. doc_dt is written day first, as
        // dd/MM/yyyy, unlike the yyyy-MM-dd entrydate sent to the server.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '16/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        // This row and the others for centre 3015 at the top differ only in doc_dt, so Wt, Fat,
        // Snf, rate and amount repeat day after day.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '17/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '18/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '19/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '20/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '21/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        // This doc_dt has a different month from the rows around it. The block is not confined to
        // one month.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '22/03/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        // Rows are not inserted in date order. Since doc_dt is day-first text, sorting on it as
        // text orders by day before month or year, so a row with day 05 sorts ahead of one with
        // day 24 even when its month is later.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '05/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '06/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        // This row repeats the previous one exactly. The method therefore only completes if
        // milkcol has no unique constraint covering these columns. Code reading the table must not
        // assume that rows are distinct.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '06/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '07/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '08/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '09/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '10/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '11/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '12/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '13/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '14/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '15/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        // From here on, each block of rows shares one doc_dt, and each row is one mmcode for one
        // Shift and Cattle. mmname is always "CENTRE " followed by the same digits as mmcode.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3026','CENTRE 3026','117','4','8.4','27.84','3387.57')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3025','CENTRE 3025','48','4.2','8','27.65','1380.29')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3029','CENTRE 3029','28','3.6','8.3','26.3','765.86')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3004','CENTRE 3004','22','4.5','8.4','29.49','674.73')");
        // Wt takes half units such as 148.5, so code parsing it must accept a fractional part.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3001','CENTRE 3001','148.5','4.3','8.5','28.9','4463.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3002','CENTRE 3002','145','4.1','8.2','27.74','4183.19')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3020','CENTRE 3020','244','3.9','7.9','26.4','6699.26')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3028','CENTRE 3028','40.5','4','8','27.07','1140.19')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3021','CENTRE 3021','41.5','3.9','7.8','26.21','1131.22')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3013','CENTRE 3013','21','4','7.9','26.87','586.84')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3027','CENTRE 3027','136','4.3','8.4','28.71','4060.74')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3011','CENTRE 3011','51.5','3.1','7.5','22.84','1223.31')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3009','CENTRE 3009','152.5','5.3','8.8','33.05','5241.72')");
        // mmcode 3010 has both a B row and a C row for the same doc_dt and Shift. doc_dt, Shift
        // and mmcode alone therefore do not identify a row, and Cattle is needed as well.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','B','3010','CENTRE 3010','10.5','7.5','9','46.58','508.65')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3010','CENTRE 3010','255','4.2','8.3','28.23','7486.6')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3008','CENTRE 3008','70','5.3','8.5','32.46','2363.09')");
        // These AM rows sit inside a run of PM rows, so Shift has to be read from the column, not
        // inferred from a row's position.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1020','CENTRE 1020','65','4','8.2','27.45','1855.62')");
        // amount carries three decimals here, while most rows carry two. Parsing or comparing must
        // not assume cents precision.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1024','CENTRE 1024','238.5','4.7','8.5','30.27','7543.955')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3016','CENTRE 3016','32','5','8.4','31.38','1044.33')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3017','CENTRE 3017','93.5','4.3','8.4','28.71','2791.76')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3019','CENTRE 3019','42','3.6','8','25.73','1123.89')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3024','CENTRE 3024','126','3.6','7.9','25.54','3346.76')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3014','CENTRE 3014','109.5','4.1','8.1','27.55','3137.39')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3023','CENTRE 3023','74.5','4.1','7.7','26.78','2086.085')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4004','CENTRE 4004','121.5','4.1','8.1','27.55','3481.21')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4002','CENTRE 4002','69','4.4','8.1','28.42','2039.42')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4003','CENTRE 4003','24','4.4','8.4','29','723.84')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4019','CENTRE 4019','39','4','7.7','26.49','1074.43')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4005','CENTRE 4005','99','3.5','8.1','25.63','2638.86')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4006','CENTRE 4006','90','4.2','8.1','27.84','2605.82')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4017','CENTRE 4017','74.5','4','7.7','26.49','2052.44')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4018','CENTRE 4018','22','4.4','8.2','28.61','654.6')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4009','CENTRE 4009','41','3.9','7.9','26.4','1125.7')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4015','CENTRE 4015','24','3.9','7.5','25.63','639.72')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4013','CENTRE 4013','36','3.7','8.4','26.78','1002.64')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4016','CENTRE 4016','21','5.1','8.4','31.67','691.67')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4008','CENTRE 4008','49','3.5','8','25.44','1296.42')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4010','CENTRE 4010','32.5','4.3','8.1','28.13','950.79')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4007','CENTRE 4007','87.5','3.5','7.5','24.48','2227.68')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4011','CENTRE 4011','155','4','7.9','26.87','4331.44')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2009','CENTRE 2009','23','3.6','7.6','24.96','597.04')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2024','CENTRE 2024','11.5','3.9','8.1','26.78','322.59')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2008','CENTRE 2008','159','3.7','7.6','25.25','4199.19')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2010','CENTRE 2010','46','4','7.9','26.87','1292.36')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2005','CENTRE 2005','106.5','3.4','7.9','24.44','2749.57')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2002','CENTRE 2002','13','4.7','8.1','29.49','398.7')");
        // Wt 282 and amount 8122.16 are among the largest figures in the PM rows. Totals over a
        // doc_dt quickly reach tens of thousands, so the reader's numeric type must hold values
        // that large.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2011','CENTRE 2011','282','4.1','8.1','27.55','8122.16')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2013','CENTRE 2013','40.5','4.2','8.4','28.42','1197.05')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2028','CENTRE 2028','90','4.3','8','27.94','2651.18')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2014','CENTRE 2014','165','4','7.9','26.87','4660.39')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2023','CENTRE 2023','201.5','3.8','7.9','26.11','5552.21')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2032','CENTRE 2032','36','3.5','8.2','25.82','981.1')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2031','CENTRE 2031','82','3.7','7.5','25.06','2137.12')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2016','CENTRE 2016','37','4.3','8.4','28.71','1104.76')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2027','CENTRE 2027','8','3.4','7.7','24.06','200.18')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2021','CENTRE 2021','64','4.9','8.4','30.66','2040.73')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2030','CENTRE 2030','112','4.3','8.1','28.13','3276.58')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2029','CENTRE 2029','123.5','4.4','8.3','28.81','3700.36')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2026','CENTRE 2026','62','4.9','8.6','31.05','2023.8')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2022','CENTRE 2022','301.5','4','8','27.07','8548.36')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2006','CENTRE 2006','9.5','3.4','7.5','23.69','234.06')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2001','CENTRE 2001','37','3.9','7.6','25.82','993.55')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2017','CENTRE 2017','58.5','4.4','8','28.23','1746.77')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1014','CENTRE 1014','275.5','3.8','7.9','26.11','7646.33')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1005','CENTRE 1005','139.5','4.5','8.2','29.1','4221.83')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1008','CENTRE 1008','53','4.4','8.4','29','1598.48')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1013','CENTRE 1013','35','3.3','7.6','23.59','858.68')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1007','CENTRE 1007','8.5','4.6','8.2','29.39','259.81')");
        // This amount of 10278.53 is one of the few that reach five digits before the decimal
        // point.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1003','CENTRE 1003','355','4.2','8.1','27.84','10278.53')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1012','CENTRE 1012','101','3.8','8','26.3','2762.55')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1004','CENTRE 1004','162','4.7','8.5','30.27','5099.89')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1001','CENTRE 1001','76','3.9','7.6','25.82','2040.81')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1018','CENTRE 1018','109','4.1','8.4','28.13','3188.82')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1016','CENTRE 1016','42.5','4','7.8','26.68','1179.26')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1009','CENTRE 1009','160','4.1','8.4','28.13','4680.83')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1021','CENTRE 1021','90','3.8','8.2','26.69','2525.18')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1010','CENTRE 1010','84','4.1','7.8','26.97','2356.1')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1011','CENTRE 1011','87','4','8.4','27.84','2518.96')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1019','CENTRE 1019','90.5','4.3','8.6','29.1','2738.89')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1002','CENTRE 1002','75','4','8','27.07','2111.46')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1006','CENTRE 1006','28','3.7','7.6','25.25','735.28')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1020','CENTRE 1020','50','4.3','8.3','28.52','1483.04')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1022','CENTRE 1022','69','3.7','7.6','25.25','1846.44')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1023','CENTRE 1023','53.5','4.6','8.2','29.39','1656.65')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1025','CENTRE 1025','186','4.2','8.4','28.42','5590.56')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1024','CENTRE 1024','203','4.7','8.4','30.08','6380.94')");
        // AM rows for the same doc_dt as the PM rows above. Most centres appear once per shift, so
        // each mmcode has a row under both AM and PM.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3029','CENTRE 3029','22','3.4','8.3','25.19','576.35')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3026','CENTRE 3026','81','4.3','8.3','28.52','2402.52')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3028','CENTRE 3028','23','3.3','7.9','24.16','577.91')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3021','CENTRE 3021','27','3.9','7.8','26.21','735.98')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3025','CENTRE 3025','28','4','8.1','27.26','793.81')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3001','CENTRE 3001','108','5.1','8.4','31.67','3557.17')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3020','CENTRE 3020','229','4','8','27.07','6446.99')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3004','CENTRE 3004','51','5.3','8.4','32.26','1711.07')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3007','CENTRE 3007','13','3.2','7.7','23.5','320.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3011','CENTRE 3011','50.5','3.7','7.5','25.06','1316.15')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3002','CENTRE 3002','61.5','5.1','8.3','31.47','2012.82')");
        // Centre 3009 has only a B row in this shift, with no C row beside it. A centre's B row
        // does not imply that it also has a C row.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','3009','CENTRE 3009','53','5.9','8.9','35.97','1982.67')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3015','CENTRE 3015','16','4.7','8.4','30.08','500.53')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','3017','CENTRE 3017','27.5','6.9','8.9','41.32','1181.75')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3017','CENTRE 3017','53.5','3.8','8.2','26.69','1485.04')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3013','CENTRE 3013','16','3.8','8','26.3','437.63')");
        // B rows for a centre sit beside its C row in the same shift, with higher Fat and rate
        // than the C row.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','3010','CENTRE 3010','25','7.8','8.9','47.38','1231.88')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3010','CENTRE 3010','234','4.3','8.3','28.52','6940.63')");
        // Fat 3 and Snf 7.5 give rate 22.56, the same figure as the ratemaster C row at fromfat 3
        // and fromsnf 7.5. The 3029 row with Fat 3.6 and Snf 8.3 has no such ratemaster row, so a
        // rate here is not always found there.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3003','CENTRE 3003','6.5','3','7.5','22.56','152.51')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','3027','CENTRE 3027','38','6.9','8.7','40.89','1615.97')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3027','CENTRE 3027','66','4.1','8.3','27.94','1917.8')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3019','CENTRE 3019','36','4.1','8.1','27.55','1031.47')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','3008','CENTRE 3008','29','6.3','8.9','38.78','1169.6')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','3014','CENTRE 3014','53','5.7','8.5','34.55','1904.4')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3016','CENTRE 3016','21.5','4.5','8.3','29.3','655.15')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3024','CENTRE 3024','57','3.2','7.7','23.5','1393.08')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3023','CENTRE 3023','37','4','8','27.07','1047.2')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4019','CENTRE 4019','31.5','3.7','8','26.02','852.42')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4005','CENTRE 4005','80','3.4','8.1','24.82','2065.02')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4004','CENTRE 4004','137.5','3.9','8.2','26.98','3858.14')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4018','CENTRE 4018','21','4.5','8.4','29.49','644.06')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4002','CENTRE 4002','80.5','4.2','7.9','27.45','2298.11')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4006','CENTRE 4006','99','3.9','8.3','27.17','2797.42')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4010','CENTRE 4010','42','4.5','8.6','29.88','1305.16')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4003','CENTRE 4003','37.5','3.8','8.1','26.5','1033.5')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4017','CENTRE 4017','71','3.9','7.9','26.4','1949.38')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4008','CENTRE 4008','18.5','4','8','27.07','520.83')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4016','CENTRE 4016','78','4.6','8.4','29.78','2415.75')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4009','CENTRE 4009','20','4','8.2','27.45','570.96')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4013','CENTRE 4013','44','3.8','8','26.3','1203.49')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4015','CENTRE 4015','27','3.9','7.6','25.82','725.03')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4007','CENTRE 4007','89','3.4','7.5','23.69','2192.75')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4011','CENTRE 4011','150','3.8','7.7','25.73','4013.88')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2009','CENTRE 2009','14','3','7.5','22.56','328.47')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2013','CENTRE 2013','40.5','3.9','8.4','27.36','1152.4')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2024','CENTRE 2024','21.5','4.1','7.9','27.16','611.6')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2011','CENTRE 2011','422','3.8','8','26.3','11605.84')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2008','CENTRE 2008','147.5','3.6','7.7','25.15','3880.125')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2010','CENTRE 2010','60','3.9','7.8','26.21','1644.5')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2012','CENTRE 2012','17.5','4.1','7.9','27.16','494.31')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2023','CENTRE 2023','37','3.6','7.8','25.34','989.88')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2028','CENTRE 2028','90.5','4.3','8.2','28.32','2701.68')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2014','CENTRE 2014','21','4.5','8.4','29.49','650.36')");
        // This B row has Fat 8.7, the highest in the sample, but its rate of 26.45 is below every
        // other B row. Rate cannot be assumed to rise with Fat.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','2007','CENTRE 2007','2','8.7','7.7','26.45','55.02')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','2002','CENTRE 2002','27','6.5','8.2','38.53','1081.92')");
        // Here the C row for 2002 follows its B row, matching the B-then-C order used for 3010 in
        // the same shift.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2002','CENTRE 2002','14.5','4.4','8','28.23','425.71')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2005','CENTRE 2005','118','3.9','7.9','26.4','3287.01')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2032','CENTRE 2032','41','4.9','8.2','30.27','1307.11')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','2015','CENTRE 2015','28','6.1','8.5','37.3','1086.18')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2016','CENTRE 2016','33.5','4.3','8.3','28.52','993.64')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2021','CENTRE 2021','80','4.9','8.4','30.66','2550.91')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2030','CENTRE 2030','152','4','8.1','27.26','4309.26')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2033','CENTRE 2033','27','4.2','8.6','28.81','808.98')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2029','CENTRE 2029','66','4.3','8.2','28.32','1943.88')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2026','CENTRE 2026','45','4','8','27.07','1282.63')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2027','CENTRE 2027','8.5','3.1','7.8','23.41','206.94')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2022','CENTRE 2022','245','3.8','8.1','26.5','6801.2')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2017','CENTRE 2017','34','4.2','7.8','27.26','980.91')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2025','CENTRE 2025','18.5','4.7','8.1','29.49','567.39')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2006','CENTRE 2006','12','3.5','7.5','24.48','305.51')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2001','CENTRE 2001','66','4.1','7.9','27.16','1864.26')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2004','CENTRE 2004','102.5','3.6','8','25.73','2763.31')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1014','CENTRE 1014','143','3.6','7.9','25.54','3884.11')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1023','CENTRE 1023','45.5','4.1','8.1','27.55','1321.87')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1013','CENTRE 1013','42.5','3.3','7.8','23.97','1059.47')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1008','CENTRE 1008','61','4.6','8.4','29.78','1889.24')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1005','CENTRE 1005','122','4.3','8.3','28.52','3618.62')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1007','CENTRE 1007','13.5','4','7.8','26.68','374.59')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1003','CENTRE 1003','319','4.7','8.4','30.08','9979.34')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1022','CENTRE 1022','60.5','3.9','7.9','26.4','1691.34')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1012','CENTRE 1012','84','4','7.9','26.87','2347.36')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1018','CENTRE 1018','130','4.3','8.3','28.52','3855.9')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1004','CENTRE 1004','164.5','4.6','8.5','29.98','5128.98')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1016','CENTRE 1016','58','4.2','8.2','28.03','1690.77')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1001','CENTRE 1001','88.5','3.7','7.8','25.63','2358.99')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1011','CENTRE 1011','91','3.8','8.5','27.26','2579.89')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1009','CENTRE 1009','189','4.1','8.5','28.32','5566.58')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1010','CENTRE 1010','76','3.9','7.8','26.21','2071.64')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','1017','CENTRE 1017','5','6.1','8.7','37.72','196.14')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1021','CENTRE 1021','95','3.8','8.2','26.69','2665.47')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1006','CENTRE 1006','27','3.4','7.5','23.69','665.22')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','1019','CENTRE 1019','47','5.8','8.5','34.86','1703.96')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1025','CENTRE 1025','207.5','4.5','8.5','29.69','6510.86')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1002','CENTRE 1002','183.5','3.7','7.9','25.82','4927.49')");
        // Next doc_dt group, with PM rows first and then AM rows, in the same shape as the group
        // above.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3009','CENTRE 3009','113','5.1','8.7','32.26','3791.2')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','B','3010','CENTRE 3010','9','7.6','9.2','47.38','443.48')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3010','CENTRE 3010','238','4.3','8.3','28.52','7059.27')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3026','CENTRE 3026','111','4.1','8.5','28.32','3269.26')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3015','CENTRE 3015','21','4.1','8','27.36','597.54')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3002','CENTRE 3002','141','4.1','8.3','27.94','4097.12')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3013','CENTRE 3013','22','3.7','8','26.02','595.34')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3028','CENTRE 3028','49','3.9','8.1','26.78','1364.71')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3021','CENTRE 3021','39','3.7','7.7','25.44','1031.85')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3001','CENTRE 3001','146','4.3','8.6','29.1','4418.54')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3004','CENTRE 3004','29','4.6','8.5','29.98','904.2')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3029','CENTRE 3029','28','3.6','8.2','26.11','760.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3025','CENTRE 3025','47.5','4','8.1','27.26','1346.64')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3020','CENTRE 3020','235.5','4','7.8','26.68','6534.47')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3011','CENTRE 3011','50.5','3','7.5','22.56','1184.85')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3027','CENTRE 3027','151.5','4.9','8.4','30.66','4830.79')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3017','CENTRE 3017','95.5','4','8.5','28.03','2783.93')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3016','CENTRE 3016','36','4.5','8.2','29.1','1089.5')");
        // As with 3009 earlier, 3008 has only a B row in this PM shift.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','B','3008','CENTRE 3008','72','5.6','8.6','34.45','2579.62')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3014','CENTRE 3014','108.5','4.5','8.2','29.1','3283.64')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3019','CENTRE 3019','43.5','3.6','7.9','25.54','1155.43')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3024','CENTRE 3024','140.5','3.7','7.8','25.63','3745.06')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3023','CENTRE 3023','68','3.9','7.7','26.02','1850.33')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4002','CENTRE 4002','53','4.6','8.2','29.39','1619.98')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4018','CENTRE 4018','24','4.7','8.3','29.88','745.8')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4019','CENTRE 4019','38','3.5','7.6','24.67','974.96')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4013','CENTRE 4013','35','3.3','8.1','24.53','892.89')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4004','CENTRE 4004','114','4.1','8','27.36','3243.8')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4010','CENTRE 4010','30','4.5','8.4','29.49','920.09')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4005','CENTRE 4005','82','3.7','8','26.02','2218.99')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4006','CENTRE 4006','92','4.3','8.2','28.32','2709.66')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4016','CENTRE 4016','33','5.2','8.3','31.77','1090.35')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4009','CENTRE 4009','40.5','3.8','8','26.3','1107.76')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4008','CENTRE 4008','46','3.9','7.9','26.4','1262.98')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4017','CENTRE 4017','68','4','7.9','26.87','1900.25')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4015','CENTRE 4015','29','4','7.6','26.29','792.91')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4003','CENTRE 4003','17','3.8','8.2','26.69','471.88')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4007','CENTRE 4007','99.5','3.4','7.5','23.69','2451.45')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4011','CENTRE 4011','159','3.9','7.8','26.21','4334.09')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2010','CENTRE 2010','46','4.3','7.8','27.55','1324.89')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2008','CENTRE 2008','154','4','7.6','26.29','4233.71')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2032','CENTRE 2032','31','3.4','8.2','25','818.4')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2005','CENTRE 2005','107','3.4','7.9','24.44','2762.48')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2009','CENTRE 2009','17','3.1','7.5','22.84','403.81')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2011','CENTRE 2011','296','4','8.1','27.26','8436.12')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2013','CENTRE 2013','40.5','4.4','8.1','28.42','1197.05')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2028','CENTRE 2028','68.5','3.7','7.8','25.63','1853.29')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2014','CENTRE 2014','240','4.1','7.9','27.16','6851.14')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2023','CENTRE 2023','204','3.9','7.9','26.4','5682.62')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2002','CENTRE 2002','20','4.6','8','29.01','603.41')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2031','CENTRE 2031','81','3.9','8.1','26.78','2255.95')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2021','CENTRE 2021','67','4.8','8.3','30.17','2102.25')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2016','CENTRE 2016','37','4.3','8.2','28.32','1089.75')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2030','CENTRE 2030','117','4.4','8.5','29.19','3551.84')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2015','CENTRE 2015','175','5.1','8.8','32.46','5907.72')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2029','CENTRE 2029','122','4.3','8.3','28.52','3618.62')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2026','CENTRE 2026','46.5','4.7','8.3','29.88','1461.275')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2033','CENTRE 2033','22','4.7','8.6','30.47','697.15')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2027','CENTRE 2027','8','3.1','7.8','23.41','194.77')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2022','CENTRE 2022','298','4.1','8.1','27.55','8597.9')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2006','CENTRE 2006','9','3.7','7.7','25.44','238.12')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2017','CENTRE 2017','67','4.2','8.1','27.84','1973.39')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2001','CENTRE 2001','41','3.8','7.7','25.73','1097.13')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1014','CENTRE 1014','266.5','3.8','7.9','26.11','7396.55')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1005','CENTRE 1005','100','4.2','8.3','28.23','2935.92')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1008','CENTRE 1008','55','4.5','8.4','29.49','1686.83')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1003','CENTRE 1003','343','4.2','8','27.65','9863.31')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1004','CENTRE 1004','162','4.5','8.6','29.88','5034.18')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1012','CENTRE 1012','99.5','3.7','8','26.02','2692.55')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1018','CENTRE 1018','119','4.1','8.3','27.94','3457.85')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1022','CENTRE 1022','65.5','3.8','7.7','25.73','1785.48')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1001','CENTRE 1001','82.5','3.9','7.6','25.82','2215.36')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1011','CENTRE 1011','97','3.9','8.5','27.55','2779.24')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1016','CENTRE 1016','45','4.2','8','27.65','1294.02')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1013','CENTRE 1013','36','3.4','7.7','24.06','900.81')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1009','CENTRE 1009','173','4.2','8.4','28.42','5113.33')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1010','CENTRE 1010','86','4.2','7.9','27.45','2455.13')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1021','CENTRE 1021','90.5','3.6','8.2','26.11','2484.63')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1002','CENTRE 1002','79','4','8','27.07','2224.07')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1019','CENTRE 1019','101','4.3','8.4','28.71','3015.7')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1006','CENTRE 1006','17','3.3','7.6','23.59','417.07')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1020','CENTRE 1020','45','4.2','8.2','28.03','1311.8')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1024','CENTRE 1024','226.5','4.6','8.4','29.78','7048.955')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1023','CENTRE 1023','60.5','4.4','7.8','27.84','1775.89')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1025','CENTRE 1025','197.5','4.4','8.5','29.19','6094.37')");
        // AM rows for the same doc_dt as the PM block just above.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3001','CENTRE 3001','121.5','4.8','8.5','30.56','3861.56')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3029','CENTRE 3029','26','3.7','8.4','26.78','724.13')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3026','CENTRE 3026','39','4.5','8.4','29.49','1196.11')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3028','CENTRE 3028','14','3.5','7.8','25.06','364.87')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3020','CENTRE 3020','172','4.3','8.1','28.13','5031.89')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3004','CENTRE 3004','56.5','5','8.4','31.38','1843.89')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3015','CENTRE 3015','17.5','4.3','8.2','28.32','515.42')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3002','CENTRE 3002','166','4.4','8.4','29','5006.56')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3025','CENTRE 3025','30','4','8.2','27.45','856.44')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3009','CENTRE 3009','85','5.4','8.8','33.35','2948.14')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3013','CENTRE 3013','20','3.8','7.9','26.11','543.09')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3011','CENTRE 3011','52','3.5','7.5','24.48','1323.88')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3007','CENTRE 3007','16','3.4','7.9','24.44','409.88')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','B','3017','CENTRE 3017','26.5','6.8','8.7','40.57','1118.1')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3017','CENTRE 3017','63','3.8','8.4','27.07','1773.63')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3021','CENTRE 3021','18.5','3.8','7.9','26.11','502.36')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3010','CENTRE 3010','242','4.2','8.4','28.42','7152.75')");
        // Here the B row follows the C row for 3010, while in the other doc_dt group it comes
        // first. B and C rows therefore cannot be paired by position.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','B','3010','CENTRE 3010','37','8.2','8.9','48.76','1876.28')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','B','3027','CENTRE 3027','74.5','6','8.7','37.41','2898.52')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','B','3014','CENTRE 3014','81.5','5.6','8.5','34.25','2903.04')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','B','3008','CENTRE 3008','33','6.7','8.7','40.25','1381.38')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3019','CENTRE 3019','42','4','8.2','27.45','1199.02')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3016','CENTRE 3016','28.5','4.6','8.3','29.59','877.05')");
        // Centre 3018 appears only in this row in the whole sample. Per-centre reports must handle
        // a centre with a single entry.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3018','CENTRE 3018','9','4.7','7.7','28.71','268.73')");
        // Across all rows, rate runs from 8.46 to 48.76 and Snf from 6.7 to 9.2. Fat runs from 3
        // to 8.7, and Wt from 2 to 422 in steps of 0.5. amount runs from 55.02 to 11605.84. This
        // row and another with rate 8.46 sit well below the rest, so code reading these values
        // must not assume a narrow range.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3003','CENTRE 3003','7.5','4.1','6.7','11.56','90.17')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3024','CENTRE 3024','30','3.6','7.8','25.34','790.61')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3023','CENTRE 3023','43.5','3.7','7.8','25.63','1166.025')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4002','CENTRE 4002','57','4.2','8.3','28.23','1673.47')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4018','CENTRE 4018','19','4.5','8.3','29.3','578.97')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4003','CENTRE 4003','34','3.9','8.3','27.17','960.73')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4005','CENTRE 4005','68','3.5','8.1','25.63','1812.55')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4019','CENTRE 4019','31','3.8','8.1','26.5','854.36')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4017','CENTRE 4017','69.5','4','7.7','26.49','1914.7')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4006','CENTRE 4006','94','3.9','8.3','27.17','2656.14')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4004','CENTRE 4004','132.5','3.8','8','26.3','3624.14')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4010','CENTRE 4010','42','5','8.6','31.77','1387.71')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4015','CENTRE 4015','29','4.1','7.8','26.97','813.42')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4008','CENTRE 4008','22','4.3','8.1','28.13','643.61')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4009','CENTRE 4009','15.5','4.2','8.1','27.84','448.78')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4013','CENTRE 4013','49','3.5','8.2','25.82','1315.79')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4007','CENTRE 4007','83','3','7.5','22.56','1947.38')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4011','CENTRE 4011','154','3.8','7.8','25.92','4151.35')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','B','4016','CENTRE 4016','32','5.6','8.5','34.25','1139.84')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2015','CENTRE 2015','191','4.6','8.3','29.59','5877.76')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2021','CENTRE 2021','84','5','8.4','31.38','2741.36')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2016','CENTRE 2016','29.5','4.9','8.4','30.66','940.65')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2033','CENTRE 2033','27.5','4.2','8.6','28.81','823.97')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2030','CENTRE 2030','149','4.2','8.1','27.84','4314.09')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2026','CENTRE 2026','61','4.5','8.4','29.49','1892.2')");
        // fromsnf 8 at Fat 3.1 has no ratemaster row, because ratemaster lists fromfat 3.1 only at
        // 7.9. This rate of 23.78 is stored directly.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2027','CENTRE 2027','8.5','3.1','8','23.78','210.22')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2029','CENTRE 2029','134.5','4.8','8.5','30.56','4274.73')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2022','CENTRE 2022','269','4','8.1','27.26','7680.06')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2025','CENTRE 2025','16','5.1','8.1','31.08','517.17')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2006','CENTRE 2006','11','3.9','7.8','26.21','299.84')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2017','CENTRE 2017','54','4.1','8.1','27.55','1574.21')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2001','CENTRE 2001','54.5','4.3','8','27.94','1583.64')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2010','CENTRE 2010','46','3.7','7.9','25.82','1242.13')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2024','CENTRE 2024','17','4.3','8','27.94','497.38')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2008','CENTRE 2008','34','3.6','7.6','24.96','887.69')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2009','CENTRE 2009','20','3','6.8','8.46','175.97')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2011','CENTRE 2011','390','3.8','7.9','26.11','10648.72')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2013','CENTRE 2013','40.5','4.1','8.3','27.94','1176.83')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2014','CENTRE 2014','103','3.9','8.3','27.17','2941.35')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','B','2002','CENTRE 2002','29','5.7','8.2','33.95','1023.93')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2023','CENTRE 2023','77.5','4.1','8.2','27.74','2266.84')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2028','CENTRE 2028','82.5','4.4','8.1','28.42','2471.44')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2032','CENTRE 2032','38','3.8','8.3','26.88','1077.5')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2005','CENTRE 2005','107','3.7','8','26.02','2938.31')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2004','CENTRE 2004','97','3.7','7.9','25.82','2624.12')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1014','CENTRE 1014','219.5','3.6','7.9','25.54','5961.97')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1023','CENTRE 1023','43','3.8','7.8','25.92','1176.34')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1008','CENTRE 1008','63','4.4','8.5','29.19','1912.53')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1007','CENTRE 1007','11','3.6','7.7','25.15','287.72')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1005','CENTRE 1005','124','4.2','8.4','28.42','3665.04')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1013','CENTRE 1013','43.5','3.7','7.8','25.63','1159.5')");
        // This amount is written with one decimal. As text, "11004.3" does not equal "11004.30".
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1003','CENTRE 1003','366','4.5','8.1','28.91','11004.3')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1012','CENTRE 1012','87','4.3','8','27.94','2528.01')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1018','CENTRE 1018','124','4.1','8.4','28.13','3627.64')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1004','CENTRE 1004','161.5','5','8.6','31.77','5336.08')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1016','CENTRE 1016','52','4.7','8.2','29.69','1605.64')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1022','CENTRE 1022','56','3.9','8','26.59','1576.6')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1001','CENTRE 1001','82.5','3.9','7.8','26.21','2248.81')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1011','CENTRE 1011','95','3.9','8.4','27.36','2703.17')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1009','CENTRE 1009','201','4.2','8.4','28.42','5940.92')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1021','CENTRE 1021','72','3.7','8.3','26.59','2012.66')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1025','CENTRE 1025','204','4.6','8.5','29.98','6462.56')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1010','CENTRE 1010','73','4.1','7.9','27.16','2061.99')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1019','CENTRE 1019','92','4.9','8.5','30.85','2951.73')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','B','1017','CENTRE 1017','7','6.3','8.8','38.57','280.79')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1002','CENTRE 1002','174','4.3','8.1','28.13','5090.4')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1006','CENTRE 1006','23','3.6','7.5','24.77','592.5')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1020','CENTRE 1020','54.5','4.3','8.2','28.32','1605.18')");
        // This is the last insert. The method returns without a count or summary, so the caller
        // learns of failure only through an exception.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1024','CENTRE 1024','236','4.6','8.4','29.78','7344.6')");
    }

}
