/*
 * Shows search suggestions in a two-column RecyclerView: a hot-tag section, a search-history
 * section with a clear button, one more full-width row, then a product grid. The presenter is
 * created in onAttach, and once the view exists it loads history, hot words and the first product
 * page. Results come back through the show methods, which fill the adapter's keywords, hotInfos
 * and product data. OverlayAdapter.getItemCount works out headerCount from which of those lists
 * have content, and getItemViewType, the product offset in bindProductViewHolder and the
 * decoration's start index all follow from that count. History and tag clicks go through search
 * into the presenter, and postSearchEvent posts a SearchSuggestClickEvent on the EventBus.
 */
package com.b2c1919.app.ui.search.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.event.SearchSuggestClickEvent;
import com.b2c1919.app.model.entity.HotInfo;
import com.b2c1919.app.ui.adapter.GridOffsetsItemDecoration;
import com.b2c1919.app.ui.adapter.ProductGridAdapter;
import com.b2c1919.app.ui.adapter.TextAdapter;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.http.R;
import com.biz.util.Lists;
import com.biz.util.Utils;
import com.biz.widget.ExpandGridView;

import de.greenrobot.event.EventBus;

import java.util.List;

import unnamed.OverlayClearClickListener;
import unnamed.OverlayTagClickListener;
import unnamed.OverlayCompleteAction;
import unnamed.OverlayKeywordAction;
import unnamed.OverlayKeywordClickListener;
import unnamed.OverlayLoadMoreListener;
import unnamed.OverlayKeywordsConsumer;
import unnamed.OverlaySearchResultsConsumer;
import unnamed.OverlayHotListConsumer;
import unnamed.OverlayRelatedConsumer;
import unnamed.OverlayHistoryConsumer;
import unnamed.OverlayResultsConsumer;
import unnamed.SearchHistoryPresenter;
import unnamed.Selectable;

/**
 * The adapter is an inner class, so it reaches presenter, decoration and search directly.
 */
public class SearchOverlayFragment extends BaseFragment implements Selectable {

    protected SuperRecyclerView recyclerView;
    protected OverlayAdapter adapter;
    private SearchHistoryPresenter presenter;

    private GridOffsetsItemDecoration decoration;

    /**
     * When true, isSelected closes the overlay while it is visible; when false, isSelected returns
     * false and does nothing.
     */
    private boolean interceptBack = true;

    public void setInterceptBack(boolean interceptBack) {
        this.interceptBack = interceptBack;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.layout_recyclerview, container, false);

