/*
 * Moves a dairy's local SQLite data to and from a web server, and can mail a database file. The
 * import buttons set importflag and pass a password check and a confirmation dialog. AskOption
 * then clears or copies tables inside one transaction and calls the Import methods in turn. Each
 * Import method posts the key e-mail in a background task, blocks for the one-line JSON reply, and
 * hands it to a matching parse method that inserts rows and may clear importok. The transaction
 * commits only if an import branch ran and importok is still true. The sync buttons read local
 * tables row by row and start one background POST per row; those tasks update status labels and,
 * for collections, close the shared progress dialog.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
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

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for the two date fields. Every button gets its own anonymous
 * listener in onCreate instead.
 */
public class backup extends Activity implements View.OnClickListener{

    /**
     * Shared database handle. The parsers and sync readers reassign it from openHelper.
     * SQLiteOpenHelper returns its cached open instance while the database stays open, so rows the
     * parsers insert fall inside the transaction that AskOption begins on this same object.
     */
    SQLiteDatabase db;
    SQLiteOpenHelper openHelper;
    TextView _dairycount,_mmcount,_colcount,_ratecount,_vwdata,_settingcount,_paymentcount,_itemsalecount;
    Button _btnbackup,_btnimportdata,_btnimportratedata,_btnsync,_btnimportparty,_btnsyncparty,_btnsyncitem, _btnsyncrate,_btnsynccol,_btnsyncpmt,_btnsyncrsale,_btnsendjson ,_btnimportratesiwan;

    EditText _txtpassword,_txtfromdt,_txttodt ;
    private RadioGroup radioSyncGroup;
    private RadioButton radioSyncButton;
    /**
     * Shared between the collection sync button, which shows it, and every collection upload task,
     * which dismisses it on completion. It is kept in a field because the tasks outlive the click
     * handler.
     */
    ProgressDialog pdLoading ;
    /**
     * Each json_string field holds the raw reply of one import endpoint, or null when its request
     * failed. importflag is one of "all", "rate", "ratesiwan" or "party" and selects the branch
     * AskOption runs.
     */
    String  json_stringmilkcol,json_stringpayment,json_stringitemsale,json_stringsetting, json_stringmilkman, json_stringratemaster,json_stringdairymaster,importflag  ;
    /**
     * Upload endpoints for the sync tasks. Each receives one table row per url-encoded form POST.
     */
    String DataParseUrl = "https://dairysync.example/milkman.php";
    String  DataParseUrl_Item  = "https://dairysync.example/item.php";
    String  DataParseUrlRateMaster  = "https://dairysync.example/ratemastersync.php";
    String  DataParseUrlMilkCol = "https://dairysync.example/milkcol.php";
    /**
     * Import endpoints. Each answers a POST carrying the key e-mail (plus the period, for
     * collections, payments and item sales) with a JSON object whose server_response array lists
     * rows. ImportRateMaster overwrites the rate-master one on every call.
     */
    String  DataImportUrlMilkMan = "https://dairysync.example/milkmanimport.php";
    String  DataImportUrlRateMaster = "https://dairysync.example/ratemasterimport.php";
    String  DataImportUrlMilkCol = "https://dairysync.example/milkcolimport.php";
    String  DataImportUrldairymaster = "https://dairysync.example/dairymasterimport.php";
    String  DataImportUrlsetting = "https://dairysync.example/settingimport.php";
    String  DataImportUrlpayment = "https://dairysync.example/paymentimport.php";
    String  DataImportUrlitemsale = "https://dairysync.example/itemsaleimport.php";


    private static long back_pressed;
    /**
     * Scratch holders for one parsed party or rate row. They are overwritten on each row and only
     * feed the insert that follows.
     */
    String imp_mmcode="",imp_mmname="",imp_city="",imp_mobile="",imp_bonus="",imp_bontype="",imp_mmcategory="", imp_cattle="",imp_wef="",imp_fromfat="",imp_tofat="",imp_fromsnf="", imp_tosnf, imp_fatkgrate, imp_snfkgrate, imp_clr, imp_ratecategory ;
    String   imp_dairyname  ,imp_dairyadd ,imp_dairycity, imp_dairymobile ;

    String  v_fromdt,v_todt ;

    /**
     * Scratch holders reused by the collection, payment and item-sale parsers. The payment and
     * item-sale parsers store unrelated values in them, for example impmc_wt holds a payment's
     * drcr, so the names only fit the collection import.
     */
    String impmc_shift="",impmc_cattle="",impmc_clr,impmc_doc_dt="",impmc_mmcode="",impmc_mmname="",
            impmc_wt,impmc_fat,impmc_snf,impmc_rate,impmc_amount,impmc_bonus,impmc_bonamt,impmc_bontype,impmc_category;

    /**
     * These look up the same two views as _txtfromdt and _txttodt. Text set by the date pickers is
     * therefore what the import tasks later read.
     */
    EditText fromDateEtxt;
    EditText toDateEtxt;

    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * Formats picked dates as a two-digit day, a two-digit month and a four-digit year joined by
     * hyphens. The import tasks send this text unchanged as fromdt and todt.
     */
    private SimpleDateFormat dateFormatter;

    /**
     * Party insert counter shown on the party label. The rate, collection and other parsers
     * declare their own local j instead.
     */
    Integer j=0 ;
    /**
     * Set true when a confirmed import starts. Any parser that gets a null reply or unparseable
     * JSON clears it, and AskOption commits only while it is still true.
     */
    boolean importok;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A permit-all thread policy lets network calls made directly on the main thread, as in
        // postData and jsonsend, run without StrictMode raising NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

        StrictMode.setThreadPolicy(policy);

        setContentView(R.layout.activity_backup);

        _btnbackup = (Button) findViewById(R.id.btnbackup);
        _btnsync = (Button) findViewById(R.id.btnsync);
        _btnimportdata = (Button) findViewById(R.id.btnimportdata);
        _btnimportratedata = (Button) findViewById(R.id.btnimportratedata);
        _btnimportparty = (Button) findViewById(R.id.btnimportparty);
        _btnsyncparty = (Button) findViewById(R.id.btnsyncparty);
        _btnsyncitem = (Button) findViewById(R.id.btnsyncitem);
        _btnsyncrate = (Button) findViewById(R.id.btnsyncrate);
        _btnsynccol = (Button) findViewById(R.id.btnsynccol);

        _btnsyncpmt = (Button) findViewById(R.id.btnsyncpmt);
        _btnsyncrsale = (Button) findViewById(R.id.btnsyncrsale);
        _btnsendjson = (Button) findViewById(R.id.btnsendjson);
        _btnimportratesiwan = (Button) findViewById(R.id.btnimportratesiwan);

        _dairycount =(TextView) findViewById(R.id.dairycount);
        _mmcount =(TextView) findViewById(R.id.mmcount);
        _ratecount =(TextView) findViewById(R.id.ratecount);
        _colcount =(TextView) findViewById(R.id.colcount);
        _settingcount =(TextView) findViewById(R.id.settingcount);
        _paymentcount =(TextView) findViewById(R.id.paymentcount);
        _itemsalecount =(TextView) findViewById(R.id.itemsalecount);

        _vwdata=(TextView) findViewById(R.id.vwdata);
        radioSyncGroup=(RadioGroup) findViewById(R.id.radioGroup);
        _txtpassword=(EditText) findViewById(R.id.txtpwd);
        _txtfromdt=(EditText) findViewById(R.id.txtfromdt);
        _txttodt=(EditText) findViewById(R.id.txttodt);

