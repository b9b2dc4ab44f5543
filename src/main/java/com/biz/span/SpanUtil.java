/*
 * Appends each Span's text in list order and styles only the range it has just appended.
 */
package com.biz.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.List;

/**
 * Joins Spans into one styled text.
 */
public class SpanUtil {

    public static CharSequence getFormattedText(List<Span> spans) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (Span span : spans) {
            // A null text adds nothing and no styles; an empty text gives a zero-length range.
            if (span.text == null) {
                continue;
            }
            int start = sb.length();
            sb.append(span.text);
            int end = sb.length();
            // 0, the Builder default, means no size span; true makes the size dp.
            if (span.absoluteSize > 0) {
                // EXCLUSIVE_EXCLUSIVE keeps the next piece appended from taking on this style.
                sb.setSpan(new AbsoluteSizeSpan(span.absoluteSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (span.foregroundColor != null) {
                sb.setSpan(new ForegroundColorSpan(span.foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (span.typeface != null) {
                // Only the typeface's style (bold, italic) is applied, not its font family.
                sb.setSpan(new StyleSpan(span.typeface.getStyle()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sb;
    }
}
