package com.synerel.sdk.wallet.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synerel.sdk.pay.R;

/**
 * 提现说明页面: the rules of withdrawing wallet money. Made by PayFragmentCreator; the page shows its layout.
 */
public class WalletWithdrawDescFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_withdraw_desc, container, false);
    }
}
