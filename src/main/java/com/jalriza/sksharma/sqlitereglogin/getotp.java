/*
 * Fetches an "otp" and a "cd" value from the server for the account in glovalcass.keyemail and
 * stores them in glovalcass.gotp and glovalcass.gBackupEnable. validateotp starts the request on a
 * background task and returns immediately. The reply is parsed later in onPostExecute on the UI
 * thread, so code reading the two globals sees their defaults or earlier values until then.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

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

public class getotp extends AppCompatActivity {
    String DataImportUrlMilkMan = "https://dairyserver.example/get_otp.php",
            json_stringmilkman;
    SQLiteDatabase db;
    SQLiteOpenHelper openHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set; creating the screen only logs the shared key email.
        Log.d("OTPz6", glovalcass.keyemail);
    }

    public void validateotp() {
        final String getkeymail = glovalcass.keyemail;
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... params) {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("keyemail", getkeymail));
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(DataImportUrlMilkMan);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpClient.execute(httpPost);
                    response.getEntity();
                    // try-with-resources closes the reader both when the first line is returned
                    // and when reading throws; only that first line is returned, so the JSON must
                    // fit on it.
                    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()))) {
                        StringBuffer stringBuffer = new StringBuffer("");
                        String line = "";
                        while ((line = bufferedReader.readLine()) != null) {
                            stringBuffer.append(line);
                            break;
                        }
                        return stringBuffer.toString();
                    }
                } catch (ClientProtocolException e) {
                    System.out.println("Mydata" + e.getMessage());
                } catch (IOException e) {
                    System.out.println("Mydata" + e.getMessage());
                }
                // After a failure null is returned, parsing is skipped, and both globals keep
                // their earlier values.
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                json_stringmilkman = result;
                if (json_stringmilkman != null) {
                    Log.d("mystring_0", json_stringmilkman);
                    try {
                        JSONObject jsonObject = new JSONObject(json_stringmilkman);
                        JSONArray jsonArray = jsonObject.getJSONArray("server_response");
                        JSONObject c;
                        // Each element overwrites both globals, so the last one wins. gotp is set
                        // before "cd" is read, so an element with "otp" but no "cd" updates gotp
                        // and leaves gBackupEnable as it was.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            c = jsonArray.getJSONObject(i);
                            glovalcass.gotp = c.getString("otp");
                            glovalcass.gBackupEnable = c.getString("cd");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.d("insertdata", e.getMessage());
                    }
                }

            }
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        sendPostReqAsyncTask.execute(getkeymail);
    }
}
