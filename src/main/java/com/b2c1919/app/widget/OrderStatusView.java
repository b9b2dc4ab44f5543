/*
 * Draws three dots joined by two segments across the middle of the view. setStatus stores the step
 * reached and the side inset in dp, and onDraw converts the inset to pixels on each pass. Segments
 * and dots up to the status use the base colour and the rest use the line colour; the current dot
 * is drawn half again as large. Segments are drawn first so the dots cover their ends.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.b2c1919.app.R;

/**
 * The three steps of a delivery (created, accepted, delivering) as dots on a line; the steps up to
 * the current status are drawn in the app's colour.
 */
public class OrderStatusView extends View {

    private static final int STEPS = 3;
    private final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 until set, which draws every step as not reached.
     */
    private int status = -1;
    private float insetDp;

    public OrderStatusView(Context context) {
        this(context, null);
    }

    public OrderStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        donePaint.setColor(ContextCompat.getColor(context, R.color.base_color));
        donePaint.setStrokeWidth(2 * density);
        todoPaint.setColor(ContextCompat.getColor(context, R.color.text_line));
        todoPaint.setStrokeWidth(2 * density);
    }

    /**
     * status is the step reached (0 created, 1 accepted, 2 delivering); the first and last dots sit
     * insetDp from the sides.
     */
    public void setStatus(int status, float insetDp) {
        this.status = status;
        this.insetDp = insetDp;
        invalidate();
    }

    public void setStatus(int status, int insetDp) {
        setStatus(status, (float) insetDp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (16 * getResources().getDisplayMetrics().density);
        // Takes whatever width the parent allows; height defaults to 16 dp.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float inset = insetDp * density;
        float y = getHeight() / 2f;
        // Spacing between dots: a width of 300 px with a 30 px inset gives (300 - 60) / 2 = 120,
        // so the dots sit at 30, 150 and 270.
        float step = (getWidth() - 2 * inset) / (STEPS - 1);
        float radius = 4 * density;
        for (int i = 0; i < STEPS; i++) {
            float x = inset + i * step;
            if (i > 0) {
                // Segment i runs from dot i-1 to dot i and is coloured as reached once status is
                // at least i, so status 1 colours only the first segment.
                canvas.drawLine(x - step, y, x, y, i <= status ? donePaint : todoPaint);
            }
        }
        for (int i = 0; i < STEPS; i++) {
            // With status 1, dots 0 and 1 use the base colour, dot 1 has a radius of 6 dp, and dot
            // 2 uses the line colour.
            canvas.drawCircle(inset + i * step, y, i == status ? radius * 1.5f : radius, i <= status ? donePaint : todoPaint);
        }
    }
}
