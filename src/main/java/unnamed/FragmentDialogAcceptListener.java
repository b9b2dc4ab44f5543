/*
 * Dialog button listener that forwards the dialog and the clicked button's which value to the
 * DrinkFragment's onServiceDialogConfirm.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.home.drink.DrinkFragment;

public final class FragmentDialogAcceptListener implements DialogInterface.OnClickListener {

    private final DrinkFragment fragment;

    private FragmentDialogAcceptListener(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(DrinkFragment fragment) {
        return new FragmentDialogAcceptListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both arguments are passed through untouched, so the fragment can tell which button was
        // pressed.
        this.fragment.onServiceDialogConfirm(dialog, which);
    }
}
