/*
 * Builds a member's bill as 32-column text and hands it to BTMilkColListActivity.printData,
 * showing the returned status in the label. It reads the dairy name, then one merged list of that
 * member's collection, payment and item-sale rows for the period, then one totals row, all
 * filtered by glovalcass.gfromdate, gtodate and gmmcode, which the calling screen must set before
 * starting this one.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Prints the bill of member glovalcass.gmmcode from gfromdate to gtodate (as milkbill's PDF lists
 * it: collection, payments, item sales, net pay) on the Bluetooth printer named in the settings.
 * Back returns to the caller, which started this screen without finishing.
 */
public class BTBillActivity extends AppCompatActivity {

    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    TextView lblPrinterName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btprint);
        lblPrinterName = (TextView) findViewById(R.id.lblPrinterName);
        openHelper = new DatabaseHelper(this);
        db = openHelper.getReadableDatabase();

        String mDairyName = "";
        Cursor cursor = db.rawQuery("select dairyname from Dairymaster", null);
        if (cursor.moveToNext()) {
            mDairyName = cursor.getString(0);
        }
        cursor.close();

        // Order matters: PERIOD refers to ?1 and ?2 and every member filter to ?3, so these three
        // values serve all the subqueries.
        String[] billArgs = new String[]{glovalcass.gfromdate, glovalcass.gtodate, glovalcass.gmmcode};
        String period = DatabaseHelper.PERIOD;
        // Rows are sorted on the date rebuilt as yyyyMMdd, e.g. 05-03-2024 gives 20240305, then on
        // shift: a payment's empty shift sorts before A, and IS falls between A and P.
        Cursor crs = db.rawQuery("SELECT doc_dt,shift,cattle,mmname,wt,fat,snf,rate,bonusamt,amount,remark FROM " +
                "(select doc_dt,shift,ifnull(cattle,'') as cattle,mmname,wt,fat,snf,rate,bonusamt,amount,'' as remark from milkcol where " + period + " and mmcode = ?3 union all " +
                "select doc_dt,'' as shift,'' as cattle,name as mmname,0 as wt,0 as fat,0 as snf,0 as rate,'' as bonusamt,amount,'Payment/Advance' as remark from payment where " + period + " and code = ?3 union all " +
                "select doc_dt,'IS' as shift,'' as cattle,name as mmname,0 as wt,0 as fat,0 as snf,0 as rate,'' as bonusamt,amount,itemname as remark from itemsale where " + period + " and code = ?3) " +
                "order by substr(doc_dt, 7, 4) || substr(doc_dt, 4, 2) || substr(doc_dt, 1, 2), shift, cattle", billArgs);
        String rows = "";
        String mmname = "";
        while (crs.moveToNext()) {
            // The name comes from whichever row sorts first, possibly a payment's name; with no
            // rows it stays empty.
            if (crs.isFirst()) {
                mmname = crs.getString(3);
            }
            rows += crs.getString(0) + " " + crs.getString(1) + " " + crs.getString(2) + " " + crs.getString(10) + "\n";
            // Field widths 6+5+5+5+4+7 add up to 32, the width of the dashed rule.
            rows += String.format("%6s%5s%5s%5s%4s%7s", crs.getString(4), crs.getString(5), crs.getString(6), crs.getString(7), crs.getString(8), crs.getString(9)) + "\n";
        }
        crs.close();

        // Net pay is column 5: milk 1500, payments 500 and items 200 give 800. ifnull turns a sum
        // over no rows into 0.
        Cursor cur_total = db.rawQuery("SELECT *, milkamt - advamt - itemamt FROM (SELECT (select ifnull(sum(wt), 0) from milkcol where " + period + " and mmcode = ?3), " +
                "(select ifnull(sum(bonusamt), 0) from milkcol where " + period + " and mmcode = ?3), " +
                "(select ifnull(sum(amount), 0) from milkcol where " + period + " and mmcode = ?3) as milkamt, " +
                "(select ifnull(sum(amount), 0) from payment where " + period + " and code = ?3) as advamt, " +
                "(select ifnull(sum(amount), 0) from itemsale where " + period + " and code = ?3) as itemamt)", billArgs);
        // Aggregate subqueries without grouping always yield exactly one row, so the move needs no
        // check.
        cur_total.moveToNext();

        String msg = "          " + mDairyName + " \n";
        msg += "Milk Bill\n";
        msg += "Period: " + glovalcass.gfromdate + " - " + glovalcass.gtodate + "\n";
        msg += "Code: " + glovalcass.gmmcode + " Name: " + mmname + "\n";
        msg += "--------------------------------\n";
        msg += "Date       A/P Cattle Remark\n";
        msg += "   Wt.  FAT  SNF Rate Bon Amount\n";
        msg += rows;
        msg += "--------------------------------\n";
        msg += "Total Wt:" + cur_total.getString(0) + " Bonus:" + cur_total.getString(1) + "\n";
        msg += "Milk Amount:" + cur_total.getString(2) + "\n";
        msg += "Payment Amount:" + cur_total.getString(3) + "\n";
        msg += "Item Sale Amount:" + cur_total.getString(4) + "\n";
        msg += "Net Pay:" + cur_total.getString(5) + "\n";
        msg += "\n\n \n\n ";
        cur_total.close();

        lblPrinterName.setText(BTMilkColListActivity.printData(db, msg));
    }
}
