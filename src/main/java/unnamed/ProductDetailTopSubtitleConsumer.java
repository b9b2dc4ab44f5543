/*
 * Adapts the fragment to an RxJava Consumer that casts each emitted value to String and passes it
 * to setDescription.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Consumer;

public final class ProductDetailTopSubtitleConsumer implements Consumer {
    private final ProductDetailTopFragment fragment;

    private ProductDetailTopSubtitleConsumer(final ProductDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(ProductDetailTopFragment fragment) {
        return new ProductDetailTopSubtitleConsumer(fragment);
    }

    @Override
    public void accept(final Object o) throws Exception {
        // A null value passes the cast unchanged; a non-String throws ClassCastException.
        fragment.setDescription((String) o);
    }
}
