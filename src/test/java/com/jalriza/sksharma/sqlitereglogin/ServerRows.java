package com.jalriza.sksharma.sqlitereglogin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

/** Test support for the server tests: rows of the app's database as text; typing into and pressing views. */
final class ServerRows {

    private ServerRows() {
    }

    /** Each row of the query, its values joined by '|'. */
    static List<String> rows(String sql, String... args) {
        List<String> out = new ArrayList<>();
        try (Cursor c = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    b.append(i > 0 ? "|" : "").append(c.getString(i));
                }
                out.add(b.toString());
            }
        }
        return out;
    }

    static void sql(String sql, Object... args) {
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(sql, args);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Leaves the field, as the screens look things up when focus moves on. */
    static void leave(Activity screen, int id) {
        View v = screen.findViewById(id);
        v.getOnFocusChangeListener().onFocusChange(v, false);
    }

    static void press(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
