/*
 * Keeps the views of one cart row and switches that row between a price label and quantity editing
 * controls. The constructor looks every view up once, and the other methods rely on those fields
 * being set. The two update methods read only their two flags and the bound views. The format
 * helpers return strings or a span without touching any view; only buildPriceSpan reads itemView's
 * context and a colour.
 */
package com.b2c1919.app.ui.holder;

import android.content.Context;
import android.support.annotation.Nullable;
import com.b2c1919.app.R;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.span.CenteredImageSpan;
import com.biz.util.DrawableHelper;
import com.biz.widget.CustomDraweeView;

public class CartViewHolder extends BaseViewHolder {

    public View contentLayout;

    public View headerView;
    @Nullable
    public View actionView;
    public CheckBox checkBox;
    public CustomDraweeView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView priceView;
    public TextView countView;
    public AppCompatImageView minusButton;
    public AppCompatImageView plusButton;
    @Nullable
    public TextView noticeView;
    @Nullable
    public EditText quantityEdit;
    @Nullable
    public TextView stockView;
    public AppCompatImageView deleteButton;

    public View checkboxContainer;

    public CartViewHolder(View itemView) {
        super(itemView);
        headerView = findView(2131821429);
        actionView = findOptionalView(2131821430);
        checkboxContainer = itemView.findViewById(2131821371);
        contentLayout = findOptionalView(2131821347);
        checkBox = (CheckBox) findView(2131821229);
        iconView = (CustomDraweeView) itemView.findViewById(R.id.icon);
        titleView = (TextView) itemView.findViewById(R.id.title);
        subtitleView = (TextView) itemView.findViewById(2131820860);
        minusButton = (AppCompatImageView) itemView.findViewById(2131821044);
        quantityEdit = (EditText) findView(2131821045);
        stockView = (TextView) findView(2131821374);
        plusButton = (AppCompatImageView) itemView.findViewById(2131820978);
        noticeView = (TextView) findOptionalView(2131821091);
        deleteButton = (AppCompatImageView) itemView.findViewById(2131821373);
        priceView = (TextView) itemView.findViewById(2131821372);
        countView = (TextView) itemView.findViewById(2131821235);
        // findViewById yields null when the layout has no icon view, so the stroked overlay is
        // only set on layouts that include it.
        if (iconView != null) {
            iconView.setOverlay(DrawableHelper.createShapeStrokeDrawable(com.biz.http.R.color.color_transparent,
                    com.biz.http.R.color.color_d2d2d2, 1, 0));
        }
    }

    /**
     * Picks one of two format strings using 99 as the threshold and substitutes only countDesc.
     * Count 99 takes the second resource and count 100 the first. The count itself never appears
     * in the output.
     */
    public String formatCountText(Context context, int count, String countDesc) {
        return context.getString(count > 99 ? 2131363160 : 2131363159, countDesc);
    }

    /**
     * A null priceDesc is replaced with an empty string so the formatted text never reads null.
     * Quantity fills the second format argument.
     */
    public String formatQuantityText(Context context, String priceDesc, int quantity) {
        return context.getString(2131363158, priceDesc == null ? "" : priceDesc, quantity);
    }

    /**
     * priceDesc must be non-null and non-empty. When empty the colour span would end before it
     * starts, and setSpan throws.
     */
    public CharSequence buildPriceSpan(String priceDesc) {
        SpannableString priceText = new SpannableString(" " + priceDesc);
        // Index 0 is the leading space, which the centred image span draws over, so the price
        // characters start at index 1.
        priceText.setSpan(new CenteredImageSpan(itemView.getContext(), 2130838561), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Span ends come from the prefixed text's length. For "12.50" the text is " 12.50"
        // (length 6). Colour covers indices 1–5 and the 14sp size covers 5–6.
        priceText.setSpan(new ForegroundColorSpan(getColorById(2131689531)), 1, priceText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes 14 a density-independent size rather than raw pixels.
        priceText.setSpan(new AbsoluteSizeSpan(14, true), priceText.length() - 1, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priceText;
    }

    /**
     * The price label hides and the quantity editor with its plus and minus buttons shows only
     * when the row is outside selection mode and checked. Every other combination shows the label
     * and hides the editing controls. The label text is set in both cases and depends on isChecked
     * alone.
     */
    public void updateSelectionState(boolean isSelectionMode, boolean isChecked) {
        if (isSelectionMode || !isChecked) {
            priceView.setVisibility(View.VISIBLE);
            quantityEdit.setVisibility(View.GONE);
            plusButton.setVisibility(View.GONE);
            minusButton.setVisibility(View.GONE);
        } else {
            priceView.setVisibility(View.GONE);
            quantityEdit.setVisibility(View.VISIBLE);
            plusButton.setVisibility(View.VISIBLE);
            minusButton.setVisibility(View.VISIBLE);
        }
        priceView.setText(isChecked ? 2131363100 : 2131363101);
    }

    /**
     * Handles two cases. With no priceView, the title itself carries the state, and the text
     * stored in titleView's tag serves as the plain title. With a priceView, only that label's
     * visibility and text change, and the quantity controls are left as they are.
     */
    public void updateTagState(boolean isSelectionMode, boolean isChecked) {
        if (priceView == null) {
            String title = titleView.getTag() == null ? "" : titleView.getTag().toString();
            // A missing or empty tag leaves the title untouched.
            if (TextUtils.isEmpty(title)) {
                return;
            }
            if (!isSelectionMode) {
                titleView.setText(title);
            } else {
                // Example: tag "Oak barrel" in selection mode and unchecked gives the unchecked
                // label wrapped in 【】 inside a coloured font tag, followed by "Oak barrel",
                // rendered through Html.fromHtml.
                String rawText = "<font color='#fa4d3e'>" + "【" + itemView.getResources().getString(!isChecked ? 2131363101 : 2131363100) + "】</font>" + title;
                titleView.setText(Html.fromHtml(rawText));
            }
        } else {
            // Uses the same visibility rule as updateSelectionState, applied to the label only.
            if (isSelectionMode || !isChecked) {
                priceView.setVisibility(View.VISIBLE);
            } else {
                priceView.setVisibility(View.GONE);
            }
            priceView.setText(!isChecked ? 2131363101 : 2131363100);
        }
    }
}
