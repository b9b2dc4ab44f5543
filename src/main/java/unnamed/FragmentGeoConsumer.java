/*
 * Routes a GeoResult received by this RxJava Consumer into OrderPreSecKillFragment.onGeoResult.
 */
package unnamed;

import com.b2c1919.app.model.entity.GeoResult;
import com.b2c1919.app.ui.drink.order.preview.OrderPreSecKillFragment;

import io.reactivex.functions.Consumer;

public final class FragmentGeoConsumer implements Consumer
{
    private final OrderPreSecKillFragment fragment;
    
    private FragmentGeoConsumer(final OrderPreSecKillFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Consumer create(final OrderPreSecKillFragment orderPreSecKillFragment) {
        return new FragmentGeoConsumer(orderPreSecKillFragment);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        // A null passes the cast and reaches onGeoResult as null; a value of any other type throws
        // ClassCastException here.
        this.fragment.onGeoResult((GeoResult)o);
    }
}
