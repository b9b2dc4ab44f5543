/*
 * Binds several kinds of product data onto one shared row layout: catalog products, order line
 * items, order preview items, coupon entries from a promotion dialog, and names carrying a shop
 * tag. The constructor looks up every child view once, and each bind method then writes only the
 * views it needs. Prices go through PriceUtil, and the logo goes through the same LoadImageUtil
 * builder chain into icon. The status label is driven by bindProduct's state string, by the return
 * flag on order items, or by the stock comparison on preview items.
 */
package com.b2c1919.app.ui.holder;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import com.b2c1919.app.R;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2c1919.app.model.entity.OrderPreviewProductInfo;
import com.b2c1919.app.model.entity.OrderProductItemInfo;
import com.b2c1919.app.model.entity.OrderProductTypeEnum;
import com.b2c1919.app.model.entity.OrderPromotionDialogItemInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.util.PredictTimeUtils;
import com.b2c1919.app.util.Utils;
import com.b2c1919.app.widget.AnimProgressBar;
import com.biz.util.PriceUtil;
import com.biz.widget.CustomDraweeView;

import unnamed.SpannableBuilder;
import unnamed.TextSpan;

/**
 * 产品列表项
 */
public class ProductViewHolder extends BaseViewHolder {

    /**
     * These views are fetched with casting findViewById calls, and the bind methods write to them
     * without null checks.
     */
    public TextView productName, price, originalPrice;
    public CustomDraweeView icon;

    @Nullable
    public TextView quantityText, subtitleText, statusText, predictTimeText, labelText, countText;
    @Nullable
    public CheckBox checkBox, selectCheckBox;
    @Nullable
    public ImageView badgeImage;
    @Nullable
    public AnimProgressBar progressBar;

    /**
     * All lookups happen here once, so bind methods can be called again and again on a recycled
     * row without further searches.
     */
    public ProductViewHolder(View itemView) {
        super(itemView);
        icon = (CustomDraweeView) itemView.findViewById(R.id.icon);
        productName = (TextView) itemView.findViewById(2131821236);
        price = (TextView) itemView.findViewById(2131821230);
        originalPrice = (TextView) itemView.findViewById(2131821231);
        quantityText = findView(2131821490);
        subtitleText = findView(2131821496);
        checkBox = findView(2131821376);
        selectCheckBox = findView(2131821229);
        badgeImage = findView(2131821501);
        statusText = findView(2131821372);
        predictTimeText = findView(2131821235);
        labelText = findView(2131821497);
        progressBar = findView(2131821377);
        countText = findView(2131821495);
    }

    /**
     * Reuses the product row for a coupon entry: the name is blanked and the price view shows
     * couponAmount in RMB style.
     */
    public void bindPromotionDialogItem(OrderPromotionDialogItemInfo info) {
        productName.setText("");
        price.setText(PriceUtil.formatRMBStyle(info.couponAmount));
    }

