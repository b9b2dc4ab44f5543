package com.b2c1919.app.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a send-code button: while running the button is disabled and shows the seconds
 * left (tickTextId, formatted with the seconds); at the end it shows finishTextId and is enabled
 * again.
 */
public class CustomCountDownTimer extends CountDownTimer {

    private final Context context;
    private final TextView view;
    private final int finishTextId;
    private final int tickTextId;

    public CustomCountDownTimer(Context context, TextView view, int finishTextId, int tickTextId,
                                long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.view = view;
        this.finishTextId = finishTextId;
        this.tickTextId = tickTextId;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        view.setText(context.getString(tickTextId, String.valueOf(millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        view.setText(finishTextId);
        view.setEnabled(true);
    }
}
