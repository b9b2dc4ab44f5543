/*
 * Appends a label by putting its text into the builder and covering exactly those characters with
 * a ReplacementSpan, so the TextView measures and draws the label instead of the plain glyphs.
 * Text size and radius are turned from dp into pixels when the label is appended. Padding, border,
 * gravity and colours are read from the outer object each time the inner span measures or draws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A label piece: its text in its own colour and size (in dp) on a background, optionally with a
 * rounded border, placed on the line by its gravity.
 */
public class TextSpan extends SpanUnit {
    private final String text;
    private final int textColor;
    private final float textSize;
    private final int backgroundColor;
    /**
     * Null means no border is drawn; only showBorder sets it.
     */
    private Integer borderColor;
    private float borderWidth;
    private float radius;
    private int padding;
    /**
     * Bottom gravity puts the label's baseline on the line's own baseline.
     */
    private int gravity = GRAVITY_BOTTOM;

    public TextSpan(String text, int textColor, float textSize, int backgroundColor) {
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.backgroundColor = backgroundColor;
    }

    public TextSpan showBorder(int borderColor, float borderWidth) {
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        return this;
    }

    public TextSpan setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Horizontal space, in pixels, between the border and the text on each side.
     */
    public TextSpan setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public TextSpan setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    void appendTo(Context context, TextView textView, SpannableStringBuilder builder) {
        // Converted once here, so calling setRadius after the label is appended no longer changes
        // it.
        float sizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, context.getResources().getDisplayMetrics());
        float radiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, context.getResources().getDisplayMetrics());
        int start = builder.length();
        builder.append(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later out of the label span.
        builder.setSpan(new LabelSpan(sizePx, radiusPx), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    final class LabelSpan extends ReplacementSpan {
        private final float sizePx;
        private final float radiusPx;

        LabelSpan(float sizePx, float radiusPx) {
            this.sizePx = sizePx;
            this.radiusPx = radiusPx;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Works on a copy so that the TextView's own paint keeps its text size.
            Paint labelPaint = new Paint(paint);
            labelPaint.setTextSize(sizePx);
            // Width is the text plus padding and border on both sides; for example, text 40 px
            // wide with padding 6 and border 2 gives 40 + 12 + 4 = 56.
            return (int) (labelPaint.measureText(text, start, end) + 2 * padding + 2 * borderWidth);
        }

        @Override
        public void draw(Canvas canvas, CharSequence label, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint labelPaint = new Paint(paint);
            labelPaint.setTextSize(sizePx);
            Paint.FontMetrics own = labelPaint.getFontMetrics();
            Paint.FontMetrics line = paint.getFontMetrics();
            float baseline;
            if (gravity == GRAVITY_TOP) {
                // Lines up the label's ascent with the line's ascent: with a line ascent of -30
                // and a label ascent of -20, the baseline is y - 10, so both tops sit at y - 30.
                baseline = y + line.ascent - own.ascent;
            } else if (gravity == GRAVITY_CENTER) {
                // Puts the middle of the label's ascent-to-descent range on the middle of the
                // line's.
                baseline = y + (line.ascent + line.descent) / 2 - (own.ascent + own.descent) / 2;
            } else {
                baseline = y;
            }
            float width = labelPaint.measureText(label, start, end) + 2 * padding;
            // The stroke is centred on the box edge, so the box is inset by half the border on the
            // left and the right stroke ends at x + width + 2 × border, the span's full width.
            RectF box = new RectF(x + borderWidth / 2, baseline + own.ascent, x + width + borderWidth * 1.5f, baseline + own.descent);
            // A background of 0, which is fully transparent, skips the fill.
            if (backgroundColor != 0) {
                labelPaint.setStyle(Paint.Style.FILL);
                labelPaint.setColor(backgroundColor);
                canvas.drawRoundRect(box, radiusPx, radiusPx, labelPaint);
            }
            if (borderColor != null) {
                labelPaint.setStyle(Paint.Style.STROKE);
                labelPaint.setStrokeWidth(borderWidth);
                labelPaint.setColor(borderColor);
                canvas.drawRoundRect(box, radiusPx, radiusPx, labelPaint);
            }
            labelPaint.setStyle(Paint.Style.FILL);
            labelPaint.setColor(textColor);
            // Text starts after the border and the left padding.
            canvas.drawText(label, start, end, x + borderWidth + padding, baseline, labelPaint);
        }
    }
}
