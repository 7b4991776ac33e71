package com.synerel.sdk.wallet.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synerel.sdk.pay.R;

/**
 * 绑定银行卡验证页面: the SMS check that ends binding a card. Made by PayFragmentCreator; the page shows its layout.
 */
public class WalletBindBankCardVerifyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wallet_bind_bankcard_verify, container, false);
    }
}
