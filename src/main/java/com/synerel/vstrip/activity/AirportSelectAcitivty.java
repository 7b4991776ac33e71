/*
 * Shows the airports the user can pick for a flight search, as an expandable list grouped by
 * initial letter. onCreate reads the TicketInfo from the intent extras under
 * "air_tickets_info_para" and gives the whole bundle to the adapter. It then asks the shared
 * manager for departure airports if the origin is still empty, or for destination airports if it
 * is not, and shows a progress dialog. The reply comes through onMessageReceive, which loads the
 * manager's matching list into the adapter and shows either the list or the failure view. Tapping
 * the failure view sends the same request again.
 */
package com.synerel.vstrip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.AirportSelectAdapter;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.logic.FlightsInqueryManager;
import com.synerel.vstrip.model.entity.TicketInfo;
import com.synerel.vstrip.widget.EmptyErrorView;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;
import com.synerel.vstrip.widget.listview.IndexableListView;

import java.io.Serializable;

public class AirportSelectAcitivty extends BaseActivity implements View.OnClickListener{

	/**
	 * Shown in place of the list when the adapter holds no groups after a reply; it is also the
	 * retry button.
	 */
	private EmptyErrorView failView;
	protected IndexableListView mListView;
	protected AirportSelectAdapter mSelectAirportAdapter;
	private Bundle destBundle;
	private TicketInfo mTicketInfo;
	
	
	
	/**
	 * Shared singleton: it sends the airport requests and holds the lists that onMessageReceive
	 * reads.
	 */
	FlightsInqueryManager manager = FlightsInqueryManager.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airport_select);
		// initView must run before the extras are read, because the adapter that setDestPlace is
		// called on is created there.
		initView();
		Intent intent = this.getIntent();
		if (intent != null) {
			destBundle = intent.getExtras();
			if(destBundle != null){
				mTicketInfo = (TicketInfo) destBundle.getSerializable("air_tickets_info_para");
				mSelectAirportAdapter.setDestPlace(destBundle);
				// An empty origin means the departure airport is being chosen; that request takes
				// the current destPlace as its argument.
				if(TextUtils.isEmpty(mTicketInfo.originalPlace)){
					manager.reqDepartureAirport(mTicketInfo.destPlace);					
					SimpleProgressDialog.show(this);
				}else{
					manager.reqDestAirport();
					SimpleProgressDialog.show(this);
				}
				
			}
		}	
		
	}
    
	protected void initView(){
		mListView = (IndexableListView)findViewById(R.id.search_ariport_lv);
		mListView.setFadingEdgeLength(0);
		mListView.setFastScrollEnabled(true);
		// Returning true consumes the click, so a header tap never collapses a group that
		// expandGroup opened.
		mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener(){
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				
				return true;
			}
			
		});
		
		mSelectAirportAdapter = new AirportSelectAdapter(this);
		mListView.setAdapter(mSelectAirportAdapter);
		failView = (EmptyErrorView) this.findViewById(R.id.load_fail_view);
		failView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.load_fail_view:
				// retry the same request that was made in onCreate
				if(TextUtils.isEmpty(mTicketInfo.originalPlace)){
					manager.reqDepartureAirport(mTicketInfo.destPlace);
				}else{
					manager.reqDestAirport();
				}
				
				SimpleProgressDialog.show(this);
				break;
		}
		
	}
	
	@Override
	protected String[] listReceiveActions() {
		// onMessageReceive handles only these two action names; each one matches one of the two
		// requests.
		return new String[]{"airport_departure","airport_destination"};
	}
	
	@Override
	protected void onMessageReceive(String action, int what, String message,
			Serializable obj) {
		super.onMessageReceive(action, what, message, obj);
		// The dialog is closed on either action, before the list is updated.
		SimpleProgressDialog.dismiss();
		if(action.equals("airport_departure")){
			// setAirportContentData ignores a null or empty list, so older data stays; isEmpty is
			// true only when there are no groups.
			mSelectAirportAdapter.setAirportContentData(manager.getAirportList());
			if (mSelectAirportAdapter.isEmpty()) {
				failView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			} else {
				failView.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				expandGroup();
				mSelectAirportAdapter.notifyDataSetChanged();
			}

		}else if(action.equals("airport_destination")){
			mSelectAirportAdapter.setAirportContentData(manager.getDestAirportList());
			
			if (mSelectAirportAdapter.isEmpty()) {
				failView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			} else {
				failView.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				expandGroup();
				mSelectAirportAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Opens every group so that all airports show under their letter headers without any tapping.
	 */
	protected void expandGroup() {
		for (int index = 0; index < mSelectAirportAdapter.getGroupCount(); index++) {
			mListView.expandGroup(index);
		}
	}
}
