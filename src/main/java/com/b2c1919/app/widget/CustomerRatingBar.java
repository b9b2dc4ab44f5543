/*
 * Draws five stars on each frame from a single reusable path. Each star is drawn in grey, then
 * drawn again in amber, clipped to a width proportional to how much of the rating falls on it.
 * setStar clamps and stores the rating and requests a redraw. onMeasure sizes the view as five
 * squares of the row height.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars, filled up to the rating it is given (halves included, e.g. 3.5).
 */
public class CustomerRatingBar extends View {

    private static final int STARS = 5;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public CustomerRatingBar(Context context) {
        this(context, null);
    }

    public CustomerRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(0xffffb400);
        emptyPaint.setColor(0xffdddddd);
    }

    public void setStar(float rating) {
        // Clamped to the range 0..5, so 7 becomes 5 and -1 becomes 0.
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public void setStar(int rating) {
        setStar((float) rating);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A default star height of 14 dp, used unless the height spec requires another size.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        int height = resolveSize(size, heightMeasureSpec);
        // Width is five squares plus horizontal padding: at density 2, a height of 28 px gives 140
        // px plus padding.
        setMeasuredDimension(resolveSize(height * STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Star size follows the drawn height minus vertical padding; nothing is drawn when that is
        // zero or less.
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * size;
            buildStar(left + size / 2, getPaddingTop() + size / 2, size / 2);
            canvas.drawPath(star, emptyPaint);
            // The portion of star i to fill: a rating of 3.5 gives 1 for stars 0 to 2, 0.5 for
            // star 3 and 0 for star 4.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                // The clip reaches from the star's left edge across fill of its width, so half a
                // star is its left half.
                canvas.clipRect(left, 0, left + size * fill, getHeight());
                canvas.drawPath(star, fillPaint);
                // Restoring drops the clip before the next star is drawn.
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float radius) {
        // Reset is needed because the same Path is rebuilt for each star.
        star.reset();
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting at the top (-90 degrees); even points are tips
            // at the full radius, odd points are inner corners at 0.45 of it.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : radius * 0.45f;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
