/*
 * Splits its height into 27 equal bands, one per label, and turns the y of a touch into a band
 * index. mChoose is shared by drawing and touch handling: it is the highlighted band, or -1 while
 * no finger is down. The listener and the dialog TextView are both optional and are only used when
 * they have been set.
 */
package com.jalsalia.vswlx.view.mine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical index of the letters A to Z and "#". Touching or sliding over it reports the letter
 * under the finger and shows it in the dialog TextView while the finger is down.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener mListener;
    private int mChoose = -1;
    private Paint mPaint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: with a height of 540 each band is 20 px high. Any pixels left over at
        // the bottom belong to no band.
        int singleHeight = height / LETTERS.length;
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics());
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mPaint.setTextSize(textSize);
            mPaint.setColor(i == mChoose ? Color.parseColor("#f10180") : Color.parseColor("#666666"));
            float x = width / 2f - mPaint.measureText(LETTERS[i]) / 2f;
            // y is the text baseline, placed at the bottom edge of band i.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int height = getHeight();
        // For example, y 100 on a height of 540 gives (int)(100 / 540 × 27) = 5, which is "F". A
        // height of 0 gives -1, and the range check below ignores it, as it does indexes of 27 or
        // more from below the view.
        int index = height <= 0 ? -1 : (int) (event.getY() / height * LETTERS.length);
        // Lifting or cancelling the touch clears the highlight and hides the dialog, but it does
        // not call the listener.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        // Because the index is compared with mChoose, the listener fires once per change of
        // letter, not on every move event.
        if (index != mChoose && index >= 0 && index < LETTERS.length) {
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            mChoose = index;
            invalidate();
        }
        // Every event is consumed, so the view keeps getting the move and up events of a gesture
        // that started on it.
        return true;
    }
}
