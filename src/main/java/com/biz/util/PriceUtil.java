package com.biz.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.biz.http.application.HttpApplication;

import java.math.BigDecimal;

/**
 * Prices are held in fen (1/100 yuan); these turn them into yuan text, with or without the "¥"
 * sign, plain or styled.
 */
public class PriceUtil {
    private static final String RMB = "¥";
    private static final float SMALL = 0.75f;

    /**
     * Yuan with two decimals: 1250 gives "12.50".
     */
    public static String format(long price) {
        return new BigDecimal(price).movePointLeft(2).setScale(2, BigDecimal.ROUND_UNNECESSARY).toPlainString();
    }

    /**
     * Yuan without the zero decimals: 1000 gives "10", 1050 gives "10.5".
     */
    public static String formatInteger(long price) {
        BigDecimal yuan = new BigDecimal(price).movePointLeft(2).stripTrailingZeros();
        return yuan.scale() < 0 ? yuan.setScale(0).toPlainString() : yuan.toPlainString();
    }

    /**
     * "¥12.50".
     */
    public static String formatRMB(long price) {
        return RMB + format(price);
    }

    /**
     * Fen from yuan text ("12.5" gives 1250); empty or bad text gives 0.
     */
    public static long toPrice(String yuan) {
        if (TextUtils.isEmpty(yuan)) {
            return 0;
        }
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * "¥12.50" with the sign drawn smaller than the amount.
     */
    public static CharSequence formatRMBStyle(long price) {
        SpannableStringBuilder sb = new SpannableStringBuilder(formatRMB(price));
        sb.setSpan(new RelativeSizeSpan(SMALL), 0, RMB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * "¥12.50" with the sign and the amount at the given sizes (dp).
     */
    public static CharSequence formatRMBStyle(long price, int rmbSize, int priceSize) {
        SpannableStringBuilder sb = new SpannableStringBuilder(formatRMB(price));
        sb.setSpan(new AbsoluteSizeSpan(rmbSize, true), 0, RMB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new AbsoluteSizeSpan(priceSize, true), RMB.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * As formatRMBStyle(price, rmbSize, priceSize), all in the colour resource colorRes.
     */
    public static CharSequence formatRMBStyle(long price, int rmbSize, int priceSize, int colorRes) {
        SpannableStringBuilder sb = (SpannableStringBuilder) formatRMBStyle(price, rmbSize, priceSize);
        sb.setSpan(new ForegroundColorSpan(color(colorRes)), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * "¥12.50" with the sign and the decimals drawn smaller than the yuan.
     */
    public static CharSequence formatRMBStyleSmall(long price) {
        SpannableStringBuilder sb = new SpannableStringBuilder(formatRMB(price));
        sb.setSpan(new RelativeSizeSpan(SMALL), 0, RMB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dot = sb.toString().indexOf('.');
        sb.setSpan(new RelativeSizeSpan(SMALL), dot, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Sets textView to begin (at beginSize dp, in colour beginColorRes) followed by the price as
     * "¥12.50" at priceSize dp, bold when bold is set. The text the view held is replaced.
     */
    public static void formatRMBStyleIsBeginNoAppendPriceSize(TextView textView, String begin, int beginSize,
                                                              int beginColorRes, long price, int priceSize,
                                                              boolean bold) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(begin)) {
            sb.append(begin);
            sb.setSpan(new AbsoluteSizeSpan(beginSize, true), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(color(beginColorRes)), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        appendPrice(sb, price, priceSize, bold);
        textView.setText(sb);
    }

    /**
     * Appends the price as "¥12.50" (sign drawn smaller, amount bold when bold is set) to the text
     * textView already shows.
     */
    public static void formatRMBStyleNoBeginIsAppend(TextView textView, long price, boolean bold) {
        SpannableStringBuilder sb = new SpannableStringBuilder(textView.getText());
        int start = sb.length();
        sb.append(formatRMB(price));
        sb.setSpan(new RelativeSizeSpan(SMALL), start, start + RMB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(sb);
    }

    private static void appendPrice(SpannableStringBuilder sb, long price, int priceSize, boolean bold) {
        int start = sb.length();
        sb.append(formatRMB(price));
        sb.setSpan(new AbsoluteSizeSpan(priceSize, true), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static int color(int colorRes) {
        return HttpApplication.getAppContext().getResources().getColor(colorRes);
    }
}
