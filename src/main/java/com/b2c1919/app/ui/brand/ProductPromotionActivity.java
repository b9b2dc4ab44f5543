/*
 * Promotion product screen with a banner, a row of category tabs and a two-column product grid
 * that supports refresh and paging. The listener and consumer objects are each built from this
 * activity, and its public methods match their callback signatures. Loading a page shows the
 * progress indicator, asks the presenter with the current title and categoryId, and a list result
 * ends in showProducts or showMoreProducts. Tapping a tab changes categoryId and reloads from the
 * first page.
 */
package com.b2c1919.app.ui.brand;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.entity.CategoriesInfo;
import com.b2c1919.app.ui.adapter.GridOffsetsItemDecoration;
import com.b2c1919.app.ui.adapter.ProductGridAdapter;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.base.BaseArrayListAdapter;
import com.b2c1919.app.ui.holder.BannerImageHolder;
import com.b2c1919.app.ui.holder.TextViewHolder;
import com.b2c1919.app.widget.viewpagerindicator.ConvenientBanner;
import com.biz.http.R;
import com.biz.util.DrawableHelper;
import com.biz.util.Lists;

import java.util.List;

import unnamed.PromotionBannerConsumer;
import unnamed.PromotionBannerHolderCreator;
import unnamed.PromotionCategoriesConsumer;
import unnamed.PromotionItemClickListener;
import unnamed.PromotionLoadMoreListener;
import unnamed.PromotionOffsetListener;
import unnamed.PromotionProductsConsumer;
import unnamed.PromotionRefreshListener;
import unnamed.PromotionTagsConsumer;
import unnamed.ProductPromotionPresenter;

public class ProductPromotionActivity extends BaseActivity {

