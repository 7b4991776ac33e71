/*
 * Shows one flight's detail and its booking agents, and keeps each agent's price and booking link
 * current while quotes are still arriving. onCreate reads the requestId and leg ids and asks
 * AirTicket for the detail. onMessageReceive then drives a chain of replies: the detail reply
 * builds the list and requests an itinerary key for the current passenger counts. A "Pending" or
 * other non-complete key reply starts a polling service, whose booking replies are merged into
 * detailData until one reports "UpdatesComplete". The inner FooterView draws the passenger counts
 * and one row per agent. Changing the passenger counts stops polling and restarts the whole chain.
 */
package com.synerel.vstrip.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.TravelDetailAdapter;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.logic.AirTicket;
import com.synerel.vstrip.model.entity.Agent;
import com.synerel.vstrip.model.entity.AirTicketBookingData;
import com.synerel.vstrip.model.entity.AirTicketDetailData;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.service.BookingDetailPollingService;
import com.synerel.vstrip.utils.PollingUtils;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.dialog.OrderTicketDialog;
import com.synerel.vstrip.widget.dialog.PassengerDialog;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;
import com.synerel.vstrip.widget.listview.AnimatedExpandableListView;

import java.io.Serializable;
import java.util.List;

public class TravelDetailActivity extends BaseActivity {

	private AirTicketDetailData detailData;
	private int adults = 1;
	private int children = 0;
	private int infants = 0;
	private String itineraryKey = "";

