/*
 * Turns coordinates into a readable place string with Baidu's GeoCoder and hands it to a caller's
 * consumer. A lazily created singleton owns one GeoCoder that reports back to this object. Each
 * reverseGeocode call replaces the stored callback, so when requests overlap, every result goes to
 * the latest callback. The delivered string is the first POI name when there is one, otherwise the
 * full address, or "" when there is no address.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class ReverseGeocoder implements OnGetGeoCoderResultListener {

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile ReverseGeocoder instance = null;

	public static ReverseGeocoder getInstance() {
		if (instance == null) {
			synchronized (ReverseGeocoder.class) {
				if (instance == null) {
					instance = new ReverseGeocoder();
				}
			}
		}
		return instance;
	}

	public GeoCoder geoCoder;

	public ReverseGeocoder() {
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

	}

	private Consumer<String> callback;

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

		// A null result or a blank address still produces a single call with "", so the caller is
		// not left waiting.
		if (result == null || TextUtils.isEmpty(result.getAddress())) {
			if (callback != null) {
				// Observable.just delivers the value to callback on the subscribing thread; if
				// callback throws, the error goes to the given error consumer, which discards it.
				Observable.just("").subscribe(callback, EmptyAddressErrorConsumer.getInstance());
			}
			return;
		}

		if (callback != null) {
			// A nearby POI name is preferred over the full address; for example, a result with
			// POIs delivers the name of the first one.
			if (result.getPoiList() != null && result.getPoiList().size() > 0) {
				PoiInfo poiInfo = result.getPoiList().get(0);
				Observable.just(poiInfo.name).subscribe(callback, PoiNameErrorConsumer.getInstance());
			} else {
				Observable.just(result.getAddress()).subscribe(callback, AddressErrorConsumer.getInstance());
			}
		}
	}

	public void reverseGeocode(LatLng latLng, Consumer<String> callback) {
		// Overwrites any earlier callback before the asynchronous request starts.
		this.callback = callback;
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
	}

	public void reverseGeocode(ReverseGeoCodeOption reverseGeoCodeOption, Consumer<String> callback) {
		this.callback = callback;
		geoCoder.reverseGeoCode(reverseGeoCodeOption);
	}

	/**
	 * Clearing instance makes the next getInstance call build a new object with its own GeoCoder.
	 */
	public void release() {
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		instance = null;
	}

}
