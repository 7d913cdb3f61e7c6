/*
 * Uploads rows from the local SQLite tables to remote form endpoints, one HTTP POST per row, and
 * can also open a further screen after checking the from date. The send-by-date button resets a
 * success counter for each table and then calls each SyncDatatoServer method. Each of those
 * queries its table, stores the row count in a matching total field, and starts one AsyncTask per
 * row through the paired SendDataToServer method. Each task posts in the background, then on the
 * UI thread either shows a failure toast or increments the counter and writes progress into that
 * table's status TextView. The two date fields are filled only through date pickers in dd-MM-yyyy
 * form, which the SQL filters reorder before comparing.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 * Acts as the screen for the upload and also as the click listener for the two date fields, so the
 * class-level onClick only handles those two views; every button has its own anonymous listener.
 */
public class SyncData extends Activity implements View.OnClickListener {

    /**
     * Form POST endpoints, each read only by the sender for one table: collection rows here, party
     * rows through DataParseUrl, and rate, item, dairy, purchase, payment and sale rows through
     * the fields below.
     */
    String DataParseUrlMilkCol = "https://sync.example/milkcol.php";
    String DataParseUrl = "https://sync.example/milkman.php";
    String DataParseUrlRateMaster = "https://sync.example/ratemastersync.php";
    String DataParseUrl_Item = "https://sync.example/item.php";
    String DataParseUrl_dairy = "https://sync.example/dairymaster.php";
    String DataParseUrl_itempurch = "https://sync.example/itempurch.php";
    String DataParseUrl_DayBook = "https://sync.example/payment.php";
    String DataParseUrl_itemsale = "https://sync.example/itemsale.php";
    /**
     * Static, so it is shared by every instance of this activity. It holds the time of the last
     * unconfirmed back press in milliseconds and is 0 until the first press.
     */
    private static long back_pressed;
    String mDairyName;
    String mDairyMobile;
    Cursor cursor;
    /**
     * Same views as fromDateEtxt and toDateEtxt below; these references feed the SQL date filters
     * and the validation.
     */
    EditText _txtfromdt;
    EditText _txttodt;
    EditText _txtshift;
    /**
     * Filled by inatialize and read by validate; it stays null until register has run once.
     */
    String v_fromdt;
    String v_todt;
    Button _btnshow;
    Button _btnshowall;
    ProgressBar progressBar;
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    Button _btnsenddatwise;
    /**
     * Counts collection rows acknowledged in the current send-by-date run and is compared with
     * mcount; j plays the same role for party rows against mcount_j.
     */
    Integer i;
    Integer j;
    Integer mcount;
    Integer mcount_j;
    String mmcount;
    String mavgfat;
    String mavgsnf;
    /**
     * Each cnt/ttl pair follows one rule: the send button sets cnt to 0, the table's sync method
     * sets ttl to the row count, and every successful post increments cnt and compares it with
     * ttl.
     */
    Integer ratecnt;
    Integer ratettl;
    Integer itemcnt;
    Integer itemttl;
    Integer dairycnt;
    Integer dairyttl;
    Integer itempurcnt;
    Integer itempurttl;
    Integer itemsalecnt;
    Integer itemsalettl;
    Integer daybookcnt;
    Integer daybookttl;
    Integer aheadcnt;
    Integer aheadttl;
    Integer aledcnt;
    Integer aledttl;
    Integer settingcnt;
    Integer settingttl;
    String category;
    ProgressDialog pdLoading;

