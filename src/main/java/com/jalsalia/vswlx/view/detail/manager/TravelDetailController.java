/*
 * Static helpers that start TravelDetailActivity through ActivityExchangeController, with the
 * product id stored as a String under the "GID" extra.
 */
package com.jalsalia.vswlx.view.detail.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalsalia.vswlx.base.manager.ActivityExchangeController;
import com.jalsalia.vswlx.view.detail.activity.TravelDetailActivity;
import com.jalsalia.vswlx.view.list.model.Product;

public class TravelDetailController  {

    /**
     * 启动商品详情页
     */
    public static void goToProductDetail(Context context, String goodID) {
        Intent intent = new Intent(context, TravelDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("GID", goodID);
        intent.putExtras(bundle);
        ActivityExchangeController.goActivity(context, intent);
    }

    public static void goToProductDetail(Context context, Product product) {
        Intent intent = new Intent(context, TravelDetailActivity.class);
        Bundle bundle = new Bundle();
        // A long such as 123 becomes "123", so both overloads store the same kind of value under
        // GID.
        bundle.putString("GID", String.valueOf(product.productId));
        intent.putExtras(bundle);
        ActivityExchangeController.goActivity(context, intent);
    }



}
