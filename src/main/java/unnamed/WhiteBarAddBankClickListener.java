/*
 * Click listener that keeps a WhiteBarAddBankFragment and calls its onBackClick with the clicked
 * view on each click. It is built through the static create factory.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.order.whitebar.WhiteBarAddBankFragment;

public final class WhiteBarAddBankClickListener implements View.OnClickListener {

    private final WhiteBarAddBankFragment fragment;

    private WhiteBarAddBankClickListener(WhiteBarAddBankFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(WhiteBarAddBankFragment fragment) {
        return new WhiteBarAddBankClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClick(view);
    }
}
