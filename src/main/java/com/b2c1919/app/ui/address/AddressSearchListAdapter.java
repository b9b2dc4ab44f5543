/*
 * Shows place suggestions and turns a tapped one into the result of the hosting activity. Binding
 * fills the name and the city joined with the district. A tap starts saving the name to the
 * address history on the io scheduler, then hands the whole place back and finishes the activity
 * without waiting for the save.
 */
package com.b2c1919.app.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.biz.http.R;
import com.b2c1919.app.model.entity.BaiduSuggestionInfo;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.AddressSearchListHolder;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.util.DbUtils;
import com.biz.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AddressSearchListBooleanConsumer;
import unnamed.AddressSearchListErrorConsumer;
import unnamed.AddressSearchListHolderConsumer;

/**
 * The places found for the typed address. A picked place is kept in the search history and goes
 * back to the caller as "KEY_ADDRESS_SEARCH" with RESULT_OK.
 */
public class AddressSearchListAdapter extends BaseRecyclerViewAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressSearchListHolder(inflate(R.layout.vh_address_search_list_holder, parent));
    }

    /**
     * Both parts of the subtitle treat null as empty, so a place with city "X" and no district
     * shows just "X". The click handler receives the holder rather than the bound position.
     */
    public void bindItemHolder(BaseViewHolder baseViewHolder, int position) {
        AddressSearchListHolder holder = (AddressSearchListHolder) baseViewHolder;
        BaiduSuggestionInfo.ResultBean item = (BaiduSuggestionInfo.ResultBean) getItem(position);
        holder.titleView.setText(item.name);
        holder.subtitleView.setText((item.city == null ? "" : item.city) + (item.district == null ? "" : item.district));
        RxUtil.clickNoEnable(holder.itemView).subscribe(AddressSearchListHolderConsumer.create(this, holder));
    }

    public void onSearchItemClick(AddressSearchListHolder holder, Object o) throws Exception {
        // The place is read at the holder's adapter position at the time of the tap, not the
        // position it had when it was bound.
        BaiduSuggestionInfo.ResultBean item = (BaiduSuggestionInfo.ResultBean) getItem(holder.getAdapterPosition());
        // The history write is not waited for. Its outcome goes only to the handlers below, both
        // of which do nothing, and the activity may finish before the write completes.
        DbUtils.saveAddressHistoryObservable(item.name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddressSearchListBooleanConsumer.getInstance(), AddressSearchListErrorConsumer.getInstance());
        // Without an attached fragment or activity the tap still saves the history but returns
        // nothing. The keyboard is closed before finishing, and the whole ResultBean is put into
        // the returned intent.
        if (getFragment() != null && getFragment().getBaseActivity() != null) {
            getFragment().getBaseActivity().dismissKeyboard();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("KEY_ADDRESS_SEARCH", item);
            getFragment().getBaseActivity().setResult(Activity.RESULT_OK, returnIntent);
            getFragment().getBaseActivity().finish();
        }
    }

    /**
     * The history entry is a convenience; whether it was stored changes nothing on screen.
     */
    public static void handleResult(Boolean saved) {
    }

    /**
     * A failed history write is dropped as well, so the user never sees it.
     */
    public static void handleError(Throwable throwable) {
    }
}
