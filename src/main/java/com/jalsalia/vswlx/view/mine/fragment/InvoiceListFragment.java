/*
 * Lists invoice entries in a ListView and reloads them whenever the MINE_GET_INVOICE_LIST_ACTION
 * message arrives. The entries come from getInvoiceList, which builds a fixed set of 15 generated
 * records. gotoAddPassengerActivity opens ModifyInvoiceActivity in add mode.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.manager.ActivityExchangeController;
import com.jalsalia.vswlx.view.mine.activity.ModifyInvoiceActivity;
import com.jalsalia.vswlx.view.mine.adapter.InvoiceInforAdapter;
import com.jalsalia.vswlx.view.mine.model.entity.InvoiceInfor;

import java.io.Serializable;
import java.util.ArrayList;

public class InvoiceListFragment extends BaseFragment {

	private View mRootView;
	ListView mInvoiceListView;
	InvoiceInforAdapter mInvoiceListAdapter;
    /**
     * Reused backing list. getInvoiceList clears and refills it on each call, so repeated loads do
     * not pile up entries.
     */
    private ArrayList<InvoiceInfor> mInvoiceList = new ArrayList<InvoiceInfor>();
	
	@Override
	protected void onMessageReceive(String action, int code, String message, Serializable data) {
		super.onMessageReceive(action, code, message, data);
		// The match is case-insensitive. The action is the single one registered in
		// listReceiveActions.
		if (action.equalsIgnoreCase("MINE_GET_INVOICE_LIST_ACTION"))
		{
			loadPassengerData();
		}
	}
	
	void loadPassengerData()
	{
		// Sets the adapter again on every load, then gives it a freshly rebuilt list.
		mInvoiceListView.setAdapter(mInvoiceListAdapter);
		mInvoiceListAdapter.setDataList(getInvoiceList());
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.invoice_list_fragment_layout, container, false);
        initView();
        return mRootView;
    }
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	ArrayList<InvoiceInfor> getInvoiceList()
	{
		mInvoiceList.clear();
		int i = 0;
		// i++ compares the old value before incrementing, so the body sees i from 1 to 15. The
		// first entry is titled "title1" and the last "title15".
		while(i++<15)
		{
       InvoiceInfor infor =new InvoiceInfor();
			infor.setInvoiceTitle("title"+String.valueOf(i));
			infor.setReceiver("小李"+String.valueOf(i));
			infor.setAddress("上海地址"+String.valueOf(i));
			infor.setPhone("电话"+String.valueOf(i));
			mInvoiceList.add(infor);
		}
		return mInvoiceList;
	}
	
	@Override
	public String[] listReceiveActions() {
		// Registers the single action that onMessageReceive handles.
		return new String[] {
				"MINE_GET_INVOICE_LIST_ACTION"
		};
	}
	  private void initView() {
	    	mInvoiceListView = (ListView) mRootView.findViewById(R.id.passager_infor_list);
	    	mInvoiceListAdapter = new InvoiceInforAdapter(getActivity());
	    	// Loads the list once, as soon as the views exist.
	    	loadPassengerData();
	    }
	  
	  void goBack()
	  {
		  // Finishing is skipped when the fragment is no longer attached to an activity.
		  if (getActivity()!=null)
			  getActivity().finish();
	  }
	  
	  void addNewPassenger()
	  {
		  gotoAddPassengerActivity();	  
	  }
	  void addNewPassengerByTitlBtn()
	  {
		  gotoAddPassengerActivity();	 
	  }
	  void gotoAddPassengerActivity()
	  {
		  Intent it = new Intent(getActivity(), ModifyInvoiceActivity.class);
		  // The extra's key is the activity class name, and its value asks for add mode.
		  it.putExtra("ModifyInvoiceActivity", ModifyInvoiceActivity.InvoiceType.add);
		  ActivityExchangeController.goActivity(getActivity(), it);
	  }
}
