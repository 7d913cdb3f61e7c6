/*
 * Robolectric tests of the milk-bill screens, the bill format chooser and the Print buttons. Bills
 * helpers seed collection, payment and sale rows and open a bill screen with a member code and a
 * purchase or sale choice. Forms helpers read the generated PDF text, field text, field errors and
 * the viewer intent. Each test runs after Bills.setUp and checks bill lines, totals, file
 * placement, server-fed rows, the Print gating and the chooser's hand-off.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The milk bill (milkbill), the bill format chooser and the Print buttons of the bill screens. */
@RunWith(BackendStubRunner.class)
public class MilkBillTest {

    @Before
    public void signIn() throws Exception {
        // Every test relies on what this prepares; Bills.show and Bills.open are only called after
        // it.
        Bills.setUp();
    }

    @Test
    public void oneMemberBillNetsPaymentsAndItemSales() throws Exception {
        // Code "1" asks for a single member's bill, which is then opened in a viewer.
        milkbill screen = Bills.show(milkbill.class, "1", R.id.rbpurch);

        String text = pdfText("mDairyMan/1.pdf");
        assertTrue(text, text.contains("Code: 1 Name: Ramesh\n"));
        // Milk, item sale ("IS") and payment lines are interleaved by date, so the bill is one
        // dated ledger rather than separate blocks.
        assertTrue(text, text.contains("28-02-2024 A 10 6.5 8.5 45 0 450\n28-02-2024 P 8 4.5 8 37.5 0 300\n"
                + "29-02-2024 IS 0 0 0 0 50 Cattle Feed\n01-03-2024 0 0 0 0 100 Payment/Advance\n01-03-2024 P 20 4 8 30 0 600\n"));
        // No figure 999 from any other seeded row may reach this member's bill.
        assertFalse(text, text.contains("999"));
        // Milk 450 + 300 + 600 = 1350; net pay is 1350 - 100 payment - 50 item sale = 1200.
        assertTrue(text, text.contains("Milk Amount:1350  Payment Amount:100  Item Sale Amount:50  Net Pay:1200"));
        assertEquals("Processing done.", text(screen, R.id.lblProgress));
        // The bill is handed to the viewer as a content URI under the app's own authority, not as
        // a file path.
        assertViewer(screen, "content://com.jalriza.sksharma.sqlitereglogin/external/mDairyMan/1.pdf");
    }

    @Test
    public void allMembersGetOneBillEachInsideTheFolderAndNoneOpens() throws Exception {
        // A member whose code holds "../" must still get a bill file inside mDairyMan; the check
        // below looks for 9.pdf at the external root.
        Bills.milk(db(), "29-02-2024", "A", "../9", "Outside", 1, 4, 8, 40, 40, "Purch");

        // An empty code means every member gets a bill.
        milkbill screen = Bills.show(milkbill.class, "", R.id.rbpurch);

        assertTrue(pdfText("mDairyMan/1.pdf").contains("Net Pay:1200"));
        assertTrue(pdfText("mDairyMan/2.pdf").contains("Milk Amount:200  Payment Amount:0  Item Sale Amount:0  Net Pay:200"));
        assertFalse(external("9.pdf").exists());
        // When bills are made for all members, no viewer is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void calcWtLoginGetsAnAlignedCalcWtColumnAndTotal() throws Exception {
        // This login email is what turns on the extra CalcWt column.
        glovalcass.loginemail = "special.user@mail.example";

        Bills.show(milkbill.class, "1", R.id.rbpurch);

        String text = pdfText("mDairyMan/1.pdf");
        assertTrue(text, text.contains("Amount CalcWt Remark\n28-02-2024 A 10 6.5 8.5 45 0 450 13\n"));
        // A payment line gets 0 in the CalcWt column, so later columns stay aligned.
        assertTrue(text, text.contains("01-03-2024 0 0 0 0 100 0 Payment/Advance\n"));
        assertTrue(text, text.contains("Total 38 0 36.2\n"));
    }

