/*
 * Robolectric tests of the rate screens: advance rate, the fat/SNF, fat-only and fat/CLR charts,
 * standard rate with SNF deduction, and the rate print. open builds a screen, types cattle "c" and
 * picks 1 April 2024. RATES and STD read ratemaster in id order with columns joined by "|".
 * Replacing a row deletes and re-inserts it, so a replaced row moves to the end. defaultSettings
 * resets the two display globals after every test.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(BackendStubRunner.class)
public class RateScreensTest {

    @Before
    public void signIn() {
        SignedIn.asUser();
    }

    /**
     * Rows come back in id order, so a replaced row, being re-inserted, shows up last.
     */
    private static final String RATES = "select cattle, wef, fromfat, tofat, fromsnf, tosnf, fatkgrate, snfkgrate, category, mmcode from ratemaster order by id";

    @After
    public void defaultSettings() {
        // These are static globals set to "1" in one test; without this reset later tests would
        // build screens with slabs and code shown.
        glovalcass.gShowSlabInAdvanceRate = "0";
        glovalcass.gShowPartyCodeInAdvanceRate = "0";
    }

    private static <T extends Activity> T open(Class<T> screen) {
        T a = Robolectric.buildActivity(screen).setup().get();
        // Typed in lower case; every stored row shows "C".
        type(a, R.id.txtcattle, "c");
        // The month is zero-based as in DatePicker callbacks, so 2024, 3, 1 is stored as
        // 01-04-2024.
        pickDate(a, R.id.txtwef, 2024, 3, 1);
        return a;
    }

    @Test
    public void advanceRateSavesOverTheFullRangeOrTheShownSlabAndReplacesTheSameSlab() {
        RateMaster a = open(RateMaster.class);
        // With both settings at "0" the slab and code fields are hidden.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.txtfromfat).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.txtmmcode).getVisibility());
        type(a, R.id.txtfatkgrate, "300");
        type(a, R.id.txtsnfkgrate, "200");
        save(a);
        assertEquals("Rate created successfully.", ShadowToast.getTextOfLatestToast());
        save(a);
        // Saving the same rates again is refused.
        assertEquals("Rate creation failed", ShadowToast.getTextOfLatestToast());
        type(a, R.id.txtfatkgrate, "310");
        type(a, R.id.txtsnfkgrate, "210");
        save(a);
        // With the slab hidden, the full range 1 to 20 for fat and SNF is stored and the code is
        // empty; the 310/210 rates replaced the first row, leaving one.
        assertEquals(Collections.singletonList("C|01-04-2024|1|20|1|20|310|210|Purch|"), rows(RATES));

        glovalcass.gShowSlabInAdvanceRate = "1";
        glovalcass.gShowPartyCodeInAdvanceRate = "1";
        a = open(RateMaster.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.txttosnf).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.txtmmcode).getVisibility());
        type(a, R.id.txtcattle, "D");
        type(a, R.id.txtfromfat, "3");
        type(a, R.id.txttofat, "5");
        type(a, R.id.txtfromsnf, "8");
        type(a, R.id.txttosnf, "9");
        type(a, R.id.txtmmcode, "7");
        type(a, R.id.txtsnfkgrate, "220");
        save(a);
        // Fat kg rate is required even when the SNF kg rate is set.
        assertEquals("Rate creation failed", ShadowToast.getTextOfLatestToast());
        assertEquals("Please enter fat kg rate.", error(a, R.id.txtfatkgrate).toString());
        type(a, R.id.txtfatkgrate, "320");
        save(a);
        // The second row holds the slab and code 7 typed on the shown fields.
        assertEquals("D|01-04-2024|3|5|8|9|320|220|Purch|7", rows(RATES).get(1));
        // After a save, from fat, to fat and code stay for the next slab while from SNF is
        // cleared.
        assertEquals(Arrays.asList("3", "5", "", "7"), Arrays.asList(text(a, R.id.txtfromfat), text(a, R.id.txttofat), text(a, R.id.txtfromsnf), text(a, R.id.txtmmcode)));
    }

    @Test
    public void deleteAllRatesAsksFirstAndCancelKeepsThem() {
        sql("insert into ratemaster (cattle, wef, fromfat, fromsnf, fatkgrate, category) values ('C', '01-04-2024', 3.5, 8.5, 25, 'Purch')");
        sql("insert into ratemaster (cattle, wef, fromfat, fromsnf, fatkgrate, category) values ('B', '01-04-2024', 6.5, 9.0, 40, 'Sale')");
        RateMaster a = Robolectric.buildActivity(RateMaster.class).setup().get();

        a.findViewById(R.id.btnDelete).performClick();
        // "No" keeps both rows.
        press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, rows(RATES).size());
        a.findViewById(R.id.btnDelete).performClick();
        press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // "Yes" removes every rate of either category.
        assertEquals(0, rows(RATES).size());
        assertEquals("Rate has been deleted successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fatSnfChartStepsToTheNextCellWrapsAtMaxAndReplacesACell() {
        RateChart a = open(RateChart.class);
        type(a, R.id.txtfat, "3.5");
        type(a, R.id.txtsnf, "8.5");
        type(a, R.id.txtmaxsnf, "8.6");
        save(a);
        // A save without a rate is refused with this error.
        assertEquals("Please enter rate.", error(a, R.id.txtrate).toString());
        type(a, R.id.txtrate, "25");
        save(a);
        // After saving 3.5/8.5 the SNF steps by 0.1 to 8.60, shown with two decimals, and the rate
        // is cleared for the next cell.
        assertEquals(Arrays.asList("3.5", "8.60", ""), Arrays.asList(text(a, R.id.txtfat), text(a, R.id.txtsnf), text(a, R.id.txtrate)));
        type(a, R.id.txtrate, "26");
        save(a);
        // 8.60 plus 0.1 passes the max 8.6, so SNF wraps to 8.5 and fat steps to 3.6.
        assertEquals(Arrays.asList("3.6", "8.5"), Arrays.asList(text(a, R.id.txtfat), text(a, R.id.txtsnf)));
        type(a, R.id.txtsnf, "");
        save(a);
        // An empty SNF is refused.
        assertEquals("Please enter snf.", error(a, R.id.txtsnf).toString());
        type(a, R.id.txtfat, "3.5");
        type(a, R.id.txtsnf, "8.5");
        type(a, R.id.txtrate, "27");
        save(a);
        // Re-saving 3.5/8.5 at 27 replaced the rate-25 row and moved it after the 8.6 row.
        assertEquals(Arrays.asList("C|01-04-2024|3.5|null|8.6|null|26|null|Purch|null", "C|01-04-2024|3.5|null|8.5|null|27|null|Purch|null"), rows(RATES));
    }

    @Test
    public void fatSnfChartStepsUnderACommaLocale() {
        RateChart a = open(RateChart.class);
        Locale before = Locale.getDefault();
        // German formats decimals with a comma, yet the stepped values must still read with a dot.
        Locale.setDefault(Locale.GERMANY);
        try {
            type(a, R.id.txtfat, "3.5");
            type(a, R.id.txtsnf, "8.5");
            type(a, R.id.txtmaxsnf, "8.6");
            type(a, R.id.txtrate, "25");
            save(a);
            type(a, R.id.txtrate, "26");
            save(a);
            assertEquals(Arrays.asList("3.6", "8.5"), Arrays.asList(text(a, R.id.txtfat), text(a, R.id.txtsnf)));
        } finally {
            // Restored in finally so later tests never run under the German locale.
            Locale.setDefault(before);
        }
    }

    @Test
    public void fatOnlyChartStepsFatAndReplacesARate() {
        RateChartFatWise a = open(RateChartFatWise.class);
        type(a, R.id.txtfat, "3.5");
        save(a);
        assertEquals("Please enter rate.", error(a, R.id.txtrate).toString());
        type(a, R.id.txtrate, "20");
        save(a);
        // Fat alone steps by 0.1, shown with two decimals.
        assertEquals("3.60", text(a, R.id.txtfat));
        type(a, R.id.txtfat, "3.5");
        type(a, R.id.txtrate, "21");
        save(a);
        // The rate-21 save replaced the rate-20 row; fat-only rows store 0 as SNF.
        assertEquals(Collections.singletonList("C|01-04-2024|3.5|null|0|null|21|null|Purch|null"), rows(RATES));
    }

    @Test
    public void fatClrChartStepsClrWrapsAtMaxAndReplacesACell() {
        RateChartFatCLR a = open(RateChartFatCLR.class);
        type(a, R.id.txtfat, "4.0");
        type(a, R.id.txtsnf, "25");
        type(a, R.id.txtmaxsnf, "26");
        save(a);
        assertEquals("Rate creation failed", ShadowToast.getTextOfLatestToast());
        // The screen's own wording for a missing rate.
        assertEquals("Please enter from Rate.", error(a, R.id.txtrate).toString());
        type(a, R.id.txtrate, "30");
        save(a);
        // CLR steps from 25 to 26.00, up to the max 26.
        assertEquals("26.00", text(a, R.id.txtsnf));
        type(a, R.id.txtrate, "31");
        save(a);
        // 26.00 plus 1 passes the max, so CLR wraps to 25 and fat steps to 4.10.
        assertEquals(Arrays.asList("4.10", "25"), Arrays.asList(text(a, R.id.txtfat), text(a, R.id.txtsnf)));
        type(a, R.id.txtfat, "4.0");
        type(a, R.id.txtrate, "32");
        save(a);
        // The rate-32 save replaced the 25 cell and moved it after the 26.00 one.
        assertEquals(Arrays.asList("4|26.00|31", "4|25|32"), rows("select fromfat, clr, fatkgrate from ratemaster order by id"));
    }

    private static final String STD = "select fromfat, tofat, fromsnf, tosnf, fatkgrate, snfkgrate, stdfat, stdsnf, calcformula, stdrate, dedu_fromfat1, dedu_tofat1, dedu_fromsnf1, dedu_tosnf1, dedu_drate1 from ratemaster order by id";

    private static void standard(String formula, String rate, String stdFat) {
        StdRateMaster a = open(StdRateMaster.class);
        type(a, R.id.txtstdfat, stdFat);
        type(a, R.id.txtstdsnf, "9.0");
        type(a, R.id.txtformula, formula);
        type(a, R.id.txtrate, rate);
        save(a);
    }

    /**
     * The deduction screen hides the formula field.
     */
    private static void deduction(String drate) {
        SnfDeduction a = open(SnfDeduction.class);
        assertEquals(View.GONE, a.findViewById(R.id.txtformula).getVisibility());
        type(a, R.id.txtfromfat1, "3");
        type(a, R.id.txttofat1, "4");
        type(a, R.id.txtfromsnf1, "7");
        type(a, R.id.txttosnf1, "8");
        type(a, R.id.txtdrate1, drate);
        save(a);
    }

    @Test
    public void standardRateAndSnfDeductionEachStoreAndReplaceOnlyTheirOwnRow() {
        StdRateMaster a = Robolectric.buildActivity(StdRateMaster.class).setup().get();
        type(a, R.id.txtcattle, "C");
        save(a);
        assertEquals("Rate creation failed", ShadowToast.getTextOfLatestToast());
        // Without an effective date the save is refused.
        assertEquals("Please enter effective date.", error(a, R.id.txtwef).toString());
        standard("6040", "30", "");
        standard("6040", "30", "0");
        // A standard fat of 0 is refused.
        assertEquals("Rate creation failed", ShadowToast.getTextOfLatestToast());
        standard("6040", "30", "6.0");
        // Rate 30 gives fat kg 3000 x 60% / 6.0 = 300 and SNF kg 3000 x 40% / 9.0 = 133.33; the
        // refused saves left no rows.
        assertEquals(Collections.singletonList("2|15|2|15|300|133.33|6|9|6040|30|||||"), rows(STD));
        deduction("0.5");
        deduction("0.75");
        standard("5248", "30", "6.0");
        // The 0.75 deduction replaced the 0.5 one; re-saving the standard rate with 5248 gives
        // 3000 x 52% / 6 = 260 and 3000 x 48% / 9 = 160, and moved that row last.
        assertEquals(Arrays.asList("0|0|0|0|null|null|||||3|4|7|8|0.75", "2|15|2|15|260|160|6|9|5248|30|||||"), rows(STD));
        standard("6040", "60", "3.5");
        // Rate 60 at fat 3.5: 6000 x 60% / 3.5 = 1028.57, 6000 x 40% / 9 = 266.67.
        assertEquals("2|15|2|15|1028.57|266.67|3.5|9|6040|60|||||", rows(STD).get(1));
    }

    @Test
    public void ratePrintListsTheRatesOldestDateFirstAndOpensThePdf() throws Exception {
        // Done before the screen is built, because the PDF is opened during setup.
        pdfViewer();
        sql("insert into dairymaster (dairyname, mobile) values ('Shree Dairy', '9876543210')");
        // Inserted out of date order, and as dd-MM-yyyy text they would sort differently again, so
        // the order check below proves sorting by date.
        for (String wef : new String[] {"15-01-2024", "01-03-2024", "10-02-2023"}) {
            sql("insert into ratemaster (cattle, wef, fromfat, tofat, fromsnf, tosnf, fatkgrate, snfkgrate, category, mmcode) values ('C', ?, 1, 20, 1, 20, 300, 200, 'Purch', '')", wef);
        }
        // Building the screen alone writes the PDF and opens it.
        rateprint a = Robolectric.buildActivity(rateprint.class).setup().get();

        String pdf = pdfText("A_RateMaster.pdf");
        assertTrue(pdf, pdf.contains("Rate Master") && pdf.contains("Date CB FF TF FS TS FR SR Code"));
        assertTrue(pdf, pdf.indexOf("10-02-2023 C 1") < pdf.indexOf("15-01-2024 C 1") && pdf.indexOf("15-01-2024") < pdf.indexOf("01-03-2024"));
        assertViewer(a, "content://com.jalriza.sksharma.sqlitereglogin/external/A_RateMaster.pdf");
    }
}
