/*
 * Shows a two-column search overlay with up to three header sections stacked above a product grid:
 * hot words (a title and a tag grid), search history (a subtitle, a keyword list and a footer
 * row), and one extra row placed just before the products. The presenter is created in onAttach.
 * It loads history and hot words once the activity exists, and it fetches more products whenever
 * the recycler asks for them. Each show method fills the adapter and then forces getItemCount,
 * because that call recomputes extraItemCount, the number of header rows. The grid decoration
 * receives that count as its start index, and spanSizeLookup gives every non-product row the full
 * width.
 */
package com.b2c1919.app.ui.drink.cart;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.List;

import unnamed.DrinkSearchAppendConsumer;
import unnamed.DrinkSearchCloseClickListener;
import unnamed.DrinkSearchConfirmClickListener;
import unnamed.DrinkSearchFilterConsumer;
import unnamed.DrinkSearchItemsConsumer;
import unnamed.DrinkSearchMoreListener;
import unnamed.DrinkSearchRefreshConsumer;
import unnamed.KeywordClickListener;
import unnamed.SearchHistoryPresenter;
import unnamed.SearchOverlayDismissAction;

public class DrinkSearchOverlayFragment extends BaseFragment {

    private SuperRecyclerView recyclerView;
    /**
     * Kept in a field so the show methods can update its start index after the header sections
     * change.
     */
    private GridOffsetsItemDecoration decoration;
    protected SearchOverlayAdapter adapter;
    private SearchHistoryPresenter presenter;

