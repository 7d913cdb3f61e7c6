/*
 * Opens the login screen under Robolectric and checks what it shows and what it starts. It covers
 * filling in a stored registration, the permission callback, the two mail intents, the buy screen
 * and the tappable links. Some helpers here are package-visible static methods, so other tests can
 * find buttons by label, unwrap chooser mails and read a label's single link.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.text;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(BackendStubRunner.class)
public class LoginScreenTest {

    /**
     * These permissions are granted in the first test before the screen is built, so its startup
     * sees them already held.
     */
    private static final String[] PERMISSIONS = {WRITE_EXTERNAL_STORAGE, INTERNET, READ_PHONE_STATE, READ_EXTERNAL_STORAGE};

    /**
     * The search only covers the direct children of the email field's parent. A button placed
     * anywhere else is not found, and the label text becomes the assertion message.
     */
    static Button button(android.app.Activity screen, String text) {
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.email).getParent());
        for (int i = 0; i < form.getChildCount(); i++) {
            View v = form.getChildAt(i);
            if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return (Button) v;
        }
        throw new AssertionError(text);
    }

    /**
     * Resolves the database path through a fresh helper, so the checks compare against the same
     * name the app's register database uses.
     */
    private static java.io.File databaseFile() {
        return new java.io.File(new DatabaseHelper_Reg(RuntimeEnvironment.getApplication()).getDatabaseName());
    }

    /**
     * Consumes the next started intent. It must be a chooser that wraps an ACTION_SEND mail, and
     * that inner mail is what the method returns.
     */
    static Intent chosenMail(android.app.Activity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        return mail;
    }

    @Test
    public void storedRegistrationIsShownOnceThePermissionsAreGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The stored row must exist before the activity is built, because the screen reads it at
        // startup to fill in the fields and hide the register button.
        SQLiteDatabase db = new DatabaseHelper_Reg(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("insert into register (FirstName,LastName,Password,Email,Phone,otp) values ('a','a','pw','me@test.example','me@test.example','4321')");

        login screen = Robolectric.buildActivity(login.class).setup().get();

        assertEquals("me@test.example", text(screen, R.id.email));
        assertEquals("pw", text(screen, R.id.password));
        assertEquals(View.GONE, screen.findViewById(R.id.buttonreg).getVisibility());
    }

    @Test
    public void permissionAnswerIsReadUnderTheCodeItWasAskedWith() {
        login screen = Robolectric.buildActivity(login.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);

        // The answer comes back under the exact request code and permission list the screen asked
        // with, so a mismatch inside the screen would show up as a missing toast.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backupMailAttachesTheDatabaseFile() {
        login screen = Robolectric.buildActivity(login.class).setup().get();

        button(screen, "Email backup").performClick();

        // The attachment path has to equal the register database file. Sending the backup also
        // finishes the login screen.
        Uri attached = chosenMail(screen).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(databaseFile().getPath(), attached.getPath());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deviceIdMailTellsHowToAttachTheDatabaseFile() {
        // The subject is expected to end with this key email, so it is set before the screen is
        // created.
        glovalcass.keyemail = "me@test.example";
        login screen = Robolectric.buildActivity(login.class).setup().get();

        screen.findViewById(R.id.deviceid).performClick();

        Intent mail = chosenMail(screen);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("me@test.example"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(databaseFile().getName()));
    }

    @Test
    public void buyNowOpensThePurchaseScreen() {
        login screen = Robolectric.buildActivity(login.class).setup().get();

        button(screen, "Buy now").performClick();

        assertEquals(buyonline.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void introHowToAndTermsAreTappableLinks() {
        login screen = Robolectric.buildActivity(login.class).setup().get();

        assertEquals("https://youtu.be/mOpnOJXMfD8", linkOf(screen.findViewById(R.id.intro)));
        assertEquals("https://youtu.be/q6WDMTbi1BI", linkOf(screen.findViewById(R.id.howtostart)));
        // The intro and how-to labels carry fixed video URLs, while the terms label is only
        // checked by the page name at the end of its URL.
        assertTrue(linkOf(screen.findViewById(R.id.tc)).endsWith("/tandcapp.htm"));
    }

    static String linkOf(View view) {
        TextView label = (TextView) view;
        // Each label must use LinkMovementMethod, or its span would not respond to taps, and its
        // text must hold exactly one URLSpan.
        assertTrue(label.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) label.getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        return links[0].getURL();
    }
}
