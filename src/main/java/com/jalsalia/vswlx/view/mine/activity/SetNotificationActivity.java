/*
 * Lets the user pick ring or QUAKE notification, at most one at a time, and saves the choice.
 * onCreate restores the stored value into the two switches, onCheckedChanged keeps them exclusive
 * while the page is open, and onDestroy writes the final state back under a single preference key.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.utils.SharePreferencesUtil;
import com.jalsalia.vswlx.base.widget.VSSwitchBar;

public class SetNotificationActivity extends BaseActivity implements  CompoundButton.OnCheckedChangeListener {
    VSSwitchBar mRingSwitch;
    VSSwitchBar mQuakeSwitch;
    View mTitleView;
    TextView myTitle;
    /**
     * Tags that identify each switch, and also the values stored in the preference.
     */
    private String RING = "RING";
    private String QUAKE = "QUAKE";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_notification_activity_layout);
        mRingSwitch = (VSSwitchBar)findViewById(R.id.voice_swtichbar);
        mQuakeSwitch = (VSSwitchBar)findViewById(R.id.quake_swtichbar);
        mTitleView = findViewById(R.id.title);
        myTitle = (TextView)findViewById(R.id.titleview_text);
        mRingSwitch.setTag(RING);
        mRingSwitch.setOnCheckdChangeListener(this);
        mQuakeSwitch.setTag(QUAKE);
        mQuakeSwitch.setOnCheckdChangeListener(this);
        String show = getSetting();
        // A stored empty string matches neither tag, so both switches start off; a missing key
        // defaults to RING.
        if (show.equals(RING)) {
            mRingSwitch.setSwitchChecked(true);
        }
        else if (show.equals(QUAKE)) {
            mQuakeSwitch.setSwitchChecked(true);
        }
        mTitleView.setBackgroundColor(Color.WHITE);
        myTitle.setTextAppearance(this, R.style.title_style);
        myTitle.setText(this.getString(R.string.set_notification_title));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ring wins if both are on; with neither on, an empty string is saved, which getSetting
        // then returns instead of the RING default.
        if (mRingSwitch.isSwitchChecked()) {
             saveSetting(RING);
        }
        else if (mQuakeSwitch.isSwitchChecked()) {
              saveSetting(QUAKE);
        }
        else {
              saveSetting("");
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener receives the inner CompoundButton, so the VSSwitchBar and its tag are
        // reached through the parent view.
        if (buttonView == null || !(buttonView.getParent() instanceof VSSwitchBar )) {
            return;
        }
        VSSwitchBar vs = (VSSwitchBar)buttonView.getParent();
        if (vs.getTag() == null || !(vs.getTag() instanceof String)) {
            return;
        }
        String tag = (String)vs.getTag();
        // Turning one switch on turns the other off, while turning one off changes nothing, so
        // both may end up off. Any String tag other than RING is treated as the QUAKE switch.
        if (tag.equals(RING)) {
            if (isChecked) {
                mQuakeSwitch.setSwitchChecked(false);
            }
        }
        else {
            if (isChecked) {
                mRingSwitch.setSwitchChecked(false);
            }
        }
    }
    void saveSetting(String select) {
        SharePreferencesUtil.saveString("NOTIFICATION_SETTING_RING_OR_QUAKE", select);
    }

    private String getSetting() {
        // RING is the default when nothing has been saved yet.
        return SharePreferencesUtil.getString("NOTIFICATION_SETTING_RING_OR_QUAKE", RING);
    }
    void goBack(){
        finish();
    }
}
