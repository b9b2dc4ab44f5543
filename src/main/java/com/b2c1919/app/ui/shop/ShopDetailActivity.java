/*
 * Shows one vendor's header (images, name, on-sale count, introduction, favorite state) above a
 * two-column product grid that can be sorted by sales or by price and is loaded page by page. The
 * vendor id comes from the intent extra or a vendorId query parameter, or from saved state on
 * recreation; without one, onCreate stops after showing a dialog. Loading runs in stages: loadShop
 * requests shop info, bindShopInfo fills the header and calls refreshProducts for the first page,
 * and later pages come through loadProducts and onProductsLoaded. The presenter's shopInfo and
 * request.sort are shared state. The sort handlers, onFavoriteClick and the app-bar listener
 * return early while shopInfo is null.
 */
package com.b2c1919.app.ui.shop;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import com.b2c1919.app.R;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.ShopInfo;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.widget.recyclerview.CustomLoadMoreView;
import com.biz.util.DrawableHelper;
import com.biz.util.RxUtil;
import com.biz.widget.CustomDraweeView;

import java.util.Collection;
import java.util.List;

import unnamed.ExpandToggleCallback;
import unnamed.FavoriteAddCallback;
import unnamed.FavoriteClickListener;
import unnamed.FavoriteRemoveCallback;
import unnamed.FavoriteTextClickListener;
import unnamed.FavoriteToggleCallback;
import unnamed.FavoriteTrackClickListener;
import unnamed.LoadErrorRetryListener;
import unnamed.LoadMoreListener;
import unnamed.PriceSortClickListener2;
import unnamed.ProductsErrorCallback;
import unnamed.ProductsRetryCallback;
import unnamed.ProductsSuccessCallback;
import unnamed.SalesSortClickListener;
import unnamed.ShopDetailFinishListener;
import unnamed.ShopDetailPresenter;
import unnamed.ShopDetailRetryListener;
import unnamed.ShopInfoErrorCallback;
import unnamed.ShopInfoSuccessCallback;

public class ShopDetailActivity extends BaseActivity {

    /**
     * Id of the vendor being shown. It is saved under KEY_VENDOR_ID in onSaveInstanceState and
     * passed to every presenter request.
     */
    private String vendorId;

    private ShopDetailAdapter adapter;
    private ShopDetailPresenter presenter;

    private AppBarLayout                 appBarLayout;
    private CollapsingToolbarLayout      collapsingToolbar;
    private CustomDraweeView             appImage;
    private CustomDraweeView             logoImage;
    private TextView                     vendorNameText;
    private TextView                     onSaleQtyText;
    private AppCompatImageView           favoriteIcon;
    private TextView                     favoriteText;
    private TextView                     introText;
    private AppCompatImageView           expandIcon;
    private Toolbar                      toolbar;
    private TextView                     titleText;
    private LinearLayout                 sortBar;
    private FrameLayout                  salesSortButton;
    private TextView                     salesSortText;
    private FrameLayout                  priceSortButton;
    private TextView                     priceSortText;
    private RecyclerView                 recyclerView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(2130968636);

        presenter = new ShopDetailPresenter(this);
        initViewModel(presenter);

        // Stays visible until the shop info is bound, an error is shown, or the id is found
        // missing.
        setProgressVisible(true);

        // On recreation the saved id is used and the intent is not read again.
        if (savedInstanceState == null) {
            // 从shop列表或别的地方跳转到该页面时，intent中会有vendorId
            vendorId = getIntent().getStringExtra("KEY_VENDOR_ID");
            // A non-empty vendorId query parameter overrides the extra. For example, extra 7 with
            // ?vendorId=42 gives 42, while ?vendorId= with no value keeps 7.
            Uri uri = getIntent().getData();
            if (uri != null) {
                // url跳转时
                String tempVendorId = uri.getQueryParameter("vendorId");
                if (!TextUtils.isEmpty(tempVendorId)) {
                    vendorId = tempVendorId;
                }
            }
        } else {
            vendorId = savedInstanceState.getString("KEY_VENDOR_ID", null);
        }

        // Without an id nothing else is set up: the adapter and views stay null, and only a dialog
        // with a listener built from this activity is shown.
        if (TextUtils.isEmpty(vendorId)) {
            setProgressVisible(false);

            DialogUtil.createDialogView(getActivity(), "没有找到店铺", ShopDetailFinishListener.create(this), 2131362374, false);
            return;
        }

