/*
 * Fetches the module's four place lists from the server and fans the results out to two listeners.
 * Each public request method hands its URL and its own list field to requestPlaceList.
 * requestPlaceList sends an AQuery request, and on a good answer it refills that same list object.
 * The getters return those list objects, so a caller that keeps a reference sees later fetches.
 * The hot-destination fetch reports to its own listener. The other three fetches share one detail
 * listener. Both listeners are single slots that a later setter call replaces.
 */
package com.jalsalia.vswlx.base.manager;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.jalsalia.vswlx.base.TravelBaseApplication;
import com.jalsalia.vswlx.base.network.BaseRequest;
import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.home.entity.PlaceName;
import com.jalsalia.vswlx.view.home.fragment.SearchFragment;

import java.util.ArrayList;

/**
 * Keeps the place lists the whole module shares: every place name, the destinations and departure
 * cities the product list filters offer, and the hot destinations. Each list is fetched on request
 * and kept until fetched again; a failed fetch keeps the old list.
 */
public class GloalApplicationInforManager {

    /**
     * Told when one of the place lists (all places, destinations, departure cities) was fetched.
     */
    public interface CallBackGetAllPlaceListener {
        void successCallBack();

        /**
         * Gets the server's msg when an answer was parsed, otherwise the AQuery status message.
         */
        void failCallBack(String errorMessage);
    }

    private static final String URL_ALL_PLACE = "https://api.travel.example/vips-mobile-veronica-mip/vpms/place/all/v1";
    private static final String URL_TO_CITY = "https://api.travel.example/vips-mobile-veronica-mip/vpms/place/to_city/v1";
    private static final String URL_FROM_CITY = "https://api.travel.example/vips-mobile-veronica-mip/vpms/place/from_city/v1";
    private static final String URL_HOT_DESTINATION = "https://api.travel.example/vips-mobile-veronica-mip/vpms/place/hot_destination/v1";

    /**
     * Value of code in a successful answer. Any other code counts as a failure, even when data is
     * present.
     */
    private static final int SUCCESS_CODE = 100200;

    private static GloalApplicationInforManager sInstance;

    /**
     * Built in the constructor from the application context, so the first getInstance call must
     * come after SellApp.init.
     */
    private AQuery mAquery;

    /**
     * These lists start empty and are never replaced, only cleared and refilled, so references
     * handed out earlier stay current.
     */
    private ArrayList<PlaceName> mAllPlaceList = new ArrayList<PlaceName>();
    private ArrayList<PlaceName> mToCityList = new ArrayList<PlaceName>();
    private ArrayList<PlaceName> mFromCityList = new ArrayList<PlaceName>();
    private ArrayList<PlaceName> mHotDestionCity = new ArrayList<PlaceName>();

    /**
     * Shared by the all-place, to-city and from-city requests. Its callbacks do not say which of
     * those lists arrived.
     */
    private CallBackGetAllPlaceListener mCallBackDetailListener;
    private SearchFragment.GetHotDestionLintener mGetHotDestionLintener;

    private GloalApplicationInforManager() {
        mAquery = new AQuery(TravelBaseApplication.getAppContext());
    }

    public static synchronized GloalApplicationInforManager getInstance() {
        if (sInstance == null) {
            sInstance = new GloalApplicationInforManager();
        }
        return sInstance;
    }

    public void setCallBackDetailListener(CallBackGetAllPlaceListener listener) {
        mCallBackDetailListener = listener;
    }

    public void setGetHotDestionLintener(SearchFragment.GetHotDestionLintener listener) {
        mGetHotDestionLintener = listener;
    }

    public ArrayList<PlaceName> getAllPlaceList() {
        return mAllPlaceList;
    }

    public ArrayList<PlaceName> getAllToCityListFilterPlaceData() {
        return mToCityList;
    }

    public ArrayList<PlaceName> getAllFromCityListFilterPlaceData() {
        return mFromCityList;
    }

    public ArrayList<PlaceName> getHotDestionCIty() {
        return mHotDestionCity;
    }

    public void requestAllPlaceName() {
        requestPlaceList(URL_ALL_PLACE, mAllPlaceList, false);
    }

    public void requestPlaceForToCityList() {
        requestPlaceList(URL_TO_CITY, mToCityList, false);
    }

    public void requestPlaceForListFromCity() {
        requestPlaceList(URL_FROM_CITY, mFromCityList, false);
    }

    /**
     * Fetches the hot destinations and tells the hot-destination listener.
     */
    public void requestHotDestionPlaceName() {
        requestPlaceList(URL_HOT_DESTINATION, mHotDestionCity, true);
    }

    /**
     * Fetches a place list into the given list, refilled in place, and tells the hot-destination
     * listener (hotDestination) or else the detail listener.
     */
    private void requestPlaceList(String apiUrl, final ArrayList<PlaceName> target, final boolean hotDestination) {
        ParametersUtils params = new ParametersUtils(new BaseRequest());
        VipAjaxCallback<PlaceListResponse> callback = new VipAjaxCallback<PlaceListResponse>(params.getHeaderMap()) {
            @Override
            public void callback(String url, PlaceListResponse object, AjaxStatus status) {
                super.callback(url, object, status);
                // Success needs an answer, code 100200 and a non-null data list. For example,
                // {code: 100200, data: []} succeeds and empties the list. The same code with no
                // data fails, and so does a null object, and both leave the list as it was.
                boolean success = object != null && object.code == SUCCESS_CODE && object.data != null;
                if (success) {
                    target.clear();
                    target.addAll(object.data);
                }
                // Each answer goes to exactly one kind of listener. If that listener is unset, a
                // good answer still updates the list, but no one is told.
                if (hotDestination && mGetHotDestionLintener != null) {
                    if (success) {
                        mGetHotDestionLintener.successBack();
                    } else {
                        mGetHotDestionLintener.failBack();
                    }
                } else if (!hotDestination && mCallBackDetailListener != null) {
                    if (success) {
                        mCallBackDetailListener.successCallBack();
                    } else {
                        // object is null when no answer was parsed, so the message comes from the
                        // request status instead.
                        String message = object != null ? object.msg : status.getMessage();
                        mCallBackDetailListener.failCallBack(message);
                    }
                }
            }
        };
        // The URL goes through the same ParametersUtils whose header map the callback was built
        // with.
        mAquery.ajax(params.getReqURL(apiUrl), PlaceListResponse.class, callback);
    }

    /**
     * Answer of the place list APIs.
     */
    static class PlaceListResponse extends BaseResponse {
        /**
         * Null when the answer carries no list. requestPlaceList treats that as a failed fetch.
         */
        public ArrayList<PlaceName> data;
    }
}
