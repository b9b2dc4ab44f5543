/*
 * Caches the views of a coupon card: value, label, description, amount, date and limit texts, a
 * progress view, a stamp image, an overlay and a dash divider. It uses the same ids as the
 * get-coupon card but exposes a status text instead of a button text and has no top image.
 */
package com.b2c1919.app.ui.holder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2c1919.app.widget.CouponProgressView;
import com.b2c1919.app.widget.DashView;

public class NewCouponViewHolder extends BaseViewHolder {
    public TextView valueText;
    public CardView cardView;
    public TextView statusText;
    public TextView labelText;
    public TextView descText;
    public TextView amountText;
    public TextView dateText;
    public TextView limitText;
    public CouponProgressView progressView;
    public ImageView stampImage;
    public View overlay;
    public DashView dashView;
    public View frameView;

    /**
     * All lookups use the base class's findView. The casts require each id to resolve to the
     * declared widget type.
     */
    public NewCouponViewHolder(View itemView) {
        super(itemView);

        valueText = (TextView) findView(2131821426);
        labelText = (TextView) findView(2131820860);
        descText = (TextView) findView(2131821414);
        amountText = (TextView) findView(2131821385);
        dateText = (TextView) findView(2131821427);
        limitText = (TextView) findView(2131821428);
        progressView = (CouponProgressView) findView(2131821380);
        statusText = (TextView) findView(2131821379);
        stampImage = (ImageView) findView(2131821381);
        // The overlay is kept as a plain View because callers only change its visibility or
        // appearance.
        overlay = findView(2131821425);
        dashView = (DashView) findView(2131821382);

        cardView = (CardView) findView(2131821104);
    }
}
