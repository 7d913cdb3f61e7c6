/*
 * Menu screen that sends the user to one of three milk bill layouts, or back to the menu they came
 * from. Each bill method opens its bill activity and finishes this one. onCreate opens a writable
 * database through DatabaseHelper, which onDestroy closes again, and loads a banner ad.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class milkmanbillactivity extends AppCompatActivity {
    Button btnbill_1,btnbill_2,btnbill_3;
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    /**
     * Static, so the time of the last back press is shared by every instance of this activity and
     * survives finish().
     */
    private static long back_pressed;
    AdView mAdView;
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milkmanbill);

        btnbill_1 = (Button) findViewById(R.id.btnbill_1);
        btnbill_2 = (Button) findViewById(R.id.btnbill_2);
        btnbill_3 = (Button) findViewById(R.id.btnbill_3);


        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        openHelper.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A press within 2000 ms of the recorded time gets the default back behaviour; for
        // example, recorded 10000 and now 11500 gives 12000 > 11500. Otherwise the screen goes to
        // MnuBasic when glovalcass.gActivityName is "basic", else to MnuReports, and finishes
        // itself.
        if (back_pressed + 2000 > System.currentTimeMillis())
            super.onBackPressed();
        else if(glovalcass.gActivityName.equals("basic"))
        {
            Intent intent = new Intent(this, MnuBasic.class);
            startActivity(intent);
            finish();
        }else{
            Intent intent = new Intent(this, MnuReports.class);
            startActivity(intent);
            finish();
        }
        // Recorded after either branch, so the next press is measured from this one.
        back_pressed = System.currentTimeMillis();
    }
     public void bill_1(View view) {
         Intent intent = new Intent(this, milkbill.class);
         startActivity(intent);
         finish();

     }
    public void bill_2(View view) {
        Intent intent = new Intent(this, milkbill_Format1.class);
        startActivity(intent);
        finish();

    }
    public void bill_3(View view) {
        Intent intent = new Intent(this, Milkbill_Format3.class);
        startActivity(intent);
        finish();

    }
}
