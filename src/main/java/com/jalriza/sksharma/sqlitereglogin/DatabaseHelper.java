package com.jalriza.sksharma.sqlitereglogin;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;

/**
 * The app's one database, the file mdairyman1.db at the root of external storage that the backup
 * mail attaches. onCreate makes the tables the login migrations do not create; login adds the
 * rest on every run.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // dd-MM-yyyy (or dd/MM/yyyy) doc_dt compared as a date with the date given as parameter
    static final String SAME_DATE = "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) = " +
            "datetime(substr(?, 7, 4) || '-' || substr(?, 4, 2) || '-' || substr(?, 1, 2))";

    // doc_dt within the period from parameter ?1 to ?2 (dd-MM-yyyy), compared as dates
    static final String PERIOD = "datetime(substr(doc_dt, 7, 4) || '-' || substr(doc_dt, 4, 2) || '-' || substr(doc_dt, 1, 2)) between " +
            "datetime(substr(?1, 7, 4) || '-' || substr(?1, 4, 2) || '-' || substr(?1, 1, 2)) and " +
            "datetime(substr(?2, 7, 4) || '-' || substr(?2, 4, 2) || '-' || substr(?2, 1, 2)) ";

    public DatabaseHelper(Context context) {
        super(context, new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "mdairyman1.db").getAbsolutePath(), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // select * readers: Password, Email, Phone at 3, 4, 5 (MainActivity.reg)
        db.execSQL("CREATE TABLE register (ID INTEGER PRIMARY KEY AUTOINCREMENT, FirstName TEXT, LastName TEXT, Password TEXT, Email TEXT, Phone TEXT, " +
                "City TEXT DEFAULT NULL, statename TEXT DEFAULT '', otp TEXT DEFAULT '0')");

        db.execSQL("CREATE TABLE mySetting (ID INTEGER PRIMARY KEY AUTOINCREMENT, snkey TEXT, ackey TEXT)");

        // select * readers: DairyName, DairyAdd, City, Mobile at 1 to 4 (dairymaster)
        db.execSQL("CREATE TABLE dairymaster (ID INTEGER PRIMARY KEY AUTOINCREMENT, DairyName TEXT, DairyAdd TEXT, City TEXT, Mobile TEXT)");

        // select * readers: columns 1 to 28 in setting's order; defaults as login's ALTER TABLE steps
        db.execSQL("CREATE TABLE CowBufSnfStd (ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "CowSnfStd TEXT DEFAULT '0', BufSnfStd TEXT DEFAULT '0', DeduPer TEXT DEFAULT '0', " +
                "BuffMinFat TEXT DEFAULT '5', BTPName TEXT DEFAULT 'MHT-P5801', BDP TEXT DEFAULT '0', " +
                "SNFManual TEXT DEFAULT '11', SNFAdd DOUBLE DEFAULT .25, FATMulti DOUBLE DEFAULT .2, " +
                "EnterOnlyFatInCol TEXT DEFAULT '1', senderid TEXT DEFAULT '', senderpwd TEXT DEFAULT '', " +
                "sendername TEXT DEFAULT '', SNFUL DOUBLE DEFAULT 0, slipformatno TEXT DEFAULT '0', " +
                "mmcodeauto TEXT DEFAULT '0', snfdecimal TEXT DEFAULT '1', samplemanual TEXT DEFAULT '0', " +
                "defaultsnf TEXT DEFAULT '0', billcyclefrom TEXT DEFAULT '', billcycleto TEXT DEFAULT '', " +
                "balyn TEXT DEFAULT '0', mcccode TEXT DEFAULT '', centercode TEXT DEFAULT '', " +
                "codeseries TEXT DEFAULT '', ShowSlabInAdvanceRate TEXT DEFAULT '0', " +
                "ShowPartyCodeInAdvanceRate TEXT DEFAULT '0', snfformulatype TEXT DEFAULT '0')");

        // bonus and BonType must exist before login's first update of them
        db.execSQL("CREATE TABLE milkman (ID INTEGER PRIMARY KEY AUTOINCREMENT, MMCode TEXT, MMName TEXT, City TEXT, Mobile TEXT, " +
                "bonus DOUBLE, BonType TEXT DEFAULT 'L', category TEXT DEFAULT '', achead TEXT DEFAULT '', groupnm TEXT DEFAULT '')");

        db.execSQL("CREATE TABLE ratemaster (ID INTEGER PRIMARY KEY AUTOINCREMENT, WEF TEXT, Cattle TEXT, " +
                "FromFat DOUBLE, ToFat DOUBLE, FromSnf DOUBLE, ToSnf DOUBLE, FatKgRate DOUBLE, SnfKgRate DOUBLE, " +
                "mmcode TEXT, category TEXT DEFAULT '', CLR TEXT DEFAULT 0, " +
                "stdfat DOUBLE DEFAULT 0, stdsnf DOUBLE DEFAULT 0, calcformula TEXT DEFAULT '', stdrate DOUBLE DEFAULT 0, " +
                "dedu_fromfat1 DOUBLE DEFAULT 0, dedu_tofat1 DOUBLE DEFAULT 0, dedu_fromsnf1 DOUBLE DEFAULT 0, " +
                "dedu_tosnf1 DOUBLE DEFAULT 0, dedu_drate1 DOUBLE DEFAULT 0, " +
                "dedu_fromfat2 DOUBLE DEFAULT 0, dedu_tofat2 DOUBLE DEFAULT 0, dedu_fromsnf2 DOUBLE DEFAULT 0, " +
                "dedu_tosnf2 DOUBLE DEFAULT 0, dedu_drate2 DOUBLE DEFAULT 0)");

        db.execSQL("CREATE TABLE milkcol (ID INTEGER PRIMARY KEY AUTOINCREMENT, doc_dt TEXT, Shift TEXT, Cattle TEXT, " +
                "MMCode TEXT, MMName TEXT, Wt DOUBLE, Fat NUMERIC, Snf DOUBLE, CLR DOUBLE, rate DOUBLE, " +
                "Amount DOUBLE, Bonus DOUBLE, BonusAmt DOUBLE, BonType TEXT, category TEXT DEFAULT '', " +
                "sendtoserver TEXT DEFAULT 'N', sampleno INTEGER, fatkg DOUBLE, snfkg DOUBLE, gheerate DOUBLE, " +
                "powderrate DOUBLE, stdfat DOUBLE, stdsnf DOUBLE, mobile TEXT DEFAULT '', centercode TEXT DEFAULT '', " +
                "snfdedurate DOUBLE DEFAULT 0, snfdeduamt DOUBLE DEFAULT 0)");

        // the same as login's; MainActivity reads it even when login's migration could not run
        db.execSQL("CREATE TABLE statename (ID INTEGER PRIMARY KEY AUTOINCREMENT, statename TEXT DEFAULT '')");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Column 1 is the code milkmanmaster looks the member up by; column 4 is the mobile.
    public Cursor getListContents(String category) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT ID, trim(substr('0000' || MMCode, -4, 4)), MMName, City, Mobile FROM milkman " +
                "WHERE category = ? ORDER BY cast(MMCode as integer)", new String[]{category});
    }

    // Payments of one date; column 1 is payment.ID
    public Cursor getListContentsDayBook(String docdt) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT ID, ID, Name, drcr, amount FROM payment WHERE " + SAME_DATE + " ORDER BY ID",
                new String[]{docdt, docdt, docdt});
    }

    // Item sales of one date; column 1 is itemsale.ID
    public Cursor getListContentsItemSale(String docdt) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT ID, ID, Name, itemname, amount FROM itemsale WHERE " + SAME_DATE + " ORDER BY ID",
                new String[]{docdt, docdt, docdt});
    }

    // Item purchases of one date; column 1 is itempurch.ID
    public Cursor getListContentsItemPurch(String docdt) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT ID, ID, Name, itemname, amount FROM itempurch WHERE " + SAME_DATE + " ORDER BY ID",
                new String[]{docdt, docdt, docdt});
    }

    // All items; column 1 is item.ID. The argument is not used.
    public Cursor getListContentsItem(String category) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT ID, ID, itemname, unit, unit FROM item ORDER BY itemname", null);
    }

    // All account heads; column 1 is acheadmaster.ID. The argument is not used.
    public Cursor getListContentsHead(String category) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT ID, ID, achead, groupnm, groupnm FROM acheadmaster ORDER BY groupnm, achead", null);
    }

    // All ledgers (milkman rows of category AH); column 1 is milkman.ID. The argument is not used.
    public Cursor getListContentsLedger(String category) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT ID, ID, MMName, groupnm, achead FROM milkman WHERE category = 'AH' ORDER BY MMName", null);
    }

    // Collection rows of one date: ID, doc_dt, Shift, Cattle, MMCode, MMName.
    // With glovalcass.gSynkFlag "N" (Show) only the rows not yet sent; with "Y" (Show All) every row.
    public Cursor getSyncData(String docdt) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "SELECT ID, doc_dt, Shift, Cattle, MMCode, MMName FROM milkcol WHERE " + SAME_DATE;
        if (glovalcass.gSynkFlag.equals("N")) {
            sql = sql + " AND ifnull(sendtoserver, 'N') <> 'Y'";
        }
        return db.rawQuery(sql + " ORDER BY ID", new String[]{docdt, docdt, docdt});
    }
}
