package com.jalsalia.vswlx.base.network;

import com.synerel.sdk.api.VipBaseSecretParam;

/**
 * Base of the module's request parameters: the SDK's token, secret, api key and timestamp.
 */
public class BaseRequest extends VipBaseSecretParam {
}
