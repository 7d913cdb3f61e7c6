package com.jalriza.sksharma.sqlitereglogin;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class MainActivity extends AppCompatActivity {

    Button _btnactivate,_btnsendmail,_btnautoactivate;
    EditText _txtac,_txtsn,_txtpass,_txtemail,_txtphone,_txtfname,_txtlname,_txtcity,_txtotp;

    private static long back_pressed;

    SQLiteDatabase db;

    SQLiteOpenHelper openHelper;

    String encryptedString2;

    String imei="";

    String mdialogmsg="";

    String getfirstname, getlastname,getemail,getpassword,getphone,getcity,getsofttype,getstatus,getimei;

    String DataParseUrl="http://userinfo.example/v1_userinfo.php";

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

                        Intent i = new Intent(MainActivity.this,buyonline.class);
                        startActivity(i);

                    }
                })
                .create();
        return myQuittingDialogBox;

    }

    private Spinner spinner2;

    public void appautoactivate()
    {
        ReadSMS();

        if (!_txtac.getText().toString().isEmpty())
        {
            if (_txtac.getText().toString().trim().equals(encryptedString2))
            {
                openHelper=new DatabaseHelper_Reg(this);
                db=openHelper.getWritableDatabase();

                db.delete("mySetting", "1" , null);

                db.execSQL("insert into  mySetting (snkey,ackey) values (?,?)", new Object[]{_txtsn.getText().toString().trim(), _txtac.getText().toString().trim()});


                _txtsn.setVisibility(View.INVISIBLE);
                _txtac.setVisibility(View.INVISIBLE);
                _btnactivate.setVisibility(View.INVISIBLE);
                _btnsendmail.setVisibility(View.INVISIBLE);
                _btnautoactivate.setVisibility(View.INVISIBLE);

                openHelper=new DatabaseHelper_Reg(this);
                db=openHelper.getWritableDatabase();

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

    public void appactivate() {

        if (!_txtac.getText().toString().isEmpty()) {
            if (_txtac.getText().toString().trim().equals(encryptedString2)) {


                openHelper = new DatabaseHelper_Reg(this);
                db = openHelper.getWritableDatabase();

                db.delete("mySetting", "1", null);

                db.execSQL("insert into  mySetting (snkey,ackey) values (?,?)", new Object[]{_txtsn.getText().toString().trim(), _txtac.getText().toString().trim()});

                _txtsn.setVisibility(View.INVISIBLE);
                _txtac.setVisibility(View.INVISIBLE);
                _btnactivate.setVisibility(View.INVISIBLE);
                _btnsendmail.setVisibility(View.INVISIBLE);
                _btnautoactivate.setVisibility(View.INVISIBLE);

                openHelper=new DatabaseHelper_Reg(this);
                db=openHelper.getWritableDatabase();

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

        db.insert("register", null, contentValues);


        GetDataFromEditText();

        SendDataToServer(getfirstname,getlastname,getemail,getpassword,getphone,getsofttype,getstatus,getimei,getcity,spinner2.getSelectedItem().toString());


        SendDataToServer_1(getfirstname,getlastname,getemail,getpassword,getphone,getsofttype,getstatus,getimei,getcity,spinner2.getSelectedItem().toString());

    }

    public void insertdata_change(String firstname,String lastname, String pass , String city, String statename)
    {

        openHelper=new DatabaseHelper_Reg(this);
        db=openHelper.getWritableDatabase();

        db.execSQL("update register set firstname = ? ," +
                "lastname = ? " +
                ",password = ? " +
                ",city = ?" +
                ",statename =  ? ",
                new Object[]{firstname.toString().trim(), lastname.toString().trim(), pass.toString().trim(),
                        city.toString().trim(), statename.toString().trim()});

        GetDataFromEditText();

        SendDataToServer(getfirstname,getlastname,getemail,getpassword,getphone,getsofttype,getstatus,getimei,getcity,statename);

    }

    public void updateotp()
    {
        if (_txtotp.getText().toString().equals(glovalcass.gotp))
        {
            openHelper=new DatabaseHelper_Reg(this);
            db=openHelper.getWritableDatabase();

            db.execSQL("update register set otp = ?", new Object[]{_txtotp.getText().toString().trim()});


            Toast.makeText(this,"OTP Confirmed.",Toast.LENGTH_LONG).show();

            Intent i = new Intent(MainActivity.this,welcome.class);
            startActivity(i);
            finish();

        }
        else
        {
            Toast.makeText(this,"Invalid OTP.",Toast.LENGTH_LONG).show();
        }
    }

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

    public void SendDataToServer(final String getfirstname, final String getlastname, final String getemail, final String getpassword, final String getphone, final String getsofttype, final String getstatus, final String getimei, final String getcity, final String getstatename)
    {
        class SendPostReqAsyncTask extends AsyncTask<String,Void,String> {

            @Override
            protected String doInBackground(String... params) {

                String firstname = getfirstname;
                String lastname = getlastname;
                String email = getemail;
                String Password = getpassword;
                String phone =getphone;
                String SoftType = getsofttype;
                String status = getstatus;
                String imei = getimei;
                String city = getcity;

                Date d = Calendar.getInstance().getTime();
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String entrydate = format.format(d);
                System.out.println("dateformat" + entrydate);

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

                    HttpPost httpPost = new HttpPost(DataParseUrl);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    httpClient.execute(httpPost).getEntity();

                } catch (ClientProtocolException e) {
                    System.out.println("Mydata" + e.getMessage());

                } catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
            }
        }

        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();

        sendPostReqAsyncTask.execute(getfirstname,getlastname,getemail,getpassword,getphone,getsofttype,getstatus,getimei,getstatename);


    }

    public void deleteUser()
    {
        openHelper=new DatabaseHelper(this);
        db=openHelper.getWritableDatabase();

        db.delete("register", "1" , null);

    }

    public  void createregisterdata()
    {
        openHelper=new DatabaseHelper_Reg(this);
        db=openHelper.getWritableDatabase();

        db.delete("dairymaster", "1" , null);

        db.execSQL("insert into  dairymaster (dairyname,dairyadd,city,mobile) values ('Sample Dairy','Sample Road','Sample City','9000000000')");
    }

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
                }, 6);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case 7:
                if (grantResults.length > 0) {
                    boolean CameraPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean ExternalStoragePermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    boolean Internet=grantResults[3] == PackageManager.PERMISSION_GRANTED;
                    boolean PhoneState=grantResults[4] == PackageManager.PERMISSION_GRANTED;
                    boolean readsms=grantResults[5] == PackageManager.PERMISSION_GRANTED;
                    boolean permissoinext=grantResults[6] == PackageManager.PERMISSION_GRANTED;
                    boolean writesms=grantResults[7] == PackageManager.PERMISSION_GRANTED;

                    if (CameraPermission &&
                            ExternalStoragePermission &&
                            PhoneState &&
                            Internet &&
                            readsms &&
                            permissoinext &&
                            writesms
                            )
                    {
                        Toast.makeText(MainActivity.this, "Permission Granted", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MainActivity.this, "Permission Denied", Toast.LENGTH_LONG).show();

                    }
                }
                break;
        }
    }

    public boolean CheckingPermissionIsEnabledOrNot() {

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

    @Override
    public void onBackPressed() {

        if (back_pressed + 2000 > System.currentTimeMillis())
        {
            super.onBackPressed();
            finish();
            System.exit(0);
        }
        else {

            Toast.makeText(getBaseContext(), "Press once again to exit",
                    Toast.LENGTH_SHORT).show();

            back_pressed = System.currentTimeMillis();
        }

    }

    // Puts the body of the newest inbox SMS from the activation sender into the activation field.
    public void ReadSMS()
    {
        StringBuilder smsBuilder = new StringBuilder();
        final String SMS_URI_INBOX = "content://sms/inbox";
        Uri uri = Uri.parse(SMS_URI_INBOX);
        String[] projection = new String[] { "_id", "address", "person", "body", "date", "type" };
        Cursor cur = getContentResolver().query(uri, projection, "address='+910000000000'", null,
                "date desc");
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

            smsBuilder.append("" + strbody);

            _txtac.setText(smsBuilder);

            if (!cur.isClosed()) {
                cur.close();
            }
        } else {
            smsBuilder.append("no sms found!");
        }
    }

}
