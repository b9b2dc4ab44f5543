/*
 * Draws a divider under each full row of the expanded grid, on top of the cells, since the lines
 * are painted after the children. One paint is set up in the constructor and reused on every draw,
 * and each line sits halfway into the vertical spacing below its row.
 */
package com.biz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An ExpandGridView that draws a thin line under each row but the last.
 */
public class HorizontalDividerExpandGridView extends ExpandGridView {
    private final Paint paint = new Paint();

    public HorizontalDividerExpandGridView(Context context) {
        this(context, null);
    }

    public HorizontalDividerExpandGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public HorizontalDividerExpandGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#e5e5e5"));
        // The stroke is half the screen density but never under one pixel: density 3 gives 1.5 px,
        // while density 1 gives 1 px.
        paint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density / 2));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int columns = Math.max(1, getNumColumns());
        int count = getChildCount();
        // Visits the first child of each row; i + columns < count leaves out the last row, e.g. 7
        // children in 3 columns get lines under the rows starting at 0 and 3 but not 6.
        for (int i = 0; i + columns < count; i += columns) {
            View child = getChildAt(i);
            float y = child.getBottom() + getVerticalSpacing() / 2f;
            canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
        }
    }
}
