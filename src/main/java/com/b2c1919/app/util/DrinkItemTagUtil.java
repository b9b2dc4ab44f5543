/*
 * Fills a TextView with a styled name, preceded by a recommend icon when the item is hot.
 */
package com.b2c1919.app.util;

import android.content.Context;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.biz.util.DrawableHelper;

import unnamed.SpannableBuilder;
import unnamed.SpanImage;
import unnamed.SpanText;

public class DrinkItemTagUtil {

    public static void setTag(Context context, TextView textView, String name, boolean isHot, int size) {
        SpannableBuilder spannableBuilder = new SpannableBuilder(context, textView);
        if (isHot) {
            // A space styled with the same size and alignment as the name is added before the
            // icon.
            spannableBuilder.append(new SpanText(" ").setTextSize(size).setAlign(2));
            SpanImage spanImg = new SpanImage(com.biz.util.Utils.drawable2Bitmap(DrawableHelper.getDrawableWithBounds(context, R.mipmap.ic_recommend_tag))).setImageAlign(2);
            spannableBuilder.append(spanImg);
        }
        // The name is always added in the red tag color at the given size, after the icon when
        // there is one, and the built result replaces the view's whole text.
        SpanText spanTextRed = new SpanText(name).setTextSize(size).setTextColor(context.getResources().getColor(R.color.top_tag_red)).setAlign(2);
        spannableBuilder.append(spanTextRed);
        textView.setText(spannableBuilder.build());
    }
}
