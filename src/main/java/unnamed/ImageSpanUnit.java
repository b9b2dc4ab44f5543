package unnamed;

import android.graphics.Bitmap;

/**
 * An image piece; the same as SpanImage, with gravity() to set where it sits on the line.
 */
public class ImageSpanUnit extends SpanImage {

    public ImageSpanUnit(Bitmap bitmap) {
        super(bitmap);
    }

    public ImageSpanUnit(Bitmap bitmap, int width, int height) {
        super(bitmap, width, height);
    }

    public ImageSpanUnit gravity(int gravity) {
        setGravity(gravity);
        return this;
    }
}
