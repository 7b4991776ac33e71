/*
 * Common client fields that every subclass request inherits: app id, version, name and OS tag.
 */
package com.synerel.vstrip.model.request;

import com.synerel.sdk.api.VipBaseSecretParam;
import com.synerel.vstrip.base.VipTripApplication;
import com.synerel.vstrip.utils.NewParametersUtils;

public class BaseRequest extends VipBaseSecretParam {
    /**
     * Runs after the field initializers, so api_key ends up null rather than API_KEY, and
     * userSecret stays null until a subclass sets it.
     */
    public BaseRequest() {
        super();
        api_key = null;
        userSecret = null;
    }

    public String api_key = NewParametersUtils.API_KEY;

    public int appid = 1;

    public String appVersion = VipTripApplication.getAppInstance().APP_VERSION;

    public String appName = "weimeilvxing_android";

    public String os = "android";
}
