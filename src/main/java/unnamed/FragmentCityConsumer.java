/*
 * Routes a CityDistrictItemInfo received by this RxJava Consumer into
 * OrderPreSecKillFragment.onDistrictSelected.
 */
package unnamed;

import com.b2c1919.app.model.entity.CityDistrictItemInfo;
import com.b2c1919.app.ui.drink.order.preview.OrderPreSecKillFragment;

import io.reactivex.functions.Consumer;

public final class FragmentCityConsumer implements Consumer
{
    private final OrderPreSecKillFragment fragment;
    
    private FragmentCityConsumer(final OrderPreSecKillFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Consumer create(final OrderPreSecKillFragment orderPreSecKillFragment) {
        return new FragmentCityConsumer(orderPreSecKillFragment);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        // The cast passes a null through unchanged but throws ClassCastException for any other
        // type, and that exception leaves accept.
        this.fragment.onDistrictSelected((CityDistrictItemInfo)o);
    }
}
