/*
 * Shows a countdown as a horizontal row of cells built in code: a day cell, a colon, then
 * two-digit hour, minute and second cells joined by colons. setTime starts a CountDownTimer that
 * ticks each second and splits the milliseconds still left into days, hours, minutes and seconds
 * to refresh the cells. The day cell and its colon show only while the day count is non-zero. The
 * timer is held in one field, so a new setTime or a stop cancels the earlier countdown before
 * anything else runs. When time runs out, the listener given to the latest setTime is called; stop
 * clears that listener and zeroes the display.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.http.R;
import com.biz.util.DrawableHelper;
import com.biz.util.Utils;

import org.joda.time.Interval;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class NewCountTimeView extends LinearLayout {
    /**
     * Tick period in milliseconds, used for every timer setTime creates.
     */
    public static final int COUNT_DOWN_INTERVAL = 1000;

    public interface CountDownListener {
        void onFinish();
    }

    /**
     * Writes the cell directly; while a timer runs, the next tick overwrites it.
     */
    public void setHour(String hour) {
        tvHour.setText(hour);
    }

    public void setMinute(String minute) {
        tvMinute.setText(minute);
    }

    public void setSecond(String second) {
        tvSecond.setText(second);
    }

    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    /**
     * Cancels any running countdown and shows 00:00:00 with the day cell and its colon hidden. The
     * listener is cleared too, so nothing is notified for the cancelled countdown.
     */
    public void stop() {
        if (this.symbol3 != null) {
            this.symbol3.setVisibility(GONE);
        }
        if (tvDay != null) {
            tvDay.setVisibility(GONE);
        }
        if (tvHour != null) {
            tvHour.setText("00");
        }
        if (tvMinute != null) {
            tvMinute.setText("00");
        }
        if (tvSecond != null) {
            tvSecond.setText("00");
        }
        this.countDownListener = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The running countdown, or null when none has been started or stop has run.
     */
    CountDownTimer countDownTimer;
    private CountDownListener countDownListener;

    public NewCountTimeView(Context context) {
        super(context);
        init();
    }

    public NewCountTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewCountTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Created in init and added in the order day, hour, minute, second, with colons between them.
     */
    TextView tvDay, tvHour, tvMinute, tvSecond;

    /**
     * time is the remaining duration in milliseconds; listener may be null, in which case the end
     * passes silently.
     */
    public void setTime(long time, CountDownListener listener) {
        this.countDownListener = listener;
        //这个必须要做,否则重复计时的话会乱了
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Counts from time down to zero in 1000 ms steps; onTick gets the milliseconds still left.
        countDownTimer = new CountDownTimer(time, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Returns early if any cell is missing.
                if (tvDay == null || tvHour == null || tvMinute == null || tvSecond == null) {
                    return;
                }
                // The remaining milliseconds become an interval starting now so Joda can split
                // them. PeriodType.dayTime has no weeks or months, so days are the largest unit
                // and hours stay in 0..23. Example: 90,061,000 ms left gives 1 day, 1 hour, 1
                // minute and 1 second.
                long now = System.currentTimeMillis();
                Interval start = new Interval(now, now + millisUntilFinished);
                Period time = start.toPeriod(PeriodType.dayTime());
                // A non-zero day count shows the day cell and the separator after it; otherwise both are
                // hidden so the view starts at the hours.
                if (time.getDays() != 0) {
                    tvDay.setVisibility(VISIBLE);
                    // The day cell shows the count followed by the day string from resources.
                    tvDay.setText(time.getDays() + getContext().getString(R.string.day));
                    symbol3.setVisibility(VISIBLE);
                } else {
                    tvDay.setVisibility(GONE);
                    symbol3.setVisibility(GONE);
                }

                String hour = String.valueOf(time.getHours());
                String minute = String.valueOf(time.getMinutes());
                String second = String.valueOf(time.getSeconds());
                // A single digit gets a leading zero so each cell shows two characters, e.g. 5
                // minutes becomes "05". Hours never exceed 23, so no value needs more than two
                // digits.
                if (hour.length() == 1) {
                    hour = "0" + hour;
                }
                if (minute.length() == 1) {
                    minute = "0" + minute;
                }

                if (second.length() == 1) {
                    second = "0" + second;
                }
                tvHour.setText(hour);
                tvMinute.setText(minute);
                tvSecond.setText(second);

            }

            @Override
            public void onFinish() {
                // Sets the hour, minute and second cells to 00 and hides the colon after the day
                // cell. Then it notifies the listener unless stop has cleared it.
                if (symbol3 != null) {
                    symbol3.setVisibility(GONE);
                }
                if (tvHour != null) {
                    tvHour.setText("00");
                }
                if (tvMinute != null) {
                    tvMinute.setText("00");
                }
                if (tvSecond != null) {
                    tvSecond.setText("00");
                }
                if (countDownListener != null) {
                    countDownListener.onFinish();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Each time cell is a fixed 20 by 20 dp box with a black shape background and centred white 15
     * dp text, sized for two digits.
     */
    void setTextStyle(TextView textView) {
        GradientDrawable gradientDrawable = DrawableHelper.createShapeDrawable(Color.BLACK, 2);
        int textColor = getResources().getColor(R.color.white);
        LayoutParams layoutParams = new LayoutParams(Utils.dip2px(20), Utils.dip2px(20));
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * Like setTextStyle, but the width wraps its content so the longer day text fits. Its text is
     * 14 dp.
     */
    void setDayStyle(TextView textView) {
        GradientDrawable gradientDrawable = DrawableHelper.createShapeDrawable(Color.BLACK, 2);
        int textColor = getResources().getColor(R.color.white);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, Utils.dip2px(20));
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * The colon after the day cell. It is a field, unlike the other two colons, so ticks, onFinish
     * and stop can hide it with the day cell.
     */
    private TextView symbol3;


    /**
     * Every constructor calls this. removeAllViews makes sure the layout holds only the seven
     * children added below.
     */
    void init() {
        setOrientation(HORIZONTAL);
        tvDay = new TextView(getContext());
        tvHour = new TextView(getContext());
        tvMinute = new TextView(getContext());
        tvSecond = new TextView(getContext());
        setDayStyle(tvDay);
        setTextStyle(tvHour);
        setTextStyle(tvMinute);
        setTextStyle(tvSecond);
        TextView symbol = new TextView(getContext());
        TextView symbol2 = new TextView(getContext());
        symbol3 = new TextView(getContext());

        symbol3.setText(":");
        symbol2.setText(":");
        symbol.setText(":");
        removeAllViews();
        addView(tvDay);
        addView(symbol3);
        addView(tvHour);
        addView(symbol);
        addView(tvMinute);
        addView(symbol2);
        addView(tvSecond);

    }
}
