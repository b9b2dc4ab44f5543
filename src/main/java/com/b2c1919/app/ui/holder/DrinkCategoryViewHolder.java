/*
 * Binds the views of a drink category row that carries the same cart-style controls as the drink
 * cart holder: checkbox, icon, title, price label, count, plus and minus buttons, quantity editor,
 * stock and delete. Unlike that holder, the constructor puts no stroked overlay on the icon. The
 * helper methods return formatted strings and a price span. The two update methods switch between
 * showing the price label and showing the quantity controls, based on a selection-mode flag and a
 * checked flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.biz.span.CenteredImageSpan;
import com.biz.widget.CustomDraweeView;

public class DrinkCategoryViewHolder extends BaseViewHolder {

    public RelativeLayout contentLayout;

    public View headerView;
    public CheckBox checkBox;
    public CustomDraweeView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView priceView;
    public TextView countView;
    public AppCompatImageView minusButton;
    public AppCompatImageView plusButton;
    @Nullable
    public EditText quantityEdit;
    @Nullable
    public TextView stockView;
    public AppCompatImageView deleteButton;

    public View checkboxContainer;

    public DrinkCategoryViewHolder(View itemView) {
        super(itemView);
        headerView = findView(2131821429);
        checkboxContainer = itemView.findViewById(2131821371);
        // The cast means the view under this id has to be a RelativeLayout.
        contentLayout = (RelativeLayout) itemView.findViewById(2131821347);
        checkBox = (CheckBox) findView(2131821229);
        iconView = (CustomDraweeView) itemView.findViewById(R.id.icon);
        titleView = (TextView) itemView.findViewById(R.id.title);
        subtitleView = (TextView) itemView.findViewById(2131820860);
        minusButton = (AppCompatImageView) itemView.findViewById(2131821044);
        quantityEdit = (EditText) findView(2131821045);
        stockView = (TextView) findView(2131821374);
        plusButton = (AppCompatImageView) itemView.findViewById(2131820978);
        deleteButton = (AppCompatImageView) itemView.findViewById(2131821373);
        priceView = (TextView) itemView.findViewById(2131821372);
        countView = (TextView) itemView.findViewById(2131821235);
    }

    /**
     * A count above 99 selects the first format resource, so 100 and 99 land on different strings.
     * countDesc is the only argument substituted.
     */
    public String formatCountText(Context context, int count, String countDesc) {
        return context.getString(count > 99 ? 2131363160 : 2131363159, countDesc);
    }

    /**
     * A null priceDesc is formatted as an empty string, and quantity follows as the second
     * argument.
     */
    public String formatQuantityText(Context context, String priceDesc, int quantity) {
        return context.getString(2131363158, priceDesc == null ? "" : priceDesc, quantity);
    }

    /**
     * Prefixing a space gives the centred image span a character to cover at index 0. Example:
     * "3.5" becomes " 3.5" of length 4, so the colour covers 1 to 3 and the 14 dip size covers the
     * last character, 3 to 4. An empty price throws, because the colour span would end at 0,
     * before its start at 1.
     */
    public CharSequence buildPriceSpan(String price) {
        SpannableString priceText = new SpannableString(" " + price);
        priceText.setSpan(new CenteredImageSpan(itemView.getContext(), 2130838561), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.setSpan(new ForegroundColorSpan(getColorById(2131689531)), 1, priceText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.setSpan(new AbsoluteSizeSpan(14, true), priceText.length() - 1, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priceText;
    }

    /**
     * In selection mode or for an unchecked row, the price label shows and the editor with its
     * buttons hides. A checked row outside selection mode reverses that. The text is chosen by
     * isChecked regardless.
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
     * When priceView is absent, the title carries the state. The text kept in titleView's tag is
     * shown plain outside selection mode, or after a coloured 【label】 prefix in selection mode.
     * Without tag text, nothing changes.
     */
    public void updateTagState(boolean isSelectionMode, boolean isChecked) {
        if (priceView == null) {
            String title = titleView.getTag() == null ? "" : titleView.getTag().toString();
            if (TextUtils.isEmpty(title)) {
                return;
            }
            if (!isSelectionMode) {
                titleView.setText(title);
            } else {
                String rawText = "<font color='#fa4d3e'>" + "【" + itemView.getResources().getString(!isChecked ? 2131363101 : 2131363100) + "】</font>" + title;
                titleView.setText(Html.fromHtml(rawText));
            }
        } else {
            // Only visibility and text change here; the quantity controls keep whatever state they
            // had.
            if (isSelectionMode || !isChecked) {
                priceView.setVisibility(View.VISIBLE);
            } else {
                priceView.setVisibility(View.GONE);
            }
            priceView.setText(!isChecked ? 2131363101 : 2131363100);
        }
    }
}
