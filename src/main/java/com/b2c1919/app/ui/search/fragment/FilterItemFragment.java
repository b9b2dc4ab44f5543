/*
 * Lists the values of one filter field, read from a ProductSearchInfo passed as the KEY_FIELD
 * argument, with an "all" row placed first. Tapping a row posts a ProductFilterEvent with the
 * field, the chosen value and its label, then removes the fragment with animations. With no
 * arguments, searchInfo stays null and the fragment removes itself as soon as its view is created.
 */
package com.b2c1919.app.ui.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.event.ProductFilterEvent;
import com.b2c1919.app.model.entity.ProductFilterInfo;
import com.b2c1919.app.model.entity.ProductSearchInfo;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.biz.util.Lists;
import com.biz.util.RxUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

public class FilterItemFragment extends BaseFragment {


    protected RecyclerView recyclerView;

    protected TextView titleView;

    protected ImageView closeButton;

    /**
     * Built in onViewCreated, after onCreateView has set up the list.
     */
    protected FilterItemListAdapter adapter;

    /**
     * Read from the arguments; null means there is nothing to show.
     */
    private ProductSearchInfo searchInfo;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout and view resource ids.
        View view = inflater.inflate(2130968726, container, false);
        recyclerView = (RecyclerView) view.findViewById(2131820854);
        titleView = (TextView) view.findViewById(R.id.title);
        closeButton = (ImageView) view.findViewById(R.id.img_fragment_filter_items_close);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Divider one unit thick between rows, coloured from a resource.
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(2131689587).size(1).build();
        recyclerView.addItemDecoration(dividerItemDecoration);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new FilterItemListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        bindUi(RxUtil.click(closeButton), this::onCloseClick);
        if (getArguments() != null) {
            searchInfo = getArguments().getParcelable("KEY_FIELD");
            titleView.setText(searchInfo.label);
        }
        if (searchInfo == null) {
            dismiss();
        } else {
            // A missing item list becomes empty, so only the "all" row is shown.
            if (searchInfo.filterItems == null) {
                searchInfo.filterItems = Lists.newArrayList();
            }
            adapter.setList(searchInfo.filterItems);
        }
    }


    public void onCloseClick(Object view) throws Exception {
        dismiss();
    }

    /**
     * Removes this fragment from the manager that holds it, using one animation pair for both the
     * forward and pop directions. It always returns true.
     */
    public boolean dismiss() {
        getFragmentManager().beginTransaction().
                setCustomAnimations(2131034147, 2131034148,
                        2131034147, 2131034148)
                .remove(this).commitAllowingStateLoss();
        return true;
    }

    public class FilterItemListAdapter extends BaseRecyclerViewAdapter<ProductFilterInfo> {


        protected FilterItemListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            // One extra row for "all" at position 0; for example, 3 filter items give 4 rows.
            return super.getItemCount() + 1;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(2130968830, parent, false);
            return new TitleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            if (position == 0) {
                titleHolder.setTextOrEmpty(titleHolder.titleText, getString(2131362651));
                holder.itemView.setOnClickListener(this::onAllItemClick);
            } else {
                // Rows after the first are shifted by one, so row 2 shows item 1.
                ProductFilterInfo info = getItem(position - 1);
                titleHolder.setTextOrEmpty(titleHolder.titleText, info.label);
                holder.itemView.setOnClickListener(v -> onFilterItemClick(info, v));
            }
        }

        /**
         * Posts the field with an empty value and the "all" label from the string resource.
         */
        public void onAllItemClick(View view) {
            if (searchInfo != null) {
                EventBus.getDefault().post(new ProductFilterEvent(searchInfo.field, "", getString(2131362651)));
            }
            dismiss();
        }

        /**
         * The event carries the field from searchInfo together with the tapped item's value and
         * label.
         */
        public void onFilterItemClick(ProductFilterInfo info, View view) {
            if (searchInfo != null) {
                EventBus.getDefault().post(new ProductFilterEvent(searchInfo.field, info.value, info.label));
            }
            dismiss();
        }

        class TitleViewHolder extends BaseViewHolder {
            TextView titleText;

            public TitleViewHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.title);
            }
        }

    }
}
