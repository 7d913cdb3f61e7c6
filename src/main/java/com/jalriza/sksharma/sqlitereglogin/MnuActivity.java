/*
 * Menu screen whose button handlers each start one other screen and then finish the menu, so the
 * menu is not left beneath it; Back does the same for mainmenu. onCreate opens a writable database
 * through DatabaseHelper and onDestroy closes the helper, so the connection lasts as long as the
 * activity.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Activity menu: the entry screens (milk collection, payment, item sale and purchase, file
 * import). Each handler finishes this menu after starting its screen.
 */
public class MnuActivity extends AppCompatActivity {

    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mnuactivity);

        openHelper = new DatabaseHelper(this);
        // getWritableDatabase creates or upgrades the database file when needed, so
        // DatabaseHelper's setup runs as soon as the menu is created.
        db = openHelper.getWritableDatabase();

    }

    @Override
    protected void onDestroy() {
        if (openHelper != null) {
            // Closing the helper also closes the database it returned, so db must not be used
            // after this point.
            openHelper.close();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(MnuActivity.this, mainmenu.class));
        finish();
    }

    /**
     * Any ColType other than "0", "1" or "2" starts nothing and leaves the menu open; the checks
     * are separate ifs, but the values exclude each other, so at most one screen starts.
     */
    public void milkcol(View view) {
        // ColType picks the collection screen, as in MnuBasic: "0" MilkCol_OnlyFat, "1" MilkCol,
        // "2" MilkCol_FatClr.
        if (glovalcass.ColType.equals("0")){
            startActivity(new Intent(this, MilkCol_OnlyFat.class));
            finish();
        }
        if (glovalcass.ColType.equals("1")){
            startActivity(new Intent(this, MilkCol.class));
            finish();
        }
        if (glovalcass.ColType.equals("2")){
            startActivity(new Intent(this, MilkCol_FatClr.class));
            finish();
        }
    }

    public void milkcoldailyrate(View view) {
        startActivity(new Intent(this, MilkColDailyRate.class));
        finish();
    }

    public void payment(View view) {
        startActivity(new Intent(this, payment.class));
        finish();
    }

    public void itemsale(View view) {
        startActivity(new Intent(this, itemsale.class));
        finish();
    }

    public void itempurch(View view) {
        startActivity(new Intent(this, itempurch.class));
        finish();
    }

    public void fileimport(View view) {
        startActivity(new Intent(this, FileImport.class));
        finish();
    }

}
