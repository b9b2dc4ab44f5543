/*
 * Turns a suggestion response from searchCitySuggestions into a result list for the caller's
 * consumer, so the caller never receives a null list.
 */
package unnamed;

import com.b2c1919.app.model.entity.BaiduSuggestionInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

final class BaiduCitySuggestionResultConsumer implements Consumer {
    private final Consumer consumer;

    private BaiduCitySuggestionResultConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new BaiduCitySuggestionResultConsumer(consumer);
    }

    @Override
    public void accept(Object obj) throws Exception {
        BaiduSuggestionInfo suggestionInfo = (BaiduSuggestionInfo) obj;
        List<BaiduSuggestionInfo.ResultBean> result = null;
        // A non-zero status or a null result leads to an empty list. For example, status 2 with
        // three results still delivers an empty list.
        if (suggestionInfo.status == 0 && suggestionInfo.result != null) {
            result = suggestionInfo.result;
        }
        if (result == null) {
            result = new ArrayList<>();
        }
        // A valid list is passed on as the response's own list, not as a copy.
        this.consumer.accept(result);
    }
}
