/*
 * Exposes a title TextView and a CustomDraweeView avatar, both found by field initializers, which
 * run after super(itemView) has set itemView.
 */
package com.b2c1919.app.ui.holder;

import com.b2c1919.app.R;
import android.view.View;
import android.widget.TextView;

import com.biz.widget.CustomDraweeView;

public class AvatarViewHolder extends BaseViewHolder {
    public TextView titleView = findView(R.id.title);
    public CustomDraweeView avatarView = (CustomDraweeView) findView(2131820552);

    public AvatarViewHolder(View itemView) {
        super(itemView);
    }
}
