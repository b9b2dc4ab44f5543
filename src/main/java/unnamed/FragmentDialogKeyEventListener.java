/*
 * Dialog key listener that delegates each key event, with its dialog and key code, to
 * onServiceDialogKey on the wrapped DrinkFragment.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.b2c1919.app.ui.home.drink.DrinkFragment;

public final class FragmentDialogKeyEventListener implements DialogInterface.OnKeyListener {

    private final DrinkFragment fragment;

    private FragmentDialogKeyEventListener(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnKeyListener create(DrinkFragment fragment) {
        return new FragmentDialogKeyEventListener(fragment);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The fragment's return value is returned as is; Android treats true as the event being
        // consumed.
        return this.fragment.onServiceDialogKey(dialog, keyCode, event);
    }
}
