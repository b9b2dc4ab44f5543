/*
 * Captures everything a quantity change needs when it is created: the fragment, the AlertDialog,
 * the product, the cart entry and the NumberViewUseDialog. Each value from the stream is then
 * passed, uncast, to the fragment's confirmNumberChange along with these captured objects, so the
 * stream only has to emit the new number.
 */
package unnamed;

import android.support.v7.app.AlertDialog;

import com.b2c1919.app.model.entity.CartInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.cart.CartFragment;
import com.b2c1919.app.widget.NumberViewUseDialog;

import io.reactivex.functions.Consumer;

public final class CartNumberDialogConsumer implements Consumer {

    private final CartFragment fragment;
    private final AlertDialog dialog;
    private final ProductInfo product;
    private final CartInfo cartInfo;
    private final NumberViewUseDialog numberDialog;

    private CartNumberDialogConsumer(CartFragment fragment, AlertDialog dialog, ProductInfo product, CartInfo cartInfo,
        NumberViewUseDialog numberDialog) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.product = product;
        this.cartInfo = cartInfo;
        this.numberDialog = numberDialog;
    }

    public static Consumer create(CartFragment fragment, AlertDialog dialog, ProductInfo product, CartInfo cartInfo,
        NumberViewUseDialog numberDialog) {
        return new CartNumberDialogConsumer(fragment, dialog, product, cartInfo, numberDialog);
    }

    @Override
    public void accept(Object number) throws Exception {
        // The emitted value goes last and uncast, so confirmNumberChange receives whatever type
        // the stream emits.
        fragment.confirmNumberChange(dialog, product, cartInfo, numberDialog, number);
    }
}
