/*
 * View click listener bound to one fragment. Every click is forwarded with its view to the
 * fragment's onBackClick method.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.address.NewAddressFragment;

public final class NewAddressClickListener implements View.OnClickListener {
    private final NewAddressFragment fragment;

    private NewAddressClickListener(NewAddressFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NewAddressFragment fragment) {
        return new NewAddressClickListener(fragment);
    }

    @Override public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
