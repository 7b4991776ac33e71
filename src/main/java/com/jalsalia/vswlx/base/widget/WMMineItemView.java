/*
 * Settings-style row: it inflates its own layout and, in the constructor, reads its XML attributes
 * to set up a left label, a right text, an arrow, a red dot, an avatar and a switch. Each layout
 * helper reads one group of attributes from a single TypedArray, which is recycled once all of
 * them have run. Public setters then change the right text, dot, switch state and avatar at
 * runtime. The avatar is loaded through ImageLoader, from a URL or from a local file path.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.manager.TravelImageLoadOption;

/**
 * Its only constructor takes an AttributeSet, so the row is built from XML layouts.
 */
public class WMMineItemView extends RelativeLayout {

    private Context mContext;

    private TypedArray mTypedArray;

    private TextView mLeftTv;

    private TextView mRihgtTv;

    private ImageView mRightImgArrow;

    private ImageView mImgRedDot;

    private View mWrapSwitcher;
    
    private NotificationSwitchViewer mSwitcher;
    
    private float DEFAULT_TEXT_SIZE;
    
    private float DEFAULT_LEFT_MARGIN;

    /** 用户头像 */
    private ImageView mImgUserHead;

    private AttributeSet mAttributeSet;

    public WMMineItemView(Context context, AttributeSet attrs) {
	super(context, attrs);
	mContext = context;
	mAttributeSet = attrs;
	// Must run before initView, because the layout helpers use these pixel defaults as fallbacks
	// for missing attributes.
	setDefaultSize();
	initView();
    }
    private void setDefaultSize(){
	// Default sizes in pixels: with density 2.0, 14 dp becomes 28 px and 10 dp becomes 20 px.
	DEFAULT_TEXT_SIZE = dip2px(mContext,14);
	DEFAULT_LEFT_MARGIN = dip2px(mContext,10);
    }
    private void initView() {
	LayoutInflater.from(mContext).inflate(R.layout.wm_user_center_item_layout, this);
	mLeftTv = (TextView) findViewById(R.id.left_tv);
	mRihgtTv = (TextView) findViewById(R.id.right_tv);
	mRightImgArrow = (ImageView) findViewById(R.id.right_img_arrow);
	mImgRedDot = (ImageView) findViewById(R.id.img_red_dot);
	mImgUserHead = (ImageView) findViewById(R.id.right_img_user_head);
	mWrapSwitcher = findViewById(R.id.wrap_switcher);
	mSwitcher = (NotificationSwitchViewer)findViewById(R.id.switcher);
	mSwitcher.setImageResource(R.drawable.switch_on, R.drawable.switch_off, R.drawable.switch_button);

	mTypedArray = mContext.obtainStyledAttributes(mAttributeSet, R.styleable.WMMineItemViewStyle);
	layoutLeftTv(mTypedArray);
	layoutRightArrow(mTypedArray);
	layoutRightTv(mTypedArray);
	layoutRedDot(mTypedArray);
	layoutHead(mTypedArray);
	layoutSwitcher(mTypedArray);
	// The TypedArray is recycled after the last helper, so none of them may keep it.
	mTypedArray.recycle();

    }

