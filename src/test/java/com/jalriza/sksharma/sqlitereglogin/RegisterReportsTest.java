/*
 * Drives the report screens over a fixed set of collection rows and checks the exact text of the
 * PDF each one writes and the viewer and menu activities it starts. For the export, it checks the
 * CSV that the file-import screen reads back. Each test opens a screen with a date range through
 * show and presses show. The setup rows mix shifts, a Sale entry and a day outside most ranges, so
 * each report's expected text shows which rows it filters out.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The sample-wise register, the shift summary, the payment register and the export screen. */
@RunWith(BackendStubRunner.class)
public class RegisterReportsTest {

    /**
     * Prefix of the viewer entry that started() reports for each PDF: the MIME type, then a
     * content URI whose path each test appends.
     */
    private static final String URI = "application/pdf content://";

    @Before
    public void signIn() throws Exception {
        Registers.setUp();
        // The six rows are three shift-A Purch rows inside the usual two-day range, one shift-P
        // row, one Sale row and one row on a later day. Together they expose each report's filters
        // in its totals.
        Registers.milk("05-03-2024", "A", "2", "Ram", "10", "4.0", "8.0", "40", "400", "Purch");
        Registers.milk("05-03-2024", "A", "1", "Shyam", "20", "6.0", "9.0", "50", "1000", "Purch");
        Registers.milk("05-03-2024", "P", "1", "Shyam", "30", "5.0", "8.5", "45", "1350", "Purch");
        Registers.milk("06-03-2024", "A", "1", "Shyam", "30", "6.0", "9.0", "50", "1500", "Purch");
        Registers.milk("06-03-2024", "A", "4", "Seller", "7", "5.0", "8.5", "45", "315", "Sale");
        Registers.milk("07-03-2024", "A", "2", "Ram", "8", "5.0", "8.5", "45", "360", "Purch");
    }

    /**
     * Opens the screen with the given range and presses show, returning the screen so tests can
     * read what it started. Shift A is typed only where the screen has a shift field.
     */
    private static <T extends Activity> T show(Class<T> type, String from, String to) {
        T screen = open(type, from, to);
        if (screen.findViewById(R.id.txtshift) != null) {
            type(screen, R.id.txtshift, "A");
        }
        screen.findViewById(R.id.btnShow).performClick();
        return screen;
    }

    @Test
    public void sampleWiseRegisterListsRowsWithFatAndSnfKilograms() throws Exception {
        Activity screen = show(DailyCollectionSampleWise.class, "05-03-2024", "06-03-2024");

        assertEquals(Arrays.asList(URI + "com.example.milkregister/external/A_DailyRegiserSampleWise.pdf read", ".MnuActivity"),
                started(screen));
        // Only the three shift-A Purch rows in range appear. FatKg is weight times fat over 100,
        // e.g. 10 x 4 / 100 = 0.40. The averages are weighted: 3.4 / 60 x 100 = 5.67 fat and 5.3 /
        // 60 x 100 = 8.83 SNF. The two member codes give Total Member:2.
        assertEquals("Gopal Dairy  5550001111\nMilk Register Sample Wise(Purch)\nPeriod: 05-03-2024 - 06-03-2024\n \n \n"
                + "Date Wt. FAT SNF FatKg SNFKg Amount SampleNo\n"
                + "05-03-2024 10 4 8 0.40 0.80 400\n"
                + "05-03-2024 20 6 9 1.20 1.80 1000\n"
                + "06-03-2024 30 6 9 1.80 2.70 1500\n"
                + "Total: 60 3.4 5.3 2900\n"
                + "   Total Member:2   Avg Fat:5.67 Avg SNF:8.83\n", pdfText("A_DailyRegiserSampleWise.pdf"));
    }

    @Test
    public void viewOnlySampleWiseRegisterIsBuiltFromTheServersRows() throws Exception {
        SignedIn.asViewOnlyUser("viewonly-register@test.example");
        // The server stub holds one row for the view-only key. The setup's local rows are not in
        // the PDF, whose totals count only this 5 kg row at fat 4 (0.20 fat kg).
        Bills.upload("milkcol", "keyemail=viewonly-register%40test.example&doc_dt=05-03-2024&shift=A&mmcode=9"
                + "&mmname=Gita&wt=5&fat=4.0&snf=8.0&amount=200&category=Purch");
        show(DailyCollectionSampleWise.class, "05-03-2024", "06-03-2024");
        // Runs the work posted to the main thread after the download, so the PDF exists before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        String pdf = pdfText("A_DailyRegiserSampleWise.pdf");
        assertTrue(pdf, pdf.contains("SampleNo\n05-03-2024 5 4 8 0.20 0.40 200\nTotal: 5 0.2 0.4 200\n   Total Member:1 "));
    }

