/*
 * Draws a filled half disc whose diameter is the view's exact width and whose height is half of
 * it. Color comes from styleable index 0 with a resource color as default, and direction from
 * index 1 with default 1; direction 1 shows the upper half, any other value the lower half.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.b2c1919.app.R;

public class SemiCircle extends View {
    private Paint mPaint;
    //direction  0  游标向下（圆心在上半圆，矩形下） 1 圆心向下
    private int direction;

    public SemiCircle(Context context) {
        this(context, null);
    }

    public SemiCircle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SemiCircle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SemiCircle);
        int color = typedArray.getColor(0, getResources().getColor(2131689612));
        direction = typedArray.getInt(1, 1);
        typedArray.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // Height is derived from width, so only an exact width is accepted; wrap_content or an
        // unspecified width throws during measurement.
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            throw new IllegalArgumentException("只能设置绝对数值");
        }
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 100 gives height 50, equal to the radius.
        setMeasuredDimension(size, size/2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (direction == 1) {  //游标向上
            // Centering the circle on the bottom edge lets the canvas clip hide the lower half,
            // leaving a dome.
            canvas.drawCircle(getMeasuredWidth()/2, getHeight(), getMeasuredWidth()/2, mPaint);
        } else {
            canvas.drawCircle(getMeasuredWidth()/2, 0, getMeasuredWidth()/2, mPaint);
        }

    }
}
