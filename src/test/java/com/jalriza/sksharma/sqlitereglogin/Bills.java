package com.jalriza.sksharma.sqlitereglogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.EditText;
import android.widget.RadioButton;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Test support for the bill screens: rows as the app stores them, a PDF viewer, the Show click. */
final class Bills {

    private Bills() {
    }

    /** Signs in, stores the rows and installs a PDF viewer. */
    static void setUp() throws Exception {
        SignedIn.asUser();
        glovalcass.loginemail = SignedIn.EMAIL; // login sets it with keyemail
        SQLiteDatabase db = db();
        db.execSQL("insert into dairymaster (dairyname,dairyadd,city,mobile) values ('Test Dairy','','','5550001111')");
        milk(db, "28-02-2024", "A", "1", "Ramesh", 10, 6.5, 8.5, 45, 450, "Purch");
        milk(db, "28-02-2024", "P", "1", "Ramesh", 8, 4.5, 8.0, 37.5, 300, "Purch");
        milk(db, "01-03-2024", "P", "1", "Ramesh", 20, 4.0, 8.0, 30, 600, "Purch");
        milk(db, "10-03-2024", "A", "1", "Ramesh", 5, 4.0, 8.0, 30, 999, "Purch");
        milk(db, "29-02-2024", "A", "2", "Suresh", 5, 4.0, 8.0, 40, 200, "Purch");
        db.execSQL("insert into payment (doc_dt,drcr,Code,Name,amount,remark,category) values ('01-03-2024','D','1','Ramesh',100,'adv','MM')");
        db.execSQL("insert into itemsale (doc_dt,Code,Name,itemname,rate,unit,wt,amount,remark,category) "
                + "values ('29-02-2024','1','Ramesh','Cattle Feed',25,'Kg',2,50,'','MM')");
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.Pdf");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the login screen started
        }
    }

    static SQLiteDatabase db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /** A collection row as the collection screen stores it (no cattle). */
    static void milk(SQLiteDatabase db, String date, String shift, String code, String name, double wt,
                     double fat, double snf, double rate, double amount, String category) {
        db.execSQL("insert into milkcol (doc_dt,Shift,MMCode,MMName,Wt,Fat,Snf,CLR,rate,Amount,Bonus,BonusAmt,BonType,category,"
                + "fatkg,snfkg,gheerate,powderrate,stdfat,stdsnf) values (?,?,?,?,?,?,?,26,?,?,0,'0.0','L',?,?,?,1.5,2.5,'6.5','8.5')",
                new Object[]{date, shift, code, name, wt, fat, snf, rate, amount, category, fat * wt / 100, snf * wt / 100});
    }

    /** Starts the screen and fills dates and code. */
    static <T extends Activity> T open(Class<T> screen, String from, String to, String code) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        ((EditText) activity.findViewById(R.id.txtfromdt)).setText(from);
        ((EditText) activity.findViewById(R.id.txttodt)).setText(to);
        ((EditText) activity.findViewById(R.id.txtmmcode)).setText(code);
        return activity;
    }

    /** Opens the screen for the period 25-02-2024 to 05-03-2024 (across a month end), picks the category, clicks Show. */
    static <T extends Activity> T show(Class<T> screen, String code, int category) {
        T activity = open(screen, "25-02-2024", "05-03-2024", code);
        ((RadioButton) activity.findViewById(category)).setChecked(true);
        activity.findViewById(R.id.btnShow).performClick();
        return activity;
    }

    /** Checks the viewer intent the screen started for the PDF. */
    static void assertViewer(Activity screen, String uri) {
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals(uri, viewer.getData().toString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, viewer.getFlags());
    }

    static File file(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    /** The text of every page, as iText 5 extracts it. */
    static String text(String name) throws Exception {
        PdfReader reader = new PdfReader(file(name).getPath());
        StringBuilder all = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            all.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        return all.toString();
    }
}
