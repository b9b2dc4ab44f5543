/*
 * Lists the bills that can be repaid early and lets the user pick one and repay it with a payment
 * password. The presenter loads the bill list, and ticking a row loads that bill's detail to get
 * its repay amount. Three pieces of state travel together: selectedBill, selectedAmount and the
 * adapter's selectedArray. Every load, untick, failure and finished repayment resets all three and
 * the footer amount. The repay button opens InputPasswordDialog, whose completion calls the
 * presenter's advanceRepay and then reloads the list.
 */
package com.b2c1919.app.ui.whitebar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.biz.http.R;
import com.b2c1919.app.model.entity.AdvanceRepayInfo;
import com.b2c1919.app.model.entity.WhiteBarBillDetailInfo;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.util.PriceUtil;
import com.biz.util.TimeUtil;

import unnamed.AdvanceRepayPresenter;

/**
 * 提前还款账单列表
 */
public class AdvanceRepayBillListActivity extends BaseToolbarActivity {

    /**
     * Created in onCreate before any load; every list, detail and repay request goes through it,
     * with results returned to this activity's callbacks.
     */
    private AdvanceRepayPresenter viewModel;

    private SuperRecyclerView recyclerView;

    private BillAdapter adapter;

    private TextView countText;
    private TextView amountText;
    private TextView repayButton;

    /**
     * The bill whose row is ticked, or null when none is; it is set only in onRepaySelected, after
     * its detail has loaded.
     */
    private AdvanceRepayInfo.BillItemInfo selectedBill;

    /**
     * Repay amount taken from the loaded bill detail; 0 means nothing is selected, and it is
     * formatted with PriceUtil.formatRMBStyle for display.
     */
    private long selectedAmount;

