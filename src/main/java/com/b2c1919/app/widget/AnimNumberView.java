package com.b2c1919.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count stepper: minus, number, plus. The minus button and the number slide in when the count
 * leaves 0 and slide out when it returns to 0. Every step is first offered to the listener, which
 * may refuse it.
 */
public class AnimNumberView extends LinearLayout {

    /**
     * Called with the current count before a step; returning false keeps the count.
     */
    public interface OnNumberValueChanged {
        boolean add(int count);

        boolean sub(int count);
    }

    private final TextView imgSub;
    private final TextView txtNumber;
    private final TextView imgAdd;
    private int number;
    private OnNumberValueChanged onNumberValueChanged;

    public AnimNumberView(Context context) {
        this(context, null);
    }

    public AnimNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        imgSub = createButton(context, "\u2212");
        txtNumber = new TextView(context);
        txtNumber.setGravity(Gravity.CENTER);
        txtNumber.setMinWidth(dp(28));
        imgAdd = createButton(context, "+");
        addView(imgSub);
        addView(txtNumber);
        addView(imgAdd);
        imgSub.setOnClickListener(v -> sub(number));
        imgAdd.setOnClickListener(v -> add(number));
        setNumber(0);
    }

    private TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        button.setMinWidth(dp(28));
        button.setMinHeight(dp(28));
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnNumberValueChanged(OnNumberValueChanged onNumberValueChanged) {
        this.onNumberValueChanged = onNumberValueChanged;
    }

    /**
     * Steps up from count, as a tap on plus does at that count.
     */
    public void add(int count) {
        if (onNumberValueChanged == null || onNumberValueChanged.add(count)) {
            setNumber(count + 1);
        }
    }

    /**
     * Steps down from count, as a tap on minus does at that count; the count never goes below 0.
     */
    public void sub(int count) {
        if (count > 0 && (onNumberValueChanged == null || onNumberValueChanged.sub(count))) {
            setNumber(count - 1);
        }
    }

    public void setNumber(int number) {
        boolean wasShown = this.number > 0;
        this.number = Math.max(number, 0);
        txtNumber.setText(String.valueOf(this.number));
        boolean shown = this.number > 0;
        if (shown != wasShown || imgSub.getVisibility() != (shown ? VISIBLE : INVISIBLE)) {
            slide(imgSub, shown);
            slide(txtNumber, shown);
        }
    }

    private void slide(View view, boolean in) {
        view.animate().cancel();
        if (in) {
            view.setVisibility(VISIBLE);
            view.setTranslationX(imgAdd.getLeft() - view.getLeft());
            view.setAlpha(0f);
            view.animate().translationX(0f).alpha(1f).setDuration(200).start();
        } else {
            view.animate().translationX(imgAdd.getLeft() - view.getLeft()).alpha(0f).setDuration(200)
                    .withEndAction(() -> view.setVisibility(INVISIBLE)).start();
        }
    }

    public int getNumber() {
        return number;
    }

    public View getImgAdd() {
        return imgAdd;
    }
}
