/*
 * Checks the two upload screens and the downloads that read data back from the server stub, with
 * background tasks run inline. Rows are stored locally under a test key and sent either by date
 * range or by tapping a list row, then found in the stub's tables for that key. The dairy screen
 * and a view-only report then fetch rows back into the local database. Two tests point a screen at
 * an unreachable or missing address to show that local rows are kept.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** SyncData's and SyncServer's uploads, and what dairymaster and a view-only report fetch back. */
@RunWith(BackendStubRunner.class)
public class SyncServerTest {

    @Before
    public void signIn() {
        SignedIn.asUser();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Inserts one shift-A Purch row with bonus 2, bonus amount 10 and bonus type L; date and
     * member code are bound as parameters.
     */
    static void collect(String date, String mmcode) {
        sql("insert into milkcol (doc_dt, shift, cattle, mmcode, mmname, wt, fat, snf, clr, rate, amount, bonus, bonusamt, bontype,"
            + " category) values (?, 'A', 'B', ?, 'Sita', 5, 6, 9, 30, 45, 225, 2, 10, 'L', 'Purch')", date, mmcode);
    }

    @Test
    public void dateWiseSendCoversThePeriodAndDairymasterImportsItsRow() throws Exception {
        String key = "syncdata@test.example";
        glovalcass.keyemail = key;
        collect("01-03-2026", "7");
        collect("02-03-2026", "8");
        sql("insert into milkman (mmcode, mmname, city, mobile, bonus, bontype, category) values ('7', 'Sita', 'Pune', '9000000003', 2, 'L', 'MM')");
        sql("insert into dairymaster (dairyname, dairyadd, city, mobile) values ('Shree Dairy', 'Main Road', 'Pune', '9000000002')");
        Activity sync = Robolectric.buildActivity(SyncData.class).setup().get();
        type(sync, R.id.txtfromdt, "01-03-2026");
        type(sync, R.id.txttodt, "02-03-2026");
        press(sync, R.id.btnsenddatwise);
        String col = BackendStubRunner.rows("milkcol", key);
        // Both days of the range reached the server.
        assertTrue(col, col.contains("\"doc_dt\":\"01-03-2026\"") && col.contains("\"doc_dt\":\"02-03-2026\""));
        // The bonus fields travel with each collection row.
        assertTrue(col, col.contains("\"bonusamt\":\"10\",\"bontype\":\"L\",\"bonus\":\"2\""));
        assertTrue(BackendStubRunner.rows("milkman", key).contains("\"bonus\":\"2\",\"bontype\":\"L\""));

        // With the local dairy row deleted, saving reloads it from the server, and the address
        // field shows it.
        sql("delete from dairymaster");
        Activity dairy = Robolectric.buildActivity(dairymaster.class).setup().get();
        press(dairy, R.id.btnsave); // reloads the dairy from the server
        assertEquals("[Shree Dairy|Main Road|Pune|9000000002]", rows("select dairyname, dairyadd, city, mobile from dairymaster").toString());
        assertEquals("Main Road", text(dairy, R.id.txtaddress));
    }

    @Test
    public void dairymasterKeepsItsRowWhenTheServerCannotBeReached() {
        sql("insert into dairymaster (dairyname, dairyadd, city, mobile) values ('Shree Dairy', 'Main Road', 'Pune', '9000000002')");
        dairymaster dairy = Robolectric.buildActivity(dairymaster.class).setup().get();
        // Port 1 on the loopback address has no listener, so the request fails and the stored row
        // must stay.
        dairy.DataImportUrldairymaster = "https://127.0.0.1:1/dairymasterimport.php"; // nothing listens there
        press(dairy, R.id.btnsave);
        assertEquals("[Shree Dairy|Main Road|Pune|9000000002]", rows("select dairyname, dairyadd, city, mobile from dairymaster").toString());
    }

    @Test
    public void tappedRowIsUploadedAndMarkedAndAViewOnlyReportFetchesIt() throws Exception {
        String key = "syncserver@test.example";
        glovalcass.keyemail = key;
        collect("05-03-2026", "7");
        collect("05-03-2026", "8");
        glovalcass.gfromdate = "05-03-2026";
        Activity screen = Robolectric.buildActivity(SyncServer.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        // Taps the second row, code 8; only that row is uploaded.
        tapRow(screen, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The tapped row is marked Y, and the other stays N.
        assertEquals("[7|N, 8|Y]", rows("select mmcode, sendtoserver from milkcol order by id").toString());
        assertEquals("7", ((UserMilkCol) list.getAdapter().getItem(0)).getmmcode());
        // The list's second item now has an empty code, while the first still shows code 7.
        assertEquals("", ((UserMilkCol) list.getAdapter().getItem(1)).getmmcode()); // the tapped row left the list
        String col = BackendStubRunner.rows("milkcol", key);
        assertTrue(col, col.contains("\"mmcode\":\"8\"") && !col.contains("\"mmcode\":\"7\""));
        assertTrue(col, col.contains("\"bonusamt\":\"10\",\"bontype\":\"L\",\"bonus\":\"2\""));

        // As a view-only user with local rows deleted, the report downloads the server's row for
        // the date, bonus fields included.
        glovalcass.viewonly = "Y";
        sql("delete from milkcol");
        Activity report = Robolectric.buildActivity(dailycollection.class).setup().get();
        type(report, R.id.txtfromdt, "05-03-2026");
        type(report, R.id.txttodt, "05-03-2026");
        press(report, R.id.btngetdata);
        assertEquals("[05-03-2026|8|Sita|5|2|10|L]", rows("select doc_dt, mmcode, mmname, wt, bonus, bonusamt, bontype from milkcol").toString());
    }

    @Test
    public void rowTheServerRejectsStaysUnsentAndListed() {
        glovalcass.keyemail = "syncserver-rejected@test.example";
        collect("06-03-2026", "7");
        glovalcass.gfromdate = "06-03-2026";
        SyncServer screen = Robolectric.buildActivity(SyncServer.class).setup().get();
        // With a 404 reply the upload fails, so the row stays N and remains first in the list.
        screen.DataParseUrl = "https://milkserver.example/missing.php"; // the server answers 404
        tapRow(screen, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[7|N]", rows("select mmcode, sendtoserver from milkcol").toString());
        assertEquals("7", ((UserMilkCol) ((ListView) screen.findViewById(R.id.listView)).getAdapter().getItem(0)).getmmcode());
    }
}
