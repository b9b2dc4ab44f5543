package unnamed;

import com.b2c1919.app.model.entity.BaiduSuggestionInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers the result list only when the status is 0 and it is non-null, otherwise a new empty
 * list. No entries are filtered here.
 */
final class BaiduSuggestionResultConsumer implements Consumer {
    private final Consumer consumer;

    private BaiduSuggestionResultConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new BaiduSuggestionResultConsumer(consumer);
    }

    @Override
    public void accept(Object obj) throws Exception {
        BaiduSuggestionInfo suggestionInfo = (BaiduSuggestionInfo) obj;
        List<BaiduSuggestionInfo.ResultBean> result = null;
        if (suggestionInfo.status == 0 && suggestionInfo.result != null) {
            result = suggestionInfo.result;
        }
        if (result == null) {
            result = new ArrayList<>();
        }
        this.consumer.accept(result);
    }
}