	public static final int BANNER_HEIGHT = 180;
	ProductPromotionPresenter viewModel;
	AppBarLayout appBarLayout;
	CollapsingSuperRecyclerView recyclerView;
	ConvenientBanner banner;
	GridView gridView;
	ProductGridAdapter productAdapter;
	CategoryTabAdapter categoryAdapter;
	/**
	 * Default title; it is also the first argument of every promotion request.
	 */
	private String title = "整箱购";
	/**
	 * Stays 0 until a tab is tapped, so the first load sends 0.
	 */
	private long categoryId;

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_activity_product_promotion);
		viewModel = new ProductPromotionPresenter(this);
		initViewModel(viewModel);
		// A data URI's "id" query parameter replaces the title, and so also changes the promotion
		// key used in every request.
		if (getIntent().getData() != null) title = getIntent().getData().getQueryParameter("id");

		mToolbar.setTitle(title);
		appBarLayout = getView(R.id.appbar);
		recyclerView = getView(R.id.recyclerview);
		recyclerView.setEmptyTitleText(R.string.empty_product_promotion);
		recyclerView.setEmptyImageView(R.drawable.shop_ic_empty_product);
		banner = getView(R.id.banner);
		gridView = getView(R.id.gird);
		// Tabs use single choice, so the grid's checked position drives the highlight in
		// CategoryTabAdapter.
		gridView.setNumColumns(4);
		gridView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		gridView.setAdapter(categoryAdapter = new CategoryTabAdapter(getActivity()));
		gridView.setOnItemClickListener(PromotionItemClickListener.create(this));

		productAdapter = new ProductGridAdapter();
		recyclerView.addItemDecoration(GridOffsetsItemDecoration.createDefaultDecoration());
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
		recyclerView.setAdapter(productAdapter);

		bindData(viewModel.getAdvertisements(), PromotionProductsConsumer.create(this));
		viewModel.loadSaleTags(PromotionBannerConsumer.create(this));
		appBarLayout.addOnOffsetChangedListener(PromotionOffsetListener.create(this));
		recyclerView.setOnRefreshListener(PromotionRefreshListener.create(this));
		recyclerView.setTotalScrollRange(appBarLayout.getTotalScrollRange());
		recyclerView.setupMoreListener(PromotionLoadMoreListener.create(this), InitModel.getInstance().getPageSize());
		setProgressVisible(true);
		loadProducts();
	}

	/**
	 * Marks the tab checked and redraws every tab so only it stays highlighted, then reloads the
	 * first page for that tab's category id.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		gridView.setItemChecked(position, true);
		categoryAdapter.notifyDataSetChanged();
		categoryId = categoryAdapter.getItem(position).id;
		setProgressVisible(true);
		loadProducts();
	}

	public void showBanners(List banners) throws Exception {
		// A null or empty list hides the banner instead of starting an empty carousel.
		if (banners == null || banners.size() == 0) {
			banner.setVisibility(View.GONE);
			return;
		}
		banner.setVisibility(View.VISIBLE);
		// Pages turn every 3500 ms, loop and show indicator dots, and the carousel restarts at the
		// first page.
		banner.setPages(PromotionBannerHolderCreator.create(), banners).startTurning(3500).setPointViewVisible(true)
				.setCanLoop(true);
		banner.setcurrentitem(0);
	}

	/**
	 * Creates the banner page holder at BANNER_HEIGHT.
	 */
	public static Object createBannerHolder() {
		return new BannerImageHolder(BANNER_HEIGHT);
	}

	public void showCategories(List<CategoriesInfo> categoriesInfos) throws Exception {
		// Feeds the tab grid; until this runs the tab adapter's list is empty and no tabs show.
		categoryAdapter.setList(categoriesInfos);
	}

	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		recyclerView.setVerticalOffset(verticalOffset);
	}

	public void onLoadMore(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
		loadMoreProducts();
	}

	private void loadProducts() {
		viewModel.loadPromotion(title, categoryId, PromotionTagsConsumer.create(this));
	}

	/**
	 * Replaces the product list. Load-more stays enabled only when the page is non-empty; for
	 * example, an empty or null result passes false.
	 */
	public void showProducts(List results) throws Exception {
		productAdapter.setList(results);
		recyclerView.showDataView();
		recyclerView.setLoadCount(results != null && results.size() > 0);
		setProgressVisible(false);
	}

	private void loadMoreProducts() {
		viewModel.loadMorePromotion(title, categoryId, PromotionCategoriesConsumer.create(this));
	}

	/**
	 * Appends the next page; progress is left alone because onLoadMore never showed it.
	 */
	public void showMoreProducts(List results) throws Exception {
		productAdapter.addList(results);
		recyclerView.showDataView();
		recyclerView.setLoadCount(results != null && results.size() > 0);
	}

	// Used by the refresh listener to reload the first page.
	public static void refresh(ProductPromotionActivity activity) {
		// Reloads the first page with the current title and categoryId, so a refresh keeps the
		// selected tab.
		activity.loadProducts();
	}

	class CategoryTabAdapter extends BaseArrayListAdapter<CategoriesInfo> {
		public CategoryTabAdapter(Context context) {
			super(context);
			// Starts with an empty list, so getCount is 0 before showCategories.
			list = Lists.newArrayList();
		}

		@Override public int getCount() {
			return list.size();
		}

		@Override public View getView(int position, View convertView, ViewGroup parent) {
			TextViewHolder holder;
			// Recycled views keep their TextViewHolder in the tag, so inflation happens once per
			// view.
			if (convertView == null) {
				convertView = inflateLayout(R.layout.brand_item_grid_text, parent);
				holder = new TextViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (TextViewHolder) convertView.getTag();
			}
			// The parent must be the tab GridView, because its checked position decides the
			// highlight: white text on base_color for the checked tab, tip_color text on
			// light_gray for the rest.
			GridView gridView = (GridView) parent;
			if (gridView.getCheckedItemPosition() == position) {
				holder.textView.setTextColor(ProductPromotionActivity.this.getColors(R.color.white));
				convertView.setSelected(true);
				convertView.setBackgroundDrawable(DrawableHelper.createShapeDrawable(ProductPromotionActivity.this.getColors(R.color.base_color), 2));
			} else {
				holder.textView.setTextColor(ProductPromotionActivity.this.getColors(R.color.tip_color));
				convertView.setSelected(false);
				convertView.setBackgroundDrawable(DrawableHelper.createShapeDrawable(ProductPromotionActivity.this.getColors(R.color.light_gray), 2));
			}
			CategoriesInfo item = getItem(position);
			holder.setTextOrEmpty(holder.textView, item.title);
			return convertView;
		}
	}

}
