/*
 * Error callback for searchCitySuggestions: each throwable goes back to the BaiduRequester that
 * created it, through propagateCitySuggestionError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class BaiduCitySuggestionErrorConsumer implements Consumer {
    private final BaiduRequester requester;

    private BaiduCitySuggestionErrorConsumer(BaiduRequester baiduRequester) {
        this.requester = baiduRequester;
    }

    public static Consumer create(BaiduRequester baiduRequester) {
        return new BaiduCitySuggestionErrorConsumer(baiduRequester);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The Throwable cast is needed because accept takes a raw Object.
        this.requester.propagateCitySuggestionError((Throwable) obj);
    }
}
