/*
 * Runs registration and login against the server stub, with background tasks run inline so each
 * server reply is in before the next assertion. Registration records the user locally and on the
 * server, then the server's OTP decides whether the welcome screen opens. A login the server
 * refuses stays on the login screen.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(BackendStubRunner.class)
public class SignInServerTest {

    @Before
    public void signIn() {
        SignedIn.asUser();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void registrationIsRecordedAndTheServersOtpOpensWelcomeWithBackupExpired() throws Exception {
        String email = "new@test.example";
        Activity reg = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(reg, R.id.txtemail, email);
        String otp = null;
        // At most three presses: the loop stops once the success toast appears, and otp keeps the
        // last code the server issued.
        for (int n = 0; n < 3 && !"register successfully".equals(ShadowToast.getTextOfLatestToast()); n++) {
            press(reg, R.id.btnreg); // the first press may ask to try again: get_email answers after the check
            otp = BackendStubRunner.nextOtp(email); // each press asks the server for an OTP
        }
        assertEquals("register successfully", ShadowToast.getTextOfLatestToast());
        // Until the OTP is verified, the local row stores 0 for it.
        assertEquals("[" + email + "|0]", rows("select email, otp from register").toString());
        assertTrue(BackendStubRunner.rows("userinfo", email).contains("\"email\":\"" + email + "\""));

        // Prefixing a digit turns the issued code into a wrong one for the refusal check.
        type(reg, R.id.txtotp, "0" + otp);
        press(reg, R.id.btnotp);
        assertEquals("Invalid OTP.", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.txtotp, otp);
        press(reg, R.id.btnotp);
        assertEquals(welcome.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        // After verification, the row holds the real code.
        assertEquals("[" + email + "|" + otp + "]", rows("select email, otp from register").toString());

        mainmenu menu = Robolectric.buildActivity(mainmenu.class).setup().get();
        press(menu, R.id.btnbackup); // the server's backup end date has passed: the paid service is not bought
        assertEquals("Your backup services expired.", ShadowToast.getTextOfLatestToast());
        assertFalse(started(menu).contains(".backup"));
    }

    @Test
    public void loginIsRefusedWithTheServersMessage() {
        sql("insert into register (email, password, otp) values ('known@test.example', 'secret', '1234')");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity screen = Robolectric.buildActivity(login.class).setup().get();
        // The stored registration's email is filled into the login field.
        assertEquals("known@test.example", text(screen, R.id.email));
        press(screen, R.id.button1);
        assertEquals("Invalid Login ID or Password.", text(screen, R.id.demo));
        assertEquals("Invalid Login ID or Password.", ShadowToast.getTextOfLatestToast());
        // Drains every started intent and checks none opens the main menu; an intent without a
        // component compares as an empty name.
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertNotEquals(mainmenu.class.getName(), started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
        assertFalse(screen.isFinishing());
    }
}
