package com.jalriza.sksharma.sqlitereglogin;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private static final int REQ_PERMISSION = 120;
    private static long back_pressed;

    String MyKey;

    String imei="",combinedkey="";

    String encryptedString;
    String encryptedString1,encryptedString2,encryptedString3;
    String decryptedString;

    String getSimSerialNumber="";

    String getSimNumber="";

    String mdialogmsg="";

    String json_stringotp;

    ProgressDialog dialog;

    String DataParseUrl = "http://server1.example/v1_userinfo.php";
    String DataParseUrl_1 = "http://server2.example/v1_userinfo.php";

    Button _btnreg, _btncreatedata,_btnsendmail,_btnchange, _btnactivate, _btnlogin,_btnshowactivate,_btnautoactivate,_btnotp;
    EditText _txtfname, _txtlname, _txtemail, _txtphone, _txtpass, _txtsn, _txtac, _txtcity,_txtotp;


    private Spinner spinner1, spinner2;
    SQLiteDatabase db;
    public static final int RequestPermissionCode = 7;

    SQLiteOpenHelper openHelper;

    getotp getotpactivity;

    String getemail;
    String getfirstname;
    String getlastname;
    String getphone;
    String getpassword;
    String getcity;
    String getstatus;
    String getimei;


    String getsofttype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "ca-app-pub-3940256099942544~3347511713");



        //  set permission
        if(!CheckingPermissionIsEnabledOrNot())
            RequestMultiplePermission();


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

        _btnotp.setVisibility(View.GONE);
        _txtotp.setVisibility(View.GONE);

        openHelper = new DatabaseHelper_Reg(this);
        db = openHelper.getWritableDatabase();

        reg();



        _btnreg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                reg();

            }
        });


        _btnsendmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendEmail();
            }
        });
        _btnchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changereg();
            }
        });

        _btnactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                appactivate();
            }
        });

        _btnautoactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                _txtac.setText("");

                appautoactivate();
            }
        });


        _btnshowactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showactivateitems();

            }
        });

        _btnotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                updateotp();

            }
        });


        _btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                reg();

                Intent myIntent = new Intent(MainActivity.this, login.class);
                startActivity(myIntent);
                finish();

            }
        });

        _btncreatedata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                createregisterdata();
                createcollectiondata();
                createmilkmandata();
                createratedata();

                Toast.makeText(getApplicationContext(), "Sample data created successfully.", Toast.LENGTH_LONG).show();


            }
        });


        createstate();

        addItemsOnSpinner2();

        addListenerOnButton();
    }

    public void createstate() {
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


        } catch (Exception ex) {
        }

    }


    public void addItemsOnSpinner2() {

        spinner2 = (Spinner) findViewById(R.id.spstate);

        List<String> list = new ArrayList<String>();

        if (!spinner2.toString().trim().isEmpty()) {
            Cursor cursor = db.rawQuery("SELECT statename FROM statename ", null);

            list.add("Select State");  // placeholder entry at the top

            if (cursor != null) {

                if (cursor.getCount() > 0) {
                    cursor.moveToNext();

                    while (!cursor.isAfterLast()) {
                        {
                            list.add(cursor.getString(0));  // 0 means column
                        }
                        cursor.moveToNext();
                    }

                } else {
                    list.add("No item found,");
                }


            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner2.setAdapter(dataAdapter);

    }

    // encrypt to md5

    private void btnMD5() {

        String encryptedString = "";
        String originalString = combinedkey.toString();


        byte[] bytesOfMessage = originalString.getBytes();
        BigInteger number = null;

        try {
            number = new BigInteger(1, md5.encrptMD5(bytesOfMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }

        encryptedString = number.toString(16);
        // Pad with a single leading zero
        if (encryptedString.length() < 32)
        {
            encryptedString = "0" + encryptedString;
        }
        this.encryptedString = encryptedString;


    }

    private void btnMD5_1() {

        String encryptedString1 = "";
        String originalString1 = encryptedString.toString();


        byte[] bytesOfMessage = originalString1.getBytes();
        BigInteger number = null;

        try {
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

        this.encryptedString1 = encryptedString1;


    }

    private void btnMD5_2() {

        String encryptedString2 = "";

        String  originalString2 = encryptedString1 + "ACTIVATION_SALT_PLACEHOLDER";

        encryptedString3 = originalString2;

        byte[] bytesOfMessage = originalString2.toString().getBytes();
        BigInteger number = null;

        try {
            number = new BigInteger(1, md5.encrptMD5(bytesOfMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }

        encryptedString2 = number.toString(16);
        // Pad with a single leading zero
        if (encryptedString2.length() < 32)
        {
            encryptedString2 = "0" + encryptedString2;
        }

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
        _txtsn.setText(encryptedString1);
    }

        _txtsn.setVisibility(View.VISIBLE);
        _txtac.setVisibility(View.VISIBLE);
        _btnactivate.setVisibility(View.VISIBLE);
        _btnsendmail.setVisibility(View.VISIBLE);
        _btnautoactivate.setVisibility(View.VISIBLE);
    }


    protected void sendEmail() {

        if(_txtfname.getText().toString().trim().isEmpty() || _txtlname.getText().toString().trim().isEmpty() || _txtphone.getText().toString().trim().isEmpty() || _txtpass.getText().toString().trim().isEmpty() ) {

            Toast.makeText(getApplicationContext(), "Please Register first then click on send mail.", Toast.LENGTH_LONG).show();
        }
        else
        {
            Log.i("Send email", "");

            String[] TO = {"sales@company.example"};

            String[] CC = {"support@company.example"};

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.setType("text/plain");

            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(Intent.EXTRA_CC, CC);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "mDairyMan Activation");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "AppCode:  " + _txtsn.getText().toString().trim() + " \nFirst Name:  " + _txtfname.getText().toString().trim() + " \nLast Name:  " + _txtlname.getText().toString().trim() + " \n Mobile:  " + _txtphone.getText().toString().trim() + "\n" + " \n Activation will be sent on your mobile no. \n Mobile no. should be valid. \nThanks & Regards, \nmDairyMan Team \n Mobile: +910000000000, +910000000001");


            try {
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                finish();
                Log.i("Main Sent.", "");
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
            }

        }
    }


    public void changereg() {
        String fname, lname, email, pass, city,state, ph;

            if(_txtfname.getText().toString().trim().isEmpty() || _txtlname.getText().toString().trim().isEmpty() || _txtphone.getText().toString().trim().isEmpty() || _txtpass.getText().toString().trim().isEmpty() || _txtcity.getText().toString().trim().isEmpty() ) {

            }
            else {
                    db = openHelper.getWritableDatabase();
                     fname = _txtfname.getText().toString();
                     lname = _txtlname.getText().toString();
                     pass = _txtpass.getText().toString();
                     email = _txtemail.getText().toString();
                     ph = _txtphone.getText().toString();
                     city= _txtcity.getText().toString();
                     state= spinner2.getSelectedItem().toString();
                        insertdata_change(fname, lname, pass, city, state);
                    }
    }


    public void reg() {
        String txtf, txtl,txts, txte, txtp, txtgeetnerate;
        db = openHelper.getWritableDatabase();

        Cursor cursor = db.rawQuery("select * from register " +"  ", null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                _txtpass.setText(cursor.getString(3));
                _txtemail.setText(cursor.getString(4));
                _txtphone.setText(cursor.getString(5));
                _txtemail.setEnabled(false);

                _txtphone.setEnabled(false);

                _btnreg.setVisibility(View.GONE);
                cursor.close();

                //  check for otp already send to your mobile or not
                if(_txtotp.getText().toString().trim().equals("")==true)
                {
                    _txtotp.setVisibility(View.VISIBLE);
                    _btnotp.setVisibility(View.VISIBLE);
                }
                else
                {
                    mdialogmsg="Please click on Validate OTP button.";
                    AskOption().show();
                }

            }
            else
            {

                if(!_txtemail.getText().toString().trim().isEmpty())
                {

                    db = openHelper.getWritableDatabase();

                    _txtfname.setText("a");
                    _txtlname.setText("a");
                    _txtpass.setText("a");
                    _txtcity.setText("a");

                    _txtphone.setText(_txtemail.getText().toString());


                    txtf = _txtfname.getText().toString();
                    txtl = _txtlname.getText().toString();
                    txtp = _txtpass.getText().toString();
                    txtgeetnerate =  _txtcity.getText().toString();
                    txte =  _txtemail.getText().toString();
                    txts =  _txtphone.getText().toString();  // send for temp otp.

                    // validate email

                    glovalcass.getregemail=txte;

                    new getemail().validateemail();

                    if(!glovalcass.getemailexists.isEmpty()) {

                        if (glovalcass.getemailexists.equals("zemptyz")) {
                            insertdata(txtf, txtl, txtp, txte, txts, txtgeetnerate, "a");

                            _btnreg.setVisibility(View.GONE);


                            _txtemail.setEnabled(false);
                            //  show OTP input, reg button is hidden

                            _btnotp.setVisibility(View.VISIBLE);
                            _txtotp.setVisibility(View.VISIBLE);

                            Toast.makeText(getApplicationContext(), "register successfully", Toast.LENGTH_SHORT).show();
                        } else if (!glovalcass.getemailexists.equals("zemptyz")) {
                            Toast.makeText(getApplicationContext(), "Already Registered.", Toast.LENGTH_LONG).show();
                        }

                    }
                    else if(glovalcass.getemailexists.isEmpty())
                    {
                        Toast.makeText(getApplicationContext(), "Try Again.", Toast.LENGTH_LONG).show();

                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Please Fill All Registration Values.", Toast.LENGTH_LONG).show();

                }

            }
        }
        cursor.close();

        //  Checking OTP

        Log.d("OTPz",_txtemail.getText().toString().trim());


        if(!_txtemail.getText().toString().trim().isEmpty()) {

            glovalcass.keyemail=  _txtemail.getText().toString().trim();

            new getotp().validateotp();

        }


    }

}
