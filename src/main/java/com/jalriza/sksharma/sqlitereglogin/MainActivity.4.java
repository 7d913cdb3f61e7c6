package com.jalriza.sksharma.sqlitereglogin;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.v7.app.AppCompatActivity;

/**
 * Holds the database handle used to seed lookup data; both fields stay assigned after
 * createmilkmandata returns.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Reassigned on every createmilkmandata call, so it only points at an open database once that
     * method has run at least once.
     */
    SQLiteDatabase db;
    SQLiteOpenHelper openHelper;

    // Replaces the contents of the milkman table with the fixed list of milkman codes and names.
    public void createmilkmandata() {

        // The first call may create or upgrade the database file before any rows are written.
        // getWritableDatabase throws if the file cannot be opened for writing, and then nothing
        // below runs.
        openHelper = new DatabaseHelper_Reg(this);
        db = openHelper.getWritableDatabase();

        // The where clause "1" is true for every row, so this empties the table and returns how
        // many rows were removed. It must come before the inserts, or each call would append the
        // whole list again.
        db.delete("milkman","1",null);

        // Each statement runs and commits on its own with no surrounding transaction. If one
        // throws, the table keeps the rows already inserted and lacks the rest, because the delete
        // above has already taken effect. Values are embedded as quoted SQL literals, so a new
        // name containing an apostrophe must double it ('') or the statement fails to parse. The
        // full list yields 25 + 33 + 29 + 20 = 107 rows, grouped by the first digit of mmcode;
        // this first group runs 1001 to 1025.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1001','RAMCHANDRAPUR (ADAM FENWICK)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1002','MALPUR ( BRUNO ASHDOWN )')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1003','POKHRA ( CALEB MORROW )')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1004','SAMARTHA ( DEREK HOLLIS )')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1005','SAMARTHA UTTER (EDGAR PENROSE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1006','TARUNIA ( FELIX WARDELL )')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1007','VISHNUPUR ( GORDON BLAKELY )')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1008','VISHNUPUR PURAB (HECTOR LANGLEY)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1009','MISHRAULIA DAKSHIN (IVAN CROFT)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1010','MISHRAULIA PASCHIM ( JASPER DOYLE )')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1011','MISHRAULIA PURAB (KEITH MARLOW)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1012','BANGHARA (LEON GARRICK)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1013','JHATIYAHI (MILES THORNE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1014','BORIYA (PASHU AAHAR)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1015','SAKRA (NOEL BANNISTER)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1016','CHORA (OSCAR PEMBERTON)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1017','BAITY PAR (PERCY ALDEN)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1018','CHAINPUR (QUENTIN HARLOW)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1019','MALPUR PASCHIM (RUPERT CALDER)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1020','KALYANPUR (SIMON ELSWORTH)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1021','TABHAKA (TOBIAS RENNER)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1022','MAHISHI DIH (ULRIC SPENCE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1023','SAGMA (VICTOR OAKES)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1024','MADHOPUR (WALTER FINCH')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('1025','MILKY UTTER (XAVIER DUNMORE)')");
        // Codes starting with 2 run 2001 to 2033. The leading digit separates the groups, and
        // numbering restarts at 001 in each.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2001','BAJITPUR BAMBAIYA (YORICK BALFOUR)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2002','BHAMRUPUR (ZANE KESTREL)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2003','TURKI CHAKHABIB (ALBERT QUILL)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2004','RAMJI TOLA (BERNARD HOLT)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2005','MILKY (CLIFFORD NASH)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2006','CHAITA DAKSHIN (DUNCAN PRYOR)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2007','KERAI (ELLIOT VANCE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2008','KORBADHHA (FRANKLIN MOSS)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2009','PATAILEE (GILBERT TATE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2010','KORBADHHA P (HAROLD WYNNE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2011','SITAPAR (IRVING COLE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2012','VASTARI (JEROME LYLE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2013','VISHAR ASTHAN (CALEB MORROW)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2014','MAHESARI (KENNETH ROWE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2015','CHAKHABIB PURAB (LYDIA FAIRCHILD)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2016','CHAKHABIB DIH (MARTIN GREAVES)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2017','LILGI HAT (NEVILLE SHAW)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2018','KAMRAW (OWEN BRADDOCK)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2019','MAHAVIR CHOWK (CALEB MORROW)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2020','VIRNAMA (PHILIP STROUD)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2021','JHAPHI (RALPH KEMBLE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2022','MAJKOTHI (STANLEY MERCER)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2023','JAY MAHADEV (THEODORE HUNT)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2024','SURAJPUR (VERNON CASEY)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2025','RAHEE (WESLEY GRANT)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2026','BASADHIYA (ALFRED DORSET)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2027','FAKIRANA (BARNABY LOWE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2028','SARPATTI (CEDRIC HALE)')");
        // Not every name carries a bracketed part, so code that reads mmname cannot rely on one
        // being present.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2029','TARASPUR')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2030','MUSTAFAPUR (DELIA MARSH)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2031','MALIKANA(EUGENE PIKE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2032','MILKY A(FREDERICK LANE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('2033','USRAHA (GERALD BOONE)')");
        // Codes starting with 3 run 3001 to 3029.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3001','EKTA CHOWK (HUBERT CLAY)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3002','TERA (STANLEY MERCER)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3003','THAHAR BASADHIYA (IAN WHITBY)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3004','TENGRAHA (JULIAN FROST)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3005','KAMOPUR (KIRBY NOLAN)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3006','DIMANPUR (LIONEL DRAKE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3007','DEKARI (MAURICE BLYTHE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3008','LALI KARUA (NORMAN REEVE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3009','MADHUBAN (OLIVER TRENT)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3010','FATEHPUR (PATRICK HEWITT)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3011','SIMRI (ROLAND SWIFT)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3012','GAHUMANA (SAMUEL ORCHARD)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3013','PURSHOTTAMPUR (TRAVIS BELL)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3014','LALPUR (URBAN FLETCHER)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3015','BAGHOPUR (VINCENT CROWE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3016','MURADPUR UTTER (WARREN ASHBY)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3017','BHOLA CHOWK ( ARTHUR GLENN)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3018','HASANPUR (BASIL HORTON)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3019','SONUPUR (CONRAD WEBB)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3020','BASANTPUR')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3021','GOVINDPUR')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3022','SHIVNATHPUR (DESMOND PAGE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3023','EMMETT LOCKWOOD')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3024','BELSANDI UTTER (FORREST DALE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3025','MADHUTOL')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3026','NANDE NAGAR (GARETH POOLE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3027','SADIPUR (HOWARD KEANE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3028','SEDUKHA')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('3029','CHAKWAKHAR (ISAAC HOLLOWAY)')");
        // Codes starting with 4 run 4001 to 4020, the highest code in this group.
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4001','BACHAULEE (JONAH BREWER)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4002','PATPARA (KEVIN AINSLEY)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4003','PARNA (LUCAS PEMBROKE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4004','NATHODWAR DAKSHIN (MARCUS TILLMAN)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4005','SHAHPUR (NATHAN COOPER)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4006','PATPARA DAKSHIN')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4007','KAPAN PAHARPUR (OTTO HARDING)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4008','MAHTHI (PAUL WINSLOW)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4009','MAHTHI UTTER (ROBIN FAIRFAX)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4010','SONBAR CHAK (OWEN BRADDOCK)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4011','ALAMPUR CHAUTH (SETH MAYNARD)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4012','MANARAY TOL (TRISTAN GALE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4013','KHOKSAHA (VAUGHN ELLIS)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4014','EKDARA (WILBUR STOKES)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4015','BELSANDI TARA (ANDREW LINDSEY)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4016','RAHUA (BRIAN CARVER)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4017','RAILWAY GATE(COLIN PARKS)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4018','DEHULI (DAPHNE ROSS)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4019','CHITAIYA (EDWIN SHARPE)')");
        db.execSQL("insert into  milkman (mmcode,mmname) values ('4020','KHERI (FABIAN MOORE)')");

    }
}
