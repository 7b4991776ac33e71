/*
 * Holds the payment method the user picked and the selected bank, and maps that choice to the
 * codes sent to the server. Any call through isCod, including one made by getPaymentWayForNetwork,
 * writes the choice to preferences when it is cash or card on delivery.
 */
package com.synerel.sdk.pay.model.entity;

import android.text.TextUtils;

import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.utils.PreferenceUtils;
import com.synerel.sdk.pay.common.PayConstants;

public class PayTypeSelectModel {

	/**
	 * -1 means no payment type has been chosen yet; hasSelectedPayType tests for it.
	 */
	public int selectPayType = -1;

	public boolean isUseWallet;

	public BankListCacheBean.Bank bank = new BankListCacheBean.Bank();

	/**
	 * Besides answering, this persists selectPayType under the key pay_type when it is a delivery
	 * type, so every such call writes preferences.
	 */
	public boolean isCod() {
		boolean ret = selectPayType == PayConstants.PAY_TYPE_COD_CARD || selectPayType == PayConstants.PAY_TYPE_COD_CASH;

		if (ret) {
			PreferenceUtils.saveValue(BaseApplication.getAppContext(), PayConstants.PAY_SHARE_KEY, "pay_type", selectPayType);
		}
		return ret;
	}

	public boolean hasSelectedPayType() {
		return selectPayType != -1;
	}

	public boolean isCodCard() {
		return selectPayType == PayConstants.PAY_TYPE_COD_CARD;
	}

	public boolean isCodCash() {
		return selectPayType == PayConstants.PAY_TYPE_COD_CASH;
	}

	public boolean isBankCard() {
		return selectPayType == PayConstants.PAY_TYPE_BANK_CARD;
	}

	public boolean isBankCardSelected() {
		return bank != null && !TextUtils.isEmpty(bank.bankName);
	}

	public String getPayIdForNetwork() {
		return bank == null ? null : bank.bankId;
	}

	public String getPaymentWayForNetwork() {
		String paymentWay = null;
		if (isCod()) {
			if (isCodCard()) {
				paymentWay = "2";
			} else if (isCodCash()) {
				paymentWay = "1";
			}
		}
		return paymentWay;
	}

	/**
	 * Cash and card on delivery share one code; any other value, including -1, yields an empty
	 * string.
	 */
	public String getPayTypeForNetwork() {
		String payType = "";
		switch (selectPayType) {
			case PayConstants.PAY_TYPE_COD_CASH:
			case PayConstants.PAY_TYPE_COD_CARD:
				payType = "8";
				break;
			case PayConstants.PAY_TYPE_WEIXIN:
				payType = "137";
				break;
			case PayConstants.PAY_TYPE_ALIPAY:
				payType = "33";
				break;
			case PayConstants.PAY_TYPE_BANK_CARD:
				payType = "-2";
				break;
			default:
				break;
		}
		return payType;
	}
}
