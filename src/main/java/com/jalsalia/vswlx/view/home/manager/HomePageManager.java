/*
 * Holds home-page data from three network requests in a single shared instance: banner ads, the
 * featured and hot data, and hot-destination ads. Each request builds a signed URL with
 * ParametersUtils and adds the user token and secret when a token exists. Its AQuery callback
 * stores the result and sends a local broadcast on the caller's action, where message_content "0"
 * means success, "1" means failure, and message_code is 1. The featured data and the
 * hot-destination ads can arrive in either order. Both callbacks call createHotDestion, so the ads
 * fill the hot-destination list once both are present.
 */
package com.jalsalia.vswlx.view.home.manager;

import android.content.Intent;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vswlx.view.home.entity.AdDot;
import com.jalsalia.vswlx.view.home.entity.request.AdImageRequest;
import com.jalsalia.vswlx.view.home.entity.request.HomePagePerfectAndHotRequest;
import com.jalsalia.vswlx.view.home.entity.response.AdImageResponse;
import com.jalsalia.vswlx.view.home.entity.response.HomePagePerfectAndHotResponse;

import java.util.ArrayList;

/**
 * 
 * 首页管理类，用来管理首页一些请求和管理
 *
 *
 */
public class HomePageManager
{
    
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile HomePageManager managerInstance;
    
    private HomePageManager()
    {
        mAquery = new AQuery();
    }
    
    
    public static HomePageManager getInstance()
    {
        if (null == managerInstance)
        {
            synchronized (HomePageManager.class)
            {
                if (null == managerInstance)
                {
                    managerInstance = new HomePageManager();
                }
            }
        }
        return managerInstance;
    }
    
    private AQuery mAquery;
    
    /**
     * Cleared and refilled in place on a successful banner response, so a caller holding the list
     * from getAdImageList sees the new items; a failed response leaves the old items.
     */
    private ArrayList<AdDot> adImageList = new ArrayList<AdDot>();
    
