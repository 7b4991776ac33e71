/*
 * Builds payment and wallet fragments by type through a replaceable static factory. getFragment
 * first asks the currently installed creator. When that creator returns null for a type,
 * getFragment falls back to an instance of this class, so a host creator needs to handle only the
 * types it customises. setFragmentCreator swaps the shared creator but ignores null.
 */
package com.synerel.sdk.custom;

import android.support.v4.app.Fragment;

import com.synerel.sdk.pay.ui.fragment.PayTypeSelectFragment;
import com.synerel.sdk.wallet.ui.fragment.WalletBindBankCardVerifyFragment;
import com.synerel.sdk.wallet.ui.fragment.WalletBindBankcardFragment;
import com.synerel.sdk.wallet.ui.fragment.WalletWithdrawDescFragment;
import com.synerel.sdk.wallet.ui.fragment.WalletWithdrawDetailFragment;
import com.synerel.sdk.wallet.ui.fragment.WalletWithdrawFragment;

/**
 * 页面制造工厂
 */
public class PayFragmentCreator implements ISDKFragmentCreator {

    /**
     * This instance serves as the fallback, and the installed creator starts out pointing at it.
     */
    private static ISDKFragmentCreator defaultFragmentCreator = new PayFragmentCreator();
    private static ISDKFragmentCreator iSDKFragmentCreator = defaultFragmentCreator;

    @Override
    public Fragment creatorFragment(ISDKFragmentCreator.SDKFragmentType sdkFragmentType) {
        // Any enum constant without a case leaves fragment null, and getFragment passes that null
        // on to its caller.
        Fragment fragment = null;
        switch (sdkFragmentType) {
            case SDK_PayTypeSelectFragment:
                fragment = new PayTypeSelectFragment();
                break;
            case SDK_WALLET_WITHDRAW:
                fragment = new WalletWithdrawFragment();
                break;
            case SDK_WALLET_WITHDRAW_DESC:
                fragment = new WalletWithdrawDescFragment();
                break;
            case SDK_WALLET_WITHDRAW_DETAIL:
                fragment = new WalletWithdrawDetailFragment();
                break;
            case SDK_WALLET_BIND_BANKCARD:
                fragment = new WalletBindBankcardFragment();
                break;
            case SDK_WALLET_BIND_BANKCARD_VERIFY:
                fragment = new WalletBindBankCardVerifyFragment();
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * 获取工厂
     */
    public static final ISDKFragmentCreator getFragmentCreator() {
        // The result is this class's own instance unless setFragmentCreator has replaced it.
        return iSDKFragmentCreator;
    }

    /**
     * 设置业务创建工厂
     */
    public static void setFragmentCreator(ISDKFragmentCreator iSDKFragmentCreator) {
        // A null argument leaves the previous creator in place, so the field can never become
        // null.
        if (iSDKFragmentCreator != null)
            PayFragmentCreator.iSDKFragmentCreator = iSDKFragmentCreator;
    }

    /**
     * 使用业务工厂生成页面
     *
     * @param sdkFragmentType 工厂生产的页面类型
     * @param <T>             页面类型
     * @return 页面实例
     */
    public static <T extends Fragment> T getFragment(ISDKFragmentCreator.SDKFragmentType sdkFragmentType) {
        Fragment fragment = null;
        // Given the guard in setFragmentCreator, this check always passes.
        if (iSDKFragmentCreator != null) {
            fragment = iSDKFragmentCreator.creatorFragment(sdkFragmentType);
            if (fragment == null) {
                // For example, if a host creator returns null for SDK_WALLET_WITHDRAW, the default
                // creator builds a WalletWithdrawFragment instead.
                fragment = defaultFragmentCreator.creatorFragment(sdkFragmentType);
            }
        }
        // The cast is unchecked, with T inferred from the caller's target type. A mismatched
        // target throws ClassCastException at the call site.
        return (T) fragment;
    }

}
