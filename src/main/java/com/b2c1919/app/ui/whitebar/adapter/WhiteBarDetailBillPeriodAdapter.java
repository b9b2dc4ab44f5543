/*
 * Supplies an AdapterView with one row per past repayment period of a bill, showing its due date,
 * amount and whether it has been settled. setPeriods provides the list, and getCount reads its
 * size, so setPeriods must be called before the adapter is asked for rows. Unsettled periods are
 * drawn in red.
 */
package com.b2c1919.app.ui.whitebar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.b2c1919.app.model.entity.PastPeriodInfo;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.biz.http.R;
import com.biz.util.PriceUtil;
import com.biz.util.TimeUtil;

import java.util.List;

/**
 * 账单的分期适配器
 */
public class WhiteBarDetailBillPeriodAdapter extends BaseAdapter {

    private Context context;

    private List<PastPeriodInfo> periods;

    public WhiteBarDetailBillPeriodAdapter(Context context) {
        this.context = context;
    }

    public void setPeriods(List<PastPeriodInfo> periods) {
        // Stores the given list reference and does not notify observers.
        this.periods = periods;
    }

    @Override
    public int getCount() {
        return periods.size();
    }

    @Override
    public Object getItem(int position) {
        return periods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so colours set on one
        // row never carry over to another.
        View periodView = LayoutInflater.from(context).inflate(R.layout.item_white_bar_detail_bill_period, null);
        PastPeriodInfo periodInfo = (PastPeriodInfo) getItem(position);
        PeriodViewHolder periodViewHolder = new PeriodViewHolder(periodView);
        periodViewHolder.dateView.setText(TimeUtil.format(periodInfo.getRepayDate(), "yyyy年MM月dd日"));
        periodViewHolder.amountView.setText(PriceUtil.formatRMB(periodInfo.getRepayAmount()));
        // Settled rows keep the layout's default colours; only unsettled rows turn the status and
        // amount red.
        if (periodInfo.isHaveSettle()) {
            periodViewHolder.statusView.setText("已还款");
        } else {
            periodViewHolder.statusView.setText("未还款");
            periodViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.color_red));
            periodViewHolder.amountView.setTextColor(context.getResources().getColor(R.color.color_red));

        }
        return periodView;
    }

    /**
     * Looks up the three text views once, when the row is inflated.
     */
    class PeriodViewHolder extends BaseViewHolder {

        private TextView dateView;

        private TextView amountView;

        private TextView statusView;

        public PeriodViewHolder(View v) {
            super(v);
            amountView = (TextView) findView(R.id.tv_wb_bill_detail_period_amount_item);
            statusView = (TextView) findView(R.id.tv_wb_bill_detail_period_status_item);
            dateView = (TextView) findView(R.id.tv_wb_bill_detail_period_date_item);
        }
    }
}
