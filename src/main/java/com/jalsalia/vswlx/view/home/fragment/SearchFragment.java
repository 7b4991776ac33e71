/*
 * Drives a full-screen destination search panel that slides in when created. It shows a grid of
 * hot destinations obtained through GloalApplicationInforManager, up to six saved search-history
 * rows rebuilt on each resume, and a text field whose hint is a random hot destination. The Enter
 * key, history rows and hot-city cells hide the soft keyboard and open the travel list through
 * TravelListController. Enter-key and history-row searches, like result-list taps, also store
 * mCurrentSearchData in the history table through HomePageHelpUtil. Views are looked up in
 * onCreateView before initView wires the listeners, so initView depends on those fields already
 * being set.
 */
package com.jalsalia.vswlx.view.home.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.TravelBaseApplication;
import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager;
import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager.CallBackGetAllPlaceListener;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.manager.VSInputMethodManager;
import com.jalsalia.vswlx.base.utils.DeviceUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.LineGridView;
import com.jalsalia.vswlx.base.widget.dialog.CustomPopWindow;
import com.jalsalia.vswlx.view.home.adapter.SearchResultAdapter;
import com.jalsalia.vswlx.view.home.entity.PlaceName;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil.SearchHistoryModel;
import com.jalsalia.vswlx.view.home.widget.SearchResultListPopWindow;
import com.jalsalia.vswlx.view.list.manager.TravelListController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class SearchFragment<E> extends BaseFragment implements android.view.View.OnClickListener {
    public static final String TAG ="SearchFragment";
    private SearchClickListener searchClickListener;
    private SearchResultListPopWindow mSearchResultListPopWindow;
    private ImageView clearImage;
	private RelativeLayout mSearchContainer;
	private EditText mEditText;
	private LinearLayout mHistoryRecordView;
	private ProgressBar mProcessBar;
	private LayoutInflater mInflater;
	private View mRootView;
	private LinearLayout mHotDestionContainer;
	private LineGridView mHotDestionGridView;
	private ListView mSearchResultListView;
	private TextView mEmptyTip;
	private TextView mClearAllHistoryView;
	private String[] placeArray = new String[12];
	private ArrayList<HashMap<String, String>> mHotDestionDataList = new ArrayList<HashMap<String, String>>();
	private ArrayList<SearchHistoryModel> mAllHistoryRecordListData = new ArrayList<HomePageHelpUtil.SearchHistoryModel>();
	private ArrayList<E> mSearchList = new ArrayList<E>();
	private String mHintStr = "";
	private String mNoHistory = "";
	private String mClearHistory = "";
	private BaseAdapter resualtAdapter;
	private TextView internalBtn;
	private TextView overseaBtn;
	private TextView searchBtn;
	/**
	 * Chooses what the cancel button does in onClick: true runs a search on the typed text, false
	 * dismisses the fragment; processTextChanged sets it to false on every text change.
	 */
	private boolean mIsSearch;

	CallBackGetAllPlaceListener mCallBackGetAllPlaceListener = new CallBackGetAllPlaceListener() {

		@Override
		public void failCallBack(String errorMsg) {
			
		}

		@Override
		public void successCallBack() {
			
		}
	};
	/**
	 * Starts the slide-out animation and dismisses the fragment 250 ms later so the animation can
	 * play first; does nothing when the views were never created (mSearchContainer null).
	 */
	public void closeAnmation(){
		if(mSearchContainer != null){
			loadAnimation(mSearchContainer, R.anim.out_screen_from_left); 
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					dismissSelf();
				}
			}, 250);
		}

	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Every view is looked up here before initView runs, because initView and the listeners it
		// installs use most of these fields without null checks.
		mRootView = inflater.inflate(R.layout.search_fragment_layout, container, false);
        mSearchContainer = (RelativeLayout) mRootView.findViewById(R.id.search_container);
		mEditText = (EditText) mRootView.findViewById(R.id.auto_fix_text);
		mProcessBar = (ProgressBar) mRootView.findViewById(R.id.search_progress);
		clearImage = (ImageView) mRootView.findViewById(R.id.clean_search_text);
		mNoHistory = getString(R.string.search_nohistory);
		mClearHistory = getString(R.string.clear_all_history);
		internalBtn = (TextView) mRootView.findViewById(R.id.internal);
		overseaBtn = (TextView) mRootView.findViewById(R.id.overseas);
		searchBtn = (TextView) mRootView.findViewById(R.id.cancel_btn);
        mHotDestionContainer = (LinearLayout) mRootView.findViewById(R.id.hot_destion_container);
		mHotDestionGridView = (LineGridView) mRootView.findViewById(R.id.hot_gridview);
		mSearchResultListView = (ListView) mRootView.findViewById(R.id.search_result_list);
		mHistoryRecordView = (LinearLayout) mRootView.findViewById(R.id.history_recordlist);
		mEmptyTip = (TextView) mRootView.findViewById(R.id.empty_tip);
		mClearAllHistoryView = (TextView) mRootView.findViewById(R.id.clear_all);
		mInflater = inflater;
        initView();
	    return mRootView;
	}

	void initView(){
		// Hot-destination data is filled before createHotGridView builds its adapter, so when the
		// city list is already cached the grid adapter is created over a list that is already
		// full.
		loadAnimation(mSearchContainer,R.anim.into_screen_from_right);
		createHotDestionDataArray();
		searchBtn.setText(getString(R.string.cancel_title));
		clearImage.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		mClearAllHistoryView.setOnClickListener(this);
		initSearchResultListView();
		mEditText.setOnTouchListener(editTouch);
		mEditText.addTextChangedListener(cityTextWatcher);
		mEditText.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacting only to ACTION_UP gives one search per Enter press rather than one for
				// the key going down and one for it coming up; returning false leaves the key
				// event unconsumed.
				if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
					VSInputMethodManager.hideSoftInput(getActivity(), mEditText);
					String queryText = "";
					if(mEditText.getText() != null && !StringUtil.emptyOrNull(mEditText.getText().toString())){
						queryText = mEditText.getText().toString();
					}else{
						queryText = mEditText.getHint().toString();
						mCurrentSearchData = queryText;
					}
					startFuzzySearchList(queryText);
				}
				return false;
			}
		});
		internalBtn.setOnClickListener(this);
		overseaBtn.setOnClickListener(this);
		createHotGridView();
	}
	
	private void loadAnimation(View view, int animationId) {
		Animation anim = AnimationUtils.loadAnimation(TravelBaseApplication.getAppContext(),
				animationId);
		anim.setFillAfter(true); // 设置保持动画最后的状态
		view.startAnimation(anim); // 设置动画
        anim.setAnimationListener(new SearchAnimationListener());

	}
	
	/**
	 * When the slide animation ends, makes the container visible by posting to a new Handler on
	 * the current thread's looper.
	 */
	private class SearchAnimationListener implements AnimationListener {

		@Override
		public void onAnimationEnd(Animation animation) {
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    mSearchContainer.setVisibility(View.VISIBLE);
                }
            });
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}
	
	void initSearchResultListView() {
		// The adapter starts over the new, empty list from getSearchListResultData;
		// mOnItemClickListener casts the items it reads back to String.
		resualtAdapter = new SearchResultAdapter(getActivity(),getSearchListResultData(), mInflater);
		TextView header = new TextView(getActivity());
		header.setGravity(Gravity.LEFT);
		header.setPadding(DeviceUtil.dip2px(18), DeviceUtil.dip2px(15), 0,DeviceUtil.dip2px(15));
		header.setText(getString(R.string.search_history_title));
		header.setTextAppearance(getActivity(), R.style.text_15_333333);
		mSearchResultListView.setAdapter(resualtAdapter);
		mSearchResultListView.setOnScrollListener(onScrollListener);
		mSearchResultListView.setOnItemClickListener(mOnItemClickListener);
		// Build.VERSION.SDK holds the API level as a string; over-scroll mode is set only on level
		// 9 and above, where setOverScrollMode exists.
		if (Integer.parseInt(Build.VERSION.SDK) >= 9) {
			mSearchResultListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

	}

	private ArrayList<String> getSearchListResultData() {
		ArrayList<String> listItem = new ArrayList<String>();
		return listItem;
	}
	
	void createHotDestionDataArray(){
        // The hot-destination block stays hidden until refreshHotCityGridView finds a non-empty
        // city list.
        mHotDestionContainer.setVisibility(View.GONE);
		placeArray[0]= "马尔代夫";
		placeArray[1]= "巴厘岛";
		placeArray[2]= "柬埔寨";
		placeArray[3]= "帕劳";
		placeArray[4]= "韩国";
		placeArray[5]= "日本";
		placeArray[6]= "欧洲";
		placeArray[7]= "北京";
		placeArray[8]= "丽江";
		placeArray[9]= "杭州";
		placeArray[10]= "香港";
		placeArray[11]= "澳门";
		
		 // A cached non-empty city list is shown at once; otherwise a request is started, and the
		 // listener below either shows the list on success or keeps the block hidden and shows a
		 // toast on failure.
		 if(GloalApplicationInforManager.getInstance().getHotDestionCIty()!=null && GloalApplicationInforManager.getInstance().getHotDestionCIty().size()>0)
		 {
			 refreshHotCityGridView();
		 }
		 else{
	            GloalApplicationInforManager.getInstance().requestHotDestionPlaceName();
	            GloalApplicationInforManager.getInstance().setGetHotDestionLintener(new GetHotDestionLintener() {
	                @Override
	                public void successBack() {
	                    refreshHotCityGridView();
	                }
	                @Override
	                public void failBack() {
	                    mHotDestionContainer.setVisibility(View.GONE);
	                    ToastManager.show(getActivity(),"暂无热门目的地");
	                }
	            });
	        }
	}
    /**
     * Adds one place_name map per hot city to mHotDestionDataList and notifies the grid adapter if
     * one is set. On the first call from initView no adapter is set yet, and createHotGridView
     * later builds one over the filled list. The non-empty check here is also what allows
     * runDomSearchEditHitText to pick a random hint.
     */
    void refreshHotCityGridView(){
        if(GloalApplicationInforManager.getInstance().getHotDestionCIty()!=null && GloalApplicationInforManager.getInstance().getHotDestionCIty().size()>0)
        {
            mHotDestionContainer.setVisibility(View.VISIBLE);
            for (PlaceName place : GloalApplicationInforManager.getInstance().getHotDestionCIty()) {

                initHotDesGrid(place, mHotDestionDataList);
            }
            if(mHotDestionGridView.getAdapter() != null){
                ((BaseAdapter) mHotDestionGridView.getAdapter()).notifyDataSetChanged();
            }
            runDomSearchEditHitText();
        }
        else{
            mHotDestionContainer.setVisibility(View.GONE);
            ToastManager.show(getActivity(),"暂无热门目的地");
        }

    }

    /**
     * Runs on every resume: clears the history rows and rebuilds them from the stored table. Each
     * model's viewIndex is numbered 0, 1, 2 and so on in list order so that it matches its row
     * position for the single-record delete in onClick.
     */
    void initHistoryListView() {
         if(mHistoryRecordView != null){
            mHistoryRecordView .removeAllViews();
        }
		mAllHistoryRecordListData = HomePageHelpUtil.getSearcyHistoryDataTable();
		// An empty history shows the empty tip and hides the clear-all button; any history does
		// the reverse.
		if(mAllHistoryRecordListData.size() == 0){
			mEmptyTip.setVisibility(View.VISIBLE);
			mClearAllHistoryView.setVisibility(View.GONE);
		}else{
			mEmptyTip.setVisibility(View.GONE);
			mClearAllHistoryView.setVisibility(View.VISIBLE);
		}
		int num = 0;
		for (SearchHistoryModel model : mAllHistoryRecordListData) {
			model.viewIndex = num;
			num++;
			addNewRecordView(model);
		}
	}
	/**
	 * The same model object is the tag of the row and of its clear button, so onClick can find the
	 * record and remove it from mAllHistoryRecordListData by reference.
	 */
	void addNewRecordView( SearchHistoryModel model){
		View historyView = mInflater.inflate(R.layout.histroy_list_record_item, null);
		historyView.setOnClickListener(this);
		historyView.setTag(model);
		TextView textView = (TextView) historyView.findViewById(R.id.content);
		textView.setText(model.recodrContent);
		View clearView = historyView.findViewById(R.id.clear);
		clearView.setOnClickListener(this);
		clearView.setTag(model);
        // At most six rows are added; models after the sixth still get a viewIndex but have no
        // view.
        if(mHistoryRecordView .getChildCount() < 6){
            mHistoryRecordView.addView(historyView);
            }
	}
	 
	 private void runDomSearchEditHitText(){
 		Random random = new Random();  
	       // random.nextInt throws on a zero bound, so this runs only after refreshHotCityGridView
	       // has checked that the city list is non-empty; with 5 cities the hint is the name at an
	       // index from 0 to 4.
	       int runNumber =random.nextInt(GloalApplicationInforManager.getInstance().getHotDestionCIty().size());  
	         if (runNumber < GloalApplicationInforManager.getInstance().getHotDestionCIty().size()) {  
                     mEditText.setHint( GloalApplicationInforManager.getInstance().getHotDestionCIty().get(runNumber).name);  
	           }  

	 }
	void createHotGridView(){
		// 新建一个SimpleAdapter
		mHotDestionGridView.setNumColumns(3);
		SimpleAdapter saImageItems = new SimpleAdapter(getActivity(),
				mHotDestionDataList,// 数据来源
				R.layout.search_hotdestion_gridview_item, new String[] { "place_name" }, new int[] { R.id.placename }
		);
		// 添加并且显示
		mHotDestionGridView.setAdapter(saImageItems);
		// 添加消息处理
		mHotDestionGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				@SuppressWarnings("unchecked")
				HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
				// The city code comes from HomePageHelpUtil matching the name against the hot-city
				// list; when the code is empty the tap only hides the keyboard and opens nothing.
				String cityCode = getCityCode(map.get("place_name"));
				VSInputMethodManager.hideSoftInput(getActivity(), mEditText);
				if(!StringUtil.emptyOrNull(cityCode)){
					TravelListController.goToTravelListPageByDestion(getActivity(), map.get("place_name"),cityCode);
				}
			}
		});
	}
	String getCityCode(String cityname){
		ArrayList<PlaceName> allPlaceData=GloalApplicationInforManager.getInstance().getHotDestionCIty();
		return HomePageHelpUtil.getCityCode(cityname, allPlaceData);
	}
	
	void initHotDesGrid(PlaceName place, ArrayList<HashMap<String, String>> mSubjectDataList){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("place_name", place.name);
        mSubjectDataList.add(map);
    
    }
	protected void processItemClick(int position){

		dismissSelf();
	}
	/**
	 * Reads the left compound drawable and the touch position, but every path returns false, so
	 * the touch is never consumed and the EditText handles it as usual.
	 */
	protected View.OnTouchListener editTouch = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			Drawable drawable = mEditText.getCompoundDrawables()[0];
			if (drawable == null) {
				return false;
			}
			if (event.getAction() != MotionEvent.ACTION_UP) {
				return false;
			}
			if (event.getX() > drawable.getIntrinsicWidth()) {
				return false;
			}
            return false;
        }
	};
	
	/**
	 * Hides the keyboard, stores the tapped result as mCurrentSearchData, records it in history,
	 * then dismisses through processItemClick; the store must come first because
	 * addOrUpDataHistory reads mCurrentSearchData.
	 */
	protected AdapterView.OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			VSInputMethodManager.hideSoftInput(getActivity(), mEditText);
			mCurrentSearchData = (String) parent.getItemAtPosition(position);
			addOrUpDataHistory();
			processItemClick(position);
		}
	};

	/**
	 * Blank or whitespace-only input hides the clear icon and the result list. Otherwise the
	 * untrimmed text becomes mCurrentSearchData, so " bali " is stored with its spaces. Clearing
	 * the field leaves the last text in mCurrentSearchData.
	 */
	protected void processTextChanged(String inputStr) {
		if (!StringUtil.emptyOrNull(inputStr.trim())) {
			clearImage.setVisibility(View.VISIBLE);
			if (!mCurrentSearchData.equals(inputStr)) {
				mCurrentSearchData = inputStr;
			}
			mIsSearch = false;
		    searchBtn.setText(getResources().getString(R.string.cancel));
		} else {
			clearImage.setVisibility(View.GONE);
			mSearchResultListView.setVisibility(View.GONE);
			mIsSearch = false;
		    searchBtn.setText(getResources().getString(R.string.cancel));
		}
	}

	protected TextWatcher cityTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			processTextChanged(s.toString());
		}
	};
	
	public OnScrollListener onScrollListener = new OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Hides the keyboard when the user starts dragging or flinging the list, not when
			// scrolling stops.
			if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
					|| scrollState == OnScrollListener.SCROLL_STATE_FLING) {
				VSInputMethodManager.hideSoftInput(getActivity(), mEditText);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
		}
	};
	
	/**
	 * Compares ignoring case, so "Bali" matches a stored "bali". On a match it returns a clone
	 * with isHaveSame set, which leaves the stored model unchanged; with no match it returns a new
	 * model whose isHaveSame keeps its default value.
	 */
	HomePageHelpUtil.SearchHistoryModel isHaveSameInHistoryList(String inputStr){
		HomePageHelpUtil.SearchHistoryModel match = new HomePageHelpUtil.SearchHistoryModel();
	    for (SearchHistoryModel model : mAllHistoryRecordListData) {
            String oldStr = model.recodrContent;
            if (oldStr.equalsIgnoreCase(inputStr)) {
				try {
					match = (SearchHistoryModel) model.clone();
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				} 
				match.isHaveSame = true;
            	break;
            }
	    }
		return match;
	}

    public String getTagName() {
    	return TAG;
    }  

    public static SearchFragment newInstance(Bundle bundle) {
		SearchFragment fragment = new SearchFragment();
		fragment.setArguments(bundle);
    	return fragment;
    }
    
	public interface GetHotDestionLintener{
	     public void successBack();
	     public void failBack();
	 }

	public interface SearchClickListener {
		<E> void onSearch(E item);
	}
	
	public SearchClickListener getSearchClickListener() {
		return searchClickListener;
	}

	public void setSearchClickListener(SearchClickListener searchClickListener) {
		this.searchClickListener = searchClickListener;
	}

	/**
	 * The text that addOrUpDataHistory records. It is set by typing, by result and history taps,
	 * and to the hint when Enter is pressed on an empty field.
	 */
	String mCurrentSearchData = "";
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if(viewId == R.id.cancel_btn){
			VSInputMethodManager.hideSoftInput(getActivity(), mEditText);
			if(mIsSearch){
				if(mEditText.getText() != null && !StringUtil.emptyOrNull(mEditText.getText().toString())){
					startFuzzySearchList(mEditText.getText().toString());
				}else{
					ToastManager.show(getActivity(),"请输入地名");
				}
			}else{
				dismissSelf();
			}
		}else if(viewId == R.id.clean_search_text){
			// Emptying the field fires cityTextWatcher, which hides the clear icon and the result
			// list.
			mEditText.setText("");
            resualtAdapter.notifyDataSetChanged();

        }else if(viewId == R.id.clear_all){
        	VSInputMethodManager.hideSoftInput(getActivity(), mEditText);
			// Rows are removed only when the delete reports more than zero records, so a delete
			// that fails or finds nothing leaves the rows as they are.
			if(HomePageHelpUtil.deleteAllSearchHistoryRecord() > 0){
                mHistoryRecordView.removeAllViews();
				setEmptyTipVisibleWithBtn();
			}
		} else if(viewId == R.id.clear){
			// For a single delete, once the database delete succeeds the model is dropped from the
			// list, its row is removed at viewIndex, and the models below it move up. For example,
			// with rows 0 to 3 and row 1 deleted, the view at 1 is removed and the models at 2 and
			// 3 become 1 and 2, matching the new child positions.
			SearchHistoryModel deleteModel = ((SearchHistoryModel)v.getTag());
			if(HomePageHelpUtil.deleteAllSearchHistoryRecordByWher(deleteModel.id) > 0){
				if(mAllHistoryRecordListData.contains(deleteModel)){
					mAllHistoryRecordListData.remove(deleteModel);
				}
				if(mHistoryRecordView.getChildCount() > deleteModel.viewIndex){
					mHistoryRecordView.removeViewAt(deleteModel.viewIndex);
				}
				for (SearchHistoryModel model : mAllHistoryRecordListData) {
					if(model.viewIndex > deleteModel.viewIndex){
						model.viewIndex--;
					}
				}
				// Once the last row is gone, the empty tip takes the place of the clear-all
				// button.
				if(mHistoryRecordView.getChildCount()==0){
					setEmptyTipVisibleWithBtn();
				}
			}
		}else if(viewId == R.id.item_record){
			// A history row tap sets its text as mCurrentSearchData before searching it, so that
			// text is the one recorded.
			TextView txt = (TextView) v.findViewById(R.id.content);
			String str = "";
			if(txt.getText() != null){
				str = txt.getText().toString();
				mCurrentSearchData = str;
			}
			VSInputMethodManager.hideSoftInput(getActivity(), mEditText);
			startFuzzySearchList(str);
  
		}else if(viewId == R.id.internal){
			VSInputMethodManager.hideSoftInput(getActivity(), mEditText);
            TravelListController.goToTravelListPageByRouteType(getActivity(), "国内游");

		}else if(viewId == R.id.overseas){
			VSInputMethodManager.hideSoftInput(getActivity(), mEditText);
            TravelListController.goToTravelListPageByRouteType(getActivity(), "出境游");
		}
		
		
	}

	private void startFuzzySearchList(String content) {
		String cityName =content;
		// Opens the travel list with the text as both the destination name and its code, then
		// records history on a new thread so the database work happens off the UI thread.
		TravelListController.goToTravelListPageByDestion(getActivity(), cityName,cityName);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// This records mCurrentSearchData, not the content argument; the Enter handler sets
				// it to the hint when the hint is searched with nothing typed.
				addOrUpDataHistory();
			}
		});
		thread.start();
	}
	

	/**
	 * Shows the empty tip and hides clear-all; called once deletes have emptied the history.
	 */
	void setEmptyTipVisibleWithBtn(){
		mEmptyTip.setVisibility(View.VISIBLE);
		mClearAllHistoryView.setVisibility(View.GONE);
	}
	/**
	 * 记录当前输入：已存在则更新其记录，否则插入新记录
	 */
	void addOrUpDataHistory(){
		// Blank mCurrentSearchData records nothing. A matching entry calls
		// updateSearchHistoryTable with the matched id and the id of the first listed model, and
		// this is skipped when the list is empty. New text is inserted with the id of the last
		// listed model, or -1 when there is no history, so ids [9, 7, 4] pass 4.
		if(!StringUtil.emptyOrNull(mCurrentSearchData)){
			SearchHistoryModel model = isHaveSameInHistoryList(mCurrentSearchData);
			if(model.isHaveSame){
				if(mAllHistoryRecordListData != null && mAllHistoryRecordListData.size() > 0)
					HomePageHelpUtil.updateSearchHistoryTable(model.id, mAllHistoryRecordListData.get(0).id);
			}else{
				int minID = -1;
				if(mAllHistoryRecordListData.size() > 0)
					minID = mAllHistoryRecordListData.get(mAllHistoryRecordListData.size() - 1).id;
				HomePageHelpUtil.insertSearchHistoryTable(mCurrentSearchData,minID);
			}		
		}
	
	}
	/**
	 * Builds a SearchResultListPopWindow with a light grey background, anchors it to the search
	 * container and shows it.
	 */
	void showSearchResultListPopWindow(){
		mSearchResultListPopWindow=new SearchResultListPopWindow(getActivity());
        mSearchResultListPopWindow.setBgroundDrawable(new ColorDrawable(Color.parseColor("#f0f0f0")));
        mSearchResultListPopWindow.setAnchorView(mSearchContainer);
        mSearchResultListPopWindow.setOnItemClickListener(new CustomPopWindow.SelectClick() {
               @Override
                public void finishSelect(int selectIndex) {
                 }
           } );

        mSearchResultListPopWindow.showPopWindow();

	}

    private void wmAddView() {
    }
    private void showPopUp(){
        LinearLayout layout = new LinearLayout(getActivity());
         layout.setBackgroundColor(Color.GRAY);
         TextView tv = new TextView(getActivity());
         tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
         tv.setText("I'm a pop -----------------------------!");
         tv.setTextColor(Color.WHITE);
         layout.addView(tv);

         final  PopupWindow popupWindow = new PopupWindow(layout, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
         popupWindow.setFocusable(true);
         popupWindow.setOutsideTouchable(true);
         popupWindow.setBackgroundDrawable(new BitmapDrawable());
         popupWindow.showAsDropDown(mSearchContainer);
    }

    /**
     * Hides the soft keyboard before handing off to BaseFragment's dismissal.
     */
    @Override
    public void dismissSelf() {
        hidenInputMethodManager();
        super.dismissSelf();
    }

	@Override
	public void onResume() {
		super.onResume();
        // History rows are rebuilt here rather than in onCreateView, so records added by searches
        // started from this screen appear when the user returns to it.
        initHistoryListView();
	}
	void hidenInputMethodManager(){
        VSInputMethodManager.hideSoftInput(getActivity(), mEditText);
	}
}
