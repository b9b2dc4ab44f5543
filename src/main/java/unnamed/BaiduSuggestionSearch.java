/*
 * Turns a stream of typed queries into filtered suggestion lists. subscribeSuggestions switchMaps
 * each query through SuggestionMapper into fetchSuggestionsOrEmpty, so a new query drops the
 * pending request of the one before it. SuggestionResultConsumer removes unusable entries, and
 * SuggestionErrorConsumer turns a failure into an empty list.
 */
package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.model.BaiduModel;
import com.b2c1919.app.model.entity.BaiduSuggestionInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BaiduSuggestionSearch extends BaiduRequester {
    public static final String NATIONWIDE2 = "全国";

    public BaiduSuggestionSearch(Object source) {
        super(source);
    }

    public Observable<BaiduSuggestionInfo> fetchSuggestions(String region, String query) {
        String param = BaiduModel.SUGGESTION_PARAM.replace("REGION", region).replace("QUERY", query);
        // The city limit is off only for the exact nationwide string, the same rule as
        // searchSuggestions.
        if (NATIONWIDE2.equals(region)) {
            param = param.replace("CITY_LIMIT", "false");
        } else {
            param = param.replace("CITY_LIMIT", "true");
        }
        return BaiduModel.suggestionDo(param);
    }

    /**
     * The region is fixed once here and applies to every query that passes through the returned
     * mapper.
     */
    public Function<String, Observable<BaiduSuggestionInfo>> createSuggestionMapper(String region) {
        return SuggestionMapper.create(this, region);
    }

    // 空查询直接返回空结果，不发请求
    Observable fetchSuggestionsOrEmpty(String region, String query) throws Exception {
        // An empty query emits a default BaiduSuggestionInfo at once and sends no request. Real
        // requests are subscribed on the io scheduler.
        return TextUtils.isEmpty(query) ? Observable.just(new BaiduSuggestionInfo())
                : fetchSuggestions(region, query).subscribeOn(Schedulers.io());
    }

    public void subscribeSuggestions(Observable<String> inputQuery,
                                     String region,
                                     Consumer<List<BaiduSuggestionInfo.ResultBean>> resultConsumer) {
        // The subscription is added to the inherited subscription container. observeOn hands
        // results back to the main thread. An error ends this subscription, so queries after that
        // failure produce nothing.
        subscription.add(inputQuery.subscribeOn(AndroidSchedulers.mainThread())
                                   .switchMap(createSuggestionMapper(region))
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .subscribe(SuggestionResultConsumer.create(resultConsumer),
                                              SuggestionErrorConsumer.create(resultConsumer)));
    }
}
