/*
 * Collects and submits an order review. The order carried in the host activity's intent becomes
 * one comment entry per product, published through a BehaviorSubject for the screen, while three
 * order-level ratings are set through the returned Consumers. submitComments serializes everything
 * to JSON and sends it; on an ok response two analytics events per product are reported.
 * buildCommentJson and reportCommentAnalytics iterate comments, so initCommentItems must have
 * filled the list first.
 */
package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.model.OrderModel;
import com.b2c1919.app.model.entity.OrderCommentItemInfo;
import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.model.entity.OrderProductItemInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.R;
import com.biz.http.ResponseJson;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.GsonUtil;
import com.biz.util.Lists;
import com.biz.util.Maps;
import com.biz.util.Utils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCommentPresenter extends BaseImageUploader{
    /**
     * Order read from the intent at construction; when the extra is missing it stays null and
     * initCommentItems does nothing.
     */
    private OrderDetailInfo orderDetail;
    /**
     * One entry per product of orderDetail, in item order; stays null until initCommentItems finds
     * both the order and its items.
     */
    private List<OrderCommentItemInfo> comments;

    /**
     * Order-level ratings, 5 each by default; scaleScore turns the default 5 into 50 when sending.
     */
    private int packagingScore = 5;
    private int speedScore = 5;
    private int serviceScore = 5;
    /**
     * Keeps the latest comment list, so a screen that subscribes after initCommentItems still
     * receives it.
     */
    private final BehaviorSubject<List<OrderCommentItemInfo>> commentsSubject = BehaviorSubject.create();

    public OrderCommentPresenter(Object host) {
        super(host);
        orderDetail = getActivity().getIntent().getParcelableExtra("KEY_INFO");
    }

    /**
     * Builds a new list on each call and emits it; an order with three items yields three entries
     * in the same order. With no order or no items nothing is built or emitted, and comments keeps
     * its previous value.
     */
    public void initCommentItems() {
        if (orderDetail != null && orderDetail.items != null) {
            comments = Lists.newArrayList();
            for (OrderProductItemInfo item : orderDetail.items) {
                OrderCommentItemInfo commentItem = new OrderCommentItemInfo(item);
                comments.add(commentItem);
            }
            commentsSubject.onNext(comments);
        }
    }

    /**
     * The JSON is built before the request is made, so comments must already be set; the response
     * goes to handleSubmitResponse through OrderCommentResponseConsumer, and onFinish is passed on
     * unchanged.
     */
    public void submitComments(Action onFinish) {
        submitRequestThrowError(OrderModel.comments(buildCommentJson()), OrderCommentResponseConsumer.create(this), onFinish);
    }

    /**
     * A non-ok response becomes HttpErrorException, so analytics are reported only after the
     * server accepts the comments.
     */
    void handleSubmitResponse(ResponseJson response) throws Exception {
        if (!response.isOk()) {
            throw new HttpErrorException(response);
        }
        reportCommentAnalytics();
    }

    private String buildCommentJson() {
        Map<String, Object> param = Maps.newHashMap();
        param.put("orderId", orderDetail.id);
        // With a score of 3 this sends 30; each of the three scores is scaled the same way.
        param.put("packagingScore", scaleScore(packagingScore));
        param.put("speedScore", scaleScore(speedScore));
        param.put("serviceScore", scaleScore(serviceScore));

        List productComments = Lists.newArrayList();
        for (OrderCommentItemInfo orderCommentItemInfo : comments) {
            productComments.add(orderCommentItemInfo.toJson());
        }
        param.put("productComments", productComments);
        return GsonUtil.toJson(param);
    }

    /**
     * Sends two events per comment, both keyed by its centerId: a grade event whose amount is
     * productScore, and a comment event carrying the text. Two products therefore produce four
     * hits.
     */
    private void reportCommentAnalytics() {
        for (OrderCommentItemInfo comment : comments) {
            Map<String, String> productMapAnalytics = new HashMap<>();
            productMapAnalytics.put("item_id", comment.centerId);
            productMapAnalytics.put("bhv_type", "grade");
            productMapAnalytics.put("bhv_amt", String.valueOf(comment.productScore));
            productMapAnalytics.put("bhv_cnt", "1");
            AppAnalyticsUtil.customerHit(R.string.recommend_event_product_grade, getClass(), productMapAnalytics);

            Map<String, String> contentMapAnalytics = new HashMap<>();
            contentMapAnalytics.put("item_id", comment.centerId);
            contentMapAnalytics.put("bhv_type", "comment");
            contentMapAnalytics.put("bhv_amt", "1");
            contentMapAnalytics.put("bhv_cnt", "1");
            contentMapAnalytics.put("content", comment.content);
            AppAnalyticsUtil.customerHit(R.string.recommend_event_product_comment, getClass(), contentMapAnalytics);
        }
    }

    /**
     * Empty or missing text is skipped, and the first non-empty text failing
     * Utils.checkStrZnNumEnPunctuation makes the result false; with no comments at all the result
     * is true. For two comments whose first text is empty, only the second is checked.
     */
    public boolean isCommentValid() {
        if (comments != null && comments.size() > 0) {
            for (OrderCommentItemInfo comment : comments) {
                if (TextUtils.isEmpty(comment.content)) {
                    continue;
                }
                if (!Utils.checkStrZnNumEnPunctuation(getActivity(), comment.content)) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Each call returns a new adapter; the setters it and its two siblings call simply overwrite
     * the stored score, so the last emitted value wins.
     */
    public Consumer<Integer> packagingScoreConsumer() {
        return OrderCommentPackagingScoreConsumer.create(this);
    }

    void setPackagingScore(Integer lambdaArg) throws Exception {
        packagingScore = lambdaArg;
    }

    void setSpeedScore(Integer lambdaArg) throws Exception {
        speedScore = lambdaArg;
    }

    public Consumer<Integer> speedScoreConsumer() {
        return OrderCommentSpeedScoreConsumer.create(this);
    }

    void setServiceScore(Integer lambdaArg) throws Exception {
        serviceScore = lambdaArg;
    }

    public Consumer<Integer> serviceScoreConsumer() {
        return OrderCommentServiceScoreConsumer.create(this);
    }

    /**
     * Returns the subject itself, so callers can both subscribe to it and push lists into it.
     */
    public BehaviorSubject<List<OrderCommentItemInfo>> getCommentsSubject() {
        return commentsSubject;
    }

    // Scores are sent to the server multiplied by ten.
    public static int scaleScore(int score) {
        return score * 10;
    }

    /**
     * Passes the image and result consumer straight to the base class's compressed upload.
     */
    @Override
    public void uploadImage(String image, final Consumer<String> resultConsumer) {
        super.uploadCompressedImage(image, resultConsumer);
    }
}
