/*
 * Subclasses the support Toolbar and adds no behaviour; the one-argument constructor passes a null
 * attribute set.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.support.v7.widget.Toolbar {

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
