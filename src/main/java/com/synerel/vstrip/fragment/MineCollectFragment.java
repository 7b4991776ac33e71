/*
 * Shows the user's collected items through a UserCollectAdapter of type COLLECT, and swaps in an
 * empty layout when it has no rows. On every resume it calls UserInfo.reqMyCollect. Each
 * "my_collect" message re-runs updateUi, which reloads the adapter and resets visibility. Tapping
 * go_to starts MainActivity with main_page_tab_select set to 1.
 */
package com.synerel.vstrip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.MainActivity;
import com.synerel.vstrip.adapter.UserCollectAdapter;
import com.synerel.vstrip.base.BaseFragment;
import com.synerel.vstrip.logic.UserInfo;

import java.io.Serializable;

public class MineCollectFragment extends BaseFragment implements View.OnClickListener {
	private UserCollectAdapter mAdapter;
	private ListView mListView;
	private View mRootView;
	private Button goTo;
	private View emptyView;
	@Nullable @Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.mine_collect, container, false);
		goTo = (Button)mRootView.findViewById(R.id.go_to);
		goTo.setOnClickListener(this);
		mListView = (ListView)mRootView.findViewById(R.id.mListview);
		emptyView = mRootView.findViewById(R.id.empty_layout);
		return mRootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// mAdapter only exists from this point on, so updateUi and the message handler must not
		// run before onActivityCreated.
		mAdapter = new UserCollectAdapter(getActivity(), UserCollectAdapter.AdapterType.COLLECT);
		mListView.setAdapter(mAdapter);
		updateUi();
	}

	@Override
	public void onResume() {
		super.onResume();
		UserInfo.getInstance().reqMyCollect();
	}

	public void updateUi() {
		mAdapter.updateData();
		// Zero rows hides the list (GONE) and shows empty_layout. Any positive count shows the
		// list and hides the empty layout, so exactly one of the two is visible.
		if(mAdapter.getCount() < 1){
			mListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}else{
			mListView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public String[] listReceiveActions() {
		return new String[]{"my_collect"};
	}

	@Override
	protected void onMessageReceive(String action, int code, String message, Serializable data) {
		// action, code, message and data are not inspected, so every received message reloads the
		// adapter and recomputes visibility.
		updateUi();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.go_to){
			Intent intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("main_page_tab_select",1);
			startActivity(intent);
		}
	}
}
