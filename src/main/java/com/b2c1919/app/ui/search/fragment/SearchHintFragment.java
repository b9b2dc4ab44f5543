/*
 * Shows search suggestions as a list built in code, refreshed whenever a SearchSuggestEvent with a
 * non-null list arrives on the main thread. Tapping a row hides the keyboard and posts
 * SearchSuggestClickEvent with that text and the host activity's overlay flag, which
 * FilterSearchResultFragment handles. The adapter also supplies the divider color and margins to
 * the divider decoration.
 */
package com.b2c1919.app.ui.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.event.SearchSuggestClickEvent;
import com.b2c1919.app.event.SearchSuggestEvent;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.biz.http.R;
import com.biz.util.Utils;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

public class SearchHintFragment extends BaseEventFragment {


    HintAdapter adapter;


    /**
     * Events that arrive before onCreateView has built the adapter are dropped, not queued.
     */
    public void onEventMainThread(SearchSuggestEvent event) {
        if (event != null && event.list != null) {
            if (adapter != null) {
                adapter.setList(event.list);
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No layout file: a RecyclerView filling the parent is the whole view.
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setBackgroundResource(R.color.color_background);
        adapter = new HintAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The adapter serves as both margin and color provider; showLastDivider also draws a line
        // under the final row.
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .marginProvider(adapter)
                        .colorProvider(adapter)
                        .showLastDivider()
                        .build());
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Items must be strings, since binding casts them to CharSequence and clicks cast them to
     * String.
     */
    public class HintAdapter extends BaseRecyclerViewAdapter implements FlexibleDividerDecoration.ColorProvider, HorizontalDividerItemDecoration.MarginProvider {

        HintAdapter() {}

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SettingsViewHolder(inflateLayout(2130968918, parent));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            SettingsViewHolder viewHolder = (SettingsViewHolder) holder;
            viewHolder.titleText.setText((CharSequence) getItem(position));
            // The listener uses the position captured at bind time.
            viewHolder.itemView.setOnClickListener(view -> onHintClick(position, view));
        }


        public void onHintClick(int position, View view) {
            SearchHintFragment.this.hideKeyboard();
            String key = (String) getItem(position);
            EventBus.getDefault().post(new SearchSuggestClickEvent((String) getItem(position),
                    getActivity().getIntent().getBooleanExtra("KEY_BOOLEAN_OVERLAY", false)));
        }

        @Override
        public int dividerColor(int position, RecyclerView parent) {
            return SearchHintFragment.this.getColor(R.color.color_divider);
        }

        @Override
        public int dividerLeftMargin(int position, RecyclerView parent) {
            // Each divider is inset 16dp from the left and runs to the right edge.
            return Utils.dip2px(16.0F);
        }

        @Override
        public int dividerRightMargin(int position, RecyclerView parent) {
            return 0;
        }
    }
}
