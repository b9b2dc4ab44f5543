/*
 * Binds one product to an RxJava click stream. Each emitted event calls
 * ProductListAdapter.openProductDetail with the product captured at creation, so every bind of a
 * row creates its own consumer.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductInfo;

import io.reactivex.functions.Consumer;

final class ProductClickConsumer implements Consumer {
    private final ProductListAdapter adapter;
    private final ProductInfo info;

    private ProductClickConsumer(ProductListAdapter adapter, ProductInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public static Consumer create(ProductListAdapter adapter, ProductInfo info) {
        return new ProductClickConsumer(adapter, info);
    }

    @Override
    public void accept(Object event) throws Exception {
        adapter.openProductDetail(info, event);
    }
}
