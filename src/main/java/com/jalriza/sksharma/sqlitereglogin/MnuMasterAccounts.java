/*
 * Serves as the master and accounts menu: each button opens one setup screen (dairy, members,
 * rates, SNF deduction, items, ledgers, account heads, export) and then finishes this activity. A
 * viewonly value of "Z" sends the user to mainmenu at once, and a back press returns to mainmenu
 * unless it comes within two seconds of the last one.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MnuMasterAccounts extends AppCompatActivity {

    /**
     * Static time in milliseconds of the last back press that navigated away, shared by all
     * instances of this menu and starting at 0.
     */
    private static long back_pressed;
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mnumasteraccount);

        openHelper = new DatabaseHelper(this);
        db = openHelper.getWritableDatabase();

        // The rest of onCreate still runs after finish(), so the database stays open until
        // onDestroy.
        if (glovalcass.viewonly.equals("Z")) {
            startActivity(new Intent(MnuMasterAccounts.this, mainmenu.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the stored time uses default back handling. Otherwise
        // the time is stored and the user goes to mainmenu.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            back_pressed = System.currentTimeMillis();
            startActivity(new Intent(MnuMasterAccounts.this, mainmenu.class));
            finish();
        }

    }

    public void exportdata(View view) {
        startActivity(new Intent(this, exportdata.class));
        finish();
    }

    public void dairymaster(View view) {
        startActivity(new Intent(this, dairymaster.class));
        finish();
    }

    public void stdrate(View view) {
        startActivity(new Intent(this, StdRateMaster.class));
        finish();
    }

    public void snfdeduction(View view) {
        startActivity(new Intent(this, SnfDeduction.class));
        finish();
    }

    public void milkmanmaster(View view) {
        startActivity(new Intent(this, milkmanmaster_1.class));
        finish();
    }

    public void itementry(View view) {
        startActivity(new Intent(this, item.class));
        finish();
    }


    public void advancerate(View view) {
        // Named advancerate, but it opens RateMaster, the same screen fatsnfrate opens in the
        // basic menu.
        startActivity(new Intent(this, RateMaster.class));
        finish();
    }

    public void fatrate(View view) {
        startActivity(new Intent(this, RateChartFatWise.class));
        finish();
    }

    public void fatsnfrate(View view) {
        startActivity(new Intent(this, RateChart.class));
        finish();
    }

    public void fatclrrate(View view) {
        startActivity(new Intent(this, RateChartFatCLR.class));
        finish();
    }

    public void acled(View view) {
        startActivity(new Intent(this, AccountLedger.class));
        finish();
    }

    public void achead(View view) {
        startActivity(new Intent(this, AccountHead.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a helper that was never set.
        if (openHelper != null) {
            openHelper.close();
        }
        super.onDestroy();
    }

}
