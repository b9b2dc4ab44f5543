/*
 * RxJava Consumer bound to a FilterGirdItemFragment that forwards each emitted value, uncast, to
 * onBackClick, the same shape as BrandFilterConsumer.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.filter.FilterGirdItemFragment;

import io.reactivex.functions.Consumer;

public final class GirdFilterConsumer implements Consumer {
    private final FilterGirdItemFragment fragment;

    private GirdFilterConsumer(FilterGirdItemFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this is the only way to build one.
     */
    public static Consumer create(FilterGirdItemFragment fragment) {
        return new GirdFilterConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        fragment.onBackClick(value);
    }
}
