package com.jalriza.sksharma.sqlitereglogin;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;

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

/**
 * Holds the form post to the registration endpoint and the routine that refills milkcol. The
 * background post and the database work share no state.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * openHelper and db are assigned only in createcollectiondata and stay null until it has run.
     */
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;

    /**
     * The background task reads this when it builds the request. A change made after
     * SendDataToServer_1 returns can still affect a post that has not started yet.
     */
    String DataParseUrl_1 = "https://registry-server.example/v1_userinfo.php";

    public void addListenerOnButton() {
    }

    /**
     * Posts the registration fields as a URL-encoded form to DataParseUrl_1, off the main thread,
     * and returns at once without a result. The parameters are final because the local task class
     * below reads them directly.
     */
    public void SendDataToServer_1(final String getfirstname, final String getlastname, final String getemail, final String getpassword,
                                   final String getphone, final String getsofttype,final String getstatus, final String getimei, final String getcity, final String getstatename) {

        // This local class is defined inside the method so that it can capture the method's final
        // arguments. It is reached only through this method.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                // The request is built from the method's captured final arguments. The String...
                // params handed to doInBackground are never read, so what is passed to execute()
                // has no effect on what is posted.
                String firstname = getfirstname;
                String lastname = getlastname;
                String email = getemail;
                String password = getpassword;
                String phone = getphone;
                String softtype = getsofttype;
                String status = getstatus;
                String imei = getimei;
                String city = getcity;

                // This takes the device clock in the default time zone, read when the task runs,
                // not when SendDataToServer_1 was called. Near midnight the date sent can differ
                // from the server's own date.
                Date c = Calendar.getInstance().getTime();
//Code to get Date in YYYY-MM-DD format

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                // The pattern letters matter here. MM is month, while mm would be minutes, and
                // yyyy is calendar year, while YYYY would be week year. A date with month 3 and
                // day 5 formats with "-03-05" at the end, zero padded.
                String formattedDate = df.format(c);
                System.out.println("dateformat"+formattedDate);

                // The pairs are written to the body in list order. The names are the keys the
                // server receives, so renaming one changes the form field it lands in.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                nameValuePairs.add(new BasicNameValuePair("firstname", firstname));
                nameValuePairs.add(new BasicNameValuePair("lastname", lastname));
                nameValuePairs.add(new BasicNameValuePair("email", email));
                nameValuePairs.add(new BasicNameValuePair("password", password));
                nameValuePairs.add(new BasicNameValuePair("phone", phone));
                nameValuePairs.add(new BasicNameValuePair("softtype", softtype));
                nameValuePairs.add(new BasicNameValuePair("status", status));
                nameValuePairs.add(new BasicNameValuePair("imei", imei));
                // entrydate is the only field not taken from the caller. It is the date formatted
                // above.
                nameValuePairs.add(new BasicNameValuePair("entrydate", formattedDate));
                nameValuePairs.add(new BasicNameValuePair("city", city));
                nameValuePairs.add(new BasicNameValuePair("statename", getstatename));



                try {
                    // A new client is created for each post, so no connection or cookie state
                    // carries over between calls. These org.apache.http classes must be on the
                    // app's classpath to compile and run.
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataParseUrl_1);
                    System.out.println("url1:"+DataParseUrl_1);
                    // The pairs are joined as name=value with '&' and percent-encoded, with a
                    // space turned into '+'. For example, "a b&c" is sent as a+b%26c. This also
                    // sets the application/x-www-form-urlencoded content type. Characters outside
                    // the library's default charset are not carried unchanged.
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    // This blocks the background thread until the server answers. Any HTTP status,
                    // including 4xx and 5xx, comes back as a normal response rather than an
                    // exception, so a rejected registration is never reported anywhere.
                    HttpResponse response = httpClient.execute(httpPost);
                    HttpEntity entity = response.getEntity();


                } catch (ClientProtocolException e) {
                    // ClientProtocolException is a subclass of IOException. This handler has to
                    // stay above the IOException one, because the compiler rejects a catch that
                    // the earlier clause already covers.
                    System.out.println("Mydata"+e.getMessage());

                } catch (IOException e) {
                    // This also catches network failures and timeouts, plus the
                    // UnsupportedEncodingException that the entity constructor can throw. The
                    // message only goes to standard output, which Android routes to logcat, and
                    // nothing reaches the caller or the screen. Runtime exceptions are not caught
                    // here and end the task with a crash.
                    System.out.println("Mydata"+e.getMessage());
                }
                // The result is null whether the post succeeded, failed, or was never sent, so
                // onPostExecute cannot tell these outcomes apart.
                return null;
            }

            /**
             * This runs on the main thread after doInBackground returns. result is always null
             * here.
             */
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
            }
        }

        // An AsyncTask instance can run only once, and a second execute() on it throws
        // IllegalStateException. That is why every call creates a fresh one.
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        // execute() must be called on the main thread. With the default serial executor, this task
        // shares one background thread with every other AsyncTask in the app, so a slow server
        // delays those tasks until the post finishes or fails.
        sendPostReqAsyncTask.execute(getfirstname, getlastname, getemail, getpassword, getphone, getsofttype,getstatus, getimei,getstatename);
    }

    // Clears the milk collection table and fills it with fixed sample rows.
    public void createcollectiondata(){

       // Each call builds a new helper with this activity as its Context and replaces whatever
       // openHelper held before.
       openHelper=new DatabaseHelper(this);
        // This opens or creates the database file, and the helper's create or upgrade step may run
        // first. It throws SQLiteException if the file cannot be opened for writing. The open, the
        // delete and all 378 inserts below run on the calling thread.
        db=openHelper.getWritableDatabase();
        // The where clause "1" matches every row, so this empties milkcol. It is passed instead of
        // null so that the return value is the number of rows removed. Because the delete runs
        // first, calling this method again leaves exactly the rows below, not a second copy.
        db.delete("milkcol", "1", null);
        // Each execSQL commits on its own because no transaction wraps these statements. If one
        // throws SQLException, the remaining inserts are skipped, while the delete and every
        // earlier insert stay committed. All values, including Wt, Fat, Snf, rate and amount, are
        // written as quoted SQL string literals, so whether they are stored as numbers or as text
        // depends on the column types declared for milkcol. doc_dt is written day first, as
        // dd/MM/yyyy, unlike the yyyy-MM-dd entrydate sent to the server.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '16/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '17/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '18/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '19/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '20/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '21/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '22/03/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        // Rows are not inserted in date order. Since doc_dt is day-first text, sorting on it as
        // text orders by day before month or year, so a row with day 05 sorts ahead of one with
        // day 24 even when its month is later.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '05/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '06/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        // This row repeats the previous one exactly. The method therefore only completes if
        // milkcol has no unique constraint covering these columns. Code reading the table must not
        // assume that rows are distinct.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '06/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '07/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '08/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '09/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '10/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '11/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '12/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '13/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '14/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '15/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3015','CENTRE 3015','26','4.5','8','28.71','776.32')");
        // From here on, each block of rows shares one doc_dt, and each row is one mmcode for one
        // Shift and Cattle. mmname is always "CENTRE " followed by the same digits as mmcode.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3026','CENTRE 3026','117','4','8.4','27.84','3387.57')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3025','CENTRE 3025','48','4.2','8','27.65','1380.29')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3029','CENTRE 3029','28','3.6','8.3','26.3','765.86')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3004','CENTRE 3004','22','4.5','8.4','29.49','674.73')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3001','CENTRE 3001','148.5','4.3','8.5','28.9','4463.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3002','CENTRE 3002','145','4.1','8.2','27.74','4183.19')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3020','CENTRE 3020','244','3.9','7.9','26.4','6699.26')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3028','CENTRE 3028','40.5','4','8','27.07','1140.19')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3021','CENTRE 3021','41.5','3.9','7.8','26.21','1131.22')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3013','CENTRE 3013','21','4','7.9','26.87','586.84')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3027','CENTRE 3027','136','4.3','8.4','28.71','4060.74')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3011','CENTRE 3011','51.5','3.1','7.5','22.84','1223.31')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3009','CENTRE 3009','152.5','5.3','8.8','33.05','5241.72')");
        // mmcode 3010 has both a B row and a C row for the same doc_dt and Shift. doc_dt, Shift
        // and mmcode alone therefore do not identify a row, and Cattle is needed as well.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','B','3010','CENTRE 3010','10.5','7.5','9','46.58','508.65')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3010','CENTRE 3010','255','4.2','8.3','28.23','7486.6')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3008','CENTRE 3008','70','5.3','8.5','32.46','2363.09')");
        // These AM rows sit inside a run of PM rows, so Shift has to be read from the column, not
        // inferred from a row's position.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1020','CENTRE 1020','65','4','8.2','27.45','1855.62')");
        // amount carries three decimals here, while most rows carry two. Parsing or comparing must
        // not assume cents precision.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1024','CENTRE 1024','238.5','4.7','8.5','30.27','7543.955')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3016','CENTRE 3016','32','5','8.4','31.38','1044.33')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3017','CENTRE 3017','93.5','4.3','8.4','28.71','2791.76')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3019','CENTRE 3019','42','3.6','8','25.73','1123.89')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3024','CENTRE 3024','126','3.6','7.9','25.54','3346.76')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3014','CENTRE 3014','109.5','4.1','8.1','27.55','3137.39')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','3023','CENTRE 3023','74.5','4.1','7.7','26.78','2086.085')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4004','CENTRE 4004','121.5','4.1','8.1','27.55','3481.21')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4002','CENTRE 4002','69','4.4','8.1','28.42','2039.42')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4003','CENTRE 4003','24','4.4','8.4','29','723.84')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4019','CENTRE 4019','39','4','7.7','26.49','1074.43')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4005','CENTRE 4005','99','3.5','8.1','25.63','2638.86')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4006','CENTRE 4006','90','4.2','8.1','27.84','2605.82')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4017','CENTRE 4017','74.5','4','7.7','26.49','2052.44')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4018','CENTRE 4018','22','4.4','8.2','28.61','654.6')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4009','CENTRE 4009','41','3.9','7.9','26.4','1125.7')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4015','CENTRE 4015','24','3.9','7.5','25.63','639.72')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4013','CENTRE 4013','36','3.7','8.4','26.78','1002.64')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4016','CENTRE 4016','21','5.1','8.4','31.67','691.67')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4008','CENTRE 4008','49','3.5','8','25.44','1296.42')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4010','CENTRE 4010','32.5','4.3','8.1','28.13','950.79')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4007','CENTRE 4007','87.5','3.5','7.5','24.48','2227.68')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','4011','CENTRE 4011','155','4','7.9','26.87','4331.44')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2009','CENTRE 2009','23','3.6','7.6','24.96','597.04')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2024','CENTRE 2024','11.5','3.9','8.1','26.78','322.59')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2008','CENTRE 2008','159','3.7','7.6','25.25','4199.19')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2010','CENTRE 2010','46','4','7.9','26.87','1292.36')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2005','CENTRE 2005','106.5','3.4','7.9','24.44','2749.57')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2002','CENTRE 2002','13','4.7','8.1','29.49','398.7')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2011','CENTRE 2011','282','4.1','8.1','27.55','8122.16')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2013','CENTRE 2013','40.5','4.2','8.4','28.42','1197.05')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2028','CENTRE 2028','90','4.3','8','27.94','2651.18')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2014','CENTRE 2014','165','4','7.9','26.87','4660.39')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2023','CENTRE 2023','201.5','3.8','7.9','26.11','5552.21')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2032','CENTRE 2032','36','3.5','8.2','25.82','981.1')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2031','CENTRE 2031','82','3.7','7.5','25.06','2137.12')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2016','CENTRE 2016','37','4.3','8.4','28.71','1104.76')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2027','CENTRE 2027','8','3.4','7.7','24.06','200.18')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2021','CENTRE 2021','64','4.9','8.4','30.66','2040.73')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2030','CENTRE 2030','112','4.3','8.1','28.13','3276.58')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2029','CENTRE 2029','123.5','4.4','8.3','28.81','3700.36')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2026','CENTRE 2026','62','4.9','8.6','31.05','2023.8')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2022','CENTRE 2022','301.5','4','8','27.07','8548.36')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2006','CENTRE 2006','9.5','3.4','7.5','23.69','234.06')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2001','CENTRE 2001','37','3.9','7.6','25.82','993.55')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','2017','CENTRE 2017','58.5','4.4','8','28.23','1746.77')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1014','CENTRE 1014','275.5','3.8','7.9','26.11','7646.33')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1005','CENTRE 1005','139.5','4.5','8.2','29.1','4221.83')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1008','CENTRE 1008','53','4.4','8.4','29','1598.48')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1013','CENTRE 1013','35','3.3','7.6','23.59','858.68')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1007','CENTRE 1007','8.5','4.6','8.2','29.39','259.81')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1003','CENTRE 1003','355','4.2','8.1','27.84','10278.53')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1012','CENTRE 1012','101','3.8','8','26.3','2762.55')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1004','CENTRE 1004','162','4.7','8.5','30.27','5099.89')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1001','CENTRE 1001','76','3.9','7.6','25.82','2040.81')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1018','CENTRE 1018','109','4.1','8.4','28.13','3188.82')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1016','CENTRE 1016','42.5','4','7.8','26.68','1179.26')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1009','CENTRE 1009','160','4.1','8.4','28.13','4680.83')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1021','CENTRE 1021','90','3.8','8.2','26.69','2525.18')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1010','CENTRE 1010','84','4.1','7.8','26.97','2356.1')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1011','CENTRE 1011','87','4','8.4','27.84','2518.96')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1019','CENTRE 1019','90.5','4.3','8.6','29.1','2738.89')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1002','CENTRE 1002','75','4','8','27.07','2111.46')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1006','CENTRE 1006','28','3.7','7.6','25.25','735.28')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1020','CENTRE 1020','50','4.3','8.3','28.52','1483.04')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1022','CENTRE 1022','69','3.7','7.6','25.25','1846.44')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1023','CENTRE 1023','53.5','4.6','8.2','29.39','1656.65')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1025','CENTRE 1025','186','4.2','8.4','28.42','5590.56')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','PM','C','1024','CENTRE 1024','203','4.7','8.4','30.08','6380.94')");
        // AM rows for the same doc_dt as the PM rows above. Most centres appear once per shift, so
        // each mmcode has a row under both AM and PM.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3029','CENTRE 3029','22','3.4','8.3','25.19','576.35')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3026','CENTRE 3026','81','4.3','8.3','28.52','2402.52')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3028','CENTRE 3028','23','3.3','7.9','24.16','577.91')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3021','CENTRE 3021','27','3.9','7.8','26.21','735.98')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3025','CENTRE 3025','28','4','8.1','27.26','793.81')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3001','CENTRE 3001','108','5.1','8.4','31.67','3557.17')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3020','CENTRE 3020','229','4','8','27.07','6446.99')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3004','CENTRE 3004','51','5.3','8.4','32.26','1711.07')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3007','CENTRE 3007','13','3.2','7.7','23.5','320.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3011','CENTRE 3011','50.5','3.7','7.5','25.06','1316.15')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3002','CENTRE 3002','61.5','5.1','8.3','31.47','2012.82')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','3009','CENTRE 3009','53','5.9','8.9','35.97','1982.67')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3015','CENTRE 3015','16','4.7','8.4','30.08','500.53')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','3017','CENTRE 3017','27.5','6.9','8.9','41.32','1181.75')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3017','CENTRE 3017','53.5','3.8','8.2','26.69','1485.04')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3013','CENTRE 3013','16','3.8','8','26.3','437.63')");
        // B rows for a centre sit beside its C row in the same shift, with higher Fat and rate
        // than the C row.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','3010','CENTRE 3010','25','7.8','8.9','47.38','1231.88')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3010','CENTRE 3010','234','4.3','8.3','28.52','6940.63')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3003','CENTRE 3003','6.5','3','7.5','22.56','152.51')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','3027','CENTRE 3027','38','6.9','8.7','40.89','1615.97')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3027','CENTRE 3027','66','4.1','8.3','27.94','1917.8')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3019','CENTRE 3019','36','4.1','8.1','27.55','1031.47')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','3008','CENTRE 3008','29','6.3','8.9','38.78','1169.6')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','3014','CENTRE 3014','53','5.7','8.5','34.55','1904.4')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3016','CENTRE 3016','21.5','4.5','8.3','29.3','655.15')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3024','CENTRE 3024','57','3.2','7.7','23.5','1393.08')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','3023','CENTRE 3023','37','4','8','27.07','1047.2')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4019','CENTRE 4019','31.5','3.7','8','26.02','852.42')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4005','CENTRE 4005','80','3.4','8.1','24.82','2065.02')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4004','CENTRE 4004','137.5','3.9','8.2','26.98','3858.14')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4018','CENTRE 4018','21','4.5','8.4','29.49','644.06')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4002','CENTRE 4002','80.5','4.2','7.9','27.45','2298.11')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4006','CENTRE 4006','99','3.9','8.3','27.17','2797.42')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4010','CENTRE 4010','42','4.5','8.6','29.88','1305.16')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4003','CENTRE 4003','37.5','3.8','8.1','26.5','1033.5')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4017','CENTRE 4017','71','3.9','7.9','26.4','1949.38')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4008','CENTRE 4008','18.5','4','8','27.07','520.83')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4016','CENTRE 4016','78','4.6','8.4','29.78','2415.75')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4009','CENTRE 4009','20','4','8.2','27.45','570.96')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4013','CENTRE 4013','44','3.8','8','26.3','1203.49')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4015','CENTRE 4015','27','3.9','7.6','25.82','725.03')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4007','CENTRE 4007','89','3.4','7.5','23.69','2192.75')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','4011','CENTRE 4011','150','3.8','7.7','25.73','4013.88')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2009','CENTRE 2009','14','3','7.5','22.56','328.47')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2013','CENTRE 2013','40.5','3.9','8.4','27.36','1152.4')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2024','CENTRE 2024','21.5','4.1','7.9','27.16','611.6')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2011','CENTRE 2011','422','3.8','8','26.3','11605.84')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2008','CENTRE 2008','147.5','3.6','7.7','25.15','3880.125')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2010','CENTRE 2010','60','3.9','7.8','26.21','1644.5')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2012','CENTRE 2012','17.5','4.1','7.9','27.16','494.31')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2023','CENTRE 2023','37','3.6','7.8','25.34','989.88')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2028','CENTRE 2028','90.5','4.3','8.2','28.32','2701.68')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2014','CENTRE 2014','21','4.5','8.4','29.49','650.36')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','2007','CENTRE 2007','2','8.7','7.7','26.45','55.02')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','2002','CENTRE 2002','27','6.5','8.2','38.53','1081.92')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2002','CENTRE 2002','14.5','4.4','8','28.23','425.71')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2005','CENTRE 2005','118','3.9','7.9','26.4','3287.01')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2032','CENTRE 2032','41','4.9','8.2','30.27','1307.11')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','2015','CENTRE 2015','28','6.1','8.5','37.3','1086.18')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2016','CENTRE 2016','33.5','4.3','8.3','28.52','993.64')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2021','CENTRE 2021','80','4.9','8.4','30.66','2550.91')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2030','CENTRE 2030','152','4','8.1','27.26','4309.26')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2033','CENTRE 2033','27','4.2','8.6','28.81','808.98')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2029','CENTRE 2029','66','4.3','8.2','28.32','1943.88')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2026','CENTRE 2026','45','4','8','27.07','1282.63')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2027','CENTRE 2027','8.5','3.1','7.8','23.41','206.94')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2022','CENTRE 2022','245','3.8','8.1','26.5','6801.2')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2017','CENTRE 2017','34','4.2','7.8','27.26','980.91')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2025','CENTRE 2025','18.5','4.7','8.1','29.49','567.39')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2006','CENTRE 2006','12','3.5','7.5','24.48','305.51')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2001','CENTRE 2001','66','4.1','7.9','27.16','1864.26')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','2004','CENTRE 2004','102.5','3.6','8','25.73','2763.31')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1014','CENTRE 1014','143','3.6','7.9','25.54','3884.11')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1023','CENTRE 1023','45.5','4.1','8.1','27.55','1321.87')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1013','CENTRE 1013','42.5','3.3','7.8','23.97','1059.47')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1008','CENTRE 1008','61','4.6','8.4','29.78','1889.24')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1005','CENTRE 1005','122','4.3','8.3','28.52','3618.62')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1007','CENTRE 1007','13.5','4','7.8','26.68','374.59')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1003','CENTRE 1003','319','4.7','8.4','30.08','9979.34')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1022','CENTRE 1022','60.5','3.9','7.9','26.4','1691.34')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1012','CENTRE 1012','84','4','7.9','26.87','2347.36')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1018','CENTRE 1018','130','4.3','8.3','28.52','3855.9')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1004','CENTRE 1004','164.5','4.6','8.5','29.98','5128.98')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1016','CENTRE 1016','58','4.2','8.2','28.03','1690.77')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1001','CENTRE 1001','88.5','3.7','7.8','25.63','2358.99')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1011','CENTRE 1011','91','3.8','8.5','27.26','2579.89')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1009','CENTRE 1009','189','4.1','8.5','28.32','5566.58')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1010','CENTRE 1010','76','3.9','7.8','26.21','2071.64')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','1017','CENTRE 1017','5','6.1','8.7','37.72','196.14')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1021','CENTRE 1021','95','3.8','8.2','26.69','2665.47')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1006','CENTRE 1006','27','3.4','7.5','23.69','665.22')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','B','1019','CENTRE 1019','47','5.8','8.5','34.86','1703.96')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1025','CENTRE 1025','207.5','4.5','8.5','29.69','6510.86')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '24/02/2018','AM','C','1002','CENTRE 1002','183.5','3.7','7.9','25.82','4927.49')");
        // Next doc_dt group, with PM rows first and then AM rows, in the same shape as the group
        // above.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3009','CENTRE 3009','113','5.1','8.7','32.26','3791.2')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','B','3010','CENTRE 3010','9','7.6','9.2','47.38','443.48')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3010','CENTRE 3010','238','4.3','8.3','28.52','7059.27')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3026','CENTRE 3026','111','4.1','8.5','28.32','3269.26')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3015','CENTRE 3015','21','4.1','8','27.36','597.54')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3002','CENTRE 3002','141','4.1','8.3','27.94','4097.12')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3013','CENTRE 3013','22','3.7','8','26.02','595.34')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3028','CENTRE 3028','49','3.9','8.1','26.78','1364.71')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3021','CENTRE 3021','39','3.7','7.7','25.44','1031.85')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3001','CENTRE 3001','146','4.3','8.6','29.1','4418.54')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3004','CENTRE 3004','29','4.6','8.5','29.98','904.2')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3029','CENTRE 3029','28','3.6','8.2','26.11','760.32')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3025','CENTRE 3025','47.5','4','8.1','27.26','1346.64')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3020','CENTRE 3020','235.5','4','7.8','26.68','6534.47')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3011','CENTRE 3011','50.5','3','7.5','22.56','1184.85')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3027','CENTRE 3027','151.5','4.9','8.4','30.66','4830.79')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3017','CENTRE 3017','95.5','4','8.5','28.03','2783.93')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3016','CENTRE 3016','36','4.5','8.2','29.1','1089.5')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','B','3008','CENTRE 3008','72','5.6','8.6','34.45','2579.62')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3014','CENTRE 3014','108.5','4.5','8.2','29.1','3283.64')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3019','CENTRE 3019','43.5','3.6','7.9','25.54','1155.43')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3024','CENTRE 3024','140.5','3.7','7.8','25.63','3745.06')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','3023','CENTRE 3023','68','3.9','7.7','26.02','1850.33')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4002','CENTRE 4002','53','4.6','8.2','29.39','1619.98')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4018','CENTRE 4018','24','4.7','8.3','29.88','745.8')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4019','CENTRE 4019','38','3.5','7.6','24.67','974.96')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4013','CENTRE 4013','35','3.3','8.1','24.53','892.89')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4004','CENTRE 4004','114','4.1','8','27.36','3243.8')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4010','CENTRE 4010','30','4.5','8.4','29.49','920.09')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4005','CENTRE 4005','82','3.7','8','26.02','2218.99')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4006','CENTRE 4006','92','4.3','8.2','28.32','2709.66')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4016','CENTRE 4016','33','5.2','8.3','31.77','1090.35')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4009','CENTRE 4009','40.5','3.8','8','26.3','1107.76')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4008','CENTRE 4008','46','3.9','7.9','26.4','1262.98')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4017','CENTRE 4017','68','4','7.9','26.87','1900.25')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4015','CENTRE 4015','29','4','7.6','26.29','792.91')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4003','CENTRE 4003','17','3.8','8.2','26.69','471.88')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4007','CENTRE 4007','99.5','3.4','7.5','23.69','2451.45')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','4011','CENTRE 4011','159','3.9','7.8','26.21','4334.09')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2010','CENTRE 2010','46','4.3','7.8','27.55','1324.89')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2008','CENTRE 2008','154','4','7.6','26.29','4233.71')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2032','CENTRE 2032','31','3.4','8.2','25','818.4')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2005','CENTRE 2005','107','3.4','7.9','24.44','2762.48')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2009','CENTRE 2009','17','3.1','7.5','22.84','403.81')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2011','CENTRE 2011','296','4','8.1','27.26','8436.12')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2013','CENTRE 2013','40.5','4.4','8.1','28.42','1197.05')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2028','CENTRE 2028','68.5','3.7','7.8','25.63','1853.29')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2014','CENTRE 2014','240','4.1','7.9','27.16','6851.14')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2023','CENTRE 2023','204','3.9','7.9','26.4','5682.62')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2002','CENTRE 2002','20','4.6','8','29.01','603.41')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2031','CENTRE 2031','81','3.9','8.1','26.78','2255.95')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2021','CENTRE 2021','67','4.8','8.3','30.17','2102.25')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2016','CENTRE 2016','37','4.3','8.2','28.32','1089.75')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2030','CENTRE 2030','117','4.4','8.5','29.19','3551.84')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2015','CENTRE 2015','175','5.1','8.8','32.46','5907.72')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2029','CENTRE 2029','122','4.3','8.3','28.52','3618.62')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2026','CENTRE 2026','46.5','4.7','8.3','29.88','1461.275')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2033','CENTRE 2033','22','4.7','8.6','30.47','697.15')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2027','CENTRE 2027','8','3.1','7.8','23.41','194.77')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2022','CENTRE 2022','298','4.1','8.1','27.55','8597.9')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2006','CENTRE 2006','9','3.7','7.7','25.44','238.12')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2017','CENTRE 2017','67','4.2','8.1','27.84','1973.39')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','2001','CENTRE 2001','41','3.8','7.7','25.73','1097.13')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1014','CENTRE 1014','266.5','3.8','7.9','26.11','7396.55')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1005','CENTRE 1005','100','4.2','8.3','28.23','2935.92')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1008','CENTRE 1008','55','4.5','8.4','29.49','1686.83')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1003','CENTRE 1003','343','4.2','8','27.65','9863.31')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1004','CENTRE 1004','162','4.5','8.6','29.88','5034.18')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1012','CENTRE 1012','99.5','3.7','8','26.02','2692.55')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1018','CENTRE 1018','119','4.1','8.3','27.94','3457.85')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1022','CENTRE 1022','65.5','3.8','7.7','25.73','1785.48')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1001','CENTRE 1001','82.5','3.9','7.6','25.82','2215.36')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1011','CENTRE 1011','97','3.9','8.5','27.55','2779.24')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1016','CENTRE 1016','45','4.2','8','27.65','1294.02')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1013','CENTRE 1013','36','3.4','7.7','24.06','900.81')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1009','CENTRE 1009','173','4.2','8.4','28.42','5113.33')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1010','CENTRE 1010','86','4.2','7.9','27.45','2455.13')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1021','CENTRE 1021','90.5','3.6','8.2','26.11','2484.63')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1002','CENTRE 1002','79','4','8','27.07','2224.07')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1019','CENTRE 1019','101','4.3','8.4','28.71','3015.7')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1006','CENTRE 1006','17','3.3','7.6','23.59','417.07')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1020','CENTRE 1020','45','4.2','8.2','28.03','1311.8')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1024','CENTRE 1024','226.5','4.6','8.4','29.78','7048.955')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1023','CENTRE 1023','60.5','4.4','7.8','27.84','1775.89')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','PM','C','1025','CENTRE 1025','197.5','4.4','8.5','29.19','6094.37')");
        // AM rows for the same doc_dt as the PM block just above.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3001','CENTRE 3001','121.5','4.8','8.5','30.56','3861.56')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3029','CENTRE 3029','26','3.7','8.4','26.78','724.13')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3026','CENTRE 3026','39','4.5','8.4','29.49','1196.11')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3028','CENTRE 3028','14','3.5','7.8','25.06','364.87')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3020','CENTRE 3020','172','4.3','8.1','28.13','5031.89')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3004','CENTRE 3004','56.5','5','8.4','31.38','1843.89')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3015','CENTRE 3015','17.5','4.3','8.2','28.32','515.42')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3002','CENTRE 3002','166','4.4','8.4','29','5006.56')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3025','CENTRE 3025','30','4','8.2','27.45','856.44')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3009','CENTRE 3009','85','5.4','8.8','33.35','2948.14')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3013','CENTRE 3013','20','3.8','7.9','26.11','543.09')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3011','CENTRE 3011','52','3.5','7.5','24.48','1323.88')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3007','CENTRE 3007','16','3.4','7.9','24.44','409.88')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','B','3017','CENTRE 3017','26.5','6.8','8.7','40.57','1118.1')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3017','CENTRE 3017','63','3.8','8.4','27.07','1773.63')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3021','CENTRE 3021','18.5','3.8','7.9','26.11','502.36')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3010','CENTRE 3010','242','4.2','8.4','28.42','7152.75')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','B','3010','CENTRE 3010','37','8.2','8.9','48.76','1876.28')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','B','3027','CENTRE 3027','74.5','6','8.7','37.41','2898.52')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','B','3014','CENTRE 3014','81.5','5.6','8.5','34.25','2903.04')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','B','3008','CENTRE 3008','33','6.7','8.7','40.25','1381.38')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3019','CENTRE 3019','42','4','8.2','27.45','1199.02')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3016','CENTRE 3016','28.5','4.6','8.3','29.59','877.05')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3018','CENTRE 3018','9','4.7','7.7','28.71','268.73')");
        // Across all rows, rate runs from 8.46 to 48.76 and Snf from 6.7 to 9.2. Fat runs from 3
        // to 8.7, and Wt from 2 to 422 in steps of 0.5. amount runs from 55.02 to 11605.84. This
        // row and another with rate 8.46 sit well below the rest, so code reading these values
        // must not assume a narrow range.
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3003','CENTRE 3003','7.5','4.1','6.7','11.56','90.17')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3024','CENTRE 3024','30','3.6','7.8','25.34','790.61')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','3023','CENTRE 3023','43.5','3.7','7.8','25.63','1166.025')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4002','CENTRE 4002','57','4.2','8.3','28.23','1673.47')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4018','CENTRE 4018','19','4.5','8.3','29.3','578.97')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4003','CENTRE 4003','34','3.9','8.3','27.17','960.73')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4005','CENTRE 4005','68','3.5','8.1','25.63','1812.55')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4019','CENTRE 4019','31','3.8','8.1','26.5','854.36')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4017','CENTRE 4017','69.5','4','7.7','26.49','1914.7')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4006','CENTRE 4006','94','3.9','8.3','27.17','2656.14')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4004','CENTRE 4004','132.5','3.8','8','26.3','3624.14')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4010','CENTRE 4010','42','5','8.6','31.77','1387.71')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4015','CENTRE 4015','29','4.1','7.8','26.97','813.42')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4008','CENTRE 4008','22','4.3','8.1','28.13','643.61')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4009','CENTRE 4009','15.5','4.2','8.1','27.84','448.78')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4013','CENTRE 4013','49','3.5','8.2','25.82','1315.79')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4007','CENTRE 4007','83','3','7.5','22.56','1947.38')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','4011','CENTRE 4011','154','3.8','7.8','25.92','4151.35')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','B','4016','CENTRE 4016','32','5.6','8.5','34.25','1139.84')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2015','CENTRE 2015','191','4.6','8.3','29.59','5877.76')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2021','CENTRE 2021','84','5','8.4','31.38','2741.36')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2016','CENTRE 2016','29.5','4.9','8.4','30.66','940.65')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2033','CENTRE 2033','27.5','4.2','8.6','28.81','823.97')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2030','CENTRE 2030','149','4.2','8.1','27.84','4314.09')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2026','CENTRE 2026','61','4.5','8.4','29.49','1892.2')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2027','CENTRE 2027','8.5','3.1','8','23.78','210.22')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2029','CENTRE 2029','134.5','4.8','8.5','30.56','4274.73')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2022','CENTRE 2022','269','4','8.1','27.26','7680.06')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2025','CENTRE 2025','16','5.1','8.1','31.08','517.17')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2006','CENTRE 2006','11','3.9','7.8','26.21','299.84')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2017','CENTRE 2017','54','4.1','8.1','27.55','1574.21')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2001','CENTRE 2001','54.5','4.3','8','27.94','1583.64')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2010','CENTRE 2010','46','3.7','7.9','25.82','1242.13')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2024','CENTRE 2024','17','4.3','8','27.94','497.38')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2008','CENTRE 2008','34','3.6','7.6','24.96','887.69')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2009','CENTRE 2009','20','3','6.8','8.46','175.97')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2011','CENTRE 2011','390','3.8','7.9','26.11','10648.72')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2013','CENTRE 2013','40.5','4.1','8.3','27.94','1176.83')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2014','CENTRE 2014','103','3.9','8.3','27.17','2941.35')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','B','2002','CENTRE 2002','29','5.7','8.2','33.95','1023.93')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2023','CENTRE 2023','77.5','4.1','8.2','27.74','2266.84')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2028','CENTRE 2028','82.5','4.4','8.1','28.42','2471.44')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2032','CENTRE 2032','38','3.8','8.3','26.88','1077.5')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2005','CENTRE 2005','107','3.7','8','26.02','2938.31')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','2004','CENTRE 2004','97','3.7','7.9','25.82','2624.12')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1014','CENTRE 1014','219.5','3.6','7.9','25.54','5961.97')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1023','CENTRE 1023','43','3.8','7.8','25.92','1176.34')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1008','CENTRE 1008','63','4.4','8.5','29.19','1912.53')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1007','CENTRE 1007','11','3.6','7.7','25.15','287.72')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1005','CENTRE 1005','124','4.2','8.4','28.42','3665.04')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1013','CENTRE 1013','43.5','3.7','7.8','25.63','1159.5')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1003','CENTRE 1003','366','4.5','8.1','28.91','11004.3')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1012','CENTRE 1012','87','4.3','8','27.94','2528.01')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1018','CENTRE 1018','124','4.1','8.4','28.13','3627.64')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1004','CENTRE 1004','161.5','5','8.6','31.77','5336.08')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1016','CENTRE 1016','52','4.7','8.2','29.69','1605.64')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1022','CENTRE 1022','56','3.9','8','26.59','1576.6')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1001','CENTRE 1001','82.5','3.9','7.8','26.21','2248.81')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1011','CENTRE 1011','95','3.9','8.4','27.36','2703.17')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1009','CENTRE 1009','201','4.2','8.4','28.42','5940.92')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1021','CENTRE 1021','72','3.7','8.3','26.59','2012.66')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1025','CENTRE 1025','204','4.6','8.5','29.98','6462.56')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1010','CENTRE 1010','73','4.1','7.9','27.16','2061.99')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1019','CENTRE 1019','92','4.9','8.5','30.85','2951.73')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','B','1017','CENTRE 1017','7','6.3','8.8','38.57','280.79')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1002','CENTRE 1002','174','4.3','8.1','28.13','5090.4')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1006','CENTRE 1006','23','3.6','7.5','24.77','592.5')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1020','CENTRE 1020','54.5','4.3','8.2','28.32','1605.18')");
        db.execSQL("insert into  milkcol (doc_dt,Shift,Cattle,mmcode,mmname,Wt,Fat,Snf,rate,amount) values ( '23/02/2018','AM','C','1024','CENTRE 1024','236','4.6','8.4','29.78','7344.6')");
    }

}
