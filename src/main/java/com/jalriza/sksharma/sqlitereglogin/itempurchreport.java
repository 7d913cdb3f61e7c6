/*
 * Builds an item purchase register as a PDF for a chosen date range, with an optional member code,
 * from the local itempurch table, then opens it in a PDF viewer. The show button reads the checked
 * radio button into category, runs register() to check the dates, then createPDF(). When
 * glovalcass.viewonly is "Y", createPDF() first calls checkviewonly(), which posts the range to a
 * remote endpoint on a background thread and replaces the local milkcol table with the JSON it
 * returns. Typed input is disabled on the date fields, so dates come from the pickers or from
 * glovalcass in dd-MM-yyyy form, which the SQL relies on. Static glovalcass fields carry dates and
 * shift to and from the print activity, and openHelper and db are recreated at several points.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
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
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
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
 * Implements OnClickListener so both date fields share one handler, onClick, which opens the
 * matching date picker.
 */
public class itempurchreport extends Activity implements View.OnClickListener  {

    /**
     * Replaced by a new DatabaseHelper in createPDF and in the import callback, so code must take
     * db from the current openHelper rather than keep an older reference.
     */
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    Cursor cursor;
    Button _btnprint,_btnShowPdf,_btnshow;
    EditText _txtfromdt,_txttodt;
    EditText fromDateEtxt;
    EditText toDateEtxt,_txtshift,_txtmmcode;

    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;

    /**
     * category holds the text of the checked radio button and appears in the PDF title; mDairyName
     * and mDairyMobile form the heading line.
     */
    String mmcount,mDairyName,mDairyMobile,mavgfat,mavgsnf,category;
    /**
     * Trimmed copies of the date fields, set by inatialize(); validate() reads them, so
     * inatialize() must run first or they are still null.
     */
    String v_fromdt,v_todt;
    private RadioGroup radioGroup;
    private RadioButton radioButton;

    /**
     * The impmc_ fields hold one imported JSON record at a time and are overwritten on each loop
     * pass before that row is inserted.
     */
    String json_stringmilkcol,impmc_cattle="",impmc_doc_dt="",impmc_shift="",impmc_mmcode="",impmc_mmname="",impmc_wt,
            impmc_fat,impmc_snf,impmc_clr,impmc_rate ,impmc_amount,impmc_bonus,impmc_bonamt,impmc_bontype,impmc_category;
    String DataImportUrlCollection="https://dairy-sync.example/import_collection.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milkbill);
        openHelper=new DatabaseHelper(this);
        db=openHelper.getReadableDatabase();

        _btnshow=(Button)findViewById(R.id.btnShow);
        _btnprint=(Button)findViewById(R.id.btnprint);
        _txtfromdt=(EditText) findViewById(R.id.txtfromdt);
        _txttodt=(EditText) findViewById(R.id.txttodt);
        _txtmmcode=(EditText) findViewById(R.id.txtmmcode);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        _btnprint.setVisibility(View.GONE);

        // A non-empty glovalcass.gshift triggers an automatic rebuild: the saved dates go back
        // into the fields, and the three globals are cleared so a later launch does not repeat it.
        // This runs before the date pickers are set up, which createPDF does not use.
        if (!glovalcass.gshift.isEmpty()) {
            _txtfromdt.setText(glovalcass.gfromdate);
            _txttodt.setText(glovalcass.gtodate);
            glovalcass.gfromdate="";
            glovalcass.gtodate="";
            glovalcass.gshift = "";
            // get selected radio button from radioGroup
            int selectedId = radioGroup.getCheckedRadioButtonId();
            // Relies on a radio button being checked; with none checked the id is -1, findViewById
            // returns null and getText cannot be called.
            radioButton = (RadioButton) findViewById(selectedId);
            category=radioButton.getText().toString() ;
            register();
            if (validate()) createPDF();
        }

        //To find from date field and to date field id and set up the date pickers
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Must run before setDateTimeField, which attaches click listeners to the fromDateEtxt and
        // toDateEtxt fields looked up here.
        findViewsById();
        setDateTimeField();

