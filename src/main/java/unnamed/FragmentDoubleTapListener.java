/*
 * Double-tap listener for CenterScaleMapWrapper that calls zoomInMap on the wrapped DrinkFragment
 * each time a double tap is reported.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;
import com.b2c1919.app.widget.CenterScaleMapWrapper;

public final class FragmentDoubleTapListener implements CenterScaleMapWrapper.OnDoubleTapListener {

    private final DrinkFragment fragment;

    private FragmentDoubleTapListener(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static CenterScaleMapWrapper.OnDoubleTapListener create(DrinkFragment fragment) {
        return new FragmentDoubleTapListener(fragment);
    }

    @Override
    public void onDoubleTap() {
        // No tap data reaches the fragment; the callback takes no arguments.
        this.fragment.zoomInMap();
    }
}
