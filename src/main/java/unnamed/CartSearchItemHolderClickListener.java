package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.CartSearchAdapter;
import com.b2c1919.app.ui.holder.CartSearchItemViewHolder;

/**
 * Keeps the adapter, view holder and product given at creation. A click reports the holder, the
 * product and the clicked view to increaseCount.
 */
public final class CartSearchItemHolderClickListener implements View.OnClickListener {
    private final CartSearchAdapter adapter;
    private final CartSearchItemViewHolder holder;
    private final ProductInfo productInfo;

    private CartSearchItemHolderClickListener(CartSearchAdapter cartSearchAdapter, CartSearchItemViewHolder cartSearchItemViewHolder, ProductInfo productInfo) {
        this.adapter = cartSearchAdapter;
        this.holder = cartSearchItemViewHolder;
        this.productInfo = productInfo;
    }

    public static View.OnClickListener create(CartSearchAdapter cartSearchAdapter, CartSearchItemViewHolder cartSearchItemViewHolder, ProductInfo productInfo) {
        return new CartSearchItemHolderClickListener(cartSearchAdapter, cartSearchItemViewHolder, productInfo);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The argument order is holder, product, view. CartSearchItemInfoClickListener passes
        // product first, so the two are not interchangeable.
        this.adapter.increaseCount(this.holder, this.productInfo, view);
    }
}
