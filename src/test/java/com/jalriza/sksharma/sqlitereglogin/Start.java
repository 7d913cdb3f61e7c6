/*
 * Launches the activity the manifest names as launcher and prints its title and the visible
 * fields, buttons and non-empty texts of its view tree. print walks the tree depth-first from the
 * window's decor view, as a quick look at the first screen.
 */
package com.jalriza.sksharma.sqlitereglogin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program: opens the launcher activity the manifest names and prints what it shows.
 * Run with: mvn -B -q -o test -Dtest=Start (its name keeps it out of the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Builds the activity with the launch intent itself, so it sees the same action and
        // categories as a real launch.
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Screen: " + launch.getComponent().getShortClassName() + " \"" + screen.getTitle() + "\"");
        print(screen.getWindow().getDecorView());
    }

    private void print(View v) {
        // A view that is not visible hides its whole subtree, so nothing under it is printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        } else if (v instanceof EditText) {
            System.out.println("  field  [" + ((EditText) v).getText() + "] (" + ((EditText) v).getHint() + ")");
        } else if (v instanceof Button) {
            System.out.println("  button [" + ((Button) v).getText() + "]");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  text   " + ((TextView) v).getText());
        }
    }
}
