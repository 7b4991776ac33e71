/*
 * Reads round-trip fares from OutboundDates and InboundAirTickets, where each ticket gives one
 * return date and one price per outbound date, and derives halved per-date price lists. parseData
 * must run after both are set, since neither has a default value.
 */
package com.synerel.vstrip.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 往返机票数据.
 */
public class FlightsRoundData implements Serializable {

	public String OutboundDate;
	public String InboundDate;

    public ArrayList<String> OutboundDates;
    public ArrayList<TicketData> InboundAirTickets;

    public ArrayList<String> InboundDates = new ArrayList<String>();//当天回程日期.
    public ArrayList<Double> goPriceList = new ArrayList<Double>(); //去程票价list，分摊过.
    public ArrayList<Double> backPriceList = new ArrayList<Double>();//当天回程票价list，分摊过.

    //==================================    自己写方法，解析成方便我们用的数据

    public void parseData() {
        generateGoList();
        generateBackList();
    }

    //从 OutboundDates,InboundAirTickets 中解析 goPriceList
    private void generateGoList() {
        //1.先找出每一个中最大的，
        //2.再除以二，得到最后数据；
        goPriceList.clear();
        // Each ticket's Prices needs at least OutboundDates.size() entries. The highest fare
        // across tickets at index i is halved, e.g. 300 and 520 give 260; with no tickets the
        // entry is -0.5.
        for (int i = 0; i < this.OutboundDates.size(); i++) {//遍历所有的 去程日期
            double max = -1;
            for (TicketData tick : InboundAirTickets) {
                double val = tick.Prices.get(i);
                if (val > max) {
                    max = val;
                }
            }

            goPriceList.add(max / 2);
        }
    }

    //从InboundAirTickets中解析  InboundDates,backPriceList
    private void generateBackList() {
        backPriceList.clear();
        InboundDates.clear();

        double max = -1;
        for (TicketData tick : InboundAirTickets) {//遍历所有的 回程日期

            max = -1;
            for (double val : tick.Prices) {
                if (val > max) {
                    max = val;
                }
            }

            // Added together with tick.Date so InboundDates and backPriceList share indexes.
            backPriceList.add(max / 2);
            InboundDates.add(tick.Date);
        }
    }

    /**
     * 回程日期及其对应各去程日期的票价
     */
    public static class TicketData {
        public String Date;
        public ArrayList<Double> Prices;
    }

}
