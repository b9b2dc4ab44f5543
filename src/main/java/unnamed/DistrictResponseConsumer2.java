/*
 * Wraps the caller's consumer for decodeHomeLocation. A null district result ends quietly here:
 * neither the wrapped consumer nor any error callback is invoked.
 */
package unnamed;

import com.b2c1919.app.model.entity.CityDistrictItemInfo;

import io.reactivex.functions.Consumer;

final class DistrictResponseConsumer2 implements Consumer<CityDistrictItemInfo> {
    private final Consumer<CityDistrictItemInfo> consumer;

    private DistrictResponseConsumer2(Consumer<CityDistrictItemInfo> consumer) {
        this.consumer = consumer;
    }

    public static Consumer<CityDistrictItemInfo> create(Consumer<CityDistrictItemInfo> consumer) {
        return new DistrictResponseConsumer2(consumer);
    }

    /**
     * A non-null item reaches the wrapped consumer unchanged and exactly once per call.
     */
    @Override public void accept(CityDistrictItemInfo cityDistrictItemInfo) throws Exception {
        if (cityDistrictItemInfo != null) {
            consumer.accept(cityDistrictItemInfo);
        }
    }
}
