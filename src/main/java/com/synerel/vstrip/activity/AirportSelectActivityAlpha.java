/*
 * Lets the user choose an airport city, either from two pager tabs or by typing a search. On
 * creation it loads airport data from cache through FlightsInqueryManager and sends the local
 * broadcast "airport_data_loaded" when the load reports back. The first time the search box gains
 * focus, it enters search mode: it shows the result list and cancel button and calls generateDB.
 * Each text change then runs searchCity and shows either the matches or the empty text. Cancel
 * clears the text and leaves search mode. The activity is also a TravelReqCallBack, and its
 * callBack makes the search layout visible.
 */
package com.synerel.vstrip.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.AirportCityPageAdapter;
import com.synerel.vstrip.adapter.CitySearchResultAdapter;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.logic.FlightsInqueryManager;
import com.synerel.vstrip.utils.LogUtils;
import com.synerel.vstrip.utils.Utils;
import com.synerel.vstrip.widget.indicator.UnderlinePageIndicator;

import java.util.List;

/**
 * 机场搜索
 */
public class AirportSelectActivityAlpha extends BaseActivity implements View.OnClickListener, TravelReqCallBack {

	private View btnBack;
	private TextView btnLeft;
	private TextView btnRight;
	private UnderlinePageIndicator indicator;
	private ViewPager viewPager;
	private AirportCityPageAdapter airportCityPageAdapter;

	private View searchLayout;
	private ListView resultList;
	private View emptyTxt;
	private EditText searchInput;
	private View searchCancel;
	private View searchDel;
	private CitySearchResultAdapter resultAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airport_choose_common_layout);
		bindView();
		initView();
		initData();
	}

	private void bindView() {
		btnBack = findViewById(R.id.img_back);
		btnLeft = (TextView) findViewById(R.id.btn_left);
		btnRight = (TextView) findViewById(R.id.btn_right);
		indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.viewpage);

		searchLayout = findViewById(R.id.serach_layout);
		resultList = (ListView) findViewById(R.id.search_result_list);
		emptyTxt = findViewById(R.id.empty_txt);
		searchInput = (EditText) findViewById(R.id.search_input);
		searchCancel = findViewById(R.id.search_cancel);
		searchDel = findViewById(R.id.search_del);
		btnLeft.setText("国内");
		btnRight.setText("国外");
	}

	private void initView() {
		airportCityPageAdapter = new AirportCityPageAdapter(getSupportFragmentManager());
		viewPager.setAdapter(airportCityPageAdapter);
		// Keeps pages up to two positions from the current one alive, so switching tabs does not
		// recreate them.
		viewPager.setOffscreenPageLimit(2);
		indicator.setFades(false);
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				updateTab(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		btnBack.setOnClickListener(this);
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		// Highlights the first tab directly, because onPageSelected does not fire for the page
		// shown at start.
		updateTab(0);

		resultAdapter = new CitySearchResultAdapter(this);
		resultList.setAdapter(resultAdapter);

		searchCancel.setOnClickListener(this);
		searchDel.setOnClickListener(this);
		// The tag records whether search mode is active, and it starts as false.
		searchInput.setTag(Boolean.valueOf(false));

		searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				LogUtils.d("viptravel", "searchInput focus:" + hasFocus);
				if (hasFocus) {
					Object object = searchInput.getTag();
					// Search mode is set up only when the tag is false. Later focus gains do
					// nothing until cancel sets the tag back to false.
					if (object != null && !((Boolean) object)) {
						resultList.setVisibility(View.VISIBLE);
						searchCancel.setVisibility(View.VISIBLE);
						searchInput.setTag(Boolean.valueOf(true));
						FlightsInqueryManager.getInstance().generateDB();
					}
				}
			}
		});

		searchInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The delete button is visible only while there is text.
				if (s != null && s.length() > 0) {
					searchDel.setVisibility(View.VISIBLE);
				} else {
					searchDel.setVisibility(View.GONE);
				}
				// A search runs on every change, including the empty string left after delete or
				// cancel.
				doSearch(s.toString().trim());
			}
		});

	}

	private void doSearch(final String inputWords) {
		FlightsInqueryManager.getInstance().searchCity(inputWords, new TravelReqCallBack() {

			@Override
			public void callBack(Object object, boolean immediate) {
				List lists = (List) object;
				resultAdapter.updateData(lists);
				// The empty message appears only when nothing matched and the input is not blank.
				// For example, typing a word with no match hides the list and shows the message,
				// and deleting the word shows the list again and hides the message.
				if (resultAdapter.getCount() < 1 && !TextUtils.isEmpty(inputWords)) {
					resultList.setVisibility(View.GONE);
					emptyTxt.setVisibility(View.VISIBLE);
				} else {
					resultList.setVisibility(View.VISIBLE);
					emptyTxt.setVisibility(View.GONE);
				}
			}
		});

	}

	private void initData() {
		FlightsInqueryManager.getInstance().loadAirportFromCache(new TravelReqCallBack() {
			@Override
			public void callBack(Object object, boolean immediate) {
				// The loaded object is not used; the callback only announces that loading
				// finished.
				LocalBroadcasts.sendLocalBroadcast("airport_data_loaded");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				finish();
				break;
			case R.id.btn_left:
				viewPager.setCurrentItem(0);
				break;
			case R.id.btn_right:
				viewPager.setCurrentItem(1);
				break;
			case R.id.search_del:
				// Clearing the text fires the watcher, which hides the delete button and runs an
				// empty search.
				searchInput.setText("");
				break;
			case R.id.search_cancel:
				// The list and empty text are hidden after setText, so a result delivered while
				// the text is being cleared cannot leave them visible. Resetting the tag lets the
				// next focus gain enter search mode again.
				searchInput.setText("");
				Utils.hideSoftInput(searchInput);
				resultList.setVisibility(View.GONE);
				emptyTxt.setVisibility(View.GONE);
				searchCancel.setVisibility(View.GONE);
				searchInput.setTag(Boolean.valueOf(false));
				break;
		}
	}

	/**
	 * Position 0 selects the left tab and position 1 the right tab. Any other position leaves both
	 * tabs unchanged.
	 */
	private void updateTab(int position) {
		switch (position) {
			case 0:
				btnLeft.setSelected(true);
				btnRight.setSelected(false);
				break;
			case 1:
				btnLeft.setSelected(false);
				btnRight.setSelected(true);
				break;
			default:
				break;
		}
	}

	@Override
	public void callBack(Object object, boolean immediate) {
		// A page created while the pager measures calls this inside that pass, where the layout it asks for is lost.
		searchLayout.post(new Runnable() {
			@Override
			public void run() {
				searchLayout.setVisibility(View.VISIBLE);
			}
		});
	}
}
