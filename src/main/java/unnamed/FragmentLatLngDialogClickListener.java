/*
 * Dialog button listener that holds a LatLng fixed at creation and, on click, calls the fragment's
 * onConfirmRetry with that LatLng followed by the dialog and the which value.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.home.drink.DrinkFragment;
import com.baidu.mapapi.model.LatLng;

public final class FragmentLatLngDialogClickListener implements DialogInterface.OnClickListener {

    private final DrinkFragment fragment;

    /**
     * Captured once, so every click passes the same coordinates.
     */
    private final LatLng latLng;

    private FragmentLatLngDialogClickListener(DrinkFragment fragment, LatLng latLng) {
        this.fragment = fragment;
        this.latLng = latLng;
    }

    public static DialogInterface.OnClickListener create(DrinkFragment fragment, LatLng latLng) {
        return new FragmentLatLngDialogClickListener(fragment, latLng);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.onConfirmRetry(this.latLng, dialog, which);
    }
}
