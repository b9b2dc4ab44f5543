/*
 * Error callback for searchPlaces: each throwable goes back to the creating BaiduRequester through
 * propagatePlaceError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PlaceSearchErrorConsumer implements Consumer {
    private final BaiduRequester requester;

    private PlaceSearchErrorConsumer(BaiduRequester baiduRequester) {
        this.requester = baiduRequester;
    }

    public static Consumer create(BaiduRequester baiduRequester) {
        return new PlaceSearchErrorConsumer(baiduRequester);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast throws for a non-Throwable value, so this belongs only in the error slot.
        this.requester.propagatePlaceError((Throwable) obj);
    }
}
