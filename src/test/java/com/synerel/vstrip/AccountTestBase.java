package com.synerel.vstrip;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.activity.NewLoginActivity;
import com.synerel.vstrip.launch.AppDriver;
import com.synerel.vstrip.utils.NewUserEntityKeeper;

import org.junit.After;
import org.junit.BeforeClass;

/**
 * Base of the account tests: the stand-in runs, and each test ends signed out, as the keepers hold the user
 * in statics that outlive a test.
 */
public abstract class AccountTestBase {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void signOut() {
        NewUserEntityKeeper.clear();
    }

    /** Fills in the login screen, taps login and waits until the screen closes. */
    static void logIn(AppDriver d, String user, String password) {
        d.type("username", user);
        d.type("password", password);
        d.click("dosession_btn");
        assertTrue("the login screen closes",
                d.waitFor(() -> !(d.current() instanceof NewLoginActivity) || d.current().isFinishing(), 15000));
    }

    /** Starts the main screen, opens the Mine tab and logs in there. */
    static AppDriver mineTab(String user, String password) {
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        d.click("main_mine");
        d.click("login_btn");
        logIn(d, user, password);
        return d;
    }
}