        recyclerView = (SuperRecyclerView) view.findViewById(R.id.recyclerView);
        // Created before the adapter because OverlayAdapter.getItemCount writes headerCount into
        // it on every count.
        decoration = (GridOffsetsItemDecoration) GridOffsetsItemDecoration.createDefaultDecoration();
        recyclerView.addItemDecoration(decoration);
        recyclerView.setBackgroundResource(R.color.color_background);
        adapter = new OverlayAdapter(getContext());
        // Two spans: products sit two to a row, and spanSizeLookup gives every header row both
        // spans.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        return view;
    }


    // Product items (view type 0) take one column, everything else spans the full row.
    GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // Before an adapter is set, every position takes both spans.
            return recyclerView.getAdapter() != null
                    ? ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getItemViewType(position) != 0 ? 2 : 1
                    : 2;
        }
    };

    /**
     * The three scroll counts are not used; the presenter does the paging, and the next page
     * arrives through the consumer to showResults, which appends.
     */
    public void loadMore(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        presenter.loadMore(OverlayResultsConsumer.create(this));
    }

    public void showResults(List results) throws Exception {

        adapter.addData(results);
        // Passes whether this page had any items.
        recyclerView.setLoadCount(results.size() > 0);
        recyclerView.showDataView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here because onViewCreated, which runs later, uses it at once.
        presenter = new SearchHistoryPresenter(this);
        addPresenter(presenter);
    }


    @Override
    public void showError(String error) {
        super.showError(error);
        // Returns the list to its data view so that a failed load does not leave it in another
        // state.
        recyclerView.showDataView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // presenter is null before onAttach; each time the overlay is shown again the history is
        // read again.
        if (!hidden && presenter != null) {
            presenter.loadSearchHistory(OverlayHistoryConsumer.create(this));
        }
    }

    public void showHistory(List data) throws Exception {
        adapter.setKeywords(data);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Three separate loads: history goes into keywords, hot words into hotInfos and the first
        // page into the adapter's products, and each is one of the lists the header layout depends
        // on.
        presenter.loadSearchHistory(OverlayRelatedConsumer.create(this));
        presenter.loadHotWords(OverlayHotListConsumer.create(this));
        presenter.refresh(OverlaySearchResultsConsumer.create(this));
    }

    public void showRelated(List data) throws Exception {
        adapter.setKeywords(data);
    }

    public void showHotList(List hotInfos) throws Exception {
        adapter.setHotInfos(hotInfos);
    }

    public void showSearchResults(List hotInfos) throws Exception {
        // Replaces the products, unlike showResults, which appends; the next page is asked for
        // from here on.
        adapter.setData(hotInfos);
        recyclerView.showDataView();
        recyclerView.setOnMoreListener(OverlayLoadMoreListener.create(this));
    }

    @Override
    public boolean isSelected() {
        // Serves as the back-press hook: it acts only while interceptBack is true and the fragment
        // is visible, and the return value tells the caller whether it closed the overlay.
        boolean consume = interceptBack && isVisible();
        if (consume) {
            // Looks up the search field in the host activity, not in this fragment's own view.
            final View editText = findViewById(getActivity(), R.id.searchEditText);
            editText.clearFocus();
            finish();
            getActivity().overridePendingTransition(R.anim.no_anim, R.anim.overlay_hide);
        }
        return consume;
    }

    public void search(final String keyword) {
        // This is the one path for history-row and hot-tag clicks; the keyword goes to the
        // presenter together with an action made for it.
        presenter.addSearchHistory(keyword, OverlayKeywordAction.create(this, keyword));
    }

    /**
     * Reloads the history into keywords, then posts the keyword along with the activity's
     * KEY_BOOLEAN_OVERLAY extra (false when absent); SearchResultFragment.onEventMainThread
     * receives it and runs the search.
     */
    public void postSearchEvent(String keyword) throws Exception {
        presenter.loadSearchHistory(OverlayKeywordsConsumer.create(this));
        EventBus.getDefault().post(new SearchSuggestClickEvent(keyword
                , getActivity().getIntent().getBooleanExtra("KEY_BOOLEAN_OVERLAY", false)
        ));
    }

    public void showKeywords(List keywords) throws Exception {
        adapter.setKeywords(keywords);
    }


    public class OverlayAdapter extends ProductGridAdapter {

        /**
         * Six possible header rows: hot title, tag grid, history title, history list, clear button
         * and one ITEM_TYPE_EMPTY row; getItemCount subtracts the rows of empty sections from
         * this.
         */
        public int baseItemCount = 6;
        public List<String> keywords = Lists.newArrayList();
        public List<HotInfo> hotInfos = Lists.newArrayList();

        /**
         * These values must differ from the view types that ProductGridAdapter gives products,
         * because getItemViewType falls back to super and createProductViewHolder dispatches on
         * the value.
         */
        private static final int ITEM_TYPE_HEADER_TITLE = 7;
        private static final int ITEM_TYPE_HEADER_TAG = 3;
        private static final int ITEM_TYPE_HEADER_HISTORY = 4;

        private static final int ITEM_TYPE_HISTORY_TITLE = 8;
        private static final int ITEM_TYPE_HISTORY_CLEAR = 2;
        private static final int ITEM_TYPE_EMPTY = 1;

        /**
         * Set only when the tag-grid holder is built, and null until then.
         */
        private TextAdapter tagAdapter;
        /**
         * Number of rows before the first product, worked out again on every getItemCount.
         */
        public int headerCount;

        protected OverlayAdapter(Context context) {
            super(context);
        }

        public void setKeywords(List<String> words) {
            // Copies into the same list instance; an empty words list removes the three history
            // rows at the next count.
            keywords.clear();
            keywords.addAll(words);
            notifyDataSetChanged();
        }


        public void clearKeywords() {
            keywords.clear();
            notifyDataSetChanged();
        }


        public void setHotInfos(List<HotInfo> infos) {
            hotInfos.clear();
            hotInfos.addAll(infos);
            // A grid that is already built gets the new list here; a grid built later is given
            // hotInfos when it is created.
            if (null != tagAdapter)
                tagAdapter.setList(hotInfos);
            notifyDataSetChanged();
        }


        // Header rows before the products depend on which sections currently have content.
        @Override
        public int getItemViewType(int position) {
            // keywordSize counts hotInfos and historySize counts keywords. Example: 3 hot words, 2
            // keywords and 10 products give positions 0 title, 1 tags, 2 history title, 3 history,
            // 4 clear, 5 ITEM_TYPE_EMPTY, and from 6 on the products.
            final int superItemCount = super.getItemCount();
            final int keywordSize = hotInfos == null ? 0 : hotInfos.size();
            final int historySize = keywords == null ? 0 : keywords.size();
            return position == 0 && keywordSize > 0 ? ITEM_TYPE_HEADER_TITLE
                    : position == 1 && keywordSize > 0 ? ITEM_TYPE_HEADER_TAG
                    : keywordSize > 0 && historySize > 0 && position == 2 ? ITEM_TYPE_HISTORY_TITLE
                    : keywordSize > 0 && historySize > 0 && position == 3 ? ITEM_TYPE_HEADER_HISTORY
                    : keywordSize == 0 && position == 0 && historySize > 0 ? ITEM_TYPE_HISTORY_TITLE
                    : keywordSize == 0 && position == 1 && historySize > 0 ? ITEM_TYPE_HEADER_HISTORY
                    : keywordSize > 0 && historySize > 0 && position == 4 ? ITEM_TYPE_HISTORY_CLEAR
                    : keywordSize == 0 && historySize > 0 && position == 2 ? ITEM_TYPE_HISTORY_CLEAR
                    : keywordSize > 0 && historySize > 0 && superItemCount > 0 && position == 5 ? ITEM_TYPE_EMPTY
                    : keywordSize == 0 && historySize > 0 && superItemCount > 0 && position == 3 ? ITEM_TYPE_EMPTY
                    : keywordSize > 0 && historySize == 0 && superItemCount > 0 && position == 2 ? ITEM_TYPE_EMPTY
                    : keywordSize == 0 && historySize == 0 && superItemCount > 0 && position == 0 ? ITEM_TYPE_EMPTY
                    : super.getItemViewType(position);
        }

        @Override
        public BaseViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder;

            if (viewType == ITEM_TYPE_HEADER_TITLE) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , Utils.dip2px(parent.getContext(), 30)));
                view.setText(getString(R.string.overlay_title_1));
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                view.setBackgroundColor(Color.WHITE);
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setPadding(Utils.dip2px(parent.getContext(), 16), 0, 0, 0);
                view.setTextColor(getColor(R.color.color_333333));
                holder = new BaseViewHolder(view);
            } else if (viewType == ITEM_TYPE_HEADER_TAG) {
                final ExpandGridView view = new ExpandGridView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Four tags to a row.
                view.setNumColumns(4);
                // Kept in tagAdapter so that later setHotInfos calls reach this grid.
                view.setAdapter(tagAdapter = new TextAdapter(parent.getContext()));
                tagAdapter.setClickListener(OverlayTagClickListener.create(this));
                if (hotInfos != null) {
                    tagAdapter.setList(hotInfos);
                }

                view.setPadding(Utils.dip2px(16), 0, Utils.dip2px(16), Utils.dip2px(8));
                view.setVerticalSpacing(Utils.dip2px(8));
                view.setHorizontalSpacing(Utils.dip2px(8));
                view.setBackgroundColor(Color.WHITE);
                holder = new BaseViewHolder(view);
            } else if (viewType == ITEM_TYPE_HISTORY_TITLE) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , Utils.dip2px(parent.getContext(), 30)));
                view.setText(getString(R.string.overlay_title_2));
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setPadding(Utils.dip2px(parent.getContext(), 16), 0, 0, 0);
                view.setTextColor(getColor(R.color.color_333333));
                holder = new BaseViewHolder(view);
            } else if (viewType == ITEM_TYPE_HEADER_HISTORY) {
                LinearLayout view = new LinearLayout(parent.getContext());
                view.setBackgroundColor(Color.WHITE);
                view.setOrientation(LinearLayout.VERTICAL);
                view.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
                view.setDividerDrawable(SearchOverlayFragment.this.getResources().getDrawable(R.drawable.divider_vertical));
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(Utils.dip2px(parent.getContext(), 16), 0, Utils.dip2px(parent.getContext(), 16), 0);
                view.setLayoutParams(params);

                // Each row is tagged with its index in keywords; text is bound later.
                for (int i = 0; i < keywords.size(); i++) {
                    final View child = inflate(R.layout.layout_overlay_item, parent);
                    child.setTag(i);
                    view.addView(child);
                }
                holder = new BaseViewHolder(view);
            } else if (viewType == ITEM_TYPE_HISTORY_CLEAR) {
                // Reuses the history row layout without its drawables and with centred text, so it
                // shows the clear label alone.
                final View child = inflate(R.layout.layout_overlay_item, parent);
                final TextView title = (TextView) child.findViewById(com.b2c1919.app.R.id.title);
                title.setText(R.string.overlay_btn_start_clear);
                title.setCompoundDrawables(null, null, null, null);
                title.setGravity(Gravity.CENTER);
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                title.setTextColor(SearchOverlayFragment.this.getColor(R.color.color_929292));
                title.setOnClickListener(OverlayClearClickListener.create(this));
                holder = new BaseViewHolder(child);
            } else if (viewType == ITEM_TYPE_EMPTY) {
                LinearLayout parentView = new LinearLayout(parent.getContext());
                parentView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // layout_no_data is inflated into a full-width wrapper that becomes the holder's
                // view.
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_no_data, parentView, true);
                holder = new BaseViewHolder(parentView);
            } else {
                holder = super.createProductViewHolder(parent, viewType);
            }

            return holder;
        }

        public void onTagClick(View tag) {
            // Expects the clicked view's tag to be a String, and sends it through the same search
            // path as a history row.
            final String text = (String) tag.getTag();
            SearchOverlayFragment.this.search(text);
        }

        public void onClearClick(View view) {
            // The presenter does the clearing, and the completion action is handed this adapter.
            presenter.clearSearchHistory(OverlayCompleteAction.create(this));
        }

        @Override
        public void bindProductViewHolder(BaseViewHolder holder, int position) {
            // Headers other than the history list are fully set up when created, so only that list
            // and the products need binding here.
            final int type = getItemViewType(position);
            if (type == ITEM_TYPE_HEADER_HISTORY) {
                final LinearLayout linearLayout = (LinearLayout) holder.itemView;
                // A holder made for another number of keywords gets one row a keyword again.
                for (int i = linearLayout.getChildCount(); i < keywords.size(); i++) {
                    final View child = inflate(R.layout.layout_overlay_item, linearLayout);
                    child.setTag(i);
                    linearLayout.addView(child);
                }
                // Trims rows beyond the keyword count; when there are none extra, the count
                // removed is zero.
                linearLayout.removeViews(keywords.size(), linearLayout.getChildCount() - keywords.size());
                final int childCount = linearLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View view = linearLayout.getChildAt(i);
                    final Object tag = view.getTag();
                    if (null != tag) {
                        try {
                            // The tag is the row's index in keywords; if the tag does not parse or
                            // points past the list, the empty catch skips the row and leaves it as
                            // it was.
                            int index = Utils.getInteger(tag.toString());
                            final String s = keywords.get(index);
                            final TextView title = (TextView) view.findViewById(com.b2c1919.app.R.id.title);
                            title.setText(s);
                            title.setOnClickListener(OverlayKeywordClickListener.create(this, s));
                        } catch (Exception e) {
                        }
                    }
                }
            } else if (type == 0) {
                // Converts to a product index: with headerCount 6, position 6 binds product 0.
                super.bindProductViewHolder(holder, position - headerCount);
            }
        }

        public void onKeywordClick(String keyword, View view) {
            search(keyword);
        }

        // Starts from all six header rows and drops those of empty sections.
        @Override
        public int getItemCount() {
            // Example: no hot words, 2 keywords and no products give 6 - 2 - 1 = 3 rows (history
            // title, history list, clear); with 10 products it is 6 - 2 = 4, and the fourth row is
            // ITEM_TYPE_EMPTY at position 3.
            headerCount = baseItemCount;
            if (hotInfos == null || hotInfos.size() == 0) {
                headerCount -= 2;
            }

            if (keywords == null || keywords.size() == 0) {
                headerCount -= 3;
            }

            if (super.getItemCount() == 0) {
                --headerCount;
            }

            // The decoration is told where the products begin, so its grid offsets start there.
            decoration.setStartIndex(headerCount);
            return super.getItemCount() + headerCount;
        }
    }
}
