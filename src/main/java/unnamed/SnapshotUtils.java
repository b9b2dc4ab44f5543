package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Utility class for taking snapshots of views.
 */
public class SnapshotUtils {

    SnapshotUtils() {}

    /**
     * Takes a snapshot of a view, and returns a newly created view that can be positioned over the
     * original.
     *
     * @param aroundView The ancestor in whose coordinates the snapshot view is laid out.
     * @param view The view to snapshot
     * @param stopAtAncestor The view whose scroll offset is removed from the position
     * @return A newly created view that is backed by a bitmap.
     */
    public static View createSnapshotView(ViewGroup aroundView, View view, View stopAtAncestor) {
        Matrix matrix = new Matrix();
        // Negated scroll offset: an ancestor scrolled 100px down contributes -100 on y, cancelling
        // the scroll in the final position.
        matrix.setTranslate(-stopAtAncestor.getScrollX(), -stopAtAncestor.getScrollY());
        // View-local to global first, then global into aroundView's coordinates; swapping these
        // two calls gives a different mapping.
        ViewMatrixUtils.transformMatrixToGlobal(view, matrix);
        ViewMatrixUtils.transformMatrixToLocal(aroundView, matrix);

        // Get the view size and position, rounded to whole pixels
        RectF bounds = new RectF(0, 0, view.getWidth(), view.getHeight());
        // Becomes the axis-aligned box of the mapped view, so a rotated view yields a larger box.
        matrix.mapRect(bounds);

        final int left = Math.round(bounds.left);
        final int top = Math.round(bounds.top);
        final int right = Math.round(bounds.right);
        final int bottom = Math.round(bounds.bottom);

        // Capture the view snapshot
        ImageView result = new ImageView(view.getContext());
        // CENTER_CROP fills the laid-out size even when the bitmap was scaled down below it.
        result.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap bitmap = drawToBitmap(view, matrix, bounds);
        // Null for empty bounds; the view is still measured and laid out, only without an image.
        if (bitmap != null) {
            result.setImageBitmap(bitmap);
        }

        // Size comes from rounded edges, so it can differ from drawToBitmap's rounded width: left
        // 0.5 and right 10.4 give 9 here but 10 there.
        result.measure(
                View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bottom - top, View.MeasureSpec.EXACTLY));
        result.layout(left, top, right, bottom);
        return result;
    }

    /**
     * Cap on bitmap area, 1024 x 1024 = 1,048,576 pixels; larger views are drawn scaled down.
     */
    private static final int MAX_BITMAP_PIXELS = 1024 * 1024; // 1mp

    private static Bitmap drawToBitmap(View view, Matrix matrix, RectF bounds) {
        int bitmapWidth = Math.round(bounds.width());
        int bitmapHeight = Math.round(bounds.height());
        // Bitmap.createBitmap throws for a zero or negative size, so no bitmap is made.
        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            return null;
        }

        // Area ratio used as a linear scale: a 2048 x 1024 view gives 0.5, so the bitmap is 1024 x
        // 512, half the cap.
        float scale = Math.min(1f, (float) MAX_BITMAP_PIXELS / (float) (bitmapWidth * bitmapHeight));

        // Translate the matrix so the smallest edges of the bounds are at (0,0)
        matrix.postTranslate(-bounds.left, -bounds.top);
        // Scaling after the translation keeps the top-left at (0,0) and shrinks the drawing toward
        // it.
        matrix.postScale(scale, scale);

        // The int casts truncate, e.g. 333 x 0.5 gives 166.
        Bitmap bitmap = Bitmap.createBitmap(
                (int) (bitmapWidth * scale), (int) (bitmapHeight * scale),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.concat(matrix);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Helper method to merge two animators in to a single one.
     */
    public static Animator mergeAnimators(Animator animator1, Animator animator2) {
        // A null side returns the other unchanged; both null returns null.
        if (animator1 == null) {
            return animator2;
        } else if (animator2 == null) {
            return animator1;
        } else {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator1, animator2);
            return set;
        }
    }

    /**
     * A {@link TypeEvaluator} implementation that can handle {@link Matrix} objects.
     */
    public static class MatrixEvaluator implements TypeEvaluator {
        /**
         * Scratch arrays and matrix are reused on every call, so one evaluator must not be shared
         * across threads.
         */
        final float[] startValues = new float[9];
        final float[] endValues = new float[9];

        final Matrix tempMatrix = new Matrix();

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return interpolate(fraction, (Matrix) startValue, (Matrix) endValue);
        }

        /**
         * Interpolates two matrixes using their 9 floats as a reference.
         *
         * @param fraction The fraction of the interpolation
         * @param startValue The start Matrix
         * @param endValue The end Matrix
         * @return An interpolated matrix
         */
        public Matrix interpolate(float fraction, Matrix startValue, Matrix endValue) {
            startValue.getValues(startValues);
            endValue.getValues(endValues);

            for (int i = 0; i < 9; i++) {
                float diff = endValues[i] - startValues[i];
                // Written back into endValues, which is reloaded from endValue on each call; start
                // 0, end 10, fraction 0.3 gives 3.
                endValues[i] = startValues[i] + (fraction * diff);
            }

            tempMatrix.setValues(endValues);
            // Returns the shared tempMatrix; callers must copy it to keep the value past the next
            // call.
            return tempMatrix;
        }
    }

}
