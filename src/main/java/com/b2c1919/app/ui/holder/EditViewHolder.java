/*
 * Wraps a titled text input row and builds it in one call.
 */
package com.b2c1919.app.ui.holder;

import android.support.annotation.StringRes;
import com.b2c1919.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

public class EditViewHolder extends BaseViewHolder {

    public TextView titleView;
    public EditText editText;

    public EditViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) findView(R.id.title);
        editText = (EditText) findView(2131821389);
    }

    /**
     * Inflates without attaching, so parent supplies the layout params but the view is not yet its
     * child. The title and hint are set first, then the view is added to parent and the holder is
     * returned.
     */
    public static EditViewHolder create(LayoutInflater inflater, ViewGroup parent, @StringRes int titleId, @StringRes int hintId) {
        View view = inflater.inflate(2130968825, parent, false);
        EditViewHolder holder = new EditViewHolder(view);
        holder.titleView.setText(titleId);
        holder.editText.setHint(hintId);
        parent.addView(view);
        return holder;
    }
}
