/*
 * Contract for a transition over a view: it attaches an overlay to a parent and sets its
 * visibility, and a nested factory creates transitions and clears a view's transition state.
 */
package unnamed;

import android.graphics.Matrix;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;

@RequiresApi(14)
public interface ViewTransitionCompat {
	void attachView(ViewGroup parent, View overlay);

	void setVisibility(int visibility);

	public static interface ViewTransitionFactory {
		ViewTransitionCompat createTransition(View viewExit, final ViewGroup parent, Matrix matrix);

		void clearTransitionState(View view);
	}

}
