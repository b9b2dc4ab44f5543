/*
 * Adapts the fragment to an RxJava Consumer: each emitted value is cast to Integer and passed to
 * setPriceInt.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Consumer;

public final class ProductDetailTopCountConsumer implements Consumer {
    private final ProductDetailTopFragment fragment;

    private ProductDetailTopCountConsumer(final ProductDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(ProductDetailTopFragment fragment) {
        return new ProductDetailTopCountConsumer(fragment);
    }

    @Override
    public void accept(final Object o) throws Exception {
        // A Long or other numeric type is not converted; the cast throws ClassCastException
        // instead.
        fragment.setPriceInt((Integer) o);
    }
}
