/*
 * Runs two checks of traveller data. The first drives the traveller list and edit screens as a
 * signed-in user. It reads each refusal from the latest toast, and each saved change from the list
 * rows that PickTravellersTest.row finds by name. The traveller added here is deleted at the end,
 * and 张伟, present from the start, must still be listed. The second calls the ID rule object
 * directly with type codes and numbers, without any screen.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.view.mine.activity.ModifyPassengerActivity;
import com.jalsalia.vswlx.view.mine.activity.PassengerListActivity;
import com.jalsalia.vswlx.view.mine.manager.InderLegalizationParam;
import com.jalsalia.vswlx.view.mine.model.entity.TravellerModel;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * a traveller is added (its ID type picked from the stand-in's list), edited and deleted; numbers and English
 * names that break the rules are refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class EditTravellerTest extends SellingTestBase {

    @Test
    public void aTravellerIsAddedEditedAndDeleted() {
        AppDriver d = new AppDriver();
        signIn(d);
        d.start(PassengerListActivity.class, new Intent().putExtra("PassengerListActivity_type", 0));
        // Waits for 张伟's row so the list has loaded before the add button is used.
        assertTrue(d.waitFor(() -> PickTravellersTest.row(d, "张伟") != null, 15000));
        d.click("addpass_btn");
        assertTrue(d.current() instanceof ModifyPassengerActivity);

        d.fill("username", "赵敏");
        d.fill("usercardcode", "31010119900101");
        d.fill("phonecode", "13700001234");
        d.click("save_btn");
        // 31010119900101 has 14 characters, which is neither of the lengths the ID card rule
        // accepts.
        assertEquals("an ID card number has 15 or 18 characters", "请输入正确的证件号码", ShadowToast.getTextOfLatestToast());

        d.click("usercardtype");
        d.touchText("护照");
        // The picked type is read from the second child of the type row, which holds its label
        // text.
        assertEquals("护照", ((TextView) ((android.view.ViewGroup) d.view("usercardtype")).getChildAt(1)).getText().toString());
        d.fill("usercardcode", "G123");
        d.click("save_btn");
        // G123 is too short for the passport rule of a letter and 8 digits that
        // eachIdTypeHasItsRule checks.
        assertEquals("请输入正确的证件号码", ShadowToast.getTextOfLatestToast());
        d.fill("usercardcode", "G12345678");
        d.fill("lastname", "ZHAO1");
        d.click("save_btn");
        // G12345678 now passes the number rule, so the refusal comes from the digit in the English
        // surname ZHAO1.
        assertEquals("请输入正确的英文姓", ShadowToast.getTextOfLatestToast());
        d.fill("lastname", "ZHAO");
        d.fill("firstname", "MIN");
        d.click("save_btn");
        // A valid save returns to the list, and the wait also needs the new row, which appears
        // once the list has reloaded.
        assertTrue(d.waitFor(() -> d.current() instanceof PassengerListActivity
                && PickTravellersTest.row(d, "赵敏") != null, 15000));
        assertEquals("护照", ((TextView) PickTravellersTest.row(d, "赵敏")
                .findViewById(R.id.passengerslist_item_type_tv)).getText().toString());

        // The row's edit icon opens the edit screen, and settle lets that screen come up before
        // its fields are filled.
        PickTravellersTest.row(d, "赵敏").findViewById(R.id.edit_icon).performClick();
        d.settle(300);
        d.fill("phonecode", "13700005678");
        d.click("save_btn");
        assertEquals("已更新", ShadowToast.getTextOfLatestToast());
        // The edit icon carries the row's TravellerModel as its tag, so the new phone number is
        // read from the reloaded data rather than from the row's text.
        assertTrue("the list reloads the edited traveller", d.waitFor(() -> d.current() instanceof PassengerListActivity
                && "13700005678".equals(((TravellerModel) PickTravellersTest.row(d, "赵敏").findViewById(R.id.edit_icon)
                .getTag()).mobilePhone), 15000));

        PickTravellersTest.row(d, "赵敏").findViewById(R.id.edit_icon).performClick();
        d.settle(300);
        d.click("delete_btn");
        // 确定 confirms the delete dialog before the toast is read.
        d.tapText("确定");
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        assertTrue(d.waitFor(() -> d.current() instanceof PassengerListActivity
                && PickTravellersTest.row(d, "赵敏") == null && PickTravellersTest.row(d, "张伟") != null, 15000));
    }

    @Test
    public void eachIdTypeHasItsRule() {
        InderLegalizationParam rules = InderLegalizationParam.getInstance();
        // Type 1 accepts an 18-character number and a 15-character number ending in X, and refuses
        // one of 16 characters.
        assertTrue(rules.filtIllegalParams(1, "310101198805061234"));
        assertTrue(rules.filtIllegalParams(1, "31010188050612X"));
        assertFalse(rules.filtIllegalParams(1, "3101011988050612"));
        assertTrue("passport: a letter and 8 digits", rules.filtIllegalParams(2, "E12345678"));
        assertFalse(rules.filtIllegalParams(2, "E1234567"));
        assertTrue("residence permit: 9 digits", rules.filtIllegalParams(3, "123456789"));
        assertFalse(rules.filtIllegalParams(3, "12345678"));
        assertTrue("officer card: 8 digits", rules.filtIllegalParams(5, "12345678"));
        assertFalse(rules.filtIllegalParams(5, "A1234567"));
        assertTrue("Taiwan pass: a letter and 9 digits", rules.filtIllegalParams(8, "T123456789"));
        assertFalse(rules.filtIllegalParams(8, "T12345678"));
        // Type 4 has no pattern, yet a blank number is still refused.
        assertTrue("other types have no rule", rules.filtIllegalParams(4, "anything"));
        assertFalse("no number", rules.filtIllegalParams(4, " "));
    }
}
