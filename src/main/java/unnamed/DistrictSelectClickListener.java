/*
 * Dialog click callback that captures a raw items list and a position when created. On each click
 * it passes them, together with the dialog and the chosen index, to onLabelActionSelected on the
 * owning listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.ui.address.NewAddressFragment;

import java.util.List;

public final class DistrictSelectClickListener implements DialogInterface.OnClickListener {
    private final NewAddressFragment.LabelTagClickListener owner;
    /**
     * Captured by reference at creation. Changes made to this list before the click are what
     * onLabelActionSelected sees.
     */
    private final List items;
    private final int position;

    private DistrictSelectClickListener(NewAddressFragment.LabelTagClickListener owner, List items, int position) {
        this.owner = owner;
        this.items = items;
        this.position = position;
    }

    public static DialogInterface.OnClickListener create(NewAddressFragment.LabelTagClickListener owner, List items, int position) {
        return new DistrictSelectClickListener(owner, items, position);
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        owner.onLabelActionSelected(items, position, dialog, which);
    }
}
