package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.R;
import com.b2c1919.app.model.UserModel;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.ValidUtil;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The change-password form: the three inputs, whether it may be submitted, and the request.
 */
public class ChangePasswordViewModel extends BasePresenter {
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    private final BehaviorSubject<Boolean> submitEnabled = BehaviorSubject.createDefault(false);

    public ChangePasswordViewModel(Object host) {
        super(host);
    }

    /**
     * True while all three inputs are non-empty.
     */
    public BehaviorSubject<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    public Consumer<String> onOldPasswordChanged() {
        return text -> {
            oldPassword = text;
            updateSubmitEnabled();
        };
    }

    public Consumer<String> onNewPasswordChanged() {
        return text -> {
            newPassword = text;
            updateSubmitEnabled();
        };
    }

    public Consumer<String> onConfirmPasswordChanged() {
        return text -> {
            confirmPassword = text;
            updateSubmitEnabled();
        };
    }

    private void updateSubmitEnabled() {
        submitEnabled.onNext(!TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPassword));
    }

    /**
     * Checks the new password, then sends the change; doneAction runs once the server took it.
     * Failed checks and failed requests go to throwError.
     */
    public void submit(Action doneAction) {
        if (!ValidUtil.pwdValid(newPassword)) {
            throwError(R.string.error_password_short);
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            throwError(R.string.error_password_not_match);
            return;
        }
        submitRequestThrowError(UserModel.changePassword(oldPassword, newPassword), json -> onChanged(json, doneAction));
    }

    void onChanged(ResponseJson json, Action doneAction) throws Exception {
        if (!json.isOk()) {
            throw new HttpErrorException(json);
        }
        doneAction.run();
    }
}
