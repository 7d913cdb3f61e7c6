package com.jalriza.sksharma.sqlitereglogin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

/** Test support for the register screens: rows as the app stores them, a PDF viewer, PDF text. */
final class Registers {

    private Registers() {
    }

    static SQLiteDatabase db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /** A milkcol row as the collection screen inserts it (string values, dd-MM-yyyy date, no cattle or sample number). */
    static void milk(String date, String shift, String code, String name, String wt, String fat, String snf,
                     String rate, String amount, String category) {
        ContentValues v = new ContentValues();
        v.put("Doc_Dt", date); v.put("Shift", shift); v.put("MMCode", code);
        v.put("MMName", name); v.put("Wt", wt); v.put("Fat", fat); v.put("Snf", snf); v.put("CLR", "28");
        v.put("Rate", rate); v.put("Amount", amount); v.put("category", category);
        db().insert("milkcol", null, v);
    }

    static void dairy() {
        db().execSQL("insert into dairymaster (DairyName, Mobile) values ('Gopal Dairy', '5550001111')");
    }

    static void member(String code, String name, String mobile) {
        ContentValues v = new ContentValues();
        v.put("MMCode", code); v.put("MMName", name); v.put("Mobile", mobile); v.put("category", "MM");
        db().insert("milkman", null, v);
    }

    /** Registers an activity that opens PDFs, so the screens' resolveActivity check passes. */
    static void pdfViewer() throws Exception {
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.Pdf");
        IntentFilter filter = new IntentFilter("android.intent.action.VIEW");
        filter.addCategory("android.intent.category.DEFAULT");
        filter.addDataType("application/pdf");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    /** What the screen started, newest first: a viewer as "type uri", a screen by its class name. */
    static List<String> started(Activity screen) {
        List<String> all = new ArrayList<>();
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) {
                all.add(i.getType() + " " + i.getData() + ((i.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0 ? " read" : ""));
            } else if (i.getComponent() != null) {
                all.add(i.getComponent().getShortClassName());
            }
        }
        return all;
    }

    static File pdf(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    /** The PDF's text, runs of spaces made one and lines trimmed. */
    static String text(String name) throws Exception {
        PdfReader reader = new PdfReader(pdf(name).getPath());
        StringBuilder all = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            all.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        return all.toString().replaceAll(" +", " ").replaceAll("(?m)^ | $", "");
    }
}
