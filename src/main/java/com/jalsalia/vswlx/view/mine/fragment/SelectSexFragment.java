/*
 * Shows a two-entry picker and reports the chosen entry back to the hosting settings activity.
 * onCreateView builds the list and keeps the current pick in sexString through the picker's select
 * listener. onActivityCreated then moves the picker to the entry named in the arguments. Confirm
 * hands sexString to UserSettingActivity.onSexSelected and pops the back stack, while cancel and
 * taps anywhere else on the root view only pop it.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.widget.PickerView;
import com.jalsalia.vswlx.view.mine.activity.UserSettingActivity;

import java.util.ArrayList;

public class SelectSexFragment extends BaseFragment implements View.OnClickListener{

    PickerView sexPickView;
    TextView cancelBtn;
    TextView confirmBtn;
    ArrayList<String> sexList;

    /**
     * Value sent on confirm; only the picker's select listener changes it after creation.
     */
    private String sexString;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView =inflater.inflate(R.layout.set_sex_fragment_layout,null);
        sexPickView = (PickerView) rootView.findViewById(R.id.sex_pick);
        cancelBtn = (TextView) rootView.findViewById(R.id.cancel);
        confirmBtn = (TextView) rootView.findViewById(R.id.confirm);

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        sexList = new ArrayList<String>();
        sexList.add("男");
        sexList.add("女");

        sexPickView.setData(sexList);
        // Seeded with the first entry so confirm has a non-null value even if no select event
        // arrives.
        sexString = "男";
        sexPickView.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(int index, String str) {
                sexString = str;
            }
        });

        // Taps on the background match neither button id, so they fall into the last branch of
        // onClick and dismiss the fragment.
        rootView.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing "sex" argument defaults to the second entry, so index 1 is selected; any other
        // string, including the first entry, selects index 0.
        String sexStr = getArguments().getString("sex","女");
        if (sexStr.equals("女")){
            sexPickView.setSelected(1);
        } else {
            sexPickView.setSelected(0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            getFragmentManager().popBackStack();
        }else if (id == R.id.confirm) {
            Activity context = getActivity();
            // Under any other host activity the value is dropped, but the fragment is still
            // popped.
            if (context instanceof UserSettingActivity) {
                ((UserSettingActivity) context).onSexSelected(sexString);
            }
            getFragmentManager().popBackStack();
        }else {
            getFragmentManager().popBackStack();
        }
    }
}
