/*
 * Keeps the phone number and code typed into a registration form, publishes their validity through
 * two BehaviorSubjects, and sends the SMS-code and register requests. The input consumers from
 * codeConsumer and phoneConsumer call setCode and setPhone, and each setter recomputes validity.
 * register and sendSmsCode both trim and validate the phone before submitting. onRegistered turns
 * the server reply into a UserInfo and hands it to the caller's consumer.
 */
package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.UserInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.ValidUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public class RegisterPresenter extends BasePresenter {

  /**
   * Emits true only while both phone and code are non-empty. BehaviorSubject replays the latest
   * value to late subscribers, and nothing is emitted before the first setter call.
   */
  private final BehaviorSubject<Boolean> formValidSubject = BehaviorSubject.create();
  private final BehaviorSubject<Boolean> phoneValidSubject = BehaviorSubject.create();

  private String phone;
  private String code;

  public RegisterPresenter(Object host) {
    super(host);
  }

  //------------------  验证码组件相关 ----------------------

  public Consumer<String> codeConsumer() {
    return CodeConsumer.create(this);
  }

  void setCode(String code) throws Exception {
    this.code = code;
    updateValidity();
  }
  //------------------  手机输入框组件相关 ----------------------

  public Consumer<String> phoneConsumer() {
    return PhoneConsumer.create(this);
  }

  void setPhone(String phone) throws Exception {
    this.phone = phone;
    updateValidity();
  }

  private void updateValidity() {
    // This only checks that the untrimmed phone is non-empty. For example, "  " makes
    // phoneValidSubject emit true, yet register trims it and then fails phoneNumberValid.
    phoneValidSubject.onNext(!TextUtils.isEmpty(phone));
    if(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)){
      formValidSubject.onNext(true);
    }else{
      formValidSubject.onNext(false);
    }
  }

  public BehaviorSubject<Boolean> getFormValidSubject() {
    return formValidSubject;
  }

  public BehaviorSubject<Boolean> getPhoneValidSubject() {
    return phoneValidSubject;
  }

  //------------------  注册相关 ----------------------

  public void register(Consumer<UserInfo> consumer) {
    // Trimming writes back to the field, so the stored phone stays trimmed for later calls and for
    // the request itself.
    if (phone != null) {
      phone = phone.trim();
    }
    if (!ValidUtil.phoneNumberValid(phone)) {
      throwError(2131362843);
    } else {
      submitRequestThrowError(
          UserModel.register(phone, code),
          RegisterResultConsumer.create(this, consumer));
    }
  }

  void onRegistered(Consumer consumer, ResponseJson json) throws Exception {
    // A non-ok reply and a null data payload are both raised as HttpErrorException from inside the
    // response consumer.
    if (!json.isOk()) {
      throw new HttpErrorException(json);
    }
    UserInfo userInfo = (UserInfo) json.data;
    if (userInfo == null) {
      throw new HttpErrorException(getString(2131363229));
    }
    // Analytics are recorded only after a non-null user has been confirmed.
    AppAnalyticsUtil.register(userInfo.mobile);
    // Hands the user to the consumer synchronously on the current thread through a one-item
    // Observable.
    Observable.just(userInfo).subscribe(consumer);
  }

  public void sendSmsCode(Action action) {
    if (phone != null) {
      phone = phone.trim();
    }
    // Same trim-then-validate rule as register; an invalid phone raises an error instead of
    // sending any request.
    if (!ValidUtil.phoneNumberValid(phone)) {
      throwError(2131362843);
    } else {
      submitRequestThrowError(
          SmsModel.sendRegister(phone),
          SmsResultConsumer.create(action));
    }
  }

}
