/*
 * Binds product search rows showing the name, the struck-through market price, the final price,
 * the image, the status, and the quantity held in a cart map shared with the hosting screen. A
 * plus or minus tap computes a new quantity, writes it to the row's item, redraws that row and
 * reports the item through CartItemListener. On increase the count is capped three times in turn:
 * by a fixed maximum of 99, by the stock that applies to the vendor type and stock channel, and by
 * any purchase limit. Users who are not logged in are sent to login instead of changing anything.
 */
package com.b2c1919.app.ui.cart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.holder.CartSearchItemViewHolder;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.util.DrawableHelper;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import unnamed.CartSearchItemConsumer;
import unnamed.CartSearchItemHolderClickListener;
import unnamed.CartSearchItemInfoClickListener;
import unnamed.ImageSpanUnit;
import unnamed.SpanText;
import unnamed.SpannableBuilder;

public class CartSearchAdapter extends BaseQuickAdapter<ProductInfo, CartSearchItemViewHolder> {
    /**
     * Upper bound for one product's quantity. It is applied before the stock and purchase limits.
     */
    private static final int MAX_COUNT = 99;
    /**
     * Keyed by product id and assigned from outside after construction. While it is null, convert
     * shows 0 for every row.
     */
    public ArrayMap<Long, ProductInfo> cartItems;
    /**
     * Decoded once in the constructor and reused as the leading image of every title.
     */
    private Bitmap placeholder;

    public CartItemListener listener;

    public CartSearchAdapter(Context context, CartItemListener listener) {
        // Starts with no data. Rows arrive later through setNewData or addData.
        super(2130968805, null);
        placeholder = Utils.drawable2Bitmap(DrawableHelper.getDrawableWithBounds(context, 2130838656));
        this.listener = listener;
    }

    @Override
    protected void convert(CartSearchItemViewHolder helper, ProductInfo item) {
        // title: leading image followed by the product name
        SpannableBuilder builder = new SpannableBuilder(mContext, helper.titleView);
        builder.append(new ImageSpanUnit(placeholder).setAlignment(2));
        builder.append(new SpanText(" " + item.name).setTextSize(14).setTextColor(mContext.getResources().getColor(2131689531)));
        helper.titleView.setText(builder.build());

        // Replaces all paint flags with strike-through and anti-alias, so the market price is
        // drawn crossed out.
        helper.stockView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        helper.stockView.setText(PriceUtil.formatRMB(item.marketPrice));
        helper.specView.setText(PriceUtil.formatRMBStyle(item.finalPrice));
        LoadImageUtil.Builder().load(item.getLogo()).defaultBack().build()
                .imageOptions(2130903061)
                .displayImage(helper.iconView);
        helper.setStatus(item.state);
        // The quantity shown comes from the cart map by product id, not from item.count. For
        // example, a product missing from the map shows 0 even if its count field is 3.
        ProductInfo cartProduct = null;
        if (cartItems != null && (cartProduct = cartItems.get(item.id)) != null) {
            helper.setQuantity(cartProduct.count);
        } else {
            helper.setQuantity(0);
        }
        // Listeners are attached again on each bind, so they refer to the item currently bound to
        // this holder.
        RxUtil.clickNoEnable(helper.itemView).subscribe(CartSearchItemConsumer.create(this, item));
        helper.plusView.setOnClickListener(CartSearchItemHolderClickListener.create(this, helper, item));
        helper.minusView.setOnClickListener(CartSearchItemInfoClickListener.create(this, item, helper));
    }

    public void openProductDetail(ProductInfo item, Object object) throws Exception {
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.putExtra("KEY_ID", item.id);
        intent.putExtra("KEY_TRACE_ID", item.traceId);
        intent.putExtra("KEY_CENTER_ID", item.centerId);
        intent.putExtra("KEY_BOOLEAN_KUAIHE", item.productType == ProductTypeEnum.KUAIHE);
        mContext.startActivity(intent);
    }

