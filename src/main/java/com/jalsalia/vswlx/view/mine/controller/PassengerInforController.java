/*
 * Puts a fetched TravellerPager into the given PassengerCachebean by plain assignment, replacing
 * its passengerList; nothing is parsed or copied.
 */
package com.jalsalia.vswlx.view.mine.controller;

import com.jalsalia.vswlx.view.mine.model.bean.PassengerCachebean;
import com.jalsalia.vswlx.view.mine.model.entity.TravellerPager;

public class PassengerInforController {
	
	public static void parsePassengerListInfor(TravellerPager travellerPager,PassengerCachebean passengerCachebean)
	{	
		passengerCachebean.passengerList = travellerPager;
	}
	
}
