/*
 * Click listener holding a WhiteBarActiveDialogFragment; each click calls the fragment's
 * onLinkClick with the clicked view. Only the static create factory can build an instance.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.order.whitebar.WhiteBarActiveDialogFragment;

public final class WhiteBarActiveConfirmListener implements View.OnClickListener {

    private final WhiteBarActiveDialogFragment fragment;

    private WhiteBarActiveConfirmListener(WhiteBarActiveDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(WhiteBarActiveDialogFragment fragment) {
        return new WhiteBarActiveConfirmListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onLinkClick(view);
    }
}
