/*
 * Holds the password recovery form: four text fields arrive through consumers made here, and each
 * setter stores its value and calls updateState. updateState republishes on two BehaviorSubjects,
 * which replay the latest value to new subscribers, whether a phone is entered and whether all
 * four fields are non-empty. sendCode trims and checks the phone before asking for an SMS code.
 * submit checks the phone format, a minimum password length of 6, the password rule and that both
 * passwords match before sending the reset request. A failed check reports a string resource
 * through throwError and returns, and doneAction is wrapped in the consumer handed to
 * submitRequestThrowError.
 */
package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.R;
import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.biz.util.ValidUtil;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 密码找回
 */
public class PasswordFindViewModel extends BasePresenter {

    // 当前是否能提交
    private final BehaviorSubject<Boolean> formValid = BehaviorSubject.create();

    // 当前是已经填了手机号
    private final BehaviorSubject<Boolean> phoneFilled = BehaviorSubject.create();

    // 当前的电话
    private String phone;

    // 当前的验证码
    private String code;

    // 当前密码
    private String password;

    // 当前的确认密码
    private String confirmPassword;

    public PasswordFindViewModel(Object host) {
        super(host);
    }

    /**
     * 设置验证码Consumer
     */
    public Consumer<String> codeConsumer() {
        return PasswordFindVerifyCodeConsumer.create(this);
    }

    /**
     * Storing first and then recomputing keeps both subjects in step with the latest value of all
     * four fields.
     */
    void setCode(String code) throws Exception {
        this.code = code;
        updateState();
    }

    /**
     * 设置电话号码
     */
    public Consumer<String> phoneConsumer() {
        return PasswordFindPhoneConsumer.create(this);
    }

    void setPhone(String phone) throws Exception {
        this.phone = phone;
        updateState();
    }

    /**
     * 输入密码
     */
    public Consumer<String> passwordConsumer() {
        return PasswordFindPasswordConsumer.create(this);
    }

    void setPassword(String password) throws Exception {
        this.password = password;
        updateState();
    }

    /**
     * 输入确认密码
     */
    public Consumer<String> confirmPasswordConsumer() {
        return PasswordFindConfirmConsumer.create(this);
    }

    void setConfirmPassword(String confirmPassword) throws Exception {
        this.confirmPassword = confirmPassword;
        updateState();
    }

    /**
     * 更新状态
     */
    private void updateState() {
        // Emits on every field change, even when nothing changed, so subscribers can see the same
        // value repeated.
        phoneFilled.onNext(!TextUtils.isEmpty(phone));
        // TextUtils.isEmpty treats null and "" alike, so fields never set count as empty; example:
        // phone, code and password filled but confirmPassword empty gives false.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)) {
            formValid.onNext(true);
        } else {
            formValid.onNext(false);
        }
    }

    /**
     * 电话号码是否填写了
     */
    public BehaviorSubject<Boolean> getPhoneFilled() {
        return phoneFilled;
    }

    /**
     * 当前表单是否可以提交了
     */
    public BehaviorSubject<Boolean> getFormValid() {
        return formValid;
    }

    /**
     * 提交
     */
    public void submit(Action doneAction) {
        if (!ValidUtil.phoneNumberValid(phone)) {
            throwError(R.string.pwd_find_error_format);
            return;
        }

        // The length checks skip null values, which fall through to pwdValid; example: "12345" has
        // length 5 and stops here, while "123456" goes on.
        if(password != null && password.length() < 6){
            throwError(R.string.pwd_find_error_password_short);
            return;
        }

        if(confirmPassword != null && confirmPassword.length() < 6){
            throwError(R.string.pwd_find_error_password_short);
            return;
        }

        if(!ValidUtil.pwdValid(password)){
            throwError(R.string.sign_up_5_char_tip);
            return;
        }

        // Match is checked last, so a format or length error is reported before a mismatch.
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword) && password.equals(confirmPassword)) {
            // PasswordFindResetConsumer receives the result and runs doneAction through a one-item
            // Observable's completion.
            submitRequestThrowError(
                    toRequestOK(UserModel.resetPassword(phone, code, password))
                    , PasswordFindResetConsumer.create(doneAction));
        } else {
            throwError(R.string.pwd_find_error_password);
        }
    }

    /**
     * 发送验证码
     */
    public void sendCode(Action doneAction) {
        // Trimming writes back to the field, so a later submit sees the trimmed number; null skips
        // the trim and goes straight to phoneNumberValid.
        if(phone != null){
            phone = phone.trim();
        }
        if (!ValidUtil.phoneNumberValid(phone)) {
            throwError(R.string.pwd_find_error_format);
            return;
        } else {
            // PasswordFindSendCodeConsumer runs doneAction only when the response is ok, and
            // throws otherwise.
            submitRequestThrowError(SmsModel.sendFindPwd(phone), PasswordFindSendCodeConsumer.create(doneAction));
            return;
        }
    }
}
