/*
 * Static entry point for view transitions that delegates both of its calls to one factory, chosen
 * once when the class loads by the running API level.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class TransitionUtils {
	private static ViewTransitionCompat.ViewTransitionFactory impl;
	// Pick the implementation for the running API level.
	static {
		// For example, API 19 is below LOLLIPOP (21) and gets the Api14 factory, while API 21 and
		// above get the Api21 one.
		if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
			impl = new ViewTransitionApi21.Factory();
		}else{
			impl = new ViewTransitionApi14.Factory();
		}
	}
	TransitionUtils(){}
	public static ViewTransitionCompat createTransition(View viewExit, ViewGroup parent, Matrix matrix){
			return impl.createTransition(viewExit, parent, matrix);
	}

	public static void clearTransitionState(View view){
		impl.clearTransitionState(view);
	}


}
