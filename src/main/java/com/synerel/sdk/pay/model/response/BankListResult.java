/*
 * Reply of the bank-list call. data holds credit and debit banks in separate lists, either of
 * which may be null.
 */
package com.synerel.sdk.pay.model.response;

import com.synerel.sdk.api.BaseResult;
import com.synerel.sdk.pay.model.entity.BankListCacheBean;

import java.util.List;

/**
 * Reply of the bank-list call.
 */
public class BankListResult extends BaseResult<BankListResult.Data> {

    public static class Data {
        public List<BankListCacheBean.Bank> creditList;
        public List<BankListCacheBean.Bank> debitList;
    }
}
