/*
 * Shows one sale period's products in a divided list. newInstance stores the period in the
 * arguments Bundle, and onViewCreated reads it back into tabInfo, which SecKillListAdapter reads
 * through its fragment reference to decide the header row and button states.
 */
package com.b2c1919.app.ui.seckill;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.model.entity.SecKillTabInfo;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.http.R;
import com.biz.util.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class SecKillFragment extends BaseFragment {

    protected SecKillListAdapter adapter;

    protected SuperRecyclerView recyclerView;

    protected SecKillTabInfo tabInfo;


    public static SecKillFragment newInstance(SecKillTabInfo tabInfo) {
        Bundle args = new Bundle();
        SecKillFragment fragment = new SecKillFragment();
        fragment.setArguments(args);
        // Filled after setArguments; this still works because the fragment keeps the same Bundle
        // object.
        args.putParcelable("KEY_INFO", tabInfo);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2130968640, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (SuperRecyclerView) findView(view, R.id.recycler_view);
        adapter = new SecKillListAdapter();
        // tabInfo and the fragment link must be set before setAdapter, because the adapter's item
        // count and view types read the fragment's tabInfo.
        tabInfo = getArguments().getParcelable("KEY_INFO");
        adapter.setList(tabInfo.itemInfo.seckillProducts);
        adapter.setFragment(this);
        recyclerView.setEmptyTitleText(2131362812);
        recyclerView.setEmptyImageView(2130838616);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext()).drawable(2131689612).size(2).margin(Utils.dip2px(getContext(), 16), 0).showLastDivider().build()
        );
    }


}