        // Pre-fills the password box with the value that btnimportdata and AskOption accept for a
        // full import. A full import therefore needs no typing, while rate and party imports need
        // the other password typed in.
        _txtpassword.setText("Dimportall");

        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        // Must run before setDateTimeField, which attaches listeners to the two fields this call
        // looks up. In the reverse order those fields would still be null.
        findViewsById();

        setDateTimeField();
        // Under app type "v" the rate and party import buttons are hidden and the full import
        // button is widened to 2500 pixels. INVISIBLE keeps the hidden buttons' layout space.
        if (glovalcass.gAppType.equals("v"))
        {
            _btnimportratedata.setVisibility(View.INVISIBLE);
            _btnimportratedata.setVisibility(View.INVISIBLE);
            _btnimportparty.setVisibility(View.INVISIBLE);
            _btnimportdata.setWidth(2500);
        }

        openHelper= new DatabaseHelper(this);

        // Opened once here. Later getWritableDatabase calls return this same open instance, so the
        // transaction begun in AskOption covers every parser's inserts.
        db = openHelper.getWritableDatabase();
        _btnbackup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sendEmail();

            }
        });
        _btnsync.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                datasync();
            }
        });
        _btnsyncparty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The dialog closes as soon as SyncDatatoServerMilkMan has started its per-row
                // tasks. That method returns without waiting for them.
                ProgressDialog progressDialog = new ProgressDialog(backup.this);
                progressDialog.setMessage("\tSending...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                SyncDatatoServerMilkMan();
                progressDialog.dismiss();
            }
        });
        _btnsyncitem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same pattern as the party button: the dialog is dismissed once the item upload
                // tasks are queued, not when they finish.
                ProgressDialog progressDialog = new ProgressDialog(backup.this);
                progressDialog.setMessage("\tSending...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                SyncDatatoServerItem();
                progressDialog.dismiss();
            }
        });
        _btnsyncrate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Dismissed right after SyncDatatoServerRateMaster queues its tasks. The rate
                // label is updated later, as each task completes.
                ProgressDialog progressDialog = new ProgressDialog(backup.this);
                progressDialog.setMessage("\tSending...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                SyncDatatoServerRateMaster();
                progressDialog.dismiss();
            }
        });
        _btnsynccol.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                // Stored in the field rather than a local so the upload tasks can dismiss it.
                // SyncDatatoServerMilkCol dismisses it itself when it finds nothing to send.
                pdLoading = new ProgressDialog(backup.this);
                pdLoading.setMessage("\tSending...");
                pdLoading.setCancelable(false);
                pdLoading.show();

                SyncDatatoServerMilkCol();
            }
        });
        _btnsendjson.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                sendjson_party();
            }
        });
        _btnimportdata.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Hides the soft keyboard the password box may have opened, before any toast or
                // dialog appears.
                View view = backup.this.findViewById(R.id.txtpwd);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                // Only the full import needs a period, because only the collection, payment and
                // item-sale imports send fromdt and todt. The rate and party buttons skip this
                // check.
                if (  (_txtfromdt.getText().toString().equals("")) || (_txttodt.getText().toString().equals("")))
                {
                    Toast.makeText(backup.this, "Enter Period.",Toast.LENGTH_LONG).show();

                }
                else
                {
                    // Set before btnimportdata so the confirmation handler, which runs later,
                    // knows which branch to take.
                    importflag = "all";
                    btnimportdata(); }
            }
        });
        _btnimportratedata.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                View view = backup.this.findViewById(R.id.txtpwd);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                // Rate-only import. AskOption runs this branch only with the partial-import
                // password.
                importflag = "rate";
                btnimportdata();
            }
        });
        _btnimportratesiwan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                View view = backup.this.findViewById(R.id.txtpwd);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                // Same as the rate import, but ImportRateMaster switches to the alternate rate
                // endpoint when it sees this flag.
                importflag = "ratesiwan";
                btnimportdata();
            }
        });
        _btnimportparty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                View view = backup.this.findViewById(R.id.txtpwd);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                // Party-only import. It copies and clears just the party table before fetching.
                importflag = "party";
                btnimportdata();
            }
        });
    }

    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        // TYPE_NULL keeps the soft keyboard closed, so these fields are filled only through the
        // date pickers that onClick opens.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();

        toDateEtxt  = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);

    }

    @SuppressLint("NewApi")
    private void setDateTimeField() {
        // This activity's onClick decides which picker to open for each of the two fields.
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        // Both pickers start on today's date. That date is captured once, when the screen is
        // built.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Calendar and DatePicker both count months from zero, so monthOfYear passes
                // through unchanged. The time of day comes from the current moment, but the
                // formatter drops it.
                newDate.set(year, monthOfYear, dayOfMonth);
                fromDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                toDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    @Override
    public void onClick(View view) {
        // Compared by identity because both fields share this one listener.
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if(view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }

    public void sendjson_party()
    {

        // Builds the object from fixed literals only. Nothing from the database or the screen goes
        // into it.
        JSONObject obj = new JSONObject();
        try {
            obj.put("timestamp", 1.35118157664078E9);
            obj.put("mmname", "engine_speed");
            obj.put("value", 714.0);
            postData(obj);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends obj synchronously on the calling thread, which is the main thread when the button
     * triggers it. The JSON text travels as the single url-encoded form field json.
     */
    public void postData( JSONObject obj)throws JSONException
    {
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost httpost = new HttpPost("https://dairysync.example/bulkdata.php");

            List nameValuePairs = new ArrayList<>(2);

            nameValuePairs.add(new BasicNameValuePair("json", obj.toString()));
            httpost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // sends the post request to the resource
            HttpResponse response = httpClient.execute(httpost);

            if (response != null) {
                response.getEntity().getContent();
            }

        } catch (Exception e) {
            // Any failure, network errors included, is printed and swallowed, so the caller gets
            // no signal.
            System.out.println("Mydata" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Screens the password before the destructive confirmation. Empty input, or any value other
     * than the two accepted import passwords, stops with a toast. Which password each flag needs
     * is decided later, in AskOption.
     */
    public void btnimportdata()
    {

        if (_txtpassword.getText().toString().isEmpty())  {
            Toast.makeText(backup.this,"Enter password for data import.",Toast.LENGTH_SHORT).show();
        }
        else if ((!_txtpassword.getText().toString().equals("Dimport")) && (!_txtpassword.getText().toString().equals("Dimportall"))) {
            Toast.makeText(backup.this,"Wrong password for data import.",Toast.LENGTH_SHORT).show();
        }
        else
        {

            // show() returns at once. The import itself runs in the dialog's positive-button
            // handler.
            AskOption().show();

        }

    }

    // confirmation before the local data is replaced by the import
    private AlertDialog AskOption()
    {
        // Builds a confirmation dialog whose positive handler performs the whole import. It begins
        // one transaction, clears or backs up tables according to importflag and the password, and
        // calls the Import methods, each of which blocks until its reply arrives and is parsed. It
        // then repairs blank categories and commits only when a branch ran and no parser cleared
        // importok. The toast reports which way it ended. Cancel just closes the dialog.
        return new AlertDialog.Builder(this)
                .setTitle("Data Import")
                .setMessage("Do you want to import? It will erase all data from your mobile.")
                .setPositiveButton("Data Import", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The transaction wraps every delete, copy, insert and category fix below.
                        // A failed or refused import therefore leaves the tables as they were.
                        db = openHelper.getWritableDatabase();
                        db.beginTransaction();
                        // Reset for this run. Any parser that gets a null reply or bad JSON clears
                        // it, and the commit below needs it still true.
                        importok = true;
                        // Stays false unless one of the three branches below runs. A password that
                        // does not suit the flag therefore ends in a rollback.
                        boolean imported = false;
                        Random random = new Random();
                        // nextInt(9999) yields 0 to 9998, so n runs from 1001 to 10999; a draw of
                        // 0 gives backup tables named ratemaster1001 or milkman1001. If a table of
                        // that name already exists, the create statement throws SQLException.
                        String n = String.valueOf(random.nextInt(9999) + 1001);

                        // The full import needs both the "all" flag and the full-import password.
                        if ((importflag.equals("all")) &&   _txtpassword.getText().toString().equals("Dimportall"))
                        {
                            // Under app type "v" only the settings, party, rate and dairy tables
                            // are cleared. The collection, payment and item-sale imports below
                            // still run, so their fetched rows are added to the ones already
                            // stored.
                            if(glovalcass.gAppType.equals("v"))
                            {
                                db.execSQL("delete from CowBufSnfStd");
                                db.execSQL("delete from milkman");
                                db.execSQL("delete from ratemaster");
                                db.execSQL("delete from dairymaster");
                            }
                            else
                            {
                                db.execSQL("delete from CowBufSnfStd");
                                db.execSQL("delete from milkman");
                                db.execSQL("delete from ratemaster");
                                db.execSQL("delete from milkcol");
                                db.execSQL("delete from dairymaster");
                                db.execSQL("delete from payment");
                                db.execSQL("delete from itemsale");
                            }

                            // Dismissed before the imports, because each of them blocks this
                            // thread until its reply arrives.
                            dialog.dismiss();

                            // Each Import call waits for its reply through get() and parses it
                            // before returning, so the seven tables load one after another in this
                            // order. A failure in one does not stop the rest; it only clears
                            // importok.
                            ImportMilkMan();
                            ImportRateMaster();
                            ImportMilkCol();
                            ImportDairyMaster();

                            ImportSetting();
                            ImportPayment();
                            ImportItemSale();
                            imported = true;
                        }
                        // With the "all" flag but the other password, nothing is deleted or
                        // imported. This toast is then followed by the failed toast below, after a
                        // rollback.
                        if ((importflag.equals("all") &&   (! _txtpassword.getText().toString().equals("Dimportall")))) {
                            Toast.makeText(backup.this, "Wrong Password for all data import.",Toast.LENGTH_LONG).show();
                        }

                        // Both rate flags need the partial-import password. With the full one, no
                        // branch runs and the transaction rolls back.
                        if (((importflag.equals("rate") || (importflag.equals("ratesiwan"))  )  && (_txtpassword.getText().toString().equals("Dimport"))))
                        {
                            // keep a copy of the current table under a random suffix before clearing it
                            db.execSQL("create table ratemaster"+n + "  as select * from ratemaster");
                            // Cleared only after the copy, so on commit the old rates survive in
                            // the copy table. On rollback both the copy and the delete are undone,
                            // since SQLite includes CREATE TABLE in the transaction.
                            db.execSQL("delete from ratemaster");
                            dialog.dismiss();
                            ImportRateMaster();
                            imported = true;
                        }

                        if  ((importflag.equals("party")  && (_txtpassword.getText().toString().equals("Dimport"))))
                        {
                            // Same copy-then-clear pattern as the rate branch, applied to the
                            // party table.
                            db.execSQL("create table milkman"+n + "  as select * from milkman");
                            db.execSQL("delete from milkman");
                            dialog.dismiss();
                            ImportMilkMan();
                            imported = true;
                        }
                        // These fixes run on every path, including a failed one. They fill null,
                        // empty or literal "null" categories; the last is the text a JSON null
                        // becomes when read with getString. On rollback they are undone along with
                        // everything else.
                        db.execSQL("update milkman set category = 'MM' where category is null or category = '' or category = 'null'");

                        db.execSQL("update ratemaster set category = 'Purch' where category is null or category = '' or category = 'null'");

                        db.execSQL("update milkcol set category = 'Purch' where category is null or category = '' or category = 'null'");

                        // Commit needs both flags. endTransaction then either commits or rolls
                        // back, so the toast that follows matches what is stored.
                        if (imported && importok) db.setTransactionSuccessful();
                        db.endTransaction();
                        if (imported && importok)
                            Toast.makeText(backup.this, "Data Import Successfully.",Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(backup.this, "Data Import failed.",Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                    // Cancel leaves the database untouched, because no transaction has begun yet.
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    /**
     * Fetches the party list for the current key e-mail and inserts it through parsedata_milkman.
     * It holds the calling thread, the main thread when called from AskOption, until the
     * background request ends.
     */
    public void ImportMilkMan()
    {

        final String getkeymail = glovalcass.keyemail;


        // Declared locally so doInBackground can capture getkeymail directly.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                List data = new ArrayList();
                // keyemail is the only form field, so the server chooses the rows by that value
                // alone.
                data.add(new BasicNameValuePair("keyemail", getkeymail));

                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost(DataImportUrlMilkMan);
                    httppost.setEntity(new UrlEncodedFormEntity(data));
                    HttpResponse httpResponse = httpclient.execute(httppost);
                    HttpEntity httpEntity = httpResponse.getEntity();

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpEntity.getContent()));
                    StringBuffer stringBuffer = new StringBuffer("");
                    String line = "";
                    // Reads only the first line of the reply. Anything after the first line break
                    // is dropped before parsing.
                    if ((line = bufferedReader.readLine()) != null) {
                        stringBuffer.append(line);
                    }

                    bufferedReader.close();


                    return stringBuffer.toString();
                } catch (ClientProtocolException e) {

                    System.out.println("Mydata" + e.getMessage());
                } catch (IOException e) {

                    System.out.println("Mydata" + e.getMessage());

                }
                // Reached only after a protocol or I/O error. The null reply makes the parser
                // clear importok.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Runs later on the main thread, once that thread is free after the import
                // handler, and stores the same string that get() already returned.
                json_stringmilkman = result;
            }
        }

        try {
            // get() blocks until doInBackground returns. If get() itself throws, the field keeps
            // whatever an earlier run stored, and the parser works on that value.
            json_stringmilkman = new SendPostReqAsyncTask().execute(getkeymail).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        parsedata_milkman();

    }


    public void parsedata_milkman() {
        db = openHelper.getWritableDatabase();
        // A null reply marks the whole import as failed without touching the table.
        if(json_stringmilkman == null)
        {
            importok = false;
        }
        else
        {
            Log.d("mystring_100",json_stringmilkman );
            try {
                JSONObject jsonObject = new JSONObject(json_stringmilkman);

                // The reply must be an object with a server_response array. A missing array, or a
                // missing key in any row, throws JSONException after some rows may already be
                // inserted; the rollback that follows removes them.
                JSONArray jsonArray = jsonObject.getJSONArray("server_response");
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jo = jsonArray.getJSONObject(i);

                    imp_mmcode= jo.getString("mmcode");
                    imp_mmname= jo.getString("mmname");
                    imp_city= jo.getString("city");
                    imp_mobile= jo.getString("mobile");
                    imp_bonus= jo.getString("bonus");
                    imp_bontype= jo.getString("bontype");

                    imp_mmcategory= jo.getString("category");
                    // Values go in as bound arguments rather than spliced text, so quotes or
                    // commas in names are stored as plain text.
                    db.execSQL("insert into  milkman (mmcode,mmname,city,mobile,bonus,bontype,category) values (?,?,?,?,?,?,? )",
                            new Object[]{
                            imp_mmcode,
                            imp_mmname,
                            imp_city,
                            imp_mobile,
                            imp_bonus,
                            imp_bontype,
                            imp_mmcategory});

                    // running party count kept in the field across imports
                    j++;
                    _mmcount.setText("Party: " + Integer.toString(j));

                }

            } catch (JSONException e) {
                importok = false;
                e.printStackTrace();
                Log.d("insertdata",e.getMessage());
            }

        }

    }
    /**
     * Picks the endpoint from importflag on each call and writes it back to the shared field, so
     * it always matches the current flag. The full and plain rate imports use the default
     * endpoint, and ratesiwan uses the alternate one.
     */
    public void ImportRateMaster()
    {
        if (importflag.equals("ratesiwan"))
        {
            DataImportUrlRateMaster = "https://dairysync.example/ratemasterimportsiwan.php";
        }
        else
        {
            DataImportUrlRateMaster = "https://dairysync.example/ratemasterimport.php";

        }

        Log.d("ratemaster","1");
        final String getkeymail = glovalcass.keyemail;


        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                List data = new ArrayList();
                data.add(new BasicNameValuePair("keyemail", getkeymail));

                try {
                    Log.d("ratemaster","2");
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost(DataImportUrlRateMaster);
                    httppost.setEntity(new UrlEncodedFormEntity(data));
                    HttpResponse httpResponse = httpclient.execute(httppost);
                    HttpEntity httpEntity = httpResponse.getEntity();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpEntity.getContent()));
                    StringBuffer stringBuffer = new StringBuffer("");

                    String line = "";
                    if ((line = bufferedReader.readLine()) != null) {
                        stringBuffer.append(line);
                    }
                    bufferedReader.close();
                    return stringBuffer.toString();
                } catch (ClientProtocolException e) {

                    System.out.println("Mydata" + e.getMessage());
                } catch (IOException e) {

                    System.out.println("Mydata" + e.getMessage());

                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {

                Log.d("ratemaster3", String.valueOf(result));
                json_stringratemaster = result;
            }
        }

        try {
            // Blocks until the reply arrives, then hands it to parsedata_ratemaster in the same
            // call.
            json_stringratemaster = new SendPostReqAsyncTask().execute(getkeymail).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        parsedata_ratemaster();

    }
    /**
     * Inserts every rate row from the reply, then normalises clr and the upper fat and SNF bounds
     * across the whole table. Any JSON error or null reply clears importok.
     */
    public void parsedata_ratemaster() {
        Log.d("ratemaster", "4");
        db = openHelper.getWritableDatabase();
        if(json_stringratemaster == null)
        {
            importok = false;
        }
        else
        {
            try {
                JSONObject jsonObject = new JSONObject(json_stringratemaster);

                JSONArray jsonArray = jsonObject.getJSONArray("server_response");
                // This local j shadows the party counter field and advances at the end of the
                // body, so the label counts 1, 2, 3 as rows go in.
                for (int j = 0; j < jsonArray.length(); ) {

                    JSONObject jo = jsonArray.getJSONObject(j);

                    imp_cattle= jo.getString("cattle");
                    imp_wef= jo.getString("wef");
                    imp_fromfat= jo.getString("fromfat");
                    imp_tofat= jo.getString("tofat");
                    imp_fromsnf= jo.getString("fromsnf");
                    imp_tosnf= jo.getString("tosnf");
                    imp_fatkgrate= jo.getString("fatkgrate");
                    imp_snfkgrate= jo.getString("snfkgrate");
                    imp_clr= jo.getString("clr");
                    imp_ratecategory= jo.getString("category");
                    db.execSQL("insert into  ratemaster (cattle,wef,fromfat,tofat,fromsnf,tosnf,fatkgrate,snfkgrate,clr,category) values (?,?,?,?,?,?,?,?,?,?) ",
                            new Object[]{
                            imp_cattle,
                            imp_wef,
                            imp_fromfat,
                            imp_tofat,
                            imp_fromsnf,
                            imp_tosnf,
                            imp_fatkgrate,
                            imp_snfkgrate,
                            imp_clr,
                            imp_ratecategory});
                    j++;
                    _ratecount.setText("Rate Import: "+j);
                }
                // Runs once after all inserts, over the whole table: a missing clr becomes 0.
                db.execSQL("update ratemaster set clr = 0 where clr is null");

                // Any upper fat or SNF bound below 1 is cleared to NULL. For example, a tofat of 0
                // becomes NULL.
                db.execSQL("update ratemaster set tofat = null where tofat < 1");
                db.execSQL("update ratemaster set tosnf = null where tosnf < 1");

            } catch (JSONException e) {
                importok = false;
                e.printStackTrace();
                Log.d("insertdata",e.getMessage());
            }
        }

    }
    /**
     * Fetches collection rows for the key e-mail and the chosen period, then inserts them through
     * parsedata_milkcol. It blocks the calling thread like the other imports.
     */
    public void ImportMilkCol()
    {

        final String getkeymail = glovalcass.keyemail;


        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                List data = new ArrayList();
                data.add(new BasicNameValuePair("keyemail", getkeymail));

                // Read on the worker thread. The strings are the day-month-year text set by the
                // pickers, and the click handler lets the full import through only when both are
                // non-empty.
                data.add(new BasicNameValuePair("fromdt", _txtfromdt.getText().toString()));
                data.add(new BasicNameValuePair("todt", _txttodt.getText().toString()));

                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost(DataImportUrlMilkCol);
                    httppost.setEntity(new UrlEncodedFormEntity(data));
                    HttpResponse httpResponse = httpclient.execute(httppost);
                    HttpEntity httpEntity = httpResponse.getEntity();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpEntity.getContent()));
                    StringBuffer stringBuffer = new StringBuffer("");
                    String line = "";
                    if ((line = bufferedReader.readLine()) != null) {
                        stringBuffer.append(line);
                    }

                    bufferedReader.close();


                    return stringBuffer.toString();
                } catch (ClientProtocolException e) {

                    System.out.println("Mydata" + e.getMessage());
                } catch (IOException e) {

                    System.out.println("Mydata" + e.getMessage());

                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                json_stringmilkcol = result;
            }
        }

        try {
            json_stringmilkcol = new SendPostReqAsyncTask().execute(getkeymail).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        parsedata_milkcol();

    }


    /**
     * Inserts one milkcol row per reply element, with fifteen columns each. A null reply or JSON
     * error clears importok.
     */
    public void parsedata_milkcol() {
        db = openHelper.getWritableDatabase();
        if(json_stringmilkcol == null)
        {
            Log.d("importcol11", "null");
            importok = false;
        }
        else
        {
            Log.d("importcol3", "3");
            try {
                JSONObject jsonObject = new JSONObject(json_stringmilkcol);

                Log.d("importcol4", json_stringmilkcol);

                JSONArray jsonArray = jsonObject.getJSONArray("server_response");
                Log.d("importcol1", "2");
                for (int j = 0; j < jsonArray.length(); ) {

                    System.out.println("totalcount:" + jsonArray.length());
                    JSONObject jo = jsonArray.getJSONObject(j);

                    impmc_cattle= jo.getString("cattle");

                    impmc_doc_dt= jo.getString("doc_dt");
                    impmc_shift= jo.getString("shift");
                    impmc_mmcode= jo.getString("mmcode");
                    impmc_mmname= jo.getString("mmname");
                    impmc_wt= jo.getString("wt");
                    impmc_fat= jo.getString("fat");
                    impmc_snf= jo.getString("snf");
                    impmc_clr= jo.getString("clr");
                    impmc_rate= jo.getString("rate");
                    impmc_amount= jo.getString("amount");
                    impmc_bonus= jo.getString("bonus");
                    impmc_bonamt= jo.getString("bonusamt");
                    impmc_bontype= jo.getString("bontype");
                    impmc_category= jo.getString("category");

                    // Fifteen bound values in column order. The JSON key bonusamt fills
                    // impmc_bonamt, which goes into the bonusamt column.
                    db.execSQL("insert into  milkcol (cattle,doc_dt,shift,mmcode,mmname,wt,fat,snf,clr,rate,amount,bonus,bonusamt,bontype,category) values (?,?,?,?,?,?,?,?,?,?,?, ?,?,?,?)",
                            new Object[]{
                            impmc_cattle,
                            impmc_doc_dt,
                            impmc_shift,
                            impmc_mmcode,
                            impmc_mmname,
                            impmc_wt,
                            impmc_fat,
                            impmc_snf,
                            impmc_clr,
                            impmc_rate,
                            impmc_amount,
                            impmc_bonus,
                            impmc_bonamt,
                            impmc_bontype,
                            impmc_category}
                    );

                    j++;
                    _colcount.setText("Collection Import: "+j);
                }
            } catch (JSONException e) {
                importok = false;
                e.printStackTrace();
                Log.d("insertdata",e.getMessage());
            }

        }

    }


    /**
     * Period-bounded like the collection import, but posting to the payment endpoint and parsing
     * with parsedata_payment.
     */
    public void ImportPayment()
    {

        final String getkeymail = glovalcass.keyemail;


        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                List data = new ArrayList();
                data.add(new BasicNameValuePair("keyemail", getkeymail));

                data.add(new BasicNameValuePair("fromdt", _txtfromdt.getText().toString()));
                data.add(new BasicNameValuePair("todt", _txttodt.getText().toString()));

                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost(DataImportUrlpayment);
                    httppost.setEntity(new UrlEncodedFormEntity(data));
                    HttpResponse httpResponse = httpclient.execute(httppost);
                    HttpEntity httpEntity = httpResponse.getEntity();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpEntity.getContent()));
                    StringBuffer stringBuffer = new StringBuffer("");
                    String line = "";
                    if ((line = bufferedReader.readLine()) != null) {
                        stringBuffer.append(line);
                    }

                    bufferedReader.close();


                    return stringBuffer.toString();
                } catch (ClientProtocolException e) {

                    System.out.println("Mydata" + e.getMessage());
                } catch (IOException e) {

                    System.out.println("Mydata" + e.getMessage());

                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                json_stringpayment = result;
            }
        }

        try {
            json_stringpayment = new SendPostReqAsyncTask().execute(getkeymail).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        parsedata_payment();

    }


    /**
     * Inserts payment rows from the reply, six columns each, reusing the collection holders.
     */
    public void parsedata_payment() {
        db = openHelper.getWritableDatabase();
        if(json_stringpayment == null)
        {
            Log.d("importcol11", "null");
            importok = false;
        }
        else
        {
            Log.d("importcol3", "3");
            try {
                JSONObject jsonObject = new JSONObject(json_stringpayment);

                Log.d("importcol4", json_stringpayment);

                JSONArray jsonArray = jsonObject.getJSONArray("server_response");
                Log.d("importcol1", "2");
                for (int j = 0; j < jsonArray.length(); ) {

                    System.out.println("totalcount:" + jsonArray.length());
                    JSONObject jo = jsonArray.getJSONObject(j);

                    // Reuses collection holders for other meanings: impmc_mmcode gets code,
                    // impmc_mmname name, impmc_wt drcr, impmc_fat amount and impmc_snf category.
                    // Each is bound to the column at the same position in the insert.
                    impmc_doc_dt= jo.getString("doc_dt");
                    impmc_mmcode= jo.getString("code");
                    impmc_mmname= jo.getString("name");
                    impmc_wt= jo.getString("drcr");
                    impmc_fat= jo.getString("amount");
                    impmc_snf= jo.getString("category");

                    db.execSQL("insert into  payment (doc_dt,code,name,drcr,amount,category)  values (?,?,?,?,?,?)",
                            new Object[]{
                            impmc_doc_dt,
                            impmc_mmcode,
                            impmc_mmname,
                            impmc_wt,
                            impmc_fat,
                            impmc_snf}
                    );

                    j++;
                    _paymentcount.setText("Payment Import: "+j);
                }
            } catch (JSONException e) {
                importok = false;
                e.printStackTrace();
                Log.d("insertdata",e.getMessage());
            }

        }

    }