    /**
     * Makes view type 0 (a product cell) take one of the two spans, so products sit two to a row.
     * Every other row type spans both columns. Before an adapter is set, every row spans both
     * columns.
     */
    GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {

        @Override
        public int getSpanSize(int position) {
            if (recyclerView.getAdapter() == null) {
                return 2;
            }
            if (((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getItemViewType(position) != 0) {
                return 2;
            }
            return 1;
        }
    };

    public static DrinkSearchOverlayFragment newInstance() {
        Bundle args = new Bundle();
        DrinkSearchOverlayFragment fragment = new DrinkSearchOverlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The presenter is built here, before onCreateView and onActivityCreated use it. reload
        // checks it for null because it can run before the fragment is attached.
        presenter = new SearchHistoryPresenter(this);
        registerPresenter(presenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2130968640, container, false);
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(decoration = (GridOffsetsItemDecoration) GridOffsetsItemDecoration.createDefaultDecoration());
        recyclerView.setBackgroundResource(R.color.color_background);
        adapter = new SearchOverlayAdapter(getContext());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The lookup reads recyclerView.getAdapter() each time it is called, so it works with the
        // adapter set on the line above.
        manager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setOnMoreListener(DrinkSearchMoreListener.create(this));
        return view;
    }

    /**
     * All three counts are ignored. The presenter decides what to fetch and delivers the result
     * through a consumer built around this fragment.
     */
    public void loadMore(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        presenter.loadMore(DrinkSearchFilterConsumer.create(this));
    }

    /**
     * New products are appended, not swapped in. setLoadCount receives false when an empty page
     * arrives.
     */
    public void showProducts(List products) throws Exception {
        adapter.addList(products);
        recyclerView.setLoadCount(products.size() > 0);
        recyclerView.showDataView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // History and hot words are requested separately and may arrive in either order. Each show
        // method recomputes the header count on its own, so the order does not matter.
        presenter.loadSearchHistory(DrinkSearchItemsConsumer.create(this));
        presenter.loadHotWords(DrinkSearchAppendConsumer.create(this));
    }

    public void showKeywords(List<String> keywords) throws Exception {
        adapter.setKeywords(keywords);
        // This call is made only for its side effect: getItemCount rewrites extraItemCount.
        // Without it, setStartIndex would read the count from before the new keywords arrived.
        adapter.getItemCount();
        decoration.setStartIndex(adapter.extraItemCount);
    }

    public void showHotInfos(List<HotInfo> hotInfos) throws Exception {
        adapter.setHotInfos(hotInfos);
        // As in showKeywords, the count is refreshed before the decoration reads it.
        adapter.getItemCount();
        decoration.setStartIndex(adapter.extraItemCount);
    }

    @Override
    public void error(String msg) {
        super.error(msg);
        recyclerView.showDataView();
    }

    public void reload() {
        if (presenter != null) {
            presenter.loadSearchHistory(DrinkSearchRefreshConsumer.create(this));
        }
    }

    /**
     * Search results go into the same keyword list as history, so they render in the history
     * section.
     */
    public void showSearchResults(List<String> keywords) throws Exception {
        adapter.setKeywords(keywords);
        adapter.getItemCount();
        decoration.setStartIndex(adapter.extraItemCount);
    }

    /**
     * Places header rows at positions 0 to extraItemCount - 1 in front of the rows of
     * ProductGridAdapter. Product positions are shifted back by extraItemCount when bound.
     */
    public class SearchOverlayAdapter extends ProductGridAdapter {
        /**
         * Header types must not be 0, because bindProductViewHolder and spanSizeLookup treat 0 as
         * a product cell. Types 2 (footer) and 1 (the row before the products) are written as
         * literals below.
         */
        private static final int TYPE_TITLE = 7;
        private static final int TYPE_SUBTITLE = 8;
        private static final int TYPE_TAG_GRID = 3;
        private static final int TYPE_LIST = 4;

        /**
         * 6 is 2 hot-word rows plus 3 history rows plus 1 row before the products. getItemCount
         * subtracts each group that is empty.
         */
        public int baseItemCount = 6;
        /**
         * This value is only current after getItemCount has run.
         */
        public int extraItemCount;
        public List<String> keywords = Lists.newArrayList();
        public List<HotInfo> hotInfos = Lists.newArrayList();
        /**
         * Set when the tag-grid holder is created. Until then, setHotInfos has no grid to push
         * data to.
         */
        private TextAdapter tagAdapter;

        protected SearchOverlayAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindProductViewHolder((BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createProductViewHolder(parent, viewType);
        }

        /**
         * Elements are copied into this adapter's own list, so later changes to the caller's list
         * do not reach it. Duplicates are kept.
         */
        public void setKeywords(List<String> keywords) {
            this.keywords.clear();
            this.keywords.addAll(keywords);
            notifyDataSetChanged();
        }

        public void clearKeywords() {
            this.keywords.clear();
            notifyDataSetChanged();
        }

        public void setHotInfos(List<HotInfo> hotInfos) {
            this.hotInfos.clear();
            this.hotInfos.addAll(hotInfos);
            if (tagAdapter != null) {
                tagAdapter.setList(this.hotInfos);
            }
            notifyDataSetChanged();
        }

        /**
         * Example: 5 hot words, no history and 10 products give extraItemCount 6 - 3 = 3 and a
         * total of 13. With no products as well, it drops to 2.
         */
        @Override
        public int getItemCount() {
            extraItemCount = baseItemCount;
            if (hotInfos == null || hotInfos.size() == 0) {
                extraItemCount -= 2;
            }
            if (keywords == null || keywords.size() == 0) {
                extraItemCount -= 3;
            }
            if (super.getItemCount() == 0) {
                extraItemCount--;
            }
            return super.getItemCount() + extraItemCount;
        }

        /**
         * With both sections and products present, the layout is: 0 title, 1 tag grid, 2 subtitle,
         * 3 keyword list, 4 footer (type 2), 5 type 1, and products from 6. The checks for
         * positions 0 and 1 come first, so hot words take the top whenever they exist.
         */
        @Override
        public int getItemViewType(int position) {
            int productCount = super.getItemCount();
            int hotWordsInfoCount = hotInfos == null ? 0 : hotInfos.size();
            int historyKeywordCount = keywords == null ? 0 : keywords.size();
            if (position == 0 && hotWordsInfoCount > 0) return TYPE_TITLE;
            if (position == 1 && hotWordsInfoCount > 0) return TYPE_TAG_GRID;
            if (hotWordsInfoCount > 0 && historyKeywordCount > 0 && (position == 2))
                return TYPE_SUBTITLE;
            if (hotWordsInfoCount > 0 && historyKeywordCount > 0 && (position == 3))
                return TYPE_LIST;
            // With no hot words, the history rows move up to positions 0, 1 and 2, and the type-1
            // row moves to 3.
            if (hotWordsInfoCount == 0 && position == 0 && historyKeywordCount > 0)
                return TYPE_SUBTITLE;
            if (hotWordsInfoCount == 0 && position == 1 && historyKeywordCount > 0)
                return TYPE_LIST;
            if (hotWordsInfoCount > 0 && historyKeywordCount > 0 && (position == 4))
                return 2;
            if (hotWordsInfoCount == 0 && historyKeywordCount > 0 && (position == 2))
                return 2;
            if (hotWordsInfoCount > 0 && historyKeywordCount > 0 && (productCount > 0) && (position == 5))
                return 1;
            if (hotWordsInfoCount == 0 && historyKeywordCount > 0 && (productCount > 0) && (position == 3))
                return 1;
            // With no history, the type-1 row follows the tag grid directly at position 2.
            if (hotWordsInfoCount > 0 && historyKeywordCount == 0 && (productCount > 0) && (position == 2))
                return 1;
            if ((hotWordsInfoCount == 0) && (historyKeywordCount == 0) && (productCount > 0) && (position == 0))
                return 1;
            // Any other position is treated as a product and gets the product grid's own type.
            return super.getItemViewType(position);
        }

        /**
         * Header views are built in code here. Their text and settings are fixed at creation and
         * never touched again on bind.
         */
        @Override
        public BaseViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder;
            if (viewType == TYPE_TITLE) {
                TextView title = new TextView(parent.getContext());
                title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(parent.getContext(), 30)));
                title.setText(getString(2131362934));
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                title.setBackgroundColor(Color.WHITE);
                title.setGravity(Gravity.CENTER_VERTICAL);
                title.setPadding(Utils.dip2px(parent.getContext(), 16), 0, 0, 0);
                title.setTextColor(getColor(2131689573));
                holder = new BaseViewHolder(title);
            } else if (viewType == TYPE_TAG_GRID) {
                ExpandGridView gridView = new ExpandGridView(parent.getContext());
                gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                gridView.setNumColumns(4);
                // Each new tag-grid holder replaces the stored tagAdapter, so setHotInfos only
                // updates the grid created most recently.
                tagAdapter = new TextAdapter(parent.getContext());
                gridView.setAdapter(tagAdapter);
                tagAdapter.setClickListener(DrinkSearchConfirmClickListener.create(this));
                // Hot words may arrive before this holder exists, so the current list is loaded
                // into the grid right away.
                if (hotInfos != null) tagAdapter.setList(hotInfos);
                gridView.setPadding(Utils.dip2px(16), 0, Utils.dip2px(16), Utils.dip2px(8));
                gridView.setVerticalSpacing(Utils.dip2px(8));
                gridView.setHorizontalSpacing(Utils.dip2px(8));
                gridView.setBackgroundColor(Color.WHITE);
                holder = new BaseViewHolder(gridView);
            } else if (viewType == TYPE_SUBTITLE) {
                TextView title = new TextView(parent.getContext());
                title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(parent.getContext(), 30)));
                title.setText(getString(2131363247));
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                title.setGravity(Gravity.CENTER_VERTICAL);
                title.setPadding(Utils.dip2px(parent.getContext(), 16), 0, 0, 0);
                title.setTextColor(getColor(2131689573));
                holder = new BaseViewHolder(title);
            } else if (viewType == TYPE_LIST) {
                LinearLayout linearLayout = new LinearLayout(parent.getContext());
                linearLayout.setBackgroundColor(Color.WHITE);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
                linearLayout.setDividerDrawable(DrinkSearchOverlayFragment.this.getResources().getDrawable(2130837678));
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(Utils.dip2px(parent.getContext(), 16), 0, Utils.dip2px(parent.getContext(), 16), 0);
                linearLayout.setLayoutParams(params);
                holder = new BaseViewHolder(linearLayout);
            } else if (viewType == 2) {
                View footer = inflate(2130968912, parent);
                TextView textView = (TextView) footer.findViewById(com.b2c1919.app.R.id.title);
                textView.setText(2131362708);
                textView.setCompoundDrawables(null, null, null, null);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                textView.setTextColor(DrinkSearchOverlayFragment.this.getColor(R.color.color_929292));
                // A click on the footer text goes to a listener created around this adapter.
                textView.setOnClickListener(DrinkSearchCloseClickListener.create(this));
                holder = new BaseViewHolder(footer);
            } else if (viewType == 1) {
                LinearLayout view = new LinearLayout(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The type-1 row wraps an inflated layout in a full-width container.
                // bindProductViewHolder leaves it unchanged.
                LayoutInflater.from(parent.getContext()).inflate(2130968783, view, true);
                holder = new BaseViewHolder(view);
            } else {
                holder = super.createProductViewHolder(parent, viewType);
            }
            return holder;
        }

