/*
 * Appends its string to a SpannableStringBuilder and covers exactly that range with up to three
 * spans: size, colour and LineGravitySpan. Each is added only when its value differs from the
 * default. The setters and their aliases return this for chaining and take effect only if called
 * before appendTo. LineGravitySpan compares the piece's font metrics with those of the TextView's
 * paint and shifts the baseline, so the piece lines up with the line's top or centre.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

/**
 * A text piece with its own size (in dp), colour and vertical gravity.
 */
public class SpanText extends SpanUnit {
    private final String text;
    /**
     * 0, the default, means unset: the piece keeps the TextView's size.
     */
    private float textSize;
    /**
     * Boxed so that null can mean no colour span; any int, 0 included, is then a colour.
     */
    private Integer textColor;
    private int gravity = GRAVITY_BOTTOM;

    public SpanText(String text) {
        this.text = text;
    }

    public SpanText setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public SpanText setSize(float textSize) {
        return setTextSize(textSize);
    }

    public SpanText size(float textSize) {
        return setTextSize(textSize);
    }

    public SpanText textSize(float textSize) {
        return setTextSize(textSize);
    }

    public SpanText setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public SpanText color(int textColor) {
        return setTextColor(textColor);
    }

    public SpanText textColor(int textColor) {
        return setTextColor(textColor);
    }

    public SpanText setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public SpanText setAlign(int gravity) {
        return setGravity(gravity);
    }

    @Override
    void appendTo(Context context, TextView textView, SpannableStringBuilder builder) {
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (textSize > 0) {
            // The true flag reads the size as dp; the float is cut to an int, so 14.7 becomes 14.
            builder.setSpan(new AbsoluteSizeSpan((int) textSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (textColor != null) {
            builder.setSpan(new ForegroundColorSpan(textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Bottom needs no span, since the text already sits on the shared baseline.
        if (gravity != GRAVITY_BOTTOM) {
            builder.setSpan(new LineGravitySpan(textView.getPaint(), gravity), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Moves the text up to the top or the centre of a line set in the TextView's own size.
     */
    static final class LineGravitySpan extends MetricAffectingSpan {
        private final Paint.FontMetrics line;
        private final int gravity;

        LineGravitySpan(Paint linePaint, int gravity) {
            // Read once at append time; a later change of the TextView's text size is not picked
            // up.
            this.line = linePaint.getFontMetrics();
            this.gravity = gravity;
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // Shifting in both measure and draw keeps the laid-out line and the drawn glyphs in
            // the same place.
            shift(paint);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            shift(paint);
        }

        private void shift(TextPaint paint) {
            Paint.FontMetrics own = paint.getFontMetrics();
            if (gravity == GRAVITY_TOP) {
                // A negative shift moves the text up. A line ascent of -30 and an own ascent of
                // -15 give -15, which lifts the piece's top to the line's top.
                paint.baselineShift += (int) (line.ascent - own.ascent);
            } else if (gravity == GRAVITY_CENTER) {
                // Aligns the middles: the line's is (-30+8)/2 = -11, the piece's is (-15+4)/2 =
                // -5.5, so the shift is -5.5, cut to -5.
                paint.baselineShift += (int) ((line.ascent + line.descent) / 2 - (own.ascent + own.descent) / 2);
            }
        }
    }
}
