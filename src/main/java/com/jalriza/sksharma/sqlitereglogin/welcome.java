/*
 * Shows the entry screen, whose buynow and login handlers open the purchase or login screen and
 * finish this one. A back press within two seconds of the last recorded one leaves normally. Any
 * other back press records the time and switches to login.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

    public class welcome extends AppCompatActivity {
        private static long back_pressed;
        private Button _button1;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_welcome);
        }

        public void buynow(View v)
        {
            startActivity(new Intent(this,buyonline.class));
            finish();

        }
        public void  login(View v)
        {
            startActivity(new Intent(this,login.class));
            finish();


        }

        private void goToUrl(String url) {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        @Override
        public void onBackPressed() {
            if (back_pressed + 2000 > System.currentTimeMillis())
                super.onBackPressed();
            else {
                // back_pressed is static, so the time recorded here outlives this finished
                // instance and is read by the next welcome screen.
                back_pressed = System.currentTimeMillis();
                startActivity(new Intent(welcome.this,login.class));
                finish();
            }

        }
    }