    private ArrayList<AdDot> hotDestionAdImageList = new ArrayList<AdDot>();

    
    /**
     * Starts empty and is replaced only by a non-null response body, so getmHomeData never returns
     * null.
     */
    private HomePagePerfectAndHotResponse.HomeData mHomeData = new HomePagePerfectAndHotResponse.HomeData();

    
    /**
     * Reset before each featured and hot request and set true when its callback runs, whether or
     * not the response succeeded.
     */
    private boolean mIsRequestComplatePerfectAndHot = false;

    
    /**
     * 获取焦点图数据
     * 
     * @param action
     * @param zonid
     */
    public void requestAdImageData(final String action, String zonid)
    {
        AdImageRequest request = new AdImageRequest();
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        // An empty token means no credentials are attached, and the request is sent without user
        // fields.
        if (token.length() != 0)
        {
            request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        
        request.zoneId = zonid;
        ParametersUtils parametersUtils = new ParametersUtils(request);
        String url = parametersUtils.getReqURL("https://api.travel.example/neptune/brand/ad");
        VipAjaxCallback<AdImageResponse> callback = new VipAjaxCallback<AdImageResponse>(parametersUtils.getHeaderMap())
        {
            @Override
            public void callback(String url, AdImageResponse object, AjaxStatus status)
            {
                super.callback(url, object, status);
                Intent it = new Intent(action);
                if (object != null && object.code == 200 && object.data != null)
                {
                    adImageList.clear();
                    adImageList.addAll(object.data);
                    it.putExtra("message_content", "0");
                }
                else
                {
                    it.putExtra("message_content", "1");
                }
                // message_code is 1 on both success and failure; listeners tell the outcome apart
                // by message_content.
                it.putExtra("message_code", 1);
                LocalBroadcasts.sendLocalBroadcast(it);
            }
        };
        mAquery.ajax(url, AdImageResponse.class, callback);
    }
    
    /**
     * 获取热门和经典数据
     * 
     * @param action
     */
    public void requestPerfectAndHotData(final String action)
    {
        mIsRequestComplatePerfectAndHot = false;
        HomePagePerfectAndHotRequest request = new HomePagePerfectAndHotRequest();
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0)
        {
            request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        ParametersUtils parametersUtils = new ParametersUtils(request);
        String url = parametersUtils.getReqURL("https://api.travel.example/vips-mobile-veronica-mip/vpms/index/data/v1");
        VipAjaxCallback<HomePagePerfectAndHotResponse> callback = new VipAjaxCallback<HomePagePerfectAndHotResponse>(parametersUtils.getHeaderMap())
        {
            
            @Override
            public void callback(String url, HomePagePerfectAndHotResponse object, AjaxStatus status)
            {
                super.callback(url, object, status);
                mIsRequestComplatePerfectAndHot = true;
                Intent it = new Intent(action);
                
                if (object != null && object.code == 200 && object.data != null)
                {
                    // The whole HomeData object is replaced, which drops any hot destinations
                    // merged earlier, so createHotDestion must run again right after.
                    mHomeData = object.data;
                    // 组装热门目的地数据
                    createHotDestion();
                    it.putExtra("message_content", "0");
                }
                else
                {
                    it.putExtra("message_content", "1");
                }
                it.putExtra("message_code", 1);
                LocalBroadcasts.sendLocalBroadcast(it);
            }
        };
        mAquery.ajax(url, HomePagePerfectAndHotResponse.class, callback);
    }
    
    /**
     * 获取热门目的地广告条数据
     * 
     * 使用与广告条接口
     * 
     * @param action
     * @param zoneid
     */
    public void requestHotDestionAdImageData(final String action, String zoneid)
    {
        AdImageRequest request = new AdImageRequest();
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0)
        {
            request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        
        request.zoneId = zoneid;
        ParametersUtils parametersUtils = new ParametersUtils(request);
        String url = parametersUtils.getReqURL("https://api.travel.example/neptune/brand/ad");
        VipAjaxCallback<AdImageResponse> callback = new VipAjaxCallback<AdImageResponse>(parametersUtils.getHeaderMap())
        {
            @Override
            public void callback(String url, AdImageResponse object, AjaxStatus status)
            {
                super.callback(url, object, status);
                Intent it = new Intent(action);
                if (object != null && object.code == 200 && object.data != null)
                {
                    hotDestionAdImageList.clear();
                    hotDestionAdImageList.addAll(object.data);
                    it.putExtra("message_content", "0");
                    // Runs after the ads are stored so the merge sees the new list; if the
                    // featured data has not arrived yet, its later callback does the merge.
                    createHotDestion();
                }
                else
                {
                    it.putExtra("message_content", "1");
                }
                it.putExtra("message_code", 1);
                LocalBroadcasts.sendLocalBroadcast(it);
            }
        };
        mAquery.ajax(url, AdImageResponse.class, callback);
    }
    
    
    
    
    /**
     * 组装热门目的地数据
     */
    synchronized void createHotDestion()
    {
        // Nothing happens until hot-destination ads exist. Server-sent hot destinations take
        // priority: if the response had 3 entries the ads are ignored, and if it had none or null
        // the ads are copied in.
        if (mHomeData != null && hotDestionAdImageList != null && hotDestionAdImageList.size() > 0)
        {
            
            if (mHomeData.hotDestionList == null)
            {
                mHomeData.hotDestionList = new ArrayList<AdDot>();
                mHomeData.hotDestionList.addAll(hotDestionAdImageList);
            }
            else if (mHomeData.hotDestionList.size() == 0)
            {
                mHomeData.hotDestionList.addAll(hotDestionAdImageList);
            }
        }
    }

    
    public ArrayList<AdDot> getAdImageList()
    {
        return adImageList;
    }

    
    public ArrayList<AdDot> getHotDestionAdImageList()
    {
        return hotDestionAdImageList;
    }

    
    /**
     * 返回首页数据
     */
    public HomePagePerfectAndHotResponse.HomeData getmHomeData()
    {
        return mHomeData;
    }
    
}
