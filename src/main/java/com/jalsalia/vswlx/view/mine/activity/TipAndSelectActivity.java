/*
 * Dialog-style activity that shows either a tip message or a single-choice list, chosen by the
 * intent action. ACTION_PICK builds the list from the "options" extra; any other action shows the
 * "message" extra. The title's text, gravity, background and drawables come from extras read
 * before either branch runs. Picking an enabled row returns RESULT_OK with "current_index" and
 * "option"; tapping the backdrop only calls finish. Several pick settings are static fields filled
 * in handlePickAction and read by the adapter while rows are built.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsalia.vswlx.R;

import java.util.ArrayList;

/**
 * 显示提示和进行选择的欲备对话框
 */
public class TipAndSelectActivity extends Activity
{
	private View						mContent;
	private TextView					mTitleView;
	private ListView					mListView;
	private TextView					mMessageView;

	private CharSequence				mTitle;
	private CharSequence				mMessage;
	private ArrayList<String>			mDatalist;
	/**
	 * These fields are static, so they are shared by every instance and hold whatever the latest
	 * screen stored. The adapter reads sCurrentIndex from here rather than from the intent.
	 */
	private static int					sCurrentIndex, mPickItemGravity, mTitleBackground, mNotEnableIdx;
	private static boolean				mIsSelectedText, mIsSpecialTextSize;
	private int							mTitleGravity;
	private int							mWindowBackgroundColor;

	private String						mAction;

	private PaperTypeAdapter			mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tip_layout);
		mAction = getIntent().getAction();
		mContent = findViewById(R.id.mContent);
		// The backdrop colour defaults to a translucent black when "window_bg" is absent.
		mWindowBackgroundColor = getIntent().getIntExtra("window_bg", Color.parseColor("#C0000000"));
		mContent.setBackgroundColor(mWindowBackgroundColor);
		mTitleView = (TextView) findViewById(R.id.mTitleView);
		mListView = (ListView) findViewById(R.id.mListView);
		mMessageView = (TextView) findViewById(R.id.mMessageView);
		// Tapping the backdrop closes the screen without calling setResult, so a caller waiting
		// for a result receives RESULT_CANCELED.
		mContent.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		/* 处理页面的标题部分 */
		handleTitle();
		/* 根据不同的Action来处理 */
		if (Intent.ACTION_PICK.equals(mAction))
		{
			handlePickAction();
		}
		else
		{
			handleTipAction();
		}
	}

	private void handleTitle()
	{
		mTitle = getIntent().getCharSequenceExtra("title");
		mTitleGravity = getIntent().getIntExtra("title_gravity", Gravity.LEFT);
		// The extra key is spelled "titel_backgroud", and callers must use this exact spelling.
		// Its value is a drawable resource id.
		mTitleBackground = getIntent().getIntExtra("titel_backgroud", R.drawable.activity_tip_top);

		mTitleView.setGravity(mTitleGravity);
		mTitleView.setText(mTitle);

		mTitleView.setBackgroundResource(mTitleBackground);
		// "noshow_deleteicon" clears every compound drawable set on the title view.
		if (getIntent().getBooleanExtra("noshow_deleteicon", false))
		{
			mTitleView.setCompoundDrawables(null, null, null, null);
		}
	}

	private void handleTipAction()
	{
		mListView.setVisibility(View.GONE);
		mMessageView.setVisibility(View.VISIBLE);
		mMessage = getIntent().getCharSequenceExtra("message");
		mMessageView.setText(mMessage);
	}

	private void handlePickAction()
	{
		mListView.setVisibility(View.VISIBLE);
		mMessageView.setVisibility(View.GONE);
		mDatalist = getIntent().getStringArrayListExtra("options");
		// The -1 defaults mean no row is marked and no row is disabled, because list positions
		// start at 0.
		sCurrentIndex = getIntent().getIntExtra("current_index", -1);
		mPickItemGravity = getIntent().getIntExtra("pick_item_gravity", Gravity.LEFT);
		mIsSpecialTextSize = getIntent().getBooleanExtra("pick_item_size", false);
		mNotEnableIdx = getIntent().getIntExtra("not_enable_index", -1);

		mAdapter = new PaperTypeAdapter(this, mDatalist);

		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				// A click on the disabled row is ignored and the screen stays open.
				if (mNotEnableIdx != arg2)
				{
					Intent intent = new Intent();
					intent.putExtra("current_index", arg2);
					// The row's string from the options list is returned alongside its position.
					intent.putExtra("option", arg0.getItemAtPosition(arg2).toString());
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}

	private class PaperTypeAdapter extends BaseAdapter
	{
		private LayoutInflater		mInflater;
		/**
		 * The initial empty list is replaced by the constructor's argument, so the adapter shows
		 * the caller's list directly.
		 */
		private ArrayList<String>	dataList	= new ArrayList<String>();

		public PaperTypeAdapter(Context context, ArrayList<String> data)
		{
			mInflater = LayoutInflater.from(context);
			dataList = data;
		}

		@Override
		public int getCount()
		{
			return dataList.size();
		}

		@Override
		public Object getItem(int i)
		{
			return dataList.get(i);
		}

		@Override
		public long getItemId(int i)
		{
			// Every row reports id 0, so rows are identified by position only.
			return 0;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup)
		{
			ViewHolder holder;

			// Rows are recycled. A new row inflates the layout and stores a ViewHolder in its tag,
			// a reused row reads the holder back, and both are then rebound to position i.
			if (view == null)
			{
				view = mInflater.inflate(R.layout.listview_single_chioce_item, null);
				holder = new ViewHolder(view);
				view.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) view.getTag();
			}
			holder.text0.setText(dataList.get(i));
			// Visibility is set in both cases so a recycled row does not keep the indicator from
			// an earlier position.
			holder.indicator.setVisibility(i == sCurrentIndex ? View.VISIBLE : View.GONE);

			return view;
		}
	}

	/**
	 * Holds the indicator and text views, looked up once per inflated row.
	 */
	class ViewHolder
	{
		public View		contentView;
		ImageView		indicator;
		TextView		text0;

		public ViewHolder(View view)
		{
			contentView = view;
			indicator = (ImageView) contentView.findViewById(R.id.mIndicator);
			text0 = (TextView) contentView.findViewById(R.id.mText0);
		}
	}
}
