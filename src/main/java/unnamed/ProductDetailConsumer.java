/*
 * Adapts the fragment to an RxJava Consumer: each emitted value goes, uncast, to onScrollTopClick.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.ProductDetailFragment;

import io.reactivex.functions.Consumer;

public final class ProductDetailConsumer implements Consumer {
    private final ProductDetailFragment fragment;

    private ProductDetailConsumer(final ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(ProductDetailFragment fragment) {
        return new ProductDetailConsumer(fragment);
    }

    @Override
    public void accept(final Object o) throws Exception {
        // The value is passed as Object, so any emitted type is accepted here.
        fragment.onScrollTopClick(o);
    }
}