    /**
     * Needs a layout with predictTimeText and statusText, because both are used without null
     * checks. The equals call is written on the literal, so a null vendorType does not throw and
     * takes the first branch. A non-null vendor other than "TYPE_A" gets setProductName with true.
     * A null vendor gets plain text. "TYPE_A" hides the predicted time and gets setProductName
     * with false.
     */
    public void bindProduct(ProductInfo model) {
        if (!"TYPE_A".equals(model.vendorType)) {
            predictTimeText.setVisibility(View.VISIBLE);
            PredictTimeUtils.setPredictTimeStringWithBackground(model.predictTime, predictTimeText);
            if (productName != null) {
                if (model.vendorType != null)
                    Utils.setProductName(productName, model.getName(), true, 13);
                else
                    productName.setText(model.getName());
            }
        } else {
            predictTimeText.setVisibility(View.GONE);
            if (productName != null)
                Utils.setProductName(productName, model.getName(), false, 13);
        }
        // The market price uses formatRMB, while the selling price below uses formatRMBStyle.
        originalPrice.setText(PriceUtil.formatRMB(model.marketPrice));

        LoadImageUtil.Builder().load(model.getLogo()).defaultBack().build().imageOptions(2130903061).displayImage(icon);

        price.setText(PriceUtil.formatRMBStyle(model.getPrice()));

        updateStatus(model.state);
         /*添加中划线*/
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

    /**
     * "onsell" hides statusText, and "out" and "offshelves" each show their own string resource.
     * Null, an empty string or any other value leaves statusText's visibility and text exactly as
     * an earlier bind set them.
     */
    public void updateStatus(String state) {
        if (!TextUtils.isEmpty(state)) {
            if (state.equals("onsell")) {
                statusText.setVisibility(View.GONE);
            } else if (state.equals("out")) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(2131363100);
            } else if (state.equals("offshelves")) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(2131363101);
            }
        }
    }

    /**
     * Shows an order line: final price, the name with an optional tag, the logo, the quantity and
     * a return marker.
     */
    public void bindOrderProductItem(OrderProductItemInfo orderProductItem) {
        price.setText(PriceUtil.formatRMBStyle(orderProductItem.getFinalPrice()));

        // The nested ternary picks a tag string resource by type. gift, redemptionProduct,
        // saleLimited, giftForOrder and giftCheckAmount each prepend 【label】 in #fa4d3e through
        // Html.fromHtml, and any other type shows the plain name. For example, a gift named Tea
        // renders as a red 【label】 followed by Tea.
        CharSequence text = orderProductItem.type == OrderProductTypeEnum.gift ?
                Html.fromHtml("<font color='#fa4d3e'>【" + price.getResources().getString(2131363072) + "】</font>" + orderProductItem.name)
                : orderProductItem.type == OrderProductTypeEnum.redemptionProduct ?
                Html.fromHtml("<font color='#fa4d3e'>【" + price.getResources().getString(2131363236) + "】</font>" + orderProductItem.name)
                : orderProductItem.type == OrderProductTypeEnum.saleLimited ?
                Html.fromHtml("<font color='#fa4d3e'>【" + price.getResources().getString(2131363498) + "】</font>" + orderProductItem.name)
                : orderProductItem.type == OrderProductTypeEnum.giftForOrder ?
                Html.fromHtml("<font color='#fa4d3e'>【" + price.getResources().getString(2131363471) + "】</font>" + orderProductItem.name)
                : orderProductItem.type == OrderProductTypeEnum.giftCheckAmount ?
                Html.fromHtml("<font color='#fa4d3e'>【" + price.getResources().getString(2131363482) + "】</font>" + orderProductItem.name)
                : orderProductItem.name;

        productName.setText(text);

        LoadImageUtil.Builder().load(orderProductItem.getLogo()).defaultBack().build().imageOptions(2130903061).displayImage(icon);

        // A quantity of 3 is shown as "x 3".
        quantityText.setText("x " + orderProductItem.quantity);
        // Both branches set statusText's visibility, so a recycled row never keeps the previous
        // item's return marker.
        if (orderProductItem.isReturns) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(2131362956);
        } else {
            statusText.setVisibility(View.GONE);
        }
    }

    /**
     * The quantity text and colour are set as defaults first, then overridden only in the
     * zero-stock branch. The three cases compare the available quantity with purchaseQuantity.
     */
    public void bindOrderPreviewProduct(OrderPreviewProductInfo orderPreviewProductInfo) {
        price.setText(PriceUtil.formatRMBStyle(orderPreviewProductInfo.getFinalPrice()));
        productName.setText(orderPreviewProductInfo.name);
        LoadImageUtil.Builder().load(orderPreviewProductInfo.getLogo()).defaultBack().build().imageOptions(2130903061).displayImage(icon);

        quantityText.setText("x " + orderPreviewProductInfo.quantity);
        quantityText.setTextColor(getColorById(2131689531));
        // No stock: statusText shows the same string resource that updateStatus uses for "out",
        // over a scaled background. The quantity line switches to the requested purchaseQuantity
        // in a second colour, so quantity 0 with purchaseQuantity 2 shows "x 2".
        if (orderPreviewProductInfo.quantity <= 0) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(2131363100);
            statusText.setBackground(getScaledDrawable(2130838297));
            quantityText.setText("x " + orderPreviewProductInfo.purchaseQuantity);
            quantityText.setTextColor(getColorById(2131689573));
        } else if (orderPreviewProductInfo.quantity < orderPreviewProductInfo.purchaseQuantity) {
            String isInsufficientInventory = productName.getResources().getString(2131362924);
            productName.setText(isInsufficientInventory + orderPreviewProductInfo.name);
            statusText.setVisibility(View.GONE);
        } else {
            statusText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the name from an optional bordered red shop tag, then a space and the product name.
     * When shopName is null or empty, no tag is added and the text starts with that space. A
     * shopName made only of spaces passes the isEmpty check and becomes an empty tag after trim.
     */
    public void bindProductWithShop(ProductInfo model) {
        SpannableBuilder spannableBuilder = new SpannableBuilder(productName.getContext(), productName);
        int shopColor = getColorById(com.biz.http.R.color.color_red);
        if (!TextUtils.isEmpty(model.shopName)) {
            // The 15dp text size is set only in this branch, so without a tag the view keeps
            // whatever size it already had.
            productName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            spannableBuilder.append(new TextSpan(model.shopName.trim(), shopColor, 12.0F, 0)
                    .showBorder(getColorById(com.biz.http.R.color.color_red), 1.0F)
                    .setRadius(2.0F).setPadding(10).setGravity(2));
        }
        spannableBuilder.append(" " + model.getName());

        productName.setText(spannableBuilder.build());
    }


}
