/*
 * Records a debit or credit payment against a milkman picked from a spinner, saving it to the
 * local payment table and then notifying by SMS and posting it to a server. onCreate fills the
 * spinner from the milkman table, defaults the date to today and the type to "D", and, when
 * milkmanview has left a clicked id in glovalcass, loads that payment and keeps its id in recno.
 * Saving runs validate, then validatesucess, which deletes the row named by recno before
 * inserting, so an edit replaces the old row. The spinner label "category-name#Code:code" is the
 * shared format from which the code, the name and the category are parsed back out.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class payment extends Activity implements View.OnClickListener{
    // One pair of receivers serves every message, as each message reuses the same PendingIntents.
    BroadcastReceiver smsSentReceiver, smsDeliveredReceiver;
    /**
     * Both are reassigned by several methods; insertdata writes through whichever database db last
     * opened, so it must follow a method that sets db.
     */
    SQLiteOpenHelper openHelper ;
    SQLiteDatabase db;
    /**
     * message1 is the debit/credit phrase and message the full SMS text built from it in
     * validatesucess.
     */
    String message1 , message , mm_category ;
    Cursor cursorrec ;

    TextView _TxtView2;
    Button _btnsave , _btnadd , _btndelete  , _btnview;
    EditText  _txtmmcode, _txtmmname, _txtdrcr ,_txtdoc_dt;
    EditText _txtamount, _txtremark;

    private Spinner spinner2;
    /**
     * Holds the spinner labels; onCreate searches it for a loaded record's label to reselect the
     * milkman.
     */
    ArrayAdapter<String> dataAdapter;

    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * Shared with the date picker callback so picked dates use the same dd-MM-yyyy text as the
     * default date.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * MMobile is the milkman's phone number set by getmobileno; category is the two-character
     * prefix of the spinner label.
     */
    String MMobile ,category ;

    private BluetoothSocket mBluetoothSocket;
    BluetoothAdapter bluetoothAdapter;
    BluetoothSocket bluetoothSocket;
    BluetoothDevice bluetoothDevice;

    OutputStream outputStream;
    InputStream inputStream;
    Thread thread;

    byte[] readBuffer;
    int readBufferPosition;
    volatile boolean stopWorker;

    /**
     * Id of the payment loaded for editing; "" marks a new entry. Save, delete, Clear and the
     * post-save reset all depend on it.
     */
    String recno ="" ;
    /**Server url to connect **/
    String DataParseUrl = "https://sync.example/payment.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_paymnt);
        openHelper = new DatabaseHelper(this);

        _btnsave    = (Button)findViewById(R.id.btnsave);
        _btndelete    = (Button)findViewById(R.id.btndelete);
        _btnadd    = (Button)findViewById(R.id.btnadd);
        _btnview   = (Button)findViewById(R.id.btnview);

        _TxtView2 = (TextView) findViewById(R.id.TxtView2);

        _txtdoc_dt     = (EditText) findViewById(R.id.txtdoc_dt);
        _txtdrcr       = (EditText) findViewById(R.id.txtdrcr);
        _txtmmcode     = (EditText) findViewById(R.id.txtmmcode);
        _txtmmname    = (EditText) findViewById(R.id.txtmmname);
        _txtamount    = (EditText) findViewById(R.id.txtamount);
        _txtremark     = (EditText) findViewById(R.id.txtremark);

        this.spinner2 = (Spinner) findViewById(R.id.spinner2);

        // Must run before the edit-mode load below, which calls dataAdapter.getPosition.
        addItemsOnSpinner2();
        addListenerOnButton();

        // Upper-casing makes a typed "d" or "c" match the "D"/"C" tests that pick the SMS wording.
        _txtdrcr.setFilters(new InputFilter[] { new InputFilter.AllCaps() });

        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String currentDateandTime  = sdf.format(Calendar.getInstance().getTime());
        _txtdoc_dt.setText(currentDateandTime);

        _txtdrcr.setText("D");

        // Makes the date field open no keyboard; setDateTimeField then builds the picker, so the
        // date can only be changed through the dialog.
        findViewsById();
        setDateTimeField();

        // Edit mode: a non-empty clicked item from milkmanview is taken as a payment id.
        if(glovalcass.milkman_clickeditem.isEmpty() == false) {
            db = openHelper.getReadableDatabase();
            // The fourth column rebuilds the same "category-name#Code:code" label the spinner
            // uses, so getPosition can find the milkman.
            cursorrec = db.rawQuery("select doc_dt,drcr,amount,category ||'-'|| name ||'#Code:'|| code,id,remark from payment where id = ?  ", new String[] {glovalcass.milkman_clickeditem});
            Log.d("Clickditem", "select city,mobile,mmcode,mmname,id,bonus,bontype from milkman where trim(mmcode)|| '-' ||trim(mmname)|| '-' ||trim(category) = '" + glovalcass.milkman_clickeditem + "'  ");
            Log.d("clickeditem_MM", glovalcass.milkman_clickeditem);
            // Cleared at once so that the next opening of this screen starts as a new entry.
            glovalcass.milkman_clickeditem = "";
            if (cursorrec != null) {
                if (cursorrec.getCount() > 0) {
                    cursorrec.moveToNext();
                    _txtdoc_dt.setText(cursorrec.getString(0));
                    _txtdrcr.setText(cursorrec.getString(1));
                    _txtamount.setText(cursorrec.getString(2));
                    recno = cursorrec.getString(4);
                    _txtremark.setText(cursorrec.getString(5));
                    int pos = dataAdapter.getPosition(cursorrec.getString(3));
                    spinner2.setSelection(pos);

                    cursorrec.close();
                } else {
                    cursorrec.close();
                }
            }
        }
        // Clear resets recno, so the next save inserts instead of replacing the loaded row.
        _btnadd.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Clear();
            }
        });

        _btnsave.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                register();

            }
        });

        _btndelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                deleterec(recno);
            }
        });

        // Passes the current date as the listing filter, so milkmanview's "paymentview" query
        // shows the entries for that date.
        _btnview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                glovalcass.gViewType="paymentview";
                glovalcass.milkman_category=_txtdoc_dt.getText().toString();
                Intent intentmycon = new Intent(payment.this, milkmanview.class);
                startActivity(intentmycon);
            }
        });

    }
    /**
     * Builds labels ordered by category then name; when the milkman table is empty, the single
     * placeholder "No item found," is shown, which validate rejects.
     */
    public void addItemsOnSpinner2() {
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        List<String> list = new ArrayList<String>();
        db = openHelper.getWritableDatabase();
        if(!spinner2.toString().trim().isEmpty()) {
            Cursor cursor3 = db.rawQuery("SELECT  category ||'-'|| mmname ||'#Code:'|| mmcode    FROM milkman order by category,mmname",  null);

            if(cursor3 != null){
                if(cursor3.getCount()>0) {
                    // Moves onto the first row before the loop, which then reads and advances
                    // until past the last row.
                    cursor3.moveToNext();
                    while (!cursor3.isAfterLast()) {
                        list.add(cursor3.getString(0));
                        cursor3.moveToNext();
                    }
                }
                else{
                    list.add("No item found,");
                }
            }
        }

        dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner2.setAdapter(dataAdapter);
    }
    public void addListenerOnButton() {
        spinner2 = (Spinner) findViewById(R.id.spinner2);
    }
    /**
     * The date stays as it is, and the type is left blank rather than reset to "D".
     */
    private void Clear() {
        _txtmmcode.setText("");
        _txtmmname.setText("");
        _txtdrcr.setText("");
        _txtamount.setText("");
        _txtremark.setText("");
        recno = "";
        _txtdoc_dt.requestFocus();
    }
    private void findViewsById() {

        _txtdoc_dt.setInputType(InputType.TYPE_NULL);
        _txtdoc_dt.requestFocus();
    }
    /**
     * The picker opens on today's date; DatePicker months and Calendar.set both count from 0, so
     * the chosen month passes through unchanged before formatting.
     */
    private void setDateTimeField() {
        _txtdoc_dt.setOnClickListener(this);
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();

                newDate.set(year, monthOfYear, dayOfMonth);
                _txtdoc_dt.setText(dateFormatter.format(newDate.getTime()));

            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }
    /**
     * The activity listens only on the date field, so other views never reach this method.
     */
    @Override
    public void onClick(View view) {
        if(view == _txtdoc_dt) {
            fromDatePickerDialog.show();
        }
    }
    /**
     * Errors shown by validate stay on the fields; a valid form goes through mmduplicate, which
     * only forwards to validatesucess.
     */
    public void register() {
        if (!validate()) {
            Toast.makeText(this, "Unable to save entry.", Toast.LENGTH_SHORT).show();
        }
        else{
            mmduplicate();
        }

    }

    public  void mmduplicate() {
        validatesucess();
    }
    /**
     * Parses the spinner label into code, name and category, replaces any loaded row, inserts the
     * new one, optionally sends the SMS, posts to the server and resets the form.
     */
    public void validatesucess() {
        System.out.println("mydata11");
        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();

        // Example: "AB-Shop#Code:17" gives category "AB" (chars 0-1), name "Shop" (from index 3 up
        // to '#') and code "17" (after '#' plus 6, skipping "#Code:"). validate refuses the
        // placeholder, which has no '#'.
        category =  spinner2.getSelectedItem().toString().substring(0,2);

        _txtmmname.setText(spinner2.getSelectedItem().toString().substring(3,spinner2.getSelectedItem().toString().indexOf("#")));

        _txtmmcode.setText(spinner2.getSelectedItem().toString().substring(spinner2.getSelectedItem().toString().indexOf("#")+6));

        String docDt=_txtdoc_dt.getText().toString();
        String drcr =_txtdrcr.getText().toString();
        String code =_txtmmcode.getText().toString();
        String name =_txtmmname.getText().toString();
        String amount =_txtamount.getText().toString();
        String remark =_txtremark.getText().toString();

        // Deleting the row named by recno before the insert turns a save of a loaded record into a
        // replacement rather than a second copy.
        deletereconsave(recno);

        insertdata (docDt , drcr ,code ,name ,amount ,remark ,category);
            // The SMS step runs only when glovalcass.senderid is an empty string.
            if(glovalcass.senderid.equals("")){
                // "D" says payment was given, "C" that it was received; any other type leaves that
                // line empty.
                if(_txtdrcr.getText().toString().trim().equals("D")) {
                    message1 = "We have given payment ";
                }
                else  if(_txtdrcr.getText().toString().trim().equals("C")) {
                    message1 = "We have recd payment ";
                }
                else{
                    message1 = "";
                }
                // getmobileno sets MMobile to "" when the code is blank or no row or a null mobile is
                // found.
                getmobileno(_txtmmcode.getText().toString(), _txtmmname.getText().toString().trim());
                message="";
                // Lines are dairy name, debit/credit phrase, date, the spinner label, the amount
                // and a fixed footer.
                message = glovalcass.gdairyname + "\n" + message1 + "\n" + _txtdoc_dt.getText().toString().trim() + " \n" + spinner2.getSelectedItem().toString().trim() + "\nAmt:" + _txtamount.getText().toString().trim() + "\n mDairyMan App 09000000000";
                // A text of 200 characters keeps its first 159, which stays under the
                // 160-character limit of a single SMS.
                if (message.toString().length() > 159) {
                    message = message.toString().substring(0, 159);
                }
                // "Y" sends directly through SmsManager, "N" opens the messaging app with the text
                // filled in, and any other value sends nothing; a milkman with no stored number
                // gets no message.
                if (MMobile.isEmpty() == false) {
                    if (glovalcass.gAutoSMS.equals("Y")) {
                        sendSMS(MMobile, message);
                    }
                    if (glovalcass.gAutoSMS.equals("N")) {
                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", MMobile, null));
                        in.putExtra("sms_body", message);
                        startActivity(in);
                    }
                }
            }
        // The server post happens whether or not an SMS was sent, and uses the values read before
        // the fields are cleared.
        SendDataToServer(glovalcass.keyemail , docDt , drcr , code , name , amount , remark , category);
        // Date and type are kept so the next entry can reuse them; recno is cleared so the next
        // save inserts.
        _txtdrcr.requestFocus();
            _txtmmcode.setText("");
            _txtmmname.setText("");
            _txtamount.setText("");
            _txtremark.setText("");
            recno = "";
            Toast.makeText(this, "Entry Saved.", Toast.LENGTH_SHORT).show();

    }
    /**
     * Both PendingIntents use request code 0 and fixed actions, so every message reports to the
     * same two receivers, which are registered once and show their results in _TxtView2.
     */
    private void sendSMS(String phoneNumber, String message)
    {
        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";

        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
                new Intent(DELIVERED), 0);

        //---when the SMS has been sent---
        if (smsSentReceiver == null) registerReceiver(smsSentReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Result codes other than those listed leave the status text unchanged.
                switch (getResultCode())
                {
                    case Activity.RESULT_OK:
                        _TxtView2.setText("SMS Sent.");
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        _TxtView2.setText("Generic Failure.");
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        _TxtView2.setText("No Service.");
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        _TxtView2.setText("Null PDU");
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        _TxtView2.setText("Radio Off.");
                        break;
                }
            }
        }, new IntentFilter(SENT));

        //---when the SMS has been delivered---
        if (smsDeliveredReceiver == null) registerReceiver(smsDeliveredReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                switch (getResultCode())
                {
                    case Activity.RESULT_OK:
                        _TxtView2.setText("SMS Delivered.");
                        break;
                    case Activity.RESULT_CANCELED:
                        _TxtView2.setText("SMS Not Delivered.");
                        break;
                }
            }
        }, new IntentFilter(DELIVERED));

        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
    }
    /**
     * Matches on both code and name and takes the first row found; a blank code skips the query
     * and leaves MMobile as "".
     */
    private void getmobileno(String mmcode, String mmname) {
        db = openHelper.getWritableDatabase();
        MMobile = "";
        if(!mmcode.toString().trim().isEmpty()) {
            Cursor cursor3 = db.rawQuery("SELECT mobile FROM milkman WHERE MMCode=? and  MMName=? ", new String[] {mmcode,mmname.toString()});
            if (cursor3 != null) {
                if (cursor3.getCount() > 0) {
                    cursor3.moveToNext();

                    if (cursor3.getString(0) == null) {
                        MMobile = "";
                    } else {
                        MMobile = cursor3.getString(0);
                    }
                } else {
                    MMobile = "";
                }
            }
        }
    }

    /**
     * Posts the entry as eight form fields on a background thread through AsyncTask; the values
     * come from the captured final parameters, the response body is not read, and any network
     * error is only printed.
     */
    public void SendDataToServer(String getkeymail,final String getdoc_dt,final String getdrcr,final String getmmcode,final String getmmname,final String getamount,final String getremark, final String getcategory) {
        System.out.println("Mycheck" + getdoc_dt);

        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("doc_dt", getdoc_dt));
                nameValuePairs.add(new BasicNameValuePair("drcr", getdrcr));
                nameValuePairs.add(new BasicNameValuePair("mmcode", getmmcode));
                nameValuePairs.add(new BasicNameValuePair("mmname", getmmname));
                // Commas are stripped, so "1,500" is sent as "1500", matching what insertdata
                // stores.
                nameValuePairs.add(new BasicNameValuePair("amount", getamount.replace(",","")));
                nameValuePairs.add(new BasicNameValuePair("remark", getremark));
                nameValuePairs.add(new BasicNameValuePair("category", getcategory));


                System.out.println("Mycheckcheck2");
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataParseUrl);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                    System.out.println("Mycheckcheck2a");
                    HttpResponse response = httpClient.execute(httpPost);

                    System.out.println("Mycheckcheck2b");
                    HttpEntity entity = response.getEntity();

                    System.out.println("Mycheckcheck3");

                } catch (ClientProtocolException e) {
                    System.out.println("zMydata" + e.getMessage());

                } catch (IOException e) {
                    System.out.println("zMydata" + e.getMessage());
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

            }
        }

        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail, getdoc_dt, getdrcr, getmmcode, getmmname, getamount, getremark, getcategory);

    }
    /**
     * Every check runs, so each empty field shows its own error at once; the spinner check shows
     * no message, only the toast from register.
     */
    public boolean validate() {
        boolean valid = true;

        if (_txtdoc_dt.getText().toString().trim().isEmpty()) {
            _txtdoc_dt.setError("Please enter date.");
            valid=false;
        }
        if (_txtdrcr.getText().toString().trim().isEmpty()) {
            _txtdrcr.setError("Please enter dr/cr.");
            valid=false;
        }
        if (_txtamount.getText().toString().isEmpty()) {
            _txtamount.setError("Please enter amount.");
            valid=false;
        }
        // A null selection means an empty spinner; the placeholder label has no '#', which
        // validatesucess needs to parse.
        if (spinner2.getSelectedItem() == null || spinner2.getSelectedItem().toString().equals("No item found,")) {
            valid=false;
        }
        return valid;
    }
    /**
     * Writes through the current db; the amount has its commas stripped as in the server post.
     */
    public void insertdata(String docDt , String drcr ,String  code ,String  name ,String  amount ,String  remark ,String  category){
        ContentValues content1 = new ContentValues();
        content1.put("doc_dt",docDt);
        content1.put("drcr",drcr);
        content1.put("Code",code);
        content1.put("Name",name);
        content1.put("amount",amount.replace(",",""));
        content1.put("remark",remark);
        content1.put("category",category);
        db.insert("payment", null, content1);
    }
    /**
     * Deletes the row by id and then clears every field, the date included, and recno, so the form
     * returns to new-entry state.
     */
    public void deleterec(String rid){
        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();
        db.delete("payment", "id=? ", new String[]{rid});

        _txtdoc_dt.setText("");
        _txtdrcr.setText("");
        _txtmmcode.setText("");
        _txtmmname.setText("");
        _txtamount.setText("");
        _txtremark.setText("");
        recno = "";
    }
    /**
     * Same delete as deleterec but leaves the form as it is, since validatesucess still needs the
     * field values after it.
     */
    public void deletereconsave(String rid){
        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();
        db.delete("payment", "id=? ", new String[]{rid});
    }
    /**
     * Hides the soft keyboard when the view with id txtsnf loses focus.
     */
    private class MyFocusChangeListener implements View.OnFocusChangeListener {

        public void onFocusChange(View v, boolean hasFocus){

            if(v.getId() == R.id.txtsnf && !hasFocus) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    private static long back_pressed;
    @Override
    public void onBackPressed() {
        // A back press within 2000 ms of back_pressed goes back normally; otherwise the menu
        // screen is started and this one finished.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else {
            startActivity(new Intent(this,MnuActivity.class));
            finish();
        }

    }

    /**
     * Only receivers that sendSMS actually registered are unregistered, as unregistering one that
     * was never registered would throw.
     */
    @Override
    protected void onDestroy() {
        if (smsSentReceiver != null) unregisterReceiver(smsSentReceiver);
        if (smsDeliveredReceiver != null) unregisterReceiver(smsDeliveredReceiver);
        super.onDestroy();
    }
}
