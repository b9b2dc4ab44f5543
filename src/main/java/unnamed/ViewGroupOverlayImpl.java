/*
 * Wraps the overlay of one ViewGroup, taken once in the constructor, and forwards drawable add,
 * remove and clear calls to it; the two item-click callbacks add the clicked view to that same
 * overlay on click and remove it on long click.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class ViewGroupOverlayImpl implements ViewClickListener {

    private final ViewGroupOverlay overlay;

    ViewGroupOverlayImpl(@NonNull ViewGroup group) {
        overlay = group.getOverlay();
    }

    @Override
    public void add(@NonNull Drawable dr) {
        overlay.add(dr);
    }

    @Override
    public void clear() {
        overlay.clear();
    }

    @Override
    public void remove(@NonNull Drawable dr) {
        overlay.remove(dr);
    }

    @Override
    public void onItemClick(@NonNull View view) {
        // With the platform ViewGroupOverlay, adding a view that already has a parent first
        // removes it from that parent.
        overlay.add(view);
    }

    @Override
    public void onItemLongClick(@NonNull View view) {
        overlay.remove(view);
    }
}