    @Test
    public void missingDatesAreRefused() {
        // Both dates are empty while the code is set, so only the date check can refuse.
        milkbill screen = Bills.open(milkbill.class, "", "", "1");
        screen.findViewById(R.id.btnShow).performClick();

        assertEquals("Fill proper values.", ShadowToast.getTextOfLatestToast());
        // The error text must match the screen's exact wording, spelling included.
        assertEquals("Please enter vailid date.", error(screen, R.id.txtfromdt).toString());
        assertFalse(external("mDairyMan/1.pdf").exists());
    }

    @Test
    public void viewOnlyBillsAreBuiltFromTheServerRowsOnceTheyArrive() throws Exception {
        SignedIn.asViewOnlyUser("viewonly.bill@test.example");
        for (String category : new String[]{"Purch", "Sale"}) {
            // One server row per category, weight 12 and amount 480, so every bill type below has
            // a row to fetch.
            Bills.upload("milkcol", "keyemail=" + glovalcass.keyemail + "&doc_dt=02-03-2024&shift=A&cattle=C&mmcode=1&mmname=Ramesh"
                    + "&wt=12&fat=5&snf=8&clr=26&rate=40&amount=480&bonus=0&bonusamt=0&bontype=L&category=" + category);
        }
        // Each entry holds the screen, the PDF it writes, the radio button to pick and the
        // category its local row needs.
        Object[][] bills = {{milkbill.class, "mDairyMan/1.pdf", R.id.rbpurch, "Purch"}, {milkbill_1.class, "A_MilkBill.pdf", R.id.rbpurch, "Purch"},
                {Milkbill_Format3.class, "A_MilkBill_F3.pdf", R.id.rbpurch, "Purch"}, {trucksheet.class, "A_TruckSheet.pdf", R.id.rbsale, "Sale"}};
        for (Object[] bill : bills) {
            // A local row of amount 450 is added before each screen so the check can tell server
            // rows from local ones.
            Bills.milk(db(), "28-02-2024", "A", "1", "Ramesh", 10, 6.5, 8.5, 45, 450, (String) bill[3]); // a stale local row
            Bills.show(((Class<?>) bill[0]).asSubclass(Activity.class), "1", (int) bill[2]);
            // The server rows arrive only after the main looper runs, and the PDF is rebuilt from
            // them.
            shadowOf(Looper.getMainLooper()).idle();
            String text = pdfText((String) bill[1]);
            // 480 from the server must appear and the stale 450 must not.
            assertTrue(text, text.contains(" 480") && !text.contains("450"));
        }
    }

    @Test
    public void printStartsBTBillOnlyWithBothDatesAndACode() {
        for (Class<? extends Activity> bill : java.util.Arrays.asList(
                milkbill.class, milkbill_Format1.class, Milkbill_Format3.class, trucksheet.class)) {
            // Both dates are set and the code is empty, so the first click must start nothing.
            Activity screen = Bills.open(bill, "25-02-2024", "05-03-2024", "");
            screen.findViewById(R.id.btnprint).performClick();
            assertNull(bill.getName(), shadowOf(screen).getNextStartedActivity());

            type(screen, R.id.txtmmcode, "1");
            screen.findViewById(R.id.btnprint).performClick();
            Intent print = shadowOf(screen).getNextStartedActivity();
            assertEquals(BTBillActivity.class.getName(), print.getComponent().getClassName());
            // BTBillActivity gets the dates and code through these globals, not through the
            // intent.
            assertEquals("25-02-2024 05-03-2024 1", glovalcass.gfromdate + " " + glovalcass.gtodate + " " + glovalcass.gmmcode);
        }
    }

    @Test
    public void chooserOpensEachFormatAndCloses() {
        int[] buttons = {R.id.btnbill_1, R.id.btnbill_2, R.id.btnbill_3};
        Class<?>[] formats = {milkbill.class, milkbill_Format1.class, Milkbill_Format3.class};
        for (int i = 0; i < 3; i++) {
            // A fresh chooser each time, because every click finishes the one it was made on.
            milkmanbillactivity chooser = Robolectric.buildActivity(milkmanbillactivity.class).setup().get();
            chooser.findViewById(buttons[i]).performClick();
            assertEquals(formats[i].getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
            assertTrue(chooser.isFinishing());
        }
    }
}
