/*
 * Lists the address history, read from the database through DbUtils on the io scheduler and
 * delivered on the main thread. The stored order is reversed before showing. An extra header row
 * is counted on top of the entries, so every position past 0 maps to entry position - 1. Tapping
 * an entry posts it on the EventBus; tapping the header's clear text asks for confirmation, then
 * deletes the history and empties the list.
 */
package com.b2c1919.app.ui.address;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.http.R;
import com.b2c1919.app.event.AddressSearchHistorySelectEvent;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.b2c1919.app.util.DbUtils;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import unnamed.AddressHistoryErrorConsumer;
import unnamed.AddressSearchListHistoryBaseHolderConsumer;
import unnamed.AddressSearchListHistoryDialogClickListener;
import unnamed.AddressSearchListHistoryErrorConsumer;
import unnamed.AddressSearchListHistorySettingsHolderConsumer;

/**
 * The addresses searched before, newest first, under a header row whose action clears them all.
 * Position 0 is the header while there is any entry, so entry i sits at position i + 1.
 */
public class AddressSearchListHistoryAdapter extends BaseRecyclerViewAdapter {
    /**
     * Position 0 alone gets this view type; every other position keeps the base type.
     */
    private static final int TYPE_HEADER = 1;

    /**
     * Receives the stored history; a failed read reaches handleError.
     */
    public abstract class HistoryConsumer implements Consumer<List<String>> {
        public abstract void handleError(Throwable throwable);
    }

    public void loadHistory() {
        HistoryConsumer consumer = new HistoryConsumer() {
            @Override
            public void accept(List<String> history) throws Exception {
                // The list from the store is reversed in place before it becomes the adapter's
                // list: stored [a, b, c] shows as c, b, a.
                Collections.reverse(history);
                setList(history);
            }

            // A failed read empties the list, and with no entries the header disappears too.
            @Override
            public void handleError(Throwable throwable) {
                clear();
            }
        };
        DbUtils.getAddressHistoryObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, AddressHistoryErrorConsumer.create(consumer));
    }

    @Override
    public int getItemCount() {
        // With three entries the count is 4: the header at 0 and the entries at 1 to 3. With none
        // the count is 0, so the header never shows alone.
        return getCount() == 0 ? 0 : getCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the header's clear text gets a click handler; the header row itself has none.
        if (viewType == TYPE_HEADER) {
            SettingsViewHolder holder = new SettingsViewHolder(inflate(R.layout.item_settings_row, parent));
            holder.titleText.setText(R.string.search_history);
            holder.valueText.setText(R.string.history_clear);
            RxUtil.clickNoEnable(holder.valueText).subscribe(AddressSearchListHistorySettingsHolderConsumer.create(this, holder));
            return holder;
        }
        // Entry rows reuse the settings row layout; only their title is filled, at bind time.
        BaseViewHolder holder = new BaseViewHolder(inflate(R.layout.item_settings_row, parent));
        RxUtil.clickNoEnable(holder.itemView).subscribe(AddressSearchListHistoryBaseHolderConsumer.create(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The header's texts are set once when it is created, so position 0 is not rebound.
        if (position > 0) {
            TextView titleView = holder.getView(R.id.title);
            titleView.setText((String) getItem(position - 1));
        }
    }

    /**
     * The picked entry is posted; the search page puts it into its input and searches it.
     */
    public void onItemClick(BaseViewHolder holder, Object o) throws Exception {
        // Subtracting one undoes the header offset: the row at position 2 posts entry 1.
        EventBus.getDefault().post(new AddressSearchHistorySelectEvent((String) getItem(holder.getAdapterPosition() - 1)));
    }

    public void onSettingsItemClick(SettingsViewHolder holder, Object o) throws Exception {
        new AlertDialog.Builder(holder.itemView.getContext())
                .setMessage(R.string.search_history_clear)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.history_clear, AddressSearchListHistoryDialogClickListener.create(this, holder))
                .show();
    }

    /**
     * The list is cleared only after the store reports the deletion. A failure shows its message
     * through handleError and leaves the list as it is.
     */
    public void onDialogClick(SettingsViewHolder holder, DialogInterface dialog, int which) {
        dialog.dismiss();
        DbUtils.getDeleteAddressHistoryObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cleared -> clear(), AddressSearchListHistoryErrorConsumer.create(this));
    }

    public void handleError(Throwable throwable) {
        // Also reached when deleting the history fails; the toast shows the throwable's message.
        ToastUtils.showShort(getContext(), throwable.getMessage());
    }
}
