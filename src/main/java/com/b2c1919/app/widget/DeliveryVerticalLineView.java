package com.b2c1919.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical timeline: its rows stack top to bottom, and a line joins the middle of the first row
 * to the middle of the last one along the left edge, behind the rows' own markers.
 */
public class DeliveryVerticalLineView extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineX;

    public DeliveryVerticalLineView(Context context) {
        this(context, null);
    }

    public DeliveryVerticalLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(0xffdddddd);
        paint.setStrokeWidth(density);
        lineX = getPaddingLeft() + 22 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() > 1) {
            View first = getChildAt(0);
            View last = getChildAt(getChildCount() - 1);
            canvas.drawLine(lineX, (first.getTop() + first.getBottom()) / 2f, lineX, (last.getTop() + last.getBottom()) / 2f, paint);
        }
    }
}
