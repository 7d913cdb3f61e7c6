package com.jalriza.sksharma.sqlitereglogin;

import org.robolectric.Robolectric;

/** Test support: what a successful login sets up, for tests that begin behind the login check. */
final class SignedIn {

    static final String EMAIL = "dairy@test.example";

    private SignedIn() {
    }

    /** Runs the login screen's migrations and setting reads, and sets the globals its "true" branch sets. */
    static void asUser() {
        login screen = Robolectric.buildActivity(login.class).setup().get();
        screen.AlterTable();
        screen.AlterTable_1();
        screen.settingvalues();
        screen.settingvalues_1();
        glovalcass.keyemail = EMAIL;
        glovalcass.loginemail = EMAIL;
        glovalcass.viewonly = "";
        glovalcass.gActivityName = "";
        glovalcass.gfromdate = "";
        glovalcass.gtodate = "";
        glovalcass.gshift = "";
        glovalcass.gfromcol = "";
        glovalcass.milkman_clickeditem = "";
    }
}
