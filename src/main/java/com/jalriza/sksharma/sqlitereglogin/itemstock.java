/*
 * Activity that builds an item stock register for a chosen date range from the local SQLite
 * purchase and sale tables, writes it as a PDF in external storage and opens it in a PDF viewer.
 * The Show button reads the selected category and runs register() to capture and check the dates.
 * It then calls createPDF(), which sums opening balance, purchases, sales and closing balance per
 * item and renders them as a table. When the global viewonly flag is "Y", createPDF also starts
 * checkviewonly, which downloads collection records in the background and replaces the milkcol
 * table. The helper and database fields are shared and reopened by these paths, and dates travel
 * between screens through static fields on glovalcass.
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

public class itemstock extends Activity implements View.OnClickListener {

    Button _btnshow,_btnprint,_btnShowPdf;

    EditText  _txtfromdt, _txttodt,_txtshift;

    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;

    Cursor cursor;

    /**
     * Raw text of the import response, holding only its first line, or null when the request
     * failed.
     */
    String json_stringmilkcol;
    String mavgfat, mavgsnf, mmcount,mDairyName,mDairyMobile;

    /**
     * Trimmed from-date text, filled by inatialize(); it stays null until register() has run once.
     */
    String v_fromdt;
    String v_todt;

    //  importMilkcollection
    String DataImportUrlCollection = "https://dairysync.example/import_collection.php";
    /**
     * Scratch holders for the record being copied during the import loop; each is overwritten per
     * array element.
     */
    String impmc_cattle="",impmc_doc_dt="",impmc_shift="",impmc_mmcode="",impmc_mmname="",impmc_wt,impmc_fat,impmc_snf,impmc_clr,impmc_rate,impmc_amount,impmc_bonus,impmc_bonamt,impmc_bontype,
            impmc_category;

    /**
     * Time in milliseconds of the last recorded back press, static so it is shared by every
     * instance; it starts at 0.
     */
    private static long back_pressed;
    EditText fromDateEtxt,toDateEtxt;

    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;

    /**
     * Produces dd-MM-yyyy, the layout the stock query slices by character position.
     */
    private SimpleDateFormat dateFormatter;

    private RadioGroup radioGroup;
    private RadioButton radioButton;
    String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailycollection);

        openHelper = new DatabaseHelper(this);
        db = openHelper.getReadableDatabase();

        _btnshow = (Button) findViewById(R.id.btnShow);
        _btnprint= (Button) findViewById(R.id.btnprint);
        _txtfromdt = (EditText) findViewById(R.id.txtfromdt);
        _txttodt = (EditText) findViewById(R.id.txttodt);
        _txtshift = (EditText) findViewById(R.id.txtshift);
        _txtshift.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        _txtshift .setVisibility(EditText.GONE);
        _btnprint .setVisibility(EditText.GONE);

        // A non-empty saved shift, as stored by the print listener below, triggers an immediate
        // rebuild with the saved dates. The globals are cleared so the restore happens only once.
        if (!glovalcass.gshift.isEmpty()) {
            _txtfromdt.setText(glovalcass.gfromdate);
            _txttodt.setText(glovalcass.gtodate);
            _txtshift.setText(glovalcass.gshift);
            glovalcass.gfromdate = "";
            glovalcass.gtodate = "";
            glovalcass.gshift = "";

            // getCheckedRadioButtonId gives -1 when nothing is checked, so a radio button must
            // already be checked for its text to be read.
            int selectedId = radioGroup.getCheckedRadioButtonId();
            radioButton = (RadioButton) findViewById(selectedId);
            category =radioButton.getText().toString();
            register();
            createPDF();
        }

        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        // findViewsById must come before setDateTimeField, which attaches click listeners to the
        // views it looks up.
        findViewsById();
        setDateTimeField();

        _btnshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(selectedId);
                category =radioButton.getText().toString();
                // register() fills v_fromdt and v_todt, which validate() reads, so it must run
                // first. On valid dates it also opens the report menu activity, and validate()
                // runs again here only to decide whether to build the PDF.
                register();
                if (validate()) {
                    createPDF();
                }

            }

        });

        _btnprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dates and shift are saved to globals so they survive the trip to the list
                // screen and come back to onCreate. Navigation happens only when all three are
                // non-empty.
                glovalcass.gfromdate = _txtfromdt.getText().toString();
                glovalcass.gtodate = _txttodt.getText().toString();
                glovalcass.gshift = _txtshift.getText().toString();
                if (!glovalcass.gfromdate.isEmpty() && !glovalcass.gtodate.isEmpty() && !glovalcass.gshift.isEmpty()  ) {
                    Intent intent = new Intent(itemstock.this, BTMilkColListActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Posts the account key and the date range as form fields, then on the UI thread replaces the
     * milkcol table with the returned records. The request is asynchronous, so callers continue
     * before the table changes.
     */
    public void checkviewonly()
    {
        // The values are read here on the UI thread and captured as finals, so the background task
        // never touches the views.
        final String getkeymail = glovalcass.keyemail ;
        final String getfromdate = _txtfromdt.getText().toString();
        final String gettodate = _txttodt.getText().toString();

        Log.d("fromdt" , getfromdate);
        Log.d("todt" , gettodate);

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
                } catch (ClientProtocolException cpe) {
                    System.out.println("Mydata" + cpe.getMessage());
                } catch (IOException ioe) {
                    System.out.println("Mydata" + ioe.getMessage());
                }
                // Reached on protocol or I/O failure; onPostExecute treats the null as nothing to
                // import and leaves milkcol unchanged.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {

                json_stringmilkcol = result;

                Log.d("milkcol", String.valueOf(json_stringmilkcol));

                // The shared helper is reopened for writing, replacing the openHelper and db
                // fields that createPDF also uses.
                openHelper.close();
                openHelper = new DatabaseHelper(itemstock.this);
                db = openHelper.getWritableDatabase();

                if (json_stringmilkcol != null) {
                    Log.d("mystring_col", json_stringmilkcol + LocalTime.now());


                    try {
                        JSONObject jsonObject1 = null;
                        jsonObject1 = new JSONObject(json_stringmilkcol);
                        JSONArray jsonArray = jsonObject1.getJSONArray("server_response");
                        // The delete runs only after the text parses and "server_response" is
                        // found, so a malformed reply keeps the old rows. A missing key in any
                        // element throws partway, leaving only the rows inserted so far.
                        db.execSQL("delete from milkcol");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                            impmc_cattle = jsonObject2.getString("cattle");
                            impmc_doc_dt = jsonObject2.getString("doc_dt");
                            impmc_shift = jsonObject2.getString("shift");
                            impmc_mmcode = jsonObject2.getString("mmcode");
                            impmc_mmname = jsonObject2.getString("mmname");

                            impmc_wt = jsonObject2.getString("wt");
                            impmc_fat = jsonObject2.getString("fat");
                            impmc_snf = jsonObject2.getString("snf");

                            impmc_clr = jsonObject2.getString("clr");
                            impmc_rate = jsonObject2.getString("rate");
                            impmc_amount = jsonObject2.getString("amount");

                            impmc_bonus = jsonObject2.getString("bonus");
                            impmc_bonamt = jsonObject2.getString("bonusamt");
                            impmc_bontype = jsonObject2.getString("bontype");

                            impmc_category = jsonObject2.getString("category");

                            // Fifteen values are bound in the same order as the column list, so
                            // the two lists must change together.
                            db.execSQL("insert into  milkcol (cattle,doc_dt,shift,mmcode,mmname,wt,fat,snf,clr,rate,amount,bonus,bonusamt,bontype,category) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                    new Object[]{impmc_cattle, impmc_doc_dt, impmc_shift, impmc_mmcode, impmc_mmname, impmc_wt, impmc_fat, impmc_snf, impmc_clr, impmc_rate, impmc_amount, impmc_bonus, impmc_bonamt, impmc_bontype, impmc_category});
                            Log.d("zmystring", glovalcass.viewonly);

                        }
                        db.close();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("insertdata", e.getMessage());
                    }

                }

            }
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail, getfromdate, gettodate);

    }

    /**
     * These ids are the same as _txtfromdt and _txttodt, so the same views are shared. TYPE_NULL
     * keeps the keyboard away, so dates arrive only through the pickers.
     */
    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();

        toDateEtxt = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);

    }
    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        // Both dialogs open on today's date. monthOfYear is zero-based like Calendar's, so it
        // passes straight through; picking March gives 2, which is formatted as "03".
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                fromDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                toDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        },  newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * The clicked view is compared by identity to choose which picker to show.
     */
    @Override
    public void onClick(View view) {
        if(view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if(view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }
    /**
     * Reads the fields, then either shows a toast or moves on when both dates are present.
     */
    public void register() {
        inatialize();
        if (!validate()) {
            Toast.makeText(this, "Fill proper values.", Toast.LENGTH_SHORT).show();
        } else {

            validatesucess();
        }
    }
    /**
     * Opens the database for writing and starts the report menu activity. The current activity is
     * not finished, so code after register() still runs.
     */
    public void validatesucess(){

        db = openHelper.getWritableDatabase();

        startActivity(new Intent(this, MnuReports.class));

    }



    /**
     * Requires inatialize() to have run, since it reads the cached strings. Each date is checked
     * on its own, so both errors can show at once. Only emptiness is checked; the pickers supply
     * the dd-MM-yyyy format.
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
        v_fromdt = _txtfromdt.getText().toString().trim();
        v_todt = _txttodt.getText().toString().trim();
    }


    /**
     * Builds the report from the current dates and category, then opens the PDF or shows a toast
     * when no rows matched.
     */
    public void createPDF() {
        // The import only starts here and is not awaited; the stock query below reads itempurch
        // and itemsale, not milkcol.
        if (glovalcass.viewonly.equals("Y")) {
            Log.d("pdf", "b");
            checkviewonly();
        }

        mavgfat = "0";
        mavgsnf = "0";
        openHelper.close();
        openHelper = new DatabaseHelper(this);

        db = openHelper.getReadableDatabase();

        db = openHelper.getWritableDatabase();

        // The first dairymaster row supplies the heading. With no rows, the previous values
        // remain, which are null at first and then print as "null".
        Cursor cursor = db.rawQuery("SELECT dairyname,mobile  FROM dairymaster ", null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                mDairyName = cursor.getString(0);
                mDairyMobile = cursor.getString(1);
            }
            cursor.close();
        }

        //deleting previously created file.
        String fdelete = Environment.getExternalStorageDirectory() + "/A_ItemStock.pdf";
        // Removing the old file means the exists() check at the end reflects only this run.
        File myFile = new File(fdelete);
        if (myFile.exists())
            myFile.delete();

        //creating a new pdf file
        Document document = new Document();
        String mFile = Environment.getExternalStorageDirectory() + "/A_ItemStock.pdf";

        db = openHelper.getWritableDatabase();

            // Both doc_dt and the entered dates are read as dd-MM-yyyy and rebuilt as yyyy-MM-dd
            // from characters 7–10, 4–5 and 1–2 so datetime() can compare them. The unions give
            // per item the purchases in range, the sales in range, and an opening balance of
            // purchases minus sales before the from-date. Closing equals opening plus purchases
            // minus sales. For example, 10 bought and 4 sold earlier, then 5 bought and 3 sold in
            // range, gives 6, 5, 3 and 8. The eighteen arguments follow the placeholders: from
            // three times and to three times for each range part, then from six times.
            Cursor dcursor = db.rawQuery("SELECT itemname,sum(opebal) as opebal,sum(wtpur) as wtpur,sum(wtsale) as wtsale,sum(opebal) + sum(wtpur) - sum(wtsale) as clbal" +
                    " FROM  (select itemname,sum(wt) as wtpur,0 as wtsale,0 as opebal from itempurch where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt,4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                            "between  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and  " +
                            "datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) group by itemname " +
                            "union all select itemname,0 as wtpur, sum(wt) as wtsale, 0 as opebal from itemsale where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt,4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                            "between  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) and  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2))  group by itemname " +
                            "union all select itemname,0 as wtpur,0 as wtsale,sum(opebal) as opebal from (select itemname,sum(wt) as opebal " +
                            "from itempurch where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt,4, 2) || '-' || substr(doc_dt, 1, 2)) <  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) group by itemname " +
                            "union all select itemname,sum(wt) * -1 as opebal from itemsale where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt,4, 2) || '-' || substr(doc_dt, 1, 2)) <  datetime(substr(? , 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2)) group by itemname) " +
                            "as prevbal group by  itemname ) as itemstock where itemname is not null group by itemname order by itemname ",
                    new String[]{v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt,
                            v_fromdt, v_fromdt, v_fromdt, v_todt, v_todt, v_todt,
                            v_fromdt, v_fromdt, v_fromdt,
                            v_fromdt, v_fromdt, v_fromdt});

            // Writes a readable form of a stock query, with the dates inlined, to the log only;
            // nothing executes this text.
            Log.d("queryoutput" ,"SELECT itemname,opebal,wtpur,wtsale,0 as clbal" +
                    " FROM  (select itemname,sum(wt) as wtpur,0 as wtsale,0 as opebal from itempurch where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt,4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                    "between  datetime(substr('"+ v_fromdt +"' , 7, 4) || '-' || substr('"+ v_fromdt +"', 4, 2) || '-' || substr('"+ v_fromdt +"', 1, 2)) and  " +
                    "datetime(substr('"+ v_todt +"' , 7, 4) || '-' || substr('"+ v_todt +"', 4, 2) || '-' || substr('"+ v_todt +"', 1, 2)) " +
                    "union all select itemname,0 as wtpur, sum(wt) as wtsale, 0 as opebal from itemsale where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt,4, 2) || '-' || substr(doc_dt, 1, 2)) " +
                    "between  datetime(substr('"+ v_fromdt +"' , 7, 4) || '-' || substr('"+ v_fromdt +"', 4, 2) || '-' || substr('"+ v_fromdt +"', 1, 2)) and  datetime(substr('"+ v_todt +"' , 7, 4) || '-' || substr('"+ v_todt +"', 4, 2) || '-' || substr('"+ v_todt +"', 1, 2)) " +
                    "union all select itemname,0 as wtpur,0 as wtsale,sum(opebal) as opebal from (select itemname,sum(wt) as opebal " +
                    "from itempurch where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt,4, 2) || '-' || substr(doc_dt, 1, 2)) <  datetime(substr('"+ v_fromdt +"' , 7, 4) || '-' || substr('"+ v_fromdt +"', 4, 2) || '-' || substr('"+ v_fromdt +"', 1, 2)) " +
                    "union all select itemname,sum(wt) * -1 as opebal from itemsale where datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt,4, 2) || '-' || substr(doc_dt, 1, 2)) <  datetime(substr('"+ v_fromdt +"' , 7, 4) || '-' || substr('"+ v_fromdt +"', 4, 2) || '-' || substr('"+ v_fromdt +"', 1, 2))) " +
                    "as prevbal group by  itemname ) as itemstock group by itemname order by itemname");




            if (dcursor != null) {
                if (dcursor.getCount() > 0) {
                    // The cursor starts before the first row, so this step puts it on row one for
                    // the do-while below.
                    dcursor.moveToNext();
            // location to save

            try {
                // The writer must be attached before open(), or the document has no output.
                PdfWriter.getInstance(document, new FileOutputStream(mFile));

                // Margins are in points: 2 left and right, 20 top and bottom.
                document.setMargins(2, 2, 20, 20);

                document.open();
                // The widths are relative, so the item name gets 150 of 310 parts, about 48%, of a
                // table spanning 95% of the page.
                float[] columnWidths = new float[]{150f, 40f, 40f,40f,40f};
                PdfPTable catagorytab = new PdfPTable(columnWidths);
                catagorytab.setWidthPercentage(95f);

                Font _headfont = new Font(Font.FontFamily.TIMES_ROMAN, 25, Font.BOLD, BaseColor.BLUE);
                Font _subhead = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.NORMAL, BaseColor.BLACK );

                Paragraph _para = new Paragraph(mDairyName + "  " + mDairyMobile, _headfont);
                _para.setAlignment(Element.ALIGN_CENTER);
                // category is the checked radio button's text, read before this method was called.
                Paragraph _para1 = new Paragraph("Item Stock Register " + "(" + category + ")" , _headfont);
                Paragraph _para2 = new Paragraph("Period: " + _txtfromdt.getText().toString() + " - " + _txttodt.getText().toString(), _subhead);

                _para1.setAlignment(Element.ALIGN_CENTER);
                _para2.setAlignment(Element.ALIGN_CENTER);

                document.add(_para);
                document.add(_para1);
                document.add(_para2);

                // Two blank paragraphs add vertical space between the headings and the table.
                document.add(new Paragraph(" "));
                document.add(new Paragraph(" "));



                //Mid-Table

                catagorytab.addCell("ItemName");
                catagorytab.addCell("OpeBal");
                catagorytab.addCell("Purchase");
                catagorytab.addCell("Sale");

                catagorytab.addCell("ClosingBal");

                // A do-while is valid here because the count was checked above and the cursor
                // already sits on the first row. Five cells per row match the five columns, so
                // cells wrap into rows.
                do {
                    catagorytab.addCell(dcursor.getString(0));
                    catagorytab.addCell(dcursor.getString(1));
                    catagorytab.addCell(dcursor.getString(2));
                    catagorytab.addCell(dcursor.getString(3));
                    catagorytab.addCell(dcursor.getString(4));

                    dcursor.moveToNext();
                } while (!dcursor.isAfterLast());


                document.add(catagorytab);

                // Closing flushes and finishes the PDF; without it the file is left incomplete.
                document.close();

            } catch (DocumentException w) {

            } catch (FileNotFoundException e) {
                e.printStackTrace();

            }


        }
            dcursor.close();
        }
        // Because of the earlier delete, the file exists only if this run created it, which fails
        // when the query returned no rows.
        if (myFile.exists()) {
            showpdf();
        } else {
            Toast.makeText(this, "No data found for show.", Toast.LENGTH_LONG).show();
        }
    }
    private void showpdf () {
        // The authority must match a FileProvider declared with the same string, or getUriForFile
        // throws.
        Uri pdfUri = FileProvider.getUriForFile(this, "com.jalriza.sksharma.sqlitereglogin",
                new File(Environment.getExternalStorageDirectory(), "A_ItemStock.pdf"));

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The flag lets the viewer read the content URI without storage access of its own.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.setDataAndType(pdfUri, "application/pdf");

        // With no app able to show PDFs, nothing happens and no message is given.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // A press within 2000 ms of the last recorded one exits. For example, with the last press
        // at t and this one at t+1500, t+2000 > t+1500. The time is recorded only in the last
        // branch, so outside milkcol the back button goes to the report menu.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        }
        else if (!glovalcass.gfromcol.equals("milkcol")) {
            glovalcass.gfromcol ="";
            startActivity(new Intent(this, MnuReports.class));
            finish();
        }
        else back_pressed = System.currentTimeMillis();
    }
}
