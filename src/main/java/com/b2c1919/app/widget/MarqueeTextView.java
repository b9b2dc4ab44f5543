/*
 * Scrolls a string right to left across the view. setText stores and measures the string and
 * schedules message 0. Each message moves the x offset one pixel left and schedules the next after
 * 30 ms. Once the text has fully passed, the offset resets and the loop pauses 2 seconds.
 * Detaching sets mStopMarquee and drops pending messages, and attaching restarts the loop when
 * text is set.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.biz.util.Utils;

public class MarqueeTextView extends TextView {

    private String mText;

    private float mCoordinateX;

    private boolean mStopMarquee;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // onDraw starts the text at the right edge when the offset is 0, so it has
                    // left the view once the offset passes text width plus view width; the extra
                    // 100 adds a gap. With a 200-pixel view and 300-pixel text the reset comes
                    // after 601 steps, about 18 seconds.
                    if (Math.abs(mCoordinateX) > mTextWidth + 100 + getMeasuredWidth()) {
                        mCoordinateX = 0;
                        invalidate();
                        if (!mStopMarquee) {
                            mHandler.sendEmptyMessageDelayed(0, 2000);
                        }
                    } else {
                        mCoordinateX -= 1;
                        invalidate();
                        if (!mStopMarquee) {
                            mHandler.sendEmptyMessageDelayed(0, 30);
                        }
                    }
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private float mTextWidth;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removing pending messages first keeps a single loop running however often the text is set.
     */
    public void setText(String text) {
        mText = text;
        mTextWidth = getPaint().measureText(mText);
        if (mHandler.hasMessages(0)) {
            mHandler.removeMessages(0);
        }
        mHandler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    protected void onAttachedToWindow() {
        mStopMarquee = false;
        if (!TextUtils.isEmpty(mText)) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 2000);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        mStopMarquee = true;
        if (mHandler.hasMessages(0)) {
            mHandler.removeMessages(0);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(mText)) {
            canvas.drawText(mText, mCoordinateX + getMeasuredWidth(), Utils.dip2px(15.0F), getPaint());
        }
    }
}
