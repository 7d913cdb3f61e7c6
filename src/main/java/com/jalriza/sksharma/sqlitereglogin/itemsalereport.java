/*
 * Builds an item sale register as a PDF for a chosen date range and opens it in a PDF viewer. The
 * two date fields are filled from date pickers as dd-MM-yyyy. The show button reads the checked
 * category, and register copies the trimmed dates into v_fromdt and v_todt. createPDF then queries
 * the local itemsale table, writes a table with a totals row, and hands the file to a viewer
 * through a FileProvider URI. When glovalcass.viewonly is "Y", createPDF first starts a background
 * POST whose JSON reply replaces the milkcol table. The print button saves the filter in
 * glovalcass, and onCreate restores it and rebuilds the report once.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.InputFilter;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so the two date fields share one onClick that tells them
 * apart by object identity.
 */
public class itemsalereport extends Activity implements View.OnClickListener {
    /**
     * Time in milliseconds of the last recorded back press. Being static, it outlives any single
     * instance of this screen.
     */
    private static long back_pressed;
    /**
     * Reads the key email and both date fields on the UI thread before the task starts, so the
     * background thread never touches views. createPDF goes on at once and does not wait for this
     * import.
     */
    public void checkviewonly()
    {
        final String getkeymail = glovalcass.keyemail;
        final String getfromdate= _txtfromdt.getText().toString();
        final String gettodate= _txttodt.getText().toString();
        Log.d("fromdt",getfromdate);
        Log.d("todt",gettodate);
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                // The three values are sent form-encoded under the keys keyemail, fromdate and
                // todate, with the dates exactly as typed.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("fromdate",getfromdate));
                nameValuePairs.add(new BasicNameValuePair("todate", gettodate));

                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataImportUrlCollection);
                    UrlEncodedFormEntity ent =new UrlEncodedFormEntity(nameValuePairs);
                    httpPost.setEntity(ent);
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    HttpEntity httpEntity = httpResponse.getEntity();

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpEntity.getContent()));
                    StringBuffer stringBuffer = new StringBuffer("");
                    // only the first line of the response is used
                    String line = bufferedReader.readLine();
                    if (line != null) {
                        stringBuffer.append(line);
                    }

                    bufferedReader.close();
                    return stringBuffer.toString();
                } catch (ClientProtocolException cpe) {
                    System.out.println("Mydata"+cpe.getMessage());
                }catch (IOException ioe) {
                    System.out.println("Mydata"+ioe.getMessage());
                }
                // A network or protocol failure gives null, and onPostExecute keeps milkcol as it
                // was.
                return null;

            }
            @Override
            protected void onPostExecute(String result) {
                // onPostExecute runs on the UI thread, so the parsing and every insert below run
                // on the main thread.
                json_stringmilkcol = result;

                Log.d("milkcol",String.valueOf(json_stringmilkcol));
                // Closing the helper also closes the database handle createPDF may be holding, so
                // db is reassigned right away to a fresh writable database.
                openHelper.close();
                openHelper=new DatabaseHelper(itemsalereport.this);
                db=openHelper.getWritableDatabase();
                // The table is emptied only after parsing, so a null result or unparsable JSON
                // leaves the previous import in milkcol.
                if(json_stringmilkcol!=null)
                {
                    Log.d("mystring_col",json_stringmilkcol+LocalTime.now());
                    JSONObject jsonObject = null;
                    JSONArray jsonArray= null;
                    try {
                        jsonObject = new JSONObject(json_stringmilkcol);
                        // If the reply has no server_response array, getJSONArray throws before
                        // the delete, so milkcol stays untouched.
                        jsonArray = jsonObject.getJSONArray("server_response");
                        db.execSQL("delete from milkcol");
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            // Each element must carry all fifteen keys. A missing one throws
                            // JSONException and stops the loop after the delete, keeping only the
                            // rows inserted so far, since no transaction wraps them.
                            JSONObject jsonObject1=jsonArray.getJSONObject(i);

                            impmc_cattle=jsonObject1.getString("cattle");
                            impmc_doc_dt=jsonObject1.getString("doc_dt");
                            impmc_shift=jsonObject1.getString("shift");
                            impmc_mmcode=jsonObject1.getString("mmcode");
                            impmc_mmname=jsonObject1.getString("mmname");
                            impmc_wt=jsonObject1.getString("wt");
                            impmc_fat=jsonObject1.getString("fat");
                            impmc_snf=jsonObject1.getString("snf");
                            impmc_clr=jsonObject1.getString("clr");
                            impmc_rate=jsonObject1.getString("rate");
                            impmc_amount=jsonObject1.getString("amount");
                            impmc_bonus=jsonObject1.getString("bonus");
                            impmc_bonamt=jsonObject1.getString("bonusamt");
                            impmc_bontype=jsonObject1.getString("bontype");
                            impmc_category=jsonObject1.getString("category");


                            // The fifteen placeholders bind the fifteen impmc values in the same
                            // order as the column list.
                            db.execSQL("insert into  milkcol (cattle,doc_dt,shift,mmcode,mmname,wt,fat,snf,clr,rate,amount,bonus,bonusamt,bontype,category) values (?,?,?,?,?,?,?,?,?,?,? ,?,?,?,?)",
                                    new Object[]{impmc_cattle,impmc_doc_dt,impmc_shift,impmc_mmcode,impmc_mmname,impmc_wt,impmc_fat,impmc_snf,impmc_clr,impmc_rate,impmc_amount,impmc_bonus,impmc_bonamt,impmc_bontype,impmc_category});
                            Log.d("zmystring", glovalcass.viewonly);

                        }
                        // The database is closed here only when every element was inserted; the
                        // exception path leaves it open.
                        db.close();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("insertdata",e.getMessage());
                    }
                }}
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail,getfromdate,gettodate);
    }

        /**
         * json_stringmilkcol holds the last reply from DataImportUrlCollection, or null after a
         * failed request.
         */
        String mDairyName,mDairyMobile,v_fromdt,v_todt,mavgfat,mavgsnf,category,json_stringmilkcol,DataImportUrlCollection="https://dairy.example/import_collection.php";
    EditText _txtfromdt, _txttodt,_txtshift;
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    Cursor cursor;
    Button _btnshow,_btnprint,_btnShowPdf;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    private RadioButton radioButton;
    private RadioGroup radioGroup;
    EditText fromDateEtxt,toDateEtxt;

    /**
     * Scratch values for one JSON element, overwritten on each pass of the import loop.
     */
    String impmc_cattle="",impmc_doc_dt="",impmc_shift="",impmc_mmcode="",impmc_mmname="",impmc_wt,impmc_fat,impmc_snf,impmc_clr,impmc_rate,impmc_amount,impmc_bonus,impmc_bonamt,impmc_bontype,impmc_category;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailycollection);

        // The helper opened here is closed and replaced by createPDF and by the import, so db is
        // always reassigned before use.
        openHelper=new DatabaseHelper(this);
        db=openHelper.getReadableDatabase();

        _btnshow = (Button) findViewById(R.id.btnShow);
        _btnprint = (Button) findViewById(R.id.btnprint);
        _txtfromdt = (EditText) findViewById(R.id.txtfromdt);
        _txttodt = (EditText) findViewById(R.id.txttodt);
        _txtshift = (EditText) findViewById(R.id.txtshift);
        // AllCaps turns typed letters into capitals. The field is hidden below but still carries a
        // restored shift value.
        _txtshift.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        _txtshift.setVisibility(View.GONE);
        _btnprint.setVisibility(View.GONE);
        // a filter left in the global class is restored and the report rebuilt
        if(!glovalcass.gshift.isEmpty()) {
                _txtfromdt.setText(glovalcass.gfromdate);
                _txttodt.setText(glovalcass.gtodate);
                _txtshift.setText(glovalcass.gshift);
                // Clearing the globals makes the restore run once. A later onCreate sees an empty
                // gshift unless the print button stored it again.
                glovalcass.gfromdate="";
                glovalcass.gtodate="";
                glovalcass.gshift="";
                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(selectedId);
                // The checked radio button's text becomes the category shown in the PDF title.
                category = radioButton.getText().toString();
                register();
                if (validate()) createPDF();
            }
        // This pattern must stay dd-MM-yyyy, because the queries take the year, month and day from
        // fixed character positions.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        findViewsById();
        setDateTimeField();

        _btnshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get selected radio button from radioGroup
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radioButton = (RadioButton) findViewById(selectedId);
                category=radioButton.getText().toString();
                // register must run before createPDF, because inatialize sets v_fromdt and v_todt,
                // which the queries bind.
                register();
                if (validate()) createPDF();
            }
        });

        // The print button stores all three filter values in glovalcass even when some are empty.
        // It opens the list screen only when none is empty.
        _btnprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                glovalcass.gfromdate=_txtfromdt.getText().toString();
                glovalcass.gtodate=_txttodt.getText().toString();
                glovalcass.gshift=_txtshift.getText().toString();
                if(!glovalcass.gfromdate.isEmpty() && !glovalcass.gtodate.isEmpty() && !glovalcass.gshift.isEmpty()) {
                    Intent mainAct = new Intent(itemsalereport.this, BTMilkColListActivity.class);
                    startActivity(mainAct);
                }
            }
        });



    }


    /**
     * These ids are the same views as _txtfromdt and _txttodt. TYPE_NULL keeps the soft keyboard
     * closed, so the dates come from the pickers.
     */
    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();

        toDateEtxt = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);
    }


    /**
     * Both pickers start on today's date, and each writes its choice back to its field through
     * dateFormatter.
     */
    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, as Calendar.set expects, so it passes through
                // unchanged.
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
        // A plain reference comparison against the two date fields; clicks on any other view do
        // nothing.
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if(view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }


    /**
     * When validate passes, validatesucess opens a writable database and starts the MnuReports
     * screen. Otherwise a toast asks for proper values.
     */
    public void register() {
        inatialize();
        if (!validate()) {
            Toast.makeText(this, "Fill proper values.", Toast.LENGTH_SHORT).show();
        }
        else {
           validatesucess();
        }
    }

    //---when every validatoion is true
    public void validatesucess() {
        db = openHelper.getWritableDatabase();
        Intent intent = new Intent(itemsalereport.this, MnuReports.class);
        startActivity(intent);
    }

    /**
     * Precondition: inatialize must have run first, because v_fromdt and v_todt start as null.
     * Only emptiness is checked, not the date format.
     */
    public boolean validate() {
        boolean valid = true;

        if (v_fromdt.isEmpty()) {
            _txtfromdt.setError("Please enter vailid date.");
            valid = false;
        }
        if (v_todt.isEmpty()) {
            _txttodt.setError("Please enter vailid date.");
            valid = false;
        }

        return valid;
    }

    public void inatialize() {
        // Trimming means a field holding only spaces becomes empty and fails validate.
        v_fromdt = _txtfromdt.getText().toString().trim();
        v_todt = _txttodt.getText().toString().trim();
    }

    public void createPDF() {
        // The import runs in the background, so the report below is built from the itemsale rows
        // already stored.
        if(glovalcass.viewonly.equals("Y"))
        {
            Log.d("pdf","b");

            checkviewonly();

        }
        mavgfat="0";
        mavgsnf="0";
        openHelper.close();
        openHelper = new DatabaseHelper(this);
        db = openHelper.getReadableDatabase();
        db = openHelper.getWritableDatabase();
        // The first dairymaster row supplies the header. With no rows, mDairyName and mDairyMobile
        // keep earlier values, or print as "null".
        Cursor dcursor = db.rawQuery("SELECT dairyname,mobile FROM dairymaster ", null);
        if (dcursor != null && dcursor.getCount() > 0)
        {
            // moveToNext moves from before the first row to the first one. Only that first
            // dairymaster row is read.
            dcursor.moveToNext();
            mDairyName = dcursor.getString(0);
            mDairyMobile = dcursor.getString(1);
        }
        dcursor.close();

        // The old file is deleted first. When no itemsale rows match, no new file is written.
        File delete = new File(Environment.getExternalStorageDirectory()+"/A_ItemRegiser.pdf");
        delete.delete();
        Document doc = new Document();
        String outpath = Environment.getExternalStorageDirectory() + "/A_ItemRegiser.pdf";
        // Each dd-MM-yyyy string becomes yyyy-MM-dd by taking characters 7 to 10, then 4 to 5,
        // then 1 to 2, so datetime can compare them. Each bound gets the same rewrite, which is
        // why v_fromdt and v_todt are each bound three times.
        db = openHelper.getWritableDatabase();
        // dates are stored as dd-MM-yyyy, so they are rearranged to compare them
        Cursor rsrpt = db.rawQuery("SELECT doc_dt,code,name,itemname,wt,unit,rate,amount FROM itemsale where " +
                "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between  " +
                "datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) " +
                "and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) " +
                "order by substr(doc_dt, 7, 4) || substr(doc_dt, 4, 2) || substr(doc_dt, 1, 2),name", new String[]{v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt});
        // "between" includes both bounds. Rows sort by date, then name.
        if (rsrpt != null && rsrpt.getCount() > 0) {
            // The cursor now sits on the first matching row, and the loop below reads until
            // isAfterLast.
            rsrpt.moveToNext();
            try {
                // The writer must be attached before open. FileOutputStream creates the file here,
                // and it throws FileNotFoundException if external storage can't be written.
                PdfWriter.getInstance(doc,new FileOutputStream(outpath));
                // iText takes margins as left, right, top, bottom, so the sides get 2 points and
                // the top and bottom 20.
                doc.setMargins(2,2,20,20);
                doc.open();

                // The eight relative widths sum to 550, so the Name column gets 150/550, about
                // 27%, of a table spanning 95% of the usable page width.
                PdfPTable table = new PdfPTable(new float[]{70,35,150,125,50,25,40,55});
                table.setWidthPercentage(95);

                Font myfont = new Font(Font.FontFamily.TIMES_ROMAN, 25,Font.BOLD, BaseColor.BLUE);
                Font myfont1 = new Font(Font.FontFamily.TIMES_ROMAN, 15,Font.NORMAL, BaseColor.BLACK);

                Paragraph p1 = new Paragraph(mDairyName+"  "+mDairyMobile,myfont);
                p1.setAlignment(Paragraph.ALIGN_CENTER);

                Paragraph p2 = new Paragraph("Item Sale Register ("+category+")",myfont);
                // The period line prints the raw field text rather than the trimmed v_fromdt and
                // v_todt.
                Paragraph p3 = new Paragraph("Period: "+_txtfromdt.getText().toString()+" - "+_txttodt.getText().toString(),myfont1);
                p2.setAlignment(Paragraph.ALIGN_CENTER);
                p3.setAlignment(Paragraph.ALIGN_CENTER);
                doc.add(p1);
                doc.add(p2);
                doc.add(p3);
                doc.add(new Paragraph(" "));
                doc.add(new Paragraph(" "));
                // A PdfPTable with eight columns starts a new row after every eighth cell, so the
                // header, each data row and the totals row must each add exactly eight cells.
                table.addCell("Date");
                table.addCell("Code");
                table.addCell("Name");
                table.addCell("ItemName");
                table.addCell("Qty");
                table.addCell("Unit");
                table.addCell("Rate");
                table.addCell("Amount");
                while (!rsrpt.isAfterLast()) {
                    table.addCell(rsrpt.getString(0));
                    table.addCell(rsrpt.getString(1));
                    // Names are cut to 25 characters. A 30-character name prints its first 25,
                    // while one of 24 prints whole.
                    if(rsrpt.getString(2).length()<25)
                        table.addCell(rsrpt.getString(2));
                    else
                        table.addCell(rsrpt.getString(2).substring(0,25));
                    table.addCell(rsrpt.getString(3));
                    table.addCell(rsrpt.getString(4));
                    table.addCell(rsrpt.getString(5));
                    table.addCell(rsrpt.getString(6));
                    table.addCell(rsrpt.getString(7));
                    rsrpt.moveToNext();
                }
                db = openHelper.getWritableDatabase();

                // The totals use the same date range without ordering. An aggregate without GROUP
                // BY always returns one row.
                Cursor trsrpt = db.rawQuery("SELECT sum(amount) as amount,sum(wt) as wt FROM itemsale WHERE  " +
                        "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between  " +
                        "datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) " +
                        "and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2))  ",
                        new String[]{v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt});

                if (trsrpt != null && trsrpt.getCount() > 0) {
                    trsrpt.moveToNext();
                    table.addCell("");
                    table.addCell("");
                    table.addCell("");
                    // The label sits in the ItemName column, the summed wt lands under Qty and the
                    // summed amount under Amount.
                    table.addCell("                          Total:");
                    table.addCell(trsrpt.getString(1));
                    table.addCell("");
                    table.addCell("");
                    table.addCell(trsrpt.getString(0));
                }
                trsrpt.close();

                // The table is added only after its totals row. doc.close then finishes writing
                // the file.
                doc.add(table);
                doc.close();

            } catch (DocumentException e) {
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        rsrpt.close();
        // The old file was deleted before the query, so it exists here only if this call wrote a
        // new one.
        if (delete.exists()) {
            showpdf();
        } else {
            Toast.makeText(this, "No data found for show.", Toast.LENGTH_LONG).show();
        }
    }

    private void showpdf() {
        // The URI is built with the package name as the FileProvider authority.
        // FLAG_GRANT_READ_URI_PERMISSION lets the viewer read the file without storage permission.
        Uri uri= FileProvider.getUriForFile(this, "com.jalriza.sksharma.sqlitereglogin",new File(Environment.getExternalStorageDirectory(), "A_ItemRegiser.pdf"));

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/pdf");
        PackageManager pm = this.getPackageManager();

        // With no app able to show a PDF, nothing opens and no message appears.
        if (intent.resolveActivity(pm) != null) {
            startActivity(intent);}
    }

    @Override
    public void onBackPressed() {
        // When glovalcass.gfromcol is "milkcol", a first press is only recorded; a second within
        // 2000 ms closes the activity.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();

        else if(!glovalcass.gfromcol.equals("milkcol")) {
                // Any other source clears gfromcol on the first press, returns to MnuReports and
                // finishes this screen without recording back_pressed.
                glovalcass.gfromcol="";
                Intent intent = new Intent(this, MnuReports.class);
                startActivity(intent);
                finish();
            }
        else back_pressed = System.currentTimeMillis();
    }

}
