/*
 * Robolectric tests for four app screens (welcome, buyonline, help and SuccessActivity). Each test
 * builds a screen through setup, clicks a view or presses back, and checks which activity or
 * intent the screen started. The next helper takes intents off the shadow's queue of started
 * activities, so each assertion must follow its own click in the same order. Views without an id
 * are reached by their position in a parent, so these tests break if the layout's child order
 * changes.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(BackendStubRunner.class)
public class WelcomeBuyHelpTest {

    /**
     * Fails with a NullPointerException if nothing was started or the intent has no component, so
     * the implicit ACTION_VIEW intent in the buy test is read directly instead.
     */
    private static String next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void welcomeLeadsToLoginOrToBuying() {
        welcome screen = Robolectric.buildActivity(welcome.class).setup().get();
        // The parent of button1 is used so that the sibling at index 2, which has no id lookup
        // here, can be clicked.
        ViewGroup form = (ViewGroup) screen.findViewById(R.id.button1).getParent();

        screen.findViewById(R.id.button1).performClick();
        assertEquals(login.class.getName(), next(screen));

        form.getChildAt(2).performClick();
        assertEquals(buyonline.class.getName(), next(screen));
    }

    @Test
    public void buyNowOpensThePaymentPageAndBackReturnsToLogin() {
        buyonline screen = Robolectric.buildActivity(buyonline.class).setup().get();

        screen.findViewById(R.id.button1).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://www.payumoney.com/"));

        screen.onBackPressed();
        assertEquals(login.class.getName(), next(screen));
    }

    @Test
    public void helpShowsAVideoLinkPerTopicAndBackReturnsToTheMenu() {
        help screen = Robolectric.buildActivity(help.class).setup().get();
        ViewGroup topics = (ViewGroup) screen.findViewById(R.id.intro).getParent();

        // This exact count ties the test to the layout, so adding or removing a help topic means
        // changing it.
        assertEquals(17, topics.getChildCount());
        for (int i = 0; i < topics.getChildCount(); i++) {
            assertTrue(LoginScreenTest.linkOf(topics.getChildAt(i)).startsWith("https://youtu.be/"));
        }
        // This static field is set before back is pressed because the test expects "basic" to lead
        // to MnuBasic. The value stays set for later tests in the same JVM.
        glovalcass.gActivityName = "basic";
        screen.onBackPressed();
        assertEquals(MnuBasic.class.getName(), next(screen));
    }

    @Test
    public void successScreenShowsItsPage() {
        SuccessActivity screen = Robolectric.buildActivity(SuccessActivity.class).setup().get();

        // The path goes from the content frame to its first child (the layout root), then to that
        // root's first child. The first child of that is the TextView checked below.
        ViewGroup page = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("Success", ((TextView) page.getChildAt(0)).getText().toString());
    }
}
