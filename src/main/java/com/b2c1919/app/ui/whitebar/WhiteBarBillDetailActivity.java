/*
 * Shows one bill's detail, chosen by the "billId" intent extra. Both list adapters are handed to
 * the presenter before the detail is requested. The loaded detail then attaches those adapters and
 * fills a period timeline (first, current, last), the unpaid amount for the current period and an
 * order summary. When the current period is the first or the last, highlightPeriod marks that end
 * and hides the middle marker.
 */
package com.b2c1919.app.ui.whitebar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2c1919.app.model.entity.WhiteBarBillDetailInfo;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.b2c1919.app.ui.whitebar.adapter.WhiteBarDetailBillPeriodAdapter;
import com.b2c1919.app.ui.whitebar.adapter.WhiteBarOrderDetailExpandableListViewAdapter;
import com.b2c1919.app.widget.NoScrollExpandaleListView;
import com.b2c1919.app.widget.NoScrollListView;
import com.biz.http.R;
import com.biz.util.DrawableHelper;
import com.biz.util.PriceUtil;
import com.biz.util.TimeUtil;

import unnamed.WhiteBarBillDetailPresenter;

/**
 * 白条账单详情页面
 */
public class WhiteBarBillDetailActivity extends BaseToolbarActivity {

    //region variables

    private NoScrollExpandaleListView expandableListView;//订单分组显示
    private NoScrollListView periodListView;//还款分期显示

    private WhiteBarOrderDetailExpandableListViewAdapter orderAdapter;
    private WhiteBarDetailBillPeriodAdapter periodAdapter;

    private WhiteBarBillDetailPresenter viewModel;

    /**
     * Read from the "billId" extra and set to 0 when the extra is missing; it is passed unchanged
     * to the presenter.
     */
    private long billId;

    private TextView periodTitle; //期数title
    private TextView repayingPeriodView;//第几期，还款中
    private TextView totalPeriodView;//总共多少期
    private TextView notRepayAmountView;
    private TextView orderInfoView;//订单信息

    private ImageView firstPeriodIcon;
    private ImageView middleIcon;
    private ImageView lastPeriodIcon;

    //endregion

    //region override

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.white_bar_bill_detail_activity);
        mToolbar.setTitle(getResources().getString(R.string.bill_detail));

        billId = getIntent().getLongExtra("billId", 0);
        viewModel = new WhiteBarBillDetailPresenter(this);
        initViewModel(viewModel);
        bindViews();
        initData();
    }

    //endregion

    //region private

    private void bindViews() {
        expandableListView = (NoScrollExpandaleListView) findViewById(R.id.expandableListView);
        periodListView = (NoScrollListView) findViewById(R.id.periodListView);

        periodTitle = (TextView) findViewById(R.id.periodTitle);
        repayingPeriodView = (TextView) findViewById(R.id.repaying_period_view);
        totalPeriodView = (TextView) findViewById(R.id.total_period_view);

        firstPeriodIcon = (ImageView) findViewById(R.id.first_period_icon);
        middleIcon = (ImageView) findViewById(R.id.middle_period_icon);
        lastPeriodIcon = (ImageView) findViewById(R.id.last_period_icon);

        notRepayAmountView = (TextView) findViewById(R.id.not_repay_amount_view);
        orderInfoView = (TextView) findViewById(R.id.order_info_view);
    }

    private void initData() {
        periodAdapter = new WhiteBarDetailBillPeriodAdapter(this);
        orderAdapter = new  WhiteBarOrderDetailExpandableListViewAdapter(this);
        // The adapters go to the presenter before loading starts; they are attached to the list
        // views only once a non-null detail arrives.
        viewModel.setPeriodAdapter(periodAdapter);
        viewModel.setOrderDetailAdapter(orderAdapter);

        setProgressVisible(true);
        viewModel.loadBillDetail(billId, this::onDetailLoaded);
    }

    //endregion

    //region method

    public void onDetailLoaded(WhiteBarBillDetailInfo detailInfo) {
        setProgressVisible(false);
        // A null detail only hides the progress and leaves the page unfilled.
        if (detailInfo != null) {
            expandableListView.setAdapter(orderAdapter);
            periodListView.setAdapter(periodAdapter);

            int nowRepayPeriod = detailInfo.getNowRepayPeriod();
            // With 6 periods in total, current period 1 highlights the first end and current 6 the
            // last. Current 3 matches neither, so the middle marker and the "repaying" label stay
            // visible. With a single period, only the first branch runs.
            if (nowRepayPeriod == 1) {
                highlightPeriod(firstPeriodIcon, periodTitle);
            } else if (nowRepayPeriod == detailInfo.getTotalPeriod()) {
                highlightPeriod(lastPeriodIcon, totalPeriodView);
            }
            // The first period's label is always "第1期", whatever the current period is.
            periodTitle.setText("第1期");
            repayingPeriodView.setText("第" + detailInfo.getNowRepayPeriod()+ "期 " + "还款中");
            totalPeriodView.setText("第" + detailInfo.getTotalPeriod() + "期");

            // The current period's unpaid amount is formatted with PriceUtil.formatInteger, as is
            // the order amount below.
            notRepayAmountView.setText(PriceUtil.formatInteger(detailInfo.getNowPeriodNotRepayAmount()));

            orderInfoView.setText(
                    TimeUtil.format(detailInfo.getOrderingDate(), "yyyy年MM月dd日") + " 借钱" +
                            PriceUtil.formatInteger(detailInfo.getOrderAmount()) + "元");
        }
    }

    /**
     * Marks the given end icon and label, then hides the middle marker and the "repaying" label,
     * since the current period sits at that end.
     */
    private void highlightPeriod(ImageView icon, TextView title) {
        icon.setImageResource(R.drawable.fs_before_bill_listview_item_remain_icon);
        title.setTextColor(getColors(R.color.white));
        title.setBackground(DrawableHelper.getDrawable(this, R.drawable.shape_white_bar_bill_detail_before_period_status_bg));
        repayingPeriodView.setVisibility(View.GONE);
        middleIcon.setVisibility(View.GONE);
    }

    //endregion
}
