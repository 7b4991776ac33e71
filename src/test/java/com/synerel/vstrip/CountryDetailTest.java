package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.vstrip.activity.CountryDetailActivity;
import com.synerel.vstrip.activity.GallaryActivity;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.activity.PhotoWallActivity;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.launch.AppDriver;
import com.synerel.vstrip.model.entity.FullInfoEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * a country row opens the country's page with its places, and a place opens its detail page; its entries
 * open the country's summary (国家概况) and practical information (实用信息) pages from the stand-in, under their titles.
 * the country's photo wall opens the gallery at the tapped photo; a swipe shows the next photo, whose
 * place the bottom bar opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryDetailTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** From the start to the page of the first country listed in the countries tab; returns its name. */
    private static String openFirstCountry(AppDriver d) {
        d.start(MainMenuActivity.class, new Intent());
        d.click("main_dest_scen");
        d.swipe("viewpage");
        assertTrue("countries from the backend", d.waitFor(() -> ((ListView) d.find("mListview")).getChildCount() > 3, 20000));
        String country = ((TextView) d.find("title")).getText().toString();
        d.click("title");
        assertTrue(d.current() instanceof CountryDetailActivity);
        return country;
    }

    private static String title(AppDriver d) {
        return ((TextView) d.find("txt_title")).getText().toString();
    }

    @Test
    public void countryPageListsItsPlacesAndAPlaceOpensItsDetail() {
        AppDriver d = new AppDriver();
        String country = openFirstCountry(d);
        assertEquals(country, title(d));
        ListView list = (ListView) d.find("mListview");
        assertTrue("the entries row and the places", d.waitFor(() -> list.getAdapter().getCount()
                - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 2, 20000));
        assertTrue(!d.view("load_fail_view").isShown());

        String place = ((TextView) d.find("name")).getText().toString();
        d.click("name");
        assertTrue(d.current() instanceof WebDetailActivity);
        assertEquals(place, ((FullInfoEntity) d.current().getIntent().getSerializableExtra("transfer_data")).placeName);
    }

    @Test
    public void theEntriesOpenTheCountrysSummaryAndPracticalPages() throws Exception {
        AppDriver d = new AppDriver();
        String country = openFirstCountry(d);
        String[][] entries = {{"country_info", country + "概况", country + "概况"}, {"useful_info", "实用信息", country + "实用信息"}};
        for (String[] entry : entries) {
            // a tap while the list reloads (on opening, and again on coming back) is cancelled, as on a device
            assertTrue(entry[0], d.waitFor(() -> {
                if (d.current() instanceof CountryDetailActivity && d.view(entry[0]) != null && d.view(entry[0]).isShown()) {
                    d.click(entry[0]);
                }
                return d.current() instanceof WebDetailActivity;
            }, 20000));
            assertEquals(entry[1], title(d));
            String page = d.loadPage();
            assertTrue(page, page != null && page.contains("<h1>" + entry[2] + "</h1>"));
            assertFalse(d.view("load_fail_web_view").isShown());
            d.back();
        }
    }

    @Test
    public void photoWallOpensTheGalleryAndSwipesToTheNextPhoto() {
        AppDriver d = new AppDriver();
        openFirstCountry(d);
        d.click("photo_wall");
        assertTrue(d.current() instanceof PhotoWallActivity);
        ListView wall = (ListView) d.find("mListview");
        assertTrue("photos from the backend", d.waitFor(() -> wall.getAdapter().getCount() > 0, 20000));

        d.click("img_left");
        assertTrue(d.current() instanceof GallaryActivity);
        String first = title(d);
        d.swipe("mVP");
        String second = title(d);
        assertTrue(!first.isEmpty() && !second.isEmpty() && !first.equals(second));

        d.click("bottom_bar");
        assertTrue(d.current() instanceof WebDetailActivity);
        FullInfoEntity opened = (FullInfoEntity) d.current().getIntent().getSerializableExtra("transfer_data");
        assertEquals("destination", opened.type);
        assertTrue(opened.postId.startsWith("d2"));
    }
}