        public void onTagClick(View view) {
            // Assumes the parent is a DrinkCategorySearchFragment. Any other parent type would
            // throw ClassCastException. The view's tag, converted to a string, becomes the
            // keyword.
            if (DrinkSearchOverlayFragment.this.getParentFragment() != null) {
                ((DrinkCategorySearchFragment) DrinkSearchOverlayFragment.this.getParentFragment()).setKeyword(view.getTag().toString());
            }
        }

        public void onReloadClick(View view) {
            // Asks the presenter to clear the history. The follow-up runs in an action built
            // around this adapter.
            presenter.clearSearchHistory(SearchOverlayDismissAction.create(this));
        }

        @Override
        public void bindProductViewHolder(BaseViewHolder viewHolder, int position) {
            // The keyword list is rebuilt on every bind. removeAllViews prevents duplicate rows
            // when a recycled holder is rebound. Each row is tagged with its keyword index.
            if (getItemViewType(position) == TYPE_LIST) {
                LinearLayout linearLayout = (LinearLayout) viewHolder.itemView;
                linearLayout.removeAllViews();
                for (int i = 0; i < keywords.size(); i++) {
                    View view = inflate(2130968912, ((ViewGroup) viewHolder.itemView));
                    view.setTag(i);
                    ((ViewGroup) viewHolder.itemView).addView(view);
                }
                // Reads each row's index back from its tag to choose the keyword and click target.
                // Rows without a tag are skipped.
                linearLayout = (LinearLayout) viewHolder.itemView;
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    View child = linearLayout.getChildAt(i);
                    Object index = child.getTag();
                    if (index != null) {
                        try {
                            int postion = Utils.getInteger(index.toString());
                            String keyword = keywords.get(postion);
                            TextView textView = (TextView) child.findViewById(com.b2c1919.app.R.id.title);
                            textView.setText(keyword);
                            textView.setOnClickListener(KeywordClickListener.create(this, keyword));
                        } catch (Exception e) {
                        }
                    }
                }
            } else if (getItemViewType(position) == 0) {
                // Maps the adapter position to a product index. For example, with extraItemCount
                // 6, position 6 binds product 0.
                super.bindProductViewHolder(viewHolder, position - extraItemCount);
            }
        }

        public void onKeywordClick(String keyword, View view) {
            // Routes the keyword to the parent search fragment in the same way as onTagClick.
            if (DrinkSearchOverlayFragment.this.getParentFragment() != null) {
                ((DrinkCategorySearchFragment) DrinkSearchOverlayFragment.this.getParentFragment()).setKeyword(keyword);
            }
        }
    }
}
