/*
 * An ExpandableListView that takes the full height of its rows instead of scrolling, for use
 * inside a scrolling parent.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class NoScrollExpandaleListView extends ExpandableListView {
    public NoScrollExpandaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asking for AT_MOST a very large size makes the list report the height of every row. The
        // shift by two keeps the size inside the bits a MeasureSpec leaves beside its mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
