/*
 * Shared stateless long-click listener whose result comes from
 * SelectProductTypeViewHolder.canShow(view). Android treats a true return as a consumed long
 * click, so true stops any further handling.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.holder.SelectProductTypeViewHolder;

/**
 * Lambda
 */
public final class ProductTypeLongClickListener implements View.OnLongClickListener {
    private static final ProductTypeLongClickListener INSTANCE = new ProductTypeLongClickListener();

    public static View.OnLongClickListener getInstance() {
        return INSTANCE;
    }

    private ProductTypeLongClickListener() {
    }

    @Override
    public boolean onLongClick(View view) {
        return SelectProductTypeViewHolder.canShow(view);
    }
}
