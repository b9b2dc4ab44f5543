/*
 * Overlay wrapper for API 18 and up. It fetches the host view's ViewOverlay once in the
 * constructor and forwards add, remove and clear straight to it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewOverlay;

@RequiresApi(18)
class ViewOverlayApi18 implements ViewOverlayImpl {

    private final ViewOverlay overlay;

    ViewOverlayApi18(@NonNull View host) {
        // View.getOverlay exists only from API 18, which matches the class annotation.
        overlay = host.getOverlay();
    }

    @Override
    public void add(@NonNull Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void clear() {
        overlay.clear();
    }

    @Override
    public void remove(@NonNull Drawable drawable) {
        overlay.remove(drawable);
    }

}
