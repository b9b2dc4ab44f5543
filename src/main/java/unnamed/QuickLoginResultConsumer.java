/*
 * Binds the phone number and completion callback of one quick-login attempt, and when the response
 * arrives passes them together with the ResponseJson to LoginPresenter.handleQuickLoginResult.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

final class QuickLoginResultConsumer implements Consumer {

	private final LoginPresenter presenter;
	private final String phone;
	private final Action callback;

	private QuickLoginResultConsumer(LoginPresenter presenter, String phone, Action callback){
		this.presenter = presenter;
		this.phone = phone;
		this.callback = callback;
	}

	public static Consumer create(LoginPresenter presenter, String phone, Action callback) {
		return new QuickLoginResultConsumer(presenter, phone, callback);
	}

	@Override
	public void accept(Object responseJson) throws Exception {
		// Exceptions from the handler, including HttpErrorException for a non-ok response,
		// propagate out of accept.
		presenter.handleQuickLoginResult(phone, callback, ((ResponseJson) responseJson));
	}
}
