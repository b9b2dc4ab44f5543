/*
 * Dialog click listener built for one delete confirmation: it keeps the fragment, the product and
 * the cart entry, and each click hands them to the fragment's confirmDelete together with the
 * dialog and the clicked button value.
 */
package unnamed;

import android.content.DialogInterface;

import com.b2c1919.app.model.entity.CartInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.CartFragment;

public final class CartInfoDialogClickListener implements DialogInterface.OnClickListener {

    private final CartFragment fragment;
    private final ProductInfo product;
    private final CartInfo cartInfo;

    private CartInfoDialogClickListener(CartFragment fragment, ProductInfo product, CartInfo cartInfo) {
        this.fragment = fragment;
        this.product = product;
        this.cartInfo = cartInfo;
    }

    public static DialogInterface.OnClickListener create(CartFragment fragment, ProductInfo product,
        CartInfo cartInfo) {
        return new CartInfoDialogClickListener(fragment, product, cartInfo);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The argument order is product, cartInfo, dialog, which, the same product-then-cartInfo
        // order that create takes.
        fragment.confirmDelete(product, cartInfo, dialog, which);
    }
}
