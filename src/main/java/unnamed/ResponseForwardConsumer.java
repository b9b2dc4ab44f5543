/*
 * Turns a string response into a plain string for the wrapped consumer, which is called exactly
 * once per response.
 */
package unnamed;

import android.text.TextUtils;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class ResponseForwardConsumer implements Consumer<ResponseJson<String>> {
	private final Consumer<String> consumer;
	
	private ResponseForwardConsumer(Consumer<String> consumer) {
		this.consumer = consumer;
	}
	
	public static Consumer<ResponseJson<String>> create(Consumer<String> consumer) {
		return new ResponseForwardConsumer(consumer);
	}
	
	@Override
	public void accept(ResponseJson<String> stringResponseJson) throws Exception {
		// Only an ok response with non-empty data forwards that data. A non-ok response, null data
		// or empty data each produce an empty string.
		if (stringResponseJson.isOk()) {
			if (!TextUtils.isEmpty(stringResponseJson.data)) {
				consumer.accept(stringResponseJson.data);
			} else {
				consumer.accept("");
			}
		} else {
			consumer.accept("");
		}
	}
}
