/*
 * Adapts the fragment to an RxJava Consumer that hands each emitted value, uncast, to onCartClick.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Consumer;

public final class ProductDetailTopConsumer implements Consumer {
    private final ProductDetailTopFragment fragment;

    private ProductDetailTopConsumer(final ProductDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only entry point; it returns a fresh
     * instance per call.
     */
    public static Consumer create(ProductDetailTopFragment fragment) {
        return new ProductDetailTopConsumer(fragment);
    }

    @Override
    public void accept(final Object o) throws Exception {
        fragment.onCartClick(o);
    }
}
