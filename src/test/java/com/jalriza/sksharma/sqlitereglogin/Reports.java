package com.jalriza.sksharma.sqlitereglogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.EditText;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Test support for the report screens: the database, a PDF viewer to resolve to, the viewer intent and the PDF text. */
final class Reports {

    private Reports() {
    }

    static SQLiteDatabase db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /** Signs in and installs an app that views PDFs, so the screens' resolveActivity check passes. */
    static void signedInWithViewer() throws Exception {
        SignedIn.asUser();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ComponentName viewer = new ComponentName("pdf.viewer", "pdf.viewer.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Finds the viewer intent among the started screens, checks it, and returns the text of the PDF it shows. */
    static String viewed(Activity a, String name) throws Exception {
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null && !Intent.ACTION_VIEW.equals(i.getAction())) {
        }
        assertNotNull("viewer not started", i);
        assertEquals("content://com.jalriza.sksharma.sqlitereglogin/external/" + name, i.getData().toString());
        assertEquals("application/pdf", i.getType());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, i.getFlags());
        File pdf = new File(Environment.getExternalStorageDirectory(), name);
        if (!pdf.exists()) {
            return null;
        }
        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder text = new StringBuilder();
        for (int p = 1; p <= reader.getNumberOfPages(); p++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, p)).append('\n');
        }
        reader.close();
        return text.toString();
    }
}
