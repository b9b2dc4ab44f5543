/*
 * Appends a bitmap to a SpannableStringBuilder as an image span over one placeholder space, with
 * its size set by the drawable's bounds. GravityImageSpan then redraws the image at the chosen
 * vertical place. The three setters differ only in name and return this for chaining. Gravity must
 * be set before appendTo, which reads it once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

/**
 * An image piece, at its own size or at the given one, placed on the line by its gravity.
 */
public class SpanImage extends SpanUnit {
    private final Bitmap bitmap;
    private final int width;
    private final int height;
    private int gravity = GRAVITY_BOTTOM;

    public SpanImage(Bitmap bitmap) {
        // Takes the bitmap's own pixel size, so the image is drawn unscaled.
        this(bitmap, bitmap.getWidth(), bitmap.getHeight());
    }

    public SpanImage(Bitmap bitmap, int width, int height) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    public SpanImage setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public SpanImage setAlignment(int gravity) {
        return setGravity(gravity);
    }

    public SpanImage setImageAlign(int gravity) {
        return setGravity(gravity);
    }

    @Override
    void appendTo(Context context, TextView textView, SpannableStringBuilder builder) {
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // The bounds set the drawn size; the bitmap is scaled to fill width by height.
        drawable.setBounds(0, 0, width, height);
        int start = builder.length();
        // A span needs a character to cover; the space holds the image's place in the text.
        builder.append(" ");
        builder.setSpan(new GravityImageSpan(drawable, gravity), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Draws the image at the top, the centre or the bottom of the line's text.
     */
    static final class GravityImageSpan extends ImageSpan {
        private final int gravity;

        GravityImageSpan(Drawable drawable, int gravity) {
            // ALIGN_BOTTOM stays for the measuring ImageSpan does itself; only draw is overridden.
            super(drawable, ALIGN_BOTTOM);
            this.gravity = gravity;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int transY;
            if (gravity == GRAVITY_TOP) {
                // Top: the image's top sits at the baseline plus the ascent, the top of the text.
                transY = y + fm.ascent;
            } else if (gravity == GRAVITY_CENTER) {
                // Centre: the middle of the text minus half the image height. With y 100, ascent
                // -30, descent 8 and height 20, the middle is 89 and transY is 79.
                transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
            } else {
                // Bottom, and any other value: the image's bottom sits on the line's bottom.
                transY = bottom - drawable.getBounds().bottom;
            }
            // save and restore keep the translation from moving anything drawn after the image.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
