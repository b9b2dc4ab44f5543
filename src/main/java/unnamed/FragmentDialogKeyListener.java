/*
 * Dialog key listener that hands the dialog, key code and KeyEvent to the DrinkFragment's
 * onErrorDialogKey and returns its answer.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.b2c1919.app.ui.home.drink.DrinkFragment;

public final class FragmentDialogKeyListener implements DialogInterface.OnKeyListener {

    private final DrinkFragment fragment;

    private FragmentDialogKeyListener(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnKeyListener create(DrinkFragment fragment) {
        return new FragmentDialogKeyListener(fragment);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true tells Android the key was consumed, so it is not dispatched further.
        return this.fragment.onErrorDialogKey(dialog, keyCode, event);
    }
}
