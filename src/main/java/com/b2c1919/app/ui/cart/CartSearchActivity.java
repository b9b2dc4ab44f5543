/*
 * Shows a searchable product list limited to one center id, lets the user change cart quantities
 * from the results, and shows the running cart total and item count. onCreate reads the id and
 * title from the intent or the saved bundle, wires the views, and points the adapter at the
 * presenter's products map so each row can show its cart quantity. It then starts the first search
 * with the current input text. A search replaces the adapter data and load-more appends to it,
 * both through the presenter with the same trimmed query and centerId. Quantity changes from the
 * adapter reach the presenter through the CartItemListener callbacks, and the activity listens on
 * the default EventBus from onCreate until onDestroy.
 */
package com.b2c1919.app.ui.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.b2c1919.app.event.CartSearchRefreshEvent;
import com.b2c1919.app.event.RefreshCartEvent;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragment;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.util.SimplifySpanUtils;
import com.b2c1919.app.widget.EditTextWithDelete;
import com.b2c1919.app.widget.recyclerview.XRecyclerView;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.widget.BadgeView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.CartSearchBoolConsumer;
import unnamed.CartSearchDeleteListener;
import unnamed.CartSearchDismissKeyboardRunnable;
import unnamed.CartSearchEditorActionListener;
import unnamed.CartSearchErrorConsumer;
import unnamed.CartSearchIntegerConsumer;
import unnamed.CartSearchListBoolConsumer;
import unnamed.CartSearchListBoolConsumerA;
import unnamed.CartSearchListConsumer;
import unnamed.CartSearchLongConsumer;
import unnamed.CartSearchObjectConsumerA;
import unnamed.CartSearchObjectConsumerB;
import unnamed.CartSearchObjectConsumerC;
import unnamed.ProductCartPresenter;
import unnamed.Selectable;

