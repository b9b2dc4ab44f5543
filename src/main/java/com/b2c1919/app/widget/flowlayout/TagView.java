package com.b2c1919.app.widget.flowlayout;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;

/**
 * One tag of a TagFlowLayout: a text that is checked while its tag is selected, so a
 * state_checked background shows the selection.
 */
public class TagView extends AppCompatCheckedTextView {

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
