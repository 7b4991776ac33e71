package com.jalsalia.vswlx.view.home.entity.response;

import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.home.entity.AdDot;
import com.jalsalia.vswlx.view.list.model.Product;

import java.util.ArrayList;

/**
 * Reply of the home page data request. code 200 is success.
 */
public class HomePagePerfectAndHotResponse extends BaseResponse {
    public HomeData data;

    /**
     * The home page sections: selected products, hot products and hot destinations.
     */
    public static class HomeData {
        public ArrayList<Product> perfectProductList;
        public ArrayList<Product> hotProductList;
        public ArrayList<AdDot> hotDestionList;
    }
}
