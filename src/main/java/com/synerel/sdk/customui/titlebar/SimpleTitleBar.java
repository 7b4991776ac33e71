/*
 * Builds a white title bar in code, with an optional centred title and an optional left image, and
 * splices it above an activity's existing content. The builder only records values. build then
 * creates the views and moves the first child of the activity's content frame into a vertical
 * column under the bar. build must run after setContentView; otherwise there is no page to move,
 * and the bar stands alone in the column.
 */
package com.synerel.sdk.customui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar built in code and put above an activity's content (call it after setContentView):
 * <pre>
 * SimpleTitleBar.from(activity).title(R.string.x).leftSide().icon(R.drawable.y).click(listener).build();
 * </pre>
 * icon and click apply to the side chosen last with leftSide.
 */
public class SimpleTitleBar extends RelativeLayout {

    private static final int HEIGHT_DP = 48;

    private SimpleTitleBar(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    public static Builder from(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Collects the title and the left side, then builds the bar.
     */
    public static class Builder {

        private final Activity mActivity;

        /**
         * 0 means no title, and build then adds no title view.
         */
        private int mTitleResId;

        private int mLeftIconResId;

        private View.OnClickListener mLeftClickListener;

        private Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder title(int titleResId) {
            mTitleResId = titleResId;
            return this;
        }

        public Builder leftSide() {
            return this;
        }

        public Builder icon(int iconResId) {
            mLeftIconResId = iconResId;
            return this;
        }

        public Builder click(View.OnClickListener listener) {
            mLeftClickListener = listener;
            return this;
        }

        /**
         * Creates the bar and places it at the top of the activity's content view.
         */
        public SimpleTitleBar build() {
            SimpleTitleBar bar = new SimpleTitleBar(mActivity);
            int padding = dp(12);

            // Resource id 0 is the unset value, since a real string resource id is never 0.
            if (mTitleResId != 0) {
                TextView title = new TextView(mActivity);
                title.setText(mTitleResId);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                title.setTextColor(0xff333333);
                title.setGravity(Gravity.CENTER);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(CENTER_IN_PARENT);
                bar.addView(title, params);
            }
            // A left view is made when either an icon or a listener was given, so a listener alone
            // yields a click area with no image, sized only by its 12dp padding.
            if (mLeftIconResId != 0 || mLeftClickListener != null) {
                ImageView left = new ImageView(mActivity);
                if (mLeftIconResId != 0) {
                    left.setImageResource(mLeftIconResId);
                }
                left.setPadding(padding, padding, padding, padding);
                left.setOnClickListener(mLeftClickListener);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                params.addRule(ALIGN_PARENT_LEFT);
                params.addRule(CENTER_VERTICAL);
                bar.addView(left, params);
            }

            // android.R.id.content is the frame that setContentView fills, and its first child is
            // taken as the page.
            ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
            View page = content.getChildCount() > 0 ? content.getChildAt(0) : null;
            LinearLayout column = new LinearLayout(mActivity);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(HEIGHT_DP)));
            if (page != null) {
                // The page must leave its old parent before it can join the column; a height of 0
                // with weight 1 gives it all the height left under the 48dp bar.
                content.removeView(page);
                column.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            }
            // The column is added after any children still in the frame and fills the frame's full
            // size.
            content.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return bar;
        }

        /**
         * Same dp-to-pixel conversion as SDKTitleBar's, using the activity's resources.
         */
        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    mActivity.getResources().getDisplayMetrics());
        }
    }
}
