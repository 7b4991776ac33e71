/*
 * Wraps the air ticket search and booking requests in a lazily created singleton, which also holds
 * the current search criteria (ticketInfo) and a list of selected outbound items that screens can
 * share. Each request method fills a request parameter object, lets NewParametersUtils turn it
 * into a request URL and a header map, and starts an asynchronous AQuery call. Results come back
 * only through local broadcasts. Every callback sends an intent with its own action and attaches
 * the response data as "message_data" only when a response was parsed and its code is 100200.
 * getAirTicketOutboundInfo reads ticketInfo, so setTicketInfo must run before it.
 */
package com.synerel.vstrip.logic;

import android.content.Intent;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.vstrip.model.entity.AirTicketListItem;
import com.synerel.vstrip.model.entity.TicketInfo;
import com.synerel.vstrip.model.request.AirTicketBookingDetailParam;
import com.synerel.vstrip.model.request.AirTicketBookingParam;
import com.synerel.vstrip.model.request.AirTicketDetailParam;
import com.synerel.vstrip.model.request.AirTicketInboundParam;
import com.synerel.vstrip.model.request.AirTicketOutboundParam;
import com.synerel.vstrip.model.request.AirTicketParam;
import com.synerel.vstrip.model.response.AirTicketBookingResp;
import com.synerel.vstrip.model.response.AirTicketDetailResp;
import com.synerel.vstrip.model.response.AirTicketResp;
import com.synerel.vstrip.utils.NewParametersUtils;

import java.util.ArrayList;
import java.util.List;

public class AirTicket {

	/**
	 * Created on the first getInstance call; after that, all callers share the same cached list
	 * and ticket info.
	 */
	private static AirTicket instance = null;
	/**
	 * Outbound items kept between screens. The constructor sets it to an empty list, so it stays
	 * non-null unless a caller stores null.
	 */
	public List<AirTicketListItem> selectOutboundCache;

	/**
	 * Stores the caller's list object itself rather than a copy, so later changes to that list
	 * show up here.
	 */
	public void saveOutboundCache(List<AirTicketListItem> selectOutboundCache) {
		this.selectOutboundCache = selectOutboundCache;
	}

	/**
	 * Search criteria read by getAirTicketOutboundInfo; null until setTicketInfo is called.
	 */
	private TicketInfo ticketInfo;

	private AirTicket() {
		selectOutboundCache = new ArrayList<AirTicketListItem>();
	}

	public static AirTicket getInstance() {
		if (instance == null) {
			instance = new AirTicket();
		}
		return instance;
	}

	public void setTicketInfo(TicketInfo ticketInfo) {
		this.ticketInfo = ticketInfo;
	}

	public TicketInfo getTicketInfo() {
		return ticketInfo;
	}

	/**
	 * Asks for the booking details of one itinerary and broadcasts the result as
	 * "air_ticket_booking_detailInfo". As in every method here, a failed or unparsed response
	 * still broadcasts, just without the "message_data" extra, so receivers must check for that
	 * extra.
	 */
	public void getBookingDetailInfo(String requestId, String itineraryKey) {
		AirTicketBookingDetailParam params = new AirTicketBookingDetailParam();
		params.requestId = requestId;
		params.itineraryKey = itineraryKey;
		NewParametersUtils newParametersUtils = new NewParametersUtils(params);
		String url = newParametersUtils
				.getReqURL("https://api.travelapp.example/mobile-api/airticket/getBookingDetailInfo");
		VipAjaxCallback<AirTicketBookingResp> callback = new VipAjaxCallback<AirTicketBookingResp>(
				newParametersUtils.getHeaderMap()) {

			@Override
			public void callback(String url, AirTicketBookingResp object,
					AjaxStatus status) {
				// The base callback runs first with the same arguments, before the broadcast
				// intent is built.
				super.callback(url, object, status);
				Intent intent = new Intent();
				intent.setAction("air_ticket_booking_detailInfo");
				if (object != null && 100200 == object.code) {
					intent.putExtra("message_data", object.data);
				}
				LocalBroadcasts.sendLocalBroadcast(intent);
			}
		};
		new AQuery().ajax(url, AirTicketBookingResp.class, callback);
	}

	/**
	 * Sends the chosen outbound and inbound leg ids with counts of adults, children and infants.
	 * The answer arrives under the action "air_ticket_ineraryKey", spelled exactly as here, and
	 * receivers must match that spelling.
	 */
	public void getBookingDetailItineraryKey(String requestId,
			String outboundLegId, String inboundLegId, int adults,
			int children, int infants) {

		AirTicketBookingParam params = new AirTicketBookingParam();
		params.requestId = requestId;
		params.OutboundLegId = outboundLegId;
		params.InboundLegId = inboundLegId;
		params.adults = adults;
		params.children = children;
		params.infants = infants;
		NewParametersUtils newParametersUtils = new NewParametersUtils(params);
		String url = newParametersUtils
				.getReqURL("https://api.travelapp.example/mobile-api/airticket/getBookingDetailItineraryKey");
		VipAjaxCallback<AirTicketBookingResp> callback = new VipAjaxCallback<AirTicketBookingResp>(
				newParametersUtils.getHeaderMap()) {

			@Override
			public void callback(String url, AirTicketBookingResp object,
					AjaxStatus status) {
				super.callback(url, object, status);
				Intent intent = new Intent();
				intent.setAction("air_ticket_ineraryKey");
				if (object != null && 100200 == object.code) {
					intent.putExtra("message_data", object.data);
				}
				LocalBroadcasts.sendLocalBroadcast(intent);
			}
		};
		new AQuery().ajax(url, AirTicketBookingResp.class, callback);
	}