/**
 * Period-bounded item-sale import. It blocks until the reply arrives, then calls
 * parsedata_itemsale.
 */
public void ImportItemSale() {

    final String getkeymail = glovalcass.keyemail;


    class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            List data = new ArrayList();
            data.add(new BasicNameValuePair("keyemail", getkeymail));

            data.add(new BasicNameValuePair("fromdt", _txtfromdt.getText().toString()));
            data.add(new BasicNameValuePair("todt", _txttodt.getText().toString()));

            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(DataImportUrlitemsale);
                httppost.setEntity(new UrlEncodedFormEntity(data));
                HttpResponse httpResponse = httpclient.execute(httppost);
                HttpEntity httpEntity = httpResponse.getEntity();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpEntity.getContent()));
                StringBuffer stringBuffer = new StringBuffer("");
                String line = "";
                if ((line = bufferedReader.readLine()) != null) {
                    stringBuffer.append(line);
                }

                bufferedReader.close();


                return stringBuffer.toString();
            } catch (ClientProtocolException e) {

                System.out.println("Mydata" + e.getMessage());
            } catch (IOException e) {

                System.out.println("Mydata" + e.getMessage());

            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            json_stringitemsale = result;
        }
    }

    try {
        json_stringitemsale = new SendPostReqAsyncTask().execute(getkeymail).get();
    } catch (Exception e) {
        e.printStackTrace();
    }
    parsedata_itemsale();

}


    /**
     * Inserts item-sale rows, nine columns each. A null reply or JSON error clears importok.
     */
    public void parsedata_itemsale() {
        db = openHelper.getWritableDatabase();
        if(json_stringitemsale == null)
        {
            Log.d("importcol11", "null");
            importok = false;
        }
        else
        {
            Log.d("importcol3", "3");
            try {
                JSONObject jsonObject = new JSONObject(json_stringitemsale);

                Log.d("importcol4", json_stringitemsale);

                JSONArray jsonArray = jsonObject.getJSONArray("server_response");
                Log.d("importcol1", "2");
                for (int j = 0; j < jsonArray.length(); ) {

                    System.out.println("totalcount:" + jsonArray.length());
                    JSONObject jo = jsonArray.getJSONObject(j);

                    // Here impmc_fat carries itemname and impmc_snf carries unit. The order of the
                    // values array follows the column list of the insert.
                    impmc_doc_dt= jo.getString("doc_dt");
                    impmc_mmcode= jo.getString("code");
                    impmc_mmname= jo.getString("name");
                    impmc_fat= jo.getString("itemname");
                    impmc_snf= jo.getString("unit");

                    impmc_rate= jo.getString("rate");
                    impmc_amount= jo.getString("amount");
                    impmc_wt= jo.getString("wt");

                    impmc_category= jo.getString("category");

                    db.execSQL("insert into  itemsale (doc_dt,code,name,itemname,unit,rate,amount,wt,category) values (?,?,?,?,?,?,?, ?,?)",
                            new Object[]{
                            impmc_doc_dt,
                            impmc_mmcode,
                            impmc_mmname,
                            impmc_fat,
                            impmc_snf,
                            impmc_rate,
                            impmc_amount,
                            impmc_wt,
                            impmc_category}
                    );

                    j++;
                    _itemsalecount.setText("ItemSale Import: "+j);
                }
            } catch (JSONException e) {
                importok = false;
                e.printStackTrace();
                Log.d("insertdata",e.getMessage());
            }

        }

    }

    /**
     * Fetches the dairy header rows for the key e-mail and inserts them through
     * parsedata_dairymaster. Only the full import calls it, right after the table has been
     * cleared.
     */
    public void ImportDairyMaster()
    {
        final String getkeymail = glovalcass.keyemail;


        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                List data = new ArrayList();
                data.add(new BasicNameValuePair("keyemail", getkeymail));

                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost(DataImportUrldairymaster);
                    httppost.setEntity(new UrlEncodedFormEntity(data));
                    HttpResponse httpResponse = httpclient.execute(httppost);
                    HttpEntity httpEntity = httpResponse.getEntity();

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpEntity.getContent()));
                    StringBuffer stringBuffer = new StringBuffer("");
                    String line = "";
                    if ((line = bufferedReader.readLine()) != null) {
                        stringBuffer.append(line);
                    }
                    bufferedReader.close();
                    return stringBuffer.toString();
                } catch (ClientProtocolException e) {

                    System.out.println("Mydata" + e.getMessage());
                } catch (IOException e) {

                    System.out.println("Mydata" + e.getMessage());

                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                json_stringdairymaster = result;
                Log.d("dairymaster", String.valueOf(json_stringdairymaster));


            }
        }

        try {
            json_stringdairymaster = new SendPostReqAsyncTask().execute(getkeymail).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        parsedata_dairymaster();
    }


    /**
     * Each element of server_response becomes one dairymaster row with name, address, city and
     * mobile.
     */
    public void parsedata_dairymaster() {
        db = openHelper.getWritableDatabase();
        if(json_stringdairymaster == null)
        {
            importok = false;
        }
        else
        {

            Log.d("mystring_1000",json_stringdairymaster );
            try {
                JSONObject jsonObject = new JSONObject(json_stringdairymaster);

                JSONArray jsonArray = jsonObject.getJSONArray("server_response");
                for (int j = 0; j < jsonArray.length(); ) {

                    Log.d("mystring_10002",json_stringdairymaster );
                    JSONObject jo = jsonArray.getJSONObject(j);

                    imp_dairyname= jo.getString("dairyname");
                    imp_dairyadd= jo.getString("dairyadd");
                    imp_dairycity= jo.getString("city");
                    imp_dairymobile= jo.getString("mobile");

                    Log.d("mystring_10001",json_stringdairymaster );

                    db.execSQL("insert into  dairymaster (dairyname,dairyadd,city,mobile) values (?,?,?,?)",
                            new Object[]{
                            imp_dairyname,
                            imp_dairyadd,
                            imp_dairycity,
                            imp_dairymobile}
                    );

                    j++;
                    _dairycount.setText("DairyMaster Import: "+j);
                }
            } catch (JSONException e) {
                importok = false;
                e.printStackTrace();
                Log.d("insertdata",e.getMessage());
            }

        }

    }
    /**
     * Fetches the settings for the key e-mail and stores them through parsedata_setting.
     */
    public void ImportSetting()
    {
        final String getkeymail = glovalcass.keyemail;


        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                List data = new ArrayList();
                data.add(new BasicNameValuePair("keyemail", getkeymail));

                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost(DataImportUrlsetting);
                    httppost.setEntity(new UrlEncodedFormEntity(data));
                    HttpResponse httpResponse = httpclient.execute(httppost);
                    HttpEntity httpEntity = httpResponse.getEntity();

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpEntity.getContent()));
                    StringBuffer stringBuffer = new StringBuffer("");
                    String line = "";
                    if ((line = bufferedReader.readLine()) != null) {
                        stringBuffer.append(line);
                    }
                    bufferedReader.close();
                    return stringBuffer.toString();
                } catch (ClientProtocolException e) {

                    System.out.println("Mydata" + e.getMessage());
                } catch (IOException e) {

                    System.out.println("Mydata" + e.getMessage());

                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                json_stringsetting = result;
                Log.d("dairymaster", String.valueOf(json_stringsetting));


            }
        }

        try {
            json_stringsetting = new SendPostReqAsyncTask().execute(getkeymail).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        parsedata_setting();

    }


    /**
     * Rewrites the settings table from the reply. A null reply or JSON error clears importok.
     */
    public void parsedata_setting() {
        db = openHelper.getWritableDatabase();
        if(json_stringsetting == null)
        {
            Log.d("mystring","blank" );
            importok = false;

        }
        else
        {

            try {
                JSONObject jsonObject = new JSONObject(json_stringsetting);

                JSONArray jsonArray = jsonObject.getJSONArray("server_response");
                for (int j = 0; j < jsonArray.length(); ) {

                    JSONObject jo = jsonArray.getJSONObject(j);
                    Log.d("mystring_10003","delete" );


                    // only one settings row is kept
                    db.execSQL("delete from CowBufSnfStd");
                    // Some JSON keys differ from the column names: snfmannual fills SNFManual and
                    // fatadd fills snfAdd. With three rows in the reply, the delete runs three
                    // times and only the third row remains.
                    db.execSQL("insert into  CowBufSnfStd (BuffMinFat,BTPNAME, SNFManual,snfAdd,FatMulti,EnterOnlyFatInCol , senderid ,senderpwd ,sendername  , SNFUL , slipformatno ) values (?,?,?,?,?,?,?,?,?,?, ? )",
                            new Object[]{
                            jo.getString("buffminfat"),
                            jo.getString("btpname"),
                            jo.getString("snfmannual"),
                            jo.getString("fatadd"),
                            jo.getString("fatmulti"),
                            jo.getString("enteronlyfatincol"),
                            jo.getString("senderid"),
                            jo.getString("senderpwd"),
                            jo.getString("sendername"),
                            jo.getString("snful"),
                            jo.getString("slipformatno")}
                    );

                    j++;
                    _settingcount.setText("Setting Import: "+j);
                }
            } catch (JSONException e) {
                importok = false;
                e.printStackTrace();
                Log.d("insertdata",e.getMessage());
            }

        }

    }

    // send the database backup file by e-mail
    protected void sendEmail() {
        // Points at a fixed file name at the root of external storage. This method does not check
        // whether the file exists before attaching it.
        Uri fileUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "mdairyman1.db"));
        Log.i("Send email", "");
        String[] TO = {"sales@dairysync.example"};
        // The CC array has a single element; its text contains a comma between two addresses.
        String[] CC = {"backup1@dairysync.example,backup2@dairysync.example"};

        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.setData(Uri.parse("mailto:"));
        // setType clears the data set just above, so the intent carries only the type, the
        // recipients, the attachment stream and the text extras.
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "mDairyMan Backup");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "mDairyMan Backup");

        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            // finish closes this screen once the chooser is launched, so leaving the mail app
            // returns to the previous activity.
            finish();
            Log.i("Main Sent.", "");
        } catch (ActivityNotFoundException ex) {
            // Thrown when no app can handle the chooser intent. The screen then stays open.
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else
        {
            // Leaves through a menu chosen from shared settings: MnuBasic when the current
            // activity name is "basic", otherwise mainmenu under app type "v" and MnuActivity for
            // any other type. finish removes this screen from the back stack.
            if (glovalcass.gActivityName.equals("basic"))
            {
                startActivity(new Intent(backup.this, MnuBasic.class));
                finish();
            }
            else
            {
                if(glovalcass.gAppType.equals("v"))
                {
                    startActivity(new Intent(backup.this, mainmenu.class));
                    finish();
                }
                else
                {
                    startActivity(new Intent(backup.this, MnuActivity.class));
                    finish();
                }

            }
        }

    }
    /**
     * Checks the password and reports the outcome by toast. The per-table uploads run from their
     * own buttons.
     */
    private void datasync() {
        int selectedId = radioSyncGroup.getCheckedRadioButtonId();
        radioSyncButton = (RadioButton) findViewById(selectedId);


        if (_txtpassword.getText().toString().isEmpty())  {
            Toast.makeText(backup.this,"Enter password for sync data.",Toast.LENGTH_SHORT).show();

        }
        else
        {
            // Only the sync password counts as success. Any other non-empty text shows the
            // wrong-password toast.
            if ((_txtpassword.getText().toString().equals("syncall")))
            {
                Toast.makeText(backup.this, "Data sync successfully on cloud.",Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(backup.this, "Wrong password for data import.", Toast.LENGTH_SHORT).show();
            }

        }


    }

    /**
     * Starts one upload task per item row and returns without waiting. The tasks run on
     * AsyncTask's default executor and update _colcount as each one finishes.
     */
    private void SyncDatatoServerItem() {
        Integer imp=0;

        db= openHelper.getWritableDatabase();
        Cursor cursor=db.rawQuery("SELECT itemname,unit FROM item  ",null);
        if(cursor==null)
        {

        }
        else if(cursor.getCount()<=0)
        {


        }
        else
        {
            // From the position before the first row, moveToNext lands on row one. The loop stops
            // once a later moveToNext passes the last row.
            cursor.moveToNext();
            while(cursor.isAfterLast() == false)
            {

                SendDataToServer_Item(glovalcass.keyemail,cursor.getString(0),cursor.getString(1));

                cursor.moveToNext();
            }

        }
        // Closed as soon as the loop has queued every task. Each task already holds plain string
        // copies of its values.
        if (cursor != null) cursor.close();

    }



    /**
     * Builds one text from all item rows and posts it synchronously on the calling thread, with
     * ten-second connect and read timeouts.
     */
    public void jsonsend()
    {
        // One object is reused: each put overwrites the same three keys, and toString is taken
        // before the next row changes them, so each row's values are captured.
        JSONObject jsonObject = new JSONObject();
        String postjson = "";
        db= openHelper.getWritableDatabase();
        Cursor cursor=db.rawQuery("SELECT itemname,unit FROM item  ",null);
        // With no rows, postjson stays empty and an empty body is still posted.
        if (cursor != null) {
            if (cursor.getCount()> 0) {

                cursor.moveToNext();

                while(cursor.isAfterLast() == false)
                {

                    try {
                        jsonObject.put("itemname", cursor.getString(0).toString());
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                    try {
                        jsonObject.put("unit", cursor.getString(1).toString());
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                    try {
                        jsonObject.put("keyemail", glovalcass.keyemail.toString());
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    postjson =  postjson + jsonObject.toString()+",";
                    cursor.moveToNext();
                }
                // drop the trailing comma
                postjson = postjson.substring(0, postjson.length() - 1);
                // Closes the text with a bracket and brace. For two rows the result is the two
                // objects joined by one comma, followed by ]}.
                postjson =  postjson + "]}";
            }
        }

        try {
            BasicHttpParams httpParameters = new BasicHttpParams();
            // Both limits are in milliseconds, so 10000 means ten seconds for connecting and ten
            // for each read.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
            HttpConnectionParams.setSoTimeout(httpParameters, 10000);

            HttpClient client = new DefaultHttpClient(httpParameters);

            HttpPost request = new HttpPost("https://dairysync.example/itemtest.php");

            // UTF8 is an accepted alias of UTF-8. An unknown charset would throw
            // UnsupportedEncodingException, an IOException that the outer handler logs.
            request.setEntity(new ByteArrayEntity(postjson.getBytes("UTF8")));

            // The same text is also sent as a header named json, in addition to the body.
            request.setHeader("json",postjson);

            try {
                HttpResponse response = client.execute(request);
                Log.d("FISHY", response.getStatusLine().toString());


            } catch (IOException e) {
                // Shown from the calling thread, which is the main thread when this runs from the
                // UI.
                Toast.makeText(backup.this, "test::",Toast.LENGTH_LONG).show();
                Log.d("uploadjson",e.toString());
            }

        } catch (IOException e) {
            Log.d("uploadjsona",e.toString());
        }

    }


    /**
     * Posts one item row in the background. The task returns null on success and the exception
     * text on an I/O error, including protocol errors, since ClientProtocolException is an
     * IOException. With many rows, the label shows whichever task finished last.
     */
    public void SendDataToServer_Item(final String getkeymail,final String getitemname,final String getunit) {

        class SendPostReqAsyncTaskItem extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                List data = new ArrayList();
                data.add(new BasicNameValuePair("keyemail", getkeymail));
                data.add(new BasicNameValuePair("itemname", getitemname));
                data.add(new BasicNameValuePair("unit",  getunit));

                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost(DataParseUrl_Item);
                    httppost.setEntity(new UrlEncodedFormEntity(data));
                    HttpResponse httpResponse = httpclient.execute(httppost);
                    HttpEntity httpEntity = httpResponse.getEntity();

                } catch (IOException e) {
                    return e.toString();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {

                super.onPostExecute(result);

                // A null result means the post completed without an exception; it does not reflect
                // the server's reply.
                _colcount.setText(result == null ? "item Completed" : "item sync failed");

            }
        }

        new SendPostReqAsyncTaskItem().execute(getkeymail, getitemname,  getunit);

    }

    /**
     * Queues one upload task per party row and returns without waiting for them.
     */
    private void SyncDatatoServerMilkMan() {

        db= openHelper.getWritableDatabase();
        Cursor cursor=db.rawQuery("SELECT mmcode,mmname,city,mobile,bontype,bonus,category FROM milkman  ",null);
        if(cursor==null)
        {


        }
        else if(cursor.getCount()<=0)
        {

        }
        else
        {

            cursor.moveToNext();
            while (cursor.isAfterLast() == false) {

                // The SELECT lists bontype before bonus, so index 5 goes to the bonus parameter
                // and index 4 to bontype. mobile travels as the phone field, and "i" is the
                // delflag sent with every row.
                SendDataToServer_MilkMan(glovalcass.keyemail, cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(5), cursor.getString(4),cursor.getString(6), "i");
                _dairycount.setText("");
                cursor.moveToNext();
            }
        }
        if (cursor != null) cursor.close();

    }

    /**
     * Queues one upload task per rate row, passing all ten columns in SELECT order plus delflag
     * "i".
     */
    private void SyncDatatoServerRateMaster() {


        db= openHelper.getWritableDatabase();
        Cursor cursor=db.rawQuery("SELECT cattle,wef,fromfat,tofat,fromsnf,tosnf,fatkgrate,snfkgrate,clr,category FROM ratemaster  ",null);

        if(cursor==null)
        {

        }
        else if(cursor.getCount()<=0)
        {

        }
        else
        {

            cursor.moveToNext();
            while(cursor.isAfterLast() == false)
            {


                SendDataToServerRatemster(glovalcass.keyemail,cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),"i");
                cursor.moveToNext();
            }

        }
        if (cursor != null) cursor.close();

    }

    /**
     * Posts one rate row with twelve form fields on a background thread. onPostExecute sets the
     * label to "rate done." whatever the outcome, and failures are only printed.
     */
    public void SendDataToServerRatemster(final String getkeymail,final String getcattle,final String getwef,final String getfromfat,final String gettofat,
                                          final String getfromsnf,final String gettosnf,final String getfatkgrate,final String getsnfkgrate,final String getclr,final String getcategory,
                                          final String getdelflag)
    {
        System.out.println("mydata3");
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String>{

            @Override
            protected String doInBackground(String... params) {

                Date date = Calendar.getInstance().getTime();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String dateformatall = dateFormat.format(date);
                System.out.println("dateformat"+dateformatall);

                System.out.println("mydata2");
                List nameValuePairs = new ArrayList();
                nameValuePairs.add(new BasicNameValuePair("keyemail",getkeymail));
                nameValuePairs.add(new BasicNameValuePair("cattle",getcattle));
                nameValuePairs.add(new BasicNameValuePair("wef",  getwef ));
                nameValuePairs.add(new BasicNameValuePair("fromfat",getfromfat));
                nameValuePairs.add(new BasicNameValuePair("tofat",gettofat));
                nameValuePairs.add(new BasicNameValuePair("fromsnf",getfromsnf));
                nameValuePairs.add(new BasicNameValuePair("tosnf",gettosnf));
                nameValuePairs.add(new BasicNameValuePair("fatkgrate",getfatkgrate));
                nameValuePairs.add(new BasicNameValuePair("snfkgrate",getsnfkgrate));
                nameValuePairs.add(new BasicNameValuePair("clr",getclr));
                nameValuePairs.add(new BasicNameValuePair("category",getcategory));
                nameValuePairs.add(new BasicNameValuePair("delflag",getdelflag));

                try{
                    HttpClient client = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost(DataParseUrlRateMaster);
                    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse httpResponse=client.execute(httppost);
                    HttpEntity httpEntity=httpResponse.getEntity();

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpEntity.getContent()));
                    StringBuffer stringBuffer = new StringBuffer("");
                    String line = "";
                    // As in the import tasks, only the first line of the reply is kept.
                    if ((line=bufferedReader.readLine()) != null){
                        stringBuffer.append(line);
                    }
                    bufferedReader.close();
                    return stringBuffer.toString();

                }
                catch (ClientProtocolException e){

                    System.out.println("Mydata"+e.getMessage());

                }
                catch (IOException e){
                    System.out.println("Mydata"+e.getMessage());
                }

                return null;
            }
            protected void onPostExecute(String result){

                super.onPostExecute(result);
                _colcount.setText("rate done.");


            }
        }
        new SendPostReqAsyncTask().execute(getkeymail,getcattle,getwef,getfromfat,gettofat,getfromsnf,gettosnf,getfatkgrate,getsnfkgrate,getclr,getcategory,getdelflag);
    }


    /**
     * Queues one upload task per collection row, or closes the progress dialog itself when there
     * is nothing to send.
     */
    private void SyncDatatoServerMilkCol() {


        db= openHelper.getWritableDatabase();
        Cursor cursor=db.rawQuery("SELECT doc_dt,shift,cattle,mmcode,mmname,wt,fat,snf,clr,rate,amount,bonus,bonusamt,bontype,category FROM milkcol  ",null);
        // A null cursor also closes the dialog, for the same reason as the empty case.
        if (cursor == null) {
            pdLoading.dismiss();

        } else if (cursor.getCount() <= 0) {
            // nothing to send, so no task will close the progress dialog
            pdLoading.dismiss();

        } else {

            cursor.moveToNext();
            while (cursor.isAfterLast() == false) {
                // Indices 11, 12 and 13 are bonus, bonusamt and bontype in the SELECT. The call
                // passes 12, 13, 11 because the parameters run bonus amount, bonus type, bonus.
                SendDataToServerMilkCol(glovalcass.keyemail, cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),cursor.getString(12), cursor.getString(13),cursor.getString(11),cursor.getString(14),"i");
                cursor.moveToNext();

            }

        }
        if (cursor != null) cursor.close();

    }



    /**
     * Posts one collection row with seventeen form fields. Each task dismisses the shared dialog
     * when it ends, so the first to finish closes it and later dismiss calls find it already
     * closed.
     */
    public void SendDataToServerMilkCol(final String getkeymail, final String getdoc_dt, final String getshift, final String getcattle, final String getmmcode, final String getmmname, final String getwt, final String getfat, final String getsnf, final String getclr,final String getrate, final String getamount,final String getbonusamount,final String getbontype,final String getbonus,final String getcategory,final String getdelflag) {
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                List data = new ArrayList();
                data.add(new BasicNameValuePair("keyemail", getkeymail));
                data.add(new BasicNameValuePair("doc_dt", getdoc_dt));
                data.add(new BasicNameValuePair("shift", getshift));
                data.add(new BasicNameValuePair("cattle", getcattle));
                data.add(new BasicNameValuePair("mmcode", getmmcode));
                data.add(new BasicNameValuePair("mmname", getmmname));
                data.add(new BasicNameValuePair("wt", getwt));
                data.add(new BasicNameValuePair("fat", getfat));
                data.add(new BasicNameValuePair("snf", getsnf));
                data.add(new BasicNameValuePair("clr", getclr));
                data.add(new BasicNameValuePair("rate", getrate));
                // Thousands separators are stripped from amount, so "1,250.50" goes out as
                // "1250.50". No other field is cleaned.
                data.add(new BasicNameValuePair("amount", getamount.replace(",","")));
                data.add(new BasicNameValuePair("bonusamt", getbonusamount));
                data.add(new BasicNameValuePair("bontype", getbontype));
                data.add(new BasicNameValuePair("bonus", getbonus));
                data.add(new BasicNameValuePair("category", getcategory));
                data.add(new BasicNameValuePair("delflag", getdelflag));

                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost(DataParseUrlMilkCol);
                    httppost.setEntity(new UrlEncodedFormEntity(data));
                    HttpResponse httpResponse = httpclient.execute(httppost);
                    HttpEntity httpEntity = httpResponse.getEntity();

                } catch (ClientProtocolException e) {

                    System.out.println("Mydata" + e.getMessage());
                } catch (IOException e) {

                    System.out.println("Mydata" + e.getMessage());

                }

                // Returns null whether or not the post succeeded, so onPostExecute cannot tell the
                // two apart.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {

                super.onPostExecute(result);
                pdLoading.dismiss();

            }
        }
        new SendPostReqAsyncTask().execute(getkeymail, getdoc_dt,getshift,getcattle,getmmcode,getmmname,getwt,getfat,getsnf, getclr,getrate,getamount, getbonusamount,getbontype,getbonus,getcategory,getdelflag);

    }


    /**
     * Posts one party row to the party endpoint. Failures are only printed, and the label reads
     * Milkman Completed either way.
     */
    private void SendDataToServer_MilkMan(final String getkeyemail,final String getmmcode,final String getmmname,final String getcity,final String getphone,final String getbonus,final String getbontype,final String getcategory,final String getdelflag) {

        class SendPostReqAsyncTask extends AsyncTask<String, Void, String>{

            @Override
            protected String doInBackground(String... params) {

                List nameValuePairs = new ArrayList();
                nameValuePairs.add(new BasicNameValuePair("keyemail",getkeyemail));
                nameValuePairs.add(new BasicNameValuePair("mmcode",getmmcode));
                nameValuePairs.add(new BasicNameValuePair("mmname",getmmname));
                nameValuePairs.add(new BasicNameValuePair("city",  getcity ));

                nameValuePairs.add(new BasicNameValuePair("phone",getphone));

                nameValuePairs.add(new BasicNameValuePair("bonus" ,getbonus));
                nameValuePairs.add(new BasicNameValuePair("bontype" ,getbontype));
                nameValuePairs.add(new BasicNameValuePair("category" ,getcategory));
                nameValuePairs.add(new BasicNameValuePair("delflag" ,getdelflag));


                try{
                    HttpClient client = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost(DataParseUrl);
                    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse httpResponse=client.execute(httppost);
                    HttpEntity httpEntity=httpResponse.getEntity();

                }
                catch (ClientProtocolException e){

                    System.out.println("Mydata"+e.getMessage());

                }
                catch (IOException e){
                    System.out.println("Mydata"+e.getMessage());

                }

                return null;
            }
            protected void onPostExecute(String result){

                super.onPostExecute(result);
                _colcount.setText("Milkman Completed");
            }
        }
        new SendPostReqAsyncTask().execute(getkeyemail,getmmcode,getmmname,getcity,getphone,getbonus,getbontype,getcategory,getdelflag);
    }

}
