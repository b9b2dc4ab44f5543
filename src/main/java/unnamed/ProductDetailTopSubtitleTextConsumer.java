/*
 * Adapts the fragment to an RxJava Consumer that casts each emitted value to String and passes it
 * to setSubtitle.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailTopFragment;

import io.reactivex.functions.Consumer;

public final class ProductDetailTopSubtitleTextConsumer implements Consumer {
    private final ProductDetailTopFragment fragment;

    private ProductDetailTopSubtitleTextConsumer(final ProductDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(ProductDetailTopFragment fragment) {
        return new ProductDetailTopSubtitleTextConsumer(fragment);
    }

    @Override
    public void accept(final Object o) throws Exception {
        // A null value passes the cast unchanged; a non-String throws ClassCastException here.
        fragment.setSubtitle((String) o);
    }
}
