/*
 * Draws a list of items as a wheel and turns it by touch to pick one. scrollY is the wheel's
 * offset in pixels and item i sits at i * itemHeight, so the centred item is scrollY / itemHeight,
 * rounded. Drags move scrollY directly. On release, OverScroller predicts where a fling would
 * stop, that point is rounded to an item, and a 300 ms scroll animates there. computeScroll runs
 * that animation, and when it ends onSettled makes the resting item current. setData and
 * setSelectedItemPosition jump straight to an item and notify nobody.
 */
package com.b2c1919.app.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items to pick one from: five rows show, the middle row is the selected item. Dragging
 * or flinging turns the wheel; it always comes to rest on an item, and the listener hears the item
 * it rests on when that item changed.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    /**
     * Row height is 40 dp, for example 80 px at density 2.
     */
    private final int itemHeight;
    private List data = new ArrayList();
    private int currentItemPosition;
    /**
     * Kept between 0 and maxScroll by clamp during drags and for snap targets.
     */
    private int scrollY;
    private float lastY;
    private VelocityTracker velocityTracker;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(16 * scaled);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * New items; the selection stays where it was when that position still exists, else goes to
     * the first item.
     */
    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        // For example, position 7 with a new list of 5 items falls back to 0. An empty list also
        // gives 0.
        if (currentItemPosition >= this.data.size()) {
            currentItemPosition = 0;
        }
        scroller.forceFinished(true);
        // Jumps without animation, and the listener is not called.
        scrollY = currentItemPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        // Clamped to a valid index. For an empty list, min gives -1 and max lifts it to 0.
        currentItemPosition = Math.max(0, Math.min(position, data.size() - 1));
        scroller.forceFinished(true);
        scrollY = currentItemPosition * itemHeight;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for five rows plus padding, for example 5 × 80 = 400 px. resolveSize
        // still honours an exact or at-most size from the parent.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float textOffset = -(paint.ascent() + paint.descent()) / 2;
        // Only rows within three items of the centre are drawn. With itemHeight 80 and scrollY
        // 400, first = 2 and last = 8, capped at the last index.
        int first = Math.max(0, (scrollY - itemHeight * (VISIBLE_ITEMS / 2 + 1)) / itemHeight);
        int last = Math.min(data.size() - 1, (scrollY + itemHeight * (VISIBLE_ITEMS / 2 + 1)) / itemHeight);
        for (int i = first; i <= last; i++) {
            float y = centerY + i * itemHeight - scrollY;
            // distance is 0 at the centre and reaches 1 two and a half rows away. The alpha floor
            // of 0.2 keeps outer rows faintly visible at 51.
            float distance = Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f + 0.5f));
            paint.setColor(i == currentItemPosition ? 0xff333333 : 0xff999999);
            // setAlpha must follow setColor, because setColor replaces the alpha as well.
            paint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance)));
            canvas.drawText(String.valueOf(data.get(i)), centerX, y + textOffset, paint);
        }
        paint.setAlpha(255);
        paint.setColor(0xffdddddd);
        // The two lines bound the middle row, half an item above and below the centre.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are refused, so the wheel never scrolls over an empty range.
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Stops an enclosing scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers event Y, which raises scrollY and brings later items
                // to the centre.
                scrollY = clamp(scrollY + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Pixels per second, negated so that a positive value matches the direction in
                // which scrollY grows.
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // The fling is only used to predict its end point, then it is replaced by a 300 ms
                // snap. With itemHeight 80 and a predicted end of 430, round(5.375) = 5, so the
                // target is 400. A tap with no motion snaps to the nearest item.
                scroller.fling(0, scrollY, 0, velocity, 0, 0, 0, maxScroll());
                int target = Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight;
                scroller.forceFinished(true);
                scroller.startScroll(0, scrollY, 0, clamp(target) - scrollY, 300);
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // This runs while the view draws. onSettled fires on the frame where the snap animation
        // finishes.
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                onSettled();
            }
        }
    }

    private void onSettled() {
        // Rounds to the nearest row and clamps it to a valid index.
        int position = Math.max(0, Math.min(data.size() - 1, Math.round((float) scrollY / itemHeight)));
        if (position != currentItemPosition) {
            currentItemPosition = position;
            if (onItemSelectedListener != null) {
                // The listener is called only when the resting item differs from the current one.
                onItemSelectedListener.onItemSelected(this, data.get(position), position);
            }
            invalidate();
        }
    }

    private int maxScroll() {
        // For example, 10 items of 80 px give 720. One item or an empty list gives 0.
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    private int clamp(int y) {
        return Math.max(0, Math.min(maxScroll(), y));
    }
}
