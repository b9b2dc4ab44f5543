/*
 * Drives phone login: loading the remembered user name, sending a quick-login SMS code and
 * handling the quick-login response. A successful response updates the cached public params with
 * the user's channel and level, reports the login to analytics, stores the phone and avatar as the
 * remembered login config, posts user and login events, and finally runs the caller's callback. A
 * failed response is thrown as HttpErrorException. Small consumer classes carry each call's phone
 * and callback into the later steps.
 */
package unnamed;

import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.event.UserEvent;
import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.db.LoginConfigInfo;
import com.b2c1919.app.model.entity.UserInfo;
import com.b2c1919.app.util.Action1;
import com.biz.http.HttpErrorException;
import com.biz.http.PublicParamsCache;
import com.biz.http.ResponseJson;
import com.tendcloud.tenddata.TDAccount;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class LoginPresenter extends BasePresenter {

	public LoginPresenter(Object host) {
		super(host);
	}

	/**
	 * load the login userName
	 */
	public void loadLoginUserName(Action1<String> callback) {
		submitRequest(
				UserModel.getLoginUserName(),
				UserNameConsumer.create(callback),
				LoginErrorConsumer2.getInstance());
	}

	public void quickLogin(String phone, String code, Action callback) {
		// The result consumer calls back into handleQuickLoginResult with the phone and callback
		// it captured.
		submitRequestThrowError(UserModel.quickLogin(phone, code),
				QuickLoginResultConsumer.create(this, phone, callback));
	}

	void handleQuickLoginResult(String phone, Action callback, ResponseJson responseJson) throws Exception {
		if (responseJson.isOk()) {
			// An ok response may carry no data; the cached channel and level then keep their old
			// values.
			if (responseJson.data != null) {
				PublicParamsCache.getInstance().mPublicParams.channelCode = ((UserInfo) responseJson.data).channelCode;
				PublicParamsCache.getInstance().mPublicParams.level = ((UserInfo) responseJson.data).level;
				PublicParamsCache.getInstance().save();
			}

			// Member id and nickname come from UserModel's current user info, not from this
			// response; appending "" turns the id into a String.
			Analytics.onLogin(UserModel.getInstance().getUserInfo().memberId + "",
					TDAccount.AccountType.REGISTERED,
					UserModel.getInstance().getUserInfo().nickname);

			// Reads the stored login config so it can be updated with this phone; the save itself
			// happens in handleLoginConfig once the read emits.
			submitRequest(
					UserModel.getLoginUserName(),
					LoginConfigSaveConsumer.create(this, phone, responseJson),
					QuickLoginErrorConsumer2.getInstance());

			EventBus.getDefault().post(new UserEvent());
			EventBus.getDefault().post(new LoginEvent(true));

			// Observable.just emits one value and then completes, so LoginTipConsumer sees the
			// empty string first and callback runs afterwards as the completion action.
			Observable.just("")
					.subscribe(LoginTipConsumer.getInstance(), LoginSubscribeErrorConsumer.getInstance(), callback);
		} else {
			throw new HttpErrorException(responseJson);
		}
	}

	/**
	 * Overwrites the remembered user name with the phone; the logo changes only when the response
	 * has data, otherwise the earlier logo stays.
	 */
	void handleLoginConfig(String phone, ResponseJson responseJson, LoginConfigInfo loginConfigInfo) throws Exception {
		loginConfigInfo.userName = phone;
		if (responseJson.data != null) {
			loginConfigInfo.logo = ((UserInfo) responseJson.data).getAvatar();
		}
		loginConfigInfo.isShowPwd = false;
		submitRequest(
				UserModel.saveLoginUserName(loginConfigInfo),LoginBooleanConsumer2.getInstance());
	}

	/**
	 * load send sms code
	 */
	public void sendQuickLoginCode(String phone, Consumer<Object> callback) {
		submitRequestOK(SmsModel.sendQuickLoginCode(phone), callback);
	}
}