        adapter = new ShopDetailAdapter();

        appBarLayout = (AppBarLayout) findViewById(2131820850);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(2131820864);
        appImage = (CustomDraweeView) findViewById(2131820979);
        logoImage = (CustomDraweeView) findViewById(2131820955);
        vendorNameText = (TextView) findViewById(2131820980);
        onSaleQtyText = (TextView) findViewById(2131820981);
        favoriteIcon = (AppCompatImageView) findViewById(2131820982);
        favoriteText = (TextView) findViewById(2131820983);
        introText = (TextView) findViewById(2131820984);
        expandIcon = (AppCompatImageView) findViewById(2131820985);
        toolbar = (Toolbar) findViewById(2131820783);
        titleText = (TextView) findViewById(R.id.title);
        sortBar = (LinearLayout) findViewById(2131820986);
        salesSortButton = (FrameLayout) findViewById(2131820987);
        salesSortText = (TextView) findViewById(2131820988);
        priceSortButton = (FrameLayout) findViewById(2131820989);
        priceSortText = (TextView) findViewById(2131820990);
        recyclerView = (RecyclerView) findViewById(2131820854);

        // Two-column grid. Load more starts disabled and is turned on later through
        // setLoadMoreEnabled once a page result arrives.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Footer shown while a full refresh is running. It is inflated without a parent because
        // the adapter attaches it.
        loadingView = LayoutInflater.from(this).inflate(2130969112, null);
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());

        // Clicks are bound before any data arrives; the sort handlers check presenter.shopInfo for
        // that reason.
        bindClicks();

        loadShop();
    }

    /**
     * Closes the dialog and then leaves the screen through normal back handling.
     */
    public void onDialogDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
        onBackPressed();
    }

    private void loadShop() {
        presenter.requestShopInfo(vendorId, ShopInfoSuccessCallback.create(this), ShopInfoErrorCallback.create(this));
    }

    /**
     * Hides progress and fills the header images and texts. It shows the expand toggle only for an
     * introduction of four or more lines and sets the favorite look. It attaches the load-more
     * listener only now that the shop is known, then starts the first product page.
     */
    public void bindShopInfo(final ShopInfo shop) throws Exception {
        setProgressVisible(false);

        appImage.setPressedStateOverlayId(com.biz.http.R.color.color_transparent_half);
        LoadImageUtil.Builder()
                .load(shop.appImage)
                .defaultBack().http().build()
                .imageOptions(2130903060)
                .displayImage(appImage);

        LoadImageUtil.Builder()
                .load(shop.logo)
                .defaultBack().http().build()
                .imageOptions(2130903061)
                .displayImage(logoImage);

        titleText.setText(shop.vendorName);
        vendorNameText.setText(shop.vendorName);
        onSaleQtyText.setText(getString(2131363035, shop.onSaleQty));
        introText.setText(shop.vendorIntroduction);

        // An empty introduction hides the text view entirely.
        if (introText.getText().toString().length() == 0) {
            introText.setVisibility(View.GONE);
        }

        // Four lines matches the collapsed height that toggleDescription sets.
        if (introText.getLineCount() >= 4) {
            expandIcon.setVisibility(View.VISIBLE);
            bindUi(RxUtil.clickNoEnable(expandIcon),ExpandToggleCallback.create(this));
        } else {
            expandIcon.setVisibility(View.GONE);
        }

        updateFavoriteState(shop);

        adapter.setOnLoadMoreListener(LoadMoreListener.create(this), recyclerView);

        refreshProducts();
    }

    /**
     * Integer.MAX_VALUE marks the expanded state. An introduction that starts unlimited collapses
     * to four lines on the first tap, and each tap also swaps the icon to match.
     */
    public void toggleDescription(Object o) throws Exception {
        final int maxLines = introText.getMaxLines();

        if (maxLines == Integer.MAX_VALUE) {
            introText.setMaxLines(4);
            expandIcon.setImageResource(2130838488);
        } else {
            introText.setMaxLines(Integer.MAX_VALUE);
            expandIcon.setImageResource(2130838469);
        }
    }

    /**
     * Hides progress and shows the throwable's message in a dialog whose listener is built from
     * this activity.
     */
    public void showLoadError(Throwable throwable) throws Exception {
        setProgressVisible(false);

        DialogUtil.createDialogView(getActivity(),throwable.getMessage(),LoadErrorRetryListener.create(this),2131362374,false);
    }

    public void onDialogDismissedWithBack(DialogInterface dialog, int which) {
        dialog.dismiss();
        onBackPressed();
    }

    /**
     * Picks the icon drawable and label from favoriteFlag. onFavoriteAdded and onFavoriteRemoved
     * call it after flipping that flag.
     */
    private void updateFavoriteState(ShopInfo shop) {
        if (shop.favoriteFlag) {
            favoriteIcon.setImageDrawable(getResources().getDrawable(2130838543));
            favoriteText.setText(2131362716);
        } else {
            favoriteIcon.setImageDrawable(getResources().getDrawable(2130838717));
            favoriteText.setText(2131362715);
        }
    }

    /**
     * Binds the sort and favorite clicks through RxUtil, then adds an app-bar listener that
     * changes the toolbar while the header scrolls.
     */
    private void bindClicks() {
        bindUi(RxUtil.click(priceSortButton), PriceSortClickListener2.create(this));

        bindUi(RxUtil.click(salesSortButton),SalesSortClickListener.create(this));

        bindUi(RxUtil.clickNoEnable(favoriteIcon), FavoriteClickListener.create(this));

        bindUi(RxUtil.clickNoEnable(favoriteIcon),FavoriteTrackClickListener.create(this));

        bindUi(RxUtil.clickNoEnable(favoriteText), FavoriteTextClickListener.create(this));

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (presenter.shopInfo == null) {
                    return;
                }
                // Fully collapsed gets the alternate navigation icon and title color. Anything
                // less uses the white back icon and a white title.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    toolbar.setNavigationIcon(2130837722);
                    titleText.setTextColor(getResources().getColor(2131689531));
                } else {
                    toolbar.setNavigationIcon(com.biz.http.R.drawable.ic_back_white);
                    titleText.setTextColor(getResources().getColor(com.biz.http.R.color.white));
                }

                // Alpha rises linearly with the scroll. With a 300 px range, an offset of -150
                // gives 0.5 and -300 gives 1.
                float alpha = 1f * Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                toolbar.setAlpha(alpha);
            }
        });
    }

    /**
     * Selects price sorting and flips its direction on each tap. From any other sort it becomes
     * ascending, ascending becomes descending, and descending goes back to ascending (sales, then
     * ASC, DESC, ASC). The arrow drawable follows the direction, and the list is always refetched.
     */
    public void onPriceSortClick(Object $) throws Exception {
        if (presenter.shopInfo == null) {
            return;
        }

        salesSortText.setSelected(false);
        salesSortText.setTextColor(getResources().getColor(2131689562));

        priceSortText.setTextColor(getResources().getColor(com.biz.http.R.color.base_color));
        priceSortText.setSelected(true);

        if (presenter.request.sort != "SALE_PRICE_ASC") {
            presenter.request.sort = "SALE_PRICE_ASC";
            priceSortText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    DrawableHelper.getDrawable(this, 2130837869), null);
        } else {
            presenter.request.sort = "SALE_PRICE_DESC";
            priceSortText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    DrawableHelper.getDrawable(this, 2130837870), null);
        }

        refreshProducts();
    }

    /**
     * Acts only when the sort is not already sales volume, so a repeated tap neither changes the
     * UI nor refetches. It also resets the price arrow to a third drawable.
     */
    public void onSalesSortClick(Object $) throws Exception {

        if (presenter.shopInfo == null) {
            return;
        }

        if (presenter.request.sort != "SALES_VOLUME_DESC") {
            presenter.request.sort = "SALES_VOLUME_DESC";

            salesSortText.setSelected(true);
            salesSortText.setTextColor(getResources().getColor(com.biz.http.R.color.base_color));

            priceSortText.setTextColor(getResources().getColor(2131689562));
            priceSortText.setSelected(false);
            priceSortText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    DrawableHelper.getDrawable(this, 2130837868), null);

            refreshProducts();
        }
    }

    /**
     * Sends a user who is not logged in to login. Otherwise it shows progress and asks the
     * presenter to toggle the favorite, with a callback built from this activity.
     */
    public void onAddFavoriteClick(Object $) throws Exception {
        if (!UserModel.getInstance().isLogin()) {
            startLogin();
        } else {
            setProgressVisible(true);
            presenter.toggleFavorite(vendorId, FavoriteAddCallback.create(this));
        }
    }

    /**
     * Flips the locally held flag instead of reading a value from a response, then redraws the
     * favorite icon and label.
     */
    public void onFavoriteAdded() {
        setProgressVisible(false);
        presenter.shopInfo.favoriteFlag = !presenter.shopInfo.favoriteFlag;
        updateFavoriteState(presenter.shopInfo);
    }

    /**
     * Same login check and presenter call as onAddFavoriteClick, with a different callback.
     */
    public void onRemoveFavoriteClick(Object $) throws Exception {
        if (!UserModel.getInstance().isLogin()) {
            startLogin();
        } else {
            setProgressVisible(true);
            presenter.toggleFavorite(vendorId, FavoriteRemoveCallback.create(this));
        }
    }

    public void onFavoriteRemoved() {
        setProgressVisible(false);
        presenter.shopInfo.favoriteFlag = !presenter.shopInfo.favoriteFlag;
        updateFavoriteState(presenter.shopInfo);
    }

    /**
     * Like onAddFavoriteClick, but it also returns without doing anything while shop info is not
     * loaded.
     */
    public void onFavoriteClick(Object $) throws Exception {
        if (!UserModel.getInstance().isLogin()) {
            startLogin();
        } else {
            if (presenter.shopInfo == null) {
                return;
            }

            setProgressVisible(true);
            presenter.toggleFavorite(vendorId, FavoriteToggleCallback.create(this));
        }
    }

    /**
     * Only flips the flag. Unlike onFavoriteAdded it neither redraws the icon nor hides progress.
     */
    public void toggleFavoriteFlag() {

        this.presenter.shopInfo.favoriteFlag = !this.presenter.shopInfo.favoriteFlag;
    }

    /**
     * Requests the next product page. retryLoad is the static way to call it.
     */
    private void loadProducts() {
        presenter.requestMoreProducts(vendorId, ProductsRetryCallback.create(this),ShopDetailRetryListener.create(this));
    }

    /**
     * Appends a page to the existing items, then enables further paging or ends it according to
     * more.
     */
    public void onProductsLoaded(List productDetailList, Boolean more) throws Exception {

        adapter.addData((Collection) productDetailList);
        setLoadMoreEnabled(more);
    }

    /**
     * Shows the header view with its showEmpty text and keeps load more enabled so another attempt
     * is possible.
     */
    public void onProductsError(String result) throws Exception {
        showHeader(true);
        setLoadMoreEnabled(true);
    }

    private View            loadingView;
    private View            headerView;

    /**
     * Starts over from the first page. It clears the current items, shows the loading footer and
     * requests products. The sort used is whatever the handlers last wrote into presenter.request.
     */
    private void refreshProducts() {

        if (this.adapter.getData() != null) {
            this.adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }

        adapter.setFooterView(loadingView);

        presenter.requestProducts(vendorId, ProductsSuccessCallback.create(this),ProductsErrorCallback.create(this));
    }

    /**
     * Replaces all items, swaps the loading footer for the header view with its non-empty text,
     * and sets paging according to more.
     */
    public void onProductsPageLoaded(List products, Boolean more) throws Exception {

        adapter.setNewData(products);
        showHeader(false);
        setLoadMoreEnabled(more);
    }

    /**
     * Load-more failure: hides progress and re-enables load more so that scrolling can try again.
     */
    public void onLoadMoreError(String result) throws Exception {

        setProgressVisible(false);
        setLoadMoreEnabled(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("KEY_VENDOR_ID", vendorId);
    }

    /**
     * The view goes into the adapter's footer slot, replacing loadingView. It is inflated once and
     * reused afterwards; only its title text changes.
     */
    public void showHeader(boolean showEmpty) {
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(2130969122, null);
        }

        adapter.setFooterView(headerView);

        TextView textView = (TextView) headerView.findViewById(R.id.title);
        if (showEmpty) {
            textView.setText(2131362964);
        } else {
            textView.setText(2131363017);
        }
    }

    /**
     * true allows further pages. false calls BaseQuickAdapter's loadMoreEnd, which marks that no
     * more data exists.
     */
    void setLoadMoreEnabled(boolean more) {
        if (more) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Static entry that starts loading the next page for the given activity.
     */
    public static void retryLoad(ShopDetailActivity act) {
        act.loadProducts();
    }
}
