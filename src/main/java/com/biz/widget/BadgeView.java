/*
 * A text view that centres one line of text and, when the layout gives no background, draws itself
 * as a red pill with white 10sp text.
 */
package com.biz.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * A small count in a red rounded badge (cart items, unread messages). A background or text colour
 * given in the layout is kept.
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        // Passes the platform text view style, so the badge takes the theme's text look like any
        // TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        // Only a view without a layout background gets the default look, so a layout background
        // also keeps its own padding, sizes and text colour.
        if (getBackground() == null) {
            float density = getResources().getDisplayMetrics().density;
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.RED);
            // Half the 18dp minimum height, so a single digit shows as a circle and longer counts
            // stretch into a pill.
            background.setCornerRadius(9 * density);
            setBackgroundDrawable(background);
            // Sizes are dp scaled by density: at density 2 the minimum is 36px and the radius
            // 18px.
            int padding = (int) (4 * density);
            setPadding(padding, 0, padding, 0);
            setMinWidth((int) (18 * density));
            setMinHeight((int) (18 * density));
            setTextColor(Color.WHITE);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
    }
}
