package com.jalriza.sksharma.sqlitereglogin;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity whose createratedata resets the ratemaster table to a fixed set of rate rows for cattle
 * 'B' and 'C'.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Both fields start as null. createratedata assigns them and keeps the last helper and
     * database it opened.
     */
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;

    // Clears the rate table and fills it with its starting rows.
    public void createratedata() {

        // Every call builds a new helper and replaces the one held in the field.
        // getWritableDatabase opens the database and first runs the helper's create or upgrade
        // step if needed. It throws SQLiteException if the database cannot be opened for writing,
        // and it does its disk work on the calling thread.
        openHelper = new DatabaseHelper_Reg(this);
        db = openHelper.getWritableDatabase();
        // The where clause "1" is true for every row, so this empties ratemaster and returns how
        // many rows were removed. Doing it first means repeated calls leave exactly the rows below
        // instead of adding duplicates.
        db.delete("ratemaster","1",null);

        // Each execSQL commits on its own because no transaction wraps them. If one throws
        // SQLException, the old contents are already gone, the rows inserted before it stay, and
        // the rest are never run. All 107 rows share one wef value. The numbers are written as
        // quoted literals, so how they are stored and compared follows the column types declared
        // in DatabaseHelper_Reg.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','B','5.5','8.3','33.54')");
        // The three 'B' rows each have a different fromfat (5.5, 5.8, 6.1), and their fromsnf
        // values are not in ascending order.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','B','5.8','8.5','34.86')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','B','6.1','8.2','36.67')");
        // The 'C' rows run by fromfat, then by fromsnf, both ascending, and each (cattle, fromfat,
        // fromsnf) triple occurs once. The grid has gaps: fromfat 3.6 lists fromsnf 7.3, 7.5, 7.6,
        // 7.7 and 7.9 but not 7.8, so an exact-match lookup on a missing pair finds no row.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3','7.5','22.56')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.1','7.9','23.59')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.2','7.5','23.12')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.2','8.4','24.82')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.2','8.7','25.38')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.3','7.5','23.41')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.3','7.9','24.16')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.4','7.5','23.69')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.4','7.7','24.06')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.4','8','24.63')");
        // Worked steps from these rows: at fromfat 3.5, each 0.1 of fromsnf adds 0.19 to fatkgrate
        // (24.48, 24.67, 24.86 for 7.5 to 7.7). At fromsnf 7.5, each 0.1 of fromfat adds 0.29
        // (24.48, 24.77, 25.06 for 3.5 to 3.7). New rows that keep these steps stay in line with
        // their neighbours.
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.5','7.5','24.48')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.5','7.6','24.67')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.5','7.7','24.86')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.5','8','25.44')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.5','8.1','25.63')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.5','8.2','25.82')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.5','8.3','26.02')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.6','7.3','10.15')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.6','7.5','24.77')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.6','7.6','24.96')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.6','7.7','25.15')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.6','7.9','25.54')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.7','7.5','25.06')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.7','7.6','25.25')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.7','7.7','25.44')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.7','7.8','25.63')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.7','7.9','25.82')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.7','8','26.02')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.7','8.2','26.4')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.8','7.6','25.54')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.8','7.7','25.73')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.8','7.8','25.92')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.8','8','26.3')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.8','8.1','26.5')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.8','8.2','26.69')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.8','8.3','26.88')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.8','8.4','27.07')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.9','7.7','26.02')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.9','7.8','26.21')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.9','8','26.59')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','3.9','8.1','26.78')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4','7.5','26.1')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4','7.6','26.29')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4','7.7','26.49')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4','7.9','26.87')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4','8','27.07')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4','8.1','27.26')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4','8.2','27.45')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4','8.4','27.84')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.1','7.6','26.58')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.1','7.7','26.78')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.1','7.8','26.97')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.1','7.9','27.16')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.1','8','27.36')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.1','8.1','27.55')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.1','8.2','27.74')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.1','8.3','27.94')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.1','8.5','28.32')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.2','7.5','26.68')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.2','8','27.65')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.2','8.1','27.84')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.2','8.2','28.03')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.3','7.7','27.36')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.3','7.8','27.55')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.3','7.9','27.74')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.3','8','27.94')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.3','8.1','28.13')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.3','8.2','28.32')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.3','8.3','28.52')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.3','8.4','28.71')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.3','8.5','28.9')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.4','7.1','12.41')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.4','7.6','27.45')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.4','7.8','27.84')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.4','7.9','28.03')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.4','8','28.23')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.4','8.2','28.61')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.4','8.3','28.81')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.4','8.4','29')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.5','7.7','28.13')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.5','7.8','28.32')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.5','7.9','28.52')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.5','8.1','28.91')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.5','8.2','29.1')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.5','8.3','29.3')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.5','8.5','29.69')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.6','8.1','29.2')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.6','8.2','29.39')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.6','8.3','29.59')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.6','8.4','29.78')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.6','8.5','29.98')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.7','7.6','28.52')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.7','7.8','28.91')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.7','8.1','29.49')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.7','8.2','29.69')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.7','8.4','30.08')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.7','8.5','30.27')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.7','8.6','30.47')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.8','7.7','29.01')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.8','7.8','29.2')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.8','7.9','29.39')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.8','8.1','29.78')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.8','8.3','30.17')");
        db.execSQL("insert into  ratemaster (wef,cattle,fromfat,fromsnf,fatkgrate) values ('01/10/2017','C','4.8','8.6','30.76')");
    }

}
