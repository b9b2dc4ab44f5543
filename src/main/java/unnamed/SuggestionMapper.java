/*
 * Function that switchMap applies in subscribeSuggestions. Each query string maps, with the region
 * fixed at creation, to the Observable from fetchSuggestionsOrEmpty.
 */
package unnamed;

import io.reactivex.functions.Function;

final class SuggestionMapper implements Function {
    private final BaiduSuggestionSearch owner;
    private final String region;

    private SuggestionMapper(BaiduSuggestionSearch baiduSuggestionSearch, String region) {
        this.owner = baiduSuggestionSearch;
        this.region = region;
    }

    public static Function create(BaiduSuggestionSearch baiduSuggestionSearch, String region) {
        return new SuggestionMapper(baiduSuggestionSearch, region);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // A non-String value throws ClassCastException. An empty query maps to a ready-made
        // response and sends no request.
        return this.owner.fetchSuggestionsOrEmpty(this.region, (String) obj);
    }
}
