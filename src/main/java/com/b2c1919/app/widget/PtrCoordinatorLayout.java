/*
 * A pull-to-refresh frame layout that adds no behaviour of its own to PtrFrameLayout; each
 * constructor only forwards its arguments to the matching superclass constructor.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrCoordinatorLayout extends PtrFrameLayout {


    public PtrCoordinatorLayout(Context context) {
        super(context);
    }

    public PtrCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrCoordinatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
