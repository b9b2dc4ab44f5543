package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.CartSearchAdapter;
import com.b2c1919.app.ui.holder.CartSearchItemViewHolder;

/**
 * Keeps the adapter, product and view holder given at creation. A click reports the product, the
 * holder and the clicked view to decreaseCount.
 */
public final class CartSearchItemInfoClickListener implements View.OnClickListener {
    private final CartSearchAdapter adapter;
    private final ProductInfo productInfo;
    private final CartSearchItemViewHolder holder;

    private CartSearchItemInfoClickListener(CartSearchAdapter cartSearchAdapter, ProductInfo productInfo, CartSearchItemViewHolder cartSearchItemViewHolder) {
        this.adapter = cartSearchAdapter;
        this.productInfo = productInfo;
        this.holder = cartSearchItemViewHolder;
    }

    public static View.OnClickListener create(CartSearchAdapter cartSearchAdapter, ProductInfo productInfo, CartSearchItemViewHolder cartSearchItemViewHolder) {
        return new CartSearchItemInfoClickListener(cartSearchAdapter, productInfo, cartSearchItemViewHolder);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The argument order is product, holder, view. CartSearchItemHolderClickListener passes
        // the holder first, so the two are not interchangeable.
        this.adapter.decreaseCount(this.productInfo, this.holder, view);
    }
}
