/*
 * Forwards a location-permission result to the BaseMapFragment given at creation by calling its
 * onLocationPermissionResult.
 */
package unnamed;

import com.b2c1919.app.ui.map.BaseMapFragment;

import io.reactivex.functions.Consumer;

public final class MapFragmentBooleanConsumer implements Consumer {

    private final BaseMapFragment fragment;

    private MapFragmentBooleanConsumer(BaseMapFragment fragment){
        this.fragment = fragment;
    }

    public static Consumer create(BaseMapFragment fragment) {
        return new MapFragmentBooleanConsumer(fragment);
    }

    @Override
    public void accept(Object aBoolean) throws Exception {
        // The cast expects a Boolean; any other value throws ClassCastException.
        fragment.onLocationPermissionResult((Boolean)aBoolean);
    }
}
