/*
 * Holds the views of a swipeable favourites row: a SwipeMenuLayout, a checkbox area, the product
 * icon, title, subtitle, price, stock and a delete view. All of them are looked up once in the
 * constructor.
 */
package com.b2c1919.app.ui.holder;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import com.biz.http.R;
import com.biz.widget.CustomDraweeView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class FavoritesProductViewHolder extends BaseViewHolder {

    public SwipeMenuLayout swipeMenuLayout;
    public View checkboxContainer;
    public AppCompatCheckBox checkBox;
    public CustomDraweeView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView priceView;
    public TextView stockView;
    public View deleteView;

    public FavoritesProductViewHolder(View itemView) {
        super(itemView);
        swipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(2131821392);
        priceView = (TextView) itemView.findViewById(2131821091);
        checkboxContainer = itemView.findViewById(2131821229);
        // The imported R is the library's com.biz.http.R, so this checkbox id resolves there. The
        // icon and title ids name the app's R explicitly.
        checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.checkbox);
        iconView = (CustomDraweeView) itemView.findViewById(com.b2c1919.app.R.id.icon);
        titleView = (TextView) itemView.findViewById(com.b2c1919.app.R.id.title);
        subtitleView = (TextView) itemView.findViewById(2131821230);
        stockView = (TextView) itemView.findViewById(2131821231);
        deleteView = itemView.findViewById(2131821066);
    }

}