    /**
     * Stock and limits are read from the product at the holder's current adapter position, and the
     * result is written into item.
     */
    public void increaseCount(CartSearchItemViewHolder helper, ProductInfo item, View v) {
        if (!UserModel.getInstance().isLogin()) {
            ((BaseActivity) mContext).startLogin();
        } else {
            ProductInfo productInfo = getItem(helper.getAdapterPosition());

            // The starting point is the cart quantity, treated as 0 when the product is absent or
            // the quantity is negative, and it is then raised by one.
            ProductInfo cartProduct = cartItems.get(productInfo.id);
            int count = cartProduct != null ? cartProduct.count : 0;
            if (count < 0) count = 0;
            count++;

            // For example, a cart count of 99 becomes 100, which shows the toast and is clamped
            // back to 99.
            if (count > MAX_COUNT) {
                ToastUtils.showLong(mContext, getMaxCountMessage(mContext, count, productInfo.name));
                count = MAX_COUNT;
            }

            // For TYPE_B vendors the cap is nationalStock, unless the channel is NORMAL, where
            // provinceStock plus depotStock applies. Other vendors use countryStock. For example,
            // TYPE_B with NORMAL, stock 2 + 3 and count 6 shows a toast for 5 and sets the count
            // to 5.
            if ("TYPE_B".equals(productInfo.vendorType)) {
                if (!"NORMAL".equals(productInfo.stockChannel)) {
                    if (count > productInfo.nationalStock) {
                        ToastUtils.showLong(mContext, mContext.getResources().getString(2131363378, productInfo.nationalStock));
                        count = productInfo.nationalStock;
                    }
                } else {
                    if (count > (productInfo.provinceStock + productInfo.depotStock)) {
                        ToastUtils.showLong(mContext, mContext.getResources().getString(2131363378, productInfo.provinceStock + productInfo.depotStock));
                        count = productInfo.provinceStock + productInfo.depotStock;
                    }
                }
            } else {
                if (count > productInfo.countryStock) {
                    ToastUtils.showLong(mContext, mContext.getResources().getString(2131363378, productInfo.countryStock));
                    count = productInfo.countryStock;
                }
            }

            // Uses >=, so reaching the limit exactly also warns. For example, with a limit of 4, a
            // count of 4 shows the toast and stays 4.
            if (productInfo.limitProduct) {
                if (count >= productInfo.limitProductQty) {
                    ToastUtils.showLong(mContext, getLimitProductMessage(mContext, productInfo.name, productInfo.limitProductQty));
                    count = productInfo.limitProductQty;
                }
            }
            item.count = count;
            // The redrawn row re-reads its number from the cart map, not from item.count.
            notifyItemChanged(helper.getAdapterPosition());

            if (listener != null) {
                listener.onIncrease(item);
            }
        }
    }

    public void decreaseCount(ProductInfo item, CartSearchItemViewHolder helper, View view) {
        if (!UserModel.getInstance().isLogin()) {
            ((BaseActivity) mContext).startLogin();
        } else {
            // Starts from the cart map count shown on the row, not the item's own count, and never
            // goes below 0.
            ProductInfo cartProduct = cartItems != null ? cartItems.get(item.id) : null;
            item.count = (cartProduct != null ? cartProduct.count : 0) - 1;
            if (item.count < 0) {
                item.count = 0;
            }
            notifyItemChanged(helper.getAdapterPosition());
            if (listener != null) {
                listener.onDecrease(item);
            }
        }
    }

    /**
     * From increaseCount this is only reached with count above MAX_COUNT, so the first string is
     * the one used there. A null name becomes an empty string.
     */
    private String getMaxCountMessage(Context context, int count, String name) {
        if (count >= MAX_COUNT) {
            return context.getString(2131363160, name == null ? "" : name);
        } else {
            return context.getString(2131363159, name == null ? "" : name);
        }
    }

    /**
     * Formats the limit string with the name, or an empty string when it is null, and the limit
     * quantity.
     */
    private String getLimitProductMessage(Context context, String name, int limitProductQty) {
        return context.getString(2131363158, name == null ? "" : name, limitProductQty);
    }

    /**
     * Each callback receives the item after its count has already been set.
     */
    public interface CartItemListener {
        public void onIncrease(ProductInfo productInfo);

        public void onDecrease(ProductInfo productInfo);
    }
}
