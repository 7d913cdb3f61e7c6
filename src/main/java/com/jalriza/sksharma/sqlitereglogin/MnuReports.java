/*
 * Serves as the reports menu: each button opens one report (day book, account ledgers and heads,
 * P&L, item sales, purchases and stock, collections, bills, payments, truck sheet), then finishes
 * this activity. The balance-sheet button only shows a toast. Unlike the master menu, it has no
 * viewonly redirect. Back returns to mainmenu, except that a press within two seconds of the last
 * one runs default back handling.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

public class MnuReports extends AppCompatActivity {

    /**
     * Static time in milliseconds of the last back press that led to mainmenu; starts at 0 and is
     * shared by every instance of this class.
     */
    private static long back_pressed;
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mnureports);

        openHelper = new DatabaseHelper(this);
        // Opening a writable database here means the helper's create or upgrade work runs when the
        // reports menu is shown.
        db = openHelper.getWritableDatabase();

    }

    @Override
    protected void onDestroy() {
        if (openHelper != null) {
            openHelper.close();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // For example, with back_pressed at 5000, a press at 6500 triggers default back handling.
        // A press at 8000 instead stores 8000 and opens mainmenu.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            back_pressed = System.currentTimeMillis();
            startActivity(new Intent(MnuReports.this, mainmenu.class));
            finish();
        }

    }

    /**
     * Each handler starts its report and finishes this menu, so backing out of a report does not
     * return here through the back stack.
     */
    public void daybookreport(View view) {
        startActivity(new Intent(this, DayBookReport.class));
        finish();
    }

    public void acheadrep(View view) {
        startActivity(new Intent(this, AcoountHeadReport.class));
        finish();
    }

    public void acledrep(View view) {
        startActivity(new Intent(this, AcoountLedgerReport.class));
        finish();
    }

    public void acledsummrep(View view) {
        startActivity(new Intent(this, AcoountLedgerSummaryReport.class));
        finish();
    }

    public void acpl(View view) {
        startActivity(new Intent(this, AcoountPLReport.class));
        finish();
    }

    public void acbsheet(View view) {
        // Unlike the other handlers, this one leaves the menu open and only shows a short toast.
        Toast.makeText(this.getApplicationContext(), "In development.", Toast.LENGTH_SHORT).show();
    }

    public void itemsalebill(View view) {
        startActivity(new Intent(this, itemsale_bill.class));
        finish();
    }

    public void itemsalereport(View view) {
        startActivity(new Intent(this, itemsalereport.class));
        finish();
    }

    public void itempurchreport(View view) {
        startActivity(new Intent(this, itempurchreport.class));
        finish();
    }

    public void itemstock(View view) {
        startActivity(new Intent(this, itemstock.class));
        finish();
    }

    public void dailycollist(View view) {
        startActivity(new Intent(this, dailycollection.class));
        finish();
    }

    public void shiftsummary(View view) {
        startActivity(new Intent(this, shiftsummary.class));
        finish();
    }

    public void milkbill(View view) {
        // This milkbill opens milkmanbillactivity, while the handler of the same name in the basic
        // menu opens milkbill.
        startActivity(new Intent(this, milkmanbillactivity.class));
        finish();
    }

    public void paymentreg(View view){
        startActivity(new Intent(this, receipts.class));
        finish();
    }

    public void trucksheet(View view){
        startActivity(new Intent(this, trucksheet.class));
        finish();
    }

    /**
     * Opens DailyCollectionSampleWise, a separate screen from dailycollist's dailycollection.
     */
    public void regsamplewise(View view){
        startActivity(new Intent(this, DailyCollectionSampleWise.class));
        finish();
    }

}
