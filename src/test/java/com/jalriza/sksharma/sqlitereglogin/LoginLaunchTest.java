/*
 * Checks that the app's launcher entry resolves to the login screen and that the login screen
 * inflates its email, password, sign-in and register views.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(BackendStubRunner.class)
public class LoginLaunchTest {

    @Test
    public void launcherEntryOpensLoginWithItsFields() throws Exception {
        // The intent is looked up through the package manager, so the check depends on the
        // manifest's launcher entry and not on a direct reference to the login class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalriza.sksharma.sqlitereglogin");
        assertEquals(login.class.getName(), launch.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertNotNull(screen.findViewById(R.id.email));
        assertNotNull(screen.findViewById(R.id.password));
        assertNotNull(screen.findViewById(R.id.button1));
        assertNotNull(screen.findViewById(R.id.buttonreg));
    }
}
