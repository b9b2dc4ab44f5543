/*
 * Backs an expandable list in which each group is one bill detail and its children are the
 * products in that bill's orders. addBillDetail appends groups, and counts, ids and views are read
 * straight from that list, so group and child positions index directly into billDetails and
 * getOrderInfos(). Group rows show the total and remaining periods with an up or down arrow that
 * follows the expansion state. Child rows show product name, quantity and price, and leave empty
 * or zero values blank.
 */
package com.b2c1919.app.ui.whitebar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2c1919.app.model.entity.OrderProductItemInfo;
import com.b2c1919.app.model.entity.WhiteBarBillDetailInfo;
import com.biz.http.R;
import com.biz.util.DrawableHelper;
import com.biz.util.PriceUtil;

import java.util.ArrayList;
import java.util.List;

public class WhiteBarOrderDetailExpandableListViewAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<WhiteBarBillDetailInfo> billDetails;

    public WhiteBarOrderDetailExpandableListViewAdapter(Context context) {
        this.context = context;
        // Starts empty, so the list shows no groups until addBillDetail is called.
        this.billDetails = new ArrayList<>();
    }

    public void addBillDetail(WhiteBarBillDetailInfo billDetail) {
        // Appends without notifying observers, so a group added after the list is displayed
        // appears only when the adapter is next refreshed.
        this.billDetails.add(billDetail);
    }

    @Override
    public int getGroupCount() {
        return billDetails.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each bill's getOrderInfos() list must be non-null, because its size is the child count.
        return billDetails.get(groupPosition).getOrderInfos().size();
    }

    public WhiteBarBillDetailInfo getBillDetail(int groupPosition) {
        return billDetails.get(groupPosition);
    }

    public OrderProductItemInfo getOrderProduct(int groupPosition, int childPosition) {
        return getBillDetail(groupPosition).getOrderInfos().get(childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getBillDetail(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getOrderProduct(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a group's id is its index in billDetails.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Each call inflates a new row and ignores convertView.
        View groupView = LayoutInflater.from(context).inflate(R.layout.item_white_bar_detail_bill_list_group, null);
        ImageView imageIcon = (ImageView) groupView.findViewById(R.id.iv_icon);
        imageIcon.setImageBitmap(DrawableHelper.drawableToBitmap(parent.getResources().getDrawable(R.drawable.up_icon)));
        // The up arrow is set first as the default; a collapsed group replaces it with the down
        // arrow.
        if (!isExpanded) {
            imageIcon.setImageBitmap(DrawableHelper.drawableToBitmap(parent.getResources().getDrawable(R.drawable.down_icon)));
        }
        WhiteBarBillDetailInfo detailInfo = getBillDetail(groupPosition);
        TextView orderPeriodView = (TextView) groupView.findViewById(R.id.tv_order_period);
        TextView orderRemainPeriodView = (TextView) groupView.findViewById(R.id.tv_order_remain_period);
        // The texts are built in code: 12 total and 3 remaining periods show "共12期" and "还剩3期".
        orderPeriodView.setText("共" + detailInfo.getTotalPeriod() + "期");
        orderRemainPeriodView.setText("还剩" + detailInfo.getRemainPeriod() + "期");
        return groupView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        OrderProductItemInfo orderProduct = getOrderProduct(groupPosition, childPosition);
        View childView = LayoutInflater.from(context).inflate(R.layout.item_white_bar_detail_bill_list_child, null);
        TextView productNameView = (TextView) childView.findViewById(R.id.tv_product_name);
        TextView productQuantityView = (TextView) childView.findViewById(R.id.tv_product_quantity);
        TextView productPriceView = (TextView) childView.findViewById(R.id.tv_product_price);
        // A null product leaves the row's texts as the layout defines them.
        if (orderProduct != null) {
            if (TextUtils.isEmpty(orderProduct.name)){
                productNameView.setText("");
            } else {
                productNameView.setText(orderProduct.name);
            }
            // A zero quantity or zero price is shown as blank rather than 0; a quantity of 2 shows
            // "2x".
            if (orderProduct.quantity == 0){
                productQuantityView.setText("");
            } else {
                productQuantityView.setText(orderProduct.quantity+"x");
            }
            if (orderProduct.finalPrice == 0){
                productPriceView.setText("");
            } else {
                productPriceView.setText(PriceUtil.formatRMB(orderProduct.finalPrice));
            }
        }
        return childView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so clicks on them reach the list's child click listener.
        return true;
    }
}