        //To create the report when press show button
        _btnshow.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // get selected radio button from radioGroup
                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        // find the radiobutton by returned id
                        radioButton = (RadioButton) findViewById(selectedId);
                        category=radioButton.getText().toString() ;
                        register();
                        // register() only shows a toast on empty dates, so validate() is checked
                        // again here to keep createPDF from running without a range.
                        if (validate()) createPDF();
                    }
                }
        );

        //To print when press print button
        _btnprint.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        glovalcass.gfromdate = _txtfromdt.getText().toString();
                        glovalcass.gtodate = _txttodt.getText().toString();
                        // Both dates are stored in glovalcass before the check; the print activity
                        // starts only when both are present and gshift is also non-empty.
                        if (!glovalcass.gfromdate.isEmpty() && !glovalcass.gtodate.isEmpty() && !glovalcass.gshift.isEmpty()) {
                            Intent i1 = new Intent(itempurchreport.this, BTMilkColListActivity.class);
                            startActivity(i1);
                        }
                    }
                }
        );
    }

    /**
     * Reads the key email and both dates on the calling thread, then sends them in a background
     * POST. The reply is handled later in onPostExecute, after this method has returned.
     */
    public void checkviewonly() {
        String getkeymail=glovalcass.keyemail;
        String getfromdate=_txtfromdt.getText().toString();
        String gettodate=_txttodt.getText().toString();

    Log.d("fromdt",getfromdate);
    Log.d("todt",gettodate);

        // A local class, so it captures the three strings read above; they are fixed when the task
        // is built, not when it runs.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... params) {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("fromdate", getfromdate));
                nameValuePairs.add(new BasicNameValuePair("todate", gettodate));
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataImportUrlCollection);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpClient.execute(httpPost);
                    response.getEntity();

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                    StringBuffer stringBuffer = new StringBuffer("");
                    String line = "";
                    // only the first line of the response is used
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuffer.append(line);
                        break;
                    }
                    bufferedReader.close();
                    return stringBuffer.toString();
                } catch (ClientProtocolException e) {
                    System.out.println("Mydata" + e.getMessage());
                } catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());
                }
                // Reached on a network or protocol error; a null result makes onPostExecute skip
                // the import, so milkcol keeps its old rows.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                json_stringmilkcol = result;
                Log.d("milkcol", String.valueOf(json_stringmilkcol));
                // The helper is closed and recreated to get a writable database for the import,
                // which runs on the main thread in onPostExecute.
                openHelper.close();
                openHelper=new DatabaseHelper(itempurchreport.this);
                db=openHelper.getWritableDatabase();
                if(json_stringmilkcol!=null) {
                    Log.d("mystring_col",json_stringmilkcol + LocalTime.now());
                    try {
                        JSONObject jsonObject = new JSONObject(json_stringmilkcol);
                        // getJSONArray throws when server_response is missing or not an array, so
                        // the delete below is never reached in that case.
                        JSONArray jsonArray = jsonObject.getJSONArray("server_response");
                        // milkcol is emptied only after a valid response has been parsed.
                        db.execSQL("delete from milkcol");

                        // Each element must carry all fifteen keys. getString throws on a missing
                        // one, which ends the loop with the rows inserted so far kept and db.close
                        // skipped; for example, if the third record lacks fat, milkcol is left
                        // with two rows.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            impmc_cattle= obj.getString("cattle");
                            impmc_doc_dt= obj.getString("doc_dt");
                            impmc_shift= obj.getString("shift");
                            impmc_mmcode= obj.getString("mmcode");
                            impmc_mmname= obj.getString("mmname");
                            impmc_wt = obj.getString("wt");
                            impmc_fat= obj.getString("fat");
                            impmc_snf= obj.getString("snf");
                            impmc_clr= obj.getString("clr");
                            impmc_rate= obj.getString("rate");
                            impmc_amount= obj.getString("amount");
                            impmc_bonus= obj.getString("bonus");
                            impmc_bonamt= obj.getString("bonusamt");
                            impmc_bontype= obj.getString("bontype");
                            impmc_category= obj.getString("category");

                            // Values are bound as parameters in the same order as the column list,
                            // and all are stored as strings from getString.
                            db.execSQL("insert into  milkcol (cattle,doc_dt,shift,mmcode,mmname,wt,fat,snf,clr,rate,amount,bonus,bonusamt,bontype,category) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                    new Object[]{impmc_cattle,impmc_doc_dt,impmc_shift,impmc_mmcode,impmc_mmname,impmc_wt,impmc_fat,impmc_snf,impmc_clr,impmc_rate,
                                    impmc_amount,impmc_bonus,impmc_bonamt,impmc_bontype,impmc_category});
                            Log.d("zmystring", glovalcass.viewonly);
                        }
                        db.close();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("insertdata",e.getMessage());
                    }
                }
            }
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        // The arguments passed here are not read by doInBackground, which uses the captured locals
        // instead.
        sendPostReqAsyncTask.execute(getkeymail,getfromdate,gettodate);
    }

    /********************* DATE Picker Code  Start*********************************/

    private SimpleDateFormat dateFormatter;
    /**
     * TYPE_NULL stops the soft keyboard from opening, so a tap is left to onClick to open the date
     * picker.
     */
    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();

        toDateEtxt = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);

    }
    /**
     * Both pickers start on today's date, taken once here, and each writes its choice back into
     * its own field in dd-MM-yyyy form.
     */
    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, as Calendar.set expects, so a picked March arrives as
                // 2 and is formatted as 03.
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
    /**
     * Compares by reference with the two date fields; clicks from any other view do nothing.
     */
    @Override
    public void onClick(View view) {
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if(view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }
    /********************* DATE Picker Code  End*********************************/

    public void register() {
        // Reads the fields into v_fromdt and v_todt; on success validatesucess() starts the
        // reports menu, and the caller still goes on to createPDF.
        inatialize();
            if (!validate()) {
                Toast.makeText(this, "Fill proper values.", Toast.LENGTH_SHORT).show();
            }
            else {
                validatesucess();
            }
    }
    /**
     * Opens a writable database on the current helper and starts MnuReports.
     */
    public void validatesucess() {
        db = openHelper.getWritableDatabase();

        startActivity(new Intent(itempurchreport.this, MnuReports.class ));
    }

    /**
     * Each empty field gets its own error, so both are flagged in one pass rather than stopping at
     * the first.
     */
    public boolean validate() {
        boolean valid = true;
        if (v_fromdt.isEmpty())  { _txtfromdt.setError("Please enter vailid date.");
            valid = false; }
        if (v_todt.isEmpty()) {
            _txttodt.setError("Please enter vailid date."); valid = false;
        }
        return valid;
    }

    public void inatialize() {
        v_fromdt = _txtfromdt.getText().toString().trim();;
        v_todt = _txttodt.getText().toString().trim();
    }
    //To create pdf file
    public void createPDF(){


        // checkviewonly only starts the background import and returns at once; the report below
        // reads itempurch from the database as it is now, while the import writes to milkcol.
        if (glovalcass.viewonly.equals("Y")) {
            Log.d("pdf", "b");
            checkviewonly();
        }

        mavgfat="0";mavgsnf="0";
        // The helper is closed and recreated before the queries, so db points at a fresh
        // connection.
        openHelper.close();
        openHelper=new DatabaseHelper(itempurchreport.this);
        db=openHelper.getReadableDatabase();
        db=openHelper.getWritableDatabase();
        Cursor cursordairy=db.rawQuery("SELECT dairyname,mobile FROM dairymaster ",null);
        // Only the first dairymaster row is used for the heading. With no rows, mDairyName and
        // mDairyMobile keep their previous values.
        if(cursordairy!=null && cursordairy.getCount()>0){
            // The cursor starts before the first row, so one moveToNext lands on the first
            // dairymaster row.
            cursordairy.moveToNext();
            mDairyName=cursordairy.getString(0);
            mDairyMobile=cursordairy.getString(1);
        }
        if (cursordairy != null) cursordairy.close();


        File myFile = new File(Environment.getExternalStorageDirectory() + "/A_ItemRegiser.pdf");
        // The previous report is deleted first. If no rows match, no new file is written, and
        // showpdf() below is not called.
        myFile.delete();
        //create object of Document class
        Document mdoc = new Document();
        // Same path as myFile; mfile is what the PDF writer opens, and myFile is used afterwards
        // to test whether the write produced a file.
        String mfile = Environment.getExternalStorageDirectory() + "/" + "A_ItemRegiser" + ".pdf";

        db=openHelper.getWritableDatabase();

        String  qcodename="";
        // Each date is bound three times because each SQL datetime() expression reads it with
        // three substr calls. For dd-MM-yyyy, substr(7,4) is the year, substr(4,2) the month and
        // substr(1,2) the day, joined as yyyy-MM-dd. The order is three from-date copies, three
        // to-date copies, then the optional code.
        List<String> qargs = new ArrayList<String>(Arrays.asList(v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt));
        if(!_txtmmcode.getText().toString().isEmpty()) {
            qcodename=" and code = ? ";
            qargs.add(_txtmmcode.getText().toString().trim());
        }
        String[] qargsArray = qargs.toArray(new String[0]);
        // between includes both ends of the range, and rows are sorted by the rebuilt yyyyMMdd key
        // and then by code.
        Cursor rows = db.rawQuery("SELECT doc_dt,code,name,itemname,wt,unit,rate,amount FROM itempurch where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) "+qcodename+ "order by substr(doc_dt, 7, 4) || substr(doc_dt, 4, 2) || substr(doc_dt, 1, 2),code",qargsArray);
        if (rows!=null && rows.getCount()>0){
            // Moves from before the first row onto it; the loop below then reads until
            // isAfterLast.
            rows.moveToNext();
            try {
                PdfWriter.getInstance(mdoc, new FileOutputStream(mfile));
                mdoc.setMargins(2f, 2f, 20f, 20f);
                //open the document for writing
                mdoc.open();

                // Eight relative widths, one per selected column, summing to 550, so Name and
                // ItemName each take 150/550, about 27 percent of the table.
                PdfPTable table = new PdfPTable(new float[]{70, 35, 150, 150, 25, 25, 40, 55});
                // The table spans 95 percent of the usable page width inside the margins set
                // above.
                table.setWidthPercentage(95);
                Font fonttitle = new Font(Font.FontFamily.TIMES_ROMAN, 25, Font.BOLD, new BaseColor(0, 0, 255));
                Font normaltitle = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.NORMAL, BaseColor.BLACK);
                Paragraph p1 = new Paragraph(mDairyName + "  " +mDairyMobile , fonttitle);
                p1.setAlignment(Paragraph.ALIGN_CENTER);
                Paragraph p3 = new Paragraph("Item Purchase Register"+" ("+category+")", fonttitle);
                Paragraph p2 = new Paragraph("Period: "+_txtfromdt.getText().toString()+" - "+_txttodt.getText().toString() , normaltitle);
                p3.setAlignment(Paragraph.ALIGN_CENTER);
                p2.setAlignment(Paragraph.ALIGN_CENTER);

                mdoc.add(p1);mdoc.add(p3);mdoc.add(p2);mdoc.add(new Paragraph(" "));mdoc.add(new Paragraph(" "));
                table.addCell("Date");  table.addCell("Code");
                table.addCell("Name");  table.addCell("ItemName");
                table.addCell("Qty");  table.addCell("Unit");
                table.addCell("Rate");  table.addCell("Amount");
                while (!rows.isAfterLast()) {
                    table.addCell(rows.getString(0));
                    table.addCell(rows.getString(1));
                    table.addCell(rows.getString(2));
                    table.addCell(rows.getString(3));
                    table.addCell(rows.getString(4));
                    table.addCell(rows.getString(5));
                    table.addCell(rows.getString(6));
                    table.addCell(rows.getString(7));
                    rows.moveToNext();
                }

                // Grand total of the period
                db=openHelper.getWritableDatabase();

                // Uses the same where clause and the same argument array as the row query, so the
                // sum covers exactly the listed rows.
                Cursor total = db.rawQuery("SELECT sum(amount) as amount FROM itempurch WHERE  datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2))  "+qcodename,qargsArray);
                if (total!=null && total.getCount()>0) {
                    total.moveToNext();
                    // Six empty cells fill the first six columns so that Total: falls under Rate
                    // and the sum under Amount, completing one eight-column row.
                    table.addCell("");  table.addCell("");  table.addCell("");  table.addCell("");
                    table.addCell("");  table.addCell("");
                    table.addCell("Total:");
                    table.addCell(total.getString(0));
                }
                if (total != null) total.close();
                mdoc.add(table);
                mdoc.close();
            } catch (DocumentException e) {

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (rows != null) rows.close();
        if (myFile.exists()) {
            showpdf();
        } else {
            Toast.makeText(this, "No data found for show.", Toast.LENGTH_LONG).show();
        }
    }

    private void showpdf() {
        // FileProvider turns the external file into a content URI; the authority string has to
        // match the provider declared for the app.
        Uri path = FileProvider.getUriForFile(this, "com.jalriza.sksharma.sqlitereglogin", new File(Environment.getExternalStorageDirectory(), "A_ItemRegiser.pdf"));
        Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
        // Grants the viewer read access to the content URI; without it the viewer could not open
        // the file.
        pdfOpenintent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pdfOpenintent.setDataAndType(path, "application/pdf");
        // Starts the viewer only when some app can handle application/pdf, so startActivity is not
        // called with no match.
        if (pdfOpenintent.resolveActivity(getPackageManager()) != null) {
            startActivity(pdfOpenintent);
        }
    }

    /**
     * Static, so the last press time is shared by every instance of this activity.
     */
    private static long back_pressed;
    @Override
    public void onBackPressed() {
        // A second press within 2000 ms does the normal back action; for example, presses at 10000
        // and 11500 ms give 12000 > 11500.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else {
            back_pressed = System.currentTimeMillis();
            // On a first press, unless gfromcol is milkcol, gfromcol is cleared, the reports menu
            // opens and this activity finishes; with milkcol only the time is recorded.
            if (!glovalcass.gfromcol.equals("milkcol")) {
                glovalcass.gfromcol="";
                startActivity(new Intent(this, MnuReports.class));
                finish();
            }
        }
    }
}
