/*
 * Dialog button listener that passes the dialog and the which value of the clicked button to the
 * DrinkFragment's onErrorDialogConfirm.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.home.drink.DrinkFragment;

public final class FragmentErrorDialogConfirmListener implements DialogInterface.OnClickListener {

    private final DrinkFragment fragment;

    private FragmentErrorDialogConfirmListener(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener each call, typed as DialogInterface.OnClickListener.
     */
    public static DialogInterface.OnClickListener create(DrinkFragment fragment) {
        return new FragmentErrorDialogConfirmListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.onErrorDialogConfirm(dialog, which);
    }
}
