// Stand-in for the times-square calendar library's com.squareup.timessquare.CalendarCellView (project fork).
package com.squareup.timessquare;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One day of the calendar: a centred text with the day's state. Selected days get a solid background,
 * days inside a range a light one; days that cannot be picked are disabled.
 */
public class CalendarCellView extends TextView {

    private static final int SELECTED_COLOR = 0xFF5C6BC0;
    private static final int RANGE_COLOR = 0x445C6BC0;

    private MonthCellDescriptor mCell;

    CalendarCellView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    void bind(MonthCellDescriptor cell) {
        mCell = cell;
        setText(Integer.toString(cell.value));
        setEnabled(cell.isSelectable);
        setSelected(cell.isSelected);
        if (cell.rangeState == MonthCellDescriptor.RangeState.MIDDLE) {
            setBackgroundColor(RANGE_COLOR);
        } else if (cell.isSelected) {
            setBackgroundColor(SELECTED_COLOR);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    MonthCellDescriptor getCell() {
        return mCell;
    }

    public boolean isToday() {
        return mCell != null && mCell.isToday;
    }

    public boolean isCurrentMonth() {
        return mCell != null && mCell.isCurrentMonth;
    }

    public MonthCellDescriptor.RangeState getRangeState() {
        return mCell == null ? MonthCellDescriptor.RangeState.NONE : mCell.rangeState;
    }
}
