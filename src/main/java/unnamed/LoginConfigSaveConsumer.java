/*
 * Carries the phone number and the quick-login response of one login attempt up to the moment the
 * stored login config arrives, then hands all three to LoginPresenter.handleLoginConfig.
 */
package unnamed;

import com.b2c1919.app.model.db.LoginConfigInfo;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class LoginConfigSaveConsumer implements Consumer {

	private final LoginPresenter presenter;
	private final String phone;
	private final ResponseJson responseJson;

	private LoginConfigSaveConsumer(LoginPresenter presenter, String phone, ResponseJson responseJson){
		this.presenter = presenter;
		this.phone = phone;
		this.responseJson = responseJson;
	}

	public static Consumer create(LoginPresenter presenter, String phone, ResponseJson responseJson) {
		return new LoginConfigSaveConsumer(presenter, phone, responseJson);
	}

	@Override
	public void accept(Object loginConfigInfo) throws Exception {
		// The cast expects the stream to emit a LoginConfigInfo; any other type throws
		// ClassCastException, and exceptions from the handler leave accept unchanged.
		presenter.handleLoginConfig(phone, responseJson, (LoginConfigInfo)loginConfigInfo);
	}
}
