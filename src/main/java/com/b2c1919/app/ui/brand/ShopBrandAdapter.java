/*
 * Grid adapter for the brands of one category card that always shows six square cells. Cells with
 * an index inside the real list are bound to their brand, and the rest stay unbound.
 */
package com.b2c1919.app.ui.brand;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.biz.http.R;
import com.b2c1919.app.ui.base.BaseArrayListAdapter;
import com.b2c1919.app.model.entity.BrandInfo;
import com.b2c1919.app.ui.holder.BrandViewHolder;
import com.biz.util.Utils;

class ShopBrandAdapter extends BaseArrayListAdapter<Object> {

	public ShopBrandAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// The count is fixed at 6 whatever the list holds; for example, 4 brands give 2 unbound
		// cells and 8 brands show only the first 6.
		return 6;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call; convertView is not reused.
		View view = inflateLayout(R.layout.brand_item_brand, parent);
		BrandViewHolder holder = new BrandViewHolder(view);

		// Width is a third of the screen after 18 dip; for example, 1080 px wide with 18 dip at 54
		// px gives (1080-54)/3 = 342 px square.
		int itemWidth = (view.getResources().getDisplayMetrics().widthPixels - Utils.dip2px(18)) / 3;
		holder.setImageSize(itemWidth);
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemWidth, itemWidth);
		view.setLayoutParams(layoutParams);
		// super.getCount() is the real list size, unlike the fixed count above.
		if (position < super.getCount()) {
			holder.bind((BrandInfo) getItem(position), position);
		}
		return view;
	}
}
