/*
 * Runs a milk collection entry screen: the operator picks a date (today by default) and a shift,
 * then enters a member code, weight, fat, CLR and rate, and leaving the rate box fills in SNF, fat
 * and SNF kilograms, per-kilo factors and the amount. A save, from the Save button or from leaving
 * the remark box, goes register, inatialize, validate, mmduplicate and then validatesucess.
 * validatesucess writes the row to milkcol and milkcol_safe, posts it over HTTP on an AsyncTask,
 * may send an SMS, and prints a slip over a Bluetooth RFCOMM socket before clearing the form.
 * Shared fields carry state between these steps: recno holds the id of the row on screen for prev,
 * next, update and delete; mDuplicate marks a same-day, same-shift entry found when fat loses
 * focus; and the bonus and mobile values come from the member lookup. Settings such as the printer
 * name are read once in onCreate, and the printer connection opened there feeds printData and a
 * worker thread that reads lines back.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class MilkColDailyRate extends Activity implements View.OnClickListener {
    // One pair of receivers serves every message, as each message reuses the same PendingIntents.
    BroadcastReceiver smsSentReceiver, smsDeliveredReceiver;
    /**
     * Input side of the printer socket, set by openBluetoothPrinter, polled by the worker thread
     * from beginListenData and closed by disconnectBT.
     */
    InputStream inputStream;
    /**
     * SMS text built in validatesucess, cut to at most 155 characters before it is sent.
     */
    String message;
    Button _btnadd, _btnsave, _btndelete, _btnupdate, _btnprintpdf,_btncollist;
    EditText textBox;
    Button _btnnext, _btnprev,_btnview;
    TextView lblPrinterName;
    /**
     * Holds the bytes of the current printer line on the worker thread until a newline arrives;
     * readBufferPosition is the next free slot and goes back to 0 after each line.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Shared cursor reused by the duplicate checks, record navigation, update and the reload of a
     * tapped entry; each new query replaces the cursor held here.
     */
    Cursor cursorrec;
    /**
     * volatile so that the worker thread sees disconnectBT setting it without locking; the worker
     * also sets it itself when a read throws.
     */
    volatile boolean stopWorker;
    /**
     * Reassigned in many places to a readable or writable handle from openHelper, and the focus
     * listeners query through whichever handle was assigned last.
     */
    SQLiteDatabase db;
    BluetoothDevice bluetoothDevice;
    EditText _txtdoc_dt, _txtshift, _txtmmcode, _txtmmname, _txtwt, _txtfat, _txtsnf, _txtrate, _txtamount, _txtclr, _txtbonrate, _txtbonamt,_txtremark;
    EditText _txtghee, _txtpowder, _txtgheeamt, _txtpowderamt;
    TextView _TxtView1,_TxtView2;

    SQLiteOpenHelper openHelper;
    /**
     * One decimal place for the printed rate and amount, so 32.46 prints as 32.5.
     */
    DecimalFormat precision = new DecimalFormat("0.0");
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;

    /**
     * Sent to the server as the delflag field: "i" after an insert, "d" after a delete.
     */
    String delflag = "";
    String vlmmcode, vlmmname, vlwt, vlfat, vlsnf, vlrate, vlamount, vlclr;
    /**
     * Id of the milkcol row on screen, as text; an empty string means no row, which makes prevrec
     * and nextrec start from the newest row and makes updaterec skip its lookup.
     */
    public String vldoc_dt, vlshift, recno = "";
    /**
     * Filled by the member lookup, which gives bonus "0" and type "L" when the row holds none,
     * then stored and posted with the entry; mbonus starts null, and validatesucess turns that
     * into "0".
     */
    String mbonus, mbontype = "";
    /**
     * Starts null; validatesucess sets it to 0.0 while it is still null, so the toString calls
     * made on it there do not fail.
     */
    Double mbonusamt;

    /**
     * Category used in the member lookup: "MM" for Purch and "BU" for Sale or Rect; any other
     * radio label keeps the previous value.
     */
    String mm_category;

    String mCowStdSnf;
    String mBufStdSnf;
    String mBuffaloMinFat;
    String mDeduPer;

    /**
     * Set to "Y" once the fat check finds an entry with the same date, shift, code and category;
     * mmduplicate then asks before saving, and validatesucess sets it back to "N".
     */
    String mDuplicate = "N";
    String Mcursor, Mcursorchart;

    String msnfmanual, madd, mmulti, mf_fs_fc;

    /**
     * Name FindBluetoothDevice must match exactly against the paired devices; taken from the
     * settings row, with a fixed default when that column is empty.
     */
    String mBTPName;
    private RadioGroup radioGroup;
    private RadioButton radioButton;
    Thread thread;
    private BluetoothSocket mBluetoothSocket;

    BluetoothAdapter bluetoothAdapter;
    /**
     * Opened by openBluetoothPrinter; printData and printpdf write straight to outputStream, so
     * with no printer connected their writes throw and each method's own catch handles it.
     */
    BluetoothSocket bluetoothSocket;
    OutputStream outputStream;

    // sms
    String MMobile = "";
    String mDairyName;
    String msnfdecimal;
    String category;

    /**
     * Time in milliseconds that onBackPressed compares with the clock; static, so every instance
     * of this screen shares one value.
     */
    private static long back_pressed;
    Button mPrint;

    /**
     * Endpoint that SendDataToServer posts each inserted or deleted entry to as a form.
     */
    String DataParseUrl = "https://dairy.example/v2_milkcol.php";

    // MilkCol, MilkCol_OnlyFat and MilkCol_FatClr are this screen on their own layout, with the rate looked up
    int layoutId() {
        return R.layout.activity_milkcolbigfonttodayrate;
    }

    // the name MilkColView reopens a tapped entry in
    String colScreen() {
        return "TodayRate";
    }

    // the cattle stored and posted with an entry
    String cattle() {
        return "B";
    }

    // here the rate is typed; the MilkCol screens look it up before the entry is checked
    void rate() {
    }

    /**
     * Builds the screen in a fixed order: views, default date and shift, settings from
     * CowBufSnfStd, the printer connection and printpdf, the dairy name, then the listeners, and
     * last the reload of an entry tapped on another screen. printpdf has to come after
     * openBluetoothPrinter, because it writes to the output stream that the connection opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)  {


        super.onCreate(savedInstanceState);


        setContentView(layoutId());


        // The helper must exist before db is opened below; validatesucess and deleterec later
        // build helpers of their own.
        openHelper=new DatabaseHelper(this);

        _TxtView1 = (TextView) findViewById(R.id.TxtView1);

        _TxtView2 = (TextView) findViewById(R.id.TxtView2);
        _btnsave = (Button) findViewById(R.id.btnsave);
        _btnprev = (Button) findViewById(R.id.btnprev);
        _btnnext = (Button) findViewById(R.id.btnnext);
        _btnupdate = (Button) findViewById(R.id.btnupdate);
        _btndelete = (Button) findViewById(R.id.btndelete);
        _btnadd = (Button) findViewById(R.id.btnadd);
        _btnprintpdf=(Button) findViewById(R.id.btnprintpdf);
        _btncollist=(Button) findViewById(R.id.btncollist);
        _btnview  =(Button)findViewById(R.id.btnview);
        _txtdoc_dt = (EditText) findViewById(R.id.txtdoc_dt);
        _txtshift = (EditText) findViewById(R.id.txtshift);
        _txtmmcode = (EditText) findViewById(R.id.txtmmcode);
        _txtmmname = (EditText) findViewById(R.id.txtmmname);
        _txtwt = (EditText) findViewById(R.id.txtwt);
        _txtfat = (EditText) findViewById(R.id.txtfat);
        _txtsnf = (EditText) findViewById(R.id.txtsnf);
        _txtrate = (EditText) findViewById(R.id.txtrate);
        _txtamount = (EditText) findViewById(R.id.txtamount);
        _txtclr = (EditText) findViewById(R.id.txtclr);
        _txtbonrate = (EditText) findViewById(R.id.txtbonrate);
        _txtbonamt = (EditText) findViewById(R.id.txtbonamt);
        _txtremark=(EditText) findViewById(R.id.txtremark);
        _txtghee = (EditText) findViewById(R.id.txtghee);
        _txtpowder = (EditText) findViewById(R.id.txtpowder);
        _txtgheeamt = (EditText) findViewById(R.id.txtgheeamt);
        _txtpowderamt = (EditText) findViewById(R.id.txtpowderamt);



        // Forces typed shift letters to upper case, so the "A" and "P" comparisons in printData
        // and validatesucess also match a lower-case entry.
        _txtshift.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        MyFocusChangeListener myFocusChangeListener = new MyFocusChangeListener();
        _txtsnf.setOnFocusChangeListener(myFocusChangeListener);
        Button btnConnect = (Button) findViewById(R.id.btnConnect);
        Button btnDisconnect = (Button) findViewById(R.id.btnDisconnect);
        Button btnPrint = (Button) findViewById(R.id.btnPrint);
        textBox = (EditText) findViewById(R.id.txtText);
        lblPrinterName = (TextView) findViewById(R.id.lblPrinterName);

        // The date box and the default shift both come from this one moment, so the two agree.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat fdate = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String formattedDate = fdate.format(c);


        _txtdoc_dt.setText(formattedDate);



        int hourOfDay;

        SimpleDateFormat fhour = new SimpleDateFormat("HH",Locale.US);
        String formattedHour = fhour.format(c);

        // The HH pattern gives an hour from 00 to 23, and 18 or later picks the P shift, so 17:59
        // shows A and 18:00 shows P.
        hourOfDay=Integer.parseInt(formattedHour);

// Get Current Time

        if (hourOfDay>=18){

            _txtshift.setText("P");

        }else{

            _txtshift.setText("A");
        }




        dateFormatter = new SimpleDateFormat("dd-MM-yyyy",Locale.US);


        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        findViewsById();
        setDateTimeField();



        // Only the first row of CowBufSnfStd is read, and columns 6 and 11 to 13 are skipped. Each
        // column holding an empty string takes the literal default beside it. When the table has
        // no rows, only the four SNF, fat and deduction values get defaults, and the printer name
        // and the rest stay null.
        db = openHelper.getReadableDatabase();
        Cursor cur = db.rawQuery("select * from CowBufSnfStd  ", null);
        if (cur != null) {
            if (cur.getCount() > 0) {
                cur.moveToNext();

                if (!cur.getString(1).toString().isEmpty()) {
                    mCowStdSnf = cur.getString(1);
                } else {
                    mCowStdSnf = "0";
                }

                if (!cur.getString(2).toString().isEmpty()) {
                    mBufStdSnf = cur.getString(2);
                } else {
                    mBufStdSnf = "0";
                }

                if (!cur.getString(3).toString().isEmpty()) {
                    mDeduPer = cur.getString(3);
                } else {
                    mDeduPer = "0";
                }

                if (!cur.getString(4).toString().isEmpty()) {
                    mBuffaloMinFat = cur.getString(4);
                } else {
                    mBuffaloMinFat = "0";
                }

                if (!cur.getString(5).toString().isEmpty()) {
                    mBTPName = cur.getString(5);
                } else {
                    mBTPName = "MHT-P5801";
                }

                if (!cur.getString(7).toString().isEmpty()) {
                    msnfmanual = cur.getString(7);
                } else {
                    msnfmanual = "1";
                }


                if (!cur.getString(8).toString().isEmpty()) {
                    madd = cur.getString(8);
                } else {
                    madd = ".25";
                }

                if (!cur.getString(9).toString().isEmpty()) {
                    mmulti = cur.getString(9);
                } else {
                    mmulti = ".2";
                }


                if (!cur.getString(10).toString().isEmpty()) {
                    mf_fs_fc = cur.getString(10);
                } else {
                    mf_fs_fc = "1";
                }

                // These two settings go into glovalcass static fields rather than into this
                // activity, and they become "0" and "4" when the columns are empty.
                if (!cur.getString(14).toString().isEmpty()) {
                    glovalcass.gSnfUL = cur.getString(14);
                } else {
                    glovalcass.gSnfUL = "0";
                }

                if (!cur.getString(15).toString().isEmpty()) {
                    glovalcass.gSnfDecimal = cur.getString(15);
                } else {
                    glovalcass.gSnfDecimal = "4";
                }

                if (mf_fs_fc.equals("0")) {
                }

                cur.close();
            } else {
                mCowStdSnf = "0";
                mBufStdSnf = "0";
                mDeduPer = "0";
                mBuffaloMinFat = "0";

                cur.close();
            }


        }

        // A failed search or connect is swallowed here, which leaves outputStream unset and the
        // screen usable without a printer; btnConnect reruns the same two calls.
        try{
            FindBluetoothDevice();
            openBluetoothPrinter();


        }catch (Exception ex){

            ex.printStackTrace();
        }

        // printpdf catches every exception itself, so nothing it throws reaches this IOException
        // handler.
        try {

            Log.d("printpdfzzz","");
            printpdf();


        } catch (IOException ex) {
            Log.d("printpdfzz",ex.toString());
            ex.printStackTrace();
        }

        // Reads the first row's dairyname for the SMS and slip headers; when the table is empty
        // the name is an empty string.
        db = openHelper.getReadableDatabase();
        Cursor cursor1 = db.rawQuery("select dairyname from Dairymaster  ", null);
        Log.d("myTag","select dairyname from Dairymaster  ");
        Log.d("myTag6","abcd");
        if (cursor1 != null) {
            if (cursor1.getCount() > 0) {
                cursor1.moveToNext();

                if (!cursor1.getString(0).toString().isEmpty()) {
                    mDairyName = cursor1.getString(0);
                } else {
                    mDairyName = "";
                }


                cursor1.close();
            } else {
                mDairyName = "";


            }

        }

        // Add empties the entry fields but leaves recno alone, so Prev and Next still move from
        // the last row shown.
        _btnadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            Clear();

            }

        });

        _btncollist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Passes the date, shift and source screen to the daily list through glovalcass;
                // from and to are both the entry date, so the list covers a single day.
                glovalcass.gfromdate = _txtdoc_dt.getText().toString();
                glovalcass.gtodate =_txtdoc_dt.getText().toString();
                glovalcass.gshift=_txtshift.getText().toString();
                glovalcass.gfromcol="milkcol";
                Intent activity = new Intent(MilkColDailyRate.this, dailycollection.class);
                startActivity(activity);


            }
        });

        // Reruns the search and connect done in onCreate, so a printer that is paired or switched
        // on later can still be used.
        btnConnect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    FindBluetoothDevice();
                    openBluetoothPrinter();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        btnDisconnect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    disconnectBT();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        _btnview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The view screen reads the screen name, category, date and shift from glovalcass,
                // so each one is set before startActivity.
                glovalcass.gCurrentColScreen=colScreen();

                // getCheckedRadioButtonId returns -1 when no radio is checked, and findViewById
                // then gives null, so this handler needs a category radio to be checked.
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // find which radio button is selected
                radioButton = (RadioButton) findViewById(selectedId);
                category = radioButton.getText().toString();
                glovalcass.milkman_category=category;

                //Getting all today entry of current selection record.

                glovalcass.gfromdate = _txtdoc_dt.getText().toString().trim();
                glovalcass.gshift=_txtshift.getText().toString().trim();


                Intent newActivity = new Intent(MilkColDailyRate.this, MilkColView.class);
                startActivity(newActivity);

            }

        });

        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    printData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Runs when the rate box loses focus, and only when rate, fat, CLR and weight all hold
        // text; if any of the four is blank the whole calculation is skipped and the other boxes
        // keep their contents.
        _txtrate.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus == true) {


                    if (!_txtrate.getText().toString().equals("")&&!_txtfat.getText().toString().equals("")&&!_txtclr.getText().toString().equals("")&& !_txtwt.getText().toString().equals("")) {




                        // Fixed one-decimal US format with grouping on, so values of 1000 or more
                        // carry a comma, as in 1,234.5; that is why the amount has its commas
                        // removed before it is parsed, stored or posted.
                        final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
                        numberFormat.setMinimumFractionDigits(1);
                        numberFormat.setMaximumFractionDigits(1);


                        Double eRate;
                        Double eFat;



                        eRate=Double.valueOf(_txtrate.getText().toString()).doubleValue();

                        eFat = Double.valueOf(_txtfat.getText().toString()).doubleValue();


                        Double eWt;


                        eWt = Double.valueOf(_txtwt.getText().toString()).doubleValue();

                        // SNF = CLR / 4 + 0.14 + fat * 0.2
                        Double eSnf = ((Double.valueOf(_txtclr.getText().toString()).doubleValue()) / (4))+0.14+ ((eFat  * 2) / 10);

                        // Worked example: CLR 28 and fat 6.0 give 28/4 + 0.14 + 1.2 = 8.34, shown
                        // as 8.3; the kilogram step below uses the unrounded 8.34.
                        String fSnf=numberFormat.format(eSnf);

                        _txtsnf.setText(String.valueOf(fSnf));

                        // Fat kilograms are fat percent times weight over 100, so fat 6.0 and
                        // weight 10 give 0.6, which is shown in the ghee box.
                        Double eFat_Kg =  ((eFat*eWt)/100);
                        String fFat_Kg=numberFormat.format(eFat_Kg);


                        _txtghee.setText(String.valueOf(fFat_Kg));


                        // SNF kilograms are worked out the same way: 8.34 × 10 / 100 = 0.834,
                        // shown as 0.8 in the powder box.
                        Double eSnf_Kg =  ((eSnf*eWt)/100);
                        String fSnf_Kg=numberFormat.format(eSnf_Kg);


                        _txtpowder.setText(String.valueOf(fSnf_Kg));


                        // With rate 30 this is 30 × 60 / 6.5 / 100 ≈ 2.769, shown as 2.8 in the
                        // powder rate box; 6.5 is the same value that is saved and posted as
                        // stdfat.
                        Double  eSnf_Kg_Factor =  ((eRate*60)/6.5)/100;
                        String fSnf_Kg_Factor=numberFormat.format(eSnf_Kg_Factor);


                        _txtpowderamt.setText(String.valueOf(fSnf_Kg_Factor));

                        // With rate 30 this is 30 × 40 / 8.5 / 100 ≈ 1.412, shown as 1.4 in the
                        // ghee rate box; 8.5 is the same value saved as stdsnf.
                        Double  eFat_Kg_Factor =  ((eRate*40)/8.5)/100;
                        String fFat_Kg_Factor=numberFormat.format(eFat_Kg_Factor);

                        _txtgheeamt.setText(String.valueOf(fFat_Kg_Factor));

                        // Each kilogram figure is multiplied by the factor held in the other box:
                        // 0.834 × 1.412 ≈ 1.177, plus 0.6 × 2.769 ≈ 1.662, gives about 2.839,
                        // shown as 2.8. Unrounded values are used throughout, so the amount can
                        // differ from one worked out from the rounded boxes.
                        Double  ePowderAmt =  eSnf_Kg*eFat_Kg_Factor;
                        Double  eGheeAmount =  eFat_Kg*eSnf_Kg_Factor;
                        Double  eCowMilkAmount =  ePowderAmt+eGheeAmount;



                        String fMilkAmount=numberFormat.format(eCowMilkAmount);

                        _txtamount.setText(fMilkAmount);




                    }
                }
            }

        });


        // Leaving the remark box saves the entry through register, just as the Save button does,
        // and each time focus leaves the box another save runs.
        _txtremark.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {


                if (!hasFocus == true) {


                    int selectedId = radioGroup.getCheckedRadioButtonId();

                    radioButton = (RadioButton) findViewById(selectedId);
                    category = radioButton.getText().toString();
                    register();
                }
            }
        });


        // When fat loses focus, looks for a stored entry with the same shift, member code, date
        // and radio category, and marks the next save as a duplicate if one is found.
        _txtfat.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus == true) {

                    _TxtView2.setText("");
                    _TxtView1.setText("");

                    int selectedId = radioGroup.getCheckedRadioButtonId();
                    // find which radio button is selected
                    radioButton = (RadioButton) findViewById(selectedId);
                    category = radioButton.getText().toString();

                    String docDt = _txtdoc_dt.getText().toString().trim();
                    // Dates are stored as dd-MM-yyyy text, so both sides are rebuilt as yyyy-MM-dd
                    // with substr (year from position 7, month from 4, day from 1) so that
                    // datetime compares them as dates; the entry date is bound three times, once
                    // for each substr.
                    cursorrec = db.rawQuery("select fat,snf,rate,amount,clr,BonusAmt,Bonus,id from milkcol where shift = ?  and  mmcode = ? and datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) =  datetime(substr(?, 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2))  and category = ? ", new String[]{_txtshift.getText().toString().trim(), _txtmmcode.getText().toString().trim(), docDt, docDt, docDt, category});
                    if (cursorrec != null) {
                        if (cursorrec.getCount() > 0) {
                            cursorrec.moveToNext();

                            // A match whose stored fat is "0" does not count as a duplicate;
                            // otherwise recno points at the match, so a Delete or Update done
                            // after this acts on that stored row.
                            if (cursorrec.getString(0).equals("0")) {
                            } else {
                                recno = cursorrec.getString(7);

                                mDuplicate = "Y";

                                Toast.makeText(getApplicationContext(), "Duplicate Entry.", Toast.LENGTH_SHORT).show();


                            }
                        }
                    }
                }
            }
        });


        // A blank SNF box becomes "0" when focus leaves it, so validate finds it filled.
        _txtsnf.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus == true) {


                    if (_txtsnf.getText().toString().isEmpty()) {

                        _txtsnf.setText("0");
                    }

                }
            }

        });


        // This listener has no hasFocus test, unlike the others, so the radio read, the member
        // lookup and the duplicate check run both when the code box gains focus and when it loses
        // it.
        _txtmmcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {



                int selectedId = radioGroup.getCheckedRadioButtonId();
                // find which radio button is selected
                radioButton = (RadioButton) findViewById(selectedId);
                category = radioButton.getText().toString();

                if (category.equals("Purch")) {
                    mm_category = "MM";

                }
                if (category.equals("Sale")||category.equals("Rect")) {
                    mm_category = "BU";

                }






                    String mmcode = _txtmmcode.getText().toString();
                    // Replaces the shared db with a writable handle, which later listeners and
                    // methods then reuse.
                    db = openHelper.getWritableDatabase();

                    // An empty code skips both the member lookup and the duplicate check.
                    if (!mmcode.toString().trim().isEmpty()) {

                        Cursor cur = db.rawQuery("SELECT mmname,mobile,bonus,bontype FROM milkman WHERE MMCode=? and category=?", new String[]{mmcode,mm_category});
                        if (cur != null) {
                            if (cur.getCount() > 0) {
                                cur.moveToNext();


                                _txtmmname.setText(cur.getString(0));


                                // Null columns become defaults here, and the second pair of checks
                                // below also turns empty strings into the same defaults, so bonus
                                // ends as "0" and type as "L" for either null or empty.
                                if (cur.getString(1) == null) {
                                    MMobile = "";
                                } else {
                                    MMobile = cur.getString(1);
                                }

                                if (cur.getString(2) == null) {
                                    mbonus = "0";
                                } else {
                                    mbonus = cur.getString(2);
                                }

                                if (cur.getString(3) == null) {
                                    mbontype = "L";
                                } else {
                                    mbontype = cur.getString(3);
                                }


                                if (cur.getString(2) == null || cur.getString(2).isEmpty()) {
                                    mbonus = "0";
                                } else {
                                    mbonus = cur.getString(2);
                                }

                                if (cur.getString(3) == null || cur.getString(3).isEmpty()) {
                                    mbontype = "L";
                                } else {
                                    mbontype = cur.getString(3);
                                }





                            } else {


                                // An unknown code clears both the code and the name and resets the
                                // member values; here mbontype becomes an empty string, not "L".
                                _txtmmname.setText("");
                                _txtmmcode.setText("");
                                mbonus = "0";
                                MMobile = "";
                                mbontype = "";

                                Toast.makeText(getApplicationContext(), "Member not found. "+mmcode, Toast.LENGTH_SHORT).show();


                            }


                        }

                        String docDt = _txtdoc_dt.getText().toString().trim();
                        // Uses the same date-normalised match as the fat check and also reads wt;
                        // it sets recno and shows the toast but leaves mDuplicate alone, so only
                        // the fat check makes a save ask first.
                        cursorrec = db.rawQuery("select fat,snf,rate,amount,clr,BonusAmt,Bonus,id,wt from milkcol where shift = ?  and  mmcode = ? and datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) =  datetime(substr(?, 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2))  and category = ? ", new String[]{_txtshift.getText().toString().trim(), _txtmmcode.getText().toString().trim(), docDt, docDt, docDt, category});
                        if (cursorrec != null) {
                            if (cursorrec.getCount() > 0) {
                                cursorrec.moveToNext();

                                if (cursorrec.getString(0).equals("0")) {
                                } else {
                                    recno = cursorrec.getString(7);


                                    Toast.makeText(getApplicationContext(), "Duplicate Entry.", Toast.LENGTH_SHORT).show();


                                }
                            }
                        }
                    }
                }





            }

        );


        // Reads the checked radio label into category before register, because validatesucess
        // stores and posts that value.
        _btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                int selectedId = radioGroup.getCheckedRadioButtonId();
                // find which radio button is selected
                radioButton = (RadioButton) findViewById(selectedId);
                category = radioButton.getText().toString();


                register();

            }

        });

        _btnprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                prevrec();

            }


        });

        _btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                nextrec();

            }


        });


        // Delete asks for confirmation first; pressing the dialog's Delete button removes the row
        // whose id is in recno.
        _btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AskOption().show();

            }


        });


        _btnupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                updaterec();

            }


        });

        // Set when an entry is tapped on another screen: the matching category radio is checked
        // and that milkcol row, found by id, fills the form, including the kilogram and rate
        // boxes.
        if (!(glovalcass.milkman_clickeditem.isEmpty())) {

            RadioButton rbPurch = (RadioButton) findViewById(R.id.rbpurch);
            RadioButton rbSale = (RadioButton) findViewById(R.id.rbsale);
            RadioButton rbRect = (RadioButton) findViewById(R.id.rbrect);


            if (glovalcass.milkman_category.equals("Purch")){


                rbPurch.setChecked(true);

            }

            if (glovalcass.milkman_category.equals("Sale")){


                rbSale.setChecked(true);

            }

            if (glovalcass.milkman_category.equals("Rect")){


                rbRect.setChecked(true);

            }

            // A stored fat of "0" leaves the form untouched, the same rule the duplicate checks
            // follow.
            cursorrec = db.rawQuery("select fat,snf,rate,amount,clr,BonusAmt,Bonus,id,wt,doc_dt,shift,mmcode,mmname,fatkg,snfkg,gheerate,powderrate from milkcol where id = '" + glovalcass.milkman_clickeditem + "'  ", null);
            if (cursorrec != null) {
                if (cursorrec.getCount() > 0) {
                    cursorrec.moveToNext();

                    if (cursorrec.getString(0).equals("0")) {
                    } else {
                        _txtsnf.setText(cursorrec.getString(1).toString().trim());
                        _txtclr.setText(cursorrec.getString(4).toString().trim());
                        _txtrate.setText(cursorrec.getString(2).toString().trim());
                        _txtamount.setText(cursorrec.getString(3).toString().trim());
                        _txtfat.setText(cursorrec.getString(0).toString().trim());
                        _txtbonrate.setText(cursorrec.getString(6));
                        _txtbonamt.setText(cursorrec.getString(5));
                        _txtwt.setText(cursorrec.getString(8));
                        recno = cursorrec.getString(7);
                        _txtdoc_dt.setText(cursorrec.getString(9));
                        _txtshift.setText(cursorrec.getString(10));
                        _txtmmcode.setText(cursorrec.getString(11));
                        _txtmmname.setText(cursorrec.getString(12));

                        _txtghee.setText(cursorrec.getString(13));
                        _txtpowder.setText(cursorrec.getString(14));
                        _txtgheeamt.setText(cursorrec.getString(15));
                        _txtpowderamt.setText(cursorrec.getString(16));


                    }
                }
            }

        }

        // Cleared after use so that a later launch of this screen starts empty instead of
        // reloading the same entry.
        glovalcass.milkman_clickeditem = "";

    }

    /**
     * Builds the delete confirmation; recno is read when Delete is pressed, not when the dialog is
     * built, so the row removed is whichever one is current at that moment.
     */
    private AlertDialog AskOption() {
        return new AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Do you want to Delete?")
                .setIcon(R.drawable.delete)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        deleterec(recno);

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
     * Picks the paired device whose name equals mBTPName and reports the result in lblPrinterName.
     * Each device that does not match writes "Printer Not Found.", and a match overwrites that
     * text and ends the loop. The enable request is asynchronous, so the bonded list is read
     * before the user has answered it.
     */
    void FindBluetoothDevice() {
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                lblPrinterName.setText("No Bluetooth Printer found.");
            }
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBluetooth = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBluetooth, 0);
            }

            Set<BluetoothDevice> pairedDevices = bluetoothAdapter
                    .getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice pairedDevice : pairedDevices) {

                    // the printer name comes from the settings table
                    if (pairedDevice.getName().equals(mBTPName)) {
                        bluetoothDevice = pairedDevice;
                        lblPrinterName.setText("Bluetooth Printer Attached: "
                                + pairedDevice.getName());
                        break;
                    }else{
                        lblPrinterName.setText("Printer Not Found.");
                    }



                }
            }else {
                lblPrinterName.setText("Paired Printer Not Found.");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Opens an RFCOMM socket to the device FindBluetoothDevice chose and starts the reader thread
     * only after connect succeeds. Any failure, including when no device was chosen, closes the
     * socket and returns without an exception reaching the caller.
     */
    void openBluetoothPrinter() throws IOException {
        try {

            // Standard SerialPortService ID
            UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
            bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(uuid);
            bluetoothSocket.connect();
            outputStream = bluetoothSocket.getOutputStream();
            inputStream = bluetoothSocket.getInputStream();

            beginListenData();

        } catch (Exception ex) {
            if (bluetoothSocket != null) {
                try {
                    bluetoothSocket.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Starts a worker thread that polls the printer's input stream, cuts the bytes into lines at
     * each newline and posts each line to lblPrinterName through a Handler. The Handler is tied to
     * the calling thread, which has to be the UI thread because its posts touch a view. A line
     * longer than the 1024-byte buffer throws inside the loop, and the catch then stops the
     * worker.
     */
    void beginListenData() {
        try {
            final Handler handler = new Handler();

            // this is the ASCII code for a newline character
            final byte delimiter = 10;

            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];

            thread = new Thread(new Runnable() {
                public void run() {
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {

                        try {

                            // available() lets the loop read only the bytes already waiting,
                            // instead of blocking in read, and the loop keeps polling while
                            // nothing arrives.
                            int bytesAvailable = inputStream.available();
                            if (bytesAvailable > 0) {

                                byte[] packetBytes = new byte[bytesAvailable];
                                inputStream.read(packetBytes);

                                for (int i = 0; i < bytesAvailable; i++) {

                                    byte b = packetBytes[i];
                                    if (b == delimiter) {

                                        // The bytes before the newline become the line; the
                                        // newline itself is not kept, and readBufferPosition goes
                                        // back to 0 for the next line.
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0,
                                                encodedBytes, 0,
                                                encodedBytes.length);
                                        final String data = new String(
                                                encodedBytes, "US-ASCII");
                                        readBufferPosition = 0;

                                        // data is a final local made for each line, so each posted
                                        // Runnable shows its own line even when more lines arrive
                                        // before it runs.
                                        handler.post(new Runnable() {
                                            public void run() {
                                                lblPrinterName.setText(data);
                                            }
                                        });

                                    } else {
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }

                        } catch (Exception ex) {
                            stopWorker = true;
                        }

                    }
                }
            });

            thread.start();
        } catch (Exception ex){

            ex.printStackTrace();

        }
    }

    /**
     * Reads the whole of a_milkbill.pdf from this app's private files into memory, then writes the
     * print-mode reset and those bytes to the printer. A missing file or a missing connection ends
     * in the catch, so nothing is printed and no error reaches the caller.
     */
    void printpdf() throws IOException{
        try {

            InputStream instream = openFileInput("a_milkbill.pdf");


            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte [] buf = new byte[1024];

            // Copies in 1024-byte chunks until read returns -1; readNum can be below 1024, so each
            // pass writes only that many bytes.
            for (int readNum; (readNum = instream.read(buf)) != -1;) {
                bos.write(buf, 0, readNum);
            }
            byte[] bytes = bos.toByteArray();


            byte[] arrayOfByte = new byte[3];

            Log.d("printpdfz","printpdf");
            // ESC ! 0: reset print mode
            arrayOfByte[0] = 27;
            arrayOfByte[1] = 33;
            arrayOfByte[2] = 0;
            outputStream.write(arrayOfByte);

            outputStream.write(bytes);
            Log.d("printpdfz1","printpdf");


        } catch (Exception ex){

            ex.printStackTrace();

        }
    }
    /**
     * Builds a text slip from the form in the layout chosen by glovalcass.gSlipformatno, "0" or
     * "1", with any other value printing nothing. It writes the slip to the printer, then empties
     * the entry fields and moves focus to the member code. The fields are emptied both on the
     * normal path and in the catch, so the form clears even when printing fails, for example with
     * no connection or a rate box that does not parse.
     */
    void printData() throws IOException {

        System.out.println("clearz"+glovalcass.gSlipformatno);


        try {
            Log.d("clearz11","clear");
            String msg = "";

            if (glovalcass.gSlipformatno.equals("0")){

                Log.d("clearz12","clear");
                String mmcode,mmname,mmwt,mmfat,mmsnf,mmclr;
                String  mmrate,mmamount,mmbonrate,mmbonamt;

                mmcode=_txtmmcode.getText().toString().trim();
                mmname=_txtmmname.getText().toString().trim();
                mmwt=_txtwt.getText().toString().trim();
                mmfat=_txtfat.getText().toString().trim();
                mmsnf=_txtsnf.getText().toString().trim();
                mmclr=_txtclr.getText().toString().trim();
                mmrate=_txtrate.getText().toString().trim();
                mmamount=_txtamount.getText().toString().trim();
                mmbonrate=_txtbonrate.getText().toString().trim();
                mmbonamt=_txtbonamt.getText().toString().trim();



                msg+="          "+mDairyName + " \n";
                msg+=_txtdoc_dt.getText().toString().trim() +" " + _txtshift.getText().toString().trim() + " \n";
                msg+="Member:" +  mmcode + " " + mmname+ " \n";
                msg+="Wt/LTR:" + mmwt + " Fat:" + mmfat + " SNF:" + mmsnf +" CLR:" + mmclr + "\n";
                msg+=" BonRate:" + mmbonrate + " BonAmt:" + mmbonamt + "\n";
                // Rate and amount are parsed and printed to one decimal, with the grouping commas
                // removed from the amount first, so 1,234.56 prints as 1234.6.
                msg+="Rate:" + precision.format(Double.parseDouble(mmrate)) + " Amt:" + precision.format(Double.parseDouble(mmamount.replace(",", ""))) + "\n";
                msg+="--------------------------------\n";
                msg+="mDairyMan MobileApp 09000000001";
                msg+="\n\n ";
                msg+="\n\n ";



                Log.d("clearz14","clear");

                // getBytes uses the platform default charset for the whole slip.
                outputStream.write(msg.getBytes());

                Log.d("clearz13","clear");








            } else if (glovalcass.gSlipformatno.equals("1")) {

                Log.d("dairyname0",mDairyName);
                // The time is taken in a fixed GMT+5:30 zone whatever the device zone is; KK gives
                // an hour from 00 to 11 with no AM/PM mark, so 14:05 prints as 02:05.
                Date myDate2 = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30")).getTime();
                DateFormat sdf = new SimpleDateFormat("KK:mm");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));

                String mShift = "";

                // A gives Morning and P gives Evening; any other shift text leaves the label
                // blank.
                if (_txtshift.getText().toString().trim().equals("A")) {
                    mShift = "Morning";
                } else {
                    mShift = "";
                }
                if (_txtshift.getText().toString().trim().equals("P")) {
                    mShift = "Evening";
                }


                Log.d("dairyname",mDairyName);

                msg+="              SAMPLEDAIRY \n";
                msg+="     MILK COLLECTED IN Ltr. \n";
                msg+="  " + mDairyName + "  \n";
                msg+="DATE :" +_txtdoc_dt.getText().toString().trim() + "     TIME:" + sdf.format(myDate2) + "\n";
                msg+="MILK PURCHASE SLIP " + "\n";
                msg+=" \n";

                msg+="MEMBER N0: 000000000000 " +  _txtmmcode.getText().toString().trim()  +"  MP\n";

                msg+="NAME: " + _txtmmname.getText().toString().trim() + " \n";
                msg+="SHIFT      :" + mShift +" \n";
                msg+="FAT  %      :" + _txtfat.getText().toString().trim() +"\n";
                msg+="SNF  %     :" +_txtsnf.getText().toString().trim() +"\n";
                msg+="QTY         :" +_txtwt.getText().toString().trim() +"\n";
                msg+="\nRATE/Ltr-Rs.:" + precision.format(Double.parseDouble(_txtrate.getText().toString().trim())) +"\n";
                msg+="AMOUNT(Rs.) :" + precision.format(Double.parseDouble(_txtamount.getText().toString().trim().replace(",", "")));

                msg+="\n\n ";
                msg+="\n\n ";


                outputStream.write(msg.getBytes());

            }


            Log.d("clearez11111",mDairyName);
            _txtmmcode.setText("");
            _txtmmname.setText("");
            _txtwt.setText("");
            _txtfat.setText("");
            _txtsnf.setText("");
            _txtrate.setText("");
            _txtamount.setText("");
            _txtclr.setText("");
            _txtbonrate.setText("");
            _txtbonamt.setText("");
            _txtghee.setText("");
            _txtpowder.setText("");
            _txtgheeamt.setText("");
            _txtpowderamt.setText("");

            _txtmmcode.requestFocus();

        } catch (Exception ex){
            _txtmmcode.setText("");
            _txtmmname.setText("");
            _txtwt.setText("");
            _txtfat.setText("");
            _txtsnf.setText("");
            _txtrate.setText("");
            _txtamount.setText("");
            _txtclr.setText("");
            _txtbonrate.setText("");
            _txtbonamt.setText("");

            _txtghee.setText("");
            _txtpowder.setText("");
            _txtgheeamt.setText("");
            _txtpowderamt.setText("");

            _txtmmcode.requestFocus();

            Log.d("mmcodech","mmcodech");
            ex.printStackTrace();
        }
    }



    /**
     * Sets stopWorker first so the reader thread leaves its loop, then closes the output stream,
     * the input stream and the socket in that order; if one close throws, the later ones and the
     * label update are skipped.
     */
    void disconnectBT() throws IOException {
        try {
            stopWorker = true;
            outputStream.close();
            inputStream.close();
            bluetoothSocket.close();
            lblPrinterName.setText("Printer Disconnected.");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Moves to the row with the next lower id, or to the newest row when recno is empty, fills the
     * form and sets recno to that row's id. With ids 3, 5 and 9 and recno 5, Prev shows 3; at the
     * lowest id the query returns nothing and the form stays as it is.
     */
    private void prevrec() {
        db = openHelper.getReadableDatabase();
        // The empty-recno queries here and in nextrec both sort by id descending, so the first
        // press of either button shows the newest row.
        if (recno.isEmpty()) {
            cursorrec = db.rawQuery("select doc_dt,shift,cattle,mmcode,mmname,wt,fat,snf,rate,amount,id,clr,bonus,bonusamt,bontype from milkcol order by id desc  ", null);
        } else {
            cursorrec = db.rawQuery("select doc_dt,shift,cattle,mmcode,mmname,wt,fat,snf,rate,amount,id,clr,bonus,bonusamt,bontype from milkcol where id < ? order by id desc limit 1", new String[]{recno});
        }
        if (cursorrec != null) {
            if (cursorrec.getCount() > 0) {
                cursorrec.moveToNext();
                _txtdoc_dt.setText(cursorrec.getString(0));
                _txtshift.setText(cursorrec.getString(1));
                _txtmmcode.setText(cursorrec.getString(3));
                _txtmmname.setText(cursorrec.getString(4));
                _txtwt.setText(cursorrec.getString(5));
                _txtfat.setText(cursorrec.getString(6));
                _txtsnf.setText(cursorrec.getString(7));
                _txtrate.setText(cursorrec.getString(8));
                _txtamount.setText(cursorrec.getString(9));
                _txtclr.setText(cursorrec.getString(11));
                _txtbonrate.setText(cursorrec.getString(12));
                _txtbonamt.setText(cursorrec.getString(13));

                // recno moves only when a row is found, so repeated presses at either end stay on
                // the last row shown.
                recno = cursorrec.getString(10);

                cursorrec.close();

            } else {
                cursorrec.close();
            }


        }

    }

    /**
     * Empties the ten core entry fields but not the kilogram and rate boxes, keeps recno and
     * mDuplicate as they are, and moves focus to the date box.
     */
    private void Clear() {

        _txtmmcode.setText("");
        _txtmmname.setText("");
        _txtwt.setText("");
        _txtfat.setText("");
        _txtsnf.setText("");
        _txtrate.setText("");
        _txtamount.setText("");
        _txtclr.setText("");
        _txtbonrate.setText("");
        _txtbonamt.setText("");
        _txtdoc_dt.requestFocus();

    }


    /**
     * Moves to the smallest id above recno, so with ids 3, 5 and 9 it goes from 5 to 9; at the
     * highest id nothing is found and the form does not change.
     */
    private void nextrec() {
        db = openHelper.getReadableDatabase();
        if (recno.isEmpty()) {
            cursorrec = db.rawQuery("select doc_dt,shift,cattle,mmcode,mmname,wt,fat,snf,rate,amount,id,clr,bonus,bonusamt from milkcol order by id desc  ", null);
        } else {
            cursorrec = db.rawQuery("select doc_dt,shift,cattle,mmcode,mmname,wt,fat,snf,rate,amount,id,clr,bonus,bonusamt from milkcol where id > ? order by id limit 1", new String[]{recno});
        }
        if (cursorrec != null) {
            if (cursorrec.getCount() > 0) {
                cursorrec.moveToNext();
                _txtdoc_dt.setText(cursorrec.getString(0));
                _txtshift.setText(cursorrec.getString(1));
                _txtmmcode.setText(cursorrec.getString(3));
                _txtmmname.setText(cursorrec.getString(4));
                _txtwt.setText(cursorrec.getString(5));
                _txtfat.setText(cursorrec.getString(6));
                _txtsnf.setText(cursorrec.getString(7));
                _txtrate.setText(cursorrec.getString(8));
                _txtamount.setText(cursorrec.getString(9));
                _txtclr.setText(cursorrec.getString(11));
                _txtbonrate.setText(cursorrec.getString(12));
                _txtbonamt.setText(cursorrec.getString(13));

                recno = cursorrec.getString(10);

                cursorrec.close();

            } else {
                cursorrec.close();
            }


        }

    }


    /**
     * TYPE_NULL stops the keyboard from opening for the date box, so a tap reaches onClick and
     * opens the date picker instead.
     */
    private void findViewsById() {

        _txtdoc_dt.setInputType(InputType.TYPE_NULL);

        _txtmmcode.requestFocus();
    }


    /**
     * Makes this activity the date box's click listener and builds the picker on today's date. The
     * chosen day is written back as dd-MM-yyyy, the format the duplicate queries take apart. The
     * picker's month is zero-based, so monthOfYear 2 is written as 03.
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

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


    }


    /**
     * Only the date box is routed here, because every other button has its own listener.
     */
    @Override
    public void onClick(View v) {
        if (v ==_txtdoc_dt) {
            fromDatePickerDialog.show();
        }
    }

    /**
     * Save path shared by the Save button and the remark box: rate runs first and does nothing on
     * this screen, inatialize copies the trimmed fields, validate checks them and marks the
     * blanks, and only a valid entry goes on to mmduplicate.
     */
    public void register() {
        rate();
        inatialize();

        if (!validate()) {
            Toast.makeText(this, "Unable to save entry.", Toast.LENGTH_SHORT).show();
        } else
        {

            mmduplicate();



        }

    }

    /**
     * Saves at once unless the fat check marked a duplicate; in that case the dialog's Yes button
     * saves, and No leaves everything as it was, mDuplicate included.
     */
    public void mmduplicate(){


        if(!mDuplicate.equals("Y")){
            validatesucess();



        } else
        {

            AskOption_duplicate().show();


        }

    }
    private AlertDialog AskOption_duplicate() {
        return new AlertDialog.Builder(this)
                .setTitle("Duplicate")
                .setMessage("Do you want to add duplicate?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        validatesucess();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

    }

    /**
     * Stores, posts, texts and prints one entry, in that order; printData has to come last because
     * it clears the fields the earlier steps read.
     */
    public void validatesucess() {
        System.out.println("mydata11");

        // A fresh helper and a writable handle are opened here, and insertdata writes through this
        // db field.
        openHelper=new DatabaseHelper(this);

        db =openHelper.getWritableDatabase();

        final String getdoc_dt, getshift, getmmcode, getmmname, getwt;
        final String getfat, getsnf, getclr, getrate, getamount;
        String getghee,getpowder,getgheeamt,getpowderamt;


        getdoc_dt = _txtdoc_dt.getText().toString();
        getshift = _txtshift.getText().toString();
        getmmcode = _txtmmcode.getText().toString();
        getmmname = _txtmmname.getText().toString();
        getwt = _txtwt.getText().toString();
        getfat = _txtfat.getText().toString();
        getsnf = _txtsnf.getText().toString();
        getrate = _txtrate.getText().toString();
        getamount = _txtamount.getText().toString();

        getclr=_txtclr.getText().toString();
        getghee=_txtghee.getText().toString();
        getpowder =_txtpowder.getText().toString();
        getgheeamt=_txtgheeamt.getText().toString();
        getpowderamt=_txtpowderamt.getText().toString();
        String ampm,mmnamePrint;

        // Shift A is labelled AM, and any other text, P included, is labelled PM.
        if (_txtshift.getText().toString().trim().equals("A")) {
            ampm="AM";
        } else {
            ampm="PM";
        }


        // Cuts the member name to 15 characters for the SMS: a 17-character name keeps its first
        // 15, and a 14-character one is kept whole.
        mmnamePrint=_txtmmname.getText().toString().trim().length()<15?_txtmmname.getText().toString().trim():_txtmmname.getText().toString().trim().substring(0,15);


        // This cut changes the field itself, so the slip header and later messages from this
        // screen also use the shortened dairy name.
        if (mDairyName.toString().trim().length() < 15) {

            mDairyName = mDairyName.toString().trim();
        } else {

            mDairyName = mDairyName.toString().trim().substring(0, 15);
        }


        if (mbonus==null) {
            mbonus = "0";

        }



        if (mbonusamt==null) {
            mbonusamt = 0.0;



        }

        Log.d("myTag5","a");


        // Reset before inserting, so the next entry starts without the duplicate mark.
        mDuplicate="N";

        // The last two arguments, 6.5 and 8.5, are the same constants the rate focus handler
        // divides by.
        insertdata(
                getdoc_dt,
                getshift,
                getmmcode,
                getmmname,
                getwt,
                getfat,
                getsnf,
                getrate,
                getamount,getclr, mbonus, mbonusamt.toString(), mbontype.toString(),category,getghee,getpowder,getgheeamt,getpowderamt,"6.5","8.5");

        System.out.println("mydata4");

        Log.d("myTag4", glovalcass.sendername);


        delflag="i";
        // Posts the entry with delflag "i"; the upload runs on an AsyncTask, so the save does not
        // wait for the network, and a failed post is only printed.
        SendDataToServer(glovalcass.keyemail,_txtdoc_dt.getText().toString().trim(),_txtshift.getText().toString().trim(),_txtmmcode.getText().toString().trim(),_txtmmname.getText().toString().trim(),_txtwt.getText().toString().trim(),_txtfat.getText().toString().trim(),_txtsnf.getText().toString().trim(),_txtclr.getText().toString().trim(),_txtrate.getText().toString().trim(),_txtamount.getText().toString().trim(),mbonusamt.toString(),mbontype,mbonus,glovalcass.senderid,glovalcass.senderpwd,glovalcass.sendername,MMobile,category,delflag,_txtghee.getText().toString().trim(), _txtpowder.getText().toString().trim(),_txtgheeamt.getText().toString().trim(), _txtpowderamt.getText().toString().trim(),"6.5","8.5",cattle());





        message=  mDairyName+" \n" + _txtdoc_dt.getText().toString().trim() + " " + ampm + " \n" + _txtmmcode.getText().toString().trim() + " " + mmnamePrint + "\nWt:" + _txtwt.getText().toString().trim() + " Fat:" + _txtfat.getText().toString().trim() + "SNF:" + _txtsnf.getText().toString().trim() + " CLR:" + _txtclr.getText().toString().trim() + "\nBonRate:" + _txtbonrate.getText().toString().trim() + " BonAmt:" + _txtbonamt.getText().toString().trim() + "\nRate:" + _txtrate.getText().toString().trim() + " Amt:" + _txtamount.getText().toString().trim() + "\nSMS by mDairyMan Mobile App 09000000002";




        // A longer text keeps only its first 155 characters, so the end of the text, the rate and
        // amount line or the footer, is dropped first.
        if (message.toString().length() > 155) {
            message = message.toString().substring(0, 155);
        }

        _TxtView1.setText("Entry Saved for Code:"+_txtmmcode.getText().toString().trim()  );





        // An SMS goes out only when glovalcass.senderid is empty and the member has a mobile
        // number.
        if (glovalcass.senderid.isEmpty()){
            if (!(MMobile.isEmpty())) {
                sendSMS(MMobile, message);
            }

        }

        try {

            printData();


        } catch (IOException e) {
            e.printStackTrace();
        }



    }
    /**
     * Sends one text with sent and delivered PendingIntents whose results are shown in _TxtView2.
     * Both PendingIntents use request code 0 and a fixed action, so every call produces matching
     * intents, and each receiver is registered only on the first call.
     */
    private void sendSMS(String phno,String message) {

        PendingIntent pi1 = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), 0);
        PendingIntent pi2 = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), 0);


        if (smsSentReceiver == null) registerReceiver(smsSentReceiver = new BroadcastReceiver()
        {


            public void onReceive(Context c, Intent in)
            {

                // Only the result codes listed here change the label; any other code leaves the
                // previous text in place.
                switch (getResultCode()) {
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
        }, new IntentFilter("SMS_SENT"));

        if (smsDeliveredReceiver == null) registerReceiver(smsDeliveredReceiver = new BroadcastReceiver()
        {


            public void onReceive(Context c, Intent in)
            {

                switch (getResultCode()) {

                    case Activity.RESULT_OK:

                        _TxtView2.setText("SMS Delivered.");
                        break;


                    // Delivery reports arrive through this second receiver, and RESULT_CANCELED is
                    // shown as not delivered.
                    case Activity.RESULT_CANCELED:

                        _TxtView2.setText("SMS Not Delivered.");
                        break;
                }
            }
        }, new IntentFilter("SMS_DELIVERED"));
        SmsManager sm = SmsManager.getDefault();
        sm.sendTextMessage(phno, null, message, pi1, pi2);
    }

    /**
     * Posts one entry as 27 form fields to DataParseUrl on a background AsyncTask. The task reads
     * the captured final parameters, not the values passed to execute, and it does not read the
     * response body. Protocol and IO errors are printed and then dropped.
     */
    public void SendDataToServer(final String getkeymail, final String getdoc_dt, final String getshift, final String getmmcode, final String getmmname, final String getwt, final String getfat, final String getsnf, final String getclr, final String getrate, final String getamount, final String getbonusamount, final String getbontype, final String getbonus, final String getsenderid, final String getsenderpwd, final String getsendername, final String getphone, final String getcategory, final String getdelflag, final String getghee, final String getpowder, final String getgheeamt, final String getpowderamt, final String getstdfat, final String getstdsnf, final String getcattle){
        System.out.println("mydata3");
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {


                // datestamp is only printed; it is not one of the posted fields.
                Date c = Calendar.getInstance().getTime();
                SimpleDateFormat fdate = new SimpleDateFormat("yyyy-MM-dd");
                String datestamp = fdate.format(c);

                System.out.println("dateformat"+datestamp);


                System.out.println("mydata2");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("doc_dt", getdoc_dt));
                nameValuePairs.add(new BasicNameValuePair("shift", getshift));
                nameValuePairs.add(new BasicNameValuePair("mmcode", getmmcode));
                nameValuePairs.add(new BasicNameValuePair("mmname", getmmname));
                nameValuePairs.add(new BasicNameValuePair("wt", getwt ));
                nameValuePairs.add(new BasicNameValuePair("fat", getfat ));
                nameValuePairs.add(new BasicNameValuePair("snf", getsnf));
                nameValuePairs.add(new BasicNameValuePair("clr", getclr));
                nameValuePairs.add(new BasicNameValuePair("rate", getrate));
                // Commas are removed from the amount so the posted value is a plain number.
                nameValuePairs.add(new BasicNameValuePair("amount", getamount.replace(",","")));
                nameValuePairs.add(new BasicNameValuePair("bonusamt", getbonusamount));
                nameValuePairs.add(new BasicNameValuePair("bontype", getbontype));
                nameValuePairs.add(new BasicNameValuePair("bonus", getbonus ));
                nameValuePairs.add(new BasicNameValuePair("senderid", getsenderid));
                nameValuePairs.add(new BasicNameValuePair("senderpwd", getsenderpwd ));
                nameValuePairs.add(new BasicNameValuePair("sendername", getsendername ));
                nameValuePairs.add(new BasicNameValuePair("phone", getphone ));
                nameValuePairs.add(new BasicNameValuePair("category", getcategory));
                nameValuePairs.add(new BasicNameValuePair("delflag", getdelflag));
                nameValuePairs.add(new BasicNameValuePair("fatkg", getghee));
                nameValuePairs.add(new BasicNameValuePair("snfkg", getpowder));
                nameValuePairs.add(new BasicNameValuePair("gheerate", getgheeamt));
                nameValuePairs.add(new BasicNameValuePair("powderrate", getpowderamt));
                nameValuePairs.add(new BasicNameValuePair("stdfat", getstdfat));
                nameValuePairs.add(new BasicNameValuePair("stdsnf", getstdsnf));
                nameValuePairs.add(new BasicNameValuePair("cattle", getcattle));




                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataParseUrl);
                    // UrlEncodedFormEntity sends the pairs as an application/x-www-form-urlencoded
                    // body in the POST.
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpClient.execute(httpPost);
                    response.getEntity();

                    System.out.println("Mydata1"+response.toString());
                } catch (ClientProtocolException e) {
                    System.out.println("Mydata"+e.getMessage());
                } catch (IOException e) {
                    System.out.println("Mydata"+e.getMessage());
                }
                return null;


            }
            @Override
            protected void onPostExecute(String result){
                super.onPostExecute(result);
            }
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();

        sendPostReqAsyncTask.execute(getkeymail,getdoc_dt,getshift,getmmcode,getmmname,getwt,getfat,getsnf,getclr,getrate,getamount,getbonusamount,getbontype,getbonus,getsenderid,getsenderpwd,getsendername,getphone,getcategory,getdelflag,getghee,getpowder,getgheeamt,getpowderamt,getstdfat,getstdsnf,getcattle);
    }

    /**
     * Hides the soft keyboard when the view it is listening to is the SNF box and that box loses
     * focus; other views and focus gains are ignored.
     */
    private class MyFocusChangeListener implements View.OnFocusChangeListener{
        public void onFocusChange(View v, boolean hasFocus){

            if(v.getId() == R.id.txtsnf && !hasFocus) {

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            }
        }
    }

    /**
     * Checks the nine required values copied by inatialize and puts an error on each empty box.
     * Every check runs, so all blanks are marked at once, and CLR is not checked. inatialize has
     * to run first, or these values are still null.
     */
    public boolean validate() {
        boolean valid = true;

        if (vldoc_dt.isEmpty()) {
            _txtdoc_dt.setError("Please enter date.");
            valid = false;
        }





        if (vlshift.isEmpty()) {
            _txtshift.setError("Please enter shift.");
            valid = false;

        }

        if (vlmmcode.isEmpty()) {
            _txtmmcode.setError("Please enter member code.");
            valid = false;

        }

        if (vlmmname.isEmpty()) {
            _txtmmname.setError("Please enter member name");
            valid = false;
        }

        if (vlwt.isEmpty()) {
            _txtwt.setError("Please enter wt.");
            valid = false;
        }

        if (vlfat.isEmpty()) {
            _txtfat.setError("Please enter fat.");
            valid = false;
        }

        if (vlsnf.isEmpty()) {
            _txtsnf.setError("Please enter snf.");
            valid = false;
        }


        if (vlrate.isEmpty()) {
            _txtrate.setError("Please enter rate.");
            valid = false;
        }

        if (vlamount.isEmpty()) {
            _txtamount.setError("Please enter amount.");
            valid = false;
        }





        return valid;

    }


    /**
     * Copies the trimmed text of each field into the vl fields that validate reads; it runs before
     * validate on each save, so validate sees the current text.
     */
    public void inatialize() {
        vldoc_dt = _txtdoc_dt.getText().toString().trim();
        vlshift = _txtshift.getText().toString().trim();
        vlmmcode = _txtmmcode.getText().toString().trim();
        vlmmname = _txtmmname.getText().toString().trim();
        vlwt = _txtwt.getText().toString().trim();
        vlfat = _txtfat.getText().toString().trim();
        vlsnf = _txtsnf.getText().toString().trim();
        vlrate = _txtrate.getText().toString().trim();
        vlamount = _txtamount.getText().toString().trim();
        vlclr = _txtclr.getText().toString().trim();


    }



    /**
     * Inserts the entry into milkcol and keeps the new row's id in recno, then writes a shorter
     * copy into milkcol_safe, without the kilogram, rate and standard columns. Each insert has its
     * own transaction, so a failure in the second leaves the first one committed.
     */
    public void insertdata(String getdoc_dt, String getshift, String getmmcode, String getmmname, String getwt, String getfat, String getsnf, String getrate, String getamount,String saveclr,String savebonus,String savebonusamt,String savebontype,String getcategory,String getghee,String getpowder,String getgheeamt,String getpowderamt,String getstdfat,String getstdsnf) {

        ContentValues values = new ContentValues();
        values.put("Doc_Dt", getdoc_dt);
        values.put("Shift", getshift);

        values.put("MMCode", getmmcode);
        values.put("MMName", getmmname);
        values.put("Wt", getwt);
        values.put("Fat", getfat);
        values.put("Snf", getsnf);
        values.put("Rate", getrate);
        values.put("Amount", getamount.replace(",", ""));
        values.put("CLR", saveclr);
        values.put("Bonus", savebonus);
        values.put("BonusAmt", savebonusamt);
        values.put("BonType", savebontype);
        values.put("category", getcategory);
        values.put("fatkg",getghee);
        values.put("snfkg",getpowder);
        values.put("gheerate",getgheeamt);
        values.put("powderrate",getpowderamt);
        values.put("stdfat",getstdfat);
        values.put("stdsnf",getstdsnf);
        values.put("Cattle", cattle());

        db.execSQL("BEGIN TRANSACTION");
        // insert returns the new row id, or -1 when it fails, so recno becomes "-1" when the row
        // was not stored.
        recno = String.valueOf(db.insert("milkcol", null, values));
        db.execSQL("commit");

        //insert in milkcol_safe table
        db.execSQL("BEGIN TRANSACTION");
        ContentValues values1 = new ContentValues();
        values1.put("Doc_Dt", getdoc_dt);
        values1.put("Shift", getshift);

        values1.put("MMCode", getmmcode);
        values1.put("MMName", getmmname);
        values1.put("Wt", getwt);
        values1.put("Fat", getfat);
        values1.put("Snf", getsnf);
        values1.put("Rate", getrate);
        values1.put("Amount", getamount.replace(",", ""));
        values1.put("CLR", saveclr);
        values1.put("Bonus", savebonus);
        values1.put("BonusAmt", savebonusamt);
        values1.put("BonType", savebontype);
        values1.put("category", getcategory);
        values1.put("Cattle", cattle());

        db.insert("milkcol_safe", null, values1);
        db.execSQL("commit");

    }

    /**
     * Deletes the milkcol row with this id, leaving milkcol_safe untouched, posts the values on
     * screen with delflag "d", clears the form and moves focus to the date box. recno keeps the
     * deleted id, so Prev and Next still step from where that row was.
     */
    public void deleterec(String id) {


        openHelper=new DatabaseHelper(this);
        db=openHelper.getWritableDatabase();
        db.delete("milkcol", "id=? ", new String[]{id});



        delflag = "d";

        SendDataToServer(glovalcass.keyemail,_txtdoc_dt.getText().toString().trim(),_txtshift.getText().toString().trim(),_txtmmcode.getText().toString().trim(),_txtmmname.getText().toString().trim(),_txtwt.getText().toString().trim(),_txtfat.getText().toString().trim(),_txtsnf.getText().toString().trim(),_txtclr.getText().toString().trim(),_txtrate.getText().toString().trim(),_txtamount.getText().toString().trim(),_txtbonrate.getText().toString().trim(),_txtbonamt.getText().toString().trim(),_txtbonrate.getText().toString().trim(),glovalcass.senderid,glovalcass.senderpwd,glovalcass.sendername,MMobile,category,delflag,_txtghee.getText().toString().trim(), _txtpowder.getText().toString().trim(),_txtgheeamt.getText().toString().trim(), _txtpowderamt.getText().toString().trim(),"6.5","8.5","B");


        _txtmmcode.setText("");
        _txtmmname.setText("");
        _txtwt.setText("");
        _txtfat.setText("");
        _txtsnf.setText("");
        _txtrate.setText("");
        _txtamount.setText("");
        _txtclr.setText("");
        _txtghee.setText("");
        _txtpowder.setText("");
        _txtgheeamt.setText("");
        _txtpowderamt.setText("");

        _txtdoc_dt.requestFocus();

        Toast.makeText(getApplicationContext(), "Entry has been deleted.", Toast.LENGTH_SHORT).show();






    }


    /**
     * Checks that the row in recno still exists, then overwrites twelve of its columns from the
     * boxes, taking bonus from the bonus rate box and bonusamt from the bonus amount box. The
     * kilogram and rate columns and milkcol_safe keep their values, and nothing is posted to the
     * server.
     */
    private void updaterec() {
        db = openHelper.getReadableDatabase();
        if (!(recno.isEmpty())) {
            cursorrec = db.rawQuery("select doc_dt,shift,cattle,mmcode,mmname,wt,fat,snf,rate,amount,id,clr,bonus,bonusamt from milkcol where id = '" + recno + "'  ", null);
        }

        if (cursorrec != null) {
            if (cursorrec.getCount() > 0) {
                cursorrec.moveToNext();

                // The amount loses its grouping commas, as it does in insertdata, so the stored
                // value stays numeric.
                db.execSQL("update milkcol set doc_dt = ? , shift = ? , mmcode = ?,mmname =  ?,  wt =  ? , fat =  ? , snf =  ?, rate =  ?, amount =  ?,CLR= ? ,bonus= ?,bonusamt= ? where id = ?  ",
                        new Object[]{_txtdoc_dt.getText().toString(), _txtshift.getText().toString(), _txtmmcode.getText().toString(), _txtmmname.getText().toString(), _txtwt.getText().toString(), _txtfat.getText().toString(), _txtsnf.getText().toString(), _txtrate.getText().toString(), _txtamount.getText().toString().replace(",", ""), _txtclr.getText().toString(), _txtbonrate.getText().toString(), _txtbonamt.getText().toString(), recno});

                cursorrec.close();
                Toast.makeText(getApplicationContext(), "Entry has been updated.", Toast.LENGTH_SHORT).show();

            }

        }

    }


    @Override
    public void onBackPressed(){
        // The default back handling runs only when back_pressed is within 2000 ms of now;
        // otherwise the menu opens and this screen finishes.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            startActivity(new Intent(this,MnuActivity.class));
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Removes only the receivers that sendSMS actually registered, because unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        if (smsSentReceiver != null) unregisterReceiver(smsSentReceiver);
        if (smsDeliveredReceiver != null) unregisterReceiver(smsDeliveredReceiver);
        super.onDestroy();
    }
}
