/*
 * Double-tap listener for CenterScaleMapWrapper bound to one StoreDetailActivity. Each double tap
 * calls activity.zoomIn without passing a tap position, so the activity decides where and how far
 * to zoom.
 */
package unnamed;

import com.b2c1919.app.ui.home.StoreDetailActivity;
import com.b2c1919.app.widget.CenterScaleMapWrapper;

/**
 * Lambda
 */
public final class StoreDetailDoubleTapListener implements CenterScaleMapWrapper.OnDoubleTapListener {
    private final StoreDetailActivity activity;

    private StoreDetailDoubleTapListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    public static CenterScaleMapWrapper.OnDoubleTapListener create(StoreDetailActivity activity) {
        return new StoreDetailDoubleTapListener(activity);
    }

    @Override
    public void onDoubleTap() {
        activity.zoomIn();
    }
}
