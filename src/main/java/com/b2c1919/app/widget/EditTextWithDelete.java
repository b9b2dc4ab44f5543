/*
 * Shows the support library's clear icon as the end compound drawable only while the field has
 * focus and holds text, checked again on each text change and focus change. onTouchEvent treats a
 * finger lifted over that icon's area as a clear tap. Other touches go to normal editing.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.b2c1919.app.R;

/**
 * An EditText with a clear button at its end while it has focus and text. A tap on the button
 * empties the text and tells the OnDelClickListener.
 */
public class EditTextWithDelete extends AppCompatEditText {

    public interface OnDelClickListener {
        void onDel();
    }

    private final Drawable deleteDrawable;
    private OnDelClickListener onDelClickListener;

    public EditTextWithDelete(Context context) {
        this(context, null);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        // Bounds are set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws with the drawable's own bounds.
        deleteDrawable = ContextCompat.getDrawable(context, R.drawable.abc_ic_clear_material);
        deleteDrawable.setBounds(0, 0, deleteDrawable.getIntrinsicWidth(), deleteDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateDeleteButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This uses the view's single focus-listener slot, so a focus listener set from outside
        // replaces this update of the icon.
        setOnFocusChangeListener((v, hasFocus) -> updateDeleteButton());
        // Sets the initial state: the icon is hidden unless the field already has focus and text.
        updateDeleteButton();
    }

    public void setOnDelClickListener(OnDelClickListener onDelClickListener) {
        this.onDelClickListener = onDelClickListener;
    }

    private void updateDeleteButton() {
        // The left, top and bottom drawables are kept as they are; only the end slot changes.
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP counts, and only while the icon is shown and the touch x falls within the
        // icon's width inside the right padding.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - deleteDrawable.getIntrinsicWidth()) {
            // Emptying the text fires the watcher, which hides the icon again.
            setText("");
            if (onDelClickListener != null) {
                onDelClickListener.onDel();
            }
            // The event is consumed, so super does not also handle this up event.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
