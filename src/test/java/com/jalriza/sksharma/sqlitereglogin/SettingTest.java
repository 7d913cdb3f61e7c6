/*
 * Checks the settings screen. Saving writes the single local settings row, uploads it to the
 * server stub, sets the matching globals and opens the main menu, and reopening the screen shows
 * the saved values. With no row, the screen asks for a new one.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(BackendStubRunner.class)
public class SettingTest {

    @Before
    public void signIn() {
        SignedIn.asUser();
    }

    @After
    public void defaultSettings() {
        // The save test sets this static to 1; resetting it keeps that value out of later tests.
        glovalcass.gShowSlabInAdvanceRate = "0";
    }

    @Test
    public void saveWritesTheOneRowAndTheGlobalsAndReopeningShowsThem() throws Exception {
        // Runs background tasks on the calling thread, so the upload has finished when the save
        // click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        setting a = Robolectric.buildActivity(setting.class).setup().get();
        // The stored row already holds 11 for manual SNF, and that value is saved back unchanged.
        assertEquals("11", text(a, R.id.txtsnfmanual));
        type(a, R.id.txtstdcowsnf, "8.5");
        type(a, R.id.txtsnful, "9.5");
        type(a, R.id.txtslipformatno, "2");
        type(a, R.id.txtmmcodeauto, "1");
        type(a, R.id.txtcodeseries, "500");
        type(a, R.id.txtshowslab, "1");
        // Month 0 is January; the field shows the picked day as day-month-year.
        pickDate(a, R.id.txtbillcy1, 2024, 0, 1);
        pickDate(a, R.id.txtbillcy2, 2024, 0, 10);
        assertEquals(Arrays.asList("8.5", "01-01-2024", "10-01-2024"),
                Arrays.asList(text(a, R.id.txtstdcowsnf), text(a, R.id.txtbillcy1), text(a, R.id.txtbillcy2)));

        a.findViewById(R.id.btnsave).performClick();
        assertEquals("Created successfully.", ShadowToast.getTextOfLatestToast());
        // The settings upload reached the server stub under the signed-in key.
        assertTrue(BackendStubRunner.rows("setting", glovalcass.keyemail).contains("\"snful\":\"9.5\""));
        assertEquals(mainmenu.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // After the save, the table holds exactly one row with every typed value.
        assertEquals(Collections.singletonList("8.5|11|9.5|2|1|01-01-2024|10-01-2024|500|1"), rows("select CowSnfStd, SNFManual, SNFUL, slipformatno, "
                + "mmcodeauto, billcyclefrom, billcycleto, codeseries, ShowSlabInAdvanceRate from CowBufSnfStd"));
        assertEquals(Arrays.asList("9.5", "2", "1", "01-01-2024", "10-01-2024", "500", "1"), Arrays.asList(glovalcass.gSnfUL, glovalcass.gSlipformatno,
                glovalcass.gmmcodeauto, glovalcass.gBillcyfrom, glovalcass.gBillcyto, glovalcass.gCodeSeries, glovalcass.gShowSlabInAdvanceRate));

        a = Robolectric.buildActivity(setting.class).setup().get();
        assertEquals(Arrays.asList("8.5", "9.5", "2", "01-01-2024", "10-01-2024", "500"), Arrays.asList(text(a, R.id.txtstdcowsnf),
                text(a, R.id.txtsnful), text(a, R.id.txtslipformatno), text(a, R.id.txtbillcy1), text(a, R.id.txtbillcy2), text(a, R.id.txtcodeseries)));
    }

    @Test
    public void withNoSettingsRowTheScreenAsksForANewOne() {
        sql("delete from CowBufSnfStd");
        setting a = Robolectric.buildActivity(setting.class).setup().get();
        assertEquals("No data found.Create new.", ShadowToast.getTextOfLatestToast());
        // Without a row, every field starts empty.
        assertEquals("", text(a, R.id.txtsnfmanual));
    }
}
