/*
 * Exercises the registration screen against its local database. It covers creating sample data,
 * rewriting the stored registration, mailing an activation request, refusing a wrong activation
 * key and handling the permission answer. The helpers open the database through the app's own
 * helper class and count rows there, so assertions see exactly what the screen wrote.
 */
package com.jalriza.sksharma.sqlitereglogin;

import static com.jalriza.sksharma.sqlitereglogin.Forms.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(BackendStubRunner.class)
public class RegistrationScreenTest {

    /**
     * Opens the same database the screen uses, through a new helper on each call.
     */
    private static SQLiteDatabase db() {
        return new DatabaseHelper_Reg(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    private static long rows(String table) {
        return DatabaseUtils.queryNumEntries(db(), table);
    }

    @Test
    public void sampleDataFillsTheTablesTheOtherScreensShow() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();

        screen.findViewById(R.id.btncreatedata).performClick();

        assertEquals("Sample data created successfully.", ShadowToast.getTextOfLatestToast());
        // Sample data yields one dairy, 107 members, 107 rate rows and 378 collection rows. After
        // sign-in, the member screen's list holds all 107.
        assertEquals(1, rows("dairymaster"));
        assertEquals(107, rows("milkman"));
        assertEquals(107, rows("ratemaster"));
        assertEquals(378, rows("milkcol"));
        SignedIn.asUser();
        milkmanmaster_1 members = Robolectric.buildActivity(milkmanmaster_1.class).setup().get();
        assertEquals(107, ((ListView) members.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void changeRewritesTheStoredRegistration() {
        // A stored registration whose password and email must survive the change.
        db().execSQL("insert into register (FirstName,LastName,Password,Email,Phone,City,otp) values ('a','a','a','me@test.example','me@test.example','a','4321')");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(screen, R.id.txtfname, "Ram");
        type(screen, R.id.txtlname, "Lal");
        type(screen, R.id.txtcity, "Jaipur");

        screen.findViewById(R.id.btnchange).performClick();

        Cursor row = db().rawQuery("select FirstName,LastName,Password,City,statename,Email from register", null);
        row.moveToFirst();
        // Names and city come from the typed fields, while password and email keep their stored
        // values. The state column holds the text Select State.
        assertArrayEquals(new String[]{"Ram", "Lal", "a", "Jaipur", "Select State", "me@test.example"},
                new String[]{row.getString(0), row.getString(1), row.getString(2), row.getString(3), row.getString(4), row.getString(5)});
    }

    @Test
    public void activationRequestGoesOutByMail() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(screen, R.id.txtfname, "Ram");
        type(screen, R.id.txtlname, "Lal");
        type(screen, R.id.txtphone, "9000000001");
        type(screen, R.id.txtpass, "pw");

        screen.findViewById(R.id.btnsendmail).performClick();

        Intent mail = LoginScreenTest.chosenMail(screen);
        // The request goes out through a chooser carrying the sales address and, in its body, the
        // typed first name.
        assertArrayEquals(new String[]{"sales@company.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(true, mail.getStringExtra(Intent.EXTRA_TEXT).contains("First Name:  Ram"));
    }

    @Test
    public void activationKeyThatDoesNotMatchIsRefused() {
        // A default settings row, checked at the end to show that a refused key removes nothing.
        db().execSQL("insert into CowBufSnfStd default values");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen.findViewById(R.id.btnshowactivate).performClick();

        screen.findViewById(R.id.btnactivate).performClick();
        // An empty key is refused before any comparison.
        assertEquals("Blank Activation.", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.txtac, "0123456789abcdef0123456789abcdef");
        screen.findViewById(R.id.btnactivate).performClick();
        assertEquals("Wrong Activation.", ShadowToast.getTextOfLatestToast());
        // Neither key writes mySetting, and the settings table keeps its one row.
        assertEquals(0, rows("mySetting"));
        assertEquals(1, rows("CowBufSnfStd"));
    }

    @Test
    public void permissionAnswerIsReadUnderTheCodeItWasAskedWith() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);

        // Grants every permission the screen asked for and answers under the same request code,
        // which the screen reads to show the granted toast.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
    }
}
