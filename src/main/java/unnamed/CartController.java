package unnamed;

import com.b2c1919.app.model.DrinkProductModel;
import com.b2c1919.app.widget.waveview.WaveformView;
import com.biz.http.LocationInfo;
import com.biz.http.ResponseJson;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * The voice order screen: the microphone volume that drives the wave, and the product search by
 * the spoken words at the current delivery point.
 */
public class CartController extends BasePresenter {
    private final PublishSubject<Float> volumeSubject = PublishSubject.create();
    private int maxVolume;

    public CartController(Object host) {
        super(host);
    }

    /**
     * The loudest volume the wave shows at full height.
     */
    public void setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
    }

    public void updateVolume(float volume) {
        volumeSubject.onNext(volume);
    }

    public Observable<Float> getVolumeObservable() {
        return volumeSubject;
    }

    /**
     * Scales the wave's height to the volume relative to the loudest one; full height until that
     * is known.
     */
    public Consumer<Float> waveformConsumer(WaveformView waveformView) {
        return volume -> waveformView.setScaleY(maxVolume > 0 ? Math.max(0.1f, Math.min(1f, volume / maxVolume)) : 1f);
    }

    /**
     * Searches the depot products for the spoken words; the consumer gets the reply, failures go
     * to throwError.
     */
    public void searchProduct(String keyword, Consumer<ResponseJson> consumer) {
        LocationInfo location = LocationCache2.getInstance().getLocationInfo();
        submitRequest(DrinkProductModel.searchByVoice(location.lat, location.lon, location.address, keyword, location.cityName),
                consumer, this::throwError);
    }
}
