/*
 * Checks the item sale, item purchase and payment forms. They save the entry with its worked-out
 * amount, refuse empty fields with toasts and field errors, look up parties on focus changes, send
 * auto SMS, and reopen an entry from the list to delete it. Each test types and then moves the
 * focus, because the lookups and the amount run in focus listeners. pickFirstListed connects each
 * form to milkmanview: View starts the list, and tapping its first row starts the form again with
 * that entry. Auto SMS is turned on through glovalcass and off again after the message is checked.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.SmsManager;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(BackendStubRunner.class)
public class ItemEntryTest {

    @Before
    public void signIn() {
        SignedIn.asUser();
    }

    /** An empty sender id as the settings screen stores it: the trimmed text of an empty field, not the literal "". */
    private static String settingsSenderId() {
        // The activity is only built, not started; it just gives the EditText a context.
        return new EditText(Robolectric.buildActivity(Activity.class).get()).getText().toString().trim();
    }

    /** Opens the list the screen's View button starts, taps its first row and returns the form that opens. */
    private static Intent pickFirstListed(Activity form) {
        form.findViewById(R.id.btnview).performClick();
        Intent list = shadowOf(form).getNextStartedActivity();
        assertEquals(milkmanview.class.getName(), list.getComponent().getClassName());
        Activity view = Robolectric.buildActivity(milkmanview.class, list).setup().get();
        tapRow(view, 0);
        // The caller builds a new form from this intent to reopen the tapped entry.
        return shadowOf(view).getNextStartedActivity();
    }

    @Test
    public void itemSaleIsSavedWithItsAmountAndSmsThenListedReopenedAndDeleted() {
        SQLiteDatabase db = db();
        db.execSQL("insert into milkman (MMCode,MMName,Mobile,category) values ('5','Shyam','9876500000','RP')");
        // With auto SMS on and the sender id as settings store it, saving sends the message
        // through SmsManager.
        glovalcass.gAutoSMS = "Y";
        glovalcass.senderid = settingsSenderId();
        itemsale form = Robolectric.buildActivity(itemsale.class).setup().get();
        type(form, R.id.txtdoc_dt, "10-01-2024");
        ((Spinner) form.findViewById(R.id.spinner2)).setSelection(2);
        type(form, R.id.txtmmcode, "5");
        // Leaving the code field looks up party 5, which fills the name and mobile that the saved
        // row and the SMS use.
        focus(form, R.id.txtmmcode, false);
        focus(form, R.id.txtrate, true);
        type(form, R.id.txtrate, "40");
        type(form, R.id.txtwt, "2.5");
        focus(form, R.id.txtwt, false);
        // The amount is rate × weight, 40 × 2.5 = 100.0, worked out when the weight field loses
        // focus. The row stores 100.
        assertEquals("100.0", text(form, R.id.txtamount));
        type(form, R.id.txtremark, "paid later");
        form.findViewById(R.id.btnsave).performClick();

        assertEquals("Entry Saved.", ShadowToast.getTextOfLatestToast());
        assertEquals("[10-01-2024|5|Shyam|Cow Milk (Morning)|40|W|2.5|100|RP]", rows("select doc_dt,code,name,itemname,rate,unit,wt,amount,category from itemsale").toString());
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("9876500000", sms.getDestinationAddress());
        assertEquals("\n10-01-2024 \nShyam\nCow Milk (Morning)\nQty(L/K/P):2.5\nRate:40\nAmt:100.0\n mDairyMan App by www.dairyapp.example", sms.getText());
        // Auto SMS is off again before the reopen and delete.
        glovalcass.gAutoSMS = "N";

        Intent reopen = pickFirstListed(form);
        itemsale again = Robolectric.buildActivity(itemsale.class, reopen).setup().get();
        assertEquals("Shyam", text(again, R.id.autoCompleteTextView));
        // The reopened form shows the stored "100", not the "100.0" worked out before saving.
        assertEquals("100", text(again, R.id.txtamount));
        assertEquals("paid later", text(again, R.id.txtremark));
        assertEquals("Cow Milk (Morning)", ((Spinner) again.findViewById(R.id.spinner2)).getSelectedItem());
        again.findViewById(R.id.btndelete).performClick();
        assertEquals("[]", rows("select * from itemsale").toString());
    }

    @Test
    public void itemSaleRefusesEmptyFieldsAndUnknownPartyAndOffersThisPartysLastRate() {
        SQLiteDatabase db = db();
        db.execSQL("insert into milkman (MMCode,MMName,category) values ('5','Shyam','RP'),('6','Mohan','RP')");
        db.execSQL("insert into itemsale (doc_dt,code,name,itemname,rate,category) values ('05-01-2024','6','Mohan','Buffalo Milk (Morning)',45,'RP'),('05-01-2024','5','Shyam','Buffalo Milk (Morning)',40,'RP')");
        itemsale form = Robolectric.buildActivity(itemsale.class).setup().get();
        form.findViewById(R.id.btnsave).performClick();
        assertEquals("Unable to save entry.", ShadowToast.getTextOfLatestToast());
        // The code is the field reported first when everything is empty.
        assertEquals("Please enter code.", error(form, R.id.txtmmcode));

        type(form, R.id.txtmmcode, "99");
        focus(form, R.id.txtmmcode, false);
        assertEquals("Party not found. 99", ShadowToast.getTextOfLatestToast());
        // An unknown code is named in the toast, and the field is cleared.
        assertEquals("", text(form, R.id.txtmmcode));

        type(form, R.id.autoCompleteTextView, "Shyam");
        focus(form, R.id.txtrate, true);
        assertEquals("5", text(form, R.id.txtmmcode));
        // Typing the name and then moving into rate fills in code 5 and Shyam's own last rate of
        // 40. Mohan's 45 for the same item and date is not used.
        assertEquals("40", text(form, R.id.txtrate));
        // The refused attempts saved nothing beyond the two seeded rows.
        assertEquals("[]", rows("select * from itemsale where doc_dt <> '05-01-2024'").toString());
    }

    @Test
    public void createSaleReplacesTheDaysRpMilkSalesWithYesterdays() {
        // On 09-01 there are Shyam's RP milk row, a code 0 cash sale, an MM row and an RP Feed
        // row. 10-01 already holds an RP evening milk row.
        db().execSQL("insert into itemsale (doc_dt,code,name,itemname,rate,wt,amount,category) values "
                + "('09-01-2024','5','Shyam','Cow Milk (Morning)',40,2,80,'RP'),('09-01-2024','0','Cash Sale','Cow Milk (Morning)',40,1,40,'RP'),"
                + "('09-01-2024','3','Ram','Cow Milk (Morning)',40,1,40,'MM'),('09-01-2024','5','Shyam','Feed',20,1,20,'RP'),"
                + "('10-01-2024','5','Shyam','Cow Milk (Evening)',40,9,360,'RP')");
        itemsale form = Robolectric.buildActivity(itemsale.class).setup().get();
        type(form, R.id.txtdoc_dt, "");
        form.findViewById(R.id.btncreatesale).performClick();
        assertEquals("Please enter date.", error(form, R.id.txtdoc_dt));
        // An empty date is refused before any confirmation dialog opens.
        assertNull(ShadowDialog.getLatestDialog());

        type(form, R.id.txtdoc_dt, "10-01-2024");
        form.findViewById(R.id.btncreatesale).performClick();
        // press idles the main looper, so the dialog's handler runs before the toast is read.
        press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Sale has been created successfully.", ShadowToast.getTextOfLatestToast());
        // Only Shyam's RP Cow Milk row was copied to 10-01. The day's evening row is gone, and the
        // cash sale, MM and Feed rows were not copied.
        assertEquals("[5|Shyam|Cow Milk (Morning)|40|2|80|RP]",
                rows("select code,name,itemname,rate,wt,amount,category from itemsale where doc_dt = '10-01-2024'").toString());
    }

    @Test
    public void itemPurchaseIsSavedWithItsAmountThenListedReopenedAndDeleted() throws Exception {
        // Runs the screen's background tasks at once on the calling thread, so the upload has
        // finished before BackendStubRunner.rows is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        db().execSQL("insert into milkman (MMCode,MMName,category) values ('7','Gopal Traders Limited','VE')");
        itempurch form = Robolectric.buildActivity(itempurch.class).setup().get();
        type(form, R.id.txtdoc_dt, "10-01-2024");
        type(form, R.id.txtmmcode, "7");
        focus(form, R.id.txtmmcode, false);
        ((Spinner) form.findViewById(R.id.spinner2)).setSelection(2);
        focus(form, R.id.txtrate, true);
        type(form, R.id.txtrate, "40");
        type(form, R.id.txtwt, "10");
        focus(form, R.id.txtwt, false);
        type(form, R.id.txtremark, "bags");
        form.findViewById(R.id.btnsave).performClick();

        assertEquals("Entry Saved.", ShadowToast.getTextOfLatestToast());
        // The 21-character party name is stored as its first 15 characters. The amount is 40 × 10
        // = 400.
        assertEquals("[10-01-2024|7|Gopal Traders L|Cow Milk (Morning)|40|W|10|400|bags]",
                rows("select doc_dt,code,name,itemname,rate,unit,wt,amount,remark from itempurch").toString());
        assertTrue(BackendStubRunner.rows("itempurch", glovalcass.keyemail).contains("\"remark\":\"bags\""));
        // A save clears the code field for the next entry.
        assertEquals("", text(form, R.id.txtmmcode));

        itempurch again = Robolectric.buildActivity(itempurch.class, pickFirstListed(form)).setup().get();
        assertEquals("Gopal Traders L", text(again, R.id.txtmmname));
        assertEquals("bags", text(again, R.id.txtremark));
        assertEquals("Cow Milk (Morning)", ((Spinner) again.findViewById(R.id.spinner2)).getSelectedItem());
        again.findViewById(R.id.btndelete).performClick();
        assertEquals("[]", rows("select * from itempurch").toString());
    }

    @Test
    public void itemPurchaseRefusesEmptyFieldsAndUnknownPartyAndReplacesADuplicate() {
        SQLiteDatabase db = db();
        db.execSQL("insert into milkman (MMCode,MMName,category) values ('7','Gopal','VE'),('8','Shyam','RP')");
        db.execSQL("insert into itempurch (doc_dt,code,name,itemname,rate,unit,wt,amount,remark) values ('10-01-2024','7','Gopal','Buffalo Milk (Morning)',40,'W',10,400,'old')");
        itempurch form = Robolectric.buildActivity(itempurch.class).setup().get();
        form.findViewById(R.id.btnsave).performClick();
        assertEquals("Unable to save entry.", ShadowToast.getTextOfLatestToast());
        // Here the date is the first field reported.
        assertEquals("Please enter date.", error(form, R.id.txtdoc_dt));

        type(form, R.id.txtmmcode, "8");
        focus(form, R.id.txtmmcode, false);
        // Shyam exists with category RP, yet this screen does not find code 8, while VE party 7 is
        // found below.
        assertEquals("Party not found. 8", ShadowToast.getTextOfLatestToast());

        type(form, R.id.txtdoc_dt, "10-01-2024");
        type(form, R.id.txtmmcode, "7");
        focus(form, R.id.txtmmcode, false);
        focus(form, R.id.txtrate, true);
        // The seeded 10-01 row of party 7 is reported as a duplicate and loaded into the form,
        // remark included. Saving then changes that row instead of adding one.
        assertEquals("Duplicate Entry.", ShadowToast.getTextOfLatestToast());
        assertEquals("old", text(form, R.id.txtremark));
        type(form, R.id.txtwt, "12");
        type(form, R.id.txtamount, "480");
        form.findViewById(R.id.btnsave).performClick();
        // One row remains: the edit replaced its weight and amount and kept the remark "old".
        assertEquals("[12|480|old]", rows("select wt,amount,remark from itempurch").toString());

        type(form, R.id.txtmmcode, "7");
        focus(form, R.id.txtrate, true);
        // Pressing Add after the duplicate was loaded again starts a new entry. The next save
        // inserts a second row, with an empty remark.
        form.findViewById(R.id.btnadd).performClick();
        type(form, R.id.txtmmcode, "7");
        type(form, R.id.txtmmname, "Gopal");
        ((Spinner) form.findViewById(R.id.spinner2)).setSelection(2);
        type(form, R.id.txtrate, "5");
        type(form, R.id.txtunit, "KG");
        type(form, R.id.txtwt, "2");
        type(form, R.id.txtamount, "10");
        form.findViewById(R.id.btnsave).performClick();
        assertEquals("[12|480|old, 2|10|]", rows("select wt,amount,remark from itempurch order by id").toString());
    }

    @Test
    public void paymentIsSavedWithItsSmsThenListedReopenedAndDeleted() {
        db().execSQL("insert into milkman (MMCode,MMName,Mobile,category) values ('5','Shyam','9876500000','RP')");
        glovalcass.gAutoSMS = "Y";
        glovalcass.senderid = settingsSenderId();
        payment form = Robolectric.buildActivity(payment.class).setup().get();
        // Dr/Cr starts as D.
        assertEquals("D", text(form, R.id.txtdrcr));
        type(form, R.id.txtdoc_dt, "10-01-2024");
        // The comma is dropped when storing: the row holds 1250, while the SMS keeps "1,250".
        type(form, R.id.txtamount, "1,250");
        type(form, R.id.txtremark, "cash");
        // No party is typed; the saved row carries code 5 and Shyam's name from the milkman table.
        form.findViewById(R.id.btnsave).performClick();
        glovalcass.gAutoSMS = "N";

        assertEquals("Entry Saved.", ShadowToast.getTextOfLatestToast());
        assertEquals("[10-01-2024|D|5|Shyam|1250|cash|RP]", rows("select doc_dt,drcr,code,name,amount,remark,category from payment").toString());
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("9876500000", sms.getDestinationAddress());
        // A D entry is worded as payment given, and the line names the category, the party and the
        // code.
        assertEquals("\nWe have given payment \n10-01-2024 \nRP-Shyam#Code:5\nAmt:1,250\n mDairyMan App 09000000000", sms.getText());

        payment again = Robolectric.buildActivity(payment.class, pickFirstListed(form)).setup().get();
        assertEquals("1250", text(again, R.id.txtamount));
        assertEquals("cash", text(again, R.id.txtremark));
        again.findViewById(R.id.btndelete).performClick();
        assertEquals("[]", rows("select * from payment").toString());
    }

    @Test
    public void paymentRefusesAnEmptyAmountAndOpensTheSmsAppForAReceipt() {
        payment none = Robolectric.buildActivity(payment.class).setup().get(); // no member yet: only the placeholder is listed
        type(none, R.id.txtamount, "300");
        none.findViewById(R.id.btnsave).performClick();
        // With no member, the save is refused even though an amount is typed.
        assertEquals("Unable to save entry.", ShadowToast.getTextOfLatestToast());
        db().execSQL("insert into milkman (MMCode,MMName,Mobile,category) values ('5','Shyam','9876500000','RP')");
        payment form = Robolectric.buildActivity(payment.class).setup().get();
        type(form, R.id.txtdrcr, "C");
        form.findViewById(R.id.btnsave).performClick();
        assertEquals("Unable to save entry.", ShadowToast.getTextOfLatestToast());
        // With a party present, the empty amount is the field reported.
        assertEquals("Please enter amount.", error(form, R.id.txtamount));

        type(form, R.id.txtamount, "300");
        form.findViewById(R.id.btnsave).performClick();
        // For this C entry the screen opens the SMS app, addressed to the party's mobile with a
        // "recd payment" body, instead of sending the message itself.
        Intent sms = shadowOf(form).getNextStartedActivity();
        assertEquals("sms:9876500000", sms.getDataString());
        assertEquals(true, sms.getStringExtra("sms_body").contains("We have recd payment"));

        payment again = Robolectric.buildActivity(payment.class, pickFirstListed(form)).setup().get();
        // Add clears the reopened entry, so the save inserts a second payment instead of changing
        // the 300 one.
        again.findViewById(R.id.btnadd).performClick();
        type(again, R.id.txtdrcr, "C");
        type(again, R.id.txtamount, "50");
        again.findViewById(R.id.btnsave).performClick();
        assertEquals("[300, 50]", rows("select amount from payment order by id").toString());

        db().execSQL("insert into milkman (MMCode,MMName,category) values ('','Cash','RP')"); // listed first, with no code
        payment cash = Robolectric.buildActivity(payment.class).setup().get();
        type(cash, R.id.txtamount, "20");
        cash.findViewById(R.id.btnsave).performClick();
        assertEquals("Entry Saved.", ShadowToast.getTextOfLatestToast());
        // A party with an empty code can still take a payment, which is stored with code ''.
        assertEquals("[|Cash|20]", rows("select code,name,amount from payment where code = ''").toString());
    }
}
