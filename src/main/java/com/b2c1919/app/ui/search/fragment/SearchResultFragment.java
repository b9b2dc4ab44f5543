/*
 * Runs the search-results screen: three sort headers (default, sales, and price, which toggles
 * between ascending and descending) feed a sort string and a keyword into the presenter's
 * consumers, and then the list is reloaded. The keyword can come from the intent extras, the
 * submitted text, the hint, or a SearchSuggestClickEvent from the overlay. On every path
 * performSearch resets the headers to default, the sort is pushed before the keyword, and reload
 * comes last.
 */
package com.b2c1919.app.ui.search.fragment;

import android.text.TextUtils;
import android.view.View;

import com.biz.http.R;
import com.b2c1919.app.event.SearchSuggestClickEvent;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.ui.holder.TextViewHolder;
import com.biz.util.DrawableHelper;
import com.biz.util.RxUtil;
import com.biz.util.Utils;

import io.reactivex.Observable;

import unnamed.ResultConsumerF2;
import unnamed.SalesSortConsumer;
import unnamed.DefaultSortConsumer;
import unnamed.ResultRefreshListener;
import unnamed.SearchResultMoreListener2;
import unnamed.SearchResultRunnable;

public class SearchResultFragment extends BaseSearchResultFragment {

    @Override
    protected void initHeaders(View headerView) {
        drawerLayout.setEnabled(false);

        titleHolder = TextViewHolder.create(hintContainer, getString(R.string.search_result_default));
        salesHolder = TextViewHolder.createWithDrawable(hintContainer, getString(R.string.sort_sales), R.drawable.indicator_big);
        priceHolder = TextViewHolder.createWithDrawable(hintContainer, getString(R.string.sort_price), R.drawable.pice_normal_big);

        // Starts on default sort, with the default header selected before any click handler is
        // bound.
        Observable.just("DEFAULT_SORT").subscribe(getPresenter().sortConsumer());
        performSearch();

        bindUi(RxUtil.click(titleHolder.itemView), DefaultSortConsumer.create(this));
        bindUi(RxUtil.click(salesHolder.itemView), SalesSortConsumer.create(this));
        bindUi(RxUtil.click(priceHolder.textView), ResultConsumerF2.create(this));
        recyclerView.setOnRefreshListener(ResultRefreshListener.create(this));
        // Load-more uses the page size from InitModel.
        recyclerView.setupMoreListener(SearchResultMoreListener2.create(this), InitModel.getInstance().getPageSize());

        // KEY_SEARCH_KEY only sets the hint, which a later empty submit or searchHotKeyword can
        // use; KEY_KEY fills the box and runs a search right away.
        final String intentKey = getActivity().getIntent().getStringExtra("KEY_KEY");
        final String searchKey = getActivity().getIntent().getStringExtra("KEY_SEARCH_KEY");
        if (!TextUtils.isEmpty(searchKey))
            searchEditText.setHint(searchKey);
        if (!TextUtils.isEmpty(intentKey)) {
            searchEditText.setText(intentKey);
            performSearch();
            Observable.just("DEFAULT_SORT").subscribe(getPresenter().sortConsumer());
            Observable.just(intentKey).subscribe(getPresenter().keywordConsumer());
            reload();
        }
    }

    public void onDefaultSortClick(Object o) throws Exception {
        // performSearch has just selected the title, so the check below passes and every click
        // reloads with default sort.
        performSearch();
        if (titleHolder.textView.isSelected()) {
            Observable.just("DEFAULT_SORT").subscribe(getPresenter().sortConsumer());
            reload();
        }
    }

    public void onSalesSortClick(Object o) throws Exception {
        // Reloads only if the sales header is selected after selectSalesSort runs.
        selectSalesSort();
        if (salesHolder.textView.isSelected()) {
            Observable.just("SALES_VOLUME_DESC").subscribe(getPresenter().sortConsumer());
            reload();
        }
    }

    public void onPriceSortClick(Object o) throws Exception {
        // Each click flips the order: false becomes true, which sends SALE_PRICE_ASC, and a second
        // click sends SALE_PRICE_DESC.
        priceAscending = !priceAscending;
        updatePriceSortIcons(priceAscending);
        if (priceHolder.textView.isSelected()) {
            Observable.just(priceAscending ? "SALE_PRICE_ASC" : "SALE_PRICE_DESC").subscribe(getPresenter().sortConsumer());
            reload();
        }
    }

    public void onReloadData(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        refreshData();
    }

    public void onSearchSubmit(Object o) throws Exception {
        closeDrawer();
        String searchKey = searchEditText.getText().toString();
        // An empty input falls back to the hint, unless the hint is the default placeholder.
        if (TextUtils.isEmpty(searchKey) && !getString(R.string.search_result_null).equals(searchEditText.getHint().toString())) {
            searchEditText.setText(searchEditText.getHint().toString());
            hintContainer.setVisibility(View.GONE);
            if (searchEditText.getText().length() > 0) {
                getChildFragmentManager().beginTransaction().hide(hintFragment).hide(overlayFragment).commitAllowingStateLoss();
            }
            // The search itself runs 100 ms later through SearchResultRunnable rather than here.
            searchButton.postDelayed(SearchResultRunnable.create(this), 100);

        } else if (!TextUtils.isEmpty(searchKey) && Utils.checkStrZnNumEnPunctuation(getActivity(), searchKey)) {
            isSelected();
            performSearch();
            Observable.just("DEFAULT_SORT").subscribe(getPresenter().sortConsumer());
            Observable.just(searchKey).subscribe(getPresenter().keywordConsumer());
            reload();
        }
    }

    public void searchHotKeyword() {
        performSearch();
        Observable.just("DEFAULT_SORT").subscribe(getPresenter().sortConsumer());
        // Uses the hint text as the keyword.
        Observable.just(searchEditText.getHint().toString()).subscribe(getPresenter().keywordConsumer());
        reload();
    }

    @Override
    public void applySort(String orderBy) {

    }

    protected void performSearch() {
        // Puts the headers back to the default-sort look, with both sort icons back on their
        // normal drawables.
        titleHolder.textView.setSelected(true);
        salesHolder.textView.setSelected(false);
        priceHolder.textView.setSelected(false);
        priceHolder.textView.setCompoundDrawables(null, null, DrawableHelper.getDrawableWithBounds(getContext(), R.drawable.pice_normal_big), null);
        salesHolder.textView.setCompoundDrawables(null, null, DrawableHelper.getDrawableWithBounds(getContext(), R.drawable.indicator_big), null);
    }

    @Override
    protected void updatePriceSortIcons(boolean isAscending) {
        super.updatePriceSortIcons(isAscending);
        // titleHolder is set only in initHeaders, so the check covers calls made before that.
        if (null != titleHolder) {
            titleHolder.textView.setSelected(false);
        }
    }

    @Override
    protected void selectSalesSort() {
        super.selectSalesSort();
        if (null != titleHolder) {
            titleHolder.textView.setSelected(false);
        }
    }

    @Override
    public void onEventMainThread(SearchSuggestClickEvent event) {
        // A null event is ignored.
        if (null != event) {
            isSelected();
            searchEditText.setText(event.key);
            // From the overlay the suggestions are hidden, so setText shows them again: they give
            // way to the results, as in onSearchSubmit.
            getChildFragmentManager().beginTransaction().hide(hintFragment).hide(overlayFragment).commitAllowingStateLoss();
            performSearch();
            Observable.just("DEFAULT_SORT").subscribe(getPresenter().sortConsumer());
            Observable.just(event.key).subscribe(getPresenter().keywordConsumer());
            reload();
        }
    }
}
