package com.synerel.sdk.custom;

import android.support.v4.app.Fragment;

/**
 * 页面工厂接口: makes the SDK page of a type, or null for a type it does not make.
 */
public interface ISDKFragmentCreator {

    enum SDKFragmentType {
        SDK_PayTypeSelectFragment,
        SDK_WALLET_WITHDRAW,
        SDK_WALLET_WITHDRAW_DESC,
        SDK_WALLET_WITHDRAW_DETAIL,
        SDK_WALLET_BIND_BANKCARD,
        SDK_WALLET_BIND_BANKCARD_VERIFY
    }

    Fragment creatorFragment(SDKFragmentType sdkFragmentType);
}
