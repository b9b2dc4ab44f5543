/*
 * A quantity stepper, inflated from a layout, with add and subtract images around a CountEditText.
 * Each tap reads the current text, steps it within 0 to 99, writes it back and reports the new
 * value to the optional listener. setNumber writes text without notifying the listener.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.biz.http.R;

/**
 * 计算器控件
 */

public class NumberView extends LinearLayout implements View.OnClickListener {
    private AppCompatImageView imgAdd;
    private AppCompatImageView imgSub;
    private CountEditText txtNumber;
    /**
     * Optional. It gets the value after each tap, and gets the current value when registered
     * unless that is turned off.
     */
    private ValueChangeListener mValueChangeListener;

    public NumberView(Context context) {
        this(context, null);
    }

    public NumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here, and the child views are looked up once after view_number2
     * is inflated into this layout.
     */
    public NumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_number2, this);
        imgAdd = (AppCompatImageView) findViewById(R.id.img_add);
        imgSub = (AppCompatImageView) findViewById(R.id.img_sub);
        txtNumber = (CountEditText) findViewById(R.id.txt_number);
        imgAdd.setOnClickListener(this);
        imgSub.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int number;
        // Empty or non-numeric text counts as 0, so a tap on add then shows 1.
        try {
            number = getNumber();
        } catch (NumberFormatException e) {
            number = 0;
        }
        switch (v.getId()) {
            case R.id.img_sub:
                // Subtract stops at 0. Add caps at 99, so pressing it at 99 leaves 99.
                if (number > 0) {
                    number--;
                }
                break;
            case R.id.img_add:
                number++;
                if (number > 99) {
                    number = 99;
                }
                break;
        }
        txtNumber.setText(String.valueOf(number));
        if (mValueChangeListener != null) {
            mValueChangeListener.onValueChanged(number);
        }

    }

    /**
     * Parses the text as it stands, so empty or non-numeric text throws NumberFormatException.
     * onClick catches that, but other callers must handle it.
     */
    public int getNumber() {
        return Integer.parseInt(txtNumber.getText().toString());
    }

    public void setNumber(int number) {
        txtNumber.setText(String.valueOf(number));
    }

    public void setValueChangeListener(ValueChangeListener mValueChangeListener) {
        setValueChangeListener(mValueChangeListener, true);
    }

    /**
     * When hasInitEvent is true, the listener is called at once with getNumber(), so the text must
     * already parse or this throws. The one-argument overload passes true.
     */
    public void setValueChangeListener(ValueChangeListener mValueChangeListener, boolean hasInitEvent) {
        this.mValueChangeListener = mValueChangeListener;
        if (this.mValueChangeListener != null && hasInitEvent) {
            this.mValueChangeListener.onValueChanged(getNumber());
        }
    }

    public interface ValueChangeListener {
        void onValueChanged(int newNumber);
    }

    public CountEditText getTxtNumber() {
        return txtNumber;
    }

    public AppCompatImageView getImgAdd() {
        return imgAdd;
    }

    public AppCompatImageView getImgSub() {
        return imgSub;
    }
}
