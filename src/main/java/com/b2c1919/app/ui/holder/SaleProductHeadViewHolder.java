/*
 * Renders a section header as one spannable line on titleText. The line has three parts: an image,
 * then the given title joined to a string resource in a larger font and one colour, then a second
 * string resource in a smaller font and another colour.
 */
package com.b2c1919.app.ui.holder;

import android.content.Context;
import com.b2c1919.app.R;
import android.view.View;
import android.widget.TextView;

import com.biz.util.DrawableHelper;
import com.biz.util.Utils;

import unnamed.SpanImage;
import unnamed.SpanText;
import unnamed.SpannableBuilder;

public class SaleProductHeadViewHolder extends BaseViewHolder {

    public TextView titleText;

    public SaleProductHeadViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.title);
    }

    /**
     * A fresh SpannableBuilder is made on every call, so rebinding replaces the whole header
     * instead of appending to it. All three spans share the same gravity setting, and the title
     * span uses size 24 against 18 for the trailing text.
     */
    public void bindTitle(String title) {
        Context context = itemView.getContext();
        SpannableBuilder builder = new SpannableBuilder(context, titleText);
        builder.append(new SpanImage(Utils.drawable2Bitmap(DrawableHelper.getDrawableWithBounds(itemView.getContext(), 2130837838)))
                .setGravity(3))
                .append(new SpanText(title + context.getResources().getString(2131363467)).setTextSize(24.0F).setTextColor(getColorById(2131689599))
                        .setGravity(3))
                .append(new SpanText(context.getResources().getString(2131362662)).setTextSize(18.0F).setTextColor(getColorById(2131689636))
                        .setGravity(3));

        titleText.setText(builder.build());

    }
}