	private String outBoundLegId;
	private String inboundLegId;
	private String requestId;
	private TravelDetailAdapter adapter;
	private AnimatedExpandableListView mList;
	private FooterView footer;
	private OrderTicketDialog orderDialog;
	private TripTileBar titleBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_travel_detail);
		// The ids must be read before initData, because the first request is built from them.
		getIntentData();
		initView();
		initLoadingView(R.id.progressbar);
		initData();
	}

	private void getIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			inboundLegId = intent.getStringExtra("inboundLegId");
			outBoundLegId = intent.getStringExtra("outBoundLegId");
			requestId = intent.getStringExtra("requestId");
		}
	}

	/**
	 * The progress dialog shown here is dismissed by onMessageReceive, either on a null reply or
	 * once agents or final prices arrive.
	 */
	private void initData() {
		SimpleProgressDialog.show(this);
		AirTicket.getInstance().getAirTicketDetailInfo(requestId, outBoundLegId, inboundLegId);
	}

	private void initView() {
		titleBar = (TripTileBar) findViewById(R.id.travel_detail_title_bar);
		mList = (AnimatedExpandableListView) findViewById(R.id.travel_detail_list);
		footer = new FooterView(this);
		mList.addFooterView(footer);
	}

	/**
	 * Does nothing until the detail reply has set detailData, so the list is built only from real
	 * data.
	 */
	private void initList() {
		if (detailData != null) {
			adapter = new TravelDetailAdapter(this, detailData);
			mList.setAdapter(adapter);
			mList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				@Override
				public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
					// Returning true below consumes the click, so the list never expands or
					// collapses a group by itself. This listener alone toggles the group with
					// animation and swaps which header views show: collapsed shows the time line,
					// name and outbound time, and expanded shows the count.
					if (mList.isGroupExpanded(groupPosition)) {
						mList.collapseGroupWithAnimation(groupPosition);
						v.findViewById(R.id.group_item_time_line_bg).setVisibility(View.VISIBLE);
						v.findViewById(R.id.group_item_name).setVisibility(View.VISIBLE);
						v.findViewById(R.id.group_item_outbound_time).setVisibility(View.VISIBLE);
						v.findViewById(R.id.group_item_count).setVisibility(View.GONE);
						((ImageView) v.findViewById(R.id.group_item_indicator)).setImageResource(R.drawable.close);
					}else {
						mList.expandGroupWithAnimation(groupPosition);
						v.findViewById(R.id.group_item_time_line_bg).setVisibility(View.GONE);
						v.findViewById(R.id.group_item_name).setVisibility(View.GONE);
						v.findViewById(R.id.group_item_outbound_time).setVisibility(View.GONE);
						v.findViewById(R.id.group_item_count).setVisibility(View.VISIBLE);
						((ImageView) v.findViewById(R.id.group_item_indicator)).setImageResource(R.drawable.open);
					}
					return true;
				}
			});
		}
	}

	@Override
	public String[] listReceiveActions() {
		return new String[] { "air_ticket_detailInfo", "air_ticket_ineraryKey", "air_ticket_booking_detailInfo" };
	}

	@Override
	protected void onMessageReceive(String actionName, int statusCode, String info, Serializable data) {
		// A null payload on any action ends the progress dialog, so a failed request doesn't leave
		// it spinning.
		if (data == null) {
			SimpleProgressDialog.dismiss();
		}
		if ("air_ticket_detailInfo".equals(actionName)) {
			if (data != null) {
				detailData = (AirTicketDetailData) data;
				initList();
				// The itinerary key is asked for only after the detail exists, because later
				// replies are merged into detailData.Agents.
				AirTicket.getInstance().getBookingDetailItineraryKey(requestId, outBoundLegId, inboundLegId, adults, children, infants);
			}
		} else if ("air_ticket_ineraryKey".equals(actionName)) {
			if (data != null) {
				AirTicketBookingData bookingData = (AirTicketBookingData) data;
				// The key is stored before any poll starts, because startBookingDetailInfoPoll
				// sends it to the service.
				itineraryKey = bookingData.ItineraryKey;
				if ("UpdatesComplete".equals(bookingData.Status)) {
					SimpleProgressDialog.dismiss();
					generateData(bookingData);
					footer.refreshView(detailData);
				} else if ("Pending".equals(bookingData.Status)) {
					generateData(bookingData);
					footer.refreshView(detailData);
					// With agents already listed, the blocking dialog gives way to the inline
					// loading view while the poll keeps updating prices.
					if(detailData.Agents.size()>0){
						SimpleProgressDialog.dismiss();
						showLoading();
					}
					 startBookingDetailInfoPoll();
				} else {
					if(detailData.Agents.size()>0){
						SimpleProgressDialog.dismiss();
						showLoading();
					}
					startBookingDetailInfoPoll();
				}
			}
		} else if ("air_ticket_booking_detailInfo".equals(actionName)) {
			if (data != null) {
				AirTicketBookingData bookingData = (AirTicketBookingData) data;
				// Only a completed reply stops the poll. A "Pending" reply merges the partial
				// prices and lets polling go on.
				if ("UpdatesComplete".equals(bookingData.Status)) {
					SimpleProgressDialog.dismiss();
					hideLoading();
					stopBookingDetailInfoPoll();
					generateData(bookingData);
					footer.refreshView(detailData);
				} else if ("Pending".equals(bookingData.Status)) {
					generateData(bookingData);
					footer.refreshView(detailData);
				}
			}
		}
	}

	/**
	 * Copies BookLink and Price from each incoming agent onto the first detail agent with the same
	 * Id, and ignores incoming agents with no match. Example: detail agents [A, B] and incoming
	 * [B] update only B, and A keeps its earlier values.
	 */
	private void generateData(AirTicketBookingData bookingData) {
		if (detailData != null) {
			List<Agent> datas = bookingData.Agents;
			for (int i = 0; i < datas.size(); i++) {
				for (int j = 0; j < detailData.Agents.size(); j++) {
					if (detailData.Agents.get(j).Id.equals(datas.get(i).Id)) {
						detailData.Agents.get(j).BookLink = datas.get(i).BookLink;
						detailData.Agents.get(j).Price = datas.get(i).Price;
						break;
					}
				}
			}
		}
	}

	@Override
	public void finish() {
		// Stopping the poll here keeps the service from running on after the screen is gone.
		stopBookingDetailInfoPoll();
		super.finish();
	}

	/**
	 * Footer attached below the expandable list. It shows the passenger counts, which open the
	 * passenger dialog, and the agent rows, and it handles clicks for its rows and for the order
	 * dialog's buttons.
	 */
	class FooterView extends LinearLayout implements View.OnClickListener {
		private LinearLayout passengerBg;
		private LinearLayout scheduleBg;
		private TextView agentNameTv;

		FooterView(Context context) {
			super(context);
			initView();
		}

		FooterView(Context context, AttributeSet attrs) {
			super(context, attrs);
			initView();
		}

		FooterView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			initView();
		}

		public void initView() {
			View.inflate(getContext(), R.layout.travel_detail_footer, this);
			passengerBg = (LinearLayout) findViewById(R.id.passenger_bg);
			scheduleBg = (LinearLayout) findViewById(R.id.schedule_bg);
			passengerBg.setOnClickListener(this);
		}

		/**
		 * Writes the counts into the activity's fields, which the next itinerary key request
		 * reads, then redraws.
		 */
		public void refreshPassenger(int adults, int children, int infants) {
			TravelDetailActivity.this.adults = adults;
			TravelDetailActivity.this.children = children;
			TravelDetailActivity.this.infants = infants;
			refreshPassenger();
		}

		/**
		 * Rebuilds the strip with one icon-and-count label for each non-zero count. Example:
		 * adults 2, children 0, infants 1 gives "X2" beside the man icon and "X1" beside the baby
		 * icon. setBounds is needed because setCompoundDrawables draws nothing without bounds.
		 */
		public void refreshPassenger() {
			passengerBg.removeAllViews();
			if (adults > 0) {
				TextView tv = new TextView(getContext());
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setPadding(4, 0, 4, 0);
				Drawable drawable = getResources().getDrawable(R.drawable.man);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv.setCompoundDrawables(drawable, null, null, null);
				tv.setCompoundDrawablePadding(4);
				tv.setTextColor(getResources().getColor(R.color.travel_detail_name_txt));
				tv.setText("X" + adults);
				passengerBg.addView(tv);
			}
			if (children > 0) {
				TextView tv = new TextView(getContext());
				tv.setGravity(Gravity.CENTER_VERTICAL);
				Drawable drawable = getResources().getDrawable(R.drawable.child);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv.setCompoundDrawables(drawable, null, null, null);
				tv.setCompoundDrawablePadding(4);
				tv.setTextColor(getResources().getColor(R.color.travel_detail_name_txt));
				tv.setText("X" + children);
				passengerBg.addView(tv);
			}
			if (infants > 0) {
				TextView tv = new TextView(getContext());
				tv.setGravity(Gravity.CENTER_VERTICAL);
				Drawable drawable = getResources().getDrawable(R.drawable.baby);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv.setCompoundDrawables(drawable, null, null, null);
				tv.setCompoundDrawablePadding(4);
				tv.setTextColor(getResources().getColor(R.color.travel_detail_name_txt));
				tv.setText("X" + infants);
				passengerBg.addView(tv);
			}
		}

		/**
		 * Fully rebuilds the agent rows on every call, so repeated refreshes during polling don't
		 * stack duplicates. The section is hidden when there is no data or no agents.
		 */
		public void refreshView(AirTicketDetailData data) {
			refreshPassenger();
			scheduleBg.removeAllViews();
			if(data !=null&&data.Agents.size()!=0){
				scheduleBg.setVisibility(View.VISIBLE);
				List<Agent> agents = data.Agents;
				for (int i = 0; i < agents.size(); i++) {
					View agentView = View.inflate(getContext(), R.layout.travel_detail_schedule_item, null);
					TextView name = (TextView) agentView.findViewById(R.id.agent_name);
					Button website = (Button) agentView.findViewById(R.id.agent_website);
					Button telephone = (Button) agentView.findViewById(R.id.agent_telephone);
					TextView price = (TextView) agentView.findViewById(R.id.price);
					Agent a = agents.get(i);
					name.setText(a.Name);
					// A button with no phone number or booking link is hidden rather than left to
					// start an empty call or page.
					if(TextUtils.isEmpty(a.Tel)){
						telephone.setVisibility(View.GONE);
					}
					if(TextUtils.isEmpty(a.BookLink)){
						website.setVisibility(View.GONE);
					}
					price.setText("¥" + a.Price);
					// Each clickable view carries its Agent as a tag, and onClick reads the tag
					// back to know which row was tapped.
					website.setTag(a);
					website.setOnClickListener(this);
					telephone.setTag(a);
					telephone.setOnClickListener(this);
					agentView.setTag(a);
					agentView.setOnClickListener(this);
					scheduleBg.addView(agentView);
				}	
			}else{
				scheduleBg.setVisibility(View.GONE);
			}
		}

		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			Agent agent = null;
			// agent stays null unless the clicked view's tag is an Agent, and the website and
			// telephone branches then do nothing.
			Object object = v.getTag();
			if (object instanceof Agent) {
				agent = (Agent) object;
			}
			switch (viewId) {
			// The order dialog's buttons close the dialog and then fall through, with no break,
			// into the same web or phone action as the row buttons.
			case R.id.order_ticket_web_button:
				orderDialog.dismiss();
			case R.id.agent_website:
				if (agent != null) {
					Intent i = new Intent(TravelDetailActivity.this, WebDetailActivity.class);
					FullInfoEntity entity = new FullInfoEntity();
					entity.title = "机票预订";
					entity.linkUrl = agent.BookLink;
					i.putExtra("transfer_data", entity);
					startActivity(i);
				}
				break;
			case R.id.order_ticket_phone_button:
				orderDialog.dismiss();
			case R.id.agent_telephone:
				if (agent != null) {
					try {
						// ACTION_CALL dials at once. A failure to start it, such as missing call
						// permission, is logged and shown to the user.
						Intent data = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + agent.Tel));
						startActivity(data);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(TravelDetailActivity.this, "无法拨打电话", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			// The passenger strip carries no Agent tag and needs none.
			case R.id.passenger_bg:
				showPassengerDialog();
				break;
			case R.id.agent_item_bg:
				showOrderDialog(agent);
			}
		}

		/**
		 * The dialog is created once and reused. Its listener is this footer, so its buttons
		 * arrive in onClick above.
		 */
		private void showOrderDialog(Agent a) {
			if(orderDialog==null) {
				orderDialog = new OrderTicketDialog(TravelDetailActivity.this);
				orderDialog.setListener(this);			   
			}
			orderDialog.showDialog(a);
		}

		private void showPassengerDialog() {
			final PassengerDialog dialog = new PassengerDialog(TravelDetailActivity.this);
			dialog.setOkListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The counts are stored before refreshData, because the restarted request
					// chain reads them from the activity fields.
					int adults = dialog.getAuduts();
					int children = dialog.getChild();
					int infants = dialog.getbaby();
					refreshPassenger(adults,children,infants);
					refreshData();
					dialog.dismiss();
				}
			});
			dialog.showDialog(adults, children, infants);
		}
		/**
		 * Stops the old itinerary's poll, re-requests the detail, and clears the agent rows until
		 * prices for the new passenger counts arrive.
		 */
		private void refreshData() {
			stopBookingDetailInfoPoll();
			initData();
			scheduleBg.removeAllViews();
			scheduleBg.setVisibility(View.GONE);
		}
	}

	/**
	 * Hands the service the current requestId and itineraryKey, so it must run after the key reply
	 * has set itineraryKey.
	 */
	private void startBookingDetailInfoPoll() {
		Intent intent = new Intent();
		intent.setAction(BookingDetailPollingService.ACTION);
		intent.putExtra("requestId", requestId);
		intent.putExtra("itineraryKey", itineraryKey);
		PollingUtils.startPollingService(TravelDetailActivity.this, 3, BookingDetailPollingService.class, intent);
	}

	/**
	 * Uses the same action and service class as the start call, with blank extras, so the running
	 * poll is the one cancelled.
	 */
	private void stopBookingDetailInfoPoll() {
		Intent intent = new Intent();
		intent.setAction(BookingDetailPollingService.ACTION);
		intent.putExtra("requestId", "");
		intent.putExtra("itineraryKey", "");
		PollingUtils.stopPollingService(TravelDetailActivity.this, BookingDetailPollingService.class, intent);
	}
}
