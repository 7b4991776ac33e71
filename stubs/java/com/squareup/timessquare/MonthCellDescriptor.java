// Stand-in for the times-square calendar library's com.squareup.timessquare.MonthCellDescriptor (project fork).
package com.squareup.timessquare;

import java.util.Date;

/**
 * The state of one day cell of a month.
 */
public class MonthCellDescriptor {

    /**
     * Where a day lies in a selected range. BOTH marks a one-day range (start and end on that day).
     */
    public enum RangeState {
        NONE, FIRST, MIDDLE, LAST, BOTH
    }

    final Date date;
    final int value;
    final boolean isCurrentMonth;
    final boolean isSelectable;
    final boolean isToday;
    boolean isSelected;
    RangeState rangeState = RangeState.NONE;

    MonthCellDescriptor(Date date, int value, boolean isCurrentMonth, boolean isSelectable, boolean isToday) {
        this.date = date;
        this.value = value;
        this.isCurrentMonth = isCurrentMonth;
        this.isSelectable = isSelectable;
        this.isToday = isToday;
    }
}
