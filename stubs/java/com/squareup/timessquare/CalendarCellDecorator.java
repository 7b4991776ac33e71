// Stand-in for the times-square calendar library's com.squareup.timessquare.CalendarCellDecorator (project fork).
package com.squareup.timessquare;

import java.util.Date;

/**
 * Changes how a day cell looks, after the picker has set its state and day number.
 */
public interface CalendarCellDecorator {

    void decorate(CalendarCellView cellView, Date date);
}
