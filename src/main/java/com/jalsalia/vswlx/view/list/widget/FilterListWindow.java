package com.jalsalia.vswlx.view.list.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager;
import com.jalsalia.vswlx.view.home.entity.PlaceName;
import com.jalsalia.vswlx.view.list.event.SelectFilterNotifyListEvent;
import com.jalsalia.vswlx.view.list.helper.ListHelpUtil;
import com.jalsalia.vswlx.view.list.model.FilterGroupModel;
import com.jalsalia.vswlx.view.list.model.FilterTravelType;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * The option list of one product-list filter, shown inside the list screen's filter view. The
 * options are "全部" followed by the product types (国内游, 出境游), the destinations or the
 * departure cities of GloalApplicationInforManager; the option in force is marked. Picking one
 * writes it into the FilterGroupModel, closes the list, tells the FilterListItemClick listener and
 * posts a SelectFilterNotifyListEvent with the model.
 */
public class FilterListWindow {

    public interface FilterListItemClick {
        public void filterFinishSelect(int selectIndex);
    }

    private static final String ALL = "全部";
    private static final int SELECT_COLOR = Color.parseColor("#f10180");

    private Activity mActivity;
    private View mParentView;
    private ListView mListView;
    private FilterGroupModel mFilterGroupModel;
    private ListHelpUtil.FilterEnumType mFilterType;
    private FilterListItemClick mItemClick;
    private ArrayList<String> mNames = new ArrayList<String>();
    private ArrayList<String> mCodes = new ArrayList<String>();
    private OptionAdapter mAdapter = new OptionAdapter();

    public FilterListWindow(Activity activity, LayoutInflater inflater, ListHelpUtil.FilterEnumType filterType,
                            View parentView, FilterGroupModel filterGroupModel) {
        mActivity = activity;
        mParentView = parentView;
        mFilterGroupModel = filterGroupModel;
        if (parentView instanceof ListView) {
            mListView = (ListView) parentView;
        } else {
            mListView = new ListView(activity);
            mListView.setBackgroundColor(Color.WHITE);
            ((ViewGroup) parentView).addView(mListView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectOption(position);
            }
        });
        fillOptions(filterType);
    }

    public void setOnItemClickListener(FilterListItemClick itemClick) {
        mItemClick = itemClick;
    }

    public boolean isShow() {
        return mParentView.getVisibility() == View.VISIBLE;
    }

    public void showWindow() {
        mParentView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the filter view again after closeWindow hid it.
     */
    public void setParenetViewIsShow() {
        showWindow();
    }

    public void closeWindow() {
        mParentView.setVisibility(View.GONE);
    }

    /**
     * Switches the list to the options of another filter.
     */
    public void notificationChangeFilterAdapter(ListHelpUtil.FilterEnumType filterType) {
        fillOptions(filterType);
    }

    private void fillOptions(ListHelpUtil.FilterEnumType filterType) {
        mFilterType = filterType;
        mNames.clear();
        mCodes.clear();
        mNames.add(ALL);
        mCodes.add("");
        switch (filterType) {
            case CPLX:
                mNames.add(ListHelpUtil.ROUTE_TYPE_DOMESTIC);
                mCodes.add(ListHelpUtil.getRouteCode(ListHelpUtil.ROUTE_TYPE_DOMESTIC));
                mNames.add(ListHelpUtil.ROUTE_TYPE_OUTBOUND);
                mCodes.add(ListHelpUtil.getRouteCode(ListHelpUtil.ROUTE_TYPE_OUTBOUND));
                break;
            case MDD:
                addPlaces(GloalApplicationInforManager.getInstance().getAllToCityListFilterPlaceData());
                break;
            case CFCS:
                addPlaces(GloalApplicationInforManager.getInstance().getAllFromCityListFilterPlaceData());
                break;
        }
        mAdapter.notifyDataSetChanged();
    }

    private void addPlaces(ArrayList<PlaceName> places) {
        if (places == null) {
            return;
        }
        for (PlaceName place : places) {
            mNames.add(place.name);
            mCodes.add(place.code == null ? "" : place.code);
        }
    }

    /**
     * Code of the option in force for the shown filter; "" for "all".
     */
    private String getSelectedCode() {
        String code = null;
        switch (mFilterType) {
            case CPLX:
                code = mFilterGroupModel.getFiltetProductType() == null ? null
                        : mFilterGroupModel.getFiltetProductType().getCode();
                break;
            case MDD:
                code = mFilterGroupModel.getFiltetDestion().getCode();
                break;
            case CFCS:
                code = mFilterGroupModel.getFiltetCity().getCode();
                break;
        }
        return code == null ? "" : code;
    }

    private void selectOption(int position) {
        String name = position == 0 ? "" : mNames.get(position);
        String code = mCodes.get(position);
        switch (mFilterType) {
            case CPLX:
                FilterTravelType travelType = new FilterTravelType();
                travelType.setTravelType(name);
                travelType.setCode(code);
                mFilterGroupModel.setFiltetProductType(travelType);
                break;
            case MDD:
                mFilterGroupModel.setFiltetDestion(new FilterGroupModel.FilterCityModel(code, name));
                break;
            case CFCS:
                mFilterGroupModel.setFiltetCity(new FilterGroupModel.FilterCityModel(code, name));
                break;
        }
        closeWindow();
        if (mItemClick != null) {
            mItemClick.filterFinishSelect(position);
        }
        EventBus.getDefault().post(new SelectFilterNotifyListEvent(mFilterGroupModel));
    }

    private class OptionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mNames.size();
        }

        @Override
        public Object getItem(int position) {
            return mNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row;
            if (convertView instanceof TextView) {
                row = (TextView) convertView;
            } else {
                row = new TextView(mActivity);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        mActivity.getResources().getDisplayMetrics());
                row.setPadding(padding + padding / 4, padding, padding, padding);
            }
            row.setText(mNames.get(position));
            boolean selected = mCodes.get(position).equals(getSelectedCode());
            row.setTextColor(selected ? SELECT_COLOR : Color.parseColor("#333333"));
            return row;
        }
    }
}
