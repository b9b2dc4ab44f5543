/*
 * Holds a row made of a container and a button; create inflates the row, sets the button text and
 * appends the row to a given parent.
 */
package com.b2c1919.app.ui.holder;

import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class ButtonViewHolder extends BaseViewHolder {
    public LinearLayout container;
    public Button button;

    public ButtonViewHolder(View itemView) {
        super(itemView);

        container = findView(2131820873);
        button = findView(2131821099);
    }

    public static ButtonViewHolder create(LayoutInflater inflater, ViewGroup container, @StringRes int buttonText) {
        final View view = inflater.inflate(2130968801, container, false);
        final ButtonViewHolder holder = new ButtonViewHolder(view);

        holder.button.setText(buttonText);

        // The row was inflated with attachToRoot false, so this addView is what puts it into the
        // container, as its last child.
        container.addView(view);

        return holder;
    }
}
