package com.jalriza.sksharma.sqlitereglogin;

import android.content.ContentValues;

/** Test support for the register screens: a signed-in user with a dairy and a PDF viewer, rows as the app stores them. */
final class Registers {

    private Registers() {
    }

    /** Signs in, installs a PDF viewer and stores the dairy. */
    static void setUp() throws Exception {
        SignedIn.asUser();
        Forms.pdfViewer();
        Forms.sql("insert into dairymaster (DairyName, Mobile) values ('Gopal Dairy', '5550001111')");
    }

    /** A milkcol row as the collection screen inserts it (string values, dd-MM-yyyy date, no cattle or sample number). */
    static void milk(String date, String shift, String code, String name, String wt, String fat, String snf,
                     String rate, String amount, String category) {
        ContentValues v = new ContentValues();
        v.put("Doc_Dt", date); v.put("Shift", shift); v.put("MMCode", code);
        v.put("MMName", name); v.put("Wt", wt); v.put("Fat", fat); v.put("Snf", snf); v.put("CLR", "28");
        v.put("Rate", rate); v.put("Amount", amount); v.put("category", category);
        Forms.db().insert("milkcol", null, v);
    }

    static void member(String code, String name, String mobile) {
        ContentValues v = new ContentValues();
        v.put("MMCode", code); v.put("MMName", name); v.put("Mobile", mobile); v.put("category", "MM");
        Forms.db().insert("milkman", null, v);
    }
}
