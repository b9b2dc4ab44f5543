/*
 * Caches the views of a cart row and switches the row between an editing state and a
 * count-adjusting state. The constructor resolves the views and draws a thin stroke over the
 * product icon. updateEditMode and updateStatusLabel decide which of the label and the
 * plus/minus/count controls show. When the layout has no edit label, updateStatusLabel instead
 * writes the status into the title. buildPriceText builds the styled price string.
 */
package com.b2c1919.app.ui.holder;

import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2c1919.app.widget.CountEditText;
import com.biz.span.CenteredImageSpan;
import com.biz.util.DrawableHelper;
import com.biz.widget.CustomDraweeView;

public class NewCartViewHolder extends BaseViewHolder {
    public View rootContent;
    public RelativeLayout contentLayout;
    public CheckBox checkBox;
    public CustomDraweeView icon;
    public TextView titleText;
    public TextView priceText;
    public AppCompatImageView addButton;
    public AppCompatImageView minusButton;
    public CountEditText countEdit;
    public AppCompatImageView deleteButton;
    public TextView editLabel;

    public NewCartViewHolder(View itemView) {
        super(itemView);
        rootContent = itemView.findViewById(2131821371);
        contentLayout = (RelativeLayout) itemView.findViewById(2131821347);
        checkBox = (CheckBox) findView(2131821229);
        icon = (CustomDraweeView) itemView.findViewById(R.id.icon);
        titleText = (TextView) itemView.findViewById(R.id.title);
        priceText = (TextView) itemView.findViewById(2131820860);
        addButton = (AppCompatImageView) itemView.findViewById(2131821044);
        countEdit = (CountEditText) itemView.findViewById(2131821045);
        minusButton = (AppCompatImageView) itemView.findViewById(2131820978);
        deleteButton = (AppCompatImageView) itemView.findViewById(2131821373);
        editLabel = (TextView) itemView.findViewById(2131821372);

        // Some layouts have no icon, so the stroke overlay is added only when the view exists.
        if(icon!=null){
            icon.setOverlay(DrawableHelper.createShapeStrokeDrawable(com.biz.http.R.color.color_transparent,
                    com.biz.http.R.color.color_d2d2d2,1,0));
        }
    }

    /**
     * Picks one of two format strings depending on whether count exceeds 99. Only title fills the
     * placeholder; for example, a count of 100 selects the first format and a count of 99 the
     * second.
     */
    private String buildCountText(Context context, int count, String title) {
        return count > 99 ? context.getString(2131363160, title)
                : context.getString(2131363159, title);
    }

    private String buildQuantityText(Context context, String tag, int quantity) {
        // A null tag becomes an empty string so the formatted text never contains "null".
        tag = tag != null ? tag : "";
        return context.getString(2131363158, tag, quantity);
    }

    /**
     * Prefixes a space so that index 0 can carry the icon span. For example, "12.50" becomes "
     * 12.50" with length 6: the image covers index 0, the colour covers indices 1 to 4 ("12.5"),
     * and the 14sp size applies to the last character "0" alone.
     */
    public CharSequence buildPriceText(String price) {
        SpannableString text = new SpannableString(" " + price);
        Context context = this.itemView.getContext();
        text.setSpan(new CenteredImageSpan(context, 2130838561), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(getColorById(2131689531)), 1, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(14, true), text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * The counter controls show only when editing is enabled but not supported. Every other
     * combination hides them and shows the label. The label text follows isEditEnable in either
     * case.
     */
    public void updateEditMode(boolean isEditSupport, boolean isEditEnable) {
        if (!isEditSupport && isEditEnable)
        {
            editLabel.setVisibility(View.GONE);
            countEdit.setVisibility(View.VISIBLE);
            minusButton.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
        } else {
            editLabel.setVisibility(View.VISIBLE);
            countEdit.setVisibility(View.GONE);
            minusButton.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
        }
        editLabel.setText(isEditEnable ? 2131363100 : 2131363101);
    }

    public void updateStatusLabel(boolean isEditSupport, boolean isEditEnable){
        // A layout without an edit label puts the status into the title instead. The plain item
        // name is read from the title view's tag, so that tag must be set before this is called.
        if(editLabel==null){
            String itemName = titleText.getTag()==null?"":titleText.getTag().toString();

            // With no tag, or an empty one, the title is left untouched.
            if(!TextUtils.isEmpty(itemName)){
                if(!isEditSupport){
                    titleText.setText(itemName);
                }else{
                    // The status word goes into a coloured bracket in front of the item name, for
                    // example "【status】name", and is rendered through Html.fromHtml.
                    final String format = "<font color='#fa4d3e'>【%s】</font>%s";
                    String editStatusText = itemView.getResources().getString(isEditEnable?2131363100:2131363101);
                    titleText.setText(Html.fromHtml(String.format(format,editStatusText,itemName)));
                }
            }
        }else{
            // Uses the same visibility rule as updateEditMode but leaves the counter controls
            // alone.
            if (!isEditSupport && isEditEnable) {
                editLabel.setVisibility(View.GONE);
            } else {
                editLabel.setVisibility(View.VISIBLE);
            }
            editLabel.setText(isEditEnable ? 2131363100 : 2131363101);
        }
    }
}
