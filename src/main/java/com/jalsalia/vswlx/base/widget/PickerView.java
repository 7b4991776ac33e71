package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A wheel of text items dragged up and down: the selected item is drawn large in the middle and
 * its neighbours smaller and fainter above and below. When the finger lifts, the wheel settles on
 * the nearest item and tells the listener.
 */
public class PickerView extends View {

    /**
     * Told the item the wheel settled on.
     */
    public interface onSelectListener {
        void onSelect(int index, String text);
    }

    /** Items shown above and below the selected one. */
    private static final int VISIBLE_NEIGHBOURS = 2;

    private ArrayList<String> mDataList = new ArrayList<String>();
    private int mCurrentSelected = 0;
    private onSelectListener mSelectListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMaxTextSize;
    private float mMinTextSize;

    /** How far the wheel is dragged from the selected item, in pixels. */
    private float mMoveLen = 0;
    private float mLastDownY;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mMaxTextSize = 20 * density;
        mMinTextSize = 14 * density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(0xFF333333);
    }

    /**
     * Shows the items with the middle one (size / 2) selected.
     */
    public void setData(ArrayList<String> dataList) {
        mDataList = dataList != null ? dataList : new ArrayList<String>();
        mCurrentSelected = mDataList.size() / 2;
        mMoveLen = 0;
        invalidate();
    }

    /**
     * Selects the item at the index and tells the listener.
     */
    public void setSelected(int index) {
        if (index < 0 || index >= mDataList.size()) {
            return;
        }
        mCurrentSelected = index;
        mMoveLen = 0;
        invalidate();
        performSelect();
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    private void performSelect() {
        if (mSelectListener != null && mCurrentSelected < mDataList.size()) {
            mSelectListener.onSelect(mCurrentSelected, mDataList.get(mCurrentSelected));
        }
    }

    private float getItemHeight() {
        return mMaxTextSize * 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        for (int offset = -VISIBLE_NEIGHBOURS - 1; offset <= VISIBLE_NEIGHBOURS + 1; offset++) {
            int index = mCurrentSelected + offset;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            float y = centerY + offset * getItemHeight() + mMoveLen;
            float distance = Math.abs(y - centerY) / getItemHeight();
            if (distance > VISIBLE_NEIGHBOURS + 0.5f) {
                continue;
            }
            float scale = Math.max(0f, 1f - distance / (VISIBLE_NEIGHBOURS + 0.5f));
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            mPaint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mDataList.get(index), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mLastDownY = event.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
            break;
        case MotionEvent.ACTION_MOVE:
            mMoveLen += event.getY() - mLastDownY;
            mLastDownY = event.getY();
            float itemHeight = getItemHeight();
            // Dragging down by a whole item moves the selection up by one, and back.
            while (mMoveLen > itemHeight / 2 && mCurrentSelected > 0) {
                mCurrentSelected--;
                mMoveLen -= itemHeight;
            }
            while (mMoveLen < -itemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
                mCurrentSelected++;
                mMoveLen += itemHeight;
            }
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            mMoveLen = 0;
            invalidate();
            performSelect();
            break;
        default:
            break;
        }
        return true;
    }
}
