package com.jalsalia.vswlx.view.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.TravelBaseApplication;
import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.home.entity.PlaceName;
import com.jalsalia.vswlx.view.list.model.FilterDestionSubModel;
import com.jalsalia.vswlx.view.mine.helper.MineViewBuilder;
import com.jalsalia.vswlx.view.mine.widget.CharacterParser;
import com.jalsalia.vswlx.view.mine.widget.PinyinComparator;
import com.jalsalia.vswlx.view.mine.widget.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Picks the user's city: the located city on top, then the domestic places of
 * GloalApplicationInforManager in pinyin order (fetched first when not loaded yet). The picked
 * city goes to the SelectProviceListListener and the fragment leaves the back stack.
 */
public class MineLocationFragment extends BaseFragment {

    public static interface SelectProviceListListener {
        public void selectItem(FilterDestionSubModel data);
    }

    private SelectProviceListListener mSelectProviceListListener;
    private SortAdapter mAdapter;
    private ArrayList<PlaceName> mPlaces = new ArrayList<PlaceName>();

    public static MineLocationFragment newInstance(Bundle bundle) {
        MineLocationFragment fragment = new MineLocationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setSelectProviceListListener(SelectProviceListListener listener) {
        mSelectProviceListListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int padding = MineViewBuilder.dip(getActivity(), 12);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Taps must not fall through to the screen below this overlay.
        root.setClickable(true);

        MineViewBuilder.addTitleBar(root, "所在地", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        String locatedCity = TravelBaseApplication.getApp().getCityModel().getCity();
        if (!StringUtil.emptyOrNull(locatedCity)) {
            TextView located = new TextView(getActivity());
            located.setText("当前定位:  " + locatedCity);
            located.setTextColor(Color.parseColor("#333333"));
            located.setPadding(padding, padding, padding, padding);
            root.addView(located);
        }

        ListView listView = new ListView(getActivity());
        mAdapter = new SortAdapter(getActivity(), mPlaces);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlaceName place = (PlaceName) mAdapter.getItem(position);
                if (mSelectProviceListListener != null) {
                    mSelectProviceListListener.selectItem(new FilterDestionSubModel(place.code, place.name));
                }
                close();
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        loadPlaces();
        return root;
    }

    private void loadPlaces() {
        ArrayList<PlaceName> allPlaces = GloalApplicationInforManager.getInstance().getAllPlaceList();
        if (allPlaces == null || allPlaces.isEmpty()) {
            GloalApplicationInforManager.getInstance().setCallBackDetailListener(
                    new GloalApplicationInforManager.CallBackGetAllPlaceListener() {
                        @Override
                        public void successCallBack() {
                            if (isAdded()) {
                                showPlaces(GloalApplicationInforManager.getInstance().getAllPlaceList());
                            }
                        }

                        @Override
                        public void failCallBack(String errorMessage) {
                        }
                    });
            GloalApplicationInforManager.getInstance().requestAllPlaceName();
        } else {
            showPlaces(allPlaces);
        }
    }

    /**
     * Keeps the domestic places, each copied with its index letter taken from the pinyin of its
     * name when the server gave none.
     */
    private void showPlaces(ArrayList<PlaceName> allPlaces) {
        mPlaces.clear();
        if (allPlaces != null) {
            CharacterParser parser = CharacterParser.getInstance();
            for (PlaceName place : allPlaces) {
                if (place.isOffshore || StringUtil.emptyOrNull(place.name)) {
                    continue;
                }
                PlaceName copy = new PlaceName();
                copy.code = place.code;
                copy.name = place.name;
                copy.firstWord = place.firstWord;
                if (StringUtil.emptyOrNull(copy.firstWord)) {
                    String selling = parser.getSelling(place.name);
                    copy.firstWord = selling.length() > 0 ? selling.substring(0, 1).toUpperCase() : "#";
                }
                mPlaces.add(copy);
            }
        }
        Collections.sort(mPlaces, new PinyinComparator());
        mAdapter.updateListView(mPlaces);
    }

    private void close() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }
}