	/**
	 * Requests the detail for a leg pair under the same requestId. Replies are parsed as
	 * AirTicketDetailResp rather than the list type and broadcast as "air_ticket_detailInfo".
	 */
	public void getAirTicketDetailInfo(String requestId,
			String OutboundLegId, String InboundLegId) {

		AirTicketDetailParam params = new AirTicketDetailParam();
		params.requestId = requestId;
		params.OutboundLegId = OutboundLegId;
		params.InboundLegId = InboundLegId;
		NewParametersUtils newParametersUtils = new NewParametersUtils(params);
		String url = newParametersUtils
				.getReqURL("https://api.travelapp.example/mobile-api/airticket/getAirTicketDetailInfo");
		VipAjaxCallback<AirTicketDetailResp> callback = new VipAjaxCallback<AirTicketDetailResp>(
				newParametersUtils.getHeaderMap()) {

			@Override
			public void callback(String url, AirTicketDetailResp object,
					AjaxStatus status) {
				super.callback(url, object, status);
				Intent intent = new Intent();
				intent.setAction("air_ticket_detailInfo");
				if (object != null && 100200 == object.code) {
					intent.putExtra("message_data", object.data);
				}
				LocalBroadcasts.sendLocalBroadcast(intent);
			}
		};
		new AQuery().ajax(url, AirTicketDetailResp.class, callback);
	}

	/**
	 * Given an outbound leg id, asks for the matching return options. Results are parsed as
	 * AirTicketResp, the same type as the outbound search, but broadcast as
	 * "air_ticket_inboundinfo".
	 */
	public void getAirTicketInboundInfo(String requestId, String outboundLegId) {

		AirTicketInboundParam params = new AirTicketInboundParam();
		params.requestId = requestId;
		params.outboundLegId = outboundLegId;
		NewParametersUtils newParametersUtils = new NewParametersUtils(params);
		String url = newParametersUtils
				.getReqURL("https://api.travelapp.example/mobile-api/airticket/getAirTicketInboundInfo");
		VipAjaxCallback<AirTicketResp> callback = new VipAjaxCallback<AirTicketResp>(
				newParametersUtils.getHeaderMap()) {

			@Override
			public void callback(String url, AirTicketResp object,
					AjaxStatus status) {
				super.callback(url, object, status);
				Intent intent = new Intent();
				intent.setAction("air_ticket_inboundinfo");
				if (object != null && 100200 == object.code) {
					intent.putExtra("message_data", object.data);
				}
				LocalBroadcasts.sendLocalBroadcast(intent);
			}
		};
		new AQuery().ajax(url, AirTicketResp.class, callback);
	};

	/**
	 * Starts the flight search from ticketInfo. When ticketInfo is null, no request is sent and no
	 * broadcast follows, so a receiver waiting on "air_ticket_outboundinfo" gets nothing.
	 */
	public void getAirTicketOutboundInfo() {
		AirTicketOutboundParam params = new AirTicketOutboundParam();
		if (ticketInfo != null) {
			params.originplace = ticketInfo.originalPlace;
			params.destinationplace = ticketInfo.destPlace;
			params.outbounddate = ticketInfo.outBoundDate;
			// Only a ticketType of 2 adds an inbound date. For any other value inbounddate stays
			// unset and the search is outbound only.
			if (ticketInfo.ticketType == 2) {
				params.inbounddate = ticketInfo.inBoundDate;
			}
			// Cabin class and passenger count are fixed here rather than taken from ticketInfo, so
			// every search asks for one Economy adult.
			params.cabinclass = "Economy";
			params.adults = 1;
			NewParametersUtils newParametersUtils = new NewParametersUtils(
					params);
			String url = newParametersUtils
					.getReqURL("https://api.travelapp.example/mobile-api/airticket/getAirTicketOutboundInfo");
			VipAjaxCallback<AirTicketResp> callback = new VipAjaxCallback<AirTicketResp>(
					newParametersUtils.getHeaderMap()) {

				@Override
				public void callback(String url, AirTicketResp object,
						AjaxStatus status) {
					super.callback(url, object, status);
					Intent intent = new Intent();
					intent.setAction("air_ticket_outboundinfo");
					if (object != null && 100200 == object.code) {
						intent.putExtra("message_data", object.data);
					}
					LocalBroadcasts.sendLocalBroadcast(intent);
				}
			};
			new AQuery().ajax(url, AirTicketResp.class, callback);
		}
	}

	/**
	 * Polls for search results using only the requestId and reports them under "air_ticket_poll".
	 * Each call makes a single request, so any repeated polling has to come from the caller.
	 */
	public void getAirTicketOutboundInfoPool(String requestId) {
		AirTicketParam params = new AirTicketParam();
		params.requestId = requestId;
		NewParametersUtils newParametersUtils = new NewParametersUtils(params);
		String url = newParametersUtils
				.getReqURL("https://api.travelapp.example/mobile-api/airticket/getAirTicketOutboundPoll");
		VipAjaxCallback<AirTicketResp> callback = new VipAjaxCallback<AirTicketResp>(
				newParametersUtils.getHeaderMap()) {

			@Override
			public void callback(String url, AirTicketResp object,
					AjaxStatus status) {
				super.callback(url, object, status);
				Intent intent = new Intent();
				intent.setAction("air_ticket_poll");
				if (object != null && 100200 == object.code) {
					intent.putExtra("message_data", object.data);
				}
				LocalBroadcasts.sendLocalBroadcast(intent);
			}
		};
		new AQuery().ajax(url, AirTicketResp.class, callback);
	}

}
