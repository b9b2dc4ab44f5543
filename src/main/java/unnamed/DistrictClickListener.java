package unnamed;

import android.view.View;

import com.b2c1919.app.ui.address.NewAddressFragment$3;

/**
 * Bound to the NewAddressFragment$3 instance, and passes the clicked view on to it.
 */
public final class DistrictClickListener implements View.OnClickListener {
    private final NewAddressFragment$3 owner;

    private DistrictClickListener(NewAddressFragment$3 owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(NewAddressFragment$3 owner) {
        return new DistrictClickListener(owner);
    }

    @Override public void onClick(View v) {
        owner.onDistrictClick(v);
    }
}