    @Test
    public void shiftSummaryGroupsByDateAndShift() throws Exception {
        Activity screen = show(shiftsummary.class, "05-03-2024", "06-03-2024");

        assertEquals(Arrays.asList(URI + "com.jalriza.sksharma.sqlitereglogin/external/A_ShiftSummary.pdf read", ".MnuReports"),
                started(screen));
        // The shift summary keeps both shifts but drops the Sale row and the later day. The first
        // A group is weighted over weights 10 and 20: fat (10 x 4 + 20 x 6) / 30 = 5.33333, SNF
        // (80 + 180) / 30 = 8.66667, amount 1400.
        assertEquals("Gopal Dairy  5550001111\nShift Summary (Purch)\nPeriod: 05-03-2024 - 06-03-2024\n \n \n"
                + "Date A/P Weight FAT SNF Amount\n"
                + "05-03-2024 A 30 5.33333 8.66667 1400\n"
                + "05-03-2024 P 30 5 8.5 1350\n"
                + "06-03-2024 A 30 6 9 1500\n"
                + "Total: 90 4250\n", pdfText("A_ShiftSummary.pdf"));
    }

    @Test
    public void paymentRegisterHasOneRowPerMember() throws Exception {
        // Stores one amount with a thousands comma; the expected 3850 total shows the register
        // still counts it as 1350.
        db().execSQL("update milkcol set amount = '1,350' where amount = 1350");
        Activity screen = show(receipts.class, "05-03-2024", "06-03-2024");

        assertEquals(Arrays.asList(URI + "com.jalriza.sksharma.sqlitereglogin/external/A_Receipts.pdf read", ".MnuReports"),
                started(screen));
        String line = " \n     ____________________________________________________________________________________\n";
        // One row per member code, zero-padded to four digits. Code 1 has three shifts: 20 + 30 +
        // 30 = 80 kg and 1000 + 1350 + 1500 = 3850, so the average rate is 3850 / 80 = 48.125.
        assertEquals("Gopal Dairy  5550001111\nPayment Register\nPeriod: 05-03-2024 - 06-03-2024\n \n \n"
                + "Code Name TtlShift Weight Avg.Rate Amount Signature\n"
                + "0001 Shyam 3 80 48.125 3850\n" + line
                + "0002 Ram 1 10 40 400\n" + line
                + "Total: 90 4250\n", pdfText("A_Receipts.pdf"));
    }

    @Test
    public void exportWritesThePeriodsEntriesForFileImportAndOpensTheReportsMenu() {
        Activity screen = show(exportdata.class, "06-03-2024", "06-03-2024");

        assertEquals("Exported to " + external("A_Export.csv").getPath(), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(".MnuReports"), started(screen));
        // The import screen reads its file path from this static. It is pointed at the exported
        // CSV here and cleared afterwards so later tests do not see it.
        glovalcass.gFlePath = external("A_Export.csv").getPath();
        Robolectric.buildActivity(FileImport.class).setup().get().findViewById(R.id.btnimport).performClick();
        glovalcass.gFlePath = "";
        // Both rows of the single day come back, the Sale row included, with fat and SNF as plain
        // numbers and the stored CLR of 28.
        assertEquals("[06-03-2024|A|1|Shyam|30|6|9|28|50|1500, 06-03-2024|A|4|Seller|7|5|8.5|28|45|315]",
            rows("select doc_dt, Shift, MMCode, MMName, Wt, Fat, Snf, CLR, rate, Amount from dpimport order by ID").toString());

        // A range with no rows gives a toast instead of a file.
        show(exportdata.class, "01-01-2024", "31-01-2024");
        assertEquals("No data found for show.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceLeavesTheExportScreenWhileTheCollectionListIsMarked() {
        // Marks the export screen as opened from the collection list; with that mark set, two back
        // presses finish the screen.
        glovalcass.gfromcol = "milkcol";
        Activity screen = Robolectric.buildActivity(exportdata.class).setup().get();
        screen.onBackPressed();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachReportRefusesAMissingDate() {
        for (Class<? extends Activity> type : Arrays.asList(DailyCollectionSampleWise.class, shiftsummary.class, receipts.class, exportdata.class)) {
            // Clears the last toast so each screen's message is checked on its own, not the
            // previous screen's.
            ShadowToast.reset();
            Activity screen = show(type, "", "06-03-2024");

            assertEquals("Fill proper values.", ShadowToast.getTextOfLatestToast());
            assertEquals("Please enter vailid date.", error(screen, R.id.txtfromdt).toString());
            // The class name is the assertion message, naming the screen that started something.
            assertEquals(type.getName(), Arrays.asList(), started(screen));
        }
    }
}
