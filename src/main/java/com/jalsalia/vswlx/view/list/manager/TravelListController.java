package com.jalsalia.vswlx.view.list.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalsalia.vswlx.base.manager.ActivityExchangeController;
import com.jalsalia.vswlx.view.list.activity.TravelListActivity;
import com.jalsalia.vswlx.view.list.helper.ListHelpUtil;
import com.jalsalia.vswlx.view.list.model.FilterGroupModel;
import com.jalsalia.vswlx.view.list.model.FilterTravelType;

/**
 * Static entry points that open the product list with its first filters set. The list reads the
 * filters under "goto_travellist_filter" and the subject under "subject_title".
 */
public class TravelListController {

    /**
     * The list of one destination, given by name (shown on the tab) and code.
     */
    public static void goToTravelListPageByDestion(Activity activity, String destionName, String destionCode) {
        FilterGroupModel filter = new FilterGroupModel();
        filter.setFiltetDestion(new FilterGroupModel.FilterCityModel(destionCode, destionName));
        goToTravelListPage(activity, filter, "");
    }

    /**
     * The list of one route type (国内游 or 出境游).
     */
    public static void goToTravelListPageByRouteType(Activity activity, String routeType) {
        FilterGroupModel filter = new FilterGroupModel();
        FilterTravelType travelType = new FilterTravelType();
        travelType.setTravelType(routeType);
        travelType.setCode(ListHelpUtil.getRouteCode(routeType));
        filter.setFiltetProductType(travelType);
        goToTravelListPage(activity, filter, "");
    }

    /**
     * The list of one subject (亲子, 闺蜜, 情侣 or 父母).
     */
    public static void gotoTravelListPageBySubject(Context context, String subjectName) {
        goToTravelListPage(context, new FilterGroupModel(), subjectName);
    }

    private static void goToTravelListPage(Context context, FilterGroupModel filter, String subjectName) {
        Intent intent = new Intent(context, TravelListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goto_travellist_filter", filter);
        bundle.putString("subject_title", subjectName);
        intent.putExtras(bundle);
        ActivityExchangeController.goActivity(context, intent);
    }
}
