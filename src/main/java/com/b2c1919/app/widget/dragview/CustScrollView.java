package com.b2c1919.app.widget.dragview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A page of a DragLayout that scrolls its content; goTop scrolls back to the start.
 */
public class CustScrollView extends ScrollView {

    public CustScrollView(Context context) {
        this(context, null);
    }

    public CustScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void goTop() {
        smoothScrollTo(0, 0);
    }
}
