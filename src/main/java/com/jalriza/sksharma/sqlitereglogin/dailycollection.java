/*
 * Builds PDF reports from the local milk collection table for a date range, shift and category
 * chosen on screen, and can text each member's collection by SMS. Each button reads the fields
 * into shared state: inatialize() copies the dates into v_fromdt and v_todt and the checked radio
 * button sets category. Only then do validate(), createPDF(), createPDFAbsent() and sendsms_1()
 * run. In view-only mode a report request first posts the dates to a server, replaces every row of
 * the milkcol table with the rows returned, and then builds the report from the callback. Static
 * fields of glovalcass carry the dates and shift out to the print screen and back, and also carry
 * the view-only flag and back-navigation state.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.telephony.SmsManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener only for the two date fields. Every button gets an
 * anonymous listener in onCreate.
 */
public class dailycollection extends Activity implements View.OnClickListener {
    // One pair of receivers serves every message, as each message reuses the same PendingIntents.
    BroadcastReceiver smsSentReceiver, smsDeliveredReceiver;
    Button _btnshow;
    Button _btngetdata;
    Button _btnShowPdf;
    Button _btnShowAbsent;
    Button _btnsendsms;
    Button _btnprint;
    SQLiteOpenHelper     openHelper;
    SQLiteDatabase db;
    EditText _txtfromdt;
    EditText _txttodt;
    EditText _txtshift;
    private RadioGroup radioGroup;
    private RadioButton radioButton;
    /**
     * These hold the trimmed text of the date fields as copied by inatialize(). They are null
     * until it first runs, so validate() and every query depend on it being called first.
     */
    String v_fromdt, v_todt;
    String mDairyName,mDairyMobile;
    /**
     * These hold text read back from the report's aggregate queries for the footer line. createPDF
     * resets the averages to "0" at the start of each run.
     */
    String mavgfat,mavgsnf,mmcount;
    Cursor cursor;

    /**
     * These stage one imported row from the server reply. Each element of the JSON array
     * overwrites them before its insert.
     */
    String impmc_cattle="",impmc_doc_dt="",impmc_shift="",impmc_mmcode="",impmc_mmname="",impmc_wt,impmc_fat,impmc_snf,impmc_clr,impmc_rate,impmc_amount,impmc_bonus,impmc_bonamt,impmc_bontype,impmc_category;

    /**
     * These track SMS progress. The button zeroes both, sendsms_1 sets the total to the query's
     * row count, and each sendSMS call adds one to the sent count.
     */
    Integer mSmsSent,mTotalSms;
    String MMobile;
    /**
     * category is the text of the checked radio button. The report queries use it as an
     * exact-match filter, and the register title shows it.
     */
    String message,category;
    String json_stringmilkcol;
    EditText fromDateEtxt;
    EditText toDateEtxt;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * This is static, so the time of the last recorded back press outlives this instance.
     * onBackPressed compares it against a 2000 ms window.
     */
    private static long back_pressed;
    /**
     * This is true only while onPostExecute calls a report builder. It lets createPDF and
     * createPDFAbsent skip starting another download and build straight from the freshly imported
     * rows.
     */
    private boolean colDownloaded;
    String DataImportUrlCollection="https://collection-server.example/import_collection.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailycollection);
        openHelper=new DatabaseHelper(this);
        // The first handle is opened here. Most later methods close and recreate the helper before
        // querying, because the import path closes the database it used.
        db = openHelper.getReadableDatabase();

        _btnshow=(Button)findViewById(R.id.btnShow);
        _btnprint=(Button)findViewById(R.id.btnprint);
        _btngetdata=(Button)findViewById(R.id.btngetdata);
        _btnShowAbsent=(Button)findViewById(R.id.btnShowAbsent);
        _btnsendsms=(Button)findViewById(R.id.btnsendsms);