    //region override

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.white_bar_advance_refund_bill_list_activity);
        mToolbar.setTitle("提前还款");
        viewModel = new AdvanceRepayPresenter(this);
        initViewModel(viewModel);

        countText = (TextView) findViewById(R.id.count_text);
        amountText = (TextView) findViewById(R.id.amount_text);
        repayButton = (TextView) findViewById(R.id.repay_button);

        recyclerView = getView(R.id.super_recyclerview);
        recyclerView.setEmptyTitleText(R.string.empty_subject);
        recyclerView.setEmptyImageView(R.drawable.ic_advance_repay_empty);
        // The adapter must be assigned before loadBills runs, because onBillsLoaded writes into
        // it.
        recyclerView.setAdapter(adapter = new BillAdapter());
        // Pull-to-refresh reloads the whole list, which also drops any current selection.
        recyclerView.setOnRefreshListener(this::refresh);

        loadBills();

        repayButton.setOnClickListener(this::onRepayClick);
    }

    //endregion

    //region public

    //region method

    public void refresh() {
        loadBills();
    }

    public void onRepayClick(View view) {
        showPasswordDialog();
    }

    private void showPasswordDialog() {
        // No dialog unless a bill's detail has loaded with a positive amount; a tick whose detail
        // failed, or an amount of 0, makes the button do nothing.
        if (selectedBill == null || !(selectedAmount > 0)) {
            return;
        }

        InputPasswordDialog paswordDialog = new InputPasswordDialog(this, new InputPasswordDialog.OnPasswordInputListener() {
            @Override
            public void onInputComplete(String password) {
                // The progress indicator stays up until onPasswordVerified runs.
                setProgressVisible(true);
                // Inside the anonymous listener, this::onPasswordVerified refers to the listener's
                // own method below, not to the activity.
                viewModel.advanceRepay(selectedBill.id, selectedAmount, password, this::onPasswordVerified);
            }

            public void onPasswordVerified(Boolean result) throws Exception {
                setProgressVisible(false);
                // Clears the repaid selection before reloading, so the footer does not keep the
                // old amount while the list loads.
                selectedBill = null;
                selectedAmount = 0;
                amountText.setText(getString(R.string.repay_amount_text, "￥0"));
                loadBills();
            }
        });
        paswordDialog.show(getSupportFragmentManager(), "password");
    }

    private void loadBills() {
        // Progress shows until onBillsLoaded switches to the data view.
        recyclerView.showProgress();
        viewModel.loadAdvanceRepayInfo(this::onBillsLoaded);
    }

    /**
     * The selected bill, amount and ticked row are cleared before the new list is shown, so the
     * footer never shows an amount, nor the list a tick, for a bill from the old list.
     */
    public void onBillsLoaded(AdvanceRepayInfo repayInfo) throws Exception {
        selectedBill = null;
        selectedAmount = 0;
        adapter.selectedArray.clear();
        amountText.setText(getString(R.string.repay_amount_text, "￥0"));

        // The count comes from repayInfo.billNumber, not from the size of billInfos.
        countText.setText(getString(R.string.repay_bill_count_text, repayInfo.billNumber));
        adapter.setList(repayInfo.billInfos);

        recyclerView.setLoadCount(false);
        recyclerView.showDataView();
    }


    //endregion

    //region inner

    public class BillAdapter extends BaseRecyclerViewAdapter {

        BillAdapter() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
            return new BillViewHolder(inflate(R.layout.white_bar_repay_bill_info_item_layout, viewGroup));
        }

        public void bindItem(BaseViewHolder baseHolder, int arrayIndex) {
            final BillViewHolder holder = (BillViewHolder) baseHolder;
            final AdvanceRepayInfo.BillItemInfo itemInfo = (AdvanceRepayInfo.BillItemInfo) getItem(arrayIndex);

            holder.titleView.setText(itemInfo.name);
            holder.dateView.setText(TimeUtil.format(itemInfo.orderingDate, "yyyy年MM月dd日"));

            // Only the ticked row shows remaining periods, amount and the detail layout; every
            // other row resets its icon and hides the layout, since holders are reused.
            if (selectedArray.get(arrayIndex)) {
                holder.periodView.setText(getString(R.string.white_bar_advance_repay_bill_remain_period, new Object[]{itemInfo.remainPeriod}));
                // selectedAmount can be used here because at most one row is ticked at a time.
                holder.amountView.setText(getString(R.string.white_bar_advance_repay_bill_repay_amount, new Object[]{PriceUtil.formatRMBStyle(selectedAmount)}));
                holder.checkIcon.setImageResource(R.drawable.ic_repay_bill_checked_style_05);
                holder.detailLayout.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setImageResource(R.drawable.ic_repay_bill_checked_style_01);
                holder.detailLayout.setVisibility(View.GONE);
            }
            // The listener is rebound on each bind so it captures this row's current position and
            // item.
            holder.checkIcon.setOnClickListener(v -> onItemCheck(arrayIndex, itemInfo, v));
        }

        public void onItemCheck(int arrayIndex, AdvanceRepayInfo.BillItemInfo item, View v) {
            // An unticked row gets its tick only after its detail loads. Tapping the ticked row
            // clears the selection at once.
            if (!selectedArray.get(arrayIndex)) {
                setProgressVisible(true);
                viewModel.loadBillDetail(item.id, detailInfo -> onRepaySelected(arrayIndex, item, detailInfo), this::onRepayError);
            } else {
                selectedBill = null;
                selectedAmount = 0;
                selectedArray.clear();
                amountText.setText(getString(R.string.repay_amount_text, new Object[]{"￥0"}));
                notifyDataSetChanged();
            }
        }

        public void onRepaySelected(int arrayIndex, AdvanceRepayInfo.BillItemInfo item, WhiteBarBillDetailInfo info) throws Exception {
            // Clearing before the put keeps a single selection. With row 2 ticked, a tap on row 5
            // that loads successfully leaves only row 5 ticked.
            selectedArray.clear();
            selectedArray.put(arrayIndex, true);
            selectedBill = item;
            selectedAmount = info.getRepayAmount();
            amountText.setText(getString(R.string.repay_amount_text, new Object[]{PriceUtil.formatRMBStyle(info.getRepayAmount())}));
            // A full refresh is needed so the previously ticked row also redraws without its tick.
            notifyDataSetChanged();
        }

        /**
         * A failed detail load leaves nothing selected, so the repay button stays inert.
         */
        public void onRepayError(Throwable throwable) throws Exception {
            selectedBill = null;
            selectedAmount = 0;
            selectedArray.clear();
            amountText.setText(getString(R.string.repay_amount_text, new Object[]{"￥0"}));
            notifyDataSetChanged();
        }
    }

    class BillViewHolder extends BaseViewHolder {

        public TextView titleView;

        public TextView dateView;

        public AppCompatImageView checkIcon;

        public TextView amountView;

        public TextView periodView;

        public RelativeLayout detailLayout;

        public BillViewHolder(View view) {
            super(view);
            titleView = (TextView) findView(R.id.bill_title_view);
            dateView = (TextView) findView(R.id.bill_date_text);
            checkIcon = (AppCompatImageView) findView(R.id.bill_select_view);
            amountView = (TextView) findView(R.id.repay_amount);
            periodView = (TextView) findView(R.id.repay_period);
            detailLayout = (RelativeLayout) findView(R.id.amount_layout);
        }
    }

    //endregion

    //endregion

}
