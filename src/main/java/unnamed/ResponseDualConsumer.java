package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

/**
 * Keeps the two consumers in order, passing both plus each emitted ResponseJson to the static
 * handleDeliveryTimeResponse.
 */
final class ResponseDualConsumer implements Consumer {
	private final Consumer first;
	private final Consumer second;
	
	private ResponseDualConsumer(Consumer first, Consumer second) {
		this.first = first;
		this.second = second;
	}
	
	public static Consumer create(Consumer first, Consumer second) {
		return new ResponseDualConsumer(first, second);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		OrderPreKuaiheViewModel.handleDeliveryTimeResponse(first, second, (ResponseJson) object);
	}
}
