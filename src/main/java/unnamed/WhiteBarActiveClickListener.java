/*
 * Click listener for a WhiteBarActiveDialogFragment that passes the clicked view to onCloseClick.
 * create returns it typed as View.OnClickListener, because the constructor is private.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.order.whitebar.WhiteBarActiveDialogFragment;

public final class WhiteBarActiveClickListener implements View.OnClickListener {

    private final WhiteBarActiveDialogFragment fragment;

    private WhiteBarActiveClickListener(WhiteBarActiveDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(WhiteBarActiveDialogFragment fragment) {
        return new WhiteBarActiveClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onCloseClick(view);
    }
}