    private void layoutLeftTv(TypedArray typedArray) {

	mLeftTv.setText(typedArray.getString(R.styleable.WMMineItemViewStyle_leftTvStr));
	mLeftTv.setTextColor(typedArray.getColor(R.styleable.WMMineItemViewStyle_leftTvColor, 0xff333333));
	// Uses COMPLEX_UNIT_PX because getDimension already returns pixels; the default is 14 dp after
	// conversion.
	mLeftTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.WMMineItemViewStyle_leftTvSize, DEFAULT_TEXT_SIZE));

	// Replaces the label's layout params from the inflated XML: the label is centered vertically
	// and aligned left, with a default left margin of 10 dp.
	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	float marginLeft = typedArray.getDimensionPixelSize(R.styleable.WMMineItemViewStyle_leftTvMarginLeft, (int)DEFAULT_LEFT_MARGIN);
	lp.setMargins((int) marginLeft, 0, 0, 0);
	lp.addRule(RelativeLayout.CENTER_VERTICAL);
	lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	mLeftTv.setLayoutParams(lp);

    }

    private void layoutRightTv(TypedArray typedArray) {

	// The right text is visible by default. When hidden it is INVISIBLE, so it keeps its space in
	// the layout.
	boolean bRightTv = typedArray.getBoolean(R.styleable.WMMineItemViewStyle_rightTvVisible, true);
	if (bRightTv) {
	    mRihgtTv.setVisibility(View.VISIBLE);
	    mRihgtTv.setText(typedArray.getString(R.styleable.WMMineItemViewStyle_rightTvStr));
	    mRihgtTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.WMMineItemViewStyle_rightTvSize, DEFAULT_TEXT_SIZE));
	    mRihgtTv.setTextColor(typedArray.getColor(R.styleable.WMMineItemViewStyle_rightTvColor, 0xffcccccc));
	} else {
	    mRihgtTv.setVisibility(View.INVISIBLE);
	}

    }

    public void setRightText(String rightText) {
	mRihgtTv.setText(rightText);
    }

    private void layoutRightArrow(TypedArray typedArray) {

	boolean bArrow = typedArray.getBoolean(R.styleable.WMMineItemViewStyle_rightImgArrowVisible, true);
	if (bArrow) {
	    mRightImgArrow.setVisibility(View.VISIBLE);
	    // Adjusts the arrow's inflated params in place, setting only the right margin, which
	    // defaults to 10 dp.
	    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRightImgArrow.getLayoutParams();
	    lp.setMargins(0,0,typedArray.getDimensionPixelSize(R.styleable.WMMineItemViewStyle_rightImgArrowMarginRight, (int)DEFAULT_LEFT_MARGIN),0);
	    lp.addRule(RelativeLayout.CENTER_VERTICAL);
	    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    mRightImgArrow.setLayoutParams(lp);
	    mRightImgArrow.setScaleType(ImageView.ScaleType.CENTER_CROP);
	} else {
	    mRightImgArrow.setVisibility(View.INVISIBLE);
	}

    }
    
    private void layoutSwitcher(TypedArray typedArray) {

	// The switch is hidden by default and GONE while hidden, so its wrapper takes no space.
	boolean bSwitcher = typedArray.getBoolean(R.styleable.WMMineItemViewStyle_rightSwitcherVisible, false);
	if (bSwitcher) {
	    mWrapSwitcher.setVisibility(View.VISIBLE);
	} else {
	    mWrapSwitcher.setVisibility(View.GONE);
	}

    }
    
    public void setSwitchState(boolean switchState){
	mSwitcher.setSwitchState(switchState);
    }
    
    public void setSwitchListener(NotificationSwitchViewer.NotificationListener listener){
	mSwitcher.onClick(listener);
    }

    private void layoutRedDot(TypedArray typedArray) {
	// The red dot starts hidden unless the attribute is set; setRedDotVisible changes it later and
	// also hides it as INVISIBLE.
	boolean bRedDot = typedArray.getBoolean(R.styleable.WMMineItemViewStyle_imgRedDotVisible, false);
	if (bRedDot) {
	    mImgRedDot.setVisibility(View.VISIBLE);
	} else {
	    mImgRedDot.setVisibility(View.INVISIBLE);
	}
    }

    public void setRedDotVisible(boolean bvisible) {
	if (bvisible) {
	    mImgRedDot.setVisibility(View.VISIBLE);
	} else {
	    mImgRedDot.setVisibility(View.INVISIBLE);
	}
    }

    private void layoutHead(TypedArray typedArray) {
	boolean bHead = typedArray.getBoolean(R.styleable.WMMineItemViewStyle_userHeadVisible, false);
	if (bHead) {
	    mImgUserHead.setVisibility(View.VISIBLE);
	    // The avatar drawable comes from XML only when the avatar is enabled.
	    mImgUserHead.setImageDrawable(typedArray.getDrawable(R.styleable.WMMineItemViewStyle_userHeadDrawable));
	} else {
	    mImgUserHead.setVisibility(View.INVISIBLE);
	}

    }

    public void setHeadImg(String uri) {
	if (uri != null) {
	    if (uri.contains("http")) {
		ImageLoader.getInstance().displayImage(uri, mImgUserHead);
	    } else {
		ImageLoader.getInstance().displayImage("file://" + uri, mImgUserHead);
	    }
	}
    }
    
    public void setHeadImg(String uri, boolean isUseCache) {
        if (uri != null) {
                if (uri.contains("http")) {
                    // The cache flag picks between two display options for remote images only;
                    // local files always use the loader's default options.
                    if (isUseCache) {
                        ImageLoader.getInstance().displayImage(uri, mImgUserHead, TravelImageLoadOption.headRoundOption);
                    } else {
                        ImageLoader.getInstance().displayImage(uri, mImgUserHead, TravelImageLoadOption.optionForHeadWithNoCache);
                    }
                    
                    
                } else {
                    ImageLoader.getInstance().displayImage("file://" + uri, mImgUserHead);
                }
        }
    }
    
    public static int dip2px(Context context, float dpValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        // Rounds to the nearest pixel: 10 dp at density 1.5 is 15.5, which becomes 15.
        return (int) (dpValue * scale + 0.5f);  
    }  
}
