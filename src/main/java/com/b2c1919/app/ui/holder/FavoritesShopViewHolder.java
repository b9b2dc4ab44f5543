/*
 * Caches the child views of one swipeable list row so an adapter can fill them without repeated
 * lookups. The row holds a swipe menu, a selection area with a checkbox, an icon, title and info
 * text, and an action area.
 */
package com.b2c1919.app.ui.holder;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import com.biz.http.R;
import com.biz.widget.CustomDraweeView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class FavoritesShopViewHolder extends BaseViewHolder {
    public View selectArea;
    public CustomDraweeView icon;
    public TextView titleText;
    public TextView infoText;
    public View actionArea;
    public AppCompatCheckBox checkBox;
    public SwipeMenuLayout swipeMenu;

    /**
     * Every lookup runs once, here, and binding code reuses the stored references. A field stays
     * null if the inflated layout has no view with that id. A cast fails at once if the id belongs
     * to a view of another type.
     */
    public FavoritesShopViewHolder(View itemView) {
        super(itemView);
        swipeMenu = (SwipeMenuLayout) itemView.findViewById(2131821392);
        infoText = (TextView) itemView.findViewById(2131821091);
        selectArea = itemView.findViewById(2131821229);
        checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.checkbox);
        icon = (CustomDraweeView) itemView.findViewById(com.b2c1919.app.R.id.icon);
        titleText = (TextView) itemView.findViewById(com.b2c1919.app.R.id.title);
        actionArea = itemView.findViewById(2131821066);
    }
}
