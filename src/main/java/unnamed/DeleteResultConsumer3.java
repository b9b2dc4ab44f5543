/*
 * Checks the response of a delete-order request, holds no state and so is shared as one instance.
 */
package unnamed;

import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class DeleteResultConsumer3 implements Consumer {

	private static final DeleteResultConsumer3 INSTANCE = new DeleteResultConsumer3();

	private DeleteResultConsumer3(){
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
