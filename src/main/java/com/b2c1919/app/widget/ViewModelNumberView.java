/*
 * Shows a cart count between an add button and a minus button, and hands every count change to a
 * CartActionHandler. The constructor inflates the layout and binds the buttons. setViewModel then
 * asks the handler for the current count, and each button press calls the handler and writes the
 * count it reports back into the text field.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.biz.util.RxUtil;

import unnamed.CartActionHandler;
import unnamed.R;

public class ViewModelNumberView extends LinearLayout {

    private CartActionHandler viewModel;

    public void setViewModel(CartActionHandler viewModel) {
        this.viewModel = viewModel;
        // The count is fetched only when a handler is given; passing null leaves the field as it
        // is and makes both buttons do nothing.
        if (this.viewModel != null && txtNumber != null)
            this.viewModel.fetchCount(count ->
                    txtNumber.setText(String.valueOf(count)));
    }

    private AppCompatImageView btnAdd;
    private AppCompatImageView btnMin;
    private EditText txtNumber;

    public ViewModelNumberView(Context context) {
        this(context, null);
    }

    public ViewModelNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewModelNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.number_view, this);
        btnAdd = (AppCompatImageView) findViewById(R.id.btnAdd);
        btnMin = (AppCompatImageView) findViewById(R.id.btnMin);
        txtNumber = (EditText) findViewById(R.id.txtNumber);
        RxUtil.click(btnAdd).subscribe(avoid -> {
            if (viewModel != null)
                viewModel.getCount(count -> txtNumber.setText(String.valueOf(count)));
        });
        RxUtil.click(btnMin).subscribe(avoid -> {
            if (viewModel != null)
                viewModel.decrementCart(count -> txtNumber.setText(String.valueOf(count)));
        });
    }


    public int getNumber() {
        String number = txtNumber.getText().toString();
        // Reads the field back as an int: empty text gives 0, and text that is not a whole number
        // makes Integer.parseInt throw.
        return number.length() != 0 ? Integer.parseInt(number) : 0;
    }
}
