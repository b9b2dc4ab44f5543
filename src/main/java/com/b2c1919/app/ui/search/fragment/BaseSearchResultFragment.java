/*
 * Runs the product search results screen: a two-column product grid under a row of sort and filter
 * tabs, a search box, an end-side filter drawer and two child fragments stacked over the list, one
 * shown for typed text and one for an empty box. Keyword and sort are pushed into the presenter
 * through its consumers, and each change is followed by reload(), whose results come back in
 * onSearchResults. An empty result swaps the grid to an adapter of hot products with its own
 * refresh and load-more wiring, and a non-empty one swaps back. onCreateView must run before
 * onViewCreated, since the headers, the child fragments and the first reload rely on the views and
 * presenter it sets up. isSelected hides whichever layer is on top and reports whether it did.
 */
package com.b2c1919.app.ui.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.event.ProductSearchEvent;
import com.b2c1919.app.event.SearchSuggestClickEvent;
import com.b2c1919.app.event.SearchSuggestEvent;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.ui.adapter.GridOffsetsItemDecoration;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.TextViewHolder;
import com.b2c1919.app.ui.search.SearchResultActivity;
import com.b2c1919.app.ui.search.SearchResultAdapter;
import com.b2c1919.app.widget.CountEditText;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.util.DrawableHelper;
import com.biz.util.RxUtil;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.List;

import unnamed.SearchPresenter;
import unnamed.Selectable;

public class BaseSearchResultFragment extends BaseEventFragment implements Selectable {

    /**
     * Set by getPresenter(), which onCreateView calls before any method reads this field directly.
     */
    private SearchPresenter presenter;

    SuperRecyclerView recyclerView;

    LinearLayout hintContainer;

    /**
     * Shown while the box holds text; both children are looked up or added in onCreateView.
     */
    SearchHintFragment hintFragment;

    /**
     * Shown while the box is focused but empty.
     */
    SearchOverlayFragment overlayFragment;

    CountEditText searchEditText;

    DrawerLayout drawerLayout;

    TextViewHolder titleHolder;

    TextViewHolder salesHolder;

    TextViewHolder priceHolder;

    TextViewHolder filterHolder;

    TextView searchButton;

    private GridLayoutManager gridLayoutManager;

    // Items of view type 0 take one column, every other type spans the whole row
    GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            int span;
            // Before any adapter is set, every position is given the full row of two columns.
            if (recyclerView.getAdapter() != null) {
                if (((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getItemViewType(position) != 0) {
                    span = 2;
                } else {
                    span = 1;
                }
            } else {
                span = 2;
            }
            return span;
        }
    };

    SearchResultAdapter resultAdapter;
    /**
     * Flipped on each price-tab click, so from false the first click asks for ascending prices;
     * applySort also sets it to match the presenter's sort.
     */
    boolean priceAscending;
    /**
     * Created on the first empty result and reused by later ones, keeping its hot lists.
     */
    private SearchEmptyAdapter emptyAdapter;

    /**
     * Under SearchResultActivity the activity's presenter is shared, so keyword and sort state
     * live with the activity. Otherwise the fragment builds its own. The null check means
     * bindPresenter runs once either way.
     */
    protected SearchPresenter getPresenter() {
        if (presenter == null) {
            if (getActivity() instanceof SearchResultActivity) {
                SearchResultActivity activity = (SearchResultActivity) getActivity();
                presenter = activity.getPresenter();
                bindPresenter(presenter);
            } else {
                presenter = new SearchPresenter(this);
                bindPresenter(presenter);
            }
        }
        return presenter;
    }

