/*
 * Lists bill entries in a RecyclerView below a header row that summarises the bill. Position 0 is
 * always the header, bound from billInfo, and each later position p shows list entry p − 1, so
 * getItemCount adds one to the list size. setBillInfo stores the summary and redraws only the
 * header row; the entries come from the base adapter's list. Tapping an entry opens
 * WhiteBarBillDetailActivity with that bill's id.
 */
package com.b2c1919.app.ui.whitebar.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2c1919.app.model.entity.WhiteBarBillDetailInfo;
import com.b2c1919.app.model.entity.WhiteBarBillInfo;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.whitebar.WhiteBarBillDetailActivity;
import com.biz.http.R;
import com.biz.util.PriceUtil;
import com.biz.util.TimeUtil;

import unnamed.BillItemClickListener;

public class WhiteBarBillAdapter extends BaseRecyclerViewAdapter {

    public static final int TYPE_NONE = 1;
    public static final int TYPE_HEAD = 10;
    public static final int TYPE_ITEM = 20;

    /**
     * Header data; it is null until setBillInfo is called, and while it is null bindHeader leaves
     * the header views untouched.
     */
    public WhiteBarBillInfo billInfo;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Creation and binding both go through createHolderForType and bindHolder, so the split
        // between header and item is decided in one place.
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolderForType(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions 0 and 1 are decided here; every other position falls back to the base
        // adapter's type.
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position == 1){
            return TYPE_ITEM;
        }
        return super.getItemViewType(position);
    }

    /**
     * 账单总条数需要加上头部
     *
     * @return 总条目数
     */
    @Override
    public int getItemCount() {
        int size = super.getItemCount();
        // Adds one row for the header: three bills give a count of 4, with positions 1–3 showing
        // bills 0–2.
        return size + 1;
    }


    /**
     * 使用此方法创建不同类型的ViewHolder
     *
     * @param parent   父级容器
     * @param viewType 条目类型
     * @return ViewHolder
     */
    public BaseViewHolder createHolderForType(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD){
            return new BillHeadViewHolder(inflateLayout(R.layout.item_white_bar_head, parent));
        }
        // Every type other than TYPE_HEAD, including TYPE_NONE and whatever the base adapter
        // returns, gets a bill item holder.
        return new BillItemViewHolder(inflateLayout(R.layout.item_white_bar_bill, parent));
    }

    /**
     * 使用此方法对ViewHolder进行绑定
     *
     * @param holder   绑定的ViewHolder
     * @param position 绑定的数据对应的位置
     */
    public void bindHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEAD){
            ((BillHeadViewHolder)holder).bindHeader();
        } else {
            BillItemViewHolder itemViewHolder = ((BillItemViewHolder) holder);
            // getItem(position - 1) skips the header row; when no list is set, the item holder is
            // left unbound.
            if (getList() != null) {
                itemViewHolder.bindData((WhiteBarBillDetailInfo) getItem(position - 1));
            }
        }
    }


    public class BillItemViewHolder extends BaseViewHolder {

        public TextView orderCodeView;

        public TextView amountView;

        public TextView nameView;

        public TextView dateView;

        public ImageView arrowView;

        public View itemView;

        public BillItemViewHolder(View v) {
            super(v);
            itemView = v;
            orderCodeView = (TextView) v.findViewById(R.id.tv_wb_bill_item_order_code);
            nameView = (TextView) v.findViewById(R.id.tv_wb_bill_item_name);
            dateView = (TextView) v.findViewById(R.id.tv_wb_bill_item_date);
            amountView = (TextView) v.findViewById(R.id.tv_wb_bill_item_amount);
            arrowView = (ImageView) v.findViewById(R.id.iv_arrow);
        }

        public void bindData(WhiteBarBillDetailInfo billDetailInfo) {

            orderCodeView.setText(WhiteBarBillAdapter.this.getString(R.string.string_whitebar_order_title, new Object[]{billDetailInfo.getOrderCode()}));
            amountView.setText(WhiteBarBillAdapter.this.getString(R.string.string_whitebar_order_amount, new Object[]{PriceUtil.formatRMB(billDetailInfo.getNowPeriodRepayAmount())}));
            nameView.setText(billDetailInfo.getName());
            dateView.setText(TimeUtil.format(billDetailInfo.getOrderingDate(), "yyyy年MM月dd日"));
            // The listener is created with this holder and the bill in this row, so each rebind
            // replaces it with one for the newly bound bill.
            itemView.setOnClickListener(BillItemClickListener.create(this, billDetailInfo));
        }

        public void onItemClick(WhiteBarBillDetailInfo billDetailInfo, View view) {
            Intent intent = new Intent(WhiteBarBillAdapter.this.getContext(), WhiteBarBillDetailActivity.class);
            // The detail screen finds the bill through the "billId" extra.
            intent.putExtra("billId", billDetailInfo.getId());
            WhiteBarBillAdapter.this.getContext().startActivity(intent);
        }
    }

    public class BillHeadViewHolder extends BaseViewHolder{

        public TextView notRepayAmountView;

        public TextView repayDateView;

        public TextView nowPeriodAmountView;//当前期待还款

        public TextView remainAmountView;//剩余可用金额

        public TextView billCountView;//账单数目

        public BillHeadViewHolder(View v) {
            super(v);
            notRepayAmountView = (TextView) v.findViewById(R.id.wb_amount_not_repay);
            repayDateView = (TextView) v.findViewById(R.id.wb_repay_date);
            nowPeriodAmountView = (TextView) v.findViewById(R.id.wb_repay_now_period);
            remainAmountView = (TextView) v.findViewById(R.id.wb_amount_remain);
            billCountView = (TextView) v.findViewById(R.id.tv_wb_bill_count);
        }

        public void bindHeader(){
            if (billInfo != null) {
                notRepayAmountView.setText(PriceUtil.formatRMBStyle(billInfo.notRepayAmount, 14, 24, R.color.black));
                repayDateView.setText(TimeUtil.format(billInfo.repayDate, "yyyy年MM月dd日"));
                nowPeriodAmountView.setText(PriceUtil.formatRMBStyle(billInfo.nowPeriodRepayAmount, 12, 20, R.color.black));
                remainAmountView.setText(PriceUtil.formatRMBStyle(billInfo.remainAmount, 12, 20, R.color.black));
                setTextOrEmpty(billCountView, WhiteBarBillAdapter.this.getString(R.string.white_bar_bill_count,
                        new Object[]{billInfo.billNumber <= 0 ? 0 : billInfo.billNumber}));
            }
        }
    }

    public void setBillInfo(WhiteBarBillInfo billInfo){
        this.billInfo = billInfo;
        // Only the header row is rebound; the bill rows are left as they are.
        notifyItemChanged(0);
    }
}
