/*
 * Shows the country list cached in CountryController as a plain list, and hands the tapped
 * CountryModel to a SelectCityListListener before popping itself off the back stack. When nothing
 * is cached, it shows the nodata view instead. Tapping that view calls requesCountryList, whose
 * success callback fills the list and swaps the two views. Each time data is shown, toAdapterList
 * builds a new adapter and a new item click handler.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.view.mine.adapter.CountryListAdapter;
import com.jalsalia.vswlx.view.mine.controller.CountryController;
import com.jalsalia.vswlx.view.mine.manager.PassengerManager;
import com.jalsalia.vswlx.view.mine.model.Response.GetCountryListResponse;
import com.jalsalia.vswlx.view.mine.model.entity.CountryModel;

import java.util.ArrayList;
import java.util.List;

public class CountryListFragment extends BaseFragment implements ISDKTitleBar, View.OnClickListener {
    /**
     * Returned by getTAG.
     */
    public static final String TAG = "CountryListFragment";



    private View mRootView;
    private SDKTitleBar mTitleBar;
    private CountryListAdapter countryAdap;
    private ListView listView;
    /**
     * Called from the row click handler without a null check, so it must be set before any row can
     * be tapped.
     */
    private SelectCityListListener mSelectCityListListener = null;
    private TextView nodata;
    private ArrayList<CountryModel> countryList = new ArrayList<CountryModel>();

    @Override
    public void onClick(View view)
    {
         switch (view.getId())
         {
             // The no-data view doubles as a retry button.
             case R.id.nodata:
                 requesCountryList();
                 break;
         }
    }
    /**
     * Starts a new request through PassengerManager. The callback reads the result back from
     * CountryController, not from its own arguments.
     */
    private void requesCountryList() {

        ServerController serverController = new ServerController(CountryListFragment.this.getActivity());
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                CountryController countryCon = CountryController.getInstance();
                if (countryCon.getCountryListResponse() != null) {
                    List<CountryModel> countryList = countryCon.getCountryListResponse().data;
                    // Only a non-empty list replaces the nodata view. An empty or missing list
                    // leaves the screen as it was.
                    if (countryList!=null&&countryList.size()>0){
                        GetCountryListResponse bean = CountryController.getInstance().getCountryListResponse();

                        toAdapterList(bean.data);
                        listView.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                    }
                }
            }

            // A failure changes nothing here, so a visible nodata view stays tappable for another
            // try.
            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);

            }
        });

        PassengerManager.getInstance().getCountry(serverController);
    }


    public void setSelectCityListListener(SelectCityListListener listenr) {
        mSelectCityListListener = listenr;
    }

    public static interface SelectCityListListener {
        public void selectItem(CountryModel model);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.country_list_fragment_layout, container, false);
        initViews();
        return mRootView;
    }

    public String getTAG() {
        return TAG;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews() {
        mTitleBar = (SDKTitleBar) mRootView.findViewById(R.id.title);
        mTitleBar.setSDKTitlebarListener(this);
        listView = (ListView) mRootView.findViewById(R.id.country_lvcountry);
        nodata = (TextView) mRootView.findViewById(R.id.nodata);
        nodata.setOnClickListener(this);
        GetCountryListResponse countryObj = CountryController.getInstance().getCountryListResponse();
        // Any cached response switches the screen to the list, even when its data is null or
        // empty. In that case no adapter is set and the list stays blank.
        if (countryObj != null) {
            listView.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
            List<CountryModel> countryList = countryObj.data;

            if (countryList!=null&&countryList.size()>0){

                toAdapterList(countryList);
            }
        }else{
            listView.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Replaces any earlier adapter and click listener, so after a retry the list shows only the
     * new data.
     */
    private void toAdapterList(List<CountryModel> countryList){
        countryAdap = new CountryListAdapter(CountryListFragment.this.getActivity(), countryList);
        listView.setAdapter(countryAdap);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the row position in countryAdap. The selected model goes to the listener,
                // and then the fragment closes.
                mSelectCityListListener.selectItem((CountryModel)countryAdap.getItem(i));
                close();
            }
        });
    }

    @Override
    public void onTitleClicked() {

    }

    @Override
    public void onLeftClicked() {
        close();
    }

    @Override
    public void onRightClicked() {

    }

    void close() {
        getFragmentManager().popBackStack();
    }
}
