/*
 * Drives a card verification form. Seven text streams feed validation, two pictures chosen with
 * the Boxing picker are uploaded and remembered, and submitCardInfo posts requestParams. Every
 * input setter must run before bindValidation combines the streams. validateForm fills
 * requestParams only when all fields are present, copying frontPicture and backPicture as they
 * stand at that moment, so a picture uploaded after the last passing validation is not in the
 * request. cardIssuerType is written only through setCardIssuerType.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.b2c1919.app.model.WhiteBarVerificationModel;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.biz.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WhiteBarVerificationPresenter extends BaseImageUploader {

    private Observable<String> nameInput;
    private Observable<String> idNumberInput;
    private Observable<String> cardNoInput;
    private Observable<String> phoneInput;
    private Observable<String> issuerInput;
    private Observable<String> smsCodeInput;
    private Observable<String> agreementInput;
    /**
     * BehaviorSubject replays its latest value to each new subscriber, so a late subscriber to
     * validitySubject still gets the current result.
     */
    private BehaviorSubject<Boolean> validitySubject = BehaviorSubject.create();
    private BehaviorSubject<String> nameErrorSubject = BehaviorSubject.create();
    private BehaviorSubject<String> cardNoErrorSubject = BehaviorSubject.create();
    private BehaviorSubject<String> phoneErrorSubject = BehaviorSubject.create();
    private BehaviorSubject<String> idErrorSubject = BehaviorSubject.create();
    private BehaviorSubject<String> smsErrorSubject = BehaviorSubject.create();
    private BehaviorSubject<String> pictureSubject = BehaviorSubject.create();
    /**
     * onFrontUploaded and onBackUploaded write these fields; validateForm copies them into
     * cardPictures.
     */
    public String frontPicture;
    public String backPicture;
    /**
     * Request body for submitCardInfo: userName, cardNo, reservedPhone, idNumber, cardPictures and
     * cardIssuerType. Nothing here removes entries, so earlier values remain until they are
     * overwritten.
     */
    public HashMap<String, Object> requestParams = new HashMap();

    public WhiteBarVerificationPresenter(Object base) {
        super(base);
    }

    public void submitCardInfo(Action onSuccess) {
        // requestParams is sent in its current state. SubmitCardInfoConsumer runs onSuccess only
        // for an ok response.
        this.submitRequest(WhiteBarVerificationModel.submitWhiteBarSubmitCardInfo(this.requestParams), SubmitCardInfoConsumer.create(onSuccess), SubmitCardErrorConsumer.create(this));
    }

    void onSubmitError(Throwable error) throws Exception {
        this.throwError(error);
    }

    public void selectFrontPicture(Intent intent, Consumer<String> consumer) {
        ArrayList mediaList = Boxing.getResult(intent);
        // Only the first chosen item is uploaded; with three picked, indexes 1 and 2 are ignored.
        // A null or empty result shows a short toast instead.
        if (mediaList != null && mediaList.size() > 0) {
            BaseMedia media = (BaseMedia) mediaList.get(0);
            File file = new File(media.getPath());
            // Progress is shown before the upload starts; nothing in this method hides it again.
            this.getActivity().setProgressVisible(true);
            this.uploadCompressedImage(file.getAbsolutePath(), PictureUploadConsumer.create(this, consumer));
        } else {
            ToastUtils.showShort(this.getActivity(), this.getString(2131363372));
        }

    }

    void onFrontUploaded(Consumer consumer, String picture) throws Exception {
        // Stored before the caller's consumer runs, so that consumer already sees frontPicture
        // updated.
        this.frontPicture = picture;
        consumer.accept(picture);
    }

    public void selectBackPicture(Intent intent, Consumer<String> consumer) {
        ArrayList mediaList = Boxing.getResult(intent);
        if (mediaList != null && mediaList.size() > 0) {
            BaseMedia media = (BaseMedia) mediaList.get(0);
            File file = new File(media.getPath());
            this.getActivity().setProgressVisible(true);
            // Same flow as selectFrontPicture, but the upload result goes through
            // ModelStringConsumer.
            this.uploadCompressedImage(file.getAbsolutePath(), ModelStringConsumer.create(this, consumer));
        } else {
            ToastUtils.showShort(this.getActivity(), this.getString(2131363372));
        }

    }

    void onBackUploaded(Consumer consumer, String picture) throws Exception {
        this.backPicture = picture;
        consumer.accept(picture);
    }

    public void bindValidation() {
        // combineLatest emits only once all seven inputs have emitted, and then on every later
        // change, with the latest value of each. It rejects a null source, so all seven setters
        // must run first.
        this.subscription.add(Observable.combineLatest(this.nameInput, this.cardNoInput, this.phoneInput, this.issuerInput, this.idNumberInput, this.smsCodeInput, this.agreementInput, ModelSevenStringFunction.create(this)).subscribe(ModelBooleanConsumer.create(this)));
    }

    // Reports the first empty field; when all are filled, stores them in the request params.
    Boolean validateForm(String name, String cardNo, String phone, String issuer, String idNumber, String smsCode, String agreement) throws Exception {
        boolean valid;
        // Checks run in a fixed order and stop at the first empty field; TextUtils.isEmpty treats
        // null and empty alike. For example, name A with an empty cardNo publishes one message and
        // returns false without touching requestParams.
        if (TextUtils.isEmpty(name)) {
            this.nameErrorSubject.onNext(this.getString(2131363140));
            valid = false;
        } else if (TextUtils.isEmpty(cardNo)) {
            this.cardNoErrorSubject.onNext(this.getString(2131362898));
            valid = false;
        } else if (TextUtils.isEmpty(phone)) {
            this.cardNoErrorSubject.onNext(this.getString(2131362518));
            valid = false;
        } else if (TextUtils.isEmpty(issuer)) {
            // An empty issuer fails validation without publishing any message.
            valid = false;
        } else if (TextUtils.isEmpty(idNumber)) {
            this.phoneErrorSubject.onNext(this.getString(2131362904));
            valid = false;
        } else if (TextUtils.isEmpty(smsCode)) {
            this.idErrorSubject.onNext(this.getString(2131362798));
            valid = false;
        } else if (TextUtils.isEmpty(agreement)) {
            this.smsErrorSubject.onNext(this.getString(2131362799));
            valid = false;
        } else {
            // Reached only when all seven fields are non-empty. The issuer and agreement values
            // are checked but not stored here.
            this.requestParams.put("userName", name);
            this.requestParams.put("cardNo", cardNo);
            this.requestParams.put("reservedPhone", phone);
            this.requestParams.put("idNumber", idNumber);
            // cardPictures is a two-element list with the front first, and each map tags its
            // picture with a pictureType. A picture not yet uploaded goes in as null.
            List pictures = new ArrayList();
            HashMap front = new HashMap();
            HashMap back = new HashMap();
            front.put("picture", this.frontPicture);
            front.put("pictureType", "id_card_positive");
            back.put("picture", this.backPicture);
            back.put("pictureType", "id_card_negative");
            pictures.add(front);
            pictures.add(back);
            this.requestParams.put("cardPictures", pictures);
            valid = true;
        }

        return valid;
    }

    void publishValidity(Boolean valid) throws Exception {
        this.validitySubject.onNext(valid);
    }

    public void setNameInput(Observable<String> input) {
        this.nameInput = input;
    }

    public void setCardNoInput(Observable<String> input) {
        this.cardNoInput = input;
    }

    public void setPhoneInput(Observable<String> input) {
        this.phoneInput = input;
    }

    public BehaviorSubject<Boolean> getValiditySubject() {
        return this.validitySubject;
    }

    public void setIssuerInput(Observable<String> input) {
        this.issuerInput = input;
    }

    public void setSmsCodeInput(Observable<String> input) {
        this.smsCodeInput = input;
    }

    public void setAgreementInput(Observable<String> input) {
        this.agreementInput = input;
    }

    public void setIdNumberInput(Observable<String> input) {
        this.idNumberInput = input;
    }

    public String getCardIssuerType() {
        String issuerType = "";
        // requestParams is public and not final, so it may be null here. A null map or a missing
        // key yields an empty string; otherwise the stored value's toString() is returned.
        if (this.requestParams != null) {
            issuerType = "";
            if (this.requestParams.get("cardIssuerType") != null) {
                issuerType = this.requestParams.get("cardIssuerType").toString();
            }
        }

        return issuerType;
    }

    public void setCardIssuerType(String issuerType) {
        if (this.requestParams != null) {
            this.requestParams.put("cardIssuerType", issuerType);
        }

    }
}
