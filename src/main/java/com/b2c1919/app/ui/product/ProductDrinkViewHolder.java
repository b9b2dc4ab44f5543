/*
 * Bottom bar for drink products: create inflates the drink layout, adds it to the parent, and
 * looks up price, vendor, buy, plus and minus views. formatPrice turns a price into styled text, a
 * 12-size white "￥" followed by the formatted amount in 18-size bold white. setupViews and
 * setupListeners have empty bodies.
 */
package com.b2c1919.app.ui.product;

import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.http.R;
import com.biz.http.application.HttpApplication;
import com.biz.span.Span;
import com.biz.span.SpanUtil;
import com.biz.util.Lists;
import com.biz.util.PriceUtil;
import com.biz.widget.BadgeView;

import java.util.List;

public class ProductDrinkViewHolder extends ProductBottomViewHolder {
    public TextView priceText;
    public TextView amountText;
    public View minusView;
    public View addView;
    public AppCompatTextView buyButton;
    /**
     * Looked up by the same R.id.badge as the inherited badge field, so both refer to the same
     * view.
     */
    public BadgeView badge2;

    public ProductDrinkViewHolder(View view) {
        super(view);
        badge2 = (BadgeView) view.findViewById(R.id.badge);
        priceText = (TextView) view.findViewById(R.id.tv_product_price);
        amountText = (TextView) view.findViewById(R.id.vendor);
        buyButton = (AppCompatTextView) view.findViewById(R.id.iv_buy);
        addView = view.findViewById(R.id.btn_add);
        minusView = view.findViewById(R.id.btn_minus);
    }

    /**
     * The view is added to the parent here, so callers must not add it again.
     */
    public static ProductDrinkViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_product_detail_bottom_drink, parent, false);
        parent.addView(view);
        ProductDrinkViewHolder viewHolder = new ProductDrinkViewHolder(view);
        viewHolder.setupViews();
        viewHolder.setupListeners();
        return viewHolder;
    }

    private void setupViews() {
    }

    private void setupListeners() {
    }

    /**
     * PriceUtil.format renders the amount; the colors are read from the application context, so
     * they don't depend on any activity.
     */
    public static CharSequence formatPrice(long price) {
        List<Span> spans = Lists.newArrayList();
        spans.add(new Span.Builder("￥")
                .foregroundColor(HttpApplication.getAppContext().getResources().getColor(com.biz.http.R.color.white))
                .absoluteSize(12).build());
        spans.add(new Span.Builder(PriceUtil.format(price))
                .absoluteSize(18)
                .typeface(Typeface.DEFAULT_BOLD)
                .foregroundColor(HttpApplication.getAppContext().getResources().getColor(com.biz.http.R.color.white))
                .build());
        return SpanUtil.getFormattedText(spans);
    }
}
