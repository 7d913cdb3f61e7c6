/*
 * Tests the backup screen against the backend stub that BackendStubRunner runs. Rows saved on the
 * normal screens, or inserted directly, are uploaded. The import buttons then need a password and
 * a confirmed dialog before they refill the local tables from the backend, and a failed import
 * leaves the table as it was. AsyncTasks run inline in every test, so uploads and imports finish
 * before the assertions.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** backup's imports and uploads against the backend stand-in. */
@RunWith(BackendStubRunner.class)
public class BackupServerTest {

    /**
     * Fixed once when the class loads, in dd-MM-yyyy with a US locale so the digits are ASCII;
     * rows dated today fall inside the period importOnBackup types.
     */
    static final String TODAY = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    static final String PARTY = "select mmcode, mmname, city, mobile, bonus, bontype, category from milkman";
    static final String RATE = "select cattle, wef, fromfat, fromsnf, fatkgrate, category from ratemaster";

    @Before
    public void signIn() {
        SignedIn.asUser();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Snapshot of the party, rate, milk collection, payment, item sale and settings tables as one
     * string, so two calls can be compared for equality around an import.
     */
    static String tables() {
        return rows(PARTY) + "\n" + rows(RATE)
            + rows("select doc_dt, shift, mmcode, mmname, wt, fat, snf, clr, rate, amount, bonus, bonusamt, bontype, category from milkcol")
            + rows("select doc_dt, code, name, drcr, amount, category from payment")
            + rows("select doc_dt, code, name, itemname, unit, rate, amount, wt, category from itemsale")
            + rows("select buffminfat, btpname, snfmanual, snfadd, fatmulti, enteronlyfatincol, senderid, senderpwd, sendername,"
                + " snful, slipformatno from CowBufSnfStd");
    }

    /** Presses an import button on backup with the password (and today as the period), and confirms. */
    static void importOnBackup(int button, String password) {
        Activity backup = Robolectric.buildActivity(backup.class).setup().get();
        type(backup, R.id.txtpwd, password);
        type(backup, R.id.txtfromdt, TODAY);
        type(backup, R.id.txttodt, TODAY);
        press(backup, button);
        // The import runs only once its confirmation dialog is accepted, and that dialog exists
        // only after the button press, so the latest dialog is taken here.
        press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void importAllAndImportPartyRestoreWhatTheScreensUploaded() {
        // A key of its own keeps this test's backend rows apart from those other tests upload
        // under other keys.
        glovalcass.keyemail = "backup@test.example";
        Activity party = Robolectric.buildActivity(milkmanmaster_1.class).setup().get();
        type(party, R.id.txtmmname, "Ram");
        type(party, R.id.txtcity, "Pune");
        type(party, R.id.txtmobile, "9000000001");
        type(party, R.id.txtbonus, "2");
        type(party, R.id.txtbontype, "L");
        press(party, R.id.btnsave);

        Activity rate = Robolectric.buildActivity(RateChart.class).setup().get();
        type(rate, R.id.txtcattle, "C");
        type(rate, R.id.txtwef, TODAY);
        type(rate, R.id.txtfat, "3.5");
        type(rate, R.id.txtsnf, "8.5");
        type(rate, R.id.txtrate, "30");
        press(rate, R.id.btnsave);

        Activity col = Robolectric.buildActivity(MilkColDailyRate.class).setup().get();
        type(col, R.id.txtmmcode, "1");
        focus(col, R.id.txtmmcode, false);
        type(col, R.id.txtwt, "10");
        type(col, R.id.txtfat, "3.5");
        type(col, R.id.txtclr, "28");
        type(col, R.id.txtsnf, "8.5");
        type(col, R.id.txtrate, "30");
        type(col, R.id.txtamount, "300");
        press(col, R.id.btnsave);

        Activity pay = Robolectric.buildActivity(payment.class).setup().get();
        type(pay, R.id.txtamount, "500");
        press(pay, R.id.btnsave);

        Activity sale = Robolectric.buildActivity(itemsale.class).setup().get();
        type(sale, R.id.txtmmcode, "1");
        type(sale, R.id.autoCompleteTextView, "Ram");
        type(sale, R.id.txtunit, "Kg");
        type(sale, R.id.txtwt, "2");
        type(sale, R.id.txtrate, "25");
        type(sale, R.id.txtamount, "50");
        press(sale, R.id.btnsave);

        Activity setting = Robolectric.buildActivity(setting.class).setup().get();
        type(setting, R.id.txtbtpname, "BT-Shop");
        type(setting, R.id.txtsenderid, "DAIRY1");
        press(setting, R.id.btnsave);

        String saved = tables();
        // The party row and the collection row ending in bonus 2, bonus amount 0, type L and
        // category Purch show the screens saved what was typed before any import.
        assertTrue(saved, saved.contains("[1|Ram|Pune|9000000001|2|L|MM]") && saved.contains("|2|0|L|Purch]"));
        importOnBackup(R.id.btnimportdata, "Dimportall"); // empties the tables, then fills them from the stand-in
        // Equality with the snapshot shows the import rebuilt every table exactly from what the
        // screens uploaded.
        assertEquals(saved, tables());
        importOnBackup(R.id.btnimportparty, "Dimport"); // Import party: the party table again, from the stand-in
        assertEquals(saved, tables());

        // Blanking btpname locally and then importing on the settings screen brings "BT-Shop" back
        // from the backend, and the other tables stay unchanged.
        sql("update CowBufSnfStd set btpname = ''");
        setting = Robolectric.buildActivity(setting.class).setup().get();
        press(setting, R.id.btnimport);
        assertEquals("BT-Shop", text(setting, R.id.txtbtpname));
        assertEquals(saved, tables());
    }

    @Test
    public void syncButtonsUploadAndImportRateAndPartyBringThemBack() throws Exception {
        String key = "sync-buttons@test.example";
        glovalcass.keyemail = key;
        // These rows go straight into the tables rather than through screens, so only the sync
        // buttons can have uploaded them.
        sql("insert into item (itemname, unit) values ('Feed', 'Kg')");
        sql("insert into milkman (mmcode, mmname, city, mobile, bonus, bontype, category) values ('7', 'Sita', 'Pune', '9000000007', 2, 'L',"
            + " 'MM'), ('8', 'Gita', 'Agra', '9000000008', 1, 'K', 'MM')");
        // The ? is bound to TODAY so the rows lie inside the period importOnBackup types.
        sql("insert into ratemaster (cattle, wef, fromfat, fromsnf, fatkgrate, category) values ('B', ?, 6, 9, 45, 'Purch')", TODAY);
        sql("insert into milkcol (doc_dt, shift, cattle, mmcode, mmname, wt, fat, snf, clr, rate, amount, bonus, bonusamt, bontype,"
            + " category) values (?, 'A', 'B', '7', 'Sita', 5, 6, 9, 30, 45, 225, 2, 10, 'L', 'Purch')", TODAY);
        Activity backup = Robolectric.buildActivity(backup.class).setup().get();
        press(backup, R.id.btnsyncparty);
        press(backup, R.id.btnsyncitem);
        press(backup, R.id.btnsyncrate);
        press(backup, R.id.btnsynccol);
        assertTrue(BackendStubRunner.rows("item", key).contains("\"itemname\":\"Feed\",\"unit\":\"Kg\""));
        assertTrue(BackendStubRunner.rows("milkcol", key).contains(
            "\"amount\":\"225\",\"bonusamt\":\"10\",\"bontype\":\"L\",\"bonus\":\"2\""));

        // Each import is checked by keeping the query's text, deleting the local rows and
        // expecting the same text after the import.
        String rates = rows(RATE).toString();
        sql("delete from ratemaster");
        importOnBackup(R.id.btnimportratedata, "Dimport");
        assertEquals(rates, rows(RATE).toString());

        String parties = rows(PARTY).toString();
        sql("delete from milkman");
        importOnBackup(R.id.btnimportparty, "Dimport"); // Import party brings back the rows Sync parties sent
        assertEquals(parties, rows(PARTY).toString());
    }

    @Test
    public void importThatFailsKeepsTheTableAndSaysSo() {
        sql("insert into milkman (mmcode, mmname, category) values ('7', 'Sita', 'MM')");
        backup screen = Robolectric.buildActivity(backup.class).setup().get();
        // The field is set on the live screen, so the request fails at import time, and the party
        // row must survive that failure.
        screen.DataImportUrlMilkMan = "http://127.0.0.1:1/milkmanimport.php"; // nothing listens there
        type(screen, R.id.txtpwd, "Dimport");
        press(screen, R.id.btnimportparty);
        press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("[7|Sita]", rows("select mmcode, mmname from milkman").toString());
        assertEquals("Data Import failed.", ShadowToast.getTextOfLatestToast());

        screen.DataImportUrlMilkMan = "https://dairysync.example/nosuch.php"; // a reply that is not JSON: the server's error page
        // The password typed earlier stays in the field, so pressing again on the same screen
        // needs only a new confirmation.
        press(screen, R.id.btnimportparty);
        press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("[7|Sita]", rows("select mmcode, mmname from milkman").toString());
        assertEquals("Data Import failed.", ShadowToast.getTextOfLatestToast());
    }
}
