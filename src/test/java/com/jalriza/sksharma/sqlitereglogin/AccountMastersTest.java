/*
 * Tests the item, AccountHead and AccountLedger entry screens and the milkmanview picker, with
 * BackendStubRunner as runner and SignedIn.asUser signing in before each test. Each test drives a
 * screen through the Forms helpers by typing into fields, pressing buttons and tapping list rows.
 * It then checks the toasts, the field errors, the local table rows and, for ledgers, what reached
 * the backend stub.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(BackendStubRunner.class)
public class AccountMastersTest {

    @Before
    public void signIn() {
        SignedIn.asUser();
    }

    /**
     * Takes the first id the query returns and taps the list row showing it; the where clause must
     * match a row whose id is in the shown list, or get(0) throws or indexOf gives -1.
     */
    private static void tapId(Activity a, String table, String where) {
        tapRow(a, shown(a).indexOf(rows("select id from " + table + " where " + where).get(0)));
    }

    @Test
    public void itemSavesListsReopensEditsAddsAndDeletes() {
        item a = Robolectric.buildActivity(item.class).setup().get();
        type(a, R.id.txtunit, "kg");
        press(a, R.id.btnsave);
        assertEquals("Unable to save entry.", ShadowToast.getTextOfLatestToast());
        assertEquals("Please enter name.", error(a, R.id.txtitemname).toString());

        type(a, R.id.txtitemname, "Ghee");
        press(a, R.id.btnsave);
        assertEquals("Entry Saved.", ShadowToast.getTextOfLatestToast());
        // Six entries after one save means five items exist before the test, which is why later
        // queries keep only id > 5.
        assertEquals(6, shown(a).size());
        tapId(a, "item", "itemname = 'Ghee'");
        // The unit typed as "kg" comes back upper-cased, as do "ltr" and the second "kg" in the
        // row check below.
        assertEquals("KG", text(a, R.id.txtunit));
        type(a, R.id.txtunit, "ltr");
        press(a, R.id.btnsave);
        tapId(a, "item", "itemname = 'Ghee'");
        // Reopening Ghee and then pressing add clears the form to a new entry, so Paneer is
        // inserted as its own row instead of overwriting Ghee.
        press(a, R.id.btnadd);
        type(a, R.id.txtitemname, "Paneer");
        type(a, R.id.txtunit, "kg");
        press(a, R.id.btnsave);
        // Only two rows here shows the ltr save updated Ghee in place rather than adding a copy.
        assertEquals(Arrays.asList("Ghee|LTR", "Paneer|KG"), rows("select itemname, unit from item where id > 5 order by id"));

        tapId(a, "item", "itemname = 'Paneer'");
        press(a, R.id.btndelete);
        assertEquals(Collections.singletonList("Ghee"), rows("select itemname from item where id > 5"));
    }

    @Test
    public void accountHeadStoresTheCutNameUnderTheChosenGroupAndIsReopenedAndDeleted() {
        AccountHead a = Robolectric.buildActivity(AccountHead.class).setup().get();
        press(a, R.id.btnsave);
        assertEquals("Unable to save entry.", ShadowToast.getTextOfLatestToast());
        assertEquals("Please enter name", error(a, R.id.txtmmname).toString());

        Spinner groups = a.findViewById(R.id.spinner2);
        groups.setSelection(2);
        String group = groups.getSelectedItem().toString();
        type(a, R.id.txtmmname, "Electricity Bill Charges");
        press(a, R.id.btnsave);
        assertEquals("Entry Saved.", ShadowToast.getTextOfLatestToast());
        // The 24-character name is stored cut to its first 15 characters, "Electricity Bil", with
        // the group text taken from the spinner's third entry.
        assertEquals(Collections.singletonList("Electricity Bil|" + group), rows("select achead, groupnm from acheadmaster"));

        // The spinner is moved away first, so the check below proves that tapping the row restores
        // position 2 from the stored group.
        groups.setSelection(0);
        tapRow(a, 0);
        assertEquals("Electricity Bil", text(a, R.id.txtmmname));
        assertEquals(2, groups.getSelectedItemPosition());
        press(a, R.id.btnadd);
        type(a, R.id.txtmmname, "Rent");
        press(a, R.id.btnsave);
        tapId(a, "acheadmaster", "achead = 'Electricity Bil'");
        press(a, R.id.btndelete);
        assertEquals(Collections.singletonList("Rent"), rows("select achead from acheadmaster"));
        tapRow(a, 0);
        press(a, R.id.btndelete);
        assertEquals(0, shown(a).size());
    }

    @Test
    public void ledgerNeedsAHeadThenStoresACodedCutNameAndIsReopenedAndDeleted() throws Exception {
        // AsyncTasks run inline on the calling thread, so the upload started by a save finishes
        // before the backend check further down.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AccountLedger a = Robolectric.buildActivity(AccountLedger.class).setup().get();
        type(a, R.id.txtmmname, "Cash box");
        press(a, R.id.btnsave);
        assertEquals("Unable to save entry.", ShadowToast.getTextOfLatestToast());
        // With no account heads the ledger screen refuses to save and writes nothing to milkman,
        // where ledgers are kept with category AH.
        assertEquals(0, rows("select id from milkman").size());

        sql("insert into acheadmaster (achead, groupnm) values ('Cash', 'Cash'), ('Bank', 'Bank')");
        // The screen is built again after the insert so its head spinner loads the two new heads.
        a = Robolectric.buildActivity(AccountLedger.class).setup().get();
        press(a, R.id.btnsave);
        assertEquals("Please enter name", error(a, R.id.txtmmname).toString());
        Spinner heads = a.findViewById(R.id.spinner2);
        heads.setSelection(1);
        type(a, R.id.txtmmname, "State Bank of India Main");
        press(a, R.id.btnsave);
        assertEquals("Entry Saved.", ShadowToast.getTextOfLatestToast());
        heads.setSelection(0);
        type(a, R.id.txtmmname, "Cash box");
        press(a, R.id.btnsave);
        // Ledger codes count up in save order, 1 then 2, names are cut to 15 characters, and the
        // chosen head's name and group are stored with each ledger.
        assertEquals(Arrays.asList("1|State Bank of I|Bank|Bank|AH", "2|Cash box|Cash|Cash|AH"),
                rows("select mmcode, mmname, groupnm, achead, category from milkman order by id"));
        assertTrue(BackendStubRunner.rows("achead", glovalcass.keyemail).contains("\"name\":\"Cash box\""));

        tapId(a, "milkman", "mmname = 'State Bank of I'");
        // Reopening the bank ledger puts the head spinner back on Bank, at position 1.
        assertEquals(1, heads.getSelectedItemPosition());
        press(a, R.id.btnadd);
        type(a, R.id.txtmmname, "Petty cash");
        press(a, R.id.btnsave);
        tapId(a, "milkman", "mmname = 'Cash box'");
        press(a, R.id.btndelete);
        assertEquals(Arrays.asList("State Bank of I", "Petty cash"), rows("select mmname from milkman order by id"));
    }

    @Test
    public void pickerListsEachKindAndOpensItsScreenWithTheTappedKey() {
        sql("insert into milkman (mmcode, mmname, city, mobile, category) values ('12', 'Ram', 'Agra', '9000000001', 'MM')");
        sql("insert into payment (doc_dt, Name, drcr, amount) values ('05-01-2024', 'Ram', 'Dr', 50)");
        sql("insert into itemsale (doc_dt, Name, itemname, amount) values ('05-01-2024', 'Ram', 'Ghee', 120)");
        sql("insert into itempurch (doc_dt, Name, itemname, amount) values ('05-01-2024', 'Ram', 'Ghee', 100)");
        sql("insert into acheadmaster (achead, groupnm) values ('Cash', 'Cash')");
        sql("insert into milkman (mmcode, mmname, groupnm, achead, category) values ('1', 'Cash box', 'Cash', 'Cash', 'AH')");
        String firstItem = rows("select id from item order by itemname").get(0);
        // Each row holds the view type, the category or date filter put in milkman_category, the
        // screen a tap must open and the key expected first; party code 12 is listed padded as
        // 0012.
        Object[][] kinds = {
            {"milkmanview", "MM", milkmanmaster.class, "0012"},
            {"paymentview", "05-01-2024", payment.class, "1"},
            {"itemsaleview", "05-01-2024", itemsale.class, "1"},
            {"itemview", "", item.class, firstItem},
            {"itempurchview", "05-01-2024", itempurch.class, "1"},
            {"headview", "MM", AccountHead.class, "1"},
            {"ledgerview", "MM", AccountLedger.class, "2"},
        };
        for (Object[] kind : kinds) {
            glovalcass.gViewType = (String) kind[0];
            glovalcass.milkman_category = (String) kind[1];
            milkmanview list = Robolectric.buildActivity(milkmanview.class).setup().get();
            List<String> shown = shown(list);
            assertEquals(kind[0].toString(), kind[3], shown.get(0));
            // Every list ends with three empty entries after its data rows.
            assertEquals(Arrays.asList("", "", ""), shown.subList(shown.size() - 3, shown.size()));
            tapRow(list, 0);
            assertEquals(((Class<?>) kind[2]).getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
            assertEquals(kind[3], glovalcass.milkman_clickeditem);
        }

        glovalcass.gViewType = "paymentview";
        // A date with no payments makes the picker show the no-data toast.
        glovalcass.milkman_category = "06-01-2024";
        Robolectric.buildActivity(milkmanview.class).setup();
        assertEquals("No data found for show.", ShadowToast.getTextOfLatestToast());
    }
}
