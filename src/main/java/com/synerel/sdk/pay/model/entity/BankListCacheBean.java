package com.synerel.sdk.pay.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The banks that take card payments, as last loaded, split into credit and debit cards.
 */
public class BankListCacheBean {

    private static BankListCacheBean sInstance = new BankListCacheBean();

    public static BankListCacheBean getInstance() {
        return sInstance;
    }

    private BankListCacheBean() {
    }

    public List<Bank> creditList = new ArrayList<Bank>();

    public List<Bank> debitList = new ArrayList<Bank>();

    /**
     * One bank and the pay type the pay service uses for it.
     */
    public static class Bank {
        public String bankId;
        public String bankName;
        public String payType;
    }
}
