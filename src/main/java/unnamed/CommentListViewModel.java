/*
 * Loads a product's comments page by page. The ids come from the launching intent's extras, or
 * failing that from deep-link query parameters. Each request runs through CommentModel.commentList
 * and CommentResponseConsumer into handleResponse. That method stores score, count and page,
 * pushes name, logo and price to the subjects, then hands the items to the caller's consumer.
 * loadMore relies on the page stored by the last successful response.
 */
package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.model.CommentModel;
import com.b2c1919.app.model.entity.CommentInfo;
import com.b2c1919.app.model.entity.ProductComment;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.Utils;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class CommentListViewModel extends BasePresenter {

    /**
     * A value of 0 means unset; getLongExtra returns 0 for a missing extra, which triggers the
     * deep-link fallback.
     */
    private long productId;
    private long seckillItemId;
    public BehaviorSubject<String> productNameSubject = BehaviorSubject.create();
    public BehaviorSubject<String> logoSubject = BehaviorSubject.create();
    public BehaviorSubject<Long> priceSubject = BehaviorSubject.create();
    private int page;
    private int score;
    private int userEvaluationCount;

    public CommentListViewModel(Object host) {
        super(host);
        productId = getActivity().getIntent().getLongExtra("KEY_ID", 0);
        seckillItemId = getActivity().getIntent().getLongExtra("KEY_SECKILL_ID", 0);
        // fall back to the query parameters of a deep link
        if (productId == 0 && getActivity().getIntent().getData() != null) {
            productId = Utils.getLong(getActivity().getIntent().getData().getQueryParameter("id"));
        }
        // Checked apart from productId, so each id falls back to the link on its own.
        if (seckillItemId == 0 && getActivity().getIntent().getData() != null) {
            seckillItemId = Utils.getLong(getActivity().getIntent().getData().getQueryParameter("seckillItemId"));
        }

    }

    public void refresh(Consumer<List<CommentInfo>> consumer) {
        // For example, after page 3, refresh stores and requests page 0.
        page = 0;
        requestComments(consumer, page);
    }

    /**
     * The next page is requested without changing page, and handleResponse then sets it to the page
     * the server reports.
     */
    public void loadMore(Consumer<List<CommentInfo>> consumer) {
        // With page 2 stored, two calls made before a reply both request page 3.
        requestComments(consumer, page + 1);
    }

    private void requestComments(Consumer<List<CommentInfo>> consumer, int page) {
        submitRequestThrowError(CommentModel.commentList(productId, seckillItemId, page), CommentResponseConsumer.create(this, consumer));
    }

    /**
     * Fields are set before consumer.accept runs, so getScore called inside the consumer sees this
     * response. A failed response throws HttpErrorException and changes nothing.
     */
    void handleResponse(final Consumer consumer, final ResponseJson response) throws Exception {
        if (response.isOk()) {
            score = ((ProductComment) response.data).evaluationScore;
            userEvaluationCount = ((ProductComment) response.data).userEvaluationCount;
            page = ((ProductComment) response.data).page.page;
            // isEmpty is also true for null, so the subject gets an empty string, never null,
            // which RxJava 2 rejects in onNext.
            if (TextUtils.isEmpty(((ProductComment) response.data).productName)) {
                ((ProductComment) response.data).productName = "";
            }
            productNameSubject.onNext(((ProductComment) response.data).productName);
            if (TextUtils.isEmpty(((ProductComment) response.data).logo)) {
                ((ProductComment) response.data).logo = "";
            }
            logoSubject.onNext(((ProductComment) response.data).logo);
            priceSubject.onNext(((ProductComment) response.data).price);
            final List items = ((ProductComment) response.data).page.items;
            // Null items become a new empty list, so the consumer never receives null.
            consumer.accept(items == null ? new ArrayList<>() : items);
        } else {
            throw new HttpErrorException(response);
        }
    }

    public int getScore() {
        return score;
    }

    public int getUserEvaluationCount() {
        return userEvaluationCount;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    /**
     * Only replaces an id that is still 0, so one taken from the intent wins; setProductId always
     * overwrites.
     */
    public void setSeckillItemId(long seckillItemId) {
        if (this.seckillItemId == 0) {
            this.seckillItemId = seckillItemId;
        }
    }
}
