/*
 * Shows the product grid for one category tab, along with a brand column, sales and price sort
 * buttons and a filter drawer owned by the activity. The presenter's search entity holds the sort
 * order, the filter fields and the vendor type. The sort buttons edit it and then call
 * requestProducts, which stores a key of the current filters and reloads from the first page.
 * applyFilterIfChanged compares that key with the current filters, so an unchanged drawer or event
 * makes no request. Every page shares one activity drawer and one filter fragment, so the handlers
 * check index against the parent's selected tab before acting.
 */
package com.b2c1919.app.ui.home.category;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.event.CategoryFilterEvent;
import com.b2c1919.app.event.DepotChangeRefreshFragmentEvent;
import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.event.ProductFilterEvent;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.entity.ProductFilterInfo;
import com.b2c1919.app.model.entity.ProductSearchInfo;
import com.b2c1919.app.model.entity.SearchEntity;
import com.b2c1919.app.ui.adapter.GridOffsetsItemDecoration;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.base.BaseLazyFragment;
import com.b2c1919.app.ui.home.category.filter.FilterListFragment;
import com.b2c1919.app.widget.recyclerview.GestureSuperRecyclerView;
import com.biz.http.R;
import com.biz.util.DrawableHelper;
import com.biz.util.GsonUtil;
import com.biz.util.MD5;
import com.biz.util.Maps;
import com.biz.util.RxUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import unnamed.ProductListPresenter;

