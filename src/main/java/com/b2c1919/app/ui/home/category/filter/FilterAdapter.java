/*
 * Lists ProductFilterInfo rows for FilterKeyFragment with sticky headers: each row inflates the
 * settings layout, and each header inflates a title layout that shows the row's prefix. Rows with
 * the same header id are grouped under one header by the sticky-header decoration that
 * FilterKeyFragment attaches when its sidebar is on. A tap builds an Intent from the fragment's
 * public categoryId, fieldName and searchList plus the row's value and label. It then starts
 * SearchResultActivity and calls isSelected, so the fragment removes itself.
 */
package com.b2c1919.app.ui.home.category.filter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.model.entity.ProductFilterInfo;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.b2c1919.app.ui.search.SearchResultActivity;
import com.biz.http.R;
import com.biz.util.Utils;

import java.util.ArrayList;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

/**
 * Key-filter list shown by FilterKeyFragment. Each row opens the search results screen for the
 * chosen value. Prefix title headers come from onCreateHeaderViewHolder and onBindHeaderViewHolder.
 */
public class FilterAdapter extends BaseRecyclerViewAdapter implements StickyRecyclerHeadersAdapter{
    /**
     * Owning fragment, read on every tap for the search parameters and used to start the results
     * screen and close the list.
     */
    private FilterKeyFragment fragment;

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
        this.bindSettingsHolder(((BaseViewHolder) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return createSettingsHolder(parent, viewType);
    }

    protected FilterAdapter(FilterKeyFragment fragment){
        // The fragment's activity becomes the adapter context, so the fragment must already be
        // attached when this adapter is built.
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    public BaseViewHolder createSettingsHolder(ViewGroup parent, int viewType){
        View settingsView = inflateLayout(R.layout.item_view_settings, parent);
        return new SettingsViewHolder(settingsView);
    }

    public void bindSettingsHolder(BaseViewHolder holder, int position){
        SettingsViewHolder vh = (SettingsViewHolder) holder;
        ProductFilterInfo info = (ProductFilterInfo) getItem(position);

        // A null label is shown as empty text rather than the string null.
        vh.titleText.setText(info.label == null ? "" : info.label);
        // Highlighted filters colour their value text with base_color; all other rows get a fixed
        // colour resource.
        vh.valueText.setTextColor(getColor(info.highlightShow ? R.color.base_color : 2131689562));

        vh.itemView.setOnClickListener(v -> onItemClick(info, v));
    }

    public void onItemClick(final ProductFilterInfo filter, View v){
        final Intent intent = new Intent(v.getContext(), SearchResultActivity.class);
        intent.putExtra("KEY_CATEGORY_ID", fragment.categoryId);
        intent.putExtra("KEY_FIELD", fragment.fieldName);
        intent.putExtra("KEY_VALUE", filter.value);
        intent.putExtra("KEY_VALUE_NAME", filter.label);
        if(fragment.searchList != null){
            // The raw cast holds because FilterKeyFragment fills searchList from
            // getParcelableArrayList; when searchList is null the extra is simply left out.
            intent.putParcelableArrayListExtra("KEY_SEARCH_LIST", (ArrayList) fragment.searchList);
        }
        fragment.startActivity(intent);
        // Once the results screen is launched, isSelected removes the key fragment with its
        // slide-out animation.
        if(fragment != null) fragment.isSelected();
    }

    // Items are grouped under headers by the first character of their prefix.
    @Override
    public long getHeaderId(int position){
        // The prefix must be non-empty or charAt throws. The char widens to its code, so prefixes
        // 'Apple' and 'Avocado' both give 65 and share one header.
        return ((ProductFilterInfo) getItem(position)).getPrefix().charAt(0);
    }

    @Override
    public int getItemCount(){
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position){
        return super.getItemViewType(position);
    }


    /* ---------------------------------------------base-------------------------------------------------- */

    public BaseViewHolder createBaseHolder(ViewGroup parent){
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating against the parent without attaching gives the view RecyclerView.LayoutParams,
        // which are cast and edited just below.
        View finItemView = inflater.inflate(R.layout.item_view_title, parent, false);
        return new BaseViewHolder(finItemView);
    }

    public void bindBaseHolder(BaseViewHolder holder, int position){
        TextView title = (TextView) holder.itemView.findViewById(com.b2c1919.app.R.id.title);
        title.setTextColor(Color.BLACK);
        // Shows the whole prefix, although grouping uses only its first character.
        title.setText(((ProductFilterInfo) getItem(position)).getPrefix());
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // A 16 dp right margin, converted to pixels for the title's display, is reapplied on every
        // bind because holders are recycled.
        params.rightMargin = Utils.dip2px(title.getContext(),16);
        holder.itemView.setLayoutParams(params);
        holder.itemView.setBackgroundColor(Color.parseColor("#96f3f3f3"));
    }

}
