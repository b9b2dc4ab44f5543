/*
 * Adapts any BaseProductDetailPictureFragment, including subclasses, to an RxJava Consumer: each
 * value is cast to a raw List and passed to updateImages.
 */
package unnamed;

import com.b2c1919.app.ui.product.fragment.BaseProductDetailPictureFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ProductPictureListConsumer implements Consumer {
    private final BaseProductDetailPictureFragment fragment;

    private ProductPictureListConsumer(final BaseProductDetailPictureFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(BaseProductDetailPictureFragment fragment) {
        return new ProductPictureListConsumer(fragment);
    }

    @Override
    public void accept(final Object o) throws Exception {
        // The raw List cast does not check element types; only a value that is not a List fails
        // here.
        fragment.updateImages((List) o);
    }
}
