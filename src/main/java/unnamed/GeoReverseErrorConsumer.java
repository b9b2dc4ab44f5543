/*
 * Error callback for reverseGeocodePois: each throwable goes back to the creating BaiduRequester
 * through propagateGeoError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class GeoReverseErrorConsumer implements Consumer {
    private final BaiduRequester requester;

    private GeoReverseErrorConsumer(BaiduRequester baiduRequester) {
        this.requester = baiduRequester;
    }

    public static Consumer create(BaiduRequester baiduRequester) {
        return new GeoReverseErrorConsumer(baiduRequester);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast throws for a non-Throwable value, so this is only fit as an error consumer.
        this.requester.propagateGeoError((Throwable) obj);
    }
}
