package unnamed;

import io.reactivex.functions.Function;

/**
 * Maps each query to a request Observable for the fixed region. An empty query yields one empty
 * response instead of a request.
 */
final class SuggestionMapper implements Function {
    private final BaiduSuggestionSearch owner;
    private final String region;

    private SuggestionMapper(BaiduSuggestionSearch baiduSuggestionSearch, String str) {
        this.owner = baiduSuggestionSearch;
        this.region = str;
    }

    public static Function create(BaiduSuggestionSearch baiduSuggestionSearch, String str) {
        return new SuggestionMapper(baiduSuggestionSearch, str);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.owner.fetchSuggestionsOrEmpty(this.region, (String) obj);
    }
}
