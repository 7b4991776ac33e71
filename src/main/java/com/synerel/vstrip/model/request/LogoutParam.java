/*
 * Logout request: NewBaseParam's client fields plus a tokenId.
 */
package com.synerel.vstrip.model.request;

/**
 * Description: 退出登录接口请求参数结构
 */

public class LogoutParam extends NewBaseParam {

    public String tokenId;
}
