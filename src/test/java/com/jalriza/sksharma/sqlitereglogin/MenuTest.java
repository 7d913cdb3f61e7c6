/*
 * Robolectric tests that build each menu screen as a signed-in user, press its buttons or drawer
 * entries in layout order, and compare the screens started against a fixed list of short class
 * names. clickAll walks the view tree depth-first and calls opened after each click. opened idles
 * the main looper, takes the next started intent and builds that activity from it to prove the
 * screen starts. It then drains whatever that screen started, so the next click is read on its
 * own.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Each menu's entries open their screens. */
@RunWith(BackendStubRunner.class)
public class MenuTest {

    @Before
    public void setUp() {
        // Runs before each test, so every menu built in a test is built with the signed-in state
        // already in place.
        SignedIn.asUser();
    }

    /** The screen the last action started, opened as the app would; "-" when none. */
    private String opened(Activity from) {
        // Lets posted work, such as a click handler's deferred startActivity, run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each started screen is reported
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        // A click that started nothing is recorded as "-", which is what the "-" entries in the
        // expected lists match.
        if (next == null) {
            return "-";
        }
        // The short class name is relative to the package, e.g. ".MilkCol", so removing the dots
        // gives "MilkCol".
        String name = next.getComponent().getShortClassName().replace(".", "");
        try {
            // Builds the started screen with the very intent the menu sent, so a screen that fails
            // on that intent shows up here.
            Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        } catch (Throwable e) {
            // Appending "!" and the exception makes the name differ from the expected one, so the
            // assertion fails and shows the cause.
            name += "!" + e;
        }
        // Discards intents the opened screen fired while being set up, so they are not taken as
        // the result of the next click.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // what the opened screen itself started
        }
        return name;
    }

    /** Clicks every button of the menu's layout in order and names the screen each opened. */
    private List<String> clickAll(Activity menu) {
        List<String> names = new ArrayList<>();
        // The walk starts at the decor view and does not check visibility, so hidden buttons are
        // clicked too.
        List<View> views = new ArrayList<>(Arrays.asList(menu.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            // Takes from the front, so the list works as a stack.
            View v = views.remove(0);
            if (v instanceof ViewGroup) {
                // Children are pushed in reverse to the front so they come out in layout order
                // before the parent's later siblings; for children A and B, pushing B then A gives
                // [A, B, ...].
                for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                    views.add(0, ((ViewGroup) v).getChildAt(i));
                }
            } else if (v instanceof Button) {
                v.performClick();
                // Reading the result straight after each click pairs every name with its own
                // button.
                names.add(opened(menu));
            }
        }
        return names;
    }

    @Test
    public void mnuBasic() {
        // Set before the screen is built, so it is built with these values in place.
        glovalcass.viewonly = "B";
        glovalcass.gBackupEnable = "2999-12-31";
        MnuBasic menu = Robolectric.buildActivity(MnuBasic.class).setup().get();
        // "dairymaster" appears twice because two buttons open it; the two "-" entries are buttons
        // that start no screen.
        assertEquals(Arrays.asList("MilkCol", "dairymaster", "milkmanmaster_1", "RateMaster", "dailycollection",
                "shiftsummary", "milkbill", "setting", "SyncData", "backup", "help", "mainmenu", "dairymaster", "-", "-"),
                clickAll(menu));
    }

    @Test
    public void mainmenuButtons() {
        glovalcass.gBackupEnable = "2999-12-31";
        mainmenu menu = Robolectric.buildActivity(mainmenu.class).setup().get();
        // the last is btngetdata, hidden unless app type "v"
        assertEquals(Arrays.asList("MnuMasterAccounts", "MnuActivity", "MnuReports", "setting", "SyncData", "backup",
                "help", "backup"), clickAll(menu));
    }

    @Test
    public void mainmenuDrawer() {
        mainmenu menu = Robolectric.buildActivity(mainmenu.class).setup().get();
        // The drawer's entries are read from the NavigationView's menu in their menu order.
        Menu items = ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Calls the selection handler directly, so the drawer never has to be opened; each
            // entry's result is read before the next.
            menu.onNavigationItemSelected(items.getItem(i));
            names.add(opened(menu));
        }
        assertEquals(Arrays.asList("dairymaster", "milkmanmaster", "RateMaster", "RateChart", "RateChartFatWise",
                "RateChartFatCLR", "rateprint", "setting", "MilkCol", "dailycollection", "shiftsummary", "receipts",
                "milkbill", "backup"), names);
    }

    @Test
    public void mnuMasterAccounts() {
        assertEquals(Arrays.asList("dairymaster", "milkmanmaster_1", "item", "RateMaster", "RateChartFatWise", "RateChart",
                "RateChartFatCLR", "StdRateMaster", "SnfDeduction", "AccountHead", "AccountLedger", "exportdata"), clickAll(Robolectric.buildActivity(MnuMasterAccounts.class).setup().get()));
    }

    @Test
    public void mnuReports() {
        // The closing "-" is the button that starts no screen and only shows a toast, checked
        // below.
        assertEquals(Arrays.asList("dailycollection", "DailyCollectionSampleWise", "shiftsummary", "milkmanbillactivity",
                "receipts", "trucksheet", "itemsale_bill", "itemsalereport", "itempurchreport", "itemstock", "DayBookReport",
                "AcoountHeadReport", "AcoountLedgerReport", "AcoountLedgerSummaryReport", "AcoountPLReport", "-"), clickAll(Robolectric.buildActivity(MnuReports.class).setup().get()));
        // The latest toast is the one that closing button showed, since it was the last click.
        assertEquals("In development.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mnuActivity() {
        assertEquals(Arrays.asList("MilkCol", "MilkColDailyRate", "payment", "itemsale", "itempurch", "FileImport"), clickAll(Robolectric.buildActivity(MnuActivity.class).setup().get()));
    }

    @Test
    public void milkmanbillactivity() {
        assertEquals(Arrays.asList("milkbill", "milkbill_Format1", "Milkbill_Format3"), clickAll(Robolectric.buildActivity(milkmanbillactivity.class).setup().get()));
    }
}
