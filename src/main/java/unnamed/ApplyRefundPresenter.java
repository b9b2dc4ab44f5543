/*
 * Holds the state of one refund application and exchanges it with RefundModel. requestApplyRefund
 * loads the order's info, which onApplyRefundResponse stores in refundInfo before calling back. A
 * picked image is uploaded, and ApplyRefundImageConsumer routes each uploaded string to addImage,
 * which fills the image list that removeImage trims. submitRefund validates submitInfo, attaches
 * that list and posts the request.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.b2c1919.app.model.RefundModel;
import com.b2c1919.app.model.entity.ApplyRefundInfo;
import com.b2c1919.app.model.entity.RefundSubmitInfo;
import com.b2c1919.app.util.Action1;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


public class ApplyRefundPresenter extends BaseImageUploader {

    /**
     * Nothing here sets its fields except images; submitRefund reads and validates them, so
     * callers must fill them in first.
     */
    public RefundSubmitInfo submitInfo = new RefundSubmitInfo();

    public BehaviorSubject<Boolean> resultSubject = BehaviorSubject.create();

    /**
     * Uploaded image strings in upload order. The capacity of 3 only sizes the list and does not
     * cap it.
     */
    private List<String> images = new ArrayList<>(3);

    public ApplyRefundInfo refundInfo = new ApplyRefundInfo();

    public ApplyRefundPresenter(Object host) {
        super(host);
    }

    public void submitRefund(Consumer<Boolean> action) {
        // Checks run in a fixed order and stop at the first failure, so one message shows at a
        // time. Most failures go through throwError, but emoji in the bank-card fields are
        // reported with a long toast instead.
        if (submitInfo.itemIds == null || submitInfo.itemIds.isEmpty()) {
            throwError("\u8bf7\u9009\u62e9\u8981\u9000\u8d27\u7684\u5546\u54c1");
            return;
        }
        if (TextUtils.isEmpty(submitInfo.refundState)) {
            throwError("\u8bf7\u9009\u62e9\u8d27\u7269\u72b6\u6001");
            return;
        }
        if (TextUtils.isEmpty(submitInfo.refundReason)) {
            throwError("\u8bf7\u9009\u62e9\u9000\u8d27\u539f\u56e0");
            return;
        }
        // The explanation is optional, but if it is given it must contain no emoji.
        if (!TextUtils.isEmpty(submitInfo.refundExplain) && Utils.containsEmoji(submitInfo.refundExplain)) {
            throwError(getString(2131363206) + getString(2131363510));
            return;
        }
        // A return way is required only when orderReturnRequire is exactly RETURNS_AND_REFUNDS;
        // for any other value, including null, this check is skipped.
        if ("RETURNS_AND_REFUNDS".equals(submitInfo.orderReturnRequire) && TextUtils.isEmpty(submitInfo.returnWay)) {
            throwError("\u8bf7\u9009\u62e9\u9000\u8d27\u65b9\u5f0f");
            return;
        }
        // Bank details are checked only when refundWays is exactly bank. Bank name, account name
        // and card number must be non-empty and emoji-free; the branch name is optional but still
        // emoji-checked.
        if ("bank".equals(submitInfo.refundWays)) {
            if (submitInfo.bankcardInfo == null) {
                throwError("\u8bf7\u586b\u5199\u94f6\u884c\u5361\u4fe1\u606f");
                return;
            }
            if (TextUtils.isEmpty(submitInfo.bankcardInfo.bankName)) {
                throwError("\u8bf7\u586b\u5199\u5f00\u6237\u94f6\u884c");
                return;
            }
            if (Utils.containsEmoji(submitInfo.bankcardInfo.bankName)) {
                ToastUtils.showLong(getActivity(), getString(2131363510, "\u5f00\u6237\u94f6\u884c"));
                return;
            }
            if (TextUtils.isEmpty(submitInfo.bankcardInfo.accountName)) {
                throwError("\u8bf7\u586b\u5199\u5f00\u6237\u59d3\u540d");
                return;
            }
            if (Utils.containsEmoji(submitInfo.bankcardInfo.accountName)) {
                ToastUtils.showLong(getActivity(), getString(2131363510, "\u5f00\u6237\u59d3\u540d"));
                return;
            }
            if (!TextUtils.isEmpty(submitInfo.bankcardInfo.subsidiaryBankName)
                    && Utils.containsEmoji(submitInfo.bankcardInfo.subsidiaryBankName)) {
                ToastUtils.showLong(getActivity(), getString(2131363510, "\u5206\u884c\u540d\u79f0"));
                return;
            }
            if (TextUtils.isEmpty(submitInfo.bankcardInfo.cardNumber)) {
                throwError("\u8bf7\u586b\u5199\u94f6\u884c\u8d26\u53f7");
                return;
            }
            if (Utils.containsEmoji(submitInfo.bankcardInfo.cardNumber)) {
                ToastUtils.showLong(getActivity(), getString(2131363510, "\u94f6\u884c\u8d26\u53f7"));
                return;
            }
        }
        // Assigns the live list, not a copy, so later addImage or removeImage calls also change
        // submitInfo.images.
        submitInfo.images = images;
        // ResponseCheckFunction turns a non-ok reply into an HttpErrorException and an ok one into
        // true, so a successful submit emits true.
        submitRequestThrowError(RefundModel.refundSubmit(submitInfo).map(ResponseCheckFunction.getInstance()), action);
    }

    public void requestApplyRefund(long orderId,
                                   Action1<ApplyRefundInfo> action1,
                                   Consumer<Throwable> errorAction) {
        submitRequest(RefundModel.applyRefund(orderId), ApplyRefundResponseConsumer.create(this, action1), errorAction);
    }

    void onApplyRefundResponse(Action1<ApplyRefundInfo> action1, ResponseJson<ApplyRefundInfo> response) throws Exception {
        // A non-ok reply throws with the server message, so refundInfo keeps its old value and
        // action1 is not called.
        if (!response.isOk())
            throw new HttpErrorException(response.msg);
        refundInfo = response.data;
        action1.call(refundInfo);
    }

    public void uploadPickedImage(Intent data, Consumer<String> consumer) {
        ArrayList<BaseMedia> list = Boxing.getResult(data);
        // A null or empty picker result shows a short toast and returns before any upload or
        // progress change.
        if (list == null || list.size() <= 0) {
            ToastUtils.showShort(getActivity(), getString(2131363372));
            return;
        }
        File localFile = new File(list.get(0).getPath());
        getActivity().setProgressVisible(true);
        // Only the first picked item is uploaded. Wrapping the caller's consumer makes addImage
        // record the uploaded string before the caller sees it.
        uploadCompressedImage(localFile.getAbsolutePath(), ApplyRefundImageConsumer.create(this, consumer));
    }

    void addImage(Consumer<String> consumer, String uri) throws Exception {
        // Adds before notifying, so the consumer already sees uri in the list; if the consumer
        // throws, the image stays. Duplicates are kept.
        images.add(uri);
        consumer.accept(uri);
    }

    public void removeImage(String uri) {
        // Removes only the first equal entry; an unknown uri leaves the list unchanged.
        images.remove(uri);
    }

}
