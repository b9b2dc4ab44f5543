/*
 * Holds the password-login form state and drives login. Text updates arrive through
 * userNameConsumer and passwordConsumer, and each update recomputes validSubject;
 * loadLoginUserName fills the user name and gesture subjects from the stored LoginConfigInfo. On
 * an ok response, login leads to onLoginSuccess, which saves the name and avatar, posts UserEvent
 * and LoginEvent(true), then runs the caller's action.
 */
package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.event.UserEvent;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.db.LoginConfigInfo;
import com.b2c1919.app.model.entity.UserInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.util.ValidUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public class LoginViewModel extends BasePresenter {
  private String userName;
  private String password;
  /**
   * Has no initial value, so subscribers receive nothing until the first user name or password
   * update arrives.
   */
  private final BehaviorSubject<Boolean> validSubject = BehaviorSubject.create();
  /**
   * Starts as an empty string so subscribers get a value at once; only a non-empty stored name
   * replaces it.
   */
  private final BehaviorSubject<String> userNameSubject = BehaviorSubject.createDefault("");
  private final BehaviorSubject<Boolean> gestureSubject = BehaviorSubject.createDefault(false);

  public LoginViewModel(Object view) {
    super(view);
  }

  public void loadLoginUserName() {
    submitRequest(UserModel.getLoginUserName(), LoginConfigConsumer.create(this), LoginThrowableConsumer.getInstance());
  }
  /**
   * Runs for each stored config that loadLoginUserName reads. A null or empty stored name leaves
   * the current user name value in place, but the gesture flag is always pushed.
   */
  void applyLoginConfig(LoginConfigInfo result)
      throws Exception {
    if (!TextUtils.isEmpty(result.userName)) {
      userNameSubject.onNext(result.userName);
    }
    gestureSubject.onNext(result.isGesture);
  }

  public void login(final Action onSuccess) {
    // The name is trimmed before validation and the request, so a later saveLoginInfo stores the
    // trimmed form; a null name stays null.
    if (userName != null) {
      userName = userName.trim();
    }
    if (!ValidUtil.pwdValid(password)) {
      throwError(R.string.bg_error_password_short);
      return;
    }
    this.submitRequestThrowError(UserModel.login(userName, password), LoginResponseConsumer.create(this, onSuccess));
  }

  void onLoginSuccess(final Action onSuccess, ResponseJson json)
      throws Exception {
    // A response that is not ok becomes an exception here, so none of the saving, events or
    // success action below run for it.
    if (!json.isOk()) {
      throw new HttpErrorException(json);
    }
    submitRequest(UserModel.getLoginUserName(), LoginConfigResultConsumer.create(this, json), LoginErrorLogConsumer.getInstance());
    EventBus.getDefault().post(new UserEvent());
    EventBus.getDefault().post(new LoginEvent(true));
    // just emits the empty string and then completes immediately, so onSuccess runs as the
    // completion action right after the no-op next handler.
    Observable.just("")
        .subscribe(LoginNextStringConsumer.getInstance(), LoginErrorConsumer.getInstance(), onSuccess);
  }

  void saveLoginInfo(ResponseJson json, LoginConfigInfo info)
      throws Exception {
    // The stored name becomes the name held in this view model at the moment the config arrives.
    info.userName = userName;
    if (json.data != null) {
      info.logo = ((UserInfo) json.data).getAvatar();
    }
    info.isShowPwd = false;
    info.isGesture = UserModel.getInstance().getUserInfo().enableHandPassword;
    submitRequest(UserModel.saveLoginUserName(info), LoginBooleanConsumer.getInstance());
  }

  public void subscribeLoginValid(Consumer<Boolean> action) {
    submitRequest(UserModel.getLoginUserName(), LoginConfigForwarder.create(action), LoginSilentErrorConsumer.getInstance());
  }

  public Consumer<String> userNameConsumer() {
    return LoginUserNameConsumer.create(this);
  }
  void setUserName(String name)
      throws Exception {
    userName = name;
    updateLoginValid();
  }

  public Consumer<String> passwordConsumer() {
    return LoginPasswordConsumer.create(this);
  }
  void setPassword(String value)
      throws Exception {
    password = value;
    updateLoginValid();
  }

  private void updateLoginValid() {
    // The result is true only when both fields are non-null and non-empty; for example, name "a"
    // with password "" gives false. A whitespace-only name counts as non-empty, because trimming
    // happens only in login.
    if (!TextUtils.isEmpty(userName) && (password != null && password.length() > 0)) {
      validSubject.onNext(true);
    }   else {
      validSubject.onNext(false);
    }
  }
  public BehaviorSubject<Boolean> getValidSubject() {
    return validSubject;
  }

  public BehaviorSubject<String> getUserNameSubject() {
    return userNameSubject;
  }

  public BehaviorSubject<Boolean> getGestureSubject() {
    return gestureSubject;
  }
}
