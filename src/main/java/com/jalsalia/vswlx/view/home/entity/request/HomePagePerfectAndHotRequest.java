package com.jalsalia.vswlx.view.home.entity.request;

import com.jalsalia.vswlx.base.network.BaseRequest;

/**
 * Asks for the home page's selected and hot products; only the token fields of BaseRequest are
 * sent.
 */
public class HomePagePerfectAndHotRequest extends BaseRequest {
}
