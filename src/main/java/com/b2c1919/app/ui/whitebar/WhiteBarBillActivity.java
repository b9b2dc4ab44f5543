/*
 * Shows the user's full white-bar bill list in a one-column grid. onCreate sets up the recycler
 * and triggers a load through the presenter, and pull-to-refresh repeats that load. onBillsLoaded
 * hands the whole bill info, plus the unpaid list as rows, to the adapter, then attaches it. error
 * hides the progress indicators so the screen does not stay stuck loading.
 */
package com.b2c1919.app.ui.whitebar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import com.b2c1919.app.model.entity.WhiteBarBillInfo;
import com.b2c1919.app.ui.adapter.GridOffsetsItemDecoration;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.b2c1919.app.ui.whitebar.adapter.WhiteBarBillAdapter;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.http.R;

import unnamed.WhiteBarBillPresenter;

/**
 * WhiteBarBillActivity
 *
 * 白条全部账单
 */
public class WhiteBarBillActivity  extends BaseToolbarActivity {
    //region variables

    private WhiteBarBillPresenter viewModel;
    private WhiteBarBillAdapter adapter;

    SuperRecyclerView recyclerView;
    GridLayoutManager layoutManager;

    //endregion

    //region override
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and initialised before the layout is set, so it exists before
        // loadBills runs.
        viewModel = new WhiteBarBillPresenter(this);
        initViewModel(viewModel);
        setContentView(R.layout.white_bar_bill_list_activity);
        mToolbar.setTitle("全部账单");
        recyclerView = (SuperRecyclerView) findViewById(R.id.super_recyclerview);
        // A span count of 1 makes the grid a single-column list.
        layoutManager = new GridLayoutManager(this, 1);

        recyclerView.setBackgroundResource(R.color.color_background);
        recyclerView.addItemDecoration(GridOffsetsItemDecoration.createDefaultDecoration());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setEmptyTitleText(R.string.empty_subject);
        recyclerView.setEmptyImageView(R.drawable.ic_refund_bill_empty);
        // The adapter is created here but attached to the recycler only in onBillsLoaded.
        adapter = new WhiteBarBillAdapter();
        recyclerView.setOnRefreshListener(this::refresh);
        loadBills();

    }



    public void refresh() {
        loadBills();
    }

    @Override
    public void error(String msg) {
        // After a failed load, the data view is shown again so the list's progress state ends; the
        // null check covers errors that arrive before the view exists.
        setProgressVisible(false);
        if(recyclerView != null){
            recyclerView.showDataView();
        }
    }

    //endregion

    //region private

    private void loadBills(){
        viewModel.load(this::onBillsLoaded);
    }

    //endregion

    //region method
    public void onBillsLoaded(WhiteBarBillInfo billInfo) throws Exception {

        // The progress and data views are switched within this one call, after the data has
        // arrived.
        recyclerView.showProgress();
        this.adapter.setBillInfo(billInfo);
        // Only noRepayInfo becomes rows; the full billInfo is given to the adapter separately just
        // above.
        this.adapter.setList(billInfo.noRepayInfo);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadCount(false);
        recyclerView.showDataView();
    }

    //endregion
}
