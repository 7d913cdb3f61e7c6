package com.jalriza.sksharma.sqlitereglogin;

import android.content.Context;

/**
 * The registration and settings side of the app opens the same database file as DatabaseHelper,
 * with the same version and tables.
 */
public class DatabaseHelper_Reg extends DatabaseHelper {

    public DatabaseHelper_Reg(Context context) {
        super(context);
    }
}
