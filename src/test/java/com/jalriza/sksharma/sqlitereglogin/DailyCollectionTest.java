/*
 * Checks the daily collection screen: its milk register PDF, its absent list, its SMS round and
 * its print button, all driven by the from, to and shift fields. After Registers.setUp, the test
 * stores six rows that differ in date, shift, code and category, and starts the screen. Each test
 * fills the period and clicks one button. What the screen started is read through Forms.started: a
 * viewer appears as its type and URI, with " read" when the read grant is set.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(BackendStubRunner.class)
public class DailyCollectionTest {

    private static final String PDF = "application/pdf content://com.jalriza.sksharma.sqlitereglogin/external/";
    private dailycollection screen;

    @Before
    public void signIn() throws Exception {
        Registers.setUp();
        // Only the three shift A Purch rows of 05-03 and 06-03 fit the register period used below.
        // The P row, the Sale row and the 07-03 row each check one filter.
        Registers.milk("05-03-2024", "A", "2", "Ram", "10", "4.0", "8.0", "40", "400", "Purch");
        Registers.milk("06-03-2024", "A", "1", "Shyam", "30", "6.0", "9.0", "50", "1500", "Purch");
        Registers.milk("05-03-2024", "A", "1", "Shyam", "20", "6.0", "9.0", "50", "1000", "Purch");
        Registers.milk("06-03-2024", "P", "3", "Evening", "5", "5.0", "8.5", "45", "225", "Purch");
        Registers.milk("06-03-2024", "A", "4", "Seller", "7", "5.0", "8.5", "45", "315", "Sale");
        Registers.milk("07-03-2024", "A", "5", "Later", "8", "5.0", "8.5", "45", "360", "Purch");
        screen = Robolectric.buildActivity(dailycollection.class).setup().get();
    }

    private void period(String from, String to, String shift) {
        type(screen, R.id.txtfromdt, from);
        type(screen, R.id.txttodt, to);
        type(screen, R.id.txtshift, shift);
    }

    @Test
    public void registerListsTheShiftsRowsWithTotalsAndAverages() throws Exception {
        period("05-03-2024", "06-03-2024", "A");
        screen.findViewById(R.id.btnShow).performClick();

        assertEquals(Arrays.asList(PDF + "A_DailyRegiser.pdf read", ".MnuReports"), started(screen));
        // Rows run newest date first, then by code within a date. Total: 30 + 20 + 10 = 60 kg and
        // 2900. Total Member counts 2 codes. The averages are weighted by weight: fat 340/60 =
        // 5.67 and SNF 530/60 = 8.83.
        assertEquals("Gopal Dairy  5550001111\nMilk Register (Purch)\nPeriod: 05-03-2024 - 06-03-2024\n \n \n"
                + "Date A/P C/B Code Name Wt. FAT SNF Rate Amount\n"
                + "06-03-2024 A 1 Shyam 30 6 9 50 1500\n"
                + "05-03-2024 A 1 Shyam 20 6 9 50 1000\n"
                + "05-03-2024 A 2 Ram 10 4 8 40 400\n"
                + "Total: 60 2900\n"
                + "   Total Member:2   Avg Fat:5.67 Avg SNF:8.83\n", pdfText("A_DailyRegiser.pdf"));
    }

    @Test
    public void missingDateIsRefused() {
        period("05-03-2024", "", "A");
        screen.findViewById(R.id.btnShow).performClick();

        assertEquals("Fill proper values.", ShadowToast.getTextOfLatestToast());
        assertEquals("Please enter vailid date.", error(screen, R.id.txttodt).toString());
        // With the to-date refused, no PDF is written and no screen is started.
        assertFalse(external("A_DailyRegiser.pdf").exists());
        assertEquals(Arrays.asList(), started(screen));
    }

    @Test
    public void absentListNamesMembersMissingOnTheToDate() throws Exception {
        period("05-03-2024", "06-03-2024", "");
        screen.findViewById(R.id.btnShowAbsent).performClick();

        assertEquals(Arrays.asList(PDF + "A_Absent.pdf read", ".MnuReports"), started(screen));
        // Only Ram has a row in the period and none on the to-date 06-03. Later's only row is on
        // 07-03, outside the period, so it is not listed either.
        assertEquals("Gopal Dairy  5550001111\nAbsent List\nPeriod: 05-03-2024 - 06-03-2024\n \n \nCode Name\n2 Ram\n",
                pdfText("A_Absent.pdf"));
    }

    @Test
    public void viewOnlyAbsentListIsBuiltFromTheServersRows() throws Exception {
        // For a view-only user, the list is built from the rows uploaded to the backend for that
        // email, not from the local table, so only Gita appears. The looper idle lets the fetched
        // result reach the screen before the PDF is read.
        SignedIn.asViewOnlyUser("viewonly-absent@test.example");
        Bills.upload("milkcol", "keyemail=viewonly-absent%40test.example&doc_dt=05-03-2024&shift=A&mmcode=9"
                + "&mmname=Gita&wt=5&fat=4.0&snf=8.0&amount=200&category=Purch");
        period("05-03-2024", "06-03-2024", "");
        screen.findViewById(R.id.btnShowAbsent).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pdfText("A_Absent.pdf").endsWith("Code Name\n9 Gita\n"));
    }

    @Test
    public void smsGoesToEachMemberWithAMobile() {
        Registers.member("1", "Shyam", "");
        Registers.member("2", "Ram", "5550003333");
        // Two rows match 05-03 shift A, Shyam's and Ram's. Shyam has no mobile, so the only
        // message goes to Ram and the progress reads 1 of 2.
        period("05-03-2024", "05-03-2024", "A");
        screen.findViewById(R.id.btnsendsms).performClick();

        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        assertEquals("5550003333", sms.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("Gopal Dairy \n05-03-2024 A null\n2 Ram\nWt:10 Fat:4SNF:8 CLR:28\nRate:40 Amt:400\n\n"
                + "SMS by mDairyMan Mobile App 5550100100", sms.getLastSentTextMessageParams().getText());
        assertEquals("Sending: 1 of 2", text(screen, R.id.vwsmsprogress));
        screen.findViewById(R.id.btnsendsms).performClick(); // a second round reuses the first round's receivers
        // After the second round there is still one SMS_SENT receiver, not one per round.
        assertEquals(1, shadowOf(screen.getApplication()).getReceiversForIntent(new Intent("SMS_SENT")).size());
    }

    @Test
    public void printButtonHandsTheRangeOnAndTheRegisterIsRebuiltOnReturn() throws Exception {
        period("05-03-2024", "05-03-2024", "A");
        screen.findViewById(R.id.btnprint).performClick();
        assertEquals(Arrays.asList(".BTMilkColListActivity"), started(screen));

        // A fresh screen after the print clears the shift to "" and rebuilds the register. The
        // total 30 1400 comes from both 05-03 rows, 10/400 and 20/1000.
        Robolectric.buildActivity(dailycollection.class).setup();
        assertEquals("", glovalcass.gshift);
        assertTrue(pdfText("A_DailyRegiser.pdf").contains("Total: 30 1400\n"));
    }
}
