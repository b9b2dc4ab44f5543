package unnamed;

import android.view.View;

import com.b2c1919.app.ui.address.NewAddressFragment;

/**
 * Bound to the NewAddressFragment.LabelTagAdapter instance, and passes the clicked view on to it.
 */
public final class DistrictClickListener implements View.OnClickListener {
    private final NewAddressFragment.LabelTagAdapter owner;

    private DistrictClickListener(NewAddressFragment.LabelTagAdapter owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(NewAddressFragment.LabelTagAdapter owner) {
        return new DistrictClickListener(owner);
    }

    @Override public void onClick(View v) {
        owner.onAddLabelClick(v);
    }
}
