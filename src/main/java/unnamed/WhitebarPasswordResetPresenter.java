/*
 * Holds the white bar password-reset form and runs its two requests. Each field arrives through
 * the consumer returned by the matching input method, is stored, and triggers refreshFormValid,
 * which pushes new values into the phoneFilled and formValid subjects. sendCode and resetPassword
 * check the stored fields in a fixed order, report the first failure through throwError and stop.
 * Otherwise they submit the request with a response consumer that runs the success action and an
 * error consumer that routes back to throwError.
 */
package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.biz.http.ResponseJson;
import com.biz.util.ValidUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public class WhitebarPasswordResetPresenter extends BasePresenter {
  private String phone;

  private String code;

  private String password;

  private String confirmPassword;

  /**
   * As BehaviorSubjects, these replay their latest value to each new subscriber. They start with
   * no value, so nothing is emitted before the first field is set.
   */
  private final BehaviorSubject<Boolean> formValid = BehaviorSubject.create();

  private final BehaviorSubject<Boolean> phoneFilled = BehaviorSubject.create();

  public WhitebarPasswordResetPresenter(Object host) {
    super(host);
  }

  public Consumer<String> codeInput() {
    return PasswordResetCodeConsumer.create(this);
  }

  void setCode(String code) throws Exception {
    this.code = code;
    refreshFormValid();
  }

  public Consumer<String> phoneInput() {
    return PasswordResetPhoneConsumer.create(this);
  }

  void setPhone(String phone) throws Exception {
    this.phone = phone;
    refreshFormValid();
  }

  public Consumer<String> passwordInput() {
    return PasswordResetPasswordConsumer.create(this);
  }

  void setPassword(String password) throws Exception {
    this.password = password;
    refreshFormValid();
  }

  public Consumer<String> confirmPasswordInput() {
    return PasswordResetConfirmConsumer.create(this);
  }

  void setConfirmPassword(String confirmPassword) throws Exception {
    this.confirmPassword = confirmPassword;
    refreshFormValid();
  }

  private void refreshFormValid() {
    // This is emitted on every field change, even when the phone itself did not change.
    // TextUtils.isEmpty counts both null and "" as empty.
    phoneFilled.onNext(!TextUtils.isEmpty(phone));

    // This is true only when all four fields are non-empty. For example, phone and code set but
    // password still null gives false. Matching and length are checked later, in resetPassword.
    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)
        && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)) {
      formValid.onNext(true);
    } else {
      formValid.onNext(false);
    }
  }

  public BehaviorSubject<Boolean> getPhoneFilled() {
    return phoneFilled;
  }

  public BehaviorSubject<Boolean> getFormValid() {
    return formValid;
  }


  public void resetPassword(Action success) {
    // The phone is checked first, so a bad phone is reported even when the passwords are also
    // wrong.
    if (!ValidUtil.phoneNumberValid(phone)) {
      throwError(2131362843);
      return;
    }
    // Null values pass these length checks and are left to the checks below. For example, "abc12"
    // has length 5 and stops here.
    if(password!=null && password.length()<6){
      throwError(2131362842);
      return;
    }
    if(confirmPassword!=null && confirmPassword.length()<6){
      throwError(2131362842);
      return;
    }
    if(!ValidUtil.pwdValid(password) ){
      throwError(2131362827);
      return;
    }
    // Both values must be non-empty and equal. For example, "abc123" and "abc124" get past the
    // length checks and, if pwdValid accepts them, fail here.
    if(TextUtils.isEmpty(password)
            ||TextUtils.isEmpty(confirmPassword)|| !password.equals(confirmPassword)){
      throwError(2131362824);
      return;
    }

    // The code is sent as last stored by setCode.
    Observable<ResponseJson<Object>> observable = UserModel.resetWhitebarPassword(phone, code, password);
    submitRequest(observable,
            ResetPasswordResponseConsumer.create(success),
            ResetPasswordErrorConsumer.create(this)
    );
  }

  void handleResetError(Throwable throwable) throws Exception {
    throwError(throwable);
  }

  public void sendCode(Action success) {
    if (phone != null) {
      // Trimming writes back to the field, so a later resetPassword also uses the trimmed phone.
      // phoneFilled and formValid are not re-emitted for this change.
      phone = phone.trim();
    }
    if (!ValidUtil.phoneNumberValid(phone)) {
      throwError(2131362843);
      return;
    }

    Observable<ResponseJson<Object>> observable = SmsModel.sendFindPwdWhiteBar(phone);
    submitRequest(observable,
            SendCodeResponseConsumer.create(success),
            SendCodeErrorConsumer.create(this)
    );
  }

  void handleSendError(Throwable throwable) throws Exception {
    throwError(throwable);
  }
}
