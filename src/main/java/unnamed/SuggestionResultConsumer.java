/*
 * Turns a suggestion response from subscribeSuggestions into a list of usable entries for the
 * caller. An invalid response becomes an empty list.
 */
package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.model.entity.BaiduSuggestionInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SuggestionResultConsumer implements Consumer {
    private final Consumer consumer;

    private SuggestionResultConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new SuggestionResultConsumer(consumer);
    }

    @Override
    public void accept(Object obj) throws Exception {
        BaiduSuggestionInfo suggestionInfo = (BaiduSuggestionInfo) obj;
        List<BaiduSuggestionInfo.ResultBean> result = null;
        // A non-zero status or a null result becomes an empty list before filtering.
        if (suggestionInfo.status == 0 && suggestionInfo.result != null) {
            result = suggestionInfo.result;
        }
        if (result == null) {
            result = new ArrayList<>();
        }
        // 去掉没有名称或没有有效坐标的结果
        Iterator<BaiduSuggestionInfo.ResultBean> it = result.iterator();
        // Iterator.remove is used because removing through the list inside a for-each loop would
        // throw ConcurrentModificationException.
        while (it.hasNext()) {
            BaiduSuggestionInfo.ResultBean bean = it.next();
            // For example, lat 31.2 with lng 0.0 is dropped, while a named entry with both
            // coordinates positive is kept.
            if (TextUtils.isEmpty(bean.name) || bean.location == null || bean.location.lat <= 0.0d || bean.location.lng <= 0.0d) {
                it.remove();
            }
        }
        // For a valid response this is the response's own list after filtering in place.
        this.consumer.accept(result);
    }
}
