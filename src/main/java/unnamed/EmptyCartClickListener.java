package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.ui.cart.EmptyCartAdapter;

/**
 * Passes the ViewGroup captured at creation, not one looked up at click time, plus the clicked
 * view to onEmptyActionClick.
 */
public final class EmptyCartClickListener implements View.OnClickListener {
    private final EmptyCartAdapter arg$1;
    private final ViewGroup arg$2;

    private EmptyCartClickListener(EmptyCartAdapter emptyCartAdapter, ViewGroup viewGroup) {
        this.arg$1 = emptyCartAdapter;
        this.arg$2 = viewGroup;
    }

    public static View.OnClickListener create(EmptyCartAdapter emptyCartAdapter, ViewGroup viewGroup) {
        return new EmptyCartClickListener(emptyCartAdapter, viewGroup);
    }

    @Override
    public void onClick(View view) {
        this.arg$1.onEmptyActionClick(this.arg$2, view);
    }
}
