/*
 * Shows a single-choice list of filter values from the ProductSearchInfo passed in the arguments,
 * with a leading 'all' row. When usePrefix is set it also adds a letter sidebar and sticky prefix
 * headers. onViewCreated first shows the items in their given order, then posts sortItems, which
 * replaces the adapter list with a copy sorted by prefix. The inner adapter offsets every data
 * index by one for the 'all' row, and getHeaderId, bindBaseHolder and scrollToLetter all apply
 * that offset. Choosing a row posts a ProductFilterEvent on the default EventBus with the search
 * field, value and label, then pops this fragment off the back stack.
 */
package com.b2c1919.app.ui.home.category.filter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2c1919.app.event.ProductFilterEvent;
import com.b2c1919.app.model.entity.ProductFilterInfo;
import com.b2c1919.app.model.entity.ProductSearchInfo;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.widget.Sidebar;
import com.biz.http.R;
import com.biz.util.Lists;
import com.biz.util.RxUtil;
import com.biz.util.SortListUtil;
import com.biz.util.Utils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.List;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class FilterBrandFragment extends BaseFragment{

    private RecyclerView recyclerView;
    private TextView titleView;
    private ImageView backView;
    private Sidebar sidebar;
    private TextView sidebarHint;
    private FilterItemListAdapter adapter;
    private StickyRecyclerHeadersDecoration headersDecoration;

    /**
     * Search field being filtered, read from the arguments; its field name tags every posted event
     * and its filterItems feed the list.
     */
    private ProductSearchInfo searchInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View fragmentLayout = inflater.inflate(R.layout.fragment_filter_common, container, false);
        recyclerView = (RecyclerView) fragmentLayout.findViewById(R.id.recyclerView);
        titleView = (TextView) fragmentLayout.findViewById(2131821112);
        backView = (ImageView) fragmentLayout.findViewById(R.id.backView);
        sidebar = (Sidebar)findViewById(fragmentLayout, R.id.sidebar);
        sidebarHint = (TextView)findViewById(fragmentLayout, R.id.sidebar_hint);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        HorizontalDividerItemDecoration paddingDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.divider_background).size(1).build();
        recyclerView.addItemDecoration(paddingDividerItemDecoration);

        return fragmentLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        if(getArguments() != null){
            // Here the KEY_FIELD argument carries the whole ProductSearchInfo, not just a field
            // name.
            searchInfo = getArguments().getParcelable("KEY_FIELD");
            titleView.setText(searchInfo.label);
        }
        if(searchInfo.usePrefix){
            sidebar.setTextView(sidebarHint);
            sidebar.setOnTouchingLetterChangedListener(this::scrollToLetter);
        }else{
            sidebar.setVisibility(View.GONE);
        }

        adapter = new FilterItemListAdapter(getActivity());
        // The observer refers to headersDecoration, which is assigned just below. This works
        // because onChanged only fires when the list is set later, and at that point the cached
        // headers are recomputed for the new order.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver(){
            @Override
            public void onChanged(){
                headersDecoration.invalidateHeaders();
            }
        });
        headersDecoration = new StickyRecyclerHeadersDecoration(adapter);

        recyclerView.addItemDecoration(headersDecoration);
        recyclerView.setAdapter(adapter);

        bindUi(RxUtil.click(backView), this::onBackClick);

        if(searchInfo == null){
            this.popBackStack();
        }else{
            if(searchInfo.filterItems == null){
                searchInfo.filterItems = Lists.newArrayList();
            }
            // Posting sortItems before the immediate setList means the unsorted list shows first
            // and is swapped for the sorted copy once the RecyclerView runs its posted task.
            recyclerView.post(this::sortItems);
            adapter.setList(searchInfo.filterItems);
        }
    }

    /**
     * Walks adapter positions 1 to the data size, maps each one to a data index and scrolls to the
     * first item whose upper-cased first prefix character matches the upper-cased letter. For data
     * ['apple', 'banana'] and letter 'b', i=2 maps to index 1, matches, and the list scrolls to
     * adapter position 2, below the 'all' row. If nothing matches, the list and the hint stay
     * unchanged.
     */
    public void scrollToLetter(String title){
        int itemCount = adapter.getList().size();
        for(int i=1;i<=itemCount;i++){
            if(String.valueOf(((ProductFilterInfo) adapter.getItem(adapter.toDataPosition(i))).getPrefix().toUpperCase().charAt(0)).contains(title.toUpperCase())){
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                linearLayoutManager.scrollToPositionWithOffset(i, 0);
                sidebarHint.setText(title);
                sidebarHint.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    public void onBackClick(Object ab) throws Exception{
        this.popBackStack();
    }

    public void sortItems(){
        /*filterItems sort*/
        List<ProductFilterInfo> newItems = Lists.newArrayList();
        newItems.addAll(searchInfo.filterItems);
        // Sorts a copy ascending by prefix, so searchInfo.filterItems keeps its original order;
        // the sorted copy then becomes the adapter list.
        new SortListUtil<ProductFilterInfo>().Sort(newItems, "getPrefix", "asc");

        adapter.setList(newItems);
    }

    public void popBackStack(){
        // Pops synchronously, so the fragment is off the back stack before the caller continues.
        this.getFragmentManager().popBackStackImmediate();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim){
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * View holder for every list row, including the 'all' row; it holds the row's single title
     * text.
     */
    class FilteItemHeaderHolder extends BaseViewHolder{
        TextView titleView;

        public FilteItemHeaderHolder(View itemView){
            super(itemView);
            titleView = (TextView)itemView.findViewById(com.b2c1919.app.R.id.title);
        }
    }

    public class FilterItemListAdapter extends BaseRecyclerViewAdapter implements StickyRecyclerHeadersAdapter{

        protected FilterItemListAdapter(Context context){
            super(context);
        }

        // Position 0 is the "all" entry and has no header.
        @Override
        public long getHeaderId(int position){
            // Any other position reads data index position - 1. Upper-casing makes 'apple' and
            // 'Avocado' share header id 65.
            if(position == 0) return -1;
            return ((ProductFilterInfo) getItem(position - 1)).getPrefix().toUpperCase().charAt(0);
        }

        public BaseViewHolder createItemHolder(ViewGroup parent, int viewType){
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View finItemView = inflater.inflate(R.layout.item_view_filter_item_header1, parent, false);
            return new FilteItemHeaderHolder(finItemView);
        }

        public void bindItemHolder(BaseViewHolder holder, int position){
            FilteItemHeaderHolder headerHolder = (FilteItemHeaderHolder) holder;
            if(position == 0){
                // The 'all' row is always black, and tapping it posts an empty value.
                headerHolder.setTextOrEmpty(headerHolder.titleView, getString(R.string.all));
                headerHolder.titleView.setTextColor(getColor(R.color.black));
                headerHolder.itemView.setOnClickListener(this::onAllClick);
            }else{
                ProductFilterInfo info = (ProductFilterInfo) getItem(position - 1);
                headerHolder.setTextOrEmpty(headerHolder.titleView, info.label);
                // Each bind sets both the colour and the listener, so a recycled holder takes on
                // the state of the item now bound to it.
                headerHolder.titleView.setTextColor(getColor(info.highlightShow ? R.color.base_color : R.color.black));
                headerHolder.itemView.setOnClickListener(v -> onItemClick(info, v));
            }
        }

        public void onAllClick(View v){
            if(searchInfo != null){
                // An empty value with the localized 'all' label is posted for the same field that
                // a data choice would use.
                EventBus.getDefault().post(new ProductFilterEvent(searchInfo.field, "", getString(R.string.all)));
            }
            // The list closes on every choice, even when searchInfo is null and nothing is posted.
            popBackStack();
        }

        public void onItemClick(ProductFilterInfo info, View v){
            if(searchInfo != null){
                EventBus.getDefault().post(new ProductFilterEvent(searchInfo.field, info.value, info.label));
            }
            popBackStack();
        }

        // Maps an adapter position to a data position, skipping the leading "all" entry.
        public int toDataPosition(int adapterPosition){
            // Zero and negative positions clamp to index 0, so positions 0 and 1 both map to the
            // first data item.
            if(adapterPosition < 1) return 0;
            return adapterPosition - 1;
        }

        @Override
        public int getItemCount(){
            // One extra row for 'all', so a data list of size n spans adapter positions 0 to n.
            return super.getItemCount() + 1;
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position){
            bindBaseHolder((BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent){
            return createBaseHolder(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
            this.bindItemHolder(((BaseViewHolder) holder), position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
            return createItemHolder(parent, viewType);
        }


        /* ---------------------------------------------base-------------------------------------------------- */

        public BaseViewHolder createBaseHolder(ViewGroup parent){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View finItemView = inflater.inflate(R.layout.item_view_title, parent, false);
            return new BaseViewHolder(finItemView);
        }

        public void bindBaseHolder(BaseViewHolder holder, int position){
            TextView title = (TextView) holder.itemView.findViewById(com.b2c1919.app.R.id.title);
            title.setTextColor(Color.BLACK);
            // Uses data index position - 1, the same offset getHeaderId applies, and upper-cases
            // the prefix to match the grouping.
            title.setText(((ProductFilterInfo) getItem(position - 1)).getPrefix().toUpperCase());
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.rightMargin = Utils.dip2px(title.getContext(),16);
            holder.itemView.setLayoutParams(params);
            holder.itemView.setBackgroundColor(Color.parseColor("#96f3f3f3"));
        }
    }
}
