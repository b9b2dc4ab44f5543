/*
 * Binds map keyword suggestions as rows for AddressSearchListFragment. Each row shows the
 * suggestion's name with its city and district. A tap either saves the suggestion as a company or
 * family address through the owning fragment, or returns it to the caller as the activity result.
 */
package com.b2c1919.app.ui.home.drink.address;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.R;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.AddressSearchListHolder;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.baidu.mapapi.search.sug.SuggestionResult;

public class AddressSearchListAdapter extends BaseRecyclerViewAdapter {

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((BaseViewHolder) holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater(R.layout.address_search_list_item, parent);
        return new AddressSearchListHolder(view);
    }

    public void bindItemHolder(BaseViewHolder holder, int position) {
        AddressSearchListHolder searchHolder = (AddressSearchListHolder) holder;
        // Items are the filtered suggestions set by the fragment's onGetSuggestionResult, so each
        // has a non-empty key and a non-null point with positive coordinates.
        SuggestionResult.SuggestionInfo item = (SuggestionResult.SuggestionInfo) getItem(position);
        searchHolder.titleView.setText(item.key);
        // City and district are joined with no separator, so city "A" with district "B" shows
        // "AB".
        searchHolder.subtitleView.setText(item.city + item.district);
        searchHolder.itemView.setOnClickListener(v -> onSuggestionClicked(item, v));
    }

    /**
     * Company mode is tested before family mode, and plain mode applies only when neither flag is
     * set.
     */
    public void onSuggestionClicked(SuggestionResult.SuggestionInfo info, View v) {
        getBaseActivity().dismissKeyboard();
        // The cast relies on the fragment having passed itself to setFragment before any rows were
        // bound.
        AddressSearchListFragment fragment = (AddressSearchListFragment) getFragment();
        if (fragment.isCompany) {
            fragment.saveCompanyAddress(info.pt.latitude,
                                        info.pt.longitude,
                                        info.key,
                                        info.city,
                                        info.district);
        } else if (fragment.isFamily) {
            fragment.saveFamilyAddress(info.pt.latitude,
                                       info.pt.longitude,
                                       info.key,
                                       info.city,
                                       info.district);
        } else {
            // In plain mode the whole suggestion goes back under KEY_SUGGESTION with RESULT_OK,
            // and the host activity finishes.
            Intent data = new Intent();
            data.putExtra("KEY_SUGGESTION", info);
            getBaseActivity().setResult(Activity.RESULT_OK, data);
            getBaseActivity().finish();
        }
    }

}
