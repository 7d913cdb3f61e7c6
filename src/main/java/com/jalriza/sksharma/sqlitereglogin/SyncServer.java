/*
 * Lists locally stored milk collection rows for the date in glovalcass.gfromdate, and uploads one
 * row to a web endpoint each time it is tapped. onCreate fills userListmc from
 * DatabaseHelper.getSyncData and binds it through ThreeColumn_ListAdapter_MilkCol. A tap removes
 * the row from the list, loads its full record from milkcol by the id shown in the row, and passes
 * the columns to SendDataToServer. That method posts them as a form on a background AsyncTask. Its
 * onPostExecute then either marks the record sendtoserver = 'Y' or puts the row back where it was.
 * The tapped item, its position and the record cursor live in fields because that callback reads
 * them after the click handler has returned.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class SyncServer extends AppCompatActivity {

        SQLiteOpenHelper openHelper;
        SQLiteDatabase db;
        /**
         * cursorrec holds the tapped record from its query until the next tap closes it.
         * onPostExecute reads its id column, so it must still point at that row when the upload
         * finishes.
         */
        Cursor cursorrec;

    /**
     * Shown on each tap, and dismissed either in the no-record branch or in onPostExecute.
     */
    ProgressDialog pdLoading;
    /**
     * Every upload posts its form to this endpoint.
     */
    String DataParseUrl= "https://milkserver.example/v2_milkcol.php";
    /**
     * onPostExecute sets this to "OK" after a 2xx reply and to "No" otherwise.
     */
    String mResult ="";

    /**
     * Time in milliseconds that onBackPressed compares against a 2000 ms window.
     */
    private static long back_pressed;
    DatabaseHelper myDBmc;
    ArrayList<UserMilkCol> userListmc;
    ThreeColumn_ListAdapter_MilkCol adpatermc;
    ListView listViewmc;

    /**
     * The row last removed from userListmc and its index, kept so that a failed upload can
     * reinsert it at the same place.
     */
    UserMilkCol usermilkcol;
    int removedpos;

    /**
     * Sent to the server as the delflag field, and set to "i" before each upload.
     */
    String delflag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        openHelper=new DatabaseHelper(this);

        setContentView(R.layout.viewcontents_layout);

        myDBmc=new DatabaseHelper(this);

        userListmc = new ArrayList<>();

        // Rows are read by position: columns 0 to 5 become the six UserMilkCol fields in
        // constructor order.
        Cursor data=myDBmc.getSyncData(glovalcass.gfromdate);

        int numRows= data.getCount();

        Log.d("RowsCount", String.valueOf(data.getCount()));

        // With no rows the adapter and click listener are never set, so only the toast shows.
        if(numRows == 0)
        {
            Toast.makeText(getApplicationContext(),"No data found for show.",Toast.LENGTH_LONG).show();
        }
        else
        {
            while(data.moveToNext())
            {
                Log.d("Rowcount", data.getString(2));

                    // Only the first five characters of column 1 are kept, for example "abcdefgh"
                    // becomes "abcde". A value shorter than five characters makes substring throw.
                    usermilkcol = new UserMilkCol(data.getString(0), data.getString(1).substring(0, 5), data.getString(2), data.getString(3), data.getString(4), data.getString(5));
                    userListmc.add(usermilkcol);
            }

            // The id text of these rows is empty, so a tap on one finds no milkcol row.
            usermilkcol = new UserMilkCol("","","","","","");
            userListmc.add(usermilkcol);
            usermilkcol = new UserMilkCol("","","","","","");
            userListmc.add(usermilkcol);
            usermilkcol = new UserMilkCol("","","","","","");
            userListmc.add(usermilkcol);

            // The adapter keeps userListmc itself, so the remove and add calls below change what
            // it shows once notifyDataSetChanged runs.
            adpatermc = new ThreeColumn_ListAdapter_MilkCol(SyncServer.this, R.layout.list_adapter_view_milkcol, userListmc);
            listViewmc = findViewById(R.id.listView);

            listViewmc.setAdapter(adpatermc);



            listViewmc.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View itemClickedView, int position, long id) {
                    // The record id comes from the tapped row's tvid text, which the adapter fills
                    // from UserMilkCol.getid.
                    TextView textView = (TextView) itemClickedView.findViewById(R.id.tvid);
                    final String recordId = textView.getText().toString();

                    System.out.println("Choosen Country = : " + recordId);
                    // The query below reads the id back from this global field.
                    glovalcass.milkman_clickeditem=recordId;

                    pdLoading = new ProgressDialog(SyncServer.this);
                    pdLoading.setMessage("\tUploading...");
                    // The dialog is not cancelable, so it stays until the no-record branch or
                    // onPostExecute dismisses it.
                    pdLoading.setCancelable(false);
                    pdLoading.show();

                    // The row leaves the list before the upload so it disappears at once.
                    // usermilkcol and removedpos let onPostExecute restore it on failure.
                    usermilkcol = userListmc.remove(position);
                    removedpos = position;

                    adpatermc.notifyDataSetChanged();

                    // A readable handle is enough for the query; onPostExecute opens a writable
                    // one for the update.
                    db = openHelper.getReadableDatabase();

                    // Column order fixes the order of arguments to SendDataToServer. Index 14 is
                    // id, which is used after upload to flag the row.
                    if (cursorrec != null) cursorrec.close();
                    cursorrec=db.rawQuery("select doc_dt,shift,cattle,mmcode,mmname,wt,fat,snf,clr,rate,amount, BonusAmt,BonType,Bonus,id " + "from milkcol where id = ?" ,new String[]{glovalcass.milkman_clickeditem});

                    if (cursorrec != null && cursorrec.getCount()>0) {
                        // moveToNext moves from before the first row to the first, so only the
                        // first match is used.
                        cursorrec.moveToNext();

                        if(cursorrec.getString(0).equals("0")){

                        }
                    }
                    else
                    {
                        // blank padding rows have no record to upload
                        pdLoading.dismiss();
                        return;
                    }

                    delflag="i";

                    // Columns 0 to 13 fill the record fields in query order. The phone field is
                    // sent as an empty string and the category as "Purch".
                    SendDataToServer(glovalcass.keyemail, cursorrec.getString(0),cursorrec.getString(1),cursorrec.getString(2),cursorrec.getString(3),
                            cursorrec.getString(4),cursorrec.getString(5),cursorrec.getString(6),cursorrec.getString(7),cursorrec.getString(8),
                            cursorrec.getString(9),cursorrec.getString(10),cursorrec.getString(11),cursorrec.getString(12),
                            cursorrec.getString(13), glovalcass.senderid,glovalcass.senderpwd,glovalcass.sendername,
                            "","Purch",delflag);
                }
            });
        }
        data.close();

    }

    /**
     * Starts the upload and returns at once; the outcome is handled later on the UI thread in
     * onPostExecute.
     */
    public void SendDataToServer(final String getkeymail,final String getdoc_dt,final String getshift,final String getcattle,
                                 final String getmmcode, final String getmmname, final String getwt, final String getfat, final String getsnf,
                                 final String getclr, final String getrate, final String getamount, final String getbonusamount,
                                 final String getbontype, final String getbonus,
                                 final String getsenderid, final String getsenderpwd, final String getsendername, final String getphone, final String getcategory,
                                 final String getdelflag)
    {
        System.out.println("mydata3");
        // The local task class captures this method's final parameters and builds the form from
        // them.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                Date c = Calendar.getInstance().getTime();

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String sy_dt = sdf.format(c);
                System.out.println("dateformat"+sy_dt);

                System.out.println("mydata2");
                // Each value is sent as given, except amount.
                List<NameValuePair> paramsn = new ArrayList<NameValuePair>();

                paramsn.add(new BasicNameValuePair("keyemail", getkeymail));
                paramsn.add(new BasicNameValuePair("doc_dt", getdoc_dt));
                paramsn.add(new BasicNameValuePair("shift", getshift));
                paramsn.add(new BasicNameValuePair("cattle", getcattle));
                paramsn.add(new BasicNameValuePair("mmcode", getmmcode));
                paramsn.add(new BasicNameValuePair("mmname", getmmname));
                paramsn.add(new BasicNameValuePair("wt", getwt));
                paramsn.add(new BasicNameValuePair("fat", getfat));
                paramsn.add(new BasicNameValuePair("snf", getsnf));
                paramsn.add(new BasicNameValuePair("clr", getclr));
                paramsn.add(new BasicNameValuePair("rate", getrate));
                // Thousands separators are stripped, so "1,250.50" is sent as "1250.50".
                paramsn.add(new BasicNameValuePair("amount", getamount.replace(",","")));
                paramsn.add(new BasicNameValuePair("bonusamt", getbonusamount));
                paramsn.add(new BasicNameValuePair("bontype", getbontype));
                paramsn.add(new BasicNameValuePair("bonus", getbonus));
                paramsn.add(new BasicNameValuePair("senderid", getsenderid));
                paramsn.add(new BasicNameValuePair("senderpwd", getsenderpwd));
                paramsn.add(new BasicNameValuePair("sendername", getsendername));
                paramsn.add(new BasicNameValuePair("phone", getphone));
                paramsn.add(new BasicNameValuePair("category", getcategory));
                paramsn.add(new BasicNameValuePair("delflag", getdelflag));

                // A new client is made for each upload, and the finally block shuts its connection
                // manager down on every exit path.
                HttpClient httpClient = new DefaultHttpClient();
                try {

                    HttpPost httpPost=new HttpPost(DataParseUrl);
                    // UrlEncodedFormEntity encodes the pairs as an
                    // application/x-www-form-urlencoded body.
                    httpPost.setEntity(new UrlEncodedFormEntity(paramsn));
                    // Only a 2xx status code makes this return "OK"; any other status returns null.
                    HttpResponse httpResponse = httpClient.execute(httpPost);

                    HttpEntity httpEntity = httpResponse .getEntity();
                    System.out.println("Mydata1"  +  httpResponse.toString());

                    // Integer division keeps the hundreds digit. 200 or 204 gives 2 and passes,
                    // while 302 gives 3 and 500 gives 5, and those return null.
                    if (httpResponse.getStatusLine().getStatusCode() / 100 != 2) return null;
                    return String.valueOf("OK");
                }
                catch (ClientProtocolException cpe)
                {
                    // Protocol and I/O failures are only printed, and fall through to the null
                    // return below.
                    System.out.println("Mydata"  + cpe.getMessage());
                }
                catch (IOException ioe)
                {
                    System.out.println("Mydata" + ioe.getMessage());
                }
                finally
                {
                    httpClient.getConnectionManager().shutdown();
                }

                // Null means an error status or a protocol or I/O exception; onPostExecute maps it to "No".
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // This runs on the UI thread, so the dialog and the list can be changed here.
                pdLoading.dismiss();
                super.onPostExecute(result);

                if (result == null)
                {
                    mResult="No";
                }
                else
                {
                    mResult=result;
                }

                db = openHelper.getWritableDatabase();


                // On success the record id from column 14 of the shared cursor is flagged. That
                // cursor must still be the one from the tap that started this upload.
                if(mResult.equals("OK"))
                {
                    db.execSQL("update milkcol set sendtoserver = 'Y' where id = ?", new Object[]{cursorrec.getString(14)});
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Upload failed. Please try again.",Toast.LENGTH_LONG).show();
                    // The removed row goes back to its old index: a failure after tapping position
                    // 3 puts it back at position 3.
                    userListmc.add(removedpos, usermilkcol);
                    adpatermc.notifyDataSetChanged();
                }

            }
        }

        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail,getdoc_dt,getshift,getcattle,getmmcode, getmmname,getwt ,getfat, getsnf,getclr,getrate,
                getamount,getbonusamount,getbontype,getbonus, getsenderid,getsenderpwd,getsendername,getphone,getcategory,getdelflag);
    }


    @Override
    public void onBackPressed() {
        // Within 2000 ms of back_pressed the default back handling runs. Otherwise the app opens
        // SyncData and this screen finishes itself.
        if (back_pressed + 2000 > System.currentTimeMillis())
        {
            super.onBackPressed();
        }
        else
        {
            Intent intent = new Intent(SyncServer.this, SyncData.class);
            startActivity(intent);
            finish();
        }
    }

}
