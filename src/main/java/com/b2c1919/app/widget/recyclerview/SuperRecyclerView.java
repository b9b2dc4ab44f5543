/*
 * Adds to its parent class only typed access to the empty view's icon; each constructor passes its
 * arguments straight to the parent.
 */
package com.b2c1919.app.widget.recyclerview;

import android.content.Context;
import com.b2c1919.app.R;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's list view: pull-to-refresh, progress, empty view and load-more of
 * GestureSuperRecyclerView.
 */
public class SuperRecyclerView extends GestureSuperRecyclerView {

    public SuperRecyclerView(Context context) {
        super(context);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageView getEmptyImageView() {
        // Looks up R.id.icon inside the empty view; findViewById returns null if there is no such
        // child.
        return (ImageView) getEmptyView().findViewById(R.id.icon);
    }
}