public class CartSearchActivity extends BaseActivity implements CartSearchAdapter.CartItemListener {
    /**
     * The launching intent extras and the saved-instance bundle use the same key names, so both
     * restore paths read the same values.
     */
    private static final String KEY_ID = "KEY_ID";
    private static final String KEY_TITLE = "KEY_TITLE";
    /**
     * Every search and load-more call is limited by this value. It is 0 when neither the extra nor
     * a saved value exists, and 0 is then not written back in onSaveInstanceState.
     */
    private long centerId;
    /**
     * Optional. When it is empty, bindEvents hides the title view.
     */
    private String title;
    private CartSearchAdapter adapter;
    private ProductCartPresenter viewModel;
    private View headerView;
    private EditTextWithDelete searchInput;
    private TextView clearButton;
    private XRecyclerView recyclerView;
    private TextView titleView;
    private View emptyView;
    private BadgeView badgeView;
    private TextView floatCartButton;
    private TextView priceText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968611);
        // Registered early so events arrive for as long as the screen exists. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        viewModel = new ProductCartPresenter(this);
        initViewModel(viewModel);
        // A restored instance reads its own bundle instead of the intent. Missing values fall back
        // to 0 and an empty title.
        if (savedInstanceState == null) {
            centerId = getIntent().getLongExtra(KEY_ID, 0);
            title = getIntent().getStringExtra(KEY_TITLE);
        } else {
            centerId = savedInstanceState.getLong(KEY_ID, 0);
            title = savedInstanceState.getString(KEY_TITLE, "");
        }
        headerView = getView(2131820855);
        floatCartButton = getView(2131820861);
        titleView = getView(2131820853);
        clearButton = getView(2131820852);
        searchInput = getView(2131820851);
        // Assigns the toolbar field inherited from the base class, which the navigation listener
        // below uses.
        mToolbar = getView(2131820783);
        recyclerView = getView(2131820854);
        emptyView = getView(2131820856);
        badgeView = getView(2131820858);
        priceText = getView(2131820860);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(2)
                .colorResId(2131689612)
                .showLastDivider()
                .build());
        recyclerView.setOnRefreshListener(() -> onRefresh());
        adapter = new CartSearchAdapter(this, this);
        // The adapter holds the same map object as the presenter, not a copy. Quantities it reads
        // in convert therefore reflect presenter changes once rows are redrawn.
        adapter.cartItems = viewModel.products;
        adapter.setOnLoadMoreListener(() -> onLoadMore(), recyclerView.getRecyclerView());
        mToolbar.setNavigationOnClickListener(v -> onBackClick(v));
        adapter.setOnItemClickListener((a, v, p) -> openProductDetail(a, v, p));
        recyclerView.setAdapter(adapter);
        // Must run after the views and adapter exist, because it sets the title view and attaches
        // listeners to them.
        bindEvents();
        // The first page is requested right away with whatever text the input holds, without
        // waiting for a submit.
        searchProducts(searchInput.getText().toString().trim());
    }

    /**
     * Pull-to-refresh reruns the search with the trimmed input but does not clear the list first,
     * unlike resetSearchResults.
     */
    public void onRefresh() {
        searchProducts(searchInput.getText().toString().trim());
    }

    public void onLoadMore() {
        loadMoreProducts(searchInput.getText().toString().trim());
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Opens the product detail with the row's id, trace id, center id and whether its type is
     * KUAIHE. These are the same extras that CartSearchAdapter.openProductDetail sends.
     */
    public void openProductDetail(BaseQuickAdapter adapter1, View view, int position) {
        ProductInfo productInfo = (ProductInfo) adapter1.getItem(position);
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("KEY_ID", productInfo.id);
        intent.putExtra("KEY_TRACE_ID", productInfo.traceId);
        intent.putExtra("KEY_CENTER_ID", productInfo.centerId);
        intent.putExtra("KEY_BOOLEAN_KUAIHE", productInfo.productType == ProductTypeEnum.KUAIHE);
        startActivity(intent);
    }

    /**
     * Hooks the presenter's total price and count values, and clicks on the clear button, empty
     * view and floating cart button, to consumers built from this activity. It then sets the
     * search box's editor and delete listeners. recalculateTotals is called last, after every
     * binding is in place.
     */
    void bindEvents() {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            // The non-empty title is passed as the format argument of a string resource.
            titleView.setText(getString(2131363244, title));
        }
        bindData(viewModel.totalPrice, CartSearchLongConsumer.create(this));
        bindData(viewModel.totalCount, CartSearchIntegerConsumer.create(this));
        bindUi(RxUtil.clickNoEnable(clearButton), CartSearchObjectConsumerC.create(this));
        bindUi(RxUtil.clickNoEnable(emptyView), CartSearchObjectConsumerB.create(this));
        bindUi(RxUtil.clickNoEnable(floatCartButton), CartSearchObjectConsumerA.create(this));
        searchInput.setOnEditorActionListener(CartSearchEditorActionListener.create(this));
        searchInput.setOnDelClickListener(CartSearchDeleteListener.create(this));
        viewModel.recalculateTotals();
    }

    /**
     * Writes three styled runs into priceText: two fixed strings followed by the formatted price,
     * at sizes 16, 12 and 18, each with its own colour.
     */
    public void showTotalPrice(Long totalPrice) throws Exception {
        SimplifySpanUtils.setStyleText(priceText, getString(2131363383),
                16,
                2131689543,
                getString(2131363150),
                12,
                2131689645,
                PriceUtil.format(totalPrice),
                18L,
                2131689645);
    }

    /**
     * A count of zero or less hides the badge and resets its text to "0". For example, 3 shows
     * "3", while 0 or -1 hides the badge.
     */
    public void showBadgeCount(Integer totalCount) throws Exception {
        if (totalCount <= 0) {
            badgeView.setText("0");
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setText(totalCount + "");
            badgeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does the same as the search editor action: closes the keyboard, then clears and reloads the
     * results.
     */
    public void onSearchSubmit(Object v) throws Exception {
        dismissKeyboard();
        resetSearchResults();
    }

    /**
     * Looks up the floating cart fragment by its class simple name, which is also the tag used
     * when adding it. If one is already attached, no second copy is added.
     */
    public void showCartFloat(Object o) throws Exception {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CartFloatFragment.class.getSimpleName());
        if (fragment != null) {
            ((Selectable) fragment).isSelected();
        } else {
            setProgressVisible(false);
            List<ProductInfo> productInfoList = new ArrayList<>();
            // The products map may be null, in which case the fragment gets an empty list. The
            // list is a separate snapshot of the map's values at this moment.
            if (viewModel.products != null)
                productInfoList.addAll(viewModel.products.values());
            // commitAllowingStateLoss lets the add go through even after the state has been saved,
            // instead of throwing.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(2131820863, CartFloatFragment.newInstance(productInfoList), CartFloatFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Asks the presenter for the selected products. The result and any failure go to consumers
     * built from this activity.
     */
    public void checkout(Object o) throws Exception {
        viewModel.loadSelectedProducts(CartSearchListConsumer.create(this), CartSearchErrorConsumer.create(this));
    }

    /**
     * Opens the order preview host with the fragment class and the products as a parcelable
     * ArrayList. The new ArrayList is made because the extra requires that type, and each element
     * has to be Parcelable.
     */
    public void openOrderPreview(List products) throws Exception {
        Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
        intent.putExtra("KEY_FRAGMENT", OrderPreMallNewFragment.class);
        intent.putParcelableArrayListExtra("KEY_LIST", new ArrayList<>(products));
        getActivity().startActivity(intent);
    }

    /**
     * Goes straight to the base error display, so the list reset done in this class's error
     * override is not applied on this path.
     */
    public void handleError(Throwable throwable) throws Exception {
        super.error(viewModel.getErrorString(throwable));
    }

    /**
     * Only the search IME action is consumed and returns true. Any other action returns false, so
     * the default handling runs.
     */
    public boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            dismissKeyboard();
            resetSearchResults();
            return true;
        }
        return false;
    }

    /**
     * Focus is cleared first, and the keyboard is dismissed 100 ms later by a posted runnable. The
     * list is then reloaded with the now empty query.
     */
    public void clearSearchInput() {
        searchInput.setText("");
        searchInput.clearFocus();
        searchInput.postDelayed(CartSearchDismissKeyboardRunnable.create(this), 100);
        resetSearchResults();
    }

    /**
     * Empties the current rows in place and shows the progress view before searching, so old
     * results are not shown while the new query loads.
     */
    private void resetSearchResults() {
        adapter.getData().clear();
        recyclerView.showProgressView();
        adapter.notifyDataSetChanged();
        searchProducts(searchInput.getText().toString().trim());
    }

    void searchProducts(String query) {
        viewModel.search(query, centerId, CartSearchListBoolConsumer.create(this));
    }

    /**
     * Replaces all rows with the first page. When noMore is true, load-more is turned off.
     * refreshComplete gets false here, while error passes true.
     */
    public void showSearchResult(List<ProductInfo> products, Boolean noMore) throws Exception {
        adapter.setNewData(products);
        recyclerView.refreshComplete(false);
        recyclerView.setLoadMore(!noMore);
    }

    void loadMoreProducts(String query) {
        viewModel.loadNextPage(query, centerId, CartSearchListBoolConsumerA.create(this));
    }

    /**
     * Appends the next page. When noMore is true, further load-more is disabled.
     */
    public void appendSearchResult(List<ProductInfo> products, Boolean noMore) throws Exception {
        adapter.addData(products);
        recyclerView.setLoadMore(!noMore);
    }

    /**
     * Besides showing the message, ends the refresh state and turns load-more back on so the user
     * can try again.
     */
    @Override
    public void error(String message) {
        super.error(message);
        recyclerView.refreshComplete(true);
        recyclerView.setLoadMore(true);
    }

    @Override
    public void onIncrease(ProductInfo productInfo) {
        viewModel.addProduct(productInfo);
    }

    @Override
    public void onDecrease(ProductInfo productInfo) {
        // Gets the item after the adapter has lowered its count, with a floor of 0.
        viewModel.updateProduct(productInfo);
    }

    /**
     * Redraws every row, so each one re-reads its quantity from the shared products map.
     */
    public void refreshList(Boolean aBoolean) throws Exception {
        adapter.notifyDataSetChanged();
    }

    /**
     * EventBus delivers methods named onEventMainThread on the main thread. This one asks the
     * presenter to remove empty items, and the result goes to a consumer built from this activity.
     */
    public void onEventMainThread(CartSearchRefreshEvent event) {
        viewModel.removeEmptyItems(CartSearchBoolConsumer.create(this));
    }

    /**
     * Any cart refresh event closes this screen.
     */
    public void onEventMainThread(RefreshCartEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only non-default values are saved. A missing key restores to 0 or an empty title through the
     * defaults in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (centerId != 0)
            outState.putLong(KEY_ID, centerId);
        if (!TextUtils.isEmpty(title))
            outState.putString(KEY_TITLE, title);
    }
}
