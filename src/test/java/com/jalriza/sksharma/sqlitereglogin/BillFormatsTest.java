/*
 * Checks the PDF bills that four one-member screens write for member 1 over 25-02-2024 to
 * 05-03-2024, from the rows Bills.setUp stores before each test. Each test opens a screen through
 * Bills.show, which types the period and the code, picks the category and clicks Show. The test
 * then reads the PDF text back and checks that the screen started a viewer for that file. The
 * expected lines fix three things: the date order across the month end, which rows the period or
 * category leaves out, and how payments and item sales are taken off the totals.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The one-member bills: milkbill_1, Format 1 (AM/PM), Format 3 (fat/SNF kg) and the truck sheet. */
@RunWith(BackendStubRunner.class)
public class BillFormatsTest {

    @Before
    public void signIn() throws Exception {
        Bills.setUp();
    }

    @Test
    public void milkbill1TotalIsMilkLessPaymentsAndItemSales() throws Exception {
        // In the period, member 1 has milk of 450 + 300 + 600 = 1350 over 38 kg. The 10-03 row and
        // member 2's row are left out. The total 1200 is 1350 less the 100 payment and the 50 item
        // sale, which also appear as their own "IS" and "Payment/Advance" lines. Dates run 28-02,
        // 29-02, 01-03, so the order is by date, not by text.
        milkbill_1 screen = Bills.show(milkbill_1.class, "1", R.id.rbpurch);

        String text = pdfText("A_MilkBill.pdf");
        assertTrue(text, text.contains("28-02-2024 A 10 6.5 8.5 45 450\n28-02-2024 P 8 4.5 8 37.5 300\n"
                + "29-02-2024 IS 0 0 0 0 50 Cattle Feed\n01-03-2024 0 0 0 0 100 Payment/Advance\n01-03-2024 P 20 4 8 30 600\n"
                + "Total 38 1200\n"));
        assertViewer(screen, "content://com.jalriza.sksharma.sqlitereglogin/external/A_MilkBill.pdf");
    }

    @Test
    public void format1PutsMorningAndEveningOnOneLinePerDay() throws Exception {
        milkbill_Format1 screen = Bills.show(milkbill_Format1.class, "1", R.id.rbpurch);

        String text = pdfText("A_MilkBill_F1.pdf");
        // The evening fat is weighted by weight: (8×4.5 + 20×4) / 28 = 116/28 = 4.1428…. The
        // morning amount total is 450, milk only, without the 50 item sale or the 100 payment.
        assertTrue(text, text.contains("Remark\n28-02 10 6.5 450 8 4.5 300\n29-02 0 0 50 0 0 0 Cattle Feed\n"
                + "01-03 0 0 0 20 4 600\n01-03 0 0 100 0 0 0 Payment/Advance\nTotal: 10 6.5 450 28 4.1428"));
        assertViewer(screen, "content://com.jalriza.sksharma.sqlitereglogin/external/A_MilkBill_F1.pdf");

        // The setUp rows carry no cattle, so this buffalo row is the only milk row the "B" filter
        // keeps. The 29-02 item sale still follows it.
        db().execSQL("insert into milkcol (doc_dt,Shift,Cattle,MMCode,MMName,Wt,Fat,Amount,category) "
                + "values ('29-02-2024','A','B','1','Ramesh',6,7,420,'Purch')");
        type(screen, R.id.txtcattle, "B");
        screen.findViewById(R.id.btnShow).performClick();
        text = pdfText("A_MilkBill_F1.pdf");
        assertTrue(text, text.contains("Milk Bill B (Purch)"));
        assertTrue(text, text.contains("Remark\n29-02 6 7 420 0 0 0\n29-02 0 0 50"));

        // The cattle check is case-sensitive, so lowercase "b" is refused.
        type(screen, R.id.txtcattle, "b");
        screen.findViewById(R.id.btnShow).performClick();
        assertEquals("Please enter C or B.", error(screen, R.id.txtcattle).toString());
    }

