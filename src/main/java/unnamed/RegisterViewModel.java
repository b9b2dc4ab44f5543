/*
 * Runs phone-and-password login and keeps the phone only for saving afterwards. login records the
 * phone, checks the password and submits the request. On an ok response, onLoginSuccess caches the
 * channel code and level, reports the login to Analytics, and re-reads the stored config to save
 * the name and avatar. It then posts UserEvent and LoginEvent(true) and runs the caller's action.
 */
package unnamed;

import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.event.UserEvent;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.db.LoginConfigInfo;
import com.b2c1919.app.model.entity.UserInfo;
import com.b2c1919.app.util.Action1;
import com.biz.http.HttpErrorException;
import com.biz.http.PublicParamsCache;
import com.biz.http.ResponseJson;
import com.biz.util.ValidUtil;
import com.tendcloud.tenddata.TDAccount;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

public class RegisterViewModel extends BasePresenter {
  private String userName;

  public RegisterViewModel(Object view) {
    super(view);
  }

  public void subscribeLoginUserName(Action1<String> action) {
    submitRequest(UserModel.getLoginUserName(), RegisterActionConsumer.create(action), RegisterThrowableConsumer.getInstance());
  }

  public void login(final String phone, final String password, final Action onSuccess) {
    // The phone is stored before the password check, so a rejected password still replaces the
    // name that a later saveLoginInfo would write.
    userName = phone;
    if (!ValidUtil.pwdValid(password)) {
      throwError(R.string.bg_error_password_short);
      return;
    }
    this.submitRequestThrowError(UserModel.login(phone, password), RegisterResponseConsumer.create(this, onSuccess));
  }

  void onLoginSuccess(final Action onSuccess, ResponseJson json)
      throws Exception {
    if (!json.isOk()) {
      throw new HttpErrorException(json);
    }
    // The channel code and level are cached and saved only when the response carries user data;
    // otherwise the cache is left as it was.
    if (json.data != null) {
      PublicParamsCache.getInstance().setChannelCode(((UserInfo) json.data).channelCode);
      PublicParamsCache.getInstance().setLevel(((UserInfo) json.data).level);
      PublicParamsCache.getInstance().save();
    }
    // String concatenation turns memberId into the text identifier passed to Analytics.onLogin.
    Analytics.onLogin("" + UserModel.getInstance().getUserInfo().memberId, TDAccount.AccountType.REGISTERED, UserModel.getInstance().getUserInfo().nickname);
    submitRequest(UserModel.getLoginUserName(), RegisterConfigConsumer.create(this, json), RegisterErrorConsumer.getInstance());

    EventBus.getDefault().post(new UserEvent());
    EventBus.getDefault().post(new LoginEvent(true));
    Observable.just("")
        .subscribe(RegisterStringConsumer.getInstance(), RegisterErrorForwarder.getInstance(), onSuccess);
  }

  void saveLoginInfo(ResponseJson json, LoginConfigInfo info)
      throws Exception {
    info.userName = userName;
    if (json.data != null) {
      info.logo = ((UserInfo) json.data).getAvatar();
    }
    info.isShowPwd = false;
    info.isGesture = UserModel.getInstance().getUserInfo().enableHandPassword;
    submitRequest(UserModel.saveLoginUserName(info), RegisterBooleanConsumer.getInstance());
  }
}