    @Override
    public boolean isSelected() {
        // Checked in order drawer, hint, overlay, and only the first match is handled; the result
        // is true when something was closed or hidden.
        boolean hasIntercept = true;
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            closeDrawer();
        } else if (hintFragment != null && hintFragment.isVisible()) {
            // Over the empty-page adapter the header row returns only when the search entity has
            // list fields; over results it always returns.
            if (recyclerView.getAdapter() != null &&
                    recyclerView.getAdapter() instanceof SearchEmptyAdapter) {
                if (presenter.getSearchEntity().listFields != null && presenter.getSearchEntity().listFields.size() > 0) {
                    hintContainer.setVisibility(View.VISIBLE);
                } else {
                    hintContainer.setVisibility(View.GONE);
                }
            } else {
                hintContainer.setVisibility(View.VISIBLE);
            }
            searchEditText.clearFocus();
            hideSoftInput();
            getChildFragmentManager()
                    .beginTransaction()
                    .hide(hintFragment)
                    .commitAllowingStateLoss();
        } else if (overlayFragment != null && overlayFragment.isVisible()) {
            // While this fragment is itself hidden, a visible overlay is left alone and false is
            // returned.
            if (isHidden()) {
                hasIntercept = false;
            } else {
                if (recyclerView.getAdapter() != null &&
                        recyclerView.getAdapter() instanceof SearchEmptyAdapter) {
                    hintContainer.setVisibility(View.GONE);
                } else {
                    hintContainer.setVisibility(View.VISIBLE);
                }
                searchEditText.clearFocus();
                hideSoftInput();
                getChildFragmentManager()
                        .beginTransaction()
                        .hide(overlayFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            hasIntercept = false;
        }
        return hasIntercept;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout resource id.
        View view = inflater.inflate(2130968652, container, false);
        toolbar = findViewById(view, R.id.toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        recyclerView = findViewById(view, R.id.recyclerView);
        recyclerView.addItemDecoration(GridOffsetsItemDecoration.createDefaultDecoration());
        recyclerView.setEmptyTitleText(2131362811);
        recyclerView.setEmptyImageView(2130838616);
        hintContainer = findViewById(view, R.id.headerLayout);
        searchEditText = findViewById(view, R.id.searchEditText);
        drawerLayout = findViewById(view, R.id.drawer);
        // Two columns, matching the span of 2 that spanSizeLookup gives to full-width rows.
        recyclerView.setLayoutManager(gridLayoutManager = new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(resultAdapter = new SearchResultAdapter());
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        searchButton = findViewById(view, R.id.searchButton);
        searchEditText.setOnFocusChangeListener(this::onSearchFocusChanged);
        searchEditText.setOnEditorActionListener(this::onEditorAction);
        bindUi(CountEditText.textChanges(searchEditText), this::onSearchTextChanged);
        bindUi(RxUtil.click(searchButton), this::onSearchSubmit);

        // A keyword already held by the presenter, such as one shared from the activity, is
        // restored into the box below.
        String keyword = getPresenter().getSearchEntity().keyword;
        // After recreation the child fragment manager has restored both children, so they are
        // looked up instead of added a second time.
        overlayFragment = (SearchOverlayFragment) getChildFragmentManager().findFragmentByTag(SearchOverlayFragment.class.getName());
        hintFragment = (SearchHintFragment) getChildFragmentManager().findFragmentByTag(SearchHintFragment.class.getName());
        // Only the overlay lookup decides; both children are added together here, so after
        // recreation both are expected to be found.
        if (overlayFragment == null) {
            overlayFragment = new SearchOverlayFragment();
            hintFragment = new SearchHintFragment();
            // Both are added hidden so that nothing covers the list until a later transaction
            // shows one.
            getChildFragmentManager().beginTransaction().add(R.id.container, hintFragment, SearchHintFragment.class.getName()).hide(hintFragment).commitAllowingStateLoss();
            getChildFragmentManager().beginTransaction().add(R.id.container, overlayFragment, SearchOverlayFragment.class.getName()).hide(overlayFragment).commitAllowingStateLoss();
        }
        if (!TextUtils.isEmpty(keyword)) {
            // Feeds the keyword to the presenter before the first reload, which can run in
            // onViewCreated.
            Observable.just(keyword).subscribe(getPresenter().keywordConsumer());
            searchEditText.setText(keyword);
        }
        // The KEY_BOOLEAN extra sets the first overlay state. onViewCreated then applies
        // KEY_BOOLEAN_OVERLAY in a later transaction, which decides the final state.
        boolean show = getActivity().getIntent().getBooleanExtra("KEY_BOOLEAN", false);
        if (!show) {
            getChildFragmentManager()
                    .beginTransaction()
                    .hide(overlayFragment)
                    .commitAllowingStateLoss();
        } else {
            hintContainer.setVisibility(View.GONE);
            getChildFragmentManager()
                    .beginTransaction()
                    .show(overlayFragment)
                    .commitAllowingStateLoss();
        }
        return view;
    }


    /**
     * Routes the toolbar arrow through the activity's back handling, the same path as the back
     * key.
     */
    public void onNavigationClick(View view) {
        getBaseActivity().onBackPressed();
    }

    /**
     * Gaining focus hides the header and shows suggestions if there is text, or the overlay if the
     * box is empty. Losing focus while this fragment is visible hides both children and restores
     * the header unless the empty-page adapter is shown.
     */
    public void onSearchFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            hintContainer.setVisibility(View.GONE);
            searchEditText.clearTextChangedListeners();
            if (searchEditText.getText().length() > 0) {
                getChildFragmentManager()
                        .beginTransaction()
                        .show(hintFragment)
                        .hide(overlayFragment)
                        .commitAllowingStateLoss();
            } else {
                getChildFragmentManager()
                        .beginTransaction()
                        .hide(hintFragment)
                        .show(overlayFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            if (overlayFragment != null && isVisible()) {
                searchEditText.clearTextChangedListeners();
                if (recyclerView.getAdapter() != null &&
                        recyclerView.getAdapter() instanceof SearchEmptyAdapter) {
                    hintContainer.setVisibility(View.GONE);
                } else {
                    hintContainer.setVisibility(View.VISIBLE);
                }
                getChildFragmentManager()
                        .beginTransaction()
                        .hide(overlayFragment)
                        .hide(hintFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * The keyboard's search action goes through searchButton.performClick, so both paths end in
     * onSearchSubmit. Returning true consumes the action.
     */
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean intercept = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchButton.performClick();
            intercept = true;
        }
        return intercept;
    }

    /**
     * Text that is non-empty and passes Utils.checkStrZnNumEnPunctuation asks for suggestions and
     * brings the hint fragment forward. Clearing the box while the hint is visible swaps back to
     * the overlay. Text that fails the check changes nothing.
     */
    public void onSearchTextChanged(String key) throws Exception {
        if (key.length() > 0 && Utils.checkStrZnNumEnPunctuation(getActivity(), key)) {
            hintContainer.setVisibility(View.GONE);
            // Suggestions are not handed back here; postSuggestions sends them out as a
            // SearchSuggestEvent.
            getPresenter()
                    .searchSuggestions(key, BaseSearchResultFragment::postSuggestions);
            if (hintFragment != null && hintFragment.isHidden()) {
                getChildFragmentManager()
                        .beginTransaction()
                        .show(hintFragment)
                        .hide(overlayFragment)
                        .commitAllowingStateLoss();
            }
        } else if (key.length() == 0 && hintFragment != null && hintFragment.isVisible()) {
            hintContainer.setVisibility(View.GONE);
            getChildFragmentManager()
                    .beginTransaction()
                    .show(overlayFragment)
                    .hide(hintFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Static, so the method reference given to the presenter holds no reference to the fragment.
     */
    public static void postSuggestions(List list) throws Exception {
        EventBus.getDefault().post(new SearchSuggestEvent(list));
    }


    public void onSearchSubmit(Object object) throws Exception {
        performSearch();
    }

    /**
     * An empty box still runs a search with an empty keyword unless the hint equals a fixed string
     * resource. Non-empty text runs only if it passes the same check as onSearchTextChanged;
     * isSelected() first closes the drawer or the top child. Invalid text does nothing.
     */
    private void performSearch() {
        hideSoftInput();
        String searchKey = searchEditText.getText().toString();
        if (TextUtils.isEmpty(searchKey) && !getString(2131362907).equals
                (searchEditText.getHint().toString())) {
            Observable.just(searchKey).subscribe(getPresenter().keywordConsumer());
            reload();
        } else {
            if (!TextUtils.isEmpty(searchKey) &&
                    Utils.checkStrZnNumEnPunctuation(getActivity(), searchKey)) {
                isSelected();
                Observable.just(searchKey).subscribe(getPresenter().keywordConsumer());
                reload();
            }
        }
    }

    /**
     * Adds title, sales, price and filter tabs to hintContainer in that order and places the
     * filter list in the drawer's container. The presenter's name and sort subjects then drive the
     * title text and the tab highlights. Pull-to-refresh reruns the search, and load-more fetches
     * the next page in steps of the configured page size.
     */
    protected void initHeaders(View view) {
        titleHolder = TextViewHolder.create(hintContainer, getString(2131362814));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleHolder.itemView.getLayoutParams();
        salesHolder = TextViewHolder.createWithDrawable(hintContainer, getString(2131363318), 2130837711);
        priceHolder = TextViewHolder.createWithDrawable(hintContainer, getString(2131363316), 2130837868);
        priceHolder.textView.setSingleLine(true);
        priceHolder.textView.setMaxLines(1);
        filterHolder = TextViewHolder.createWithDrawable(hintContainer, getString(2131362852), 2130837774);
        getChildFragmentManager().beginTransaction().replace(R.id.filter_container, FilterListFragment.newInstance()).commitAllowingStateLoss();

        bindUi(RxUtil.click(salesHolder.itemView), this::onSalesClick);
        // The click is bound to the price text view, not its whole item view.
        bindUi(RxUtil.click(priceHolder.textView), this::onPriceClick);
        bindUi(RxUtil.click(filterHolder.itemView), this::onFilterClick);
        bindData(getPresenter().getNameSubject(), this::setTitle);
        bindData(getPresenter().getSortSubject(), this::applySort);

        recyclerView.setOnRefreshListener(this::reload);
        recyclerView.setupMoreListener(this::onRetryClick, InitModel.getInstance().getPageSize());
    }

    /**
     * selectSalesSort marks the tab selected first, so the check passes and a sales-descending
     * search follows.
     */
    public void onSalesClick(Object object) throws Exception {
        selectSalesSort();
        if (salesHolder.textView.isSelected()) {
            //选择对应的排序
            Observable.just("SALES_VOLUME_DESC").subscribe(getPresenter().sortConsumer());
            reload();
        }
    }

    /**
     * Example: priceAscending false becomes true and SALE_PRICE_ASC is sent; the next click sends
     * SALE_PRICE_DESC. updatePriceSortIcons selects the price tab, so a search follows each click.
     */
    public void onPriceClick(Object object) throws Exception {
        priceAscending = !priceAscending;
        updatePriceSortIcons(priceAscending);
        if (priceHolder.textView.isSelected()) {
            Observable.just(priceAscending ? "SALE_PRICE_ASC" : "SALE_PRICE_DESC").subscribe(getPresenter().sortConsumer());
            reload();
        }
    }

    public void onFilterClick(Object object) throws Exception {
        //打开筛选的
        drawerLayout.openDrawer(Gravity.END);
    }

    public void setTitle(String text) throws Exception {
        titleHolder.textView.setText(text);
    }

    /**
     * The three counts are ignored; it just loads the next page.
     */
    public void onRetryClick(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        loadData();
    }


    /**
     * Without the overlay flag the overlay is hidden and the first search runs at once. With the
     * flag and no KEY_KEY string, the overlay is shown over a hidden header. With the flag and a
     * key, the overlay is hidden and no search starts here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHeaders(view);
        boolean isShow = getActivity().getIntent().getBooleanExtra("KEY_BOOLEAN_OVERLAY", false);
        if (!isShow) {
            getChildFragmentManager()
                    .beginTransaction()
                    .hide(overlayFragment)
                    .commitAllowingStateLoss();
            reload();
        } else {
            if (TextUtils.isEmpty(getActivity().getIntent().getStringExtra("KEY_KEY"))) {
                hintContainer.setVisibility(View.GONE);
                getChildFragmentManager()
                        .beginTransaction()
                        .show(overlayFragment)
                        .commitAllowingStateLoss();
            } else {
                getChildFragmentManager()
                        .beginTransaction()
                        .hide(overlayFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Only updates tab highlights and priceAscending; no reload happens here. Empty or unknown
     * sort strings are ignored.
     */
    public void applySort(String sort) {
        if (!TextUtils.isEmpty(sort)) {
            if ("SALES_VOLUME_DESC".equals(sort)) {// 销售排序
                selectSalesSort();
            } else if ("SALE_PRICE_DESC".equals(sort)) { // 价格降序
                // 选中价格排序
                priceAscending = false;
                updatePriceSortIcons(priceAscending);
            } else if ("SALE_PRICE_ASC".equals(sort)) { // 价格升序
                priceAscending = true;
                updatePriceSortIcons(priceAscending);
            }
        }
    }

    /**
     * Every search restart comes through here: it empties the grid, shows progress and hands the
     * result list to onSearchResults.
     */
    public void reload() {
        resultAdapter.clear();
        recyclerView.hideProgress();
        recyclerView.showProgressView();
        getPresenter().searchProducts(this::onSearchResults);
    }

    /**
     * An empty result swaps in the empty-page adapter, created once and reused, and loads hot
     * products. Refresh and load-more are rewired to the hot lists, load-more once the first hot
     * page has come (it asks for the page after it). A non-empty result restores
     * the result adapter and its listeners. Keep adapter and listener swaps paired, or
     * pull-to-refresh would reload the wrong list.
     */
    public void onSearchResults(List list) throws Exception {
        if (list.size() == 0) {
            if (emptyAdapter == null) {
                emptyAdapter = new SearchEmptyAdapter(getActivity());
            }
            recyclerView.setAdapter(emptyAdapter);
            // The header row stays visible on the empty page only when the search entity has list
            // fields.
            if (presenter.getSearchEntity().listFields != null && presenter.getSearchEntity().listFields.size() > 0) {
                hintContainer.setVisibility(View.VISIBLE);
            } else {
                hintContainer.setVisibility(View.GONE);
            }
            gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
            // checkHotUpdate delivers to onEmptyPage and refreshData delivers to onHotListLoaded;
            // both write into emptyAdapter.
            presenter.checkHotUpdate(this::onEmptyPage);
            refreshData();
            recyclerView.setOnRefreshListener(this::refreshData);
            // Load-more stays off until onHotListLoaded wires it to the hot list.
            recyclerView.removeMoreListener();
        } else {
            hintContainer.setVisibility(View.VISIBLE);
            resultAdapter.setList(list);
            recyclerView.setAdapter(resultAdapter);
            recyclerView.setOnRefreshListener(this::reload);
            // Load-more on the results list goes through onLoadMoreError to loadData.
            recyclerView.setupMoreListener(this::onLoadMoreError, InitModel.getInstance().getPageSize());
        }
        recyclerView.showDataView();
    }

    /**
     * Fills the empty adapter's hot list section; emptyAdapter was set just before checkHotUpdate
     * was called.
     */
    public void onEmptyPage(List list) throws Exception {//空白页热销
        emptyAdapter.setHotList(list);
    }

    /**
     * Counts are ignored; asks the presenter for the next hot page, which onMoreResults appends.
     */
    public void onMoreEmptyResults(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        presenter.loadMore(this::onMoreResults);
    }

    /**
     * Appends to the empty-page list; a page of 0 items passes false to setLoadCount.
     */
    public void onMoreResults(List list) throws Exception {
        emptyAdapter.addList(list);
        recyclerView.showDataView();
        recyclerView.setLoadCount(list.size() > 0);
    }

    public void onLoadMoreError(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        loadData();
    }

    /**
     * Used for the first hot list and for pull-to-refresh on the empty page.
     */
    public void refreshData() {//加载热销数据
        setProgressVisible(true);
        recyclerView.hideProgress();
        recyclerView.showProgress();
        presenter.refresh(this::onHotListLoaded);
    }

    /**
     * Replaces the hot list rather than appending, then enables load-more for the page after it.
     */
    public void onHotListLoaded(List list) throws Exception {
        setProgressVisible(false);
        emptyAdapter.setList(list);
        recyclerView.showDataView();
        recyclerView.setOnMoreListener(this::onMoreEmptyResults);
    }

    /**
     * Next page of search results for the current keyword and sort, appended by onProductsLoaded.
     */
    protected void loadData() {
        getPresenter().loadNextPage(this::onProductsLoaded);
    }

    public void onProductsLoaded(List list) throws Exception {
        resultAdapter.addList(list);
        // For example, a 0-item page passes false.
        recyclerView.setLoadCount(list.size() > 0);
    }

    /**
     * recyclerView is null before onCreateView has run, hence the check.
     */
    @Override
    public void onLoadFailed(String message) {
        setProgressVisible(false);
        if (recyclerView != null) {
            recyclerView.showDataView();
        }
    }

    /**
     * Deselects the sales tab and resets its icon, then selects price with an arrow icon chosen by
     * direction.
     */
    protected void updatePriceSortIcons(boolean ascending) {
        salesHolder.textView.setSelected(false);
        salesHolder.textView.setCompoundDrawables(null, null,
                DrawableHelper.getDrawableWithBounds(getContext(), 2130837711), null);
        priceHolder.textView.setSelected(true);
        priceHolder.textView.setCompoundDrawables(null, null,
                DrawableHelper.getDrawableWithBounds(priceHolder.textView.getContext(), ascending ? 2130837869 : 2130837870), null);
    }

    /**
     * Mirror of updatePriceSortIcons: sales selected with its active icon, price deselected with
     * its neutral icon.
     */
    protected void selectSalesSort() {
        salesHolder.textView.setSelected(true);
        salesHolder.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableHelper.getDrawable(getContext(), 2130837709), null);
        priceHolder.textView.setSelected(false);
        priceHolder.textView.setCompoundDrawables(null, null,
                DrawableHelper.getDrawableWithBounds(getContext(), 2130837868), null);
    }

    /**
     * Any ProductSearchEvent closes the drawer and reruns the search with the presenter's current
     * state.
     */
    public void onEventMainThread(ProductSearchEvent event) {
        closeDrawer();
        reload();
    }

    public void onEventMainThread(SearchSuggestClickEvent event) {

        if (event != null) {
            // Cleared before isSelected() so that hiding the overlay goes ahead before the
            // suggestion is searched.
            overlayFragment.setInterceptBack(false);
            isSelected();
            searchEditText.setText(event.key);
            Observable.just(event.key).subscribe(getPresenter().keywordConsumer());
            reload();
        }
    }

    /**
     * closeDrawers closes every drawer, but only once the end drawer is found open.
     */
    protected void closeDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawers();
        }
    }


}
