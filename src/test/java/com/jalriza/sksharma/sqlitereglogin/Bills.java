package com.jalriza.sksharma.sqlitereglogin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.widget.RadioButton;

import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URI;

/** Test support for the bill screens: rows as the app stores them, the period and code typed, the Show click. */
final class Bills {

    private Bills() {
    }

    /** Signs in, stores the rows and installs a PDF viewer. */
    static void setUp() throws Exception {
        SignedIn.asUser();
        SQLiteDatabase db = Forms.db();
        db.execSQL("insert into dairymaster (dairyname,dairyadd,city,mobile) values ('Test Dairy','','','5550001111')");
        milk(db, "28-02-2024", "A", "1", "Ramesh", 10, 6.5, 8.5, 45, 450, "Purch");
        milk(db, "28-02-2024", "P", "1", "Ramesh", 8, 4.5, 8.0, 37.5, 300, "Purch");
        milk(db, "01-03-2024", "P", "1", "Ramesh", 20, 4.0, 8.0, 30, 600, "Purch");
        milk(db, "10-03-2024", "A", "1", "Ramesh", 5, 4.0, 8.0, 30, 999, "Purch");
        milk(db, "29-02-2024", "A", "2", "Suresh", 5, 4.0, 8.0, 40, 200, "Purch");
        db.execSQL("insert into payment (doc_dt,drcr,Code,Name,amount,remark,category) values ('01-03-2024','D','1','Ramesh',100,'adv','MM')");
        db.execSQL("insert into itemsale (doc_dt,Code,Name,itemname,rate,unit,wt,amount,remark,category) "
                + "values ('29-02-2024','1','Ramesh','Cattle Feed',25,'Kg',2,50,'','MM')");
        Forms.pdfViewer();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the login screen started
        }
    }

    /** A collection row as the collection screen stores it (no cattle). */
    static void milk(SQLiteDatabase db, String date, String shift, String code, String name, double wt,
                     double fat, double snf, double rate, double amount, String category) {
        db.execSQL("insert into milkcol (doc_dt,Shift,MMCode,MMName,Wt,Fat,Snf,CLR,rate,Amount,Bonus,BonusAmt,BonType,category,"
                + "fatkg,snfkg,gheerate,powderrate,stdfat,stdsnf) values (?,?,?,?,?,?,?,26,?,?,0,'0.0','L',?,?,?,1.5,2.5,'6.5','8.5')",
                new Object[]{date, shift, code, name, wt, fat, snf, rate, amount, category, fat * wt / 100, snf * wt / 100});
    }

    /** Posts a form to an upload endpoint of the backend stand-in, as the app's uploads do. */
    static void upload(String endpoint, String form) throws Exception {
        HttpURLConnection post = (HttpURLConnection) URI.create("https://dairysync.example/" + endpoint + ".php").toURL().openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(form.getBytes("UTF-8"));
        post.getInputStream().readAllBytes();
    }

    /** Starts the screen and fills dates and code. */
    static <T extends Activity> T open(Class<T> screen, String from, String to, String code) {
        T activity = Forms.open(screen, from, to);
        Forms.type(activity, R.id.txtmmcode, code);
        return activity;
    }

    /** Opens the screen for the period 25-02-2024 to 05-03-2024 (across a month end), picks the category, clicks Show. */
    static <T extends Activity> T show(Class<T> screen, String code, int category) {
        T activity = open(screen, "25-02-2024", "05-03-2024", code);
        ((RadioButton) activity.findViewById(category)).setChecked(true);
        activity.findViewById(R.id.btnShow).performClick();
        return activity;
    }
}
