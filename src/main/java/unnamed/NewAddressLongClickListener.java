/*
 * Shared, stateless long-click listener. Whether a long press counts as consumed is decided
 * entirely by the value NewAddressFragment.alwaysAllow returns for the view.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.address.NewAddressFragment;

public final class NewAddressLongClickListener implements View.OnLongClickListener {
    private static final NewAddressLongClickListener INSTANCE = new NewAddressLongClickListener();

    private NewAddressLongClickListener() {
    }

    public static View.OnLongClickListener getInstance() {
        return INSTANCE;
    }

    @Override public boolean onLongClick(View v) {
        return NewAddressFragment.alwaysAllow(v);
    }
}
