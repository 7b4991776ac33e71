package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.activity.NewLoginActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in asked by the selling module: its session entry fires the action "com.synerel.vstrip.Login", the app's
 * login screen answers it, and after the login the waiting caller goes on with the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class SellingModuleLoginTest extends AccountTestBase {

    @Test
    public void theLoginActionOpensTheLoginScreenAndTheCallerGoesOn() {
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        List<UserEntity> answers = new ArrayList<>();
        Session.startNormalLogin(d.current(), answers::add);
        d.settle(300);
        assertTrue(d.current() instanceof NewLoginActivity);

        logIn(d, "13800000000", "travel2024");
        assertEquals(1, answers.size());
        assertEquals("u1001", answers.get(0).getUserId());
        assertTrue(Session.isLogin());
    }
}
