/*
 * Robolectric tests of the collection screens that take the rate from a rate chart instead of a
 * typed rate: fat/SNF, fat only and fat/CLR, plus the shift list and reopening an entry. chart
 * saves one cow rate of category Purch through a chart screen, and entry fills member 7's entry on
 * 15-03-2020 through MilkColDailyRateTest.enter with no rate. Each test saves its chart rows
 * before the entries that must find them.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.*;
import static com.jalriza.sksharma.sqlitereglogin.MilkColDailyRateTest.enter;
import static com.jalriza.sksharma.sqlitereglogin.MilkColDailyRateTest.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(BackendStubRunner.class)
public class MilkColTest {

    @Before
    public void signIn() {
        // Reuses the daily-rate tests' setup, so the same two members exist here.
        new MilkColDailyRateTest().signIn(); // members 7 Ram and 8 Shyam
    }

    // one cow rate of the Purch category saved through a rate chart screen
    static void chart(Class<? extends Activity> screen, String wef, String fat, String snfOrClr, String rate) {
        Activity chart = Robolectric.buildActivity(screen).setup().get();
        type(chart, R.id.txtcattle, "C");
        type(chart, R.id.txtwef, wef);
        type(chart, R.id.txtfat, fat);
        // The fat-only chart has no SNF field, so callers pass null for it.
        if (snfOrClr != null) {
            type(chart, R.id.txtsnf, snfOrClr);
        }
        type(chart, R.id.txtrate, rate);
        save(chart);
    }

    // an entry of member 7 at fat 4.0, CLR 28, SNF 8.5 on 15-03-2020
    static void entry(Class<? extends Activity> screen, String cattle, String wt) {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        type(a, R.id.txtcattle, cattle);
        // Rate null, so the screen must find the rate from the chart itself.
        enter(a, "7", wt, "4.0", "28", null);
        // SNF is typed after enter, since the fat/SNF chart is looked up with it.
        key(a, R.id.txtsnf, "8.5");
        save(a);
    }

    @Test
    public void milkColTakesTheFatSnfRateOfTheLatestWefNotAfterTheEntry() {
        chart(RateChart.class, "01-01-2020", "4.0", "8.5", "30");
        chart(RateChart.class, "01-03-2020", "4.0", "8.5", "40");
        chart(RateChart.class, "01-06-2020", "4.0", "8.5", "99");
        entry(MilkCol.class, "c", "10");
        // The entry on 15-03-2020 takes the 01-03-2020 rate 40, not the older 30 nor the later 99:
        // 10 x 40 = 400; cattle "c" is stored as "C".
        assertEquals("[C|10|40|400|Purch]", rows("select cattle, wt, rate, amount, category from milkcol").toString());
    }

    @Test
    public void onlyFatTakesTheFatRate() {
        chart(RateChartFatWise.class, "01-01-2020", "4.0", null, "35");
        entry(MilkCol_OnlyFat.class, "C", "10");
        // 10 x 35 = 350.
        assertEquals("[C|10|35|350|Purch]", rows("select cattle, wt, rate, amount, category from milkcol").toString());
    }

    @Test
    public void fatClrDerivesTheSnfTakesTheFatClrRateAndUploadsTheCattle() throws Exception {
        // Its own key email keeps this test's backend rows apart from others.
        glovalcass.keyemail = "fatclr@test.example";
        // Runs the upload at once, so the backend check below sees it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        chart(RateChartFatCLR.class, "01-01-2020", "4.0", "28", "45");
        entry(MilkCol_FatClr.class, "C", "10"); // SNF = 28 / 4 + 0.14 + 4.0 * 0.2 = 7.94, not the 8.5 typed
        // 10 x 45 = 450, and SNF is stored as 7.9 from the CLR rather than the 8.5 typed.
        assertEquals("[C|10|7.9|45|450|Purch]", rows("select cattle, wt, snf, rate, amount, category from milkcol").toString());
        assertTrue(BackendStubRunner.rows("milkcol", glovalcass.keyemail).contains("\"cattle\":\"C\""));
    }

    @Test
    public void refusesEntryWithoutRateOrWeight() {
        chart(RateChart.class, "01-01-2020", "4.0", "8.5", "30");
        entry(MilkCol.class, "B", "10");
        // Cattle B has no chart row, so the lookup fails.
        assertTrue(ShadowToast.showedToast("Rate not found."));
        entry(MilkCol.class, "C", "");
        // An empty weight with a known rate is refused at save.
        assertEquals("Unable to save entry.", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", rows("select id from milkcol").toString());
    }

    @Test
    public void viewListsTheShiftAndReopensTheTappedEntry() {
        MilkColDailyRate a = Robolectric.buildActivity(MilkColDailyRate.class).setup().get();
        enter(a, "7", "5", "4.0", "28", "40");
        // This first entry is saved in shift P; the next two stay in shift A.
        type(a, R.id.txtshift, "P");
        save(a);
        enter(a, "7", "20", "4.0", "28", "40");
        save(a);
        enter(a, "8", "10", "4.0", "28", "40");
        save(a);
        a.findViewById(R.id.btnview).performClick();
        MilkColView view = Robolectric.buildActivity(MilkColView.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ListView list = view.findViewById(R.id.listView);
        // The view lists only the shift-A entries of members 7 and 8, not the earlier P one.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("", glovalcass.gshift); // read once, so no register screen re-runs on it
        // Row 1 is member 8's entry, which is then reopened.
        shadowOf(list).performItemClick(1);
        Intent reopen = shadowOf(view).getNextStartedActivity();
        assertEquals(MilkColDailyRate.class.getName(), reopen.getComponent().getClassName());
        MilkColDailyRate again = Robolectric.buildActivity(MilkColDailyRate.class, reopen).setup().get();
        assertEquals("8 Shyam 10 A", text(again, R.id.txtmmcode) + " " + text(again, R.id.txtmmname) + " "
                + text(again, R.id.txtwt) + " " + text(again, R.id.txtshift));
        type(again, R.id.txtshift, "P");
        save(again); // saved as a new entry without leaving the code field, so no member lookup ran
        // Three entries came before, so the new one gets id 4.
        assertEquals("[8|P|10]", rows("select mmcode, shift, wt from milkcol where id = 4").toString());
    }
}
