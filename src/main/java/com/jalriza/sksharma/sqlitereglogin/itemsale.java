/*
 * Records item sales to parties in a local SQLite database, and can also copy one day's milk
 * entries from the day before. A save deletes any record loaded for editing and inserts a new row.
 * It then posts the same fields to a web endpoint on a background thread and sums the party's
 * ledger. Depending on global settings, it then sends or drafts an SMS. Focus listeners fill the
 * form from earlier data: the party name from its code, the unit from the item, the code from the
 * name, and the last rate charged. Dates are kept as dd-MM-yyyy text, so every SQL date comparison
 * first rebuilds them as yyyy-MM-dd through substr.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.telephony.SmsManager;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class itemsale extends Activity implements View.OnClickListener {
    // One pair of receivers serves every message, as each message reuses the same PendingIntents.
    BroadcastReceiver smsSentReceiver, smsDeliveredReceiver;

    /**
     * Shared by the picker callback and onCreate, so the date field always holds dd-MM-yyyy text
     * that the SQL substr offsets depend on.
     */
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    EditText _txtamount,_txtremark,_txtwt,_txtunit,_txtrate,_txtitemname,_txtdoc_dt,_txtmmcode,_txtmmname;
    Button _btnsave,_btndelete,_btnadd,_btnview,_btncreatesale;
    AutoCompleteTextView actv;
    private RadioGroup radioGroup;
    private RadioButton radioButton;

    String category;
    Cursor cursorrec ;
    String message;
    String mm_category ;
    private static long back_pressed;
    String MMobile;
    private Spinner spinner1;
    private Spinner spinner2;
    ArrayAdapter<String> dataAdapter;

    private BluetoothSocket mBluetoothSocket;

    /**
     * Id of the itemsale row loaded for editing, or empty for a new entry; save and delete both
     * act on this id, and Clear, deleterec and a successful save reset it.
     */
    String recno= "";

    String DataParseUrl = "https://dairyapp.example/itemsale.php";
    /**
     * Set by balance() to the party's running total as text; it can be null when none of the
     * summed rows exist.
     */
    String mbalance = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itemsale);


        openHelper = new DatabaseHelper(this);

        _btnsave = (Button) findViewById(R.id.btnsave);
        _btndelete = (Button) findViewById(R.id.btndelete);
        _btnadd = (Button) findViewById(R.id.btnadd);
        _btnview = (Button) findViewById(R.id.btnview);
        _btncreatesale = (Button) findViewById(R.id.btncreatesale);

        _txtdoc_dt = (EditText) findViewById(R.id.txtdoc_dt);
        _txtmmcode = (EditText) findViewById(R.id.txtmmcode);
        _txtmmname = (EditText) findViewById(R.id.txtmmname);
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        _txtrate = (EditText) findViewById(R.id.txtrate);
        _txtunit = (EditText) findViewById(R.id.txtunit);
        _txtwt = (EditText) findViewById(R.id.txtwt);
        _txtamount = (EditText) findViewById(R.id.txtamount);
        _txtremark = (EditText) findViewById(R.id.txtremark);
        actv = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView);

        // Must be created before setDateTimeField runs, because the picker callback formats
        // through it.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        // The order matters: addItemsOnSpinner2 fills dataAdapter, which the record-loading block
        // further down uses to find the item's spinner position.
        findViewsById();
        setDateTimeField();
        addItemsOnSpinner2();
        addListenerOnButton();


        // Defaults the document date to today in the same dd-MM-yyyy pattern the queries expect.
        SimpleDateFormat sdf11 = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String currentDateTime = sdf11.format(Calendar.getInstance().getTime());
        _txtdoc_dt.setText(currentDateTime);

         _btnadd.setOnClickListener(new
                                            View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                  Clear();
                                                }
                                            });

        // Runs on both focus gain and focus loss; it looks up the party by code within the checked
        // category, so the same code can belong to different parties in RP and MM.
        _txtmmcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radioButton = (RadioButton) findViewById(selectedId);
                category = radioButton.getText().toString();
                String  mcode = _txtmmcode.getText().toString();
                db = openHelper.getWritableDatabase();
                // A blank code skips the lookup and leaves the name as typed.
                if (!mcode.toString().trim().isEmpty()){
                    Cursor rs = db.rawQuery("SELECT mmname,category FROM milkman WHERE MMCode=? and category=?", new String[]{mcode,category});
                    if (rs != null) {
                        if (rs.getCount() > 0) {
                            rs.moveToNext();
                            actv.setText(rs.getString(0));
                        } else {
                            // An unknown code clears both the code and the name, so validate()
                            // will later reject the save.
                            actv.setText("");
                            _txtmmcode.setText("");
                            Toast.makeText(getApplicationContext(), "Party not found. " + mcode, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // The copy runs only after the user confirms in the dialog from AskOption.
        _btncreatesale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (_txtdoc_dt.getText().toString().isEmpty()) {
                    _txtdoc_dt.setError("Please enter date.");
                }else {
                    AskOption().show();
                }
            }
        });

        // Reads the category before saving; validatesucess reads it again from the radio group, so
        // both use the current selection.
        _btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radioButton = (RadioButton) findViewById(selectedId);
                category = radioButton.getText().toString();

                register();
            }
        });

        // Deletes by recno; with nothing loaded, recno is empty and the id condition is given an
        // empty string.
        _btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                deleterec(recno);
            }
        });


        // Reloads the name suggestions on focus gain so they match the currently checked category.
        actv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                {
                    if (b) {
                        addItemsOnAutoCompleteTextView();
                    }
                }
            }
        });

        // Switching category swaps the suggestion list at once, so names from the other category
        // stop appearing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                addItemsOnAutoCompleteTextView();
            }
        });

        // On focus gain, it prefills the unit, the code and the last rate before the user types a
        // rate, then warns if this party, item and date already have an entry.
        _txtrate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {

                    db = openHelper.getWritableDatabase();
                    if (!spinner2.toString().trim().isEmpty()) {
                        // The unit comes from the item master for the selected item; an unknown
                        // item clears it.
                        Cursor rs = db.rawQuery("SELECT unit FROM item WHERE itemname=? ", new String[]{spinner2.getSelectedItem().toString()});
                        if (rs != null) {
                            if (rs.getCount() > 0) {
                                rs.moveToNext();
                                _txtunit.setText(rs.getString(0));
                            } else {
                                _txtunit.setText("");
                            }
                        }


                        db = openHelper.getWritableDatabase();
                        if (!spinner2.toString().trim().isEmpty()) {
                            // The code is looked up from the typed name and overwrites any code
                            // already in the field; it is cleared when no party has that name.
                            Cursor rs1 = db.rawQuery("SELECT mmcode FROM milkman WHERE MMName=? ", new String[]{actv.getText().toString()});
                            if (rs1 != null) {
                                if (rs1.getCount() > 0) {
                                    rs1.moveToNext();
                                    _txtmmcode.setText(rs1.getString(0));
                                } else {
                                    _txtmmcode.setText("");
                                }
                            }
                        }

                        if (!_txtmmcode.getText().toString().trim().isEmpty()) {
                            // Rate of the latest sale of this item to this party
                            Cursor rsrate = db.rawQuery("SELECT rate  FROM itemsale where itemname = ? and code = ? and datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) = (select max(datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))) from itemsale where itemname = ? and code = ? ) ", new String[]{spinner2.getSelectedItem().toString(), _txtmmcode.getText().toString(), spinner2.getSelectedItem().toString(), _txtmmcode.getText().toString()});
                            // The inner query finds the newest rebuilt date for this item and
                            // party, and the outer one takes a rate from that date; a stored rate
                            // of "0" is not copied into the field.
                            if (rsrate != null) {
                                if (rsrate.getCount() > 0) {
                                    rsrate.moveToNext();
                                    if (!rsrate.getString(0).equals("0")) {
                                        _txtrate.setText(rsrate.getString(0).toString().trim());
                                    }
                                }
                            }
                        }
                    }

                    // Compares dates after reordering both sides: characters 7–10 give the year,
                    // 4–5 the month and 1–2 the day, so dd-MM-yyyy becomes yyyy-MM-dd before
                    // datetime() parses it.
                    cursorrec = db.rawQuery("select rate,amount,remark,wt,id from itemsale where code = ?  and itemname = ?  and datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) =  datetime(substr(?, 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2))   ", new String[]{_txtmmcode.getText().toString().trim(), spinner2.getSelectedItem().toString().trim(), _txtdoc_dt.getText().toString().trim(), _txtdoc_dt.getText().toString().trim(), _txtdoc_dt.getText().toString().trim()});
                    if (cursorrec != null) {
                        if (cursorrec.getCount() > 0) {
                            cursorrec.moveToNext();

                            // This is only a warning; it doesn't block the save, and an existing
                            // row whose rate is "0" raises no warning.
                            if (!cursorrec.getString(0).equals("0")) {
                                Toast.makeText(getApplicationContext(), "Duplicate Entry.", Toast.LENGTH_SHORT).show();

                            }

                        }

                    }
                }
            }
        });

        // The amount is derived whenever the quantity field gains or loses focus, as long as
        // quantity, rate and unit are all filled.
        _txtwt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                {
                    if (!_txtwt.getText().toString().isEmpty() && !_txtrate.getText().toString().isEmpty() && !_txtunit.getText().toString().isEmpty()) {

                            // Example: quantity "2.5" and rate "40" give 2.5 × 40 = 100.0, shown
                            // as "100.0"; text that is not a number makes Double.valueOf throw.
                            Double qmg1 = Double.valueOf(_txtwt.getText().toString()).doubleValue();
                            Double qrate1 = Double.valueOf(_txtrate.getText().toString()).doubleValue();
                            Double qsale1 = qmg1 * qrate1;

                            _txtamount.setText(qsale1.toString());

                    }

                }
            }
        });


        // The view screen reads its mode from gViewType, and the current document date is passed
        // in milkman_category.
        _btnview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                glovalcass.gViewType = "itemsaleview";
                glovalcass.milkman_category = _txtdoc_dt.getText().toString();
                Intent intent = new Intent(itemsale.this, milkmanview.class);
                startActivity(intent);
            }

        });



        // A row picked in the view screen arrives as its id in milkman_clickeditem; the id is
        // cleared right after the query, so a later onCreate starts with an empty form.
        if (!glovalcass.milkman_clickeditem.isEmpty()) {
            db = openHelper.getReadableDatabase();
            cursorrec = db.rawQuery("select doc_dt,code,name,wt,unit,rate,amount,itemname,id,category,remark from itemsale where id = ?  ", new String[]{glovalcass.milkman_clickeditem});
            glovalcass.milkman_clickeditem = "";
            if (cursorrec != null) {
                if (cursorrec.getCount() > 0) {
                    cursorrec.moveToNext();
                    _txtdoc_dt.setText(cursorrec.getString(0));
                    _txtmmcode.setText(cursorrec.getString(1));
                    actv.setText(cursorrec.getString(2));
                    _txtwt.setText(cursorrec.getString(3));
                    _txtunit.setText(cursorrec.getString(4));
                    _txtrate.setText(cursorrec.getString(5));
                    _txtamount.setText(cursorrec.getString(6));
                       // Keeping the id makes the next save replace this row instead of adding a
                       // second one.
                       recno= cursorrec.getString(8);
                    _txtremark.setText(cursorrec.getString(10));

                    // getPosition returns -1 for an item no longer in the item table.
                    int spinnerPosition = dataAdapter.getPosition(cursorrec.getString(7));
                     spinner2.setSelection(spinnerPosition);

                    // The radio buttons are set from the stored category, which must be exactly
                    // "RP" or "MM" for either button to be checked.
                    if (cursorrec.getString(9).equals("RP"))
                        radioGroup.check(R.id.rp);

                    if (cursorrec.getString(9).equals("MM"))
                        radioGroup.check(R.id.mm);

                    cursorrec.close();
                } else {
                    cursorrec.close();
                }
            }
        }

    }

    /**
     * Builds the confirmation dialog for copying the previous day's RP milk entries onto the
     * chosen date.
     */
    private AlertDialog AskOption()
    {
        return new AlertDialog.Builder(this)
            .setTitle("Create Sale")
                .setMessage("Are you sure to create sale?")
                .setIcon(R.drawable.delete)


                .setPositiveButton("Create Sale", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.dismiss();

                        // Replace the RP milk entries of the chosen date with copies of the previous day's
                        db = openHelper.getWritableDatabase();
                        // Deleting first makes the copy repeatable: running it twice for the same
                        // date leaves one set of copies, not two. Only RP rows whose item name
                        // contains "milk" are affected, and rows named "Cash Sale" are kept.
                        db.execSQL("delete from  itemsale where itemname like '%milk%' and name <> 'Cash Sale' and category = 'RP' and datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) = datetime(substr(?, 7, 4)  || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2) )  ", new Object[]{_txtdoc_dt.getText().toString(), _txtdoc_dt.getText().toString(), _txtdoc_dt.getText().toString()});
                        // The first parameter becomes the new doc_dt, written as the user entered
                        // it, and the other three build the source date through the '-1 days'
                        // modifier. All other columns are copied unchanged, and id is left for the
                        // database to assign.
                        db.execSQL("insert into  itemsale(doc_dt,code,name,itemname,rate,unit,amount,remark,wt,category) select ?, code,name,itemname,rate,unit,amount,remark,wt,category   FROM itemsale where itemname like '%milk%' and name <> 'Cash Sale' and category = 'RP' and datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) = datetime(substr(?, 7, 4)  || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2) ,'-1 days')  ", new Object[]{_txtdoc_dt.getText().toString(), _txtdoc_dt.getText().toString(), _txtdoc_dt.getText().toString(), _txtdoc_dt.getText().toString()});
                        Toast.makeText(getApplicationContext(), "Sale has been created successfully.", Toast.LENGTH_LONG).show();

                    }
                })


                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

            })

                .create();
         }

    /**
     * Loads party names for the checked category into the name field's suggestions; it is called
     * on focus gain and on every category change.
     */
    public void addItemsOnAutoCompleteTextView() {

            int selectedId = radioGroup.getCheckedRadioButtonId();
            // find the radiobutton by returned id
            radioButton = (RadioButton) findViewById(selectedId);
            category = radioButton.getText().toString();

            List<String> list = new ArrayList<String>();
            db = openHelper.getWritableDatabase();
            if (!spinner2.toString().trim().isEmpty()) {
                // The category value is the checked radio button's label text.
                Cursor rs = db.rawQuery("SELECT mmname FROM milkman where category = ? ", new String[]{category.toString()});
                if (rs != null) {
                    if (rs.getCount() > 0) {
                        rs.moveToNext();
                        while (!rs.isAfterLast()) {
                            list.add(rs.getString(0));
                            rs.moveToNext();
                        }
                    } else {
                        // With no parties in the category, the only suggestion is a placeholder
                        // line, not a real name.
                        list.add("No item found,");
                    }
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, list);
            // A threshold of 1 shows suggestions after the first typed character.
            actv.setThreshold(1);
            actv.setAdapter(adapter);
            actv.setTextColor(Color.BLACK);
        }




    /**
     * Fills the item spinner with every item name; when the table is empty it adds the same "No
     * item found," placeholder that validate() rejects.
     */
    public void addItemsOnSpinner2() {
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        List<String> list = new ArrayList<String>();
        db = openHelper.getWritableDatabase();
        if (!spinner2.toString().trim().isEmpty()) {
            Cursor rs = db.rawQuery("SELECT itemname FROM item ", null);
            if (rs != null) {
                if (rs.getCount() > 0) {
                    rs.moveToNext();
                    while (!rs.isAfterLast()) {
                        list.add(rs.getString(0));
                        rs.moveToNext();
                    }
                } else {
                    list.add("No item found,");
                }
            }
        }
        // Kept in a field so the record-loading code in onCreate can look up an item's position.
        dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(dataAdapter);
    }

    /**
     * Only finds the spinner again; no listener is attached here.
     */
    public void addListenerOnButton() {

        spinner2 = (Spinner) findViewById(R.id.spinner2);
    }

    /**
     * recno is cleared too, so a save after this adds a new record and keeps the one loaded
     * earlier.
     */
    private void Clear() {
        // Reset the entry fields.
        _txtmmcode.setText("");
        actv.setText("");
        _txtrate.setText("");
        _txtunit.setText("");
        _txtwt.setText("");
        _txtamount.setText("");
        _txtremark.setText("");
        // The document date stays as it is, unlike deleterec, which also clears it.
        recno = "";
        _txtdoc_dt.requestFocus();
    }


    /**
     * The date field takes no typed input; it changes only through the picker opened by onClick.
     */
    private void findViewsById() {

        _txtdoc_dt.setInputType(InputType.TYPE_NULL);
        _txtdoc_dt.requestFocus();
    }


    /**
     * Registers this activity as the date field's click listener and makes a picker that starts at
     * the current day.
     */
    private void setDateTimeField() {
        _txtdoc_dt.setOnClickListener(this);
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, the same as Calendar's, so it can be set directly.
                newDate.set(year, monthOfYear, dayOfMonth);
                _txtdoc_dt.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * Handles clicks for the date field only; the other buttons have their own listeners.
     */
    @Override
    public void onClick(View view) {
        if (view == _txtdoc_dt) {
            fromDatePickerDialog.show();
        }
    }


    /**
     * Entry point for Save: it goes on only if every required field passes validate(), and
     * otherwise shows one toast on top of the field errors.
     */
    public void register() {
        if (!validate()) {
            Toast.makeText(this, "Unable to save entry.", Toast.LENGTH_SHORT).show();
        } else {

            mmduplicate();

        }


    }


    /**
     * Only passes control on to validatesucess.
     */
    public void mmduplicate() {


        validatesucess();

    }

    /**
     * Does the whole save: it replaces any loaded row, posts the entry to the server, computes the
     * balance, sends or drafts the SMS when allowed, and finally clears the form.
     */
    public void validatesucess()
    {
        System.out.println("mydata11");

        // A fresh helper and writable database are set here, and deletereconsave and insertdata
        // both rely on the db field.
        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();
        String getdoc_dt = _txtdoc_dt.getText().toString();
        String getmmcode = _txtmmcode.getText().toString();
        String getmmname = actv.getText().toString();
        spinner2.toString();
        String getrate = _txtrate.getText().toString();
        String getunit = _txtunit.getText().toString();
        String getwt = _txtwt.getText().toString();
        String getamount = _txtamount.getText().toString();
        String getremark = _txtremark.getText().toString();
        int selectedId = radioGroup.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        radioButton = (RadioButton) findViewById(selectedId);
        category = radioButton.getText().toString();

        // Editing is done as delete-then-insert, so a saved record gets a new id; with recno
        // empty, the delete is only given an empty id.
        deletereconsave(recno);

        // The item name is read from the spinner at save time; validate() has already rejected an
        // empty selection or the placeholder.
        insertdata(getdoc_dt,getmmcode,getmmname,spinner2.getSelectedItem().toString(),getrate,getunit,getwt,getamount,getremark,category);

        // The local row is written before the upload starts, and the outcome of the upload is not
        // checked here, so the entry stays saved locally either way.
        SendDataToServer(glovalcass.keyemail,getdoc_dt,getmmcode,getmmname,spinner2.getSelectedItem().toString(),getrate,getunit,getwt,getamount,getremark,category);

        // Runs while the code field still holds this party's code, because the fields are cleared
        // only at the end of this method.
        balance();
        // The SMS step runs only when senderid is an empty string; getmobileno sets MMobile only
        // inside this branch.
        if(glovalcass.senderid.equals("")) {

                // getmobileno looks only at RP parties. It leaves MMobile empty when the code is
                // blank.
                getmobileno(_txtmmcode.getText().toString());


                message = "";
                message = glovalcass.gdairyname + "\n" + _txtdoc_dt.getText().toString().trim() + " \n"
                        + actv.getText().toString().trim() + "\n" + spinner2.getSelectedItem().toString() + "\nQty(L/K/P):"
                        + _txtwt.getText().toString().trim()
                        + "\nRate:" + _txtrate.getText().toString().trim() + "\nAmt:" + _txtamount.getText().toString().trim()
                        + "\n mDairyMan App by www.dairyapp.example";

                // Messages longer than 159 characters keep only their first 159.
                if (message.toString().length() > 159) {
                    message = message.toString().substring(0,159);
                }

            if (!MMobile.isEmpty()) {
                // With "Y" the message is sent at once through SmsManager; with "N" the messaging
                // app opens with the text filled in for the user to send; any other value sends
                // nothing.
                if (glovalcass.gAutoSMS.equals("Y")) {
                    sendSMS(MMobile, message);
                }
                if (glovalcass.gAutoSMS.equals("N")) {
                    Uri uri = Uri.fromParts("sms", MMobile, null);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.putExtra("sms_body", message);
                    startActivity(it);
                }
            }
        }

        // Everything except the date is reset, so several entries for the same day can be made in
        // a row.
        actv.requestFocus();
        _txtmmcode.setText("");
        actv.setText("");
        _txtrate.setText("");
        _txtunit.setText("");
        _txtwt.setText("");
        _txtamount.setText("");
        _txtremark.setText("");
        recno = "";

        Toast.makeText(this, "Entry Saved.", Toast.LENGTH_SHORT).show();

    }


    /**
     * The balance is the party's RP debits plus their item sales minus their RP credits. Example:
     * debits 500, sales 300 and credits 200 give 500 + 300 − 200 = 600.
     */
    private void balance() {
        db = openHelper.getReadableDatabase();
        // Each SUM yields NULL when no rows match, and the outer SUM skips NULLs; when all three
        // parts are NULL, the result is NULL too.
        String sql1  = "select sum(amount) as amount from ( select sum(amount) * -1 as amount from payment where code = ?  and category = 'RP' and drcr = 'C' union all select sum(amount) as amount from payment where code = ?  and category = 'RP' and drcr = 'D' union all select sum(amount) as amount from itemsale where code = ? and category = 'RP' )  as a ";
        Cursor rs1 = db.rawQuery("" + sql1, new String[]{_txtmmcode.getText().toString(), _txtmmcode.getText().toString(), _txtmmcode.getText().toString()});
        if (rs1 != null) {
            if (rs1.getCount() > 0) {
                rs1.moveToNext();
                // The cursor is closed only on this branch.
                mbalance = rs1.getString(0);
                rs1.close();

            }else
                mbalance="0";
        }
    }

    /**
     * Looks up the party's mobile number among RP parties only, so MM parties never get an SMS
     * from this screen. The number is left empty when the code is blank, unknown, or has no mobile
     * stored.
     */
    private  void getmobileno(String getmmcode)
    {
        _txtmmcode.getText().toString();

        db = openHelper.getWritableDatabase();
        // Reset before the lookup so a number from an earlier save is not reused.
        MMobile = "";
        if (!getmmcode.toString().trim().isEmpty()) {
            Cursor rs = db.rawQuery("SELECT mobile FROM milkman WHERE MMCode=? and category='RP'", new String[]{getmmcode});
            if (rs != null) {
                if (rs.getCount() > 0) {
                    rs.moveToNext();
                    if (rs.getString(0) == null) {
                        MMobile = "";
                    } else
                        MMobile = rs.getString(0);
                } else
                    MMobile = "";

            }
        }
    }

    /**
     * Sends one text message, with broadcasts reported back when it is sent and when it is
     * delivered.
     */
    private void sendSMS(String number,String msg)
    {
        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";

        // Request code 0 with the same action returns the same PendingIntent on every call, which
        // is why one pair of receivers is enough.
        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
                new Intent(DELIVERED), 0);

//---when the SMS has been sent---
        if (smsSentReceiver == null) registerReceiver(smsSentReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Each result code only breaks, so the user is not told whether sending or
                // delivery succeeded or failed.
                switch (getResultCode())
                {
                    case Activity.RESULT_OK:
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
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
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                }
            }
        }, new IntentFilter(DELIVERED));

        // sendTextMessage sends a single message without splitting it into parts.
        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(number, null, msg, sentPI, deliveredPI);

    }



    /**
     * Posts one entry as a URL-encoded form to DataParseUrl, tagged with the global keyemail, from
     * an AsyncTask so the network call stays off the UI thread.
     */
    public void SendDataToServer(final String getkeymail, final String getdoc_dt, final String getmmcode, final  String getmmname, final String getitemname, final String getrate, final String getunit, final String getwt, final String getamount, final String getremark, final String getcategory)
    {
        System.out.println("Mycheck" + getdoc_dt);
        // The task reads the captured final parameters, not the params array given to execute.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {


                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("doc_dt", getdoc_dt));
                nameValuePairs.add(new BasicNameValuePair("code", getmmcode));
                nameValuePairs.add(new BasicNameValuePair("name", getmmname));
                nameValuePairs.add(new BasicNameValuePair("itemname", getitemname));
                nameValuePairs.add(new BasicNameValuePair("rate", getrate));
                nameValuePairs.add(new BasicNameValuePair("unit", getunit));
                nameValuePairs.add(new BasicNameValuePair("wt", getwt));
                // Commas are removed from the amount, the same as for the local insert, so both
                // copies store the same text.
                nameValuePairs.add(new BasicNameValuePair("amount", getamount.replace(",","")));
                nameValuePairs.add(new BasicNameValuePair("remark", getremark));
                nameValuePairs.add(new BasicNameValuePair("category", getcategory));

                System.out.println("Mycheckcheck2");

                try {
// Create HTTP client
                    HttpClient httpClient = new DefaultHttpClient();


// Create post call with the data parse URL as parameter
                    HttpPost httpPost = new HttpPost(DataParseUrl);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                    System.out.println("Mycheckcheck2a");

// Make the HTTP call
                    HttpResponse GoogleResponse = httpClient.execute(httpPost);

                    System.out.println("Mycheckcheck2b");

                    // The response body is neither read nor checked, and the task returns null
                    // either way.
                    GoogleResponse.getEntity();

                    System.out.println("Mycheckcheck3");

                } catch (ClientProtocolException MycheckCe) {
                    // Failures are only printed to standard output; there is no retry and no
                    // notice to the user.
                    System.out.println("zMydata" + MycheckCe.getMessage());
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
        sendPostReqAsyncTask.execute(getkeymail, getdoc_dt, getmmcode, getmmname, getitemname, getrate, getunit, getwt, getamount, getremark, getcategory);

    }



    /**
     * Checks every required field, not stopping at the first failure, so each empty field shows
     * its own error at once; the remark is optional.
     */
    public boolean validate()
    {
        boolean valid = true;

        if (_txtdoc_dt.getText().toString().isEmpty()) {
            _txtdoc_dt.setError("Please enter date.");
            valid = false;
        }

        if (_txtmmcode.getText().toString().isEmpty()) {
            _txtmmcode.setError("Please enter code.");
            valid = false;
        }
        if (actv.getText().toString().isEmpty()) {
            actv.setError("Please enter name");
            valid = false;
        }

        // Rejects both a spinner with no selection and the placeholder added when the item table
        // is empty.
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
     * Writes one itemsale row through the db field, so the caller must have opened a writable
     * database first; validatesucess does this just before calling it.
     */
    public void insertdata(String getdoc_dt,String getmmcode,String getmmname,String getitemname,String getrate, String getunit, String getwt, String getamount, String getremark,String getcategory)
    {
        ContentValues values = new ContentValues();
        values.put("doc_dt", getdoc_dt);
        values.put("Code", getmmcode);
        values.put("Name", getmmname);
        values.put("itemname", getitemname);
        values.put("rate", getrate);
        values.put("unit", getunit);
        values.put("wt", getwt);
        values.put("amount", getamount.replace(",",""));
        values.put("remark", getremark);
        values.put("category", getcategory);
        // insert returns -1 on failure and does not throw; that result is not checked here.
        db.insert("itemsale", null, values);

    }




    /**
     * Deletes the loaded row by id and clears every field, including the date.
     */
    public   void  deleterec(String getrecno)
    {
        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();
        db.delete("itemsale", "id=? ", new String[]{getrecno});
        _txtdoc_dt.setText("");
        _txtmmcode.setText("");
        actv.setText("");
        _txtrate.setText("");
        _txtunit.setText("");
        _txtwt.setText("");
        _txtamount.setText("");
        _txtremark.setText("");
        recno = "";


    }

    /**
     * Deletes the row about to be replaced during a save, leaving the form untouched so insertdata
     * can reuse its values.
     */
    public   void  deletereconsave(String getrecno)
    {
        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();
        db.delete("itemsale", "id=? ", new String[]{getrecno});

    }


    @Override
    public void onBackPressed()
    {
        // Back exits normally only if back_pressed is within 2000 ms of now; otherwise the menu
        // screen opens and this activity finishes.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(itemsale.this, MnuActivity.class);
            startActivity(intent);
            finish();

        }
    }

    /**
     * Receivers are registered lazily in sendSMS, so each is unregistered only when it was
     * actually created.
     */
    @Override
    protected void onDestroy() {
        if (smsSentReceiver != null) unregisterReceiver(smsSentReceiver);
        if (smsDeliveredReceiver != null) unregisterReceiver(smsDeliveredReceiver);
        super.onDestroy();
    }
}
