/*
 * Shows a searchable, letter-indexed list of places built from the country list cached in
 * CountryController, and hands the tapped entry to a SelectCityListListener before popping itself
 * off the back stack. initViews wires up the title bar, side bar, list and search box. When no
 * country data is cached, it asks PassengerManager to fetch it through serverController. That
 * controller's success callback rebuilds SourceDateList, sorts it with PinyinComparator and pushes
 * it into the adapter. SourceDateList is the full list that search filtering reads from, and the
 * adapter shows either that list or a filtered copy of it.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.interfaces.ExcuteDialogFragmentCallBack;
import com.jalsalia.vswlx.base.manager.BaiDuLbsService;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.home.entity.PlaceName;
import com.jalsalia.vswlx.view.list.model.FilterDestionSubModel;
import com.jalsalia.vswlx.view.mine.controller.CountryController;
import com.jalsalia.vswlx.view.mine.manager.PassengerManager;
import com.jalsalia.vswlx.view.mine.model.Response.GetCountryListResponse;
import com.jalsalia.vswlx.view.mine.model.entity.CountryModel;
import com.jalsalia.vswlx.view.mine.widget.CharacterParser;
import com.jalsalia.vswlx.view.mine.widget.ClearEditText;
import com.jalsalia.vswlx.view.mine.widget.PinyinComparator;
import com.jalsalia.vswlx.view.mine.widget.SideBar;
import com.jalsalia.vswlx.view.mine.widget.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class AllCountryFragment extends BaseFragment implements ISDKTitleBar, ExcuteDialogFragmentCallBack {

	
	/**
	 * Inflated layout root. Every view lookup in initViews goes through it, so it is only valid
	 * after onCreateView has run.
	 */
	private View mRootView;
    private SDKTitleBar mTitleBar;
	private SelectProviceListListener mSelectProviceListListener;
	/**
	 * Receives the chosen PlaceName from the row click handler. It is called without a null check,
	 * so it must be set before the user can tap a row.
	 */
	private SelectCityListListener mSelectCityListListener = null;
	/**
	 * Full list of places, rebuilt from the cached response by parseCounryList and kept sorted.
	 * filterData reads its contents but never adds or removes entries.
	 */
	private ArrayList<PlaceName> SourceDateList = new ArrayList<>();
	private CharacterParser characterParser;
	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	private SortAdapter adapter;
	private ClearEditText mClearEditText;
	private PinyinComparator pinyinComparator;
	/**
	 * Created in initServerController. It carries the success and failure callbacks for the
	 * country request.
	 */
	private ServerController serverController;
	public void setSelectCityListListener(SelectCityListListener listenr) {
		mSelectCityListListener = listenr;
	}
	
	@Override
	public void onTitleClicked() {
		
	}

	@Override
	public void onLeftClicked() {
		// The title bar's left button only pops this fragment.
		close();
	}

	@Override
	public void onRightClicked() {

	}

	@Override
	public void onRightBtnClick(String tag) {

	}

	@Override
	public void onLeftBtnClick(String tag) {

	}

    public void setSelectProviceListListener(SelectProviceListListener listenr)
    {
        mSelectProviceListListener = listenr;
    }

    public static interface SelectProviceListListener
    {
        public void selectItem(FilterDestionSubModel mSubModel);
    }
	@Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       mRootView = inflater.inflate(R.layout.my_location_fragment_layout, container, false);
        initViews();
        return mRootView;
	}

    /**
     * Attaches the given bundle as the fragment's arguments. Nothing in this class reads them.
     */
    public static AllCountryFragment newInstance(Bundle bundle) {
        AllCountryFragment mNewRulerFragment = new AllCountryFragment();
        mNewRulerFragment.setArguments(bundle);
        return mNewRulerFragment;
    }

	 private void initViews() {
		 // Must run first, because the fetch further down passes serverController and would
		 // otherwise pass null.
		 initServerController();
         mTitleBar = (SDKTitleBar) mRootView.findViewById(R.id.title);
         mRootView.findViewById(R.id.my_locaton).setVisibility(View.GONE);
         mTitleBar.setSDKTitlebarListener(this);
		 // 实例化汉字转拼音类
			characterParser = CharacterParser.getInstance();

			pinyinComparator = new PinyinComparator();

			sideBar = (SideBar) mRootView.findViewById(R.id.sidrbar);
			dialog = (TextView) mRootView.findViewById(R.id.dialog);
			sideBar.setTextView(dialog);

			// 设置右侧触摸监听
			sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

				@Override
				public void onTouchingLetterChanged(String s) {
					// 该字母首次出现的位置
					int position = adapter.getPositionForSection(s.charAt(0));
					// getPositionForSection returns -1 when no row starts with that letter, and in
					// that case the list stays where it is.
					if (position != -1) {
						sortListView.setSelection(position);
					}

				}
			});

			sortListView = (ListView) mRootView.findViewById(R.id.country_lvcountry);
			sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				}
			});
			// Uses the cached response when it has data. Otherwise the request fills the cache and
			// the success callback parses it later, so the adapter created below may start out
			// empty.
			GetCountryListResponse countryObj = CountryController.getInstance().getCountryListResponse();

			if (countryObj == null || countryObj.data == null)
			{
			   PassengerManager.getInstance().getCountry(serverController);
			}
			else
			{
				parseCounryList();
			}
			// Sorted before the adapter is created, so rows appear in PinyinComparator order from
			// the first draw.
			Collections.sort(SourceDateList, pinyinComparator);
			adapter = new SortAdapter(getActivity(), SourceDateList);
			sortListView.setAdapter(adapter);

			mClearEditText = (ClearEditText) mRootView.findViewById(R.id.filter_edit);

			// 根据输入框输入值的改变来过滤搜索
			mClearEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
					filterData(s.toString());
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
			// 选中条目后回调并关闭
			sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The row object is whatever PlaceName sits at that adapter position, which
					// may come from a filtered list rather than SourceDateList.
					mSelectCityListListener.selectItem((PlaceName)adapter.getItem(position));
					close();
				}
			});
	 }

	/**
	 * Rebuilds SourceDateList from the cached response. It clears the list first, so repeated
	 * calls do not duplicate entries. countryObj and its data must be non-null when this runs.
	 */
	void parseCounryList()
	{

		SourceDateList.clear();
		GetCountryListResponse countryObj = CountryController.getInstance().getCountryListResponse();

		for (CountryModel temp : countryObj.data)
		{
			PlaceName model = new PlaceName();
			model.code = temp.code;
			model.name = temp.name;
		    String code = temp.code;
			// firstWord is the first character of the code; for example, code "CN" gives "C". A
			// null or empty code falls back to "N".
			if (!StringUtil.emptyOrNull(code)) {
				code = code.substring(0,1);
			}else {
				code = "N";
			}
			model.firstWord = code;
			SourceDateList.add(model);
		}
	}
	/**
	 * Builds the controller used for the country request. On success, the newly cached response is
	 * parsed, sorted and handed to the existing adapter. On failure, a toast is shown and the
	 * fragment closes.
	 */
	void initServerController()
	{
		serverController = new ServerController(getActivity());
		serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				parseCounryList();
				Collections.sort(SourceDateList, pinyinComparator);
				adapter.updateListView(SourceDateList);
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				ToastManager.show(getActivity(),"获取城市数据失败");
				close();
			}
		});
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		ArrayList<PlaceName> filterDateList = new ArrayList<PlaceName>();

		// An empty query shows SourceDateList itself rather than a copy, so the sort below also
		// reorders it in place.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (PlaceName sortModel : SourceDateList) {
				String name = sortModel.name;
				// A row matches if its name contains the query anywhere, or if the spelling from
				// characterParser.getSelling starts with the query. Both tests are case-sensitive,
				// so "ab" matches a spelling "abcd" but "AB" does not.
				if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

    void close()
    {
        // Closing means popping the top entry of the fragment manager's back stack.
        getFragmentManager().popBackStack();
    }
    public static interface SelectCityListListener {
        public void selectItem(PlaceName model);
    }
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops travel location tracking in the shared BaiDuLbsService when this fragment is
		// destroyed.
		BaiDuLbsService.getInstance().stopTravelLoacation();
	}
}
