/*
 * Base presenter that pages through recommended products of the type a subclass returns from
 * getRecommendType. refresh and loadFromCache restart at page 0, and loadMore asks for page + 1.
 * Small consumer classes cast each response and hand it back to a handle method here. That method
 * throws HttpErrorException for a non-ok reply, stores the server's page number and emits the
 * items to the caller's consumer. loadFromCache tries cached data first and falls back to the
 * network when the cached list is empty.
 */
package unnamed;

import com.b2c1919.app.model.entity.PageInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.RecommendModel;
import com.b2c1919.app.model.entity.RecommendTypeEnum;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.Lists;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public abstract class RecommendPager extends BasePresenter {

    /**
     * Apart from the resets to 0, only successful responses change this. For example, refresh gets
     * page 0, then loadMore requests page 1 and sets this to 1. A failed second loadMore leaves it
     * at 1, so the retry requests page 2 again.
     */
    protected int page = 0;

    public RecommendPager(Object provider) {
        super(provider);
    }

    public void refresh(Consumer<List<ProductInfo>> consumer){
        page = 0;

        submitRequestThrowError(RecommendModel.recommend(page,getRecommendType()), RecommendRefreshConsumer.create(this,consumer));
    }

    /* package */ void handleRefreshPage(Consumer consumer, ResponseJson<PageInfo<ProductInfo>> json) throws Exception {
        if (!json.isOk()) {
            // A non-ok reply is thrown instead of delivered, so neither page nor the caller's
            // consumer is updated.
            throw new HttpErrorException(json);
        } else {
            page = json.data.page;

            List<ProductInfo> items = json.data.items;

            // RxJava 2's Observable.just rejects null, so missing items become an empty list. An
            // exception thrown by the caller's consumer is routed to onRefreshError.
            Observable.just(items == null ? Lists.newArrayList() : items).subscribe(consumer, RecommendRefreshErrorConsumer.create(this));
        }
    }

    /* package */ void onRefreshError(Throwable throwable) throws Exception {
        throwError(throwable);
    }

    public void loadMore(Consumer<List<ProductInfo>> consumer) {
        // The next page is requested without changing page. On success, handleMorePage sets it to
        // the server's page.
        submitRequestThrowError(RecommendModel.recommend(page + 1, getRecommendType()), RecommendMoreConsumer.create(this,consumer));
    }

    /* package */ void handleMorePage(Consumer consumer, ResponseJson<PageInfo<ProductInfo>> json) throws Exception {
        if (!json.isOk()) {
            throw new HttpErrorException(json);
        } else {
            page = json.data.page;
            List<ProductInfo> items = json.data.items;
            // Uses the same null guard as refresh. Failures inside the caller's consumer go to
            // onMoreError.
            Observable.just(items == null ? Lists.newArrayList() : items).subscribe(consumer, RecommendMoreErrorConsumer.create(this));
        }
    }

    protected abstract RecommendTypeEnum getRecommendType();

    /* package */ void onMoreError(Throwable throwable) throws Exception {
        throwError(throwable);
    }

    public void loadFromCache(Consumer<List<ProductInfo>> consumer, Consumer<Throwable> errorConsumer) {
        // Reset before the cache request, so both the cache lookup and any network fallback in
        // onCacheLoaded use page 0.
        page = 0;
        submitRequest(RecommendModel.getCacheRecommend(page, getRecommendType()),
                RecommendCacheConsumer.create(this,consumer,errorConsumer), errorConsumer);


    }

    /* package */ void onCacheLoaded(Consumer<List<ProductInfo>> consumer, Consumer<Throwable> errorConsumer, List<ProductInfo> list) throws Exception {
        // An empty cached list triggers a network request for the current page with the same
        // consumer and error consumer, so the caller receives one result either way.
        if (list.size() > 0) {
            consumer.accept(list);
        } else {
            // Nothing cached: fall back to the network
            submitRequest(RecommendModel.recommend(page, getRecommendType()), RecommendFallbackConsumer2.create(this,consumer), errorConsumer);
        }
    }

    /* package */ void handleFallbackPage(Consumer<List<ProductInfo>> consumer, ResponseJson<PageInfo<ProductInfo>> json) throws Exception {
        if (!json.isOk()) {
            throw new HttpErrorException(json);
        } else {
            // Stores the server's page so that a following loadMore continues from the fallback
            // result.
            page = json.data.page;
            List<ProductInfo> items = json.data.items;
            Observable.just(items == null ? Lists.<ProductInfo>newArrayList() : items).subscribe(consumer);
        }
    }
}