    /**
     * Sends every payment row whose doc_dt falls between the two picked dates, bounds included.
     * Each bound is bound three times because the SQL takes year, month and day out of it
     * separately.
     */
    private void SyncDatatoServerDayBook() {
        db = openHelper.getWritableDatabase();
        String fromdt = _txtfromdt.getText().toString();
        String todt = _txttodt.getText().toString();
        // dates are stored as dd-MM-yyyy, so they are rearranged to yyyy-MM-dd before comparing
        Cursor cursor = db.rawQuery("SELECT doc_dt,drcr,code,name,amount,remark,category FROM payment  where " +
                "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between  datetime(substr(" +
                "? , 7, 4) || '-' ||substr(" +
                "?, 4, 2) || '-' || substr(" +
                "?, 1, 2)) and " +
                " datetime(substr(" +
                "? , 7, 4) || '-' || substr(" +
                "?, 4, 2) || " +
                " '-' || substr(?, 1, 2)) "

                , new String[]{fromdt, fromdt, fromdt, todt, todt, todt});

        // With no matching rows, daybookttl keeps whatever value it had from an earlier run and no
        // task starts, so the day-book status text is left as it was.
        if(cursor!=null && cursor.getCount() > 0)
        {
            daybookttl = cursor.getCount();

            // The cursor starts before the first row, so this first move lands on row one; the
            // loop stops once a move steps past the last row.
            cursor.moveToNext();

            while (!cursor.isAfterLast()) {

                // The loop does not wait for replies, so every row's task is queued before any
                // result comes back; progress is counted later in onPostExecute.
                SendDataToServer_DayBook(glovalcass.keyemail, cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6));
                cursor.moveToNext();
            }

        }
        // The cursor is closed as soon as the loop ends; this is possible because each task
        // receives plain String copies of the column values, not the cursor.
        cursor.close();
    }

    /**
     * Wraps one payment row in a local AsyncTask. The task reads the final parameters it captures,
     * not the varargs passed to execute, to build the form body.
     */
    public void SendDataToServer_DayBook(final String getkeymail, final String getdoc_dt, final String getdrcr,
                                         final String getmmcode, final String getmmname,
                                         final String getamount, final String getremark,final String getcategory) {
        System.out.println("Mycheck" + getdoc_dt);
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("doc_dt", getdoc_dt));
                nameValuePairs.add(new BasicNameValuePair("drcr", getdrcr));
                nameValuePairs.add(new BasicNameValuePair("mmcode", getmmcode));
                nameValuePairs.add(new BasicNameValuePair("mmname", getmmname));
                // Thousands separators are stripped before posting, so an amount of 1,250.00 is
                // sent as 1250.00.
                nameValuePairs.add(new BasicNameValuePair("amount", getamount.replaceAll(",", "")));
                nameValuePairs.add(new BasicNameValuePair("remark", getremark));
                nameValuePairs.add(new BasicNameValuePair("category",getcategory));
                System.out.println("Mycheckcheck2");

                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataParseUrl_DayBook);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    System.out.println("Mycheckcheck2a");
                    // Any response, whatever its HTTP status, counts as sent; only a thrown
                    // exception marks the row as failed, and the response body is never read.
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    System.out.println("Mycheckcheck2b");
                    HttpEntity httpEntity = httpResponse.getEntity();
                    System.out.println("Mycheckcheck3");
                } catch (ClientProtocolException e) {

                    System.out.println("zMydata" + e.getMessage());
                    // A non-null result is this task's failure signal for onPostExecute, and null
                    // means success.
                    return "error";

                } catch (IOException e) {
                    System.out.println("zMydata" + e.getMessage());
                    return "error";
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // onPostExecute runs on the UI thread, so the shared counter fields are only
                // incremented there and the status view can be updated directly.
                TextView txtview = (TextView) findViewById(R.id.vwdatadaybook);
                if (result != null) {
                    Toast.makeText(SyncData.this, "DayBk not sent: " + getdoc_dt + " " + getmmcode, Toast.LENGTH_SHORT).show();
                    return;
                }
                // With daybookttl at 3, the first two successes show "DayBk: 1 of 3" and "DayBk: 2
                // of 3", and the third shows "DayBk sent: 3". A failed row never increments, so
                // the "sent" text then never appears in that run.
                daybookcnt++;

                if (daybookcnt.equals(daybookttl)) {
                    txtview.setText("DayBk sent: " + daybookttl.toString());
                } else {
                    txtview.setText("DayBk: " + daybookcnt.toString() + " of " + daybookttl.toString());
                }
            }
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail, getdoc_dt, getdrcr, getmmcode,
                getmmname, getamount, getremark,getcategory);

    }

    /**
     * Sends the sale rows in the picked date range, using the same dd-MM-yyyy reordering as the
     * payment query.
     */
    private void SyncDatatoServerItemSale() {
        db = openHelper.getWritableDatabase();
        String fromdt = _txtfromdt.getText().toString();
        String todt = _txttodt.getText().toString();
        Cursor cursor = db.rawQuery("SELECT doc_dt,code,name,itemname,rate,unit,wt,amount,remark,category FROM itemsale where " +
                "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between  datetime(substr(" +
                "? , 7, 4) || '-' ||substr(" +
                "?, 4, 2) || '-' || substr(" +
                "?, 1, 2)) and " +
                " datetime(substr(" +
                "? , 7, 4) || '-' || substr(" +
                "?, 4, 2) || " +
                " '-' || substr(?, 1, 2)) "

                , new String[]{fromdt, fromdt, fromdt, todt, todt, todt});

        if(cursor!=null && cursor.getCount() > 0)
        {
            // With no rows, itemsalettl is not updated and no task starts.
            itemsalettl = cursor.getCount();

            cursor.moveToNext();

            while (!cursor.isAfterLast()) {
                // Passes columns 0 to 9 in select order, so category, the last column, becomes the
                // final argument.
                SendDataToServer_itemsale(glovalcass.keyemail, cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8)
                        , cursor.getString(9));
                cursor.moveToNext();
            }
        }
        cursor.close();
    }

    /**
     * Same post-and-count pattern as the payment sender, but the party fields go out under the
     * keys code and name, and the item, rate, unit and weight fields are added.
     */
    public void SendDataToServer_itemsale(final String getkeymail, final String getdoc_dt, final String getmmcode,
                                          final String getmmname, final String getitemname, final String getrate,
                                          final String getunit, final String getwt, final String getamount, final String getremark,
                                          final String getcategory) {
        System.out.println("Mycheck" + getdoc_dt);
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("doc_dt", getdoc_dt));
                nameValuePairs.add(new BasicNameValuePair("code", getmmcode));
                nameValuePairs.add(new BasicNameValuePair("name", getmmname));
                nameValuePairs.add(new BasicNameValuePair("itemname", getitemname));
                nameValuePairs.add(new BasicNameValuePair("rate", getrate));
                nameValuePairs.add(new BasicNameValuePair("unit", getunit));
                nameValuePairs.add(new BasicNameValuePair("wt", getwt));
                nameValuePairs.add(new BasicNameValuePair("amount", getamount.replaceAll(",", "")));
                nameValuePairs.add(new BasicNameValuePair("remark", getremark));
                nameValuePairs.add(new BasicNameValuePair("category",getcategory));
                System.out.println("Mycheckcheck2");

                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataParseUrl_itemsale);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    System.out.println("Mycheckcheck2a");
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    System.out.println("Mycheckcheck2b");
                    HttpEntity httpEntity = httpResponse.getEntity();
                    System.out.println("Mycheckcheck3");
                } catch (ClientProtocolException e) {

                    System.out.println("zMydata" + e.getMessage());
                    return "error";

                } catch (IOException e) {
                    System.out.println("zMydata" + e.getMessage());
                    return "error";
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                TextView txtview = (TextView) findViewById(R.id.vwdataitemsale);
                if (result != null) {
                    Toast.makeText(SyncData.this, "ItemS not sent: " + getdoc_dt + " " + getmmcode, Toast.LENGTH_SHORT).show();
                    return;
                }
                itemsalecnt++;

                if (itemsalecnt.equals(itemsalettl)) {
                    txtview.setText("ItemS sent: " + itemsalettl.toString());
                } else {
                    txtview.setText("ItemS: " + itemsalecnt.toString() + " of " + itemsalettl.toString());
                }
            }
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        // Only the captured finals feed the request, so the argument list given to execute does
        // not affect what is posted.
        sendPostReqAsyncTask.execute(getkeymail, getdoc_dt, getmmcode,
                getmmname, getitemname, getrate, getunit, getwt,
                getamount, getremark);

    }

    /**
     * Sends the purchase rows in the picked range; this table has no category column, so nine
     * values go to each call.
     */
    private void SyncDatatoServerItemPur() {
        db = openHelper.getWritableDatabase();
        String fromdt = _txtfromdt.getText().toString();
        String todt = _txttodt.getText().toString();
        Cursor cursor = db.rawQuery("SELECT doc_dt,code,name,itemname,rate,unit,wt,amount,remark FROM itempurch where " +
                "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between  datetime(substr(" +
                "? , 7, 4) || '-' ||substr(" +
                "?, 4, 2) || '-' || substr(" +
                "?, 1, 2)) and " +
                " datetime(substr(" +
                "? , 7, 4) || '-' || substr(" +
                "?, 4, 2) || " +
                " '-' || substr(?, 1, 2)) "

                , new String[]{fromdt, fromdt, fromdt, todt, todt, todt});

        if(cursor!=null && cursor.getCount() > 0)
        {
            // Stays at its previous value when the range has no rows.
            itempurttl = cursor.getCount();

            cursor.moveToNext();

            while (!cursor.isAfterLast()) {
                SendDataToServer_itempur(glovalcass.keyemail, cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8));
                cursor.moveToNext();
            }

        }
        cursor.close();
    }

    /**
     * Posts one purchase row with ten fields and no category, to DataParseUrl_itempurch.
     */
    public void SendDataToServer_itempur(final String getkeymail, final String getdoc_dt, final String getmmcode,
                                         final String getmmname, final String getitemname, final String getrate,
                                         final String getunit, final String getwt, final String getamount, final String getremark) {
        System.out.println("Mycheck" + getdoc_dt);
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("doc_dt", getdoc_dt));
                nameValuePairs.add(new BasicNameValuePair("code", getmmcode));
                nameValuePairs.add(new BasicNameValuePair("name", getmmname));
                nameValuePairs.add(new BasicNameValuePair("itemname", getitemname));
                nameValuePairs.add(new BasicNameValuePair("rate", getrate));
                nameValuePairs.add(new BasicNameValuePair("unit", getunit));
                nameValuePairs.add(new BasicNameValuePair("wt", getwt));
                nameValuePairs.add(new BasicNameValuePair("amount", getamount.replaceAll(",", "")));
                nameValuePairs.add(new BasicNameValuePair("remark", getremark));
                System.out.println("Mycheckcheck2");
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataParseUrl_itempurch);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    System.out.println("Mycheckcheck2a");
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    System.out.println("Mycheckcheck2b");
                    HttpEntity httpEntity = httpResponse.getEntity();
                    System.out.println("Mycheckcheck3");
                } catch (ClientProtocolException e) {

                    System.out.println("zMydata" + e.getMessage());
                    return "error";

                } catch (IOException e) {
                    System.out.println("zMydata" + e.getMessage());
                    return "error";
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                TextView txtview = (TextView) findViewById(R.id.vwdataitempur);
                if (result != null) {
                    Toast.makeText(SyncData.this, "ItemP not sent: " + getdoc_dt + " " + getmmcode, Toast.LENGTH_SHORT).show();
                    return;
                }
                itempurcnt++;

                if (itempurcnt.equals(itempurttl)) {
                    txtview.setText("ItemP sent: " + itempurttl.toString());
                } else {
                    txtview.setText("ItemP: " + itempurcnt.toString() + " of " + itempurttl.toString());
                }
            }
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail, getdoc_dt, getmmcode,
                getmmname, getitemname, getrate, getunit, getwt,
                getamount, getremark);

    }

    /**
     * Ignores the picked dates and sends every dairymaster row on each run.
     */
    private void SyncDatatoServerDairy() {
        db = openHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT dairyname,dairyadd,city,mobile FROM dairymaster  "
                , null);

        if(cursor!=null && cursor.getCount() > 0)
        {
            // Total for the dairy progress text; unchanged when the table is empty.
            dairyttl = cursor.getCount();


            cursor.moveToNext();

            while (!cursor.isAfterLast()) {
                SendDataToServer_dairy(glovalcass.keyemail, cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3));
                cursor.moveToNext();
            }

        }
        cursor.close();
    }

    /**
     * Posts one dairy record as dairyname, address, city and mobile, and reports progress in
     * vwdatadairy.
     */
    public void SendDataToServer_dairy(final String getkeyemail, final String getdairyname, final String getaddress,
                                       final String getcity, final String getmobile) {

        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeyemail));
                nameValuePairs.add(new BasicNameValuePair("dairyname", getdairyname));
                nameValuePairs.add(new BasicNameValuePair("address", getaddress));
                nameValuePairs.add(new BasicNameValuePair("city", getcity));
                nameValuePairs.add(new BasicNameValuePair("mobile", getmobile));


                try {

                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataParseUrl_dairy);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    HttpEntity httpEntity = httpResponse.getEntity();

                } catch (ClientProtocolException e) {

                    System.out.println("Mydata" + e.getMessage());
                    return "error";

                } catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());
                    return "error";
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                TextView txtview = (TextView) findViewById(R.id.vwdatadairy);
                if (result != null) {
                    // A failure is shown per row, naming the dairy, and the counter is left as it
                    // was.
                    Toast.makeText(SyncData.this, "Dairy not sent: " + getdairyname, Toast.LENGTH_SHORT).show();
                    return;
                }
                dairycnt++;
                if (dairycnt.equals(dairyttl)) {
                    txtview.setText("Dairy sent: " + dairyttl.toString());
                } else {
                    txtview.setText("Dairy: " + dairycnt.toString() + " of " + dairyttl.toString());
                }
            }
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeyemail, getdairyname, getaddress, getcity, getmobile);

    }

    /**
     * Sends the whole item table, with no date filter, sending only name and unit for each row.
     */
    private void SyncDatatoServerItem() {
        db = openHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT itemname,unit FROM item  "
                , null);

        if(cursor!=null && cursor.getCount() > 0)
        {
            itemttl = cursor.getCount();


            cursor.moveToNext();

            while (!cursor.isAfterLast()) {
                SendDataToServer_Item(glovalcass.keyemail, cursor.getString(0), cursor.getString(1));
                cursor.moveToNext();
            }

        }
        cursor.close();
    }

    public void SendDataToServer_Item(final String getkeymail, final String getitemname, final String getunit) {

        class SendPostReqAsyncTaskItem extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("itemname", getitemname));
                nameValuePairs.add(new BasicNameValuePair("unit", getunit));
                // Only IOException is caught, which also covers ClientProtocolException because
                // that type extends IOException.
                try {

                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataParseUrl_Item);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    HttpEntity httpEntity = httpResponse.getEntity();

                } catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());
                    return "error";
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                TextView txtview = (TextView) findViewById(R.id.vwdataitem);
                if (result != null) {
                    Toast.makeText(SyncData.this, "Item not sent: " + getitemname, Toast.LENGTH_SHORT).show();
                    return;
                }
                itemcnt++;
                if (itemcnt.equals(itemttl)) {
                    txtview.setText("Item sent: " + itemttl.toString());
                } else {
                    txtview.setText("Item: " + itemcnt.toString() + " of " + itemttl.toString());
                }
            }
        }
        SendPostReqAsyncTaskItem sendPostReqAsyncTaskItem = new SendPostReqAsyncTaskItem();
        sendPostReqAsyncTaskItem.execute(getkeymail, getitemname, getunit);

    }

    /**
     * Filters on the wef column rather than doc_dt, with the same reordering of characters 7 to
     * 10, 4 to 5 and 1 to 2 into year-month-day before the range test.
     */
    private void SyncDatatoServerRateMaster() {
        db = openHelper.getWritableDatabase();
        String fromdt = _txtfromdt.getText().toString();
        String todt = _txttodt.getText().toString();
        Cursor cursor = db.rawQuery("SELECT cattle,wef,fromfat,tofat,fromsnf,tosnf," +
                        "fatkgrate,snfkgrate,clr,category FROM ratemaster where "+
                        "datetime(substr(wef, 7, 4) || '-' || substr(wef, 4, 2) || "+
                        "'-' || substr(wef, 1, 2)) between  "+
                        "datetime(substr(? , 7, 4) || '-' ||" +
                        "substr(?, 4, 2) || '-' ||" +
                        " substr(?, 1, 2)) and "+
                        " datetime(substr(? , 7, 4) || "+
                        "'-' || substr(?, 4, 2) || "+
                        " '-' || substr(?, 1, 2)) "

                , new String[]{fromdt, fromdt, fromdt, todt, todt, todt});

        if(cursor!=null && cursor.getCount() > 0)
        {
            ratettl = cursor.getCount();

            cursor.moveToNext();

            while (!cursor.isAfterLast()) {
                // Ten selected columns plus a literal "i" delete flag, so every rate row in range
                // is posted with delflag "i".
                SendDataToServerRatemster(glovalcass.keyemail, cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6), cursor.getString(7),
                        cursor.getString(8), cursor.getString(9),"i");
                cursor.moveToNext();
            }

        }
        cursor.close();
    }

    /**
     * Unlike the other senders, this one treats the first line of the server's reply as its
     * result, so success and failure are signalled the other way round.
     */
    public void SendDataToServerRatemster(final String getkeymail, final String getcattle,
                                          final String getwef, final String getfromfat,
                                          final String gettofat, final String getfromsnf,
                                          final String gettosnf, final String getfatkgrate,
                                          final String getsnfkgrate, final String getclr,
                                          final String getcategory, final String getdelflag) {
        System.out.println("mydata3");
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                // Today's date in yyyy-MM-dd form is only printed to the console and is not added
                // to the request.
                Date currentDate = Calendar.getInstance().getTime();
                String dbdateformat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(dbdateformat);
                String mydate = sdf.format(currentDate);
                System.out.println("dateformat" + mydate);

                System.out.println("mydata2");
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("cattle", getcattle));
                nameValuePairs.add(new BasicNameValuePair("wef", getwef));
                nameValuePairs.add(new BasicNameValuePair("fromfat", getfromfat));
                nameValuePairs.add(new BasicNameValuePair("tofat", gettofat));
                nameValuePairs.add(new BasicNameValuePair("fromsnf", getfromsnf));
                nameValuePairs.add(new BasicNameValuePair("tosnf", gettosnf));
                nameValuePairs.add(new BasicNameValuePair("fatkgrate", getfatkgrate));
                nameValuePairs.add(new BasicNameValuePair("snfkgrate", getsnfkgrate));
                nameValuePairs.add(new BasicNameValuePair("clr", getclr));
                nameValuePairs.add(new BasicNameValuePair("category", getcategory));
                nameValuePairs.add(new BasicNameValuePair("delflag", getdelflag));
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataParseUrlRateMaster);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    HttpEntity httpEntity = httpResponse.getEntity();

                    // Reads a single line of the response body. If the body is empty, readLine
                    // gives null and the result is the empty string "", which is still non-null
                    // and so counts as success.
                    BufferedReader rd = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
                    StringBuffer result = new StringBuffer("");
                    String line = rd.readLine();
                    if (line != null) {
                        result.append(line);
                    }
                    rd.close();
                    return result.toString();
                } catch (ClientProtocolException e) {

                    System.out.println("Mydata" + e.getMessage());

                } catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());
                }
                // Both exception branches fall through to here, so null is this task's failure
                // value.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                TextView txtview = (TextView) findViewById(R.id.vwdatarate);
                // The check is reversed compared with the other senders: here null means the post
                // failed, and any reply text means it succeeded.
                if (result == null) {
                    Toast.makeText(SyncData.this, "Rate not sent: " + getwef, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Progress follows the shared pattern, so with ratettl 4 a third success shows
                // "Rate: 3 of 4".
                ratecnt++;

                if (ratecnt.equals(ratettl)) {
                    txtview.setText("Rate sent: " + ratettl.toString());
                } else {
                    txtview.setText("Rate: " + ratecnt.toString() + " of " + ratettl.toString());
                }
            }
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail, getcattle, getwef, getfromfat, gettofat, getfromsnf, gettosnf, getfatkgrate, getsnfkgrate, getclr, getcategory, getdelflag);

    }

    /**
     * Sends every milkman row each run with no date filter; the party total is kept in mcount_j.
     */
    private void SyncDatatoServerMilkMan() {
        db = openHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT mmcode,mmname,city,mobile,bontype,bonus,category FROM milkman  "
                , null);

        if(cursor!=null && cursor.getCount() > 0)
        {
            mcount_j = cursor.getCount();


            cursor.moveToNext();

            while (!cursor.isAfterLast()) {
                // The parameter order puts bonus before bontype, so column 5 (bonus) is passed
                // ahead of column 4 (bontype) to line the values up with their keys.
                SendDataToServer_MilkMan(glovalcass.keyemail, cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(5),
                        cursor.getString(4), cursor.getString(6), "i");
                cursor.moveToNext();
            }

        }
        cursor.close();
    }

    /**
     * Posts one party row, with a literal delflag supplied by the caller, to DataParseUrl and
     * reports in vwdatamm using the counter j.
     */
    private void SendDataToServer_MilkMan(final String getkeyemail, final String getmmcode, final String getmmname,
                                          final String getcity, final String getphone, final String getbonus,
                                          final String getbontype, final String getcategory, final String getdelflag) {

        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeyemail));
                nameValuePairs.add(new BasicNameValuePair("mmcode", getmmcode));
                nameValuePairs.add(new BasicNameValuePair("mmname", getmmname));
                nameValuePairs.add(new BasicNameValuePair("city", getcity));
                nameValuePairs.add(new BasicNameValuePair("phone", getphone));
                nameValuePairs.add(new BasicNameValuePair("bonus", getbonus));
                nameValuePairs.add(new BasicNameValuePair("bontype", getbontype));
                nameValuePairs.add(new BasicNameValuePair("category", getcategory));
                nameValuePairs.add(new BasicNameValuePair("delflag", getdelflag));

                try {

                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataParseUrl);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    HttpEntity httpEntity = httpResponse.getEntity();

                } catch (ClientProtocolException e) {

                    System.out.println("Mydata" + e.getMessage());
                    return "error";

                } catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());
                    return "error";
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                TextView txtview = (TextView) findViewById(R.id.vwdatamm);
                if (result != null) {
                    Toast.makeText(SyncData.this, "Party not sent: " + getmmcode, Toast.LENGTH_SHORT).show();
                    return;
                }
                // j must already be set to 0 by the send button; each success moves it one step
                // towards mcount_j.
                j++;
                if (j.equals(mcount_j)) {
                    txtview.setText("Party sent: " + mcount_j.toString());
                } else {
                    txtview.setText("Party: " + j.toString() + " of " + mcount_j.toString());
                }
            }
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeyemail, getmmcode, getmmname, getcity, getphone, getbonus, getbontype,
                getcategory, getdelflag);

    }

    /**
     * Sends the collection rows in the picked date range; this is the only sync method that tells
     * the user when the range is empty.
     */
    private void SyncDatatoServerMilkCol() {

        db = openHelper.getWritableDatabase();
        String fromdt = _txtfromdt.getText().toString();
        String todt = _txttodt.getText().toString();
        // The trailing 'Purch' is a constant selected as column 14, so every collection row is
        // posted with that category.
        Cursor cursor = db.rawQuery("SELECT doc_dt,shift,cattle,mmcode,mmname,wt,fat,snf,clr,rate,amount,bonus,bonusamt,bontype,'Purch' FROM milkcol where " +
                "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between  datetime(substr(" +
                "? , 7, 4) || '-' ||substr(" +
                "?, 4, 2) || '-' || substr(" +
                "?, 1, 2)) and " +
                " datetime(substr(" +
                "? , 7, 4) || '-' || substr(" +
                "?, 4, 2) || " +
                " '-' || substr(?, 1, 2)) "

                , new String[]{fromdt, fromdt, fromdt, todt, todt, todt});

        // Shows "No Entry Found." when the range matches nothing; the rest of the method then only
        // closes the cursor.
        if (cursor.getCount() == 0) {

            Toast.makeText(SyncData.this, "No Entry Found.", Toast.LENGTH_LONG).show();

        }

        if (cursor != null && cursor.getCount() > 0) {
            // mcount is the target that i is compared with in onPostExecute.
            mcount = cursor.getCount();


            cursor.moveToNext();


            while (!cursor.isAfterLast()) {
                // Columns 12, 13 and 11 are passed in that order to match the parameters
                // bonusamount, bontype and bonus, and column 14 supplies the category.
                SendDataToServerMilkCol(glovalcass.keyemail, cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6), cursor.getString(7),
                        cursor.getString(8), cursor.getString(9), cursor.getString(10),
                        cursor.getString(12), cursor.getString(13), cursor.getString(11),
                        cursor.getString(14), "i");
                cursor.moveToNext();
            }
        }
        cursor.close();
    }

    /**
     * Posts one collection row of seventeen form fields to DataParseUrlMilkCol, stripping commas
     * from amount like the other senders.
     */
    public void SendDataToServerMilkCol(final String getkeymail, final String getdoc_dt, final String getshift,
                                        final String getcattle, final String getmmcode,
                                        final String getmmname, final String getwt,
                                        final String getfat, final String getsnf,
                                        final String getclr, final String getrate,
                                        final String getamount, final String getbonusamount,
                                        final String getbontype, final String getbonus,
                                        final String getcategory, final String getdelflag) {

        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                nameValuePairs.add(new BasicNameValuePair("doc_dt", getdoc_dt));
                nameValuePairs.add(new BasicNameValuePair("shift", getshift));
                nameValuePairs.add(new BasicNameValuePair("cattle", getcattle));
                nameValuePairs.add(new BasicNameValuePair("mmcode", getmmcode));
                nameValuePairs.add(new BasicNameValuePair("mmname", getmmname));
                nameValuePairs.add(new BasicNameValuePair("wt", getwt));
                nameValuePairs.add(new BasicNameValuePair("fat", getfat));
                nameValuePairs.add(new BasicNameValuePair("snf", getsnf));
                nameValuePairs.add(new BasicNameValuePair("clr", getclr));
                nameValuePairs.add(new BasicNameValuePair("rate", getrate));
                nameValuePairs.add(new BasicNameValuePair("amount", getamount.replaceAll(",", "")));
                nameValuePairs.add(new BasicNameValuePair("bonusamt", getbonusamount));
                nameValuePairs.add(new BasicNameValuePair("bontype", getbontype));
                nameValuePairs.add(new BasicNameValuePair("bonus", getbonus));
                nameValuePairs.add(new BasicNameValuePair("category", getcategory));
                nameValuePairs.add(new BasicNameValuePair("delflag", getdelflag));
                try {

                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataParseUrlMilkCol);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    HttpEntity httpEntity = httpResponse.getEntity();
                    System.out.println("Mydata");
                } catch (ClientProtocolException e) {

                    System.out.println("Mydata" + e.getMessage());
                    return "error";

                } catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());
                    return "error";
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // This handler writes to vwdata and does not call the superclass method before
                // updating it.
                TextView txtview = (TextView) findViewById(R.id.vwdata);

                if (result != null) {
                    Toast.makeText(SyncData.this, "Col not sent: " + getdoc_dt + " " + getmmcode, Toast.LENGTH_SHORT).show();
                    return;
                }
                // With mcount 5 and every post succeeding, the text runs "Col: 1 of 5" through
                // "Col: 4 of 5" and ends at "Col sent: 5".
                i++;
                if (i.equals(mcount)) {
                    txtview.setText("Col sent: " + mcount.toString());
                } else {
                    txtview.setText("Col: " + i.toString() + " of " + mcount.toString());
                }

            }
        }

        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail, getdoc_dt, getshift, getcattle, getmmcode, getmmname, getwt,
                getfat, getsnf, getclr, getrate, getamount, getbonusamount, getbontype, getbonus, getcategory,
                getdelflag);

    }

    EditText fromDateEtxt;
    EditText toDateEtxt;

    private RadioGroup radioGroup;
    private RadioButton radioButton;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;

    private SimpleDateFormat dateFormatter;

    /**
     * Wires up the screen: it opens the database through DatabaseHelper, looks up the views, sets
     * the date format, and attaches the button and date-field listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syncdata);

        openHelper = new DatabaseHelper(this);
        // Later methods replace db with a writable handle before they query.
        db = openHelper.getReadableDatabase();
        _btnshow = (Button) findViewById(R.id.btnShow);
        _btnshowall = (Button) findViewById(R.id.btnShowAll);
        _txtfromdt = (EditText) findViewById(R.id.txtfromdt);
        _txttodt = (EditText) findViewById(R.id.txttodt);
        _btnsenddatwise = (Button) findViewById(R.id.btnsenddatwise);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // The progress bar is hidden here and not shown again anywhere in this class.
        progressBar.setVisibility(View.INVISIBLE);
        // Uses the same dd-MM-yyyy pattern that the SQL substr positions expect: day at 1 to 2,
        // month at 4 to 5, year at 7 to 10. Locale.US keeps the digits in plain ASCII.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Must run before setDateTimeField, which attaches listeners to fromDateEtxt and
        // toDateEtxt and would otherwise find them null.
        findViewsById();

        setDateTimeField();

        _btnshow.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Records "N" for this button, and the other button records "Y", in
                        // glovalcass.gSynkFlag before the shared register path runs.
                        glovalcass.gSynkFlag = "N";
                        register();


                    }
                }
        );

        _btnshowall.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        glovalcass.gSynkFlag = "Y";
                        register();


                    }
                }
        );


        _btnsenddatwise.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Both dates must be picked; otherwise the click does nothing and shows no
                        // message.
                        if (!_txtfromdt.getText().toString().isEmpty() && !_txttodt.getText().toString().isEmpty()) {
                            // Each counter is reset just before its table's sync starts, so it is
                            // non-null and at zero when that table's first result arrives on the
                            // UI thread after this handler returns.
                            i = 0;
                            SyncDatatoServerMilkCol();
                            j = 0;
                            SyncDatatoServerMilkMan();
                            ratecnt = 0;
                            SyncDatatoServerRateMaster();
                            itemcnt = 0;
                            // The item and dairy syncs ignore the dates even though they run from
                            // this date-gated button.
                            SyncDatatoServerItem();
                            dairycnt = 0;
                            SyncDatatoServerDairy();
                            itempurcnt = 0;
                            SyncDatatoServerItemPur();
                            itemsalecnt = 0;
                            SyncDatatoServerItemSale();
                            daybookcnt = 0;
                            SyncDatatoServerDayBook();
                            settingcnt = 0;

                        }
                    }
                }

        );


    }


    /**
     * Looks up the same two date views again for the picker logic and stops them from bringing up
     * a keyboard.
     */
    private void findViewsById() {
        fromDateEtxt = (EditText) findViewById(R.id.txtfromdt);
        // TYPE_NULL stops typed input, so the only way to fill the field is the date picker, which
        // keeps the text in dd-MM-yyyy form.
        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.requestFocus();
        toDateEtxt = (EditText) findViewById(R.id.txttodt);
        toDateEtxt.setInputType(InputType.TYPE_NULL);
    }


    /**
     * Builds both date pickers once, each opening at today's date, and routes clicks on the date
     * fields to this activity's onClick.
     */
    private void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based like Calendar's own month field, so it is passed
                // straight through without adjusting it.
                newDate.set(year, monthOfYear, dayOfMonth);

                // Writes the chosen day in the dd-MM-yyyy form that the range queries take apart.
                fromDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);

                // The to date is written in the same dd-MM-yyyy form as the from date.
                toDateEtxt.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * Shows the picker for whichever date field was tapped; other views are ignored because the
     * buttons have their own listeners.
     */
    @Override
    public void onClick(View view) {
        if (view == fromDateEtxt) {
            fromDatePickerDialog.show();
        } else if (view == toDateEtxt) {
            toDatePickerDialog.show();
        }

    }


    /**
     * inatialize must run before validate, because validate reads v_fromdt, which inatialize fills
     * from the from-date field.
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
     * Only the from date is stored, in glovalcass.gfromdate, before SyncServer is started; the to
     * date is not passed on.
     */
    public void validatesucess() {
        db = openHelper.getWritableDatabase();
        _txtfromdt.getText().toString();
        glovalcass.gfromdate = _txtfromdt.getText().toString();


        Intent intent = new Intent(this, SyncServer.class);
        startActivity(intent);
    }


    /**
     * Checks only that the trimmed from date is non-empty; the to date is not checked here.
     */
    public boolean validate() {
        boolean valid = true;


        if (v_fromdt.isEmpty()) {
            _txtfromdt.setError("Please enter vailid date.");
            valid = false;
        }


        return valid;
    }

    /**
     * Trims surrounding spaces so that a field holding only spaces counts as empty.
     */
    public void inatialize() {
        v_fromdt = _txtfromdt.getText().toString().trim();


    }

    /**
     * A second press within 2000 ms of the recorded one runs the default back action. Otherwise it
     * opens MnuBasic when gActivityName is "basic" and mainmenu in every other case, finishes this
     * screen, and records the time. For example, with back_pressed at 0 the first press always
     * takes the menu branch.
     */
    @Override
    public void onBackPressed() {
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {

            if (glovalcass.gActivityName.equals("basic")) {
                startActivity(new Intent(this, MnuBasic.class));
                finish();
            } else {
                startActivity(new Intent(this, mainmenu.class));
                finish();
            }

            back_pressed = System.currentTimeMillis();
        }
    }
}
