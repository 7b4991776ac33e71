/*
 * Shows air ticket results on two pages, both built from one fragment class: type 1 for outbound
 * flights and type 2 for inbound flights. The activity puts the TicketInfo from its intent into
 * the AirTicket singleton and then shows the outbound page. That page requests outbound results
 * and, while they are not complete, starts AirTicketPollingService. Poll updates arrive as
 * "air_ticket_poll" messages until a Completed status stops the polling. When the activity
 * receives "air_ticket_inboundinfo" data, it keeps it and switches to the inbound page. Back on
 * that page returns to the outbound page. finish stops the polling and drops both fragment
 * references.
 */
package com.synerel.vstrip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.AirTicketAdapter;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.base.BaseFragment;
import com.synerel.vstrip.logic.AirTicket;
import com.synerel.vstrip.model.entity.AirTicketData;
import com.synerel.vstrip.model.entity.TicketInfo;
import com.synerel.vstrip.service.AirTicketPollingService;
import com.synerel.vstrip.utils.PollingUtils;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;
import com.synerel.vstrip.widget.listview.PinnedSectionListView;

import java.io.Serializable;

public class AirTicketListActivity extends BaseActivity {

	private TripTileBar titleBar;
	private AirTicketListFragment fragment;
	private AirTicketListFragment inFragment;
	/**
	 * Tracks which page is showing, 1 or 2; both back paths use it to choose between leaving the
	 * screen and returning to page 1.
	 */
	public int currentPage = 1;
	private AirTicketData data;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_air_ticket_list);
		Intent intent = this.getIntent();
		// The ticket query is stored in the AirTicket singleton before the first page is created.
		if(intent!=null){
			TicketInfo ticketInfo = (TicketInfo) intent.getSerializableExtra("air_tickets_info_para");
			AirTicket.getInstance().setTicketInfo(ticketInfo);
		}
		initView();
		
		showFragment(1);
    }

    private void initView(){
    	titleBar = (TripTileBar) this.findViewById(R.id.air_ticket_title_bar);
    	titleBar.setLeftBackClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(currentPage==1){
					finish();
				}else{
					showFragment(1);
				}
			}
		});
    }
    
    public void initFragment(){
    	FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    	if(fragment==null){
	        fragment = new AirTicketListFragment();
    	}
        ft.add(R.id.container, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }
    
    /** type 1 shows the outbound list, type 2 the inbound list */
    public void showFragment(int type){
    	FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    	// The first inbound request creates the type-2 page with the saved data as its arguments
    	// and hides the outbound page. Later requests only show the existing page. Arguments are
    	// set only at creation, so a later inbound result reaches that page through its own
    	// receive action.
    	if(type==2){
    		currentPage = 2;
    		Bundle bundle = new Bundle();
    		bundle.putInt("type", 2);
    		bundle.putSerializable("inBoundData", data);
    		if(inFragment==null){
    			inFragment = new AirTicketListFragment();
    			inFragment.setArguments(bundle);
    			ft.hide(fragment).add(R.id.container, inFragment);
    		}else{
    			ft.show(inFragment).hide(fragment);
    		}
    	}else{
    		currentPage = 1;
	    	// The outbound page is created with its arguments only when no instance exists, which
	    	// means on the first call after onCreate.
	    	if(fragment==null){
	    		Bundle bundle = new Bundle();
	    		bundle.putInt("type", 1);
		        fragment = new AirTicketListFragment();
		        fragment.setArguments(bundle);
	    		ft.add(R.id.container, fragment);
	    	}else{
	    		ft.hide(inFragment).show(fragment);
	    	}
    	}
    	
        ft.commit();
    }
    
	@Override
	public String[] listReceiveActions() {
		return new String[]{"air_ticket_inboundinfo"};
	}
    
	@Override
	protected void onMessageReceive(String action, int retCode, String message, Serializable baseData) {
		// A null payload is ignored. The data is saved before showFragment(2) because a newly
		// created inbound page reads it from its arguments.
		if("air_ticket_inboundinfo".equals(action)&&baseData!=null){
        	data = (AirTicketData) baseData;
        	SimpleProgressDialog.dismiss();
        	showFragment(2);
        }
	}

	@Override
	public void onBackPressed() {
		// Mirrors the title-bar back button: page 2 returns to page 1, and only page 1 leaves the
		// screen.
		if(currentPage==1){
			super.onBackPressed();
		}else{
			showFragment(1);
		}
	}
	
	private void doBack(){
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void finish() {
		super.finish();
		// Polling is stopped through the outbound fragment while the reference is still set, and
		// then both references are cleared.
		if(fragment!=null){
			fragment.doStopPolling();
		}
		fragment = null;
		inFragment = null;
	}


	
	/**
	 * Shows one list of results. The type and inbound data come from the arguments, so the type
	 * stays 0 when no arguments are given.
	 */
	public static class AirTicketListFragment extends BaseFragment {
		
		private  int type;
		private PinnedSectionListView mList;
		private AirTicketAdapter adapter;
		
		private AirTicketData inBoundData;
		
		@Override
		public String[] listReceiveActions() {
			// The outbound page listens for its first result and for poll updates. Any other type
			// listens only for inbound data.
			return type==1?new String[]{"air_ticket_outboundinfo","air_ticket_poll"}:new String[]{"air_ticket_inboundinfo"};
		}
		
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			mRoot = inflater.inflate(R.layout.fragment_air_ticket_list, container, false);
			if(mRoot!=null){
				initView();
				getOutBoundData();
			}
			return mRoot;
	    }
	    
	    private void getOutBoundData(){
	    	// Arguments are read before initListView because the adapter is built from the type
	    	// and the inbound data. Only the outbound page makes its own request.
	    	if(this.getArguments()!=null){
	    		type = this.getArguments().getInt("type");
	    		inBoundData = (AirTicketData) this.getArguments().getSerializable("inBoundData");
	    	}
	    	initListView();
	    	if(type==1){
	    		initData();
	    	}
	    }
	    
	    private void initView(){
	    	mList = (PinnedSectionListView) mRoot.findViewById(R.id.air_ticket_list);
	    	initLoadingView(R.id.progressbar);
	    }
	    
	    private void initListView(){
	    	adapter = new AirTicketAdapter(getActivity(),inBoundData,type);
	    	mList.setAdapter(adapter);
	    }
	    
	    private void refreshListView(AirTicketData data,boolean isQuery){
			adapter.refreshData(data,isQuery);
			adapter.notifyDataSetChanged();
	    }
	    
	    private void initData(){
			SimpleProgressDialog.show(getActivity());
	    	AirTicket.getInstance().getAirTicketOutboundInfo();
	    }
	    
		/**
		 * Starts the polling service for this request id, passing 3 as the interval argument to
		 * PollingUtils.
		 */
		private void doAirTicketOutboundPoll(String requestId) {
            Intent i = new Intent();
            i.setAction(AirTicketPollingService.ACTION);
            i.putExtra("requestId", requestId);
            PollingUtils.startPollingService(getActivity(),3,AirTicketPollingService.class, i);
		}
		
		/**
		 * Uses the same action and service class as the start call, with an empty request id.
		 */
		private void doStopPolling(){
            Intent i = new Intent();
            i.setAction(AirTicketPollingService.ACTION);
            i.putExtra("requestId", "");
            PollingUtils.stopPollingService(getActivity(), AirTicketPollingService.class, i);
		}
		
		@Override
		protected void onMessageReceive(String action, int retCode, String message, Serializable baseData) {
			// A null payload only closes the progress dialog and leaves the list unchanged.
			if(baseData==null){
				SimpleProgressDialog.dismiss();
			}else if("air_ticket_poll".equals(action)){
				if(baseData!=null){
					AirTicketData data = (AirTicketData) baseData;
					// Completed refreshes the list, stops polling and clears both indicators.
					// Pending refreshes the list and, once the adapter has more than one row,
					// replaces the blocking dialog with the inline loading view while polling
					// continues.
					if("Completed".equals(data.Status)){
						refreshListView(data,true);
						doStopPolling();
						SimpleProgressDialog.dismiss();
						hideLoading();
					}else if("Pending".equals(data.Status)){
						refreshListView(data,true);
						if(adapter.getCount()>1){
							SimpleProgressDialog.dismiss();
							showLoading();
						}
					}
				}
			}else if("air_ticket_outboundinfo".equals(action)){
				if(baseData!=null){
					AirTicketData data = (AirTicketData) baseData;
					// Completed needs no polling. Pending refreshes the list and then starts
					// polling with the returned RequestId. Any other status starts polling without
					// refreshing the list.
					if("Completed".equals(data.Status)){
						SimpleProgressDialog.dismiss();
						refreshListView(data,true);
					}else if("Pending".equals(data.Status)){
						refreshListView(data,true);
						if(adapter.getCount()>1){
							SimpleProgressDialog.dismiss();
							showLoading();
						}
						doAirTicketOutboundPoll(data.RequestId);
					}else{
						if(adapter.getCount()>1){
							SimpleProgressDialog.dismiss();
							showLoading();
						}
						doAirTicketOutboundPoll(data.RequestId);
					}
				}
			}else if("air_ticket_inboundinfo".equals(action)){
				if(baseData!=null){
					AirTicketData data = (AirTicketData) baseData;
					// Inbound data replaces the list contents.
					refreshListView(data,true);
				}
			}
		}
    }

}
