/*
 * Click listener that remembers a parent ViewGroup and, on each click, forwards the parent and the
 * clicked view to EmptyCartAdapter.onEmptyActionClick.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.ui.cart.EmptyCartAdapter;

public final class EmptyCartClickListener implements View.OnClickListener {
    private final EmptyCartAdapter adapter;
    private final ViewGroup parent;

    private EmptyCartClickListener(EmptyCartAdapter emptyCartAdapter, ViewGroup viewGroup) {
        this.adapter = emptyCartAdapter;
        this.parent = viewGroup;
    }

    public static View.OnClickListener create(EmptyCartAdapter emptyCartAdapter, ViewGroup viewGroup) {
        return new EmptyCartClickListener(emptyCartAdapter, viewGroup);
    }

    @Override
    public void onClick(View view) {
        // The parent is the one captured at creation, not one read from the clicked view, so both
        // references reach the adapter.
        this.adapter.onEmptyActionClick(this.parent, view);
    }
}
