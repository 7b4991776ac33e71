/*
 * Animates groups by combining a check on the list with state kept in the adapter.
 * expandGroupWithAnimation and collapseGroupWithAnimation check whether the group is on screen,
 * then mark the group's GroupInfo as animating. While it is marked, the adapter reports
 * firstChildPosition + 1 children of a second view type, and getChildView returns a DummyView
 * holding measured real child views; the first such request starts a ValueAnimator. The animator
 * sets the DummyView's height on each frame. When it ends, the flag clears, a closing group is
 * collapsed for real, and notifyDataSetChanged brings the real rows back. setAdapter links the
 * adapter back to the list so the end of a collapse can reach it.
 */
package com.synerel.vstrip.widget.listview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView whose groups can open and close with the children sliding in and out. While
 * a group animates, its children are replaced by one stand-in row that draws them and whose height
 * runs from nothing to their full height (opening) or back (closing); when it ends the real rows
 * return. A group whose row is out of sight, or at the bottom edge, changes at once. The adapter
 * must be an AnimatedExpandableListAdapter.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    /**
     * Length of each open or close animation in milliseconds.
     */
    private static final int ANIMATION_DURATION = 300;

    /**
     * Null when the adapter is not an animated one; both methods then open and close groups
     * without animating.
     */
    private AnimatedExpandableListAdapter mAdapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof AnimatedExpandableListAdapter) {
            mAdapter = (AnimatedExpandableListAdapter) adapter;
            // The adapter needs the list to collapse the group when a closing animation ends.
            mAdapter.mListView = this;
        } else {
            mAdapter = null;
        }
    }

    /**
     * Row of the group in the visible rows, or -1 when it is not on screen.
     */
    private int visibleGroupRow(int groupPos) {
        // A negative flat position, or one outside the attached rows, gives -1; flat 12 with first
        // visible 10 gives row 2.
        int flatPos = getFlatListPosition(getPackedPositionForGroup(groupPos));
        int row = flatPos - getFirstVisiblePosition();
        return flatPos >= 0 && row >= 0 && row < getChildCount() ? row : -1;
    }

    public boolean expandGroupWithAnimation(int groupPos) {
        int row = visibleGroupRow(groupPos);
        // A header at or below the bottom edge has its children off screen, so there is nothing to
        // animate.
        if (mAdapter == null || row == -1 || getChildAt(row).getBottom() >= getHeight()) {
            return expandGroup(groupPos);
        }
        // The group is marked before expandGroup, so the list's first request for the new children
        // already gets the animated row.
        mAdapter.startAnimation(groupPos, true, 0);
        return expandGroup(groupPos);
    }

    public boolean collapseGroupWithAnimation(int groupPos) {
        int row = visibleGroupRow(groupPos);
        // Index of the first child still on screen; children before it are hidden during the
        // animation.
        int firstChild = 0;
        if (row == -1) {
            // The group row is above the top; its children may still show from the first one on
            // screen.
            long packed = getExpandableListPosition(getFirstVisiblePosition());
            // Collapses at once when the top row belongs to another group or is this group's
            // header (child index below 0).
            if (getPackedPositionGroup(packed) != groupPos || getPackedPositionChild(packed) < 0) {
                return collapseGroup(groupPos);
            }
            // Example: group header and children 0 to 4 scrolled above, child 5 at the top, gives
            // 5; children 0 to 4 become zero-height rows.
            firstChild = getPackedPositionChild(packed);
        } else if (getChildAt(row).getBottom() >= getHeight()) {
            return collapseGroup(groupPos);
        }
        if (mAdapter == null) {
            return collapseGroup(groupPos);
        }
        mAdapter.startAnimation(groupPos, false, firstChild);
        // The group stays expanded for now; the refresh makes the list ask for children again and
        // get the animated row, and the animator's end does the real collapse.
        mAdapter.notifyDataSetChanged();
        // Reports whether the group is still expanded.
        return isGroupExpanded(groupPos);
    }

    /**
     * Adapter of an AnimatedExpandableListView. Subclasses give their children through
     * getRealChildView and getRealChildrenCount.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        /**
         * Two view types, so the list does not offer a real child's recycled view for the animated
         * row or the reverse.
         */
        private static final int TYPE_DUMMY = 0;
        private static final int TYPE_REAL = 1;

        /**
         * Keyed by group position; an entry is created on first lookup and kept afterwards.
         */
        private final SparseArray<GroupInfo> mGroupInfo = new SparseArray<GroupInfo>();
        private AnimatedExpandableListView mListView;

        private static final class GroupInfo {
            boolean animating;
            boolean expanding;
            /**
             * Makes sure only one animator starts per animation, however many times the row is
             * rebuilt.
             */
            boolean started;
            int firstChildPosition;
            /**
             * Last animated height, reapplied when the row is rebuilt between frames.
             */
            int height;
            /**
             * Row currently showing the animation; the animator resizes whichever row is held
             * here.
             */
            DummyView dummy;
        }

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        private GroupInfo getGroupInfo(int groupPosition) {
            GroupInfo info = mGroupInfo.get(groupPosition);
            if (info == null) {
                info = new GroupInfo();
                mGroupInfo.put(groupPosition, info);
            }
            return info;
        }

        void startAnimation(int groupPosition, boolean expanding, int firstChildPosition) {
            GroupInfo info = getGroupInfo(groupPosition);
            info.animating = true;
            info.expanding = expanding;
            // Cleared so the next getChildView for this group starts a new animator.
            info.started = false;
            info.firstChildPosition = firstChildPosition;
        }

        @Override
        public final int getChildTypeCount() {
            return 2;
        }

        @Override
        public final int getChildType(int groupPosition, int childPosition) {
            return getGroupInfo(groupPosition).animating ? TYPE_DUMMY : TYPE_REAL;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            GroupInfo info = getGroupInfo(groupPosition);
            if (info.animating) {
                // Rows before firstChildPosition keep their places with zero height and the last
                // row draws the rest; with 0 the group has a single row.
                return info.firstChildPosition + 1;
            }
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent) {
            final GroupInfo info = getGroupInfo(groupPosition);
            if (!info.animating) {
                return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            }
            // Reuses a recycled DummyView when the list offers one.
            DummyView dummy = convertView instanceof DummyView ? (DummyView) convertView
                    : new DummyView(parent.getContext());
            if (dummy.getLayoutParams() == null) {
                // The height starts at 0 until the animation sets it.
                dummy.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            }
            if (childPosition < info.firstChildPosition) {
                // Children above the first one on screen are out of sight during the animation.
                dummy.clearViews();
                dummy.getLayoutParams().height = 0;
                return dummy;
            }

            // Lays out the real children the stand-in draws, up to the height of the list.
            dummy.clearViews();
            int realCount = getRealChildrenCount(groupPosition);
            int width = parent.getWidth();
            int totalHeight = 0;
            for (int i = info.firstChildPosition; i < realCount; i++) {
                View child = getRealChildView(groupPosition, i, i == realCount - 1, null, parent);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                // A child with a fixed height is measured to exactly that height; otherwise it is
                // measured unbounded and takes its natural height.
                int heightSpec = lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                dummy.addFakeView(child);
                totalHeight += child.getMeasuredHeight();
                // Stops once the stack reaches the list's height, since more rows could not show:
                // 120 px rows in an 800 px list stop after 7 rows, 840 px.
                if (totalHeight >= parent.getHeight()) {
                    break;
                }
            }
            info.dummy = dummy;

            if (!info.started) {
                info.started = true;
                // Opening runs from 0 to the stacked height and closing runs back to 0.
                int from = info.expanding ? 0 : totalHeight;
                int to = info.expanding ? totalHeight : 0;
                info.height = from;
                ValueAnimator animator = ValueAnimator.ofInt(from, to);
                animator.setDuration(ANIMATION_DURATION);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        info.height = (Integer) animation.getAnimatedValue();
                        if (info.dummy != null) {
                            // The new height takes effect only after a layout, hence requestLayout
                            // on each frame.
                            info.dummy.getLayoutParams().height = info.height;
                            info.dummy.requestLayout();
                        }
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clears the flag first so the refresh below returns the real children and
                        // their true count.
                        info.animating = false;
                        info.dummy = null;
                        if (!info.expanding && mListView != null) {
                            mListView.collapseGroup(groupPosition);
                        }
                        notifyDataSetChanged();
                    }
                });
                animator.start();
            }
            // A row rebuilt mid-animation takes the current height rather than the start value.
            dummy.getLayoutParams().height = info.height;
            return dummy;
        }
    }

    /**
     * Stand-in row that draws a stack of laid-out views, cut off at its own height.
     */
    private static class DummyView extends View {
        private final List<View> mViews = new ArrayList<View>();

        DummyView(Context context) {
            super(context);
        }

        void addFakeView(View view) {
            mViews.add(view);
        }

        void clearViews() {
            mViews.clear();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height comes from the layout params that the animator changes, not from the
            // measure spec.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                    getLayoutParams() != null ? getLayoutParams().height : 0);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int save = canvas.save();
            // Clipping to the current height hides the part of the stack that is not yet revealed.
            canvas.clipRect(0, 0, getWidth(), getHeight());
            int top = 0;
            for (View view : mViews) {
                canvas.save();
                canvas.translate(0, top);
                view.draw(canvas);
                canvas.restore();
                // Each view is placed below the previous one by its laid-out height.
                top += view.getHeight();
            }
            canvas.restoreToCount(save);
        }
    }
}
