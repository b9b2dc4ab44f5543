/*
 * Caches the child views of a coupon card so binding code can set its text, progress, stamp, mask
 * and dash divider directly. All lookups happen once in the constructor, and the adapter that owns
 * the holder fills the public fields.
 */
package com.b2c1919.app.ui.holder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2c1919.app.widget.CouponProgressView;
import com.b2c1919.app.widget.DashView;
import com.biz.http.R;

public class GetCouponViewHolder extends BaseViewHolder {
    public TextView valueText;
    public CardView cardView;
    public ImageView topImage;
    public TextView buttonText;
    public TextView labelText;
    public TextView descText;
    public TextView amountText;
    public View statusView;
    public TextView dateText;
    public TextView limitText;
    public CouponProgressView progressView;
    public ImageView stampImage;
    public View mask;
    public DashView dashView;

    /**
     * Lookups go through the base class's findView helper rather than itemView.findViewById. The
     * casts require each id to resolve to the declared widget type.
     */
    public GetCouponViewHolder(View itemView) {
        super(itemView);

        // The value, label, description, amount, date and limit texts are separate views, so each
        // can be styled or hidden on its own.
        valueText = (TextView) findView(2131821426);
        cardView = (CardView) findView(2131821104);
        topImage = (ImageView) findView(R.id.top);
        labelText = (TextView) findView(2131820860);
        descText = (TextView) findView(2131821414);
        amountText = (TextView) findView(2131821385);
        statusView = findView(2131820859);
        dateText = (TextView) findView(2131821427);
        limitText = (TextView) findView(2131821428);
        progressView = (CouponProgressView) findView(2131821380);
        buttonText = (TextView) findView(2131821379);
        stampImage = (ImageView) findView(2131821381);
        // The mask is kept as a plain View because it is only toggled or tinted, never given text.
        mask = findView(2131821425);
        dashView = (DashView) findView(2131821382);
    }
}
