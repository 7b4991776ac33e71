package com.synerel.vstrip;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.launch.AppDriver;
import com.synerel.vstrip.model.entity.FullInfoEntity;

import org.junit.After;

/** Base of the detail page tests: each test also ends with the stand-in's paths up again. */
public abstract class DetailTestBase extends AccountTestBase {

    @After
    public void backendUp() {
        System.clearProperty("standin.down");
    }

    /** Opens the detail page as a push does, with only the post's type and id: the app asks the stand-in for the rest. */
    static AppDriver openDetail(String type, String postId) {
        FullInfoEntity item = new FullInfoEntity();
        item.type = type;
        item.postId = postId;
        AppDriver d = new AppDriver();
        d.start(WebDetailActivity.class, new Intent().putExtra("transfer_data", item));
        assertTrue("the page of the post's detail", d.waitFor(() -> d.webUrl() != null, 15000));
        return d;
    }
}
