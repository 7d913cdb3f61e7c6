/*
 * Screen with a buy button: buynow opens a payment page URL in whatever app handles ACTION_VIEW,
 * and back leads to login.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class buyonline extends AppCompatActivity {
    private Button _button1;

   private static long back_pressed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buynow);
        _button1 = (Button)findViewById(R.id.button1);
    }

    public void buynow(View view) {
        goToUrl("https://www.payumoney.com/paybypayumoney/#/PAYMENT_PAGE_ID");
    }

    private void goToUrl (String url) {
        Uri uriUrl = Uri.parse(url);
        // startActivity throws ActivityNotFoundException if no installed app can view the URI.
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

    @Override
    public void onBackPressed() {
        // Within 2000 ms of back_pressed the default back handling runs. Otherwise the app opens
        // login and this screen finishes itself.
        if (back_pressed + 2000 > System.currentTimeMillis())
        {
            super.onBackPressed();
        }
        else
        {
            Intent intent = new Intent(buyonline.this, login.class);
            startActivity(intent);
            finish();
        }
    }
}
