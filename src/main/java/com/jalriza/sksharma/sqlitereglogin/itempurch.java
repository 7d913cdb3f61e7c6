/*
 * Records item purchases against a party for a chosen date, storing each entry in the local
 * itempurch table and posting a copy to a remote server. Focus listeners fill in the party name,
 * unit, amount and any existing entry as the user moves through the fields. The shared field recno
 * holds the id of the row being edited, set either by loading a row chosen elsewhere (through
 * glovalcass.milkman_clickeditem) or by the duplicate check on the rate field. Saving deletes that
 * row before inserting the new values, so an edit replaces the entry instead of adding a second
 * one. Clear, save and delete each reset recno.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothSocket;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.IOException;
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

/**
 * Screen for one purchase entry; it also listens for clicks on the date field through onClick,
 * which opens the date picker.
 */
public class itempurch extends Activity implements View.OnClickListener {
    Button _btnsave,_btndelete,_btnadd,_btnview;
    /**
     * Static time in milliseconds compared in onBackPressed against the current time plus a 2000
     * ms window.
     */
    private static long back_pressed;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    private RadioButton radioButton;
    private RadioGroup radioGroup;
    EditText  _txtdoc_dt,_txtmmcode,_txtmmname,_txtrate,_txtunit,_txtamount,_txtwt,_txtitemname,_txtremark;
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    private DatePickerDialog toDatePickerDialog;
    private Spinner spinner1, spinner2;
    private BluetoothSocket mBluetoothSocket;
    /**
     * recno is the id of the row the form currently shows, category restricts the party lookup in
     * the milkman table, and DataParseUrl is where each saved entry is posted.
     */
    String mm_category,recno="",DataParseUrl="https://sync-server.example/itempurch.php",category = "VE";
    /**
     * Shared by the duplicate check on the rate field and the record loading in onCreate; each
     * path closes it after use.
     */
    Cursor cursorrec;
    /**
     * Kept as a field so onCreate can find the spinner position of a loaded record's item name.
     */
    ArrayAdapter<String> dataAdapter;
    /**
     * Looks up the views, then wires the date picker, item list and field listeners, and finally
     * loads a record if one was chosen on another screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itempurch);
        openHelper=new DatabaseHelper(this);

        _btnsave = (Button) findViewById(R.id.btnsave);
        _btndelete = (Button) findViewById(R.id.btndelete);
        _btnadd=(Button) findViewById(R.id.btnadd);
        _btnview=(Button) findViewById(R.id.btnview);
        _txtdoc_dt=(EditText) findViewById(R.id.txtdoc_dt);
        _txtmmcode=(EditText) findViewById(R.id.txtmmcode);
        _txtmmname=(EditText) findViewById(R.id.txtmmname);
        spinner2 = (Spinner) findViewById(R.id.spinner2);


        _txtrate=(EditText) findViewById(R.id.txtrate);
        _txtunit=(EditText) findViewById(R.id.txtunit);
        _txtwt=(EditText) findViewById(R.id.txtwt);
        _txtamount=(EditText) findViewById(R.id.txtamount);
        _txtremark=(EditText) findViewById(R.id.txtremark);

        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);




        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);


        // Must run after _txtdoc_dt is assigned, since it changes that view's input type and
        // focus.
        findViewsById();

        setDateTimeField();
        // Has to run before the record loading at the end of onCreate, which reads dataAdapter to
        // select the stored item.
        addItemsOnSpinner2();
        addListenerOnButton();

        _btnadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Clear();
            }
        });


        // Runs on both gaining and losing focus; a non-empty code is checked against parties of
        // the configured category.
        _txtmmcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String mycode="";
                mycode= _txtmmcode.getText().toString();
                db=openHelper.getWritableDatabase();
                if (!mycode.toString().trim().isEmpty()) {
                    // Only the first matching row is used, and only its name column is shown.
                    Cursor cursor = db.rawQuery("SELECT mmname,category FROM milkman WHERE MMCode=? and category=?", new String[]{mycode,category});
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            cursor.moveToNext();
                            _txtmmname.setText(cursor.getString(0));

                        } else {
                            // An unknown code clears both the code and the name, so validate will
                            // later reject the empty fields.
                            _txtmmname.setText("");
                            _txtmmcode.setText("");
                            Toast.makeText(getApplicationContext(), "Party not found. "+mycode, Toast.LENGTH_SHORT).show();

                        }
                        cursor.close();
                    }
                }

            }
        });


        _btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();
            }
        });
        _btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleterec(recno);
            }
        });

        // Only on gaining focus: fills the unit for the selected item, then checks whether this
        // party already has an entry for the same item and date.
        _txtrate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    db=openHelper.getWritableDatabase();

                    if (!spinner2.toString().trim().isEmpty()) {
                        // If the item has no row in the item table, the unit field is cleared
                        // instead.
                        Cursor cursor = db.rawQuery("SELECT unit FROM item WHERE itemname=? ",  new String[]{spinner2.getSelectedItem().toString()});
                        if (cursor != null ) {
                            if  (cursor.getCount() > 0) {
                                cursor.moveToNext();
                                _txtunit.setText(cursor.getString(0));

                            } else {
                                _txtunit.setText("");
                            }
                            cursor.close();
                        }

                    }

                    // look for an existing entry for this party, item and date (dd-MM-yyyy compared as yyyy-MM-dd)
                    String docdt = _txtdoc_dt.getText().toString().trim();
                    // The substr calls rebuild dd-MM-yyyy text as yyyy-MM-dd (characters 7–10 are
                    // the year, 4–5 the month, 1–2 the day) so datetime can compare the stored
                    // date with the form's date.
                    cursorrec =db.rawQuery("select rate,amount,remark,wt,id from itempurch where code = ? "+
                            " and itemname = ? "+
                            " and datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) = "+
                            " datetime(substr(?, 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) "+
                            "  ",new String[]{_txtmmcode.getText().toString().trim(), spinner2.getSelectedItem().toString().trim(), docdt, docdt, docdt});
                    if (cursorrec!=null && cursorrec.getCount() > 0) {
                        cursorrec.moveToNext();
                        // A stored rate of "0" is skipped, so such a row is not loaded into the
                        // form.
                        if (!cursorrec.getString(0).equals("0")) {
                            _txtrate.setText(cursorrec.getString(0).toString().trim());
                            _txtamount.setText(cursorrec.getString(1).toString().trim());
                            _txtremark.setText(cursorrec.getString(2).toString().trim());
                            _txtwt.setText(cursorrec.getString(3).toString().trim());
                            // Setting recno makes the next save delete this existing row before
                            // inserting, so the duplicate is overwritten rather than repeated.
                            recno = cursorrec.getString(4);
                            Toast.makeText(getApplicationContext(), "Duplicate Entry.", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (cursorrec != null) {
                        cursorrec.close();
                    }

                }
            }
        });
        // Recomputes the amount on every focus change, but only when weight, rate and unit are all
        // filled.
        _txtwt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!_txtwt.getText().toString().isEmpty() && !_txtrate.getText().toString().isEmpty() && !_txtunit.getText().toString().isEmpty() ) {
                    Double amount;
                    Double weight = Double.valueOf(_txtwt.getText().toString()).doubleValue();
                    Double rate = Double.valueOf(_txtrate.getText().toString()).doubleValue();
                    // Amount is weight times rate; for example weight 2.5 and rate 40 give 100.0,
                    // shown through Double.toString.
                    amount = weight * rate;
                    _txtamount.setText(amount.toString());


                }

            }
        });

        // Passes the view type and the current date text through glovalcass globals before opening
        // the list screen.
        _btnview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                glovalcass.gViewType = "itempurchview";
                glovalcass.milkman_category= _txtdoc_dt.getText().toString() ;
                Intent intent = new Intent(itempurch.this, milkmanview.class);
                startActivity(intent);
            }
        });

        // A non-empty milkman_clickeditem holds the id of a row to edit; its columns are copied
        // into the form and its id into recno.
        if (!glovalcass.milkman_clickeditem.isEmpty()) {
            db=openHelper.getReadableDatabase();
            cursorrec = db.rawQuery("select doc_dt,code,name,wt,unit,rate,amount,itemname,id,remark from itempurch where id = ? " , new String[]{glovalcass.milkman_clickeditem});
            // Cleared straight away so a later recreation of this screen opens empty instead of
            // reloading the same row.
            glovalcass.milkman_clickeditem="";
            if (cursorrec != null ) {
                if  (cursorrec.getCount() > 0) {
                    cursorrec.moveToNext();
                    _txtdoc_dt.setText(cursorrec.getString(0));
                    _txtmmcode.setText(cursorrec.getString(1));
                    _txtmmname.setText(cursorrec.getString(2));
                    _txtwt.setText(cursorrec.getString(3));
                    _txtunit.setText(cursorrec.getString(4));
                    _txtrate.setText(cursorrec.getString(5));
                    _txtamount.setText(cursorrec.getString(6));
                    recno=cursorrec.getString(8);
                    _txtremark.setText(cursorrec.getString(9));
                    // ArrayAdapter.getPosition gives the index of the stored item name in the list
                    // built by addItemsOnSpinner2.
                    int spinnerPosition = dataAdapter.getPosition(cursorrec.getString(7));
                    spinner2.setSelection(spinnerPosition);
                    cursorrec.close();
                } else {
                    cursorrec.close();
                }
            }
        }

    }

    // add items into spinner dynamically
    public void addItemsOnSpinner2() {

        // Fills the item spinner with every item name from the item table, in query order.
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        List<String> list = new ArrayList<String>();
        db=openHelper.getWritableDatabase();

        if (!spinner2.toString().trim().isEmpty()) {
            Cursor cursor = db.rawQuery("SELECT itemname FROM item ",null);
            if (cursor != null ) {
                if  (cursor.getCount() > 0) {
                    cursor.moveToNext();
                    while(!cursor.isAfterLast()){
                        list.add(cursor.getString(0));
                        cursor.moveToNext();
                    }
                } else {
                    // This placeholder text is matched exactly in validate, so both strings must
                    // change together.
                    list.add("No item found,");
                }
                cursor.close();
            }

        }
        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(dataAdapter);



    }

    public void addListenerOnButton() {

        spinner2 = (Spinner) findViewById(R.id.spinner2);

    }



    /**
     * Resets every entry field except the date, so several entries can be typed for the same day,
     * and drops the edit id.
     */
    private void Clear() {
        _txtmmcode.setText("") ;
        _txtmmname.setText("") ;
        _txtrate.setText("") ;
        _txtunit.setText("") ;
        _txtwt.setText("") ;
        _txtamount.setText("") ;
        _txtremark.setText("") ;
        recno="";
        _txtdoc_dt.requestFocus();
    }


