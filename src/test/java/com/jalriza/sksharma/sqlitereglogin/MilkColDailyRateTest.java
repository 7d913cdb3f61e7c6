/*
 * Robolectric tests of the collection screen where the rate is typed with each entry. signIn adds
 * two members; key and enter fill the form the way a user does, moving focus so the screen's
 * focus-leave handlers look up the member and compute SNF and amount. Tests cover stored values,
 * refusal of bad entries, the duplicate prompt, previous/next/update/delete, the SMS to the member
 * and the Bluetooth slip. key and enter are static because MilkColTest fills its forms with them
 * too.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;
import java.io.InputStream;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(BackendStubRunner.class)
public class MilkColDailyRateTest {

    @Before
    public void signIn() {
        SignedIn.asUser();
        // Member codes 7 and 8 are what every test here and in MilkColTest enters.
        member("7", "Ram");
        member("8", "Shyam");
    }

    // a member as the member master stores one
    private static void member(String code, String name) {
        ContentValues v = new ContentValues();
        v.put("MMCode", code);
        v.put("MMName", name);
        // The mobile number is "555010000" plus the code, so member 7 gets 5550100007, which the
        // SMS test expects.
        v.put("Mobile", "555010000" + code);
        v.put("Bonus", "0");
        // Bonus 0 with type L; the slip prints no bonus rate or amount for these members.
        v.put("Bontype", "L");
        v.put("category", "MM");
        db().insert("milkman", null, v);
    }

    // types as a user does: focusing the field takes the focus off the one before
    static void key(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        // Requesting focus first takes focus off the previous field, so that field's leave handler
        // runs; setText alone would not trigger it.
        field.requestFocus();
        field.setText(text);
    }

    // a morning entry on 15-03-2020; leaving the typed rate computes SNF and amount
    static void enter(Activity a, String code, String wt, String fat, String clr, String rate) {
        // Date and shift are set with type and do not move focus, since no lookup depends on
        // leaving them.
        type(a, R.id.txtdoc_dt, "15-03-2020");
        type(a, R.id.txtshift, "A");
        key(a, R.id.txtmmcode, code);
        key(a, R.id.txtwt, wt);
        key(a, R.id.txtfat, fat);
        key(a, R.id.txtclr, clr);
        // A null rate leaves the field for the screen to fill from a rate chart, as
        // MilkColTest.entry needs.
        if (rate != null) {
            key(a, R.id.txtrate, rate);
        }
        // Moving focus to amount makes the last typed field lose focus, which computes SNF and
        // amount before saving.
        a.findViewById(R.id.txtamount).requestFocus();
    }

    @Test
    public void savesEntryWithSnfFatKgSnfKgAndAmountOfItsRule() {
        MilkColDailyRate a = Robolectric.buildActivity(MilkColDailyRate.class).setup().get();
        enter(a, "7", "20", "4.0", "28", "40");
        save(a);
        // SNF 28/4+0.14+0.8=7.94; fat kg 0.8; SNF kg 1.588; amount 1.588*40*40/8.5/100 + 0.8*40*60/6.5/100
        assertEquals("[15-03-2020|A|7|Ram|20|4|7.9|0.8|1.6|40|5.9|1.9|3.7|B|Purch]",
                rows("select doc_dt, shift, mmcode, mmname, wt, fat, snf, fatkg, snfkg, rate, amount, gheerate, powderrate, cattle, category from milkcol").toString());
        // The saved entry is also written to milkcol_safe.
        assertEquals("[7|20|5.9|B]", rows("select mmcode, wt, amount, cattle from milkcol_safe").toString());
    }

    @Test
    public void refusesUnknownMemberAndEntryWithEmptyField() {
        MilkColDailyRate a = Robolectric.buildActivity(MilkColDailyRate.class).setup().get();
        enter(a, "99", "20", "4.0", "28", "40");
        // Leaving the code field with an unknown code shows this toast and leaves the name empty.
        assertTrue(ShadowToast.showedToast("Member not found. 99"));
        assertEquals("", text(a, R.id.txtmmname));
        save(a);
        assertEquals("Unable to save entry.", ShadowToast.getTextOfLatestToast());

        // Same member, empty weight: the second way an entry is refused.
        enter(a, "7", "", "4.0", "28", "40");
        save(a);
        assertEquals("Unable to save entry.", ShadowToast.getTextOfLatestToast());
        // Neither refused entry reached the table.
        assertEquals("[]", rows("select id from milkcol").toString());
        assertEquals("4.0", text(a, R.id.txtfat)); // the refused entry stays on the form
    }

    @Test
    public void duplicateIsFlaggedAndNoRemovesTheNewEntry() throws Exception {
        // Runs background tasks at once, so the first entry's upload is done before the backend
        // check below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MilkColDailyRate a = Robolectric.buildActivity(MilkColDailyRate.class).setup().get();
        enter(a, "7", "20", "4.0", "28", "40");
        save(a);
        enter(a, "7", "10", "4.0", "28", "40");
        // The flag appears while typing, when a second entry for the same member, date and shift
        // is entered, before any save.
        assertTrue(ShadowToast.showedToast("Duplicate Entry."));
        save(a);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to add duplicate?", shadowOf(ask).getMessage().toString());
        // "No" drops the new entry: only the first row, weight 20, remains.
        press(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("[1|20]", rows("select id, wt from milkcol").toString());
        // The first entry reached the backend stub, not only the local table.
        assertTrue(BackendStubRunner.rows("milkcol", glovalcass.keyemail).contains("\"wt\":\"20\""));
        save(a);
        // "Yes" adds the duplicate, which gets id 2.
        press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("[1|20, 2|10]", rows("select id, wt from milkcol").toString());
    }

    @Test
    public void previousNextUpdateAndDeleteActOnTheirRow() {
        MilkColDailyRate a = Robolectric.buildActivity(MilkColDailyRate.class).setup().get();
        enter(a, "7", "20", "4.0", "28", "40");
        save(a);
        enter(a, "8", "10", "4.0", "28", "40");
        save(a);
        // After a save the form sits on the saved row, id 2, so previous goes to id 1.
        a.findViewById(R.id.btnprev).performClick();
        assertEquals("7", text(a, R.id.txtmmcode));
        a.findViewById(R.id.btnnext).performClick();
        assertEquals("8", text(a, R.id.txtmmcode));
        key(a, R.id.txtwt, "12");
        // Update writes the shown row, id 2, in place.
        a.findViewById(R.id.btnupdate).performClick();
        assertEquals("[1|20, 2|12]", rows("select id, wt from milkcol").toString());
        key(a, R.id.txtwt, "4000");
        key(a, R.id.txtrate, "40");
        a.findViewById(R.id.txtamount).requestFocus(); // an amount of a thousand or more shows grouped: 1,188.6
        a.findViewById(R.id.btnupdate).performClick();
        // The amount is stored without the grouping comma shown on the form: 4000 L stores 1188.6.
        assertEquals("[1188.6]", rows("select amount from milkcol where id = 2").toString());
        a.findViewById(R.id.btndelete).performClick();
        // Delete asks first; the positive button removes the row shown, id 2.
        press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Entry has been deleted.", ShadowToast.getTextOfLatestToast());
        assertEquals("[1|20]", rows("select id, wt from milkcol").toString());
        enter(a, "8", "5", "4.0", "28", "40");
        // This new entry gets id 3.
        save(a);
        a.findViewById(R.id.btnprev).performClick(); // id 2 was deleted
        assertEquals("7", text(a, R.id.txtmmcode));
        a.findViewById(R.id.btnnext).performClick();
        // Next from id 1 passes over the deleted id 2 and lands on id 3, weight 5.
        assertEquals("5", text(a, R.id.txtwt));
    }

    @Test
    public void smsGoesToTheMemberWhenNoSenderIdIsSet() {
        // Settings saved with an empty sender id, as a user without an SMS gateway does
        Activity settings = Robolectric.buildActivity(setting.class).setup().get();
        type(settings, R.id.txtsenderid, "");
        settings.findViewById(R.id.btnsave).performClick();
        // Clears any earlier message so the checks below see only this entry's SMS.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        MilkColDailyRate a = Robolectric.buildActivity(MilkColDailyRate.class).setup().get();
        enter(a, "7", "20", "4.0", "28", "40");
        save(a);
        // With no sender id, the SMS goes to the member's own mobile.
        assertEquals("5550100007", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertTrue(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText().contains("Wt:20 Fat:4.0"));
        enter(a, "7", "10", "4.0", "28", "40");
        save(a); // a second SMS reuses the first one's receivers
        // After two sends only one SMS_SENT receiver is registered.
        assertEquals(1, shadowOf(a.getApplication()).getReceiversForIntent(new Intent("SMS_SENT")).size());
    }

    @Test
    public void slipGoesToThePairedPrinter() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // The paired printer is named as the stored BTPName, so it matches the device the screen
        // looks for.
        shadowOf(printer).setName(rows("select BTPName from CowBufSnfStd").get(0));
        // Bluetooth is on and this device is bonded before the screen is built.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        MilkColDailyRate a = Robolectric.buildActivity(MilkColDailyRate.class).setup().get();
        enter(a, "7", "20", "4.0", "28", "40");
        save(a);
        // The sink holds every byte the screen wrote to its printer socket.
        InputStream sink = shadowOf(a.bluetoothSocket).getOutputStreamSink();
        // Reads all bytes written so far, so the second read below holds only the second slip.
        byte[] slip = new byte[sink.available()];
        sink.read(slip);
        // The slip prints the member, weight, fat, SNF and CLR, empty bonus fields, and rate and
        // amount.
        assertTrue(new String(slip, "US-ASCII").contains("Member:7 Ram \nWt/LTR:20 Fat:4.0 SNF:7.9 CLR:28\n BonRate: BonAmt:\nRate:40.0 Amt:5.9\n"));
        enter(a, "8", "4000", "4.0", "28", "40"); // the amount shows grouped: 1,188.6
        save(a);
        slip = new byte[sink.available()];
        sink.read(slip);
        // Disconnects only after the second slip has been read from the sink.
        a.findViewById(R.id.btnDisconnect).performClick();
        // The printed amount has no grouping comma, although the form showed 1,188.6.
        assertTrue(new String(slip, "US-ASCII").contains("Member:8 Shyam \nWt/LTR:4000 Fat:4.0 SNF:7.9 CLR:28\n BonRate: BonAmt:\nRate:40.0 Amt:1188.6\n"));
    }
}
