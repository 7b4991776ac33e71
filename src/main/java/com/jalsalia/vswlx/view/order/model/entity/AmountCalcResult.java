/*
 * Price breakdown read from the price calculation response: the adult and child parts each carry a
 * price id, unit price, count and total, next to the single-room price and the overall total.
 */
package com.jalsalia.vswlx.view.order.model.entity;

import java.io.Serializable;

public class AmountCalcResult implements Serializable{

    public AmountCalcBaseResult adultPrice = new AmountCalcBaseResult();
    public AmountCalcBaseResult childPrice = new AmountCalcBaseResult();
    public double singleRoomPrice;
    public double allTotal;

    public static class AmountCalcBaseResult implements Serializable{
        public String priceId;
        public double price;
        public int num;
        public double total;
    }

}
