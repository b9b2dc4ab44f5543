/*
 * A quantity stepper over a plain EditText, with add and subtract images around it. A tap steps
 * the number, writes it back and moves the cursor to the end. A text-change subscription strips a
 * leading zero from the value. Unlike NumberView it has no listener, so callers read the value
 * through getNumber or the exposed EditText.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.biz.http.R;
import com.biz.util.RxUtil;

/**
 * 计算器控件
 */

public class NumberViewUseDialog extends LinearLayout implements View.OnClickListener {
    private AppCompatImageView imgAdd;
    private AppCompatImageView imgSub;
    private EditText txtNumber;

    public NumberViewUseDialog(Context context) {
        this(context, null);
    }

    public NumberViewUseDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberViewUseDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_number, this);
        imgAdd = (AppCompatImageView) findViewById(R.id.img_add);
        imgSub = (AppCompatImageView) findViewById(R.id.img_sub);
        txtNumber = (EditText) findViewById(R.id.txt_number);
        // Text that starts with 0 is rewritten without its first zero. For example "05" becomes
        // "5", and a lone "0" becomes empty.
        RxUtil.textChanges(txtNumber).subscribe(text -> {
            if (text.startsWith("0")) {
                txtNumber.setText(text.replaceFirst("0", ""));
            }
        });
        imgAdd.setOnClickListener(this);
        imgSub.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // getNumber gives 0 for empty text, so add then shows 1 and subtract leaves 0.
        int number = getNumber();
        switch (v.getId()) {
            case R.id.img_sub:
                // Subtract never goes below 1. Add caps at 99, so a typed 150 becomes 151 and then
                // 99.
                if (number > 1) {
                    number--;
                }
                break;
            case R.id.img_add:
                number++;
                if (number >= 100) {
                    number = 99;
                }
                break;
        }
        txtNumber.setText(String.valueOf(number));
        // Puts the cursor at the end so further typing appends to the digits.
        txtNumber.setSelection(txtNumber.getEditableText().length());
    }

    /**
     * Empty or non-numeric text yields 0 instead of throwing.
     */
    public int getNumber() {
        int number = 0;
        try {
            number = Integer.parseInt(txtNumber.getText().toString());
        } catch (NumberFormatException e) {
        }
        return number;
    }

    /**
     * Writes the value without any range check and puts the cursor at the end.
     */
    public void setNumber(int number) {
        txtNumber.setText(String.valueOf(number));
        txtNumber.setSelection(txtNumber.getEditableText().length());
    }

    public EditText getTxtNumber() {
        return txtNumber;
    }

    public AppCompatImageView getImgAdd() {
        return imgAdd;
    }

    public AppCompatImageView getImgSub() {
        return imgSub;
    }
}
