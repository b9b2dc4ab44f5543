/*
 * Adapts a sale period's products to rows, reading the period through the owning SecKillFragment's
 * tabInfo. Unless the period has ended, position 0 is a header row and every product sits one
 * position later. Each product row shows name, image, prices and a sold percentage bar, and its
 * action button's text, look and enabled state depend on the period status and remaining stock.
 * Row and button taps both go through openProductDetail, which records an analytics hit for
 * logged-in users and opens the product detail screen.
 */
package com.b2c1919.app.ui.seckill;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.model.entity.SecKillProductInfo;
import com.b2c1919.app.model.entity.SecKillTabInfo;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.ProductViewHolder;
import com.b2c1919.app.ui.holder.SecKillHeaderViewHolder;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class SecKillListAdapter extends BaseRecyclerViewAdapter {

    private static final int TYPE_HEADER = 1;

    /**
     * Prints at most two decimals and drops trailing zeros, e.g. 7.5 prints "7.5" and 2.0 prints
     * "2".
     */
    DecimalFormat priceFormat = new DecimalFormat("##.##");

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        bindProduct((BaseViewHolder) viewHolder, index);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Ended periods have no header, so every position is a product.
        if (((SecKillFragment) getFragment()).tabInfo.status == SecKillTabInfo.SecKillStatus.ENDED) {
            return super.getItemViewType(position);
        }
        return position == 0 ? TYPE_HEADER : super.getItemViewType(position);
    }


    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Header rows use SecKillHeaderViewHolder; every other view type gets a product row.
        return viewType == TYPE_HEADER ? new SecKillHeaderViewHolder(inflateLayout(2130968838, parent)) : new ProductViewHolder(inflateLayout(2130968903, parent));
    }


    @Override
    public int getItemCount() {


        // One extra row for the header when the period has not ended, e.g. 3 products in a running
        // period give 4 rows.
        return ((SecKillFragment) getFragment()).tabInfo.status == SecKillTabInfo.SecKillStatus.ENDED ? super.getItemCount() :
                super.getItemCount() + 1;
    }


    public void bindProduct(BaseViewHolder holder, final int position) {

        SecKillProductInfo info;
        SecKillTabInfo tabInfo = ((SecKillFragment) getFragment()).tabInfo;
        if (getItemViewType(position) == TYPE_HEADER) {
            ((SecKillHeaderViewHolder) holder).bindWithAdapter(tabInfo, this);
            return;
        }
        if (((SecKillFragment) getFragment()).tabInfo.status == SecKillTabInfo.SecKillStatus.ENDED) {
            info = (SecKillProductInfo) getItem(position);
        }
        else {
            // Shifts past the header: in a running period position 2 shows product index 1.
            info = (SecKillProductInfo) getItem(position - 1);
        }
        final ProductViewHolder productHolder = (ProductViewHolder) holder;
        holder.itemView.setOnClickListener(v -> onProductClick(productHolder, holder, info, v));

        productHolder.subtitleText.setText(2131363235);

        // Sold share as a percentage, e.g. 3 of 40 sold gives 7.5.
        float percent = info.seckilled * 100f / info.total;
        if (percent == 0) {
            productHolder.progressBar.startAnim((int) percent);
            productHolder.countText.setText(getString(2131363134, "0"));
            ((View) productHolder.progressBar.getParent()).setVisibility(View.VISIBLE);
        } else if (percent == 100) {
            productHolder.progressBar.startAnim(100);
            productHolder.countText.setText(getString(2131363134, "100"));
            ((View) productHolder.progressBar.getParent()).setVisibility(View.VISIBLE);
        } else {
            String temp = priceFormat.format(percent);
            if ("0.0".equals(temp)) {
                temp = "0";
            }
            else if ("100.0".equals(temp)) {
                temp = "100";
            }
            // Only the bar is raised to at least 5 so a small share stays visible; the text keeps
            // the real value, e.g. 0.3% prints "0.3" with a bar of 5.
            percent = percent < 5 ? 5 : percent;
            productHolder.progressBar.startAnim((int) percent);
            productHolder.countText.setText(getString(2131363134, temp));
            ((View) productHolder.progressBar.getParent()).setVisibility(View.VISIBLE);
        }
        productHolder.productName.setText(info.name);
        LoadImageUtil.Builder().load(info.getLogo()).defaultBack().build().imageOptions(2130903061).displayImage(productHolder.icon);
        productHolder.price.setText(PriceUtil.formatRMBStyle(info.finalPrice));
        productHolder.originalPrice.setText(PriceUtil.formatRMB(info.marketPrice));
        productHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        if (getFragment() == null || !(getFragment() instanceof SecKillFragment)) {
            return;
        }

        // Running period: the button opens the detail page, but when sold count reaches the total
        // it is disabled and greyed, which also stops row taps.
        if (tabInfo.status == SecKillTabInfo.SecKillStatus.PROCESS) {
            productHolder.subtitleText.setText(getString(2131363235));
            productHolder.subtitleText.setEnabled(true);
            productHolder.subtitleText.setBackground(getContext().getResources().getDrawable(2130837670));
            RxUtil.click(productHolder.subtitleText).subscribe(o -> onBuyAccepted(holder, info, o));
            if (info.seckilled >= info.total) {
                productHolder.subtitleText.setEnabled(false);
                productHolder.subtitleText.setText(2131362369);
                productHolder.subtitleText.setBackgroundColor(getColorById(2131689573));
            }
        } else if (tabInfo.status == SecKillTabInfo.SecKillStatus.SOON) {
            // Upcoming period: the button stays enabled, so row taps still open the detail page,
            // but it has no click subscription of its own.
            productHolder.subtitleText.setText(getString(2131363025));
            productHolder.subtitleText.setEnabled(true);
            productHolder.subtitleText.setBackgroundColor(getColorById(2131689573));

        }
        else if (tabInfo.status == SecKillTabInfo.SecKillStatus.STARTED) {
            productHolder.subtitleText.setText(getString(2131363235));
            productHolder.subtitleText.setEnabled(true);
            productHolder.subtitleText.setBackground(getContext().getResources().getDrawable(2130837670));
            if (info.seckilled >= info.total) {
                productHolder.subtitleText.setEnabled(false);
                productHolder.subtitleText.setText(2131362369);
                productHolder.subtitleText.setBackgroundColor(getColorById(2131689573));
            }
            else {
                RxUtil.click(productHolder.subtitleText).subscribe(o -> onBuyTapped(holder, info, o));
            }
        }
        else {
            // Any other status gets a disabled button, so the row cannot open the detail page.
            productHolder.subtitleText.setText(2131362815);
            productHolder.subtitleText.setEnabled(false);
            productHolder.subtitleText.setBackgroundColor(getColorById(2131689573));
        }
    }

    public void onProductClick(ProductViewHolder productHolder, BaseViewHolder holder, SecKillProductInfo info, View v) {
        // The button's enabled state gates row taps, so sold-out and inactive rows do nothing.
        if (productHolder.subtitleText.isEnabled()) {
            openProductDetail(holder, info);
        }
    }



    public void onBuyAccepted(BaseViewHolder holder, SecKillProductInfo info, Object result) throws Exception {
        openProductDetail(holder, info);
    }

    public void onBuyTapped(BaseViewHolder holder, SecKillProductInfo info, Object result) throws Exception {
        openProductDetail(holder, info);
    }

    private void openProductDetail(BaseViewHolder holder, SecKillProductInfo info) {

        // The click analytics hit is only sent for logged-in users; the detail screen opens either
        // way.
        if (UserModel.getInstance().isLogin()) {
            Map<String, String> args = new HashMap<>();
            args.put("item_id", info.centerId);
            args.put("trace_id", info.traceId);
            args.put("bhv_type", "click");
            args.put("bhv_amt", "1");
            args.put("bhv_cnt", "1");
            AppAnalyticsUtil.customerHit(R.string.recommend_event_product_click, getClass(), args);
        }

        Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
        intent.putExtra("KEY_ID", info.id);
        intent.putExtra("KEY_TRACE_ID", info.traceId);
        intent.putExtra("KEY_CENTER_ID", info.centerId);
        // Flag is true only for products of type KUAIHE; KEY_KILL marks the detail screen as
        // opened from the flash sale.
        intent.putExtra("KEY_BOOLEAN_KUAIHE", info.productType == ProductTypeEnum.KUAIHE);
        intent.putExtra("KEY_KILL", true);
        holder.itemView.getContext().startActivity(intent);
    }
}
