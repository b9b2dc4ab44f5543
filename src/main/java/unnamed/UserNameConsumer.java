/*
 * Passes the remembered login user name to the Action1 callback given at creation, but only when
 * the LoginConfigInfo holds a non-empty name; a null or empty name leads to no call.
 */
package unnamed;

import android.text.TextUtils;

import com.b2c1919.app.model.db.LoginConfigInfo;
import com.b2c1919.app.util.Action1;

import io.reactivex.functions.Consumer;

final class UserNameConsumer implements Consumer {

	/**
	 * Despite its name, this holds the per-instance callback rather than a shared instance.
	 */
	private final Action1 INSTANCE;

	private UserNameConsumer(Action1 callback){
		this.INSTANCE = callback;
	}

	public static Consumer create(Action1 callback) {
		return new UserNameConsumer(callback);
	}

	@Override
	public void accept(Object loginConfigInfo) throws Exception {
		// The cast expects a LoginConfigInfo; any other value throws ClassCastException before the
		// name is checked.
		LoginConfigInfo loginConfigInfoCopy = (LoginConfigInfo) loginConfigInfo;
		if (!TextUtils.isEmpty(loginConfigInfoCopy.userName)) {
			INSTANCE.call(loginConfigInfoCopy.userName);
		}
	}
}
