/*
 * Lets the user enter rate entries (cattle, effective date, fat and snf ranges, per-kg rates, a
 * category from a radio group and a party code), stores each one in the local SQLite table
 * ratemaster and then posts the same values to a server in the background. Saving runs from the
 * save listener through register and validate to validatesucess. validatesucess deletes any row
 * with the same key fields, inserts the new one and starts SendDataToServer. Flags in glovalcass
 * decide whether the slab and party code fields are shown, and each database step reassigns the
 * shared db field before using it. A confirmed delete empties the whole local table, and back
 * navigates to one of two menus.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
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

public class RateMaster extends Activity implements View.OnClickListener{

    /**
     * Values are read from these fields twice: trimmed for validation through inatialize, and
     * untrimmed for storage in validatesucess.
     */
    EditText _txtcattle,_txtwef,_txtfromfat,_txttofat,_txtfromsnf,_txttosnf,_txtfatkgrate,_txtsnfkgrate,_txtmmcode;
    /**
     * Static, so the time of the last back press outlives this activity instance and is seen by
     * the next one; it starts at 0.
     */
    private static long back_pressed;
    String email;
    /**
     * Each method that touches the database reassigns this from openHelper; insertdata fetches
     * nothing itself and relies on the value left by delete.
     */
    SQLiteDatabase  db;
    Button _btnsave, _btnDelete;
    SQLiteOpenHelper openHelper;

    TextInputLayout layoutFromFat ;
    TextInputLayout layoutToFat ;
    TextInputLayout layoutFromSnf ;
    TextInputLayout layoutToSnf ;
    TextInputLayout layoutPartyCode ;

    private RadioGroup radioGroup;
    private RadioButton radioButton;
    /**
     * category holds the text of the checked radio button and is set on each save click before
     * register runs; delflag is posted to the server and is set to "i" on each save.
     */
    String category, delflag ="";

    /**
     * Pattern dd-MM-yyyy for the effective date in the wef field; that same text is what gets
     * stored and posted.
     */
    private SimpleDateFormat dateFormatter;

    EditText fromDateEtxt ;
    private DatePickerDialog fromDatePickerDialog;
    /**
     * Trimmed snapshots taken by inatialize; validate reads these, so inatialize must run first or
     * validate meets nulls.
     */
    String vlcattle, vlwef, vlfromfat,vltofat,vlfromsnf,vltosnf,vlfatkgrate,vlsnfkgrate;

    /**
     * Target of the form-encoded POST made in SendDataToServer.
     */
    String DataParseUrl = "https://dairy-sync.example/advanceratemaster_v1.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratemaster);
        // Helper used for all database access; validatesucess closes and replaces it on each save.
        openHelper=new DatabaseHelper(this);
        _btnsave=(Button)findViewById(R.id.btnsave);
        _btnDelete = (Button)findViewById(R.id.btnDelete);

        _txtcattle=(EditText)findViewById(R.id.txtcattle);
        _txtwef=(EditText)findViewById(R.id.txtwef);
        _txtfromfat=(EditText)findViewById(R.id.txtfromfat);
        _txttofat=(EditText)findViewById(R.id.txttofat);
        _txtfromsnf=(EditText)findViewById(R.id.txtfromsnf);
        _txttosnf=(EditText)findViewById(R.id.txttosnf);
        _txtfatkgrate=(EditText)findViewById(R.id.txtfatkgrate);
        _txtsnfkgrate=(EditText)findViewById(R.id.txtsnfkgrate);
        _txtmmcode=(EditText)findViewById(R.id.txtmmcode);
        // AllCaps upper-cases typed cattle text, so a typed "d" reaches the "D" comparisons in
        // validatesucess as "D".
        _txtcattle.setFilters(new InputFilter[] {new InputFilter.AllCaps()});


        layoutFromFat = (TextInputLayout)findViewById(R.id.txtfromfat_text_input_layout);
        layoutToFat = (TextInputLayout)findViewById(R.id.txttofat_text_input_layout);
        layoutFromSnf = (TextInputLayout)findViewById(R.id.txtfromsnf_text_input_layout);
        layoutToSnf = (TextInputLayout)findViewById(R.id.txttosnf_text_input_layout);
        layoutPartyCode = (TextInputLayout)findViewById(R.id.txtpartycode_text_input_layout);

        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        // Only the exact value "1" shows the slab fields; INVISIBLE keeps their space in the
        // layout, and clearing the hints removes the labels the layouts would still draw there.
        if (glovalcass.gShowSlabInAdvanceRate.equals("1")) {
            _txtfromfat.setVisibility(View.VISIBLE);
            _txttofat.setVisibility(View.VISIBLE);
            _txtfromsnf.setVisibility(View.VISIBLE);
            _txttosnf.setVisibility(View.VISIBLE);

        } else {
            layoutFromFat.setHint("");
            layoutToFat.setHint("");
            layoutFromSnf.setHint("");
            layoutToSnf.setHint("");
            _txtfromfat.setVisibility(View.INVISIBLE);
            _txttofat.setVisibility(View.INVISIBLE);
            _txtfromsnf.setVisibility(View.INVISIBLE);
            _txttosnf.setVisibility(View.INVISIBLE);

        }

        // The party code field follows the same rule as the slab fields.
        if (glovalcass.gShowPartyCodeInAdvanceRate.equals("1")) {
            _txtmmcode.setVisibility(View.VISIBLE);
        } else {
            layoutPartyCode.setHint("");
            _txtmmcode.setVisibility(View.INVISIBLE);
        }



        //Initializing views and setting onclick listener
        findViewsById();
        // findViewsById must run first, because setDateTimeField attaches the click listener to
        // fromDateEtxt, which findViewsById assigns.
        setDateTimeField();

        _btnsave.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                db=openHelper.getWritableDatabase();

                // without slabs, save over the full fat/snf range
                if (glovalcass.gShowSlabInAdvanceRate.equals("0")) {
                    // With slabs hidden, the range is forced to 1 to 20 so validate finds these
                    // fields non-empty; only the exact value "0" does this, so a flag other than
                    // "0" or "1" leaves the hidden fields as they are.
                    _txtfromfat.setText("1");
                    _txttofat.setText("20");
                    _txtfromsnf.setText("1");
                    _txttosnf.setText("20");
                }
                // get selected radio button from radioGroup
                int selectedId = radioGroup.getCheckedRadioButtonId();

                // find the radiobutton by returned id
                radioButton = (RadioButton) findViewById(selectedId);
                // The button's label text, not its id, becomes the category that is stored locally
                // and posted.
                category=radioButton.getText().toString();

                // register reads the fields after the forced slab values above have been written.
                register();
            }

        });


        _btnDelete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                AskOption().show();
            }

        });

    }

    /**
     * Builds the confirmation dialog but does not show it; the delete listener calls show on the
     * result.
     */
    private AlertDialog AskOption()
    {
        return new AlertDialog.Builder(this)
                // set message, title, and icon
                .setTitle("Delete")
                .setMessage("Do you want to Delete?")
                .setIcon(R.drawable.delete)

                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        // removes every stored rate
                        dialog.dismiss();
                        db=openHelper.getWritableDatabase();
                        // A where clause of "1" matches every row, so the whole ratemaster table
                        // is emptied whatever the form holds; nothing is posted to the server for
                        // this delete.
                        db.delete("ratemaster","1",null);
                        Toast.makeText(getApplicationContext(),"Rate has been deleted successfully",Toast.LENGTH_LONG).show();

                    }
                })

                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                })
                .create();

    }
    private void findViewsById() {
        // txtwef is the same view as _txtwef; TYPE_NULL keeps the soft keyboard away, so the date
        // is set through the picker.
        fromDateEtxt = (EditText) findViewById(R.id.txtwef);
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();


    }

    private void setDateTimeField() {
        // Routes clicks on the date field to this activity's onClick, which opens the picker.
        fromDateEtxt.setOnClickListener(this);


        // The picker opens on the date current when the dialog is built, which is during onCreate.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, as Calendar.set expects, so month index 2 comes out
                // as "03" through the dd-MM-yyyy formatter.
                newDate.set(year, monthOfYear, dayOfMonth);
                fromDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onClick(View view) {
        // Only the date field is registered with this listener; the buttons use their own
        // anonymous listeners.
        if(view==fromDateEtxt) {
            fromDatePickerDialog.show();
        }

    }


    /**
     * Takes the trimmed snapshot, then validates; saving continues through mmduplicate only when
     * every checked field is non-empty.
     */
    public void register() {
        inatialize();
        if (!validate()) {
            Toast.makeText(this, "Rate creation failed", Toast.LENGTH_SHORT).show();
        }
        else
        {
            mmduplicate();
        }
    }

    /**
     * Forwards straight to validatesucess, whose delete-then-insert replaces a matching row.
     */
    public void mmduplicate() {

        validatesucess();

    }

    public void validatesucess() {
        // The helper is closed and recreated before each save, so the db handle obtained below
        // comes from the new helper.
        openHelper.close();
        openHelper=new DatabaseHelper(this);
        db=openHelper.getWritableDatabase();
        // These values are untrimmed, unlike the ones validated and posted, so stored text can
        // differ from the server copy by surrounding spaces.
        String cattle = _txtcattle.getText().toString();
        String wef = _txtwef.getText().toString();
        String fromfat = _txtfromfat.getText().toString();
        String tofat = _txttofat.getText().toString();
        String fromsnf = _txtfromsnf.getText().toString();
        String tosnf = _txttosnf.getText().toString();
        String fatkgrate = _txtfatkgrate.getText().toString();
        String snfkgrate = _txtsnfkgrate.getText().toString();
        String mmcode = _txtmmcode.getText().toString();


        // Delete-then-insert acts as a replace: a row with the same cattle, wef, fromfat, fromsnf,
        // category and mmcode is removed first, so saving the same key twice leaves one row.
        // tofat, tosnf and the rates are not part of that key.
        delete(cattle,wef,fromfat,fromsnf,category,mmcode);
        insertdata(cattle,wef,fromfat,tofat,fromsnf,tosnf,fatkgrate,snfkgrate,category,mmcode);
        // "i" is the only delflag value this class sends.
        delflag = "i";
        // The posted values are read from the fields again and trimmed; the call returns at once
        // and the post runs on a background thread.
        SendDataToServer(glovalcass.keyemail,_txtcattle.getText().toString().trim(),_txtwef.getText().toString().trim(),_txtfromfat.getText().toString().trim(),_txttofat.getText().toString().trim(),_txtfromsnf.getText().toString().trim(),_txttosnf.getText().toString().trim(),_txtfatkgrate.getText().toString().trim(),_txtsnfkgrate.getText().toString().trim(),category,_txtmmcode.getText().toString().trim(),delflag);
        // Shown as soon as the local insert is done; a failed post adds a second toast later from
        // onPostExecute.
        Toast.makeText(getApplicationContext(), "Rate created successfully.", Toast.LENGTH_LONG).show();

        // For any cattle except "D", every field but cattle and wef is cleared for the next entry.
        if (!(_txtcattle.getText().toString()).equals("D")) {
            _txtfromfat.setText("");
            _txttofat.setText("");
            _txtfromsnf.setText("");
            _txttosnf.setText("");
            _txtfatkgrate.setText("");
            _txtsnfkgrate.setText("");
            _txtmmcode.setText("");

        }
        // For "D", fromfat, tofat and mmcode are kept, so the next entry starts with the same fat
        // range and party code; only the snf range and the rates are cleared.
        if ((_txtcattle.getText().toString()).equals("D")) {
            _txtfromsnf.setText("");
            _txttosnf.setText("");
            _txtfatkgrate.setText("");
            _txtsnfkgrate.setText("");
            _txtfromsnf.setText("");

        }

    }

    /**
     * Posts in the background without waiting for the result. Failures are printed and shown to
     * the user once the post completes.
     */
    public void SendDataToServer(String getkeymail,String getcattle,String getwef,String getfromfat,String gettofat,String getfromsnf,String gettosnf,String getfatkgrate,String getsnfkgrate,String getcategory, String getmmcode,String getdelflag) {
        System.out.println("mydata3");
        // A local class that captures the method's parameters; doInBackground reads those captured
        // values, not the params array passed to execute.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                // currdate is only printed; it is not added to the posted pairs.
                Date date = Calendar.getInstance().getTime();
                SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");//Get Date format
                String currdate = df1.format(date); //Get current date
                System.out.println("dateformat"+currdate);

                System.out.println("mydata2");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("cattle", getcattle));
                nameValuePairs.add(new BasicNameValuePair("wef", getwef));
                nameValuePairs.add(new BasicNameValuePair("fromfat", getfromfat));
                nameValuePairs.add(new BasicNameValuePair("tofat", gettofat));
                nameValuePairs.add(new BasicNameValuePair("fromsnf", getfromsnf));
                nameValuePairs.add(new BasicNameValuePair("tosnf", gettosnf));
                nameValuePairs.add(new BasicNameValuePair("fatkgrate", getfatkgrate));
                nameValuePairs.add(new BasicNameValuePair("snfkgrate", getsnfkgrate));
                nameValuePairs.add(new BasicNameValuePair("category", getcategory));
                nameValuePairs.add(new BasicNameValuePair("mmcode",getmmcode ));
                nameValuePairs.add(new BasicNameValuePair("delflag",getdelflag ));

                // A new client is made for each post and is released in finally, whether the post
                // succeeds, throws or returns early.
                HttpClient httpClient = new DefaultHttpClient();
                try {
                    HttpPost httpPost = new HttpPost(DataParseUrl);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpClient.execute(httpPost);
                    // The reply body is not read; only the HTTP status decides success.
                    response.getEntity();
                    System.out.println("Mydata1"+response.toString());
                    int status = response.getStatusLine().getStatusCode();
                    // Any status outside 200 to 299 becomes a message for the toast; a 500 reply,
                    // for example, returns "Server error 500".
                    if (status < 200 || status >= 300) {
                        return "Server error " + status;
                    }
                } catch (ClientProtocolException e) {
                    System.out.println("Mydata"+e.getMessage());
                    // Both exception branches return the same text, so the toast does not tell
                    // protocol errors apart from I/O errors.
                    return "Network error";
                } catch (IOException e) {
                    System.out.println("Mydata"+e.getMessage());
                    return "Network error";
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
                // null marks success, and onPostExecute shows nothing in that case.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result != null) {
                    Toast.makeText(getApplicationContext(), "Rate saved locally but not sent to server: " + result, Toast.LENGTH_LONG).show();
                }

            }
        }

        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail,getcattle,getwef,getfromfat,gettofat,getfromsnf,gettosnf,getfatkgrate,getsnfkgrate,getcategory,getmmcode,getdelflag);
    }

    /**
     * Binds category twice, once from the parameter and once from the field; from validatesucess
     * both hold the same radio text, so the repeated condition changes nothing there.
     */
    public void delete(String cattle, String wef, String fromfat,String fromsnf,String category,String mmcode) {
        db=openHelper.getWritableDatabase();
        // SQLite column names are case-insensitive, so these lower-case names match the mixed-case
        // ones used by insertdata.
        db.delete("ratemaster","cattle=? and wef=? and fromfat=?  and fromsnf=?  and category=?  and mmcode=? and category=?   " ,new String[] {cattle,wef,fromfat,fromsnf,category,mmcode,this.category} );
    }

    /**
     * Writes through the db field without fetching it, so the caller must set db first;
     * validatesucess does this through delete. Every value is stored as a string.
     */
    public void insertdata(String cattle,String wef,String fromfat,String tofat,String fromsnf,String tosnf,String fatkgrate,String snffkgrate,String category,String mmcode )
    {

        ContentValues contentValues =new ContentValues();
        contentValues.put("Cattle" ,cattle);
        contentValues.put("WEF" ,wef);
        contentValues.put("FromFat" ,fromfat);
        contentValues.put("ToFat" ,tofat);
        contentValues.put("FromSnf" ,fromsnf);
        contentValues.put("ToSnf" ,tosnf);
        contentValues.put("FatKgRate" ,fatkgrate);
        contentValues.put("SnfKgRate" ,snffkgrate);
        contentValues.put("category" ,category);
        contentValues.put("mmcode", mmcode );
        db.insert("ratemaster",null,contentValues);

    }

    /**
     * Each empty field gets its own error and checking continues, so all missing fields are
     * flagged in one pass. mmcode and snf kg rate are not checked here.
     */
    public boolean validate() {
        boolean valid = true;
     if (vlcattle.isEmpty() ) {
           _txtcattle.setError("Please enter cattle.");
           valid = false;
       }
        if (vlwef.isEmpty()  ) {
            _txtwef.setError("Please enter effective date.");
            valid = false;
        }
        if (vlfromfat.isEmpty()  ) {
            _txtfromfat.setError("Please enter from fat.");
            valid = false;
        }
        if (vltofat.isEmpty()  ) {
            _txttofat.setError("Please enter to fat.");
            valid = false;
        }
        if (vlfromsnf.isEmpty() ) {
            _txtfromsnf.setError("Please enter from snf.");
            valid = false;
        }
        if (vltosnf.isEmpty() ) {
            _txttosnf.setError("Please enter to snf.");
            valid = false;
        }
        if (vlfatkgrate.isEmpty()  ) {
            _txtfatkgrate.setError("Please enter fat kg rate.");
            valid = false;
        }
        return valid;

    }


    /**
     * Must run before validate; trimming makes input that holds only spaces count as empty.
     */
    public void inatialize()
    {
        vlcattle = _txtcattle.getText().toString().trim();
        vlwef = _txtwef.getText().toString().trim();
        vlfromfat = _txtfromfat.getText().toString().trim();
        vltofat = _txttofat.getText().toString().trim();
        vlfromsnf = _txtfromsnf.getText().toString().trim();
        vltosnf = _txttosnf.getText().toString().trim();
        vlfatkgrate = _txtfatkgrate.getText().toString().trim();
        vlsnfkgrate = _txtsnfkgrate.getText().toString().trim();
    }



    @Override
    public void onBackPressed()
    {
        // Within 2000 ms of the previous press the default back action runs; otherwise the user
        // goes to a menu chosen by gActivityName and this activity finishes. Because back_pressed
        // starts at 0, the first press takes the menu path. Since the time is static, a press from
        // a new RateMaster 1500 ms later takes the default path instead.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else

        if (glovalcass.gActivityName.equals("basic")){
            Intent Screen2=new Intent(RateMaster.this,MnuBasic.class);
            startActivity(Screen2);
            finish();
        }
        else{
            Intent Screen2=new Intent(RateMaster.this,MnuMasterAccounts.class);
            startActivity(Screen2);
            finish();
        }

        // Recorded after either path, so it is the reference time for the next press.
        back_pressed = System.currentTimeMillis();
    }


}
