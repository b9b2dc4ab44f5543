/*
 * Wraps a FilterBrandFragment as an RxJava Consumer that passes each emitted value, uncast, to the
 * fragment's onBackClick.
 */
package unnamed;

import com.b2c1919.app.ui.home.category.filter.FilterBrandFragment;

import io.reactivex.functions.Consumer;

public final class BrandFilterConsumer implements Consumer {
    private final FilterBrandFragment fragment;

    private BrandFilterConsumer(FilterBrandFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this is the only way to build one, and it returns the
     * interface type.
     */
    public static Consumer create(FilterBrandFragment fragment) {
        return new BrandFilterConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        fragment.onBackClick(value);
    }
}
