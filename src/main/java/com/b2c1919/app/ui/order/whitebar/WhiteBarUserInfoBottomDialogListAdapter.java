/*
 * Backs a list shown in a bottom dialog. Each row displays an option map's "value". The row whose
 * value equals selectedValue is drawn larger (20dp against 16dp) and in a different colour, and a
 * tap hands the whole map to the ItemSelectListener. Matching is by display value, not by key, and
 * a tap does not change selectedValue itself; the owner must set it and rebind to move the
 * highlight.
 */
package com.b2c1919.app.ui.order.whitebar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.WhiteBarUserInfoViewHolder;

import java.util.Map;

public class WhiteBarUserInfoBottomDialogListAdapter extends BaseRecyclerViewAdapter {

    public ItemSelectListener listener;
    /**
     * Starts as "" so the equals in bindItem works before any selection; it must not be set to
     * null.
     */
    public String selectedValue = "";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public WhiteBarUserInfoBottomDialogListAdapter(Context context) {
        super(context);
    }

    public void setSelectedValue(String value) {
        this.selectedValue = value;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(2130968946, parent, false);
        return new WhiteBarUserInfoViewHolder(v);
    }

    /**
     * The cast holds because createItemViewHolder always builds a WhiteBarUserInfoViewHolder.
     */
    public void bindItem(final BaseViewHolder rawHolder, int position) {
        WhiteBarUserInfoViewHolder holder = (WhiteBarUserInfoViewHolder) rawHolder;
        Map<String, String> item = (Map<String, String>) getItem(position);
        String value = item.get("value");
        holder.titleView.setText(value);
        if (selectedValue.equals(value)) {
            holder.titleView.setTextColor(getContext().getResources().getColor(2131689531));
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else {
            holder.titleView.setTextColor(getContext().getResources().getColor(2131689573));
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
        // setOnClickListener replaces any earlier listener, so a recycled row does not stack
        // handlers.
        holder.titleView.setOnClickListener(v -> onItemClick(holder, v));
    }


    /**
     * Reads the item at the current adapter position at tap time; with no listener set, taps are
     * ignored.
     */
    public void onItemClick(WhiteBarUserInfoViewHolder holder, View v) {
        if (listener != null) {
            Map<String, String> item = (Map<String, String>) getItem(holder.getAdapterPosition());
            listener.onItemSelected(item);
        }
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        void onItemSelected(Map<String, String> item);
    }
}