    /**
     * TYPE_NULL stops the keyboard from appearing, leaving the date picker opened by onClick as
     * the way to set the date.
     */
    private void findViewsById() {
        _txtdoc_dt.setInputType(InputType.TYPE_NULL);
        _txtdoc_dt.requestFocus();

    }

    /**
     * The picker starts on today's date; the chosen date is written as dd-MM-yyyy, the layout that
     * the duplicate query's substr positions expect.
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
     * Only the date field is registered with this listener, so other views do nothing here.
     */
    @Override
    public void onClick(View view) {
        if(view == _txtdoc_dt) {
            fromDatePickerDialog.show();
        }


    }

    /**
     * Save runs only when validate passes; otherwise the field errors stay visible and a toast
     * reports the failure.
     */
    public void register(){
        if (!validate()) {
            Toast.makeText(this, "Unable to save entry.",Toast.LENGTH_SHORT).show();

        } else {
            mmduplicate();
        }
    }

    public void mmduplicate(){
        validatesucess();

    }

    /**
     * Reads the form, replaces any edited row, inserts the entry locally, posts it to the server
     * and clears the form for the next entry.
     */
    public void validatesucess() {
        System.out.println("mydata11");
        openHelper.close();
        openHelper=new DatabaseHelper(this);
        db=openHelper.getWritableDatabase();
        String doc_dt=_txtdoc_dt.getText().toString();
        String code=_txtmmcode.getText().toString();
        String rate=_txtrate.getText().toString();
        String unit=_txtunit.getText().toString();
        String wt=_txtwt.getText().toString();
        String amount=_txtamount.getText().toString();
        String remark= _txtremark.getText().toString();
        String mmname= "";
        // Names are cut to 15 characters; a 20-character name keeps its first 15, and shorter
        // names are kept whole.
        if (_txtmmname.getText().toString().trim().length() < 15) {
           mmname =  _txtmmname.getText().toString().trim();
        } else {
            mmname =  _txtmmname.getText().toString().trim().substring(0,15);
        }

        // Must come before insertdata, because it reopens the helper and sets the db field that
        // insertdata writes through.
        deletereconsave(recno);

        insertdata(doc_dt, code, mmname, spinner2.getSelectedItem().toString(), rate, unit, wt, amount, remark);

        // The post runs in the background, so the "Entry Saved." toast appears whatever the server
        // outcome.
        SendDataToServer(glovalcass.keyemail, doc_dt, code, mmname, spinner2.getSelectedItem().toString(), rate, unit, wt, amount, remark);

        //Change of information screen to add new entry.
        _txtdoc_dt.requestFocus();
        _txtmmcode.setText("") ;
        _txtmmname.setText("") ;
        _txtrate.setText("") ;
        _txtunit.setText("") ;
        _txtwt.setText("") ;
        _txtamount.setText("") ;
        _txtremark.setText("") ;
        recno="";

        Toast.makeText(this, "Entry Saved.",Toast.LENGTH_SHORT).show();
    }


