/*
 * Recycler adapter for the brand screen that turns view types into one of three holders. Type AD
 * gives a tall image, type BRAND gives a short image, and any other type gives a category card
 * holding a three-column grid. The view types come from the base adapter, because getItemViewType
 * only delegates to it. When a category card is bound, a fresh ShopBrandAdapter is created for its
 * grid and given the item at that position as a list of brands.
 */
package com.b2c1919.app.ui.brand;

import java.util.List;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.biz.http.R;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.CategoryViewHolder;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.util.Utils;
import com.biz.widget.CustomDraweeView;

public class BrandAdapter extends BaseRecyclerViewAdapter {

	/**
	 * Only the values 1 and 3 are matched in createHolder and bindHolder; any other type becomes a
	 * category card.
	 */
	public static final int AD = 1;
	public static final int BRAND = 3;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((BaseViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
		BaseViewHolder viewHolder;
		if (viewType == AD) {
			// Ad holder: a full-width image view 180 dip tall with a fixed image resource. Its
			// content is set here, not in bindHolder.
			CustomDraweeView imageView = new CustomDraweeView(parent.getContext());
			imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(180)));
			LoadImageUtil.Builder().load(2131689490).build().imageOptions(2131689490).displayImage(imageView);
			viewHolder = new BaseViewHolder(imageView);
		} else if (viewType == BRAND) {
			// Brand holder: same as the ad holder but 40 dip tall.
			CustomDraweeView imageView = new CustomDraweeView(parent.getContext());
			imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(40)));
			LoadImageUtil.Builder().load(2131689490).build().imageOptions(2131689490).displayImage(imageView);
			viewHolder = new BaseViewHolder(imageView);
		} else {
			View view = inflateLayout(R.layout.brand_item_category, parent);
			CategoryViewHolder holder = new CategoryViewHolder(view);
			// Category card gets 8 dip margins on every side, a white header, a left-padded title
			// and a hidden subtitle.
			ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			int margin = Utils.dip2px(8);
			params.setMargins(margin, margin, margin, margin);
			holder.headerView.setBackgroundColor(0xFFFFFFFF);
			holder.itemView.setLayoutParams(params);
			// Three columns matches ShopBrandAdapter, which sizes each cell as a third of the
			// screen width.
			holder.gridView.setNumColumns(3);
			holder.gridView.setVerticalSpacing(0);
			holder.titleView.setPadding(Utils.dip2px(8), 0, 0, 0);
			holder.subtitleView.setVisibility(View.GONE);
			viewHolder = holder;
		}
		return viewHolder;
	}

	public void bindHolder(BaseViewHolder viewHolder, int position) {
		// Image holders are plain BaseViewHolders with nothing to bind, and the CategoryViewHolder
		// cast below would fail on them.
		if (this.getItemViewType(position) == AD || this.getItemViewType(position) == BRAND) return;
		CategoryViewHolder holder = (CategoryViewHolder) viewHolder;

		ShopBrandAdapter brandAdapter = new ShopBrandAdapter(holder.itemView.getContext());
		holder.gridView.setAdapter(brandAdapter);
		// The item is cast to a raw List, so each category item must be a list of the brands shown
		// in that card.
		brandAdapter.setList((List) getItem(position));
	}
}
