/*
 * Draws a column of section names over the right strip of an expandable list and turns touches in
 * that strip into jumps to groups. Drawing in dispatchDraw and hit-testing in jumpToSection cut
 * the same padded height into equal slices, one per section, so a drawn name and its touch zone
 * line up. onInterceptTouchEvent claims a down press on the strip, onTouchEvent then follows the
 * drag until it ends, and all other touches go to the normal list handling. onScrollChanged hides
 * the pinned indicator view once the first row sits fully at the top.
 */
package com.synerel.vstrip.widget.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.SectionIndexer;

/**
 * ExpandableListView with an index bar along its right edge. With fast scroll enabled, and an
 * adapter that is a SectionIndexer, the bar shows the section names from top to bottom; touching
 * or dragging along it brings the group of the touched section to the top. The page's pinned
 * group header (setIndicatorView) is hidden while the list is scrolled to its very top, where
 * the first group's own header already shows.
 */
public class IndexableListView extends ExpandableListView {

    /**
     * Set only by setFastScrollEnabled; both drawing and touch handling on the bar depend on it.
     */
    private boolean mIndexEnabled;
    /**
     * True from a down press on the bar until up or cancel, so a drag that wanders off the strip
     * sideways keeps jumping sections.
     */
    private boolean mIndexTouching;
    private View mIndicatorView;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Width of the strip in pixels; it also gives the text's centre line, half a strip in from the
     * right padding.
     */
    private final float mBarWidth;

    public IndexableListView(Context context) {
        this(context, null);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // For example a density of 2 gives a 40 px strip.
        mBarWidth = 20 * density;
        mTextPaint.setColor(0xFF666666);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity is used so the letters follow the user's font size setting as well as
        // screen density.
        mTextPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Turns the index bar on or off; the platform's own fast scroller is not used.
     */
    @Override
    public void setFastScrollEnabled(boolean enabled) {
        mIndexEnabled = enabled;
        invalidate();
    }

    public void setIndicatorView(View indicatorView) {
        mIndicatorView = indicatorView;
    }

    /**
     * Returns null both when the adapter is no SectionIndexer and when it has no sections, so
     * callers need only one null check.
     */
    private Object[] getSections() {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (!(adapter instanceof SectionIndexer)) {
            return null;
        }
        Object[] sections = ((SectionIndexer) adapter).getSections();
        return sections != null && sections.length > 0 ? sections : null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Object[] sections = mIndexEnabled ? getSections() : null;
        if (sections == null) {
            return;
        }
        float top = getPaddingTop();
        // Equal slice per section; for example 1000 px of padded height and 20 sections give 50 px
        // each.
        float sectionHeight = (getHeight() - top - getPaddingBottom()) / sections.length;
        float x = getWidth() - getPaddingRight() - mBarWidth / 2;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the text in its slice: ascent is negative, so subtracting it moves the baseline
        // down from the top of the centred text box.
        float baselineOffset = (sectionHeight - (fm.descent - fm.ascent)) / 2 - fm.ascent;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), x, top + i * sectionHeight + baselineOffset, mTextPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming the down press stops child rows and list scrolling from taking a gesture that
        // starts on the bar; later events then arrive at onTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isOnIndexBar(ev.getX())) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isOnIndexBar(ev.getX())) {
                    mIndexTouching = true;
                    jumpToSection(ev.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIndexTouching) {
                    jumpToSection(ev.getY());
                    return true;
                }
                break;
            // The end of a bar gesture is consumed so the list does not treat it as a tap or the
            // end of a scroll.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIndexTouching) {
                    mIndexTouching = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnIndexBar(float x) {
        // The strip runs from one bar width inside the right padding to the right edge, padding
        // included.
        return mIndexEnabled && getSections() != null && x >= getWidth() - getPaddingRight() - mBarWidth;
    }

    private void jumpToSection(float y) {
        Object[] sections = getSections();
        if (sections == null) {
            return;
        }
        float top = getPaddingTop();
        float sectionHeight = (getHeight() - top - getPaddingBottom()) / sections.length;
        // Maps y to a slice index; for example y 130, top padding 10 and 50 px slices give 120 /
        // 50 = 2. The clamp keeps drags above or below the bar on the first or last section.
        int section = (int) ((y - top) / sectionHeight);
        section = Math.max(0, Math.min(sections.length - 1, section));
        // The value from getPositionForSection is used as a group position, so the adapter must
        // answer in group indices, not flat list positions.
        int group = ((SectionIndexer) getExpandableListAdapter()).getPositionForSection(section);
        setSelectedGroup(group);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only true when position 0 is first and its top is not above the top padding, i.e. the
        // list is fully at its top.
        if (mIndicatorView != null && getFirstVisiblePosition() == 0 && getChildCount() > 0
                && getChildAt(0).getTop() >= getPaddingTop()) {
            mIndicatorView.setVisibility(View.GONE);
        }
    }
}