    /**
     * Posts one entry as a URL-encoded form with fields keyemail, doc_dt, code, name, itemname,
     * rate, unit, wt, amount and remark.
     */
    public void SendDataToServer(String getkeymail, String getdoc_dt, String getmmcode, String getmmname,String getitemname,String getrate,String getunit,String getwt,String getamount,String getremark){

        System.out.println("Mycheck" + getdoc_dt);
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                // The task reads the enclosing method's parameters directly; the values passed to
                // execute are not read from params.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("doc_dt", getdoc_dt));
                nameValuePairs.add(new BasicNameValuePair("code", getmmcode));
                nameValuePairs.add(new BasicNameValuePair("name", getmmname));
                nameValuePairs.add(new BasicNameValuePair("itemname", getitemname));
                nameValuePairs.add(new BasicNameValuePair("rate", getrate));
                nameValuePairs.add(new BasicNameValuePair("unit", getunit));
                nameValuePairs.add(new BasicNameValuePair("wt", getwt));
                // Commas are removed from the amount, matching what insertdata stores locally.
                nameValuePairs.add(new BasicNameValuePair("amount", getamount.replace(",","")));
                nameValuePairs.add(new BasicNameValuePair("remark", getremark));


                System.out.println("Mycheckcheck2");

                HttpClient httpClient = new DefaultHttpClient();
                try {
                    HttpPost httpPost = new HttpPost(DataParseUrl);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    System.out.println("Mycheckcheck2a");
                    HttpResponse response = httpClient.execute(httpPost);
                    System.out.println("Mycheckcheck2b");
                    HttpEntity entity = response.getEntity();
                    System.out.println("Mycheckcheck3");
                } catch (ClientProtocolException e) {
                    // Network failures are only printed to standard output; the user is not told
                    // and the local row stays saved.
                    System.out.println("zMydata" + e.getMessage());
                } catch (IOException e) {
                    System.out.println("zMydata" + e.getMessage());
                } finally {
                    // Shuts down the client's connections whether the post succeeded or threw.
                    httpClient.getConnectionManager().shutdown();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String aVoid) {
                super.onPostExecute(aVoid);
            }
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail, getdoc_dt, getmmcode, getmmname,getitemname, getrate, getunit, getwt, getamount, getremark);
    }

    /**
     * Checks every field without stopping at the first failure, so all missing fields are flagged
     * at once.
     */
    public boolean validate() {
        boolean valid = true;
        if (_txtdoc_dt.getText().toString().isEmpty()) {
            _txtdoc_dt.setError("Please enter date.");
            valid = false;
        }

        if (_txtmmcode.getText().toString().isEmpty()) {
            _txtmmcode.setError("Please enter code.");
            valid = false;
        }
        if (_txtmmname.getText().toString().isEmpty()) {
            _txtmmname.setError("Please enter name");
            valid = false;
        }
        // Rejects both an empty spinner and the placeholder added when the item table has no rows.
        if (spinner2.getSelectedItem() == null || spinner2.getSelectedItem().toString().equals("No item found,")) {
            Toast.makeText(this, "Please enter item name", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        if (_txtrate.getText().toString().isEmpty()) {
            _txtrate.setError("Please enter rate");
            valid = false;
        }

        if (_txtunit.getText().toString().isEmpty()) {
            _txtunit.setError("Please enter unit");
            valid = false;
        }

        if (_txtwt.getText().toString().isEmpty()) {
            _txtwt.setError("Please enter Wt or Qty");
            valid = false;
        }

        if (_txtamount.getText().toString().isEmpty()) {
            _txtamount.setError("Please enter amount.");
            valid = false;
        }

        return valid;
    }



    /**
     * Deletes the row with the given id, then clears the whole form, including the date, and drops
     * the edit id.
     */
    public void deleterec(String recn) {
        openHelper.close();
        openHelper=new DatabaseHelper(this);
        db=openHelper.getWritableDatabase();
        long id = db.delete("itempurch", "id=? ", new String[]{recn});

        _txtdoc_dt.setText("");
        _txtmmcode.setText("");
        _txtmmname.setText("");
        _txtrate.setText("");
        _txtunit.setText("");
        _txtwt.setText("");
        _txtamount.setText("");
        _txtremark.setText("");
        recno="";

    }

    /**
     * Inserts one row through the db field, which must already be open; validatesucess opens it
     * through deletereconsave first.
     */
    public  void insertdata(String doc_dt, String code,String name,String itemname, String rate, String unit, String wt,  String amount,String remark) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("doc_dt",doc_dt);
        contentValues.put("Code",code);
        contentValues.put("Name",name);
        contentValues.put("itemname",itemname);
        contentValues.put("rate",rate);
        contentValues.put("unit",unit);
        contentValues.put("wt",wt);
        // Commas are stripped so the stored amount matches the value sent to the server.
        contentValues.put("amount",amount.replace(",",""));
        contentValues.put("remark",remark);
        db.insert("itempurch",null,contentValues);

    }


    /**
     * Reopens the helper and deletes the row with the given id, leaving db open for the insert
     * that follows.
     */
    public void deletereconsave(String recn) {
        openHelper.close();
        openHelper=new DatabaseHelper(this);
        db=openHelper.getWritableDatabase();
        long id = db.delete("itempurch", "id=? ", new String[]{recn});
    }

    /**
     * When the time check fails, the app returns to MnuActivity and this screen is finished
     * instead of taking the default back action.
     */
    @Override
    public void onBackPressed() {
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(this, MnuActivity.class);
            startActivity(intent);
            this.finish();
        }
    }

}
