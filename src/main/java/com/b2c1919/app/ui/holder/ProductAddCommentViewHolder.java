/*
 * Holds the inputs for writing one product review: an avatar, a rating bar, a text field and an
 * image area with a grid. The static create inflates the form into a container and appends it, so
 * each call adds one more form.
 */
package com.b2c1919.app.ui.holder;

import com.b2c1919.app.R;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.biz.widget.CustomDraweeView;
import com.biz.widget.ExpandGridView;

public class ProductAddCommentViewHolder extends BaseViewHolder {

    public CustomDraweeView avatar;
    public AppCompatRatingBar ratingBar;
    public EditText contentEdit;
    public LinearLayout imageContainer;
    public ExpandGridView imageGrid;

    public ProductAddCommentViewHolder(View itemView) {
        super(itemView);
        avatar = (CustomDraweeView) itemView.findViewById(R.id.icon);
        ratingBar = (AppCompatRatingBar) itemView.findViewById(2131821345);
        contentEdit = (EditText) itemView.findViewById(2131821346);
        imageContainer = (LinearLayout) itemView.findViewById(2131821347);
        imageGrid = (ExpandGridView) itemView.findViewById(2131821348);
    }

    /**
     * The view is added to container before the holder is built. Callers therefore get an attached
     * form whose fields are already resolved.
     */
    public static ProductAddCommentViewHolder create(ViewGroup container) {
        View view = inflateLayout(2130968788, container);
        container.addView(view);
        return new ProductAddCommentViewHolder(view);
    }
}
