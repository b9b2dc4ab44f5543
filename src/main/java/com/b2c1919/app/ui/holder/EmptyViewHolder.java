/*
 * Holds an empty-state row with a title, an icon and an action text, and forwards each setter
 * straight to the matching view. It keeps no state of its own.
 */
package com.b2c1919.app.ui.holder;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import com.b2c1919.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class EmptyViewHolder extends BaseViewHolder {

    public TextView titleView;
    public ImageView iconView;
    public TextView actionView;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
        iconView = (ImageView) itemView.findViewById(R.id.icon);
        actionView = (TextView) itemView.findViewById(2131821637);
    }

    /**
     * Only the action text receives the listener, so taps elsewhere on the row are not handled
     * here.
     */
    public void setActionListener(View.OnClickListener listener) {
        actionView.setOnClickListener(listener);
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    /**
     * Takes a resource id where setIcon takes a Drawable; whichever of the two is called last
     * wins.
     */
    public void setIconResource(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }

    public void setTitleResource(@StringRes int resId) {
        titleView.setText(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
