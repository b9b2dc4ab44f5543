/*
 * Click listener that keeps the row position given at creation and passes it, with the tapped
 * view, to the adapter's onAreaClick.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.user.address.AreaPickFragment;

/**
 * Hands a tap on one area row, with its position, to the adapter.
 */
public final class AreaClickListener implements View.OnClickListener {
    private final AreaPickFragment.AreaAdapter adapter;
    private final int position;

    private AreaClickListener(AreaPickFragment.AreaAdapter adapter, int position) {
        this.adapter = adapter;
        // The position is fixed here, so a listener must be created again when its view is bound
        // to another row.
        this.position = position;
    }

    public static View.OnClickListener create(AreaPickFragment.AreaAdapter adapter, int position) {
        return new AreaClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        adapter.onAreaClick(position, v);
    }
}
