/*
 * Checks the response of a cancel request, holds no state and so is shared as one instance.
 */
package unnamed;

import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class CancelResultConsumer implements Consumer {

	private static final CancelResultConsumer INSTANCE = new CancelResultConsumer();

	private CancelResultConsumer(){
	}

	public static Consumer getInstance() {
		return INSTANCE;
	}

	@Override
	public void accept(Object responseJson) throws Exception {
		ResponseJson responseJsonCopy = (ResponseJson) responseJson;
		// A non-ok ResponseJson is thrown as HttpErrorException, which turns the reply into a
		// failure instead of a silent success; an ok response passes through with no effect.
		if (!responseJsonCopy.isOk()) {
			throw new HttpErrorException(responseJsonCopy);
		}
	}
}
