/*
 * Shows a filter field's values as a two-column grid headed by an 'all' cell. The values keep the
 * order given by the ProductSearchInfo argument, with no sorting or headers. onViewCreated
 * attaches the adapter first and fills it once the argument is read; a missing argument pops the
 * fragment straight away. Tapping a cell posts a ProductFilterEvent for the field on the default
 * EventBus and then pops the fragment, so any selection closes the grid.
 */
package com.b2c1919.app.ui.home.category.filter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.biz.http.R;
import com.biz.util.Lists;
import com.biz.util.RxUtil;

import de.greenrobot.event.EventBus;

public class FilterGirdItemFragment extends BaseFragment{

    protected RecyclerView recyclerView;
    protected TextView titleView;
    protected ImageView backView;
    protected FilterItemListAdapter adapter;

    /**
     * Field being filtered, taken from the KEY_FIELD argument; its field name tags every posted
     * event.
     */
    private ProductSearchInfo searchInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View fragmentLayout = inflater.inflate(R.layout.fragment_filter_header_item, container, false);
        recyclerView = (RecyclerView) fragmentLayout.findViewById(R.id.recyclerView);
        titleView = (TextView) fragmentLayout.findViewById(2131821112);
        backView = (ImageView) fragmentLayout.findViewById(R.id.backView);

        // Two columns with one span per cell, so the 'all' cell takes the left column of the first
        // row and the data items follow from its right.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));

        return fragmentLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        adapter = new FilterItemListAdapter(getActivity());
        // The adapter is attached before the list is set, so the grid shows just the 'all' cell
        // until setList runs.
        recyclerView.setAdapter(adapter);

        bindUi(RxUtil.click(backView), this::onBackClick);

        if(getArguments() != null){
            searchInfo = getArguments().getParcelable("KEY_FIELD");
            titleView.setText(searchInfo.label);
        }
        if(searchInfo == null){
            this.popBackStack();
        }else{
            if(searchInfo.filterItems == null){
                // A null item list becomes an empty one, leaving only the 'all' cell.
                searchInfo.filterItems = Lists.newArrayList();
            }
            adapter.setList(searchInfo.filterItems);
        }
    }

    public void onBackClick(Object ab) throws Exception{
        this.popBackStack();
    }

    public void popBackStack(){
        // Pops synchronously; this runs after every selection as well as on back.
        this.getFragmentManager().popBackStackImmediate();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim){
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Grid adapter whose data list is offset by one position for the leading 'all' cell. It has
     * one view type, so every cell uses the same holder.
     */
    public class FilterItemListAdapter extends BaseRecyclerViewAdapter{

        class HeaderHolder extends BaseViewHolder{
            TextView titleView;

            public HeaderHolder(View itemView){
                super(itemView);
                titleView = (TextView)itemView.findViewById(com.b2c1919.app.R.id.title);
            }
        }

        protected FilterItemListAdapter(Context context){
            super(context);
        }

        public BaseViewHolder createItemHolder(ViewGroup parent, int viewType){
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View finItemView = inflater.inflate(R.layout.item_view_filter_item_grid_header, parent, false);
            return new HeaderHolder(finItemView);
        }

        // Position 0 is the "all" entry; data items are shifted by one.
        public void bindItemHolder(BaseViewHolder holder, int position){
            HeaderHolder headerHolder = (HeaderHolder) holder;
            if(position == 0){
                headerHolder.setTextOrEmpty(headerHolder.titleView, getString(R.string.all));
                // Each bind replaces the click listener, so a recycled holder that moves between
                // the 'all' cell and a data cell switches action correctly.
                holder.itemView.setOnClickListener(this::onAllClick);
            }else{
                ProductFilterInfo info = (ProductFilterInfo) getItem(position - 1);
                headerHolder.setTextOrEmpty(headerHolder.titleView, info.label);
                holder.itemView.setOnClickListener(v -> onItemClick(info, v));
            }
        }

        public void onAllClick(View v){
            if(searchInfo != null){
                // The 'all' choice posts an empty value with the localized 'all' label for the
                // same field.
                EventBus.getDefault().post(new ProductFilterEvent(searchInfo.field, "", getString(R.string.all)));
            }
            popBackStack();
        }

        public void onItemClick(ProductFilterInfo info, View v){
            if(searchInfo != null){
                EventBus.getDefault().post(new ProductFilterEvent(searchInfo.field, info.value, info.label));
            }
            popBackStack();
        }

        @Override
        public int getItemCount(){
            // Adds one for the 'all' cell: with three data items the grid has four cells, at
            // positions 0 to 3.
            return super.getItemCount() + 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
            this.bindItemHolder(((BaseViewHolder) holder), position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
            return createItemHolder(parent, viewType);
        }

    }


}
