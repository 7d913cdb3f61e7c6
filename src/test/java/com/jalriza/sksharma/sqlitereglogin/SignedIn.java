package com.jalriza.sksharma.sqlitereglogin;

import android.support.v4.content.FileProvider;
import java.lang.reflect.Field;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Test support: what a successful login sets up, for tests that begin behind the login check. */
final class SignedIn {

    static final String EMAIL = "dairy@test.example";

    private SignedIn() {
    }

    /** Runs the login screen's migrations and setting reads, and sets the globals its "true" branch sets. */
    static void asUser() {
        forgetStorageRoots();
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

    /** A view-only user, as the login's view-only reply sets one up, whose server downloads run at once. */
    static void asViewOnlyUser(String keyemail) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        glovalcass.keyemail = keyemail;
        glovalcass.viewonly = "Y";
    }

    /** FileProvider keeps each authority's root from its first call, but each test has its own storage. */
    private static void forgetStorageRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
