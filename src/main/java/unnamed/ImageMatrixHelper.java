/*
 * Lets an ImageView's image matrix be animated by parking the view's own state in view tags and
 * putting it back later. reset must run before the animator ends, because the end listener added
 * by animate reads the tags that reset writes; setMatrix only applies the matrix of each frame in
 * between.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;
import android.support.annotation.RequiresApi;
import android.support.transition.R;
import android.widget.ImageView;

/*
 * Implementation for API 14 and up. Switches the view to the MATRIX scale type
 * and restores the saved scale type and matrix when the animation ends.
 */
@RequiresApi(14)
class ImageMatrixHelper implements ImageViewCompatImpl {

	@Override
	public void reset(ImageView view) {
		ImageView.ScaleType scaleType = view.getScaleType();
		// The scale type is saved in every case, so the end listener always has a value to
		// restore.
		view.setTag(R.id.save_scale_type, scaleType);
		if (scaleType == ImageView.ScaleType.MATRIX) {
			Matrix currentMatrix = view.getImageMatrix();
			// Only a view already in MATRIX mode has a matrix worth keeping; for other scale
			// types, restoring the scale type alone brings back the original layout.
			view.setTag(R.id.save_image_matrix, currentMatrix);
		} else {
			view.setScaleType(ImageView.ScaleType.MATRIX);
		}
		view.setImageMatrix(ImageMatrices.RESET_MATRIX);
	}

	@Override
	public void setMatrix(ImageView view, Matrix matrix) {
		view.setImageMatrix(matrix);
	}

	@Override
	public void animate(final ImageView view, Animator animator) {
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				ImageView.ScaleType scaleType = (ImageView.ScaleType) view.getTag(R.id.save_scale_type);
				view.setScaleType(scaleType);
				// Clearing the tags drops the saved references, so a later reset starts from the
				// view's state at that time.
				view.setTag(R.id.save_scale_type, null);
				if (scaleType == ImageView.ScaleType.MATRIX) {
					view.setImageMatrix((Matrix) view.getTag(R.id.save_image_matrix));
					view.setTag(R.id.save_image_matrix, null);
				}
				// Removing itself makes the listener run once, so reusing the same animator does
				// not restore the state a second time.
				animation.removeListener(this);
			}
		});
	}
}
