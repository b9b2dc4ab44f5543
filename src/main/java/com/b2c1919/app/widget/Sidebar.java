/*
 * Divides its height into equal rows, one per entry of the letters array, and draws each entry
 * centred in its row, with the chosen one in the base colour. dispatchTouchEvent maps the touch y
 * to a row. On each change of row during a press or drag, it stores the row, tells the listener,
 * shows the letter in the optional hint TextView and redraws. Any other action clears the choice
 * and hides the hint.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.R;

/**
 * The letter index beside a sorted list: touching or sliding over a letter reports it and shows it
 * in the hint view until the finger lifts.
 */
public class Sidebar extends View {

    /**
     * Public and static, so all Sidebar instances share this array, and a change to it affects
     * both drawing and touch mapping in each of them.
     */
    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView textView;
    /**
     * Index of the touched row, or -1 while no finger is down.
     */
    private int choose = -1;

    public Sidebar(Context context) {
        this(context, null);
    }

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 sp, so the text follows the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 27 rows: on an 810 px view, each row is 30 px high.
        float singleHeight = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == choose ? R.color.base_color : R.color.grayText));
            float x = getWidth() / 2f - paint.measureText(letters[i]) / 2;
            // Subtracting half of ascent plus descent centres the glyphs vertically on the row's
            // middle.
            float y = singleHeight * i + singleHeight / 2 - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(letters[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Row under the finger: y 95 on an 810 px view gives 95 / 810 * 27 = 3.17, so index 3 (D).
        // y past the bottom gives 27 or more, which is ignored; a small negative y truncates to 0.
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of row is reported, so dragging within one row calls the listener
                // once.
                if (index != choose && index >= 0 && index < letters.length) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(letters[index]);
                    }
                    if (textView != null) {
                        textView.setText(letters[index]);
                        textView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
            // Up, cancel and any other action end the selection.
            default:
                choose = -1;
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                invalidate();
                break;
        }
        // Always consumed, so the view keeps receiving the move and up events of the gesture.
        return true;
    }
}
