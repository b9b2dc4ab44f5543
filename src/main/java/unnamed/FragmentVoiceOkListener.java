/*
 * VoicePurchaseStartDialog OK-button listener that calls startVoice on the wrapped DrinkFragment
 * each time the button callback fires.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;
import com.b2c1919.app.widget.VoicePurchaseStartDialog;

public final class FragmentVoiceOkListener implements VoicePurchaseStartDialog.OnBtnOkClickListener {

    private final DrinkFragment fragment;

    private FragmentVoiceOkListener(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static VoicePurchaseStartDialog.OnBtnOkClickListener create(DrinkFragment fragment) {
        return new FragmentVoiceOkListener(fragment);
    }

    @Override
    public void onOkClick() {
        // The callback carries no arguments, so nothing is passed on.
        this.fragment.startVoice();
    }
}
