/*
 * Bottom dialog with three wheels for picking adult, child and infant counts. showDialog stores
 * the counts, moves each wheel to match and opens the dialog. The getters read the numbers back
 * from the wheels' current positions rather than from the stored fields. The caller supplies the
 * OK action through setOkListener, while Close just dismisses.
 */
package com.synerel.vstrip.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.synerel.sdk.share.dialog.BaseBottomDialog;
import com.synerel.vstrip.R;
import com.synerel.vstrip.widget.wheel.adapters.AbstractWheelTextAdapter;
import com.synerel.vstrip.widget.wheel.widget.WheelView;

public class PassengerDialog extends BaseBottomDialog implements View.OnClickListener {
    public WheelView manView;
    public WheelView childView;
    public WheelView babyView;
    public Button closeBtn;
    public Button okBtn;
    /**
     * These hold the last values passed to showDialog; scrolling a wheel does not update them.
     */
    public int adults;
    public int child;
    public int baby;
    /**
     * Adults start at 1 while children and infants start at 0, so the wheel index for adults is
     * one less than the count.
     */
    final String[] manArray = new String[]{"1", "2", "3", "4", "5", "6", "7", "8"};
    final String[] childArray = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8"};
    final String[] babyArray = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8"};

    public PassengerDialog(Context context) {
        super(context);
        initView();
    }

    public PassengerDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    public PassengerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public void showDialog(int adults, int child, int baby) {
        this.adults = adults;
        this.child = child;
        this.baby = baby;
        refresh();
        if (!isShowing()) {
            show();
        }
    }

    public void refresh() {
        // Adults are offset by one because manArray begins at "1": two adults selects index 1,
        // while two children selects index 2.
        manView.setCurrentItem(adults - 1);
        childView.setCurrentItem(child);
        babyView.setCurrentItem(baby);
    }

    public void initView() {
        setContentView(R.layout.dialog_passenger);
        manView = (WheelView) findViewById(R.id.man);
        childView = (WheelView) findViewById(R.id.child);
        babyView = (WheelView) findViewById(R.id.baby);
        closeBtn = (Button) findViewById(R.id.dialog_close);
        okBtn = (Button) findViewById(R.id.dialog_ok);
        initWheel(manView);
        initWheel(childView);
        initWheel(babyView);
        // Each wheel gets its own adapter over its array, so wheel positions and array indices
        // match one to one.
        manView.setViewAdapter(new WheelAdapter(getContext(), manArray));
        childView.setViewAdapter(new WheelAdapter(getContext(), childArray));
        babyView.setViewAdapter(new WheelAdapter(getContext(), babyArray));
        closeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close:
                dismiss();
                break;
        }
    }

    public void setOkListener(View.OnClickListener listener) {
        okBtn.setOnClickListener(listener);
    }

    /**
     * Maps the adult wheel's position back through manArray, so index 1 returns 2.
     */
    public int getAuduts() {
        return Integer.parseInt(manArray[manView.getCurrentItem()]);
    }

    public int getChild() {
        return Integer.parseInt(childArray[childView.getCurrentItem()]);
    }

    public int getbaby() {
        return Integer.parseInt(babyArray[babyView.getCurrentItem()]);
    }

    /**
     * Shared styling for the three wheels; the starting item 3 is replaced by refresh whenever
     * showDialog runs.
     */
    public void initWheel(WheelView v) {
        v.setVisibleItems(5);
        v.setWheelBackground(R.drawable.wheel_bg_holo);
        v.setWheelForeground(R.drawable.wheel_val_holo);
        v.setDrawShadows(false);
        v.setCurrentItem(3);
    }

    /**
     * Text adapter that shows each string of a fixed array as one wheel row, with the item count
     * equal to the array length.
     */
    private class WheelAdapter extends AbstractWheelTextAdapter {
        private String[] data;

        protected WheelAdapter(Context context, String[] data) {
            super(context, R.layout.passenger_item_layout, 0);
            this.data = data;
            // Row text goes into the view with id content inside passenger_item_layout.
            setItemTextResource(R.id.content);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return data.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            String currentItem = data[index];
            return currentItem;
        }
    }
}
