/*
 * Draws a filled rectangle or oval over its bounds, with optional centred text on top. Builder
 * collects the text colour, size, boldness, case and intrinsic size; buildRect or buildRound
 * passes these into the private constructor, which copies them into fields and paints. The builder
 * can then be reused without changing drawables already made. With no fontSize, the text size
 * comes from the bounds at each draw.
 */
package com.b2c1919.app.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A coloured rectangle or circle with a text centred on it, for example a letter badge:
 * TextDrawable.builder().beginConfig().textColor(..).bold().endConfig().buildRound("A", color).
 */
public class TextDrawable extends Drawable {

    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final boolean round;
    private final int width;
    private final int height;
    private final int fontSize;

    private TextDrawable(Builder builder, String text, int color, boolean round) {
        // Upper-casing uses the default locale and is skipped for null text.
        this.text = builder.toUpperCase && text != null ? text.toUpperCase() : text;
        this.round = round;
        this.width = builder.width;
        this.height = builder.height;
        this.fontSize = builder.fontSize;
        shapePaint.setColor(color);
        textPaint.setColor(builder.textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(builder.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (round) {
            // The oval fills the bounds, so only square bounds give a circle.
            canvas.drawOval(new RectF(bounds), shapePaint);
        } else {
            canvas.drawRect(bounds, shapePaint);
        }
        if (text != null) {
            // The default text size is half the shorter side: bounds of 96 x 96 give 48 px text.
            textPaint.setTextSize(fontSize > 0 ? fontSize : Math.min(bounds.width(), bounds.height()) / 2f);
            // Lowering the baseline by half of ascent plus descent centres the text vertically;
            // Align.CENTER handles the horizontal centring.
            float y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, bounds.exactCenterX(), y, textPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 unless set in the builder, which tells views the drawable has no intrinsic size and
        // takes whatever bounds it is given.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha replaces the alpha of both colours, including any alpha in the text colour.
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the oval's corners and the text leave parts of the bounds uncovered
        // or blended.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Collects the text style between beginConfig and endConfig, then builds the drawable.
     */
    public static class Builder {
        /**
         * Defaults: white text, no intrinsic size, text size taken from the bounds, regular
         * weight, case kept.
         */
        private int textColor = 0xffffffff;
        private int width = -1;
        private int height = -1;
        private int fontSize = -1;
        private boolean bold;
        private boolean toUpperCase;

        /**
         * beginConfig and endConfig only return the builder; they mark the text-style group in the
         * call chain.
         */
        public Builder beginConfig() {
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        /**
         * Size in pixels; 0 or less falls back to half the shorter side of the bounds.
         */
        public Builder fontSize(int size) {
            fontSize = size;
            return this;
        }

        /**
         * bold and toUpperCase can only be switched on, so a reused builder keeps them.
         */
        public Builder bold() {
            bold = true;
            return this;
        }

        public Builder toUpperCase() {
            toUpperCase = true;
            return this;
        }

        public TextDrawable buildRect(String text, int color) {
            return new TextDrawable(this, text, color, false);
        }

        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(this, text, color, true);
        }
    }
}
