package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.activity.SpecialTopicListActivity;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** the topic entrance lists the special topics under a head, a row opens its detail page, pull-up pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpecialTopicListTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void topicsOpenTheirDetailAndPage() {
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        d.click("tv_topic");
        assertEquals(SpecialTopicListActivity.class, d.current().getClass());
        assertTrue("head and the first page", d.waitFor(() -> d.rows("mListview") == 31, 20000));

        d.touchText("夏日海岛全攻略");
        assertEquals(WebDetailActivity.class, d.current().getClass());
        assertEquals("s4001", ((FullInfoEntity) d.current().getIntent().getSerializableExtra("transfer_data")).postId);
        d.back();
        assertTrue("pull-up loads the rest", d.loadMore("mListview", 33));
    }
}
