package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes request errors to the requester's propagateSuggestionError, which forwards them to
 * throwError.
 */
final class BaiduSuggestionErrorConsumer implements Consumer {
    private final BaiduRequester requester;

    private BaiduSuggestionErrorConsumer(BaiduRequester baiduRequester) {
        this.requester = baiduRequester;
    }

    public static Consumer create(BaiduRequester baiduRequester) {
        return new BaiduSuggestionErrorConsumer(baiduRequester);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.requester.propagateSuggestionError((Throwable) obj);
    }
}