public class NewCategoryChildFragment extends BaseLazyFragment implements
        CategoryChildBrandAdapter.OnBrandSelectedListener {
    /**
     * Looked up from the activity in onAttach. When it is absent, no drawer listener is added and
     * the filter button does nothing.
     */
    DrawerLayout drawerLayout;
    private GestureSuperRecyclerView productRecycler;
    private CategoryChildAdapter productAdapter;
    private RecyclerView brandRecycler;
    private CategoryChildBrandAdapter brandAdapter;
    private ProductListPresenter presenter;
    private View brandContainer;
    private View salesSortView;
    private TextView salesSortText;
    private TextView priceSortText;
    private View priceSortView;
    private View filterView;

    private long categoryId;

    /**
     * This page's tab position, compared with the parent's selected tab and with
     * CategoryFilterEvent.index.
     */
    private int index;

    /**
     * Set when deep-link filters arrive before the brand list has loaded. onFilterListLoaded
     * applies them once and clears it.
     */
    private boolean pendingFilterApply;

    private DrawerLayout.DrawerListener drawerListener;

    /**
     * Holds the MD5 of the filter fields as JSON, followed by the vendor type, as written by
     * requestProducts. The start value equals the key of an empty filter list with an empty vendor
     * type, so a first check with no filters makes no request.
     */
    private String lastFilterKey = MD5.toMD5("[]");

    /**
     * Both values are stored under the same keys that onActivityCreated reads and
     * onSaveInstanceState writes.
     */
    public static NewCategoryChildFragment newInstance(long categoryId, int index) {
        Bundle args = new Bundle();
        args.putLong("KEY_ID", categoryId);
        args.putInt("index", index);
        NewCategoryChildFragment fragment = new NewCategoryChildFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach, so the onEventMainThread handlers run only
        // while the fragment is attached.
        EventBus.getDefault().register(this);
        drawerLayout = (DrawerLayout) findActivityViewById((Activity) context, R.id.drawer_layout);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadError(String msg) {
        super.onLoadError(msg);
        productRecycler.showDataView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fg_category_child_new, container, false);
        brandContainer = myView.findViewById(R.id.filter_list_container);
        brandRecycler = (RecyclerView) myView.findViewById(R.id.wrapper_filter_list);
        priceSortView = myView.findViewById(R.id.sort_sales_container);
        priceSortText = (TextView) myView.findViewById(R.id.text_sales_filter);
        salesSortView = myView.findViewById(R.id.sort_price_container);
        salesSortText = (TextView) myView.findViewById(R.id.text_price_sort);
        filterView = myView.findViewById(R.id.drawer_filter_container);
        productRecycler = (GestureSuperRecyclerView) myView.findViewById(R.id.recycler_products);
        brandRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        productRecycler.addItemDecoration(GridOffsetsItemDecoration.createDefaultDecoration());
        brandRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).drawable(R.drawable.divider_light_v10).size(2).showLastDivider().build());
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 2);

        // When viewPool is set, the product list shares that pool of item views and takes the
        // extra caching and layout settings below.
        if (viewPool != null) {
            productRecycler.getRecyclerView().setRecycledViewPool(viewPool);
            productRecycler.getRecyclerView().setItemViewCacheSize(10);
            productRecycler.getRecyclerView().setLayoutFrozen(true);
            productRecycler.getRecyclerView().setHasFixedSize(true);
            linearLayoutManager.setRecycleChildrenOnDetach(true);
        }

        productRecycler.setLayoutManager(linearLayoutManager);
        productRecycler.setEmptyImageView(R.drawable.icon_default_page_category);
        productRecycler.setEmptyTitleText(R.string.label_empty_product);
        // Vertical scrolls of the product list move the brand selection on through
        // resetBrandAdapter.
        productRecycler.setOnVerticalScrollListener(this::resetBrandAdapter);
        return myView;
    }

    /**
     * Moves the brand selection forward only when there are at least two brands.
     */
    public void resetBrandAdapter() {
        if (brandAdapter.getItemCount() > 1) {
            brandAdapter.selectNext();
        }
    }

    void bindListeners() {
        productRecycler.setOnRefreshListener(this::onListLoaded);
        // Load-more uses the configured page size and sends the next page to appendProducts.
        productRecycler.setupMoreListener(this::requestPage, InitModel.getInstance().getPageSize());
        bindClick(RxUtil.click(salesSortView), this::sortBySales);
        bindClick(RxUtil.click(priceSortView), this::sortByPrice);
        bindClick(RxUtil.click(filterView), this::openFilterDrawer);
        if (drawerLayout != null) {
            drawerListener = new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(View drawerView) {

                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    boolean ok = false;
                    // Every page adds its own listener to the one activity drawer, so only the
                    // page whose index is the selected tab reacts when the drawer closes.
                    if (((CategoryFragment) getParentFragment()).getTabLayout().getSelectedTabPosition() == index) {
                        ok = true;
                    }
                    if (ok) {
                        Fragment filterFragment = findFilterFragment();
                        // The filter fragment's price range is normalized first. The filters are
                        // then compared with the last request and fetched only if they differ.
                        if (filterFragment != null) {
                            ((FilterListFragment) filterFragment).normalizePriceRange();
                        }
                        applyFilterIfChanged();
                    }
                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            };
            drawerLayout.addDrawerListener(drawerListener);
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the listener means a destroyed view no longer reacts when the drawer closes,
        // and a rebuilt view does not end up with a second listener on the shared drawer.
        if (drawerLayout != null && drawerListener != null) {
            drawerLayout.removeDrawerListener(drawerListener);
            drawerListener = null;
        }
        super.onDestroyView();
    }

    public void onListLoaded() {
        productRecycler.hideMoreProgress();
        // A pull-to-refresh with active search filters reruns the filtered request from page one.
        // With no filters, it reloads the unfiltered list through loadData.
        if (presenter.getSearchFilters() != null && presenter.getSearchFilters().size() != 0) {
            requestProducts();
        } else {
            loadData();
        }
    }

    public void requestPage(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        presenter.loadMore(this::appendProducts, this::onRequestFailed);
    }

    public void appendProducts(List data) throws Exception {
        productAdapter.addData(data);
        productRecycler.showDataView();
        // An empty page turns load-more off, so paging stops after the last items.
        productRecycler.setLoadCount(data.size() > 0);
    }

    public void onRequestFailed(String msg) {
        setProgressVisible(false);
        if (productRecycler != null) {
            productRecycler.showDataView();
        }
    }

    public void sortBySales(Object o) throws Exception {
        // Nothing happens when this method has already set the sales order, so repeat taps make no
        // request. The price button's arrow goes back to its neutral icon.
        if (presenter.getSearchEntity().sort != "SALES_VOLUME_DESC") {
            presenter.getSearchEntity().sort = "SALES_VOLUME_DESC";
            productRecycler.showProgress();
            requestProducts();
            salesSortText.setSelected(true);
            salesSortText.setTextColor(getColor(R.color.base_color));
            salesSortText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    DrawableHelper.getDrawable(getContext(), R.drawable.icon_mark_sort_normal), null);
            priceSortText.setTextColor(getColor(R.color.text_dark));
            priceSortText.setSelected(false);
            priceSortText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    DrawableHelper.getDrawable(getContext(), R.drawable.icon_mark_filter_normal), null);
        }
    }

    public void sortByPrice(Object o) throws Exception {
        salesSortText.setSelected(false);
        salesSortText.setTextColor(getColor(R.color.text_dark));
        salesSortText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                DrawableHelper.getDrawable(getContext(), R.drawable.icon_mark_order_normal), null);
        priceSortText.setTextColor(getColor(R.color.base_color));
        priceSortText.setSelected(true);
        // Price taps toggle the order. The first tap from any other order sets ascending, the next
        // sets descending, then ascending again, and each tap reloads.
        if (presenter.getSearchEntity().sort != "SALE_PRICE_ASC") {
            presenter.getSearchEntity().sort = "SALE_PRICE_ASC";
            priceSortText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    DrawableHelper.getDrawable(getContext(), R.drawable.icon_mark_filter_asc), null);
        } else {
            presenter.getSearchEntity().sort = "SALE_PRICE_DESC";
            priceSortText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    DrawableHelper.getDrawable(getContext(), R.drawable.icon_mark_filter_desc), null);
        }
        productRecycler.showProgress();
        requestProducts();
    }

    public void openFilterDrawer(Object o) throws Exception {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // With no saved state, the id and index come from newInstance's arguments; on restore,
        // they come from onSaveInstanceState. Both fall back to 0.
        if (savedInstanceState == null) {
            categoryId = getArguments() != null ? getArguments().getLong("KEY_ID", 0) : 0;
            index = getArguments() != null ? getArguments().getInt("index", 0) : 0;
        } else {
            categoryId = savedInstanceState.getLong("KEY_ID", 0);
            index = savedInstanceState.getInt("index", 0);
        }

        presenter = new ProductListPresenter(this, categoryId);
        initPresenter(presenter);
        super.onActivityCreated(savedInstanceState);

        productAdapter = new CategoryChildAdapter(getContext(), categoryId);
        brandAdapter = new CategoryChildBrandAdapter();
        brandAdapter.setFragment((BaseFragment) this);
        brandAdapter.setListener(this);

        productRecycler.setAdapter(productAdapter);
        brandRecycler.setAdapter(brandAdapter);
        productRecycler.showProgress();
        bindListeners();
        // observeData runs last, after the adapters exist, because onFilterListLoaded writes into
        // brandAdapter.
        observeData();
    }

    @Override
    public void loadData() {
        presenter.loadSearchList(this::showProducts, this::showEmptyState);
    }

    public void showProducts(List products) throws Exception {
        setDataLoaded(true);
        productAdapter.setData(products);
        productRecycler.showDataView();
        // Load-more stays on only when the first page had items.
        boolean hasData = products != null && products.size() > 0;
        productRecycler.setLoadCount(hasData);
        productRecycler.setEmptyTitleText(R.string.label_normal_empty_pic);
    }

    public void showEmptyState() throws Exception {
        setDataLoaded(true);
        // With no results the brand column is hidden; onProductsReset and onFilterListLoaded show
        // it again.
        brandContainer.setVisibility(View.GONE);
        brandRecycler.setVisibility(View.GONE);
        productRecycler.showDataView();
    }

    private void applyFilterIfChanged() {
        SearchEntity fields = presenter.getSearchEntity();
        // This key has the same form that requestProducts stores. A null vendor type appends the
        // text "null", so it differs from an empty one. With no filters and an empty vendor type,
        // the key is the hash of "[]", equal to the start value, and nothing is requested. Adding
        // a brand entry changes the hash and starts a fresh request.
        String md5 = MD5.toMD5(GsonUtil.toJson(fields.getFilterFields()));
        md5 += fields.vendorType;

        if (!lastFilterKey.equals(md5)) {
            productRecycler.showProgress();
            brandAdapter.applyFilters(fields.getFilterFields());

            scrollListToTop();
            requestProducts();
        }
    }


    private void scrollListToTop() {
        // Posted rather than called directly, so the scroll runs on a later pass of the main
        // thread's queue, after the current changes.
        brandRecycler.post(this::scrollToSelectedBrand);
    }


    // Scrolls the brand list so the selected brand moves back into view.
    public void scrollToSelectedBrand() {
        LinearLayoutManager brandListLayoutManager = (LinearLayoutManager) brandRecycler.getLayoutManager();
        int parentHeight = brandListLayoutManager.getHeight();
        int childCount = brandListLayoutManager.getItemCount();

        // There is nothing to scroll when the list has no brands or has no height yet.
        if (childCount == 0 || parentHeight == 0) {
            return;
        }

        int firstVisiblePosition = brandListLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = brandListLayoutManager.findLastVisibleItemPosition();

        int selected = brandAdapter.getSelectedPosition();

        View firstVisibleView = brandListLayoutManager.findViewByPosition(firstVisiblePosition);
        // All rows are taken to be as tall as the first visible one.
        int perChildHeight = firstVisibleView.getMeasuredHeight();
        int childTotalHeight = perChildHeight * childCount;
        if (childTotalHeight > parentHeight) {
            // This is half the number of rows that fit, rounded. A 1000 px list with 120 px rows
            // fits round(8.33) = 8 rows, and integer halving gives 4.
            int visibleCount = (int) Math.floor(Math.round((1f * parentHeight / perChildHeight)) / 2);
            if (firstVisiblePosition != lastVisiblePosition) {
                // Scrolls only when the list overflows, more than one row is visible and the
                // selected row sits at or beyond the first or last visible row.
                if (selected <= firstVisiblePosition ||
                        selected >= lastVisiblePosition) {
                    int pos;
                    if (selected <= firstVisiblePosition) {
                        // Aiming half a screen past the selected row leaves it near the middle.
                        // With a margin of 4, selected row 10 at the top scrolls toward row 6, and
                        // at the bottom toward row 14. The target is clamped to 0 and the last
                        // index.
                        pos = selected - visibleCount;
                    } else {
                        pos = selected + visibleCount;
                    }
                    if (pos < 0) {
                        pos = 0;
                    } else if (pos > childCount - 1) {
                        pos = childCount - 1;
                    }
                    brandListLayoutManager.smoothScrollToPosition(brandRecycler, null, pos);
                }
            }
        }
    }

    private void requestProducts() {
        SearchEntity fields = presenter.getSearchEntity();
        String md5 = MD5.toMD5(GsonUtil.toJson(fields.getFilterFields()));
        md5 = md5 + fields.vendorType;
        // The key is saved before the request goes out, so applyFilterIfChanged treats these
        // filters as already fetched even if the request fails.
        lastFilterKey = md5;
        // A result replaces the list through onProductsReset; a failure goes to onLoadFailed.
        presenter.refresh(this::onProductsReset, this::onLoadFailed);
    }

    public void onProductsReset(List products) throws Exception {
        brandContainer.setVisibility(View.VISIBLE);
        productAdapter.setData(products);
        productRecycler.setEmptyTitleText(R.string.label_normal_empty_pic);
        productRecycler.showDataView();
        // Load-more is enabled only for more than four items: four results leave it off, five turn
        // it on.
        productRecycler.setLoadCount(products != null && products.size() > 4);
        // The product list uses a GridLayoutManager, which extends LinearLayoutManager, so this
        // cast holds.
        LinearLayoutManager layoutManager = (LinearLayoutManager)productRecycler.getRecyclerView().getLayoutManager();
        layoutManager.scrollToPosition(0);
        // When isScroll reports true, the brand list is also brought back to the selected brand.
        // disableScroll clears the flag 100 ms later.
        if (productRecycler.isScroll()) {
            scrollListToTop();
        }
        productRecycler.postDelayed(this::disableScroll, 100);
    }

    public void disableScroll() {
        productRecycler.setScroll(false);
    }

    public void onLoadFailed(String msg) {
        super.onLoadError(msg);
        productRecycler.showDataView();
        // Load-more is turned off after a failed reload so paging does not carry on from the old
        // list.
        productRecycler.setLoadCount(false);
    }

    private void onFilterListLoaded(List<ProductFilterInfo> brands) {
        brandAdapter.setList(brands);
        brandAdapter.notifyDataSetChanged();
        brandRecycler.setVisibility(View.VISIBLE);
        brandContainer.setVisibility(View.VISIBLE);
        // Deep-link filters held back until now are compared and fetched once, then the flag is
        // cleared.
        if (pendingFilterApply) {
            applyFilterIfChanged();
            pendingFilterApply = false;
        }
    }

    @Override
    public void onBrandSelected(String field, String value, String label) {
        ProductFilterEvent brandEvent;
        // An empty value or the "all" label both post an empty brand filter labelled "all".
        if (!"".equals(value) && !getString(R.string.label_all).equals(label)) {
            brandEvent = new ProductFilterEvent("brand", value, label);
        } else {
            brandEvent = new ProductFilterEvent("brand", "", getString(R.string.label_all));
        }
        EventBus.getDefault().post(brandEvent);
        productRecycler.showProgress();
        requestProducts();
    }

    void observeData() {
        // Filter data fills the brand column, and search data is passed on to the drawer.
        bindData(presenter.getFilterSubject(), this::onFilterListLoaded);
        bindData(presenter.getSearchSubject(), this::notifyFilterFragment);
    }

    public void reloadFilters() {
        if (presenter != null) {
            presenter.refreshFilters();
        }
    }

    private void notifyFilterFragment(List<ProductSearchInfo> infos) {
        // Only the selected tab's page updates the shared drawer filter fragment, so background
        // pages do not overwrite it.
        if (((CategoryFragment) getParentFragment()).getTabLayout().getSelectedTabPosition() == index) {
            Fragment filterFragment = findFilterFragment();
            if (filterFragment != null) {
                ((FilterListFragment) filterFragment).updateData(infos, presenter.getSearchEntity(), index);
            }
        }
    }

    public void applyFilterFields(List<Map<String, Object>> fields, String vendorType) {
        // There is nothing to apply when there are no fields and no vendor type. The method also
        // does nothing until the presenter's search entity exists.
        if ((fields == null || fields.isEmpty()) && TextUtils.isEmpty(vendorType)) {
            return;
        }
        if (presenter.searchEntity == null) {
            return;
        }
        // Resetting the key makes the next applyFilterIfChanged compare against an empty filter,
        // so any non-empty result here is fetched.
        if (lastFilterKey != null) {
            lastFilterKey = MD5.toMD5("[]");//执行重置
        }
        // Only "TYPE_B" is kept as the vendor type; anything else becomes an empty string.
        if (!TextUtils.isEmpty(vendorType) && "TYPE_B".equals(vendorType)) {
            presenter.searchEntity.vendorType = "TYPE_B";
        } else {
            presenter.searchEntity.vendorType = "";
        }
        // Existing filters are dropped, and the incoming entries rebuild the list.
        presenter.searchEntity.getFilterFields().clear();
        if (fields != null) {
            for (Map<String, Object> entry : fields) {
                String field = null;
                String vName = "";
                String value = null;
                Object rawName = entry.get("name");
                Object rawField = entry.get("field");
                Object rawValue = entry.get("value");
                if (rawName != null && !TextUtils.isEmpty(rawName.toString())) {
                    vName = rawName.toString();
                }
                if (rawField != null && !TextUtils.isEmpty(rawField.toString())) {
                    field = rawField.toString();
                }
                if (rawValue != null && !TextUtils.isEmpty(rawValue.toString())) {
                    value = rawValue.toString();
                }
                // Entries missing a field or a value are skipped; a missing name is allowed.
                if (TextUtils.isEmpty(field) || TextUtils.isEmpty(value)) {
                    continue;
                }
                boolean hasItem = false;
                List<Map<String, Object>> localFields = presenter.searchEntity.getFilterFields();
                if (localFields.size() > 0) {
                    for (Map<String, Object> filter : localFields) {
                        // A repeated field updates the earlier entry, so the last value wins.
                        // Entries brand=a and then brand=b with name X leave one entry, brand=b,
                        // named X.
                        if (field.equals(filter.get("field"))) {
                            if (!TextUtils.isEmpty(vName)) {
                                filter.put("name", vName);
                            }
                            filter.put("value", value);
                            hasItem = true;
                            break;
                        }
                    }
                }
                if (!hasItem) {
                    Map<String, Object> localField = Maps.newHashMap();
                    localField.put("field", field);
                    localField.put("value", value);
                    if (!TextUtils.isEmpty(vName)) {
                        localField.put("name", vName);
                    }
                    localFields.add(localField);
                }
            }
        }

        // Before the brand list has loaded, the filters are only stored and pendingFilterApply
        // defers the fetch. Otherwise they are fetched now and the filter list is reloaded.
        if (brandAdapter == null || brandAdapter.getList() == null || brandAdapter.getList().isEmpty()) {
            pendingFilterApply = true;
        } else {
            applyFilterIfChanged();
            reloadFilters();
        }
    }

    private Fragment findFilterFragment() {
        return getActivity().getSupportFragmentManager().findFragmentByTag(FilterListFragment.class.getSimpleName());
    }

    public void onEventMainThread(CategoryFilterEvent event) {
        // Each event carries the target tab index, and other pages ignore it.
        if (event == null || event.index != index) {
            return;
        }
        applyFilterIfChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong("KEY_ID", categoryId);
        outState.putInt("index", index);
    }

    public void onEventMainThread(DepotChangeRefreshFragmentEvent event) {
        // Depot changes are ignored until this page's brand list has loaded.
        if (brandAdapter.getList() == null || brandAdapter.getList().size() == 0) {
            return;
        }
        if (isInitialized()) {
            // The refresh is delayed 100 ms and started through the swipe-to-refresh control.
            productRecycler.postDelayed(this::refreshProducts, 100);
        }
    }

    public void refreshProducts() {
        productRecycler.getSwipeToRefresh().autoRefresh();
    }

    public void onEventMainThread(LoginEvent event) {
        // Only a login, not a logout, refreshes a page that is already initialized.
        if (event.isLogin && isInitialized()) {
            productRecycler.postDelayed(this::startRefresh, 100);
        }
    }

    public void startRefresh() {
        productRecycler.getSwipeToRefresh().autoRefresh();
    }

}
