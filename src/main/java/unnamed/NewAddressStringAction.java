/*
 * String callback bound to one fragment. Each error message it receives, possibly null, is shown
 * through the fragment's showErrorDialog method.
 */
package unnamed;

import com.b2c1919.app.ui.address.NewAddressFragment;
import com.b2c1919.app.util.Action1;

public final class NewAddressStringAction implements Action1<String> {
    private final NewAddressFragment fragment;

    private NewAddressStringAction(NewAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<String> create(NewAddressFragment fragment) {
        return new NewAddressStringAction(fragment);
    }

    @Override public void call(String errorMsg) {
        fragment.showErrorDialog(errorMsg);
    }
}
