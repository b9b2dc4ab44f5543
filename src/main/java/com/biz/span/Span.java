package com.biz.span;

import android.graphics.Typeface;

/**
 * A piece of text with its look: size (dp), colour and typeface. SpanUtil joins pieces into one
 * styled text.
 */
public class Span {
    final String text;
    final int absoluteSize;
    final Integer foregroundColor;
    final Typeface typeface;

    private Span(Builder builder) {
        this.text = builder.text;
        this.absoluteSize = builder.absoluteSize;
        this.foregroundColor = builder.foregroundColor;
        this.typeface = builder.typeface;
    }

    public static class Builder {
        private final String text;
        private int absoluteSize;
        private Integer foregroundColor;
        private Typeface typeface;

        public Builder(String text) {
            this.text = text;
        }

        /**
         * Text size in dp.
         */
        public Builder absoluteSize(int size) {
            this.absoluteSize = size;
            return this;
        }

        /**
         * A colour value (not a resource id).
         */
        public Builder foregroundColor(int color) {
            this.foregroundColor = color;
            return this;
        }

        public Builder typeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Span build() {
            return new Span(this);
        }
    }
}
