/*
 * Shows a minutes-and-seconds countdown as four digit boxes, each a styled TextView, with a colon
 * label between the minute and second pairs. init builds and adds the children once, from every
 * constructor. setTime replaces any running CountDownTimer with a new one. Each tick splits the
 * remaining time into tens and units digits, and the finish callback notifies the listener before
 * stop() clears it and resets the digits to zero.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.http.R;
import com.biz.util.DrawableHelper;
import com.biz.util.Utils;

import org.joda.time.Interval;
import org.joda.time.Period;

public class BigCountTimeView extends LinearLayout {
  /**
   * Tick period in milliseconds passed to CountDownTimer, so the seconds digits update about once
   * per second.
   */
  public static final int COUNT_DOWN_INTERVAL = 1000;
  TextView tvMinuteLeft;
  TextView tvMinuteRight;
  TextView tvSecondLeft;
  TextView tvSecondRight;
  private TextView symbol;
  CountDownTimer countDownTimer;
  private CountDownListener countDownListener;

  public CountDownTimer getCountDownTimer() {
    return countDownTimer;
  }

  /**
   * Cancels and drops the timer, forgets the listener, and shows 0 in all four boxes; onFinish
   * relies on this running after the listener is called.
   */
  public void stop() {
    countDownListener = null;
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    if (tvMinuteLeft != null) {
      tvMinuteLeft.setText("0");
    }
    if (tvMinuteRight != null) {
      tvMinuteRight.setText("0");
    }
    if (tvSecondLeft != null) {
      tvSecondLeft.setText("0");
    }
    if (tvSecondRight != null) {
      tvSecondRight.setText("0");
    }
  }

  public BigCountTimeView(Context context) {
    super(context);
    init();
  }

  public BigCountTimeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public BigCountTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Any earlier timer is cancelled first so two timers never write to the same digits; the new
   * listener replaces the old one.
   */
  public void setTime(final long timeMilliSecondCount, CountDownListener countDownListener) {
    this.countDownListener = countDownListener;
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    countDownTimer = new CountDownTimer(timeMilliSecondCount, COUNT_DOWN_INTERVAL) {
      @Override public void onTick(long millisUntilFinished) {
        if (tvMinuteLeft == null || tvMinuteRight == null || tvSecondLeft == null
            || tvSecondRight == null) {
          return;
        }
        // Only the minutes and seconds fields of the period are read; e.g. 754000 ms left gives 12
        // min 34 s, shown as 1, 2, 3, 4.
        Period duration =
            new Interval(System.currentTimeMillis(), System.currentTimeMillis() + millisUntilFinished).toPeriod();
        int tempi = duration.getMinutes();
        int minuteLeft = tempi / 10;
        int minuteRight = tempi % 10;
        tempi = duration.getSeconds();
        int secondLeft = tempi / 10;
        int secondRight = tempi % 10;
        tvMinuteLeft.setText(String.valueOf(minuteLeft));
        tvMinuteRight.setText(String.valueOf(minuteRight));
        tvSecondLeft.setText(String.valueOf(secondLeft));
        tvSecondRight.setText(String.valueOf(secondRight));
      }

      @Override public void onFinish() {
        // The listener must be called before stop(), because stop() sets countDownListener to
        // null.
        if (BigCountTimeView.this.countDownListener != null) {
          BigCountTimeView.this.countDownListener.onFinish();
        }
        stop();
      }
    };
    countDownTimer.start();
  }

  /**
   * Gives a digit box a fixed 24dp square size, an 8dp left margin, centered white 16dp text and a
   * black shape background from DrawableHelper.
   */
  void setTextStyle(TextView tv) {
    GradientDrawable drawable = DrawableHelper.createShapeDrawable(0xFF000000, 2);
    int color = getResources().getColor(R.color.white);
    ViewGroup.MarginLayoutParams params =
        new ViewGroup.MarginLayoutParams(Utils.dip2px(24), Utils.dip2px(24));
    params.leftMargin = Utils.dip2px(getContext(), 8);
    tv.setLayoutParams(params);
    tv.setTextColor(color);
    tv.setGravity(Gravity.CENTER);
    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    tv.setBackgroundDrawable(drawable);
  }

  void init() {
    setOrientation(HORIZONTAL);
    tvMinuteLeft = new TextView(getContext());
    tvMinuteRight = new TextView(getContext());
    tvSecondLeft = new TextView(getContext());
    tvSecondRight = new TextView(getContext());
    setTextStyle(tvMinuteLeft);
    setTextStyle(tvMinuteRight);
    setTextStyle(tvSecondLeft);
    setTextStyle(tvSecondRight);
    symbol = new TextView(getContext());
    symbol.setText(" : ");
    Space space1 = new Space(getContext());
    Space space2 = new Space(getContext());
    space1.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(2), Utils.dip2px(24)));
    space2.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(2), Utils.dip2px(24)));

    // Clears existing children so the layout always holds exactly these seven views, in
    // left-to-right order.
    removeAllViews();
    addView(tvMinuteLeft);
    addView(space1);
    addView(tvMinuteRight);
    addView(symbol);
    addView(tvSecondLeft);
    addView(space2);
    addView(tvSecondRight);
  }

  /**
   * Callback invoked once when a countdown set by setTime runs to zero.
   */
  public interface CountDownListener {
    void onFinish();
  }
}