    @Test
    public void format3ShowsFatAndSnfKgWithRemarksAndNetAmount() throws Exception {
        Milkbill_Format3 screen = Bills.show(Milkbill_Format3.class, "1", R.id.rbpurch);

        String text = pdfText("A_MilkBill_F3.pdf");
        assertTrue(text, text.contains("Code: 1 Name: Ramesh\n"));
        // After CLR 26 come fat kg 6.5×10/100 = 0.65 and SNF kg 0.85, as milk() stores them. Then
        // come rate 45, the stored 1.5 and 2.5 rates, and the amount. Remarks wrap inside their
        // narrow column, as in the next line.
        assertTrue(text, text.contains("Remark\n28-02 A 10 6.5 8.5 26 0.65 0.85 45 1.5 2.5 450\n"));
        assertTrue(text, text.contains("29-02 IS 0 0 0 0 0 0 0 0 0 50 Cattle\nFeed\n01-03 0 0 0 0 0 0 0 0 0 100 Payment\n/Advance\n"));
        // Fat kg sums to 0.65 + 0.36 + 0.8 = 1.81 and SNF kg to 0.85 + 0.64 + 1.6 = 3.09. The 1200
        // is the same net amount as milkbill_1's.
        assertTrue(text, text.contains("Total: 38 1.81 3.09 1200\n"));
        // This screen's viewer URI carries a different authority from milkbill_1's.
        assertViewer(screen, "content://com.example.dairyapp.provider/external/A_MilkBill_F3.pdf");
    }

    @Test
    public void truckSheetSetsPlantAgainstSaleAndTotalsTheSale() throws Exception {
        SQLiteDatabase db = db();
        // Each Sale row is set against the Rect row of the same day and shift. On 28-02 A that
        // gives 100 − 98 kg and 4000 − 3900 = 100. The 01-03 P row has no Rect, so its difference
        // equals the sale. Total 150 is the sale weight, and 5500 matches 4000 + 2000 less the 500
        // BU payment.
        Bills.milk(db, "28-02-2024", "A", "1", "Ramesh", 100, 6.5, 8.5, 40, 4000, "Sale");
        Bills.milk(db, "28-02-2024", "A", "1", "Ramesh", 98, 6.0, 8.25, 40, 3900, "Rect");
        Bills.milk(db, "01-03-2024", "P", "1", "Ramesh", 50, 6.0, 8.5, 40, 2000, "Sale");
        db.execSQL("insert into payment (doc_dt,drcr,Code,Name,amount,remark,category) values ('01-03-2024','D','1','Ramesh',500,'','BU')");

        trucksheet screen = Bills.show(trucksheet.class, "1", R.id.rbsale);

        String text = pdfText("A_TruckSheet.pdf");
        assertTrue(text, text.contains("Truck Sheet (Sale)"));
        assertTrue(text, text.contains("\n28-02 A 100 6.5 8.5 4000 98 6 8.25 3900 2 0.5 0.25 100\n"
                + "01-03 P 50 6 8.5 2000 0 0 0 0 50 6 8.5 2000\nTotal 150 5500\n"));
        assertViewer(screen, "content://com.example.dairyapp.sqlitereglogin/external/A_TruckSheet.pdf");
    }

    @Test
    public void memberCodeIsRequired() {
        for (Class<? extends Activity> bill : Arrays.asList(
                milkbill_1.class, milkbill_Format1.class, Milkbill_Format3.class, trucksheet.class)) {
            // Resets the toasts so that the one checked comes from this screen, not from the
            // previous pass of the loop.
            ShadowToast.reset();
            Activity screen = Bills.open(bill, "25-02-2024", "05-03-2024", "");
            screen.findViewById(R.id.btnShow).performClick();
            assertEquals(bill.getName(), "Fill proper values.", ShadowToast.getTextOfLatestToast());
            assertEquals("Please enter vailid member code.", error(screen, R.id.txtmmcode).toString());
        }
        // None of the refused clicks left a PDF behind.
        for (String pdf : Arrays.asList("A_MilkBill.pdf", "A_MilkBill_F1.pdf", "A_MilkBill_F3.pdf", "A_TruckSheet.pdf")) {
            assertFalse(pdf, external(pdf).exists());
        }
    }
}
