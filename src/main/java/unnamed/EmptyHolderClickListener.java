/*
 * Click listener that keeps an adapter and one EmptyViewHolder. Each click passes that holder and
 * the clicked view to the adapter's onEmptyClick, so every empty-state holder gets its own
 * listener.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.cart.CartAdapter;
import com.b2c1919.app.ui.holder.EmptyViewHolder;

public final class EmptyHolderClickListener implements View.OnClickListener {

    private final CartAdapter adapter;
    private final EmptyViewHolder holder;

    private EmptyHolderClickListener(CartAdapter adapter, EmptyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(CartAdapter adapter, EmptyViewHolder holder) {
        return new EmptyHolderClickListener(adapter, holder);
    }

    @Override
    public void onClick(View view) {
        adapter.onEmptyClick(holder, view);
    }
}