        _txtfromdt=(EditText)findViewById(R.id.txtfromdt);
        _txttodt=(EditText)findViewById(R.id.txttodt);
        _txtshift=(EditText)findViewById(R.id.txtshift);
        // The shift is typed in upper case. The queries compare shift with plain SQL equality,
        // which is case-sensitive for SQLite text by default.
        _txtshift.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        // View-only mode hides the register, print and shift controls and shows the download
        // button. The absent-list and SMS buttons stay as laid out.
        if (glovalcass.viewonly.equals("Y")) {
            _btnshow.setVisibility(View.INVISIBLE);
            _btnprint.setVisibility(View.INVISIBLE);
            _txtshift.setVisibility(View.INVISIBLE);
            _btngetdata.setVisibility(View.VISIBLE);
        }
        // A non-empty global shift means the print button stored the fields before opening the
        // print screen. The fields are refilled from those globals and the register is rebuilt at
        // once.
        if( !glovalcass.gshift.isEmpty()){
            _txtfromdt.setText(glovalcass.gfromdate);
            _txttodt.setText(glovalcass.gtodate);
            _txtshift.setText(glovalcass.gshift);
            // Clearing the globals stops a later creation of this screen from rebuilding the
            // report again.
            glovalcass.gfromdate = "";
            glovalcass.gtodate = "";
            glovalcass.gshift = "";
            int selectedId = radioGroup.getCheckedRadioButtonId();
            radioButton = (RadioButton) findViewById(selectedId);
            category =  radioButton.getText().toString();
            register();
            if (validate()) createPDF();
        }



        // The dd-MM-yyyy pattern puts the day at characters 1-2, the month at 4-5 and the year at
        // 7-10. These are the positions every query's substr calls read.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        findViewsById();

        setDateTimeField();

