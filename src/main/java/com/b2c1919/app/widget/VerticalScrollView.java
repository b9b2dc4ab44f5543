/*
 * Shows a list of messages as a one-line vertical ticker. One title sits centred, and every few
 * seconds it slides up out of sight while the following title slides in, wrapping from the last
 * title back to the first. setTexts and onSizeChanged shorten the titles to the view width. onDraw
 * paints the current and next title shifted by dy, while computeScroll and postScroll drive a
 * Scroller that feeds dy and advances mIndex. A tap hands the current item's URL to the registered
 * listener.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Scroller;

import com.b2c1919.app.model.entity.MessageInfo;
import com.biz.util.Utils;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public class VerticalScrollView extends View implements View.OnClickListener {
    /**
     * Length in milliseconds of one slide; DELAY_MILLIS is the pause before the first slide and
     * between slides.
     */
    private static final int DURATION = 2000;
    private static final int DELAY_MILLIS = 3000;
    private Paint mPaint;
    private Scroller mScroller;
    /**
     * Current scroll offset in pixels, copied from the Scroller in computeScroll; both titles are
     * drawn shifted up by it, from 0 to one view height.
     */
    private int dy;
    public OnItemClickListener mOnItemClickListener;
    private List<MessageInfo> mTexts = new ArrayList<>();

    /**
     * Position in mTexts of the title shown at rest; the next title is at mIndex + 1, or at 0
     * after the last.
     */
    private int mIndex;
    /**
     * Cleared by the first draw that starts the cycle, so later draws schedule no extra scrolls;
     * from then on postScroll keeps the cycle going.
     */
    private boolean isFirst = true;

    private int leftPadding;

    public interface OnItemClickListener {
        void onClick(String url);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            try {
                // Any exception from the lookup or from the listener is printed and not passed on.
                mOnItemClickListener.onClick(mTexts.get(mIndex).getUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setTexts(List<MessageInfo> texts) {
        // Copies the items into the owned list, so later changes to the caller's list don't reach
        // the ticker, but the MessageInfo objects are shared and computeText rewrites their
        // titles.
        mTexts.clear();
        mTexts.addAll(texts);
        computeText();
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public VerticalScrollView(Context context) {
        this(context, null);

    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeText();
    }

    private void computeText() {
        // Skipped before layout, while the width is still 0 or 1; onSizeChanged runs it again once
        // the view has a real width.
        if (mTexts == null || mTexts.size() == 0 || getMeasuredWidth() <= 1) return;
        for (MessageInfo t : mTexts) {
            // Cuts each title to the view width with a trailing ellipsis and stores the result
            // back in the MessageInfo in place.
            String ellipsize = TextUtils.ellipsize(t.getTitle(), new TextPaint(mPaint), getMeasuredWidth(), TextUtils.TruncateAt.END).toString();
            t.setTitle(ellipsize);
        }

    }

    private void init(AttributeSet attrs) {
        setOnClickListener(this);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.VerticalScrollView);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(array.getColor(R.styleable.VerticalScrollView_text_color, getResources().getColor(R.color.text_color_grey)));
        // Text size is a fixed 14dp; only the colour comes from XML, falling back to the grey text
        // colour.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));
        mScroller = new Scroller(getContext());
        leftPadding = Utils.dip2px(getContext(), 0);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTexts == null || mTexts.size() == 0) return;
        String current = mTexts.get(mIndex).getTitle();
        Rect bounds = new Rect();
        mPaint.getTextBounds(current, 0, current.length(), bounds);
        // Baseline that centres the text vertically: bounds.top is negative above the baseline, so
        // a height of 100 and a bounds.top of -30 give y = (100 + 30) / 2 = 65.
        int y = (getMeasuredHeight() - bounds.top) / 2;
        String ellipsizeStr = TextUtils.ellipsize(current, new TextPaint(mPaint), getMeasuredWidth(), TextUtils.TruncateAt.END).toString();
        canvas.drawText(ellipsizeStr, leftPadding, y - dy, mPaint);
        if (mTexts.size() > 1) {
            // the next title is drawn one view height below and scrolls into place
            String next = (mIndex < mTexts.size() - 1) ? mTexts.get(mIndex + 1).getTitle() : mTexts.get(0).getTitle();
            ellipsizeStr = TextUtils.ellipsize(next, new TextPaint(mPaint), getMeasuredWidth(), TextUtils.TruncateAt.END).toString();
            // With dy at 0 the next title sits at 165, below the view; when dy reaches the height
            // of 100, the current title is at -35 and the next one is at 65, where the current
            // title started.
            canvas.drawText(ellipsizeStr, leftPadding, y - dy + getMeasuredHeight(), mPaint);
        }
        // Only the first draw with two or more items starts the loop: after DELAY_MILLIS it
        // scrolls dy from 0 by one view height over DURATION.
        if (isFirst && mTexts.size() > 1) {
            isFirst = false;
            postDelayed(() -> {
                mScroller.startScroll(0, 0, 0, getMeasuredHeight(), DURATION);
                invalidate();
            }, DELAY_MILLIS);
        }
    }

    @Override
    public void computeScroll() {
        // Runs on each frame while the Scroller is active, redrawing until the final offset is
        // reached and then handing over to postScroll.
        if (mScroller.computeScrollOffset()) {
            dy = mScroller.getCurrY();
            if (mScroller.getCurrY() != mScroller.getFinalY()) {
                invalidate();
            } else {
                postScroll();
            }
        }
    }

    private void postScroll() {
        // Marks the Scroller finished, so the check below passes and computeScroll stops reacting
        // until the next startScroll.
        mScroller.abortAnimation();
        postDelayed(() -> {
            // A zero-height scroll leaves start and final equal, which ends the cycle here.
            if (mScroller.isFinished() && mScroller.getStartY() != mScroller.getFinalY()) {
                if (mIndex == mTexts.size() - 1) {
                    mIndex = 0;
                } else {
                    mIndex++;
                }
                // Restarting from 0 right after moving mIndex puts the new current title where the
                // old next title stopped, so the jump back is invisible.
                mScroller.startScroll(0, 0, 0, getMeasuredHeight(), DURATION);
                invalidate();
            }
        }, DELAY_MILLIS);
    }

}
