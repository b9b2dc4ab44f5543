/*
 * Builds one styled text from two or three segments, each with its own size and color. The
 * segments are appended in order to a SpannableBuilder tied to the view, and the built result is
 * set as the view's text.
 */
package com.b2c1919.app.util;

import android.content.Context;
import android.widget.TextView;

import unnamed.SpannableBuilder;
import unnamed.SpanText;

/**
 * 文字样式工具
 */
public class SimplifySpanUtils {

    /**
     * 两端不一样的文字
     */
    public static void setStyleText(TextView view, String head, int headSize, int headColor, String tail, long tailSize, int tailColor) {
        // Color arguments must be color resource ids, since each is resolved through
        // Resources.getColor.
        Context context = view.getContext();
        SpannableBuilder builder = new SpannableBuilder(context, view);
        builder.append(new SpanText(head).setTextSize(headSize).setTextColor(context.getResources().getColor(headColor)));
        // The last segment is sized through setSize with a long, the others through setTextSize
        // with an int.
        builder.append(new SpanText(tail).setSize(tailSize).setTextColor(context.getResources().getColor(tailColor)));
        view.setText(builder.build());
    }

    /**
     * 三段不一样
     */
    public static void setStyleText(TextView view, String head, int headSize, int headColor, String center, int centerSize, int centerColor,
                                    String end, long endSize, int endColor) {

        Context context = view.getContext();
        SpannableBuilder builder = new SpannableBuilder(context, view);
        builder.append(new SpanText(head).setTextSize(headSize).setTextColor(context.getResources().getColor(headColor)));
        builder.append(new SpanText(center).setTextSize(centerSize).setTextColor(context.getResources().getColor(centerColor)));
        builder.append(new SpanText(end).setSize(endSize).setTextColor(context.getResources().getColor(endColor)));
        view.setText(builder.build());
    }
}