        // register() copies and checks the dates, and validate() runs again on the same values
        // before the register is built.
        _btnshow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(selectedId);
                category =  radioButton.getText().toString();
                register();
                if (validate()) createPDF();
            }
        });
        _btnsendsms.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both counters restart so the progress text counts only this batch.
                mSmsSent = 0; mTotalSms = 0 ;
                sendsms_1();

            }
        });
        // This uses the same sequence as the show button but builds the absent list.
        _btnShowAbsent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(selectedId);
                category =  radioButton.getText().toString();
                register();
                if (validate()) createPDFAbsent();
            }
        });
        // An empty report name makes the download refresh the local table without building any PDF
        // afterwards.
        _btngetdata.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(selectedId);
                category =  radioButton.getText().toString();
                register();
                if (validate()) checkviewonly("");

            }
        });
        _btnprint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The print screen reads the range from these globals. When this activity is
                // created again with gshift still set, onCreate rebuilds the register.
                glovalcass.gfromdate=_txtfromdt.getText().toString();
                glovalcass.gtodate=_txttodt.getText().toString();
                glovalcass.gshift=_txtshift.getText().toString();
                // The print screen opens only when both dates and the shift are filled. There is
                // no other feedback when one is missing.
                if( !glovalcass.gfromdate.isEmpty() && !glovalcass.gtodate.isEmpty() && !glovalcass.gshift.isEmpty()){
                    Intent intent = new Intent(dailycollection.this, BTMilkColListActivity.class);
                    startActivity(intent);
                }

            }
        });

    }
    /**
     * This sends one SMS per collection row in the range and shift, joined to the member's mobile
     * number. Only members whose milkman category is 'MM' are included. The radio-button category
     * is not used here.
     */
    public void sendsms_1() {
        inatialize();
        openHelper=new DatabaseHelper(this);
        db = openHelper.getReadableDatabase();
        db=openHelper.getWritableDatabase();
        // Only the first dairymaster row is read; its name heads each message.
        Cursor cursor = db.rawQuery("SELECT dairyname,mobile FROM dairymaster ", null);
        if(cursor!=null&& cursor.getCount()>0) {
            cursor.moveToNext();
            mDairyName = cursor.getString(0);
            mDairyMobile = cursor.getString(1);
        }


        db=openHelper.getWritableDatabase();

        // Each dd-MM-yyyy text is rebuilt as yyyy-MM-dd by taking characters 7-10, then 4-5, then
        // 1-2. datetime() can then order and compare the dates, which the raw text cannot. Each
        // bound date is passed three times, once per substr.
        Cursor crs =db.rawQuery("SELECT doc_dt,shift,cattle,c.mmcode,c.mmname,wt,fat,snf,clr,rate,amount,m.mobile "+
                "from milkcol  as c , milkman as m where c.mmcode = m.mmcode and m.category = 'MM'  and "+
                " datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) "+
                "between " +
                " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and "+
                " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) "+
                " and shift = ?  "+
                " order by cast(c.mmcode as integer)",
                new String[] { v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, _txtshift.getText().toString() });

        if(crs!=null && crs.getCount()>0)
        {
            // The total counts every returned row, including rows whose mobile is empty and so
            // send nothing.
            mTotalSms = crs.getCount();
            crs.moveToNext();
            while (!crs.isAfterLast()) {
                // The message starts with the dairy name from the first query's cursor. Next come
                // the date, shift and cattle, then code and name, then weight, fat, SNF and CLR,
                // then rate and amount, each group on its own line.
                message = cursor.getString(0) + " " + "\n"
                        + crs.getString(0) + " "+ crs.getString(1)+ " "+ crs.getString(2) + "\n"
                        + crs.getString(3) + " "+ crs.getString(4)+ "\nWt:"+ crs.getString(5)
                        + " Fat:"+ crs.getString(6) + "SNF:"+ crs.getString(7)+" CLR:"+ crs.getString(8)
                        + "\nRate:"+ crs.getString(9) + " Amt:"+ crs.getString(10)+  "\n";
                MMobile =  crs.getString(11);
                glovalcass.gBalyn.equals("1");

                    message = message + "\n" + "SMS by mDairyMan Mobile App 5550100100";


                // The message is capped at 155 characters. For example, a 170-character message
                // loses its last 15 characters, so a trailing part such as the footer line can be
                // cut.
                if( message.toString().length()>155) {
                    message= message.toString().substring(0, 155);
                }
                // Rows with an empty mobile are skipped but are still counted in the total.
                if( !MMobile.isEmpty()) {
                    sendSMS( MMobile, message);
                }
                crs.moveToNext();
            }
        }

    }
    /**
     * This sends one text and updates the progress line. With request code 0 and flags 0, the same
     * action returns the same PendingIntent on every call, so each send reports through the one
     * pair of receivers.
     */
    private void sendSMS(String MMobile, String message) {
        PendingIntent sentPI;
        String SENT = "SMS_SENT";
        PendingIntent deliveredPI;

        sentPI = PendingIntent.getBroadcast(this, 0,
                new Intent(SENT), 0);
        deliveredPI = PendingIntent.getBroadcast(this, 0,
                new Intent("SMS_DELIVERED"), 0);

        //---when the SMS has been sent---
        if (smsSentReceiver == null) registerReceiver(smsSentReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context arg0, Intent arg1) {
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
        }, new IntentFilter("SMS_DELIVERED"));

        // sendTextMessage sends a single-part message to the given number. The sent and delivered
        // results arrive later as broadcasts matching the two filters registered above.
        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(MMobile, null, message, sentPI, deliveredPI);
        TextView textView = (TextView)findViewById(R.id.vwsmsprogress);
        mSmsSent=mSmsSent+1;
        // Integer.equals compares the two counts by value. The text switches to the final total
        // only when the sent count reaches the row count.
        if(mSmsSent.equals(mTotalSms)) {
            textView.setText("SMS sent: "+mTotalSms.toString());
        }else {
            textView.setText("Sending: " + mSmsSent.toString() + " of " + mTotalSms.toString());
        }
    }

    /**
     * This lists members who delivered on the from-date but have no row on the to-date in the same
     * category. It writes the list to A_Absent.pdf in external storage and opens it in a viewer.
     */
    public void createPDFAbsent() {

        // In view-only mode the server download is started first; the list is built once it has
        // finished.
        if (glovalcass.viewonly.equals("Y") && !colDownloaded) { Log.d("pdf","b"); checkviewonly("absent"); return;}

        mavgfat = "0"; mavgsnf= "0";
        // The helper is recreated to get an open handle, since the import in onPostExecute closes
        // its database.
        openHelper.close();
        openHelper=new DatabaseHelper(this);
        db = openHelper.getReadableDatabase();
        db=openHelper.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT dairyname,mobile FROM dairymaster ", null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            mDairyName = cursor.getString(0);
            mDairyMobile = cursor.getString(1);
        }
        cursor.close();

        //Delete existing PDF file if exists
        File fileToBeModified = new File( Environment.getExternalStorageDirectory() + "/A_Absent.pdf");
        // When the query returns no rows no new file is written.
        fileToBeModified.delete();
        // Deleting first means the exists() check at the end reflects only this run, so an older
        // list is not shown for an empty result.
        Document document = new Document();
        //Save pdf
        String outPath = Environment.getExternalStorageDirectory() + "/A_Absent.pdf";
        db = openHelper.getWritableDatabase();

        // members present on the from-date but missing on the to-date
        Cursor crs1 = db.rawQuery("SELECT distinct mmcode,mmname FROM milkcol "+
                " where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))  = "+
                " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2))  "+
               " and  mmcode not in ( select mmcode from milkcol " +
                " where  datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2))  = "+
                " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2))  "+
                " and category = ?  )   "+
                " and category = ?  "+
                "    order by cast(mmcode as integer)",
                new String[] { v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, category, category });



        // Only the two end dates are compared; days between them are ignored. Shift is not
        // filtered. For example, with codes 4, 7 and 9 on the from-date and only 7 on the to-date,
        // the list holds 4 and 9.
        if(crs1!=null && crs1.getCount()>0)
        {
            crs1.moveToNext();
            try
            {
                // The writer must be attached before open() so that added content goes to the
                // output file.
                PdfWriter.getInstance(document, new FileOutputStream(outPath));
                // The margins are 2 points left and right and 20 points at the top and bottom.
                document.setMargins(2, 2, 20, 20);
                document.open();
                // There are two relative widths, so the table has two columns in a 40 to 155
                // ratio, spread across 95 percent of the page width.
                float[] columnWidths = {40f, 155f};
                PdfPTable table = new PdfPTable(columnWidths);
                table.setWidthPercentage(95);

                Font font = new Font(Font.FontFamily.TIMES_ROMAN, 25, Font.BOLD, BaseColor.BLUE);
                Font font1 = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.NORMAL, BaseColor.BLACK);
                Paragraph para = new Paragraph(mDairyName + "  "+mDairyMobile , font);
                para.setAlignment(Element.ALIGN_CENTER);
                Paragraph pa1 = new Paragraph("Absent List", font);
                Paragraph pa2 = new Paragraph( "Period: " + _txtfromdt.getText().toString() + " - " +  _txttodt.getText().toString(),font1);
                pa1.setAlignment(Element.ALIGN_CENTER);
                pa2.setAlignment(Element.ALIGN_CENTER);
                document.add(para);
                document.add(pa1);
                document.add(pa2);
                document.add(new Paragraph(" "));
                document.add(new Paragraph(" "));


                // Cells fill left to right, so these two make the header row and each loop pass
                // adds one code-name row.
                table.addCell("Code");
                table.addCell("Name");

                while (!crs1.isAfterLast())
                {
                    // The cursor already sits on the first row from the moveToNext before the try.
                    // The loop reads the current row and then advances.
                    table.addCell(crs1.getString(0)); table.addCell(crs1.getString(1));

                    crs1.moveToNext();
                }

                document.add(table);
                document.close();

            }
            catch (DocumentException de)
            {
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        crs1.close();
        // The file exists only if a document was written in this run, so this decides between
        // opening the viewer and showing the no-data message.
        if (fileToBeModified.exists()) {
            showpdfAbsent();
        } else {
            Toast.makeText(this, "No data found for show.", Toast.LENGTH_LONG).show();
        }
    }

    private void showpdfAbsent() {
        // A content URI is handed to the viewer instead of a file path. The authority string must
        // match the one declared for the app's FileProvider.
        Uri pdfUri = FileProvider.getUriForFile(
                this,
                "com.jalriza.sksharma.sqlitereglogin",
                new File(Environment.getExternalStorageDirectory(), "A_Absent.pdf"));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(pdfUri, "application/pdf");

        // If no installed app handles PDFs, nothing is opened and no message is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }

    }

    /** pdf names the report built once the download has finished: "register", "absent" or "". */
    public  void checkviewonly(final String pdf) {
        // The key and dates are captured as finals so the background task reads these values
        // rather than the fields at run time.
        final String getkeymail = glovalcass.keyemail;
        final String getfromdate = _txtfromdt.getText().toString();
        final String gettodate = _txttodt.getText().toString();

        Log.d("fromdt",getfromdate);
        Log.d("todt",gettodate);

        // The task posts the key and date range on a worker thread, then imports the reply on the
        // UI thread.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

                @Override
                protected String doInBackground(String... params) {

                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    nameValuePairs.add(new BasicNameValuePair("keyemail",  getkeymail));
                    nameValuePairs.add(new BasicNameValuePair("fromdate",  getfromdate));
                    nameValuePairs.add(new BasicNameValuePair("todate",  gettodate));

                    try {
                        HttpClient httpClient = new DefaultHttpClient();
                        HttpPost httpPost = new HttpPost(DataImportUrlCollection);
                        // The three pairs are sent as a form-encoded body.
                        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse response = httpClient.execute(httpPost);
                        response.getEntity();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                        StringBuffer stringBuffer = new StringBuffer("");
                        String line = "";
                        // only the first line of the response is used
                        while ((line = reader.readLine()) != null) {
                            stringBuffer.append(line);
                            break;
                        }
                        reader.close();
                        return stringBuffer.toString();


                    } catch (ClientProtocolException e) {
                        System.out.println("Mydata" + e.getMessage());

                    } catch (IOException e) {
                        System.out.println("Mydata" + e.getMessage());
                    }
                    // Either caught exception falls through to this null, which onPostExecute
                    // treats as no reply.
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    json_stringmilkcol=result;
                    Log.d("milkcol",String.valueOf(json_stringmilkcol));
                    openHelper.close();
                    openHelper=new DatabaseHelper(dailycollection.this);
                    db = openHelper.getWritableDatabase();
                    // A failed request, which returns null, or a reply that does not parse leaves
                    // the local table as it was.
                    if (json_stringmilkcol != null) {
                        Log.d("mystring_col", json_stringmilkcol+ LocalTime.now());
                        try {
                            JSONObject jsonObject;
                            JSONArray jsonArray;
                            // The reply must be a JSON object with a server_response array of row
                            // objects. Each row object needs all fifteen named fields, since
                            // getString throws when any field is missing.
                            jsonObject = new JSONObject(json_stringmilkcol);
                            jsonArray = jsonObject.getJSONArray("server_response");
                            // The whole table is emptied before inserting, so after the import it
                            // holds only the server rows for the posted range.
                            db.execSQL("delete from milkcol");
                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                JSONObject obj = jsonArray.getJSONObject(i);

                                impmc_cattle = obj.getString("cattle");
                                impmc_doc_dt = obj.getString("doc_dt");
                                impmc_shift = obj.getString("shift");
                                impmc_mmcode = obj.getString("mmcode");
                                impmc_mmname = obj.getString("mmname");
                                impmc_wt = obj.getString("wt");
                                impmc_fat = obj.getString("fat");
                                impmc_snf = obj.getString("snf");
                                impmc_clr = obj.getString("clr");
                                impmc_rate = obj.getString("rate");
                                impmc_amount = obj.getString("amount");
                                impmc_bonus = obj.getString("bonus");
                                impmc_bonamt = obj.getString("bonusamt");
                                impmc_bontype = obj.getString("bontype");
                                impmc_category = obj.getString("category");

                                // There are fifteen placeholders, bound in the same order as the
                                // column list.
                                db.execSQL("insert into  milkcol (cattle,doc_dt,shift,mmcode,mmname,wt,fat,snf,clr,rate,amount,bonus,bonusamt,bontype,category) " +
                                        "values " +
                                        "(?,?,?,?,?,?,?,?,?,?,? " +
                                        ",?,?,?,?)",
                                        new Object[] { impmc_cattle, impmc_doc_dt, impmc_shift, impmc_mmcode, impmc_mmname, impmc_wt, impmc_fat, impmc_snf, impmc_clr, impmc_rate, impmc_amount,
                                                impmc_bonus, impmc_bonamt, impmc_bontype, impmc_category });
                                Log.d("zmystring", glovalcass.viewonly);
                            }
                            // The database is closed only after a successful import. The report
                            // builders therefore recreate the helper before querying.
                            db.close();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("insertdata", e.getMessage());
                        }
                    }
                    // The flag is raised only for the nested report call and lowered right after.
                    // The next button press downloads again.
                    colDownloaded = true;
                    if (pdf.equals("register")) createPDF();
                    if (pdf.equals("absent")) createPDFAbsent();
                    colDownloaded = false;
                }
            }

            SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
            sendPostReqAsyncTask.execute(getkeymail,getfromdate,gettodate);

    }
    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        // TYPE_NULL keeps the soft keyboard from opening, so dates enter only through the pickers
        // and keep the dd-MM-yyyy form.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();

        toDateEtxt = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);

    }

    /**
     * Both dialogs open on today's date. Each writes its chosen date into its own field through
     * the shared formatter.
     */
    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker reports a zero-based month and Calendar.set expects one, so the value
                // passes straight through.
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
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if(view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }

    /**
     * This copies the dates, and on valid input opens the reports menu screen. A Toast is shown
     * when either date is empty.
     */
    public void register(){
        inatialize();
        if (!validate())
            Toast.makeText(this,"Fill proper values.",Toast.LENGTH_SHORT).show();
        else
            validatesucess();
    }

    public void validatesucess() {

        db=openHelper.getWritableDatabase();

        startActivity(new Intent(this, MnuReports.class));
    }

    /**
     * Only emptiness is checked. A date typed in another format or an empty shift passes, and the
     * queries then match no rows.
     */
    public boolean validate() {
        boolean valid = true;

        if (v_fromdt.isEmpty() ) {
            _txtfromdt.setError("Please enter vailid date.");
            valid = false;
        }
        if (v_todt.isEmpty() ) {
            _txttodt.setError("Please enter vailid date.");
            valid = false;
        }

        return valid;

    }
    /**
     * This must run before validate() and the queries, which read the copied values.
     */
    public void inatialize() {
        v_fromdt = _txtfromdt.getText().toString().trim();
        v_todt = _txttodt.getText().toString().trim();
    }

