/*
 * Shows the delivery time options that the parent fragment passes in its arguments under
 * "KEY_LIST" as a one-column list, and lets the user pick one of them. onCreateView builds the
 * list view in code, and onActivityCreated then reads the options and attaches the adapter.
 * Tapping a row moves the single highlight and stores its index in selectedIndex, which
 * getSelectedTime reads.
 */
package com.b2c1919.app.ui.drink.order.preview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import com.b2c1919.app.R;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.model.entity.order.DeliveriesTime;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class DeliverImmediatelyFragment extends BaseFragment {
    /**
     * Shared by the adapter and getSelectedTime, and filled from the parent fragment's arguments
     * rather than this fragment's own.
     */
    protected List<DeliveriesTime> deliveryTimes;
    private RecyclerView recyclerView;
    private DeliveryTimeAdapter adapter;
    /**
     * Starts at 0 to match the adapter's initial highlight on position 0, and only onItemClick
     * changes it.
     */
    protected int selectedIndex;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built in code with no layout file: a vertical list filling its parent, with
        // a divider of size 2 between rows.
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .drawable(2131689612)
                        .size(2)
                        .build());
        return recyclerView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // newInstance gives this fragment an empty bundle, so the data must come from a parent
        // fragment whose arguments hold "KEY_LIST".
        Bundle bundle = getParentFragment().getArguments();

        deliveryTimes = bundle.getParcelableArrayList("KEY_LIST");
        adapter = new DeliveryTimeAdapter();
        adapter.setList(deliveryTimes);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Needs onActivityCreated to have run with a non-empty list; it returns item 0 until a row has
     * been tapped.
     */
    public DeliveriesTime getSelectedTime() {
        return deliveryTimes.get(selectedIndex);
    }

    public static DeliverImmediatelyFragment newInstance() {
        Bundle args = new Bundle();
        DeliverImmediatelyFragment fragment = new DeliverImmediatelyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public class DeliveryTimeAdapter extends BaseRecyclerViewAdapter {
        /**
         * Marks highlighted rows; the constructor marks 0 and onItemClick clears first, so at most
         * one key is true.
         */
        SparseBooleanArray selectedPositions = new SparseBooleanArray();

        public DeliveryTimeAdapter() {
            selectedPositions.put(0, true);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of failing.
            return deliveryTimes==null?0:deliveryTimes.size();
        }

        public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View itemView = inflater(2130968888, parent);
            return new BaseViewHolder(itemView);
        }

        public void bindItem(BaseViewHolder viewHolder, int position) {
            final TextView title = (TextView) viewHolder.findView(R.id.title);
            DeliveriesTime deliveryTime = (DeliveriesTime) getItem(position);
            title.setText(deliveryTime.title);
            // The click handler reads getLayoutPosition when the tap happens, rather than
            // capturing the bound position.
            viewHolder.itemView.setOnClickListener(v -> onItemClick(viewHolder, v));

            // SparseBooleanArray.get returns false for absent keys, so every row that is not
            // marked gets the other color.
            if (selectedPositions.get(position)) {
                title.setTextColor(getColor(com.biz.http.R.color.base_color));
            } else {
                title.setTextColor(getColor(2131689531));
            }
        }

        public void onItemClick(BaseViewHolder viewHolder, View view) {
            selectedPositions.clear();
            selectedPositions.put(viewHolder.getLayoutPosition(), true);
            selectedIndex = viewHolder.getLayoutPosition();
            // Rebinding every row repaints both the old and the new highlight colors.
            notifyDataSetChanged();
        }
    }

}
