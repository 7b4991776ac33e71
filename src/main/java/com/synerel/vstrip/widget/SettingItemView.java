/*
 * A settings row inflated from a layout, with a left label, an optional right text, an arrow and
 * an optional right image. All of these are configured once from XML attributes at construction.
 * Only the right text can be changed afterwards, through setRightText.
 */
package com.synerel.vstrip.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.vstrip.R;

public class SettingItemView extends RelativeLayout{

    private Context mContext;
    private AttributeSet mAttributeSet;
    /**
     * Held only during initView and recycled at its end, so later reads from this field are not
     * valid.
     */
    private TypedArray mTypedArray;
    
    private TextView mLeftTv;
    private TextView mRihgtTv;
    private ImageView mRightImgArrow;
    private ImageView rightImg;
    
    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAttributeSet = attrs;
        
        initView();
    }
    
    
    private void initView(){
        LayoutInflater.from(mContext).inflate(R.layout.trip_setting_item_layout, this);
        
        mLeftTv = (TextView)findViewById(R.id.left_tv);
        mRihgtTv = (TextView)findViewById(R.id.right_tv);
        mRightImgArrow = (ImageView)findViewById(R.id.right_img_arrow);
        rightImg= (ImageView)findViewById(R.id.img_right);
        
        // attribute indices below refer to R.styleable.SettingItemViewStyle
        mTypedArray = mContext.obtainStyledAttributes(mAttributeSet, R.styleable.SettingItemViewStyle);
        // All four layout methods must read the styled array before it is recycled below; nothing
        // may touch it afterwards.
        layoutLeftTv(mTypedArray);
        layoutRightArrow(mTypedArray);
        layoutRightTv(mTypedArray);
        layoutRightImg(mTypedArray);
        mTypedArray.recycle();
        
    }
    
    private void layoutLeftTv(TypedArray typedArray){
        mLeftTv.setText(typedArray.getString(0));
    }
    
    private void layoutRightTv(TypedArray typedArray){
        // Right text is shown by default; when turned off it is INVISIBLE, so it still takes up
        // its space in the row.
        if(typedArray.getBoolean(2, true)){
            mRihgtTv.setVisibility(View.VISIBLE);
            mRihgtTv.setText(typedArray.getString(3));
        }else {
            mRihgtTv.setVisibility(View.INVISIBLE);
        }
    }
    
    public void setRightText(String str) {
        mRihgtTv.setText(str);
    }
    
    private void layoutRightArrow(TypedArray typedArray){
        // Arrow defaults to visible; hiding it uses INVISIBLE, which keeps the row's layout the
        // same.
        if(typedArray.getBoolean(1, true)){
            mRightImgArrow.setVisibility(View.VISIBLE);
        } else {
            mRightImgArrow.setVisibility(View.INVISIBLE);
        }
    }
    private void layoutRightImg(TypedArray typedArray){
        // Unlike the other parts, the right image defaults to hidden.
        if(typedArray.getBoolean(4, false)){
            rightImg.setVisibility(View.VISIBLE);
        } else {
            rightImg.setVisibility(View.INVISIBLE);
        }
    }
}
