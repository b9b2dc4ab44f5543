/*
 * Loads promotion pages for a path name and category. Each page's items go to a consumer supplied
 * by the caller, and its advertisements go out through a shared BehaviorSubject. loadPromotion
 * resets to page 0 and routes the response through PromotionPageConsumer into handlePromotion.
 * loadMorePromotion routes through PromotionRefreshConsumer into handleMorePromotion, which also
 * records the returned page. Failures of both requests come back through their error consumers to
 * throwError.
 */
package unnamed;

import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.ProductPromotionModel;
import com.b2c1919.app.model.entity.CategoriesInfo;
import com.b2c1919.app.model.entity.ProductAdvInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductPromotion;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class ProductPromotionPresenter extends BasePresenter {

    /**
     * Only handleMorePromotion sets this from the server, and loadPromotion resets it to 0. For
     * example, after loadPromotion it is 0, so the first loadMorePromotion requests page 1. A
     * failed load-more leaves it unchanged, so a retry asks for the same page again.
     */
    private int page;

    /**
     * Holds the latest advertisement list and replays it to each new subscriber of
     * getAdvertisements.
     */
    private BehaviorSubject<List<ProductAdvInfo>> advertisements = BehaviorSubject.create();

    public ProductPromotionPresenter(Object provider) {
        super(provider);
    }

    public void loadPromotion(String pathName, long categoryId, Consumer<List<ProductInfo>> consumer) {
        page = 0;

        submitRequest(ProductPromotionModel.getPromotion(page, pathName, categoryId),
                PromotionPageConsumer.create(this,consumer), PromotionErrorConsumer.create(this));
    }

    /* package */ void handlePromotion(Consumer consumer, ResponseJson<ProductPromotion> json) throws Exception {
        // A response that is not ok becomes a thrown HttpErrorException, and neither the subject
        // nor the consumer receives anything.
        if (!json.isOk()) {
            throw new HttpErrorException(json);
        } else {
            // RxJava 2 rejects null in onNext, so a missing list is replaced by an empty one
            // before it is emitted.
            if (json.data.advertisements == null) json.data.advertisements = new ArrayList<>();
            advertisements.onNext(json.data.advertisements);

            // handlePromotion does not touch page, so it keeps the value loadPromotion set.
            consumer.accept(json.data.items);
        }
    }

    /* package */ void onPromotionError(Throwable throwable) throws Exception {
        throwError(throwable);
    }
    public void loadMorePromotion(String pathName, long categoryId,Consumer<List<ProductInfo>> consumer) {
        // Requests the next page. handleMorePromotion then replaces page with the
        // server's page.
        submitRequest(ProductPromotionModel.getPromotion(page + 1, pathName, categoryId),
                PromotionRefreshConsumer.create(this,consumer), PromotionMoreErrorConsumer.create(this));
    }

    /* package */ void handleMorePromotion(Consumer consumer,ResponseJson<ProductPromotion> json) throws Exception {
        if (!json.isOk()) {
            throw new HttpErrorException(json);
        } else {
            page = json.data.page;
            if (json.data.advertisements == null) json.data.advertisements = new ArrayList<>();
            advertisements.onNext(json.data.advertisements);

            consumer.accept(json.data.items);
        }
    }

    /* package */ void onMoreError(Throwable throwable) throws Exception {
        throwError(throwable);
    }

    /**
     * The caller's consumer receives the result directly, and errors go to a shared consumer that
     * ignores them.
     */
    public void loadSaleTags(Consumer<List<CategoriesInfo>> consumer) {
        submitRequest(InitModel.getSaletags(), consumer, SaleTagsErrorConsumer.getInstance());
    }

    public BehaviorSubject<List<ProductAdvInfo>> getAdvertisements() {
        return advertisements;
    }
}
