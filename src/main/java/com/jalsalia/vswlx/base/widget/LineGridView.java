/*
 * Draws divider lines on top of the grid after its cells are drawn. Each visible child gets a
 * bottom line, and a right line unless its adapter position ends a row. Row ends come from the
 * first visible position plus the child index, taken modulo the column count.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A GridView that draws thin lines between its cells: under every cell and right of every cell
 * but the last in its row.
 */
public class LineGridView extends GridView {

    /**
     * Shared by both constructors, which give it the same colour; used for every line in
     * dispatchDraw.
     */
    private final Paint mLinePaint = new Paint();

    public LineGridView(Context context) {
        super(context);
        mLinePaint.setColor(0xFFE5E5E5);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(0xFFE5E5E5);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        // A column count of 0 or less counts as 1, so the modulo below never divides by zero; with
        // one column no cell gets a right line.
        int columns = getNumColumns() > 0 ? getNumColumns() : 1;
        for (int i = 0; i < count; i++) {
            View cell = getChildAt(i);
            int position = getFirstVisiblePosition() + i;
            // Example: 3 columns, first visible position 4, child 1 gives position 5, and (5 + 1)
            // % 3 == 0, so that cell ends its row and gets no right line.
            if ((position + 1) % columns != 0) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), mLinePaint);
            }
            canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), mLinePaint);
        }
    }
}
