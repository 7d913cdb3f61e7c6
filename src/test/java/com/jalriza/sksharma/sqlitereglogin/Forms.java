package com.jalriza.sksharma.sqlitereglogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** Test support: the database, typing and pressing, list taps, date pickers, table rows, PDFs and the screens started. */
final class Forms {

    private Forms() {
    }

    static SQLiteDatabase db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static CharSequence error(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getError();
    }

    /** Moves the focus into or out of the field, as the screens look things up when it changes. */
    static void focus(Activity a, int id, boolean has) {
        View v = a.findViewById(id);
        v.getOnFocusChangeListener().onFocusChange(v, has);
    }

    /** Starts the screen and types the period. */
    static <T extends Activity> T open(Class<T> screen, String from, String to) {
        T a = Robolectric.buildActivity(screen).setup().get();
        type(a, R.id.txtfromdt, from);
        type(a, R.id.txttodt, to);
        return a;
    }

    /** Each row of the query as its columns joined with "|". */
    static List<String> rows(String sql, String... args) {
        List<String> out = new ArrayList<>();
        try (DatabaseHelper h = new DatabaseHelper(RuntimeEnvironment.getApplication());
             Cursor c = h.getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.append(i == 0 ? "" : "|").append(c.getString(i));
                }
                out.add(row.toString());
            }
        }
        return out;
    }

    static void sql(String sql, Object... args) {
        try (DatabaseHelper h = new DatabaseHelper(RuntimeEnvironment.getApplication())) {
            h.getWritableDatabase().execSQL(sql, args);
        }
    }

    /** The first column the list shows for each row. */
    static List<String> shown(Activity a) {
        ListView list = a.findViewById(R.id.listView);
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.textFirstName)).getText().toString());
        }
        return out;
    }

    static void tapRow(Activity a, int position) {
        ListView list = a.findViewById(R.id.listView);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps a date field and sets the picker that opens. */
    static void pickDate(Activity a, int id, int year, int month, int day) {
        a.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static void save(Activity a) {
        a.findViewById(R.id.btnsave).performClick();
    }

    /** Clicks, then runs what the click handed to the main looper (dialog buttons, finished background tasks). */
    static void press(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void press(Activity a, int id) {
        press(a.findViewById(id));
    }

    /**
     * Installs an activity that views PDFs, so the screens' resolveActivity check passes.
     */
    static void pdfViewer() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.View");
        pm.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        pm.addIntentFilterForActivity(viewer, filter);
    }

    static File external(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    static String pdfText(String name) throws Exception {
        PdfReader reader = new PdfReader(external(name).getPath());
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    /** Checks that the next screen started is a viewer of the PDF at uri. */
    static void assertViewer(Activity screen, String uri) {
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals(uri, viewer.getData().toString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, viewer.getFlags());
    }

    /** Checks the viewer the screen started for the app's own external PDF and returns its text (null when there is no file). */
    static String viewed(Activity screen, String name) throws Exception {
        assertViewer(screen, "content://com.jalriza.sksharma.sqlitereglogin/external/" + name);
        return external(name).exists() ? pdfText(name) : null;
    }

    /** What the screen started, oldest first: a viewer as "type uri", a screen by its class name. */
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
}