/**
 * This builds the milk register for the range, shift and category: one row per collection, then a
 * total row and a footer line. It writes A_DailyRegiser.pdf in external storage and opens it.
 */
public void createPDF() {

    // In view-only mode the server download is started first; the register is built once it has
    // finished.
    if (glovalcass.viewonly.equals("Y") && !colDownloaded) { Log.d("pdf","b"); checkviewonly("register"); return;}

    mavgfat = "0"; mavgsnf= "0";
    // The helper is reopened for the same reason as in createPDFAbsent.
    openHelper.close();
    openHelper=new DatabaseHelper(this);
    db = openHelper.getReadableDatabase();
    db=openHelper.getWritableDatabase();

    Cursor cursor = db.rawQuery("SELECT dairyname,mobile FROM dairymaster ", null);
    if (cursor != null && cursor.getCount() > 0) {
        cursor.moveToNext();
        mDairyName = cursor.getString(0);
        mDairyMobile = cursor.getString(1);
    }
    cursor.close();

    //Delete existing PDF file if exists
    File fileToBeModified = new File( Environment.getExternalStorageDirectory() + "/A_DailyRegiser.pdf");
    // When the query returns no rows no new file is written.
    fileToBeModified.delete();
    // The file was deleted above, so the exists() check at the end shows a file only if this run
    // wrote it.
    Document document = new Document();
    //Save pdf
    String outPath = Environment.getExternalStorageDirectory() + "/A_DailyRegiser.pdf";
    db = openHelper.getWritableDatabase();
    // The query arguments are the from-date three times, the to-date three times, then shift and
    // category, in placeholder order. All four queries below share this array because their WHERE
    // clauses are identical.
    String[] periodArgs = new String[] { v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt, _txtshift.getText().toString(), category };
    Cursor crs =db.rawQuery("SELECT doc_dt,shift,cattle,mmcode,mmname,wt,fat,snf,rate,amount FROM milkcol " +
                    "where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                    "between " +
                    " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and " +
                    " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) "+
                    " and shift = ? and  category = ?  " +
                    "    order by cast(mmcode as integer)",
                periodArgs);


    if(crs!=null && crs.getCount()>0)
    {
        crs.moveToNext();

        // These are weight-weighted averages. For example, rows of 10 at fat 4.0 and 30 at fat 6.0
        // give (40 + 180) / 40 = 5.5, not the plain mean 5.0.
        Cursor crs_fat =db.rawQuery("SELECT sum(wt*fat) / sum(wt) as avgfat,sum(wt*snf) / sum(wt) as avgsnf FROM milkcol " +
                        "where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                        "between " +
                        " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and " +
                        " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) "+
                        " and shift = ?  and  category = ?  ",
                periodArgs);

        if(crs_fat!=null && crs_fat.getCount()>0) {
            crs_fat.moveToNext();
            mavgfat = crs_fat.getString(0);
            mavgsnf = crs_fat.getString(1);
        }
        crs_fat.close();

        // With no GROUP BY this returns one row whose count counts distinct codes. That count is
        // what is printed as Total Member.
        Cursor crs_mmcount =db.rawQuery("SELECT distinct mmcode,count(distinct mmcode) as mmcount FROM milkcol " +
                        "where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                        "between " +
                        " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and " +
                        " datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) "+
                        " and shift = ?  and  category = ?  ",
                periodArgs);

        if(crs_mmcount!=null && crs_mmcount.getCount()>0) {
            crs_mmcount.moveToNext();
            // Column 1 is the distinct-code count; column 0 holds just one of the codes.
            mmcount = crs_mmcount.getString(1);
        }
        crs_mmcount.close();

        try
        {
            PdfWriter.getInstance(document, new FileOutputStream(outPath));
            document.setMargins(2, 2, 20, 20);
            document.open();
            // There are ten relative widths for the ten header cells below. The name column gets
            // the widest share.
            float[] columnWidths = {70f, 25f, 30f, 40f, 155f, 45f, 30f, 30f, 40f, 55f};
            PdfPTable table = new PdfPTable(columnWidths);
            table.setWidthPercentage(95);

            Font font = new Font(Font.FontFamily.TIMES_ROMAN, 25, Font.BOLD, BaseColor.BLUE);
            Font font1 = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.NORMAL, BaseColor.BLACK);
            Paragraph para = new Paragraph(mDairyName + "  "+mDairyMobile , font);
            para.setAlignment(Element.ALIGN_CENTER);
            Paragraph pa1 = new Paragraph("Milk Register (" + category + ")", font);
            Paragraph pa2 = new Paragraph( "Period: " + _txtfromdt.getText().toString() + " - " +  _txttodt.getText().toString(),font1);
            pa1.setAlignment(Element.ALIGN_CENTER);
            pa2.setAlignment(Element.ALIGN_CENTER);
            document.add(para);document.add(pa1);document.add(pa2);
            document.add(new Paragraph(" "));
            document.add(new Paragraph(" "));

            table.addCell("Date"); table.addCell("A/P");
            table.addCell("C/B"); table.addCell("Code");table.addCell("Name");
            table.addCell("Wt."); table.addCell("FAT");
            table.addCell("SNF"); table.addCell("Rate");
            table.addCell("Amount");

            // The main cursor was already moved to its first row before the aggregate queries, so
            // each pass writes the current row's ten cells and then advances.
            while (!crs.isAfterLast())
            {
                table.addCell(crs.getString(0)); table.addCell(crs.getString(1));
                table.addCell(crs.getString(2)); table.addCell(crs.getString(3));
                table.addCell(crs.getString(4)); table.addCell(crs.getString(5));
                table.addCell(crs.getString(6)); table.addCell(crs.getString(7));
                table.addCell(crs.getString(8)); table.addCell(crs.getString(9));

                crs.moveToNext();
            }

            db = openHelper.getWritableDatabase();
            // This sums weight and amount over the same filter, giving the values for the total
            // row.
            Cursor cur_total = db.rawQuery("SELECT sum(Wt) as weight, sum(amount) as amount " +
                    "FROM milkcol WHERE " +
                    " datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                    "between " +
                    "datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and " +
                    "datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) " +
                    " and shift = ?  and  category = ? ", periodArgs);
            if (cur_total != null && cur_total.getCount() > 0) {
                cur_total.moveToNext();
                // Ten cells fill exactly one row: blanks under Date through Code, "Total:" under
                // Name, weight under Wt., blanks under FAT, SNF and Rate, and the amount under
                // Amount.
                table.addCell(""); table.addCell(""); table.addCell(""); table.addCell("");
                table.addCell("Total:");
                table.addCell(cur_total.getString(0)); table.addCell("");
                table.addCell(""); table.addCell("");
                table.addCell(cur_total.getString(1));
            }
            cur_total.close();

            document.add(table);
            // The averages come back as SQL text. They are parsed here so they can be formatted.
            Double  davgfat = Double.valueOf(mavgfat);
            Double  davgsnf = Double.valueOf(mavgsnf);
            // Exactly two decimals are shown, so 5.5 prints as 5.50. The separators follow the
            // device locale.
            NumberFormat nf= NumberFormat.getNumberInstance();
            nf.setMinimumFractionDigits(2);
            nf.setMaximumFractionDigits(2);
            String E = nf.format(davgfat);
            String F = nf.format(davgsnf);
            pa2 = new Paragraph("   Total Member:" + mmcount + "   Avg Fat:" + E + " Avg SNF:" + F);
            document.add(pa2);
            document.close();

        }
        catch (DocumentException de)
        {
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
    }
    crs.close();
    // The file exists only if the register was written in this run. Otherwise the no-data message
    // is shown.
    if (fileToBeModified.exists()) {
        showpdf();
    } else {
        Toast.makeText(this, "No data found for show.", Toast.LENGTH_LONG).show();
    }
}

    /**
     * This opens the register PDF in the same way showpdfAbsent opens the absent list.
     */
    private void showpdf() {
        Uri pdfUri = FileProvider.getUriForFile(
                this,
                "com.jalriza.sksharma.sqlitereglogin",
                new File(Environment.getExternalStorageDirectory(), "A_DailyRegiser.pdf"));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(pdfUri, "application/pdf");

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // A press within 2000 ms of the last recorded one closes the screen normally.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else {
            // When gfromcol is "milkcol" and the caller was not the basic menu, a first press is
            // only recorded; a second within 2000 ms closes the screen.
            if(glovalcass.gActivityName.equals("basic")){
                // When the caller was the basic menu, that menu is reopened and this screen closes
                // on the first press.
                startActivity(new Intent(this,MnuBasic.class));
                finish();
            } else {
                // Any other value of gfromcol is cleared, and the reports menu opens on the first
                // press.
                if(!glovalcass.gfromcol.equals("milkcol")) {
                    glovalcass.gfromcol="";
                    startActivity(new Intent(this,MnuReports.class));
                    finish();
                }
                else back_pressed = System.currentTimeMillis();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // The receivers are created lazily on the first send, so each is unregistered only if it
        // was registered.
        if (smsSentReceiver != null) unregisterReceiver(smsSentReceiver);
        if (smsDeliveredReceiver != null) unregisterReceiver(smsDeliveredReceiver);
        super.onDestroy();
    }
}
