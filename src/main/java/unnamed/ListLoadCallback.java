/*
 * RxJava consumer bound to one BaseCouponListFragment; it casts each emitted value to a raw List
 * and passes it to the fragment's onDataLoaded.
 */
package unnamed;

import com.b2c1919.app.ui.coupon.list.BaseCouponListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Hands the first page of coupons to the list.
 */
public final class ListLoadCallback implements Consumer {
    private final BaseCouponListFragment fragment;

    private ListLoadCallback(BaseCouponListFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer of(BaseCouponListFragment fragment) {
        return new ListLoadCallback(fragment);
    }

    @Override
    public void accept(Object v) throws Exception {
        // The raw cast checks no element types; a value that is not a List throws
        // ClassCastException.
        fragment.onDataLoaded((List) v);
    }
}
