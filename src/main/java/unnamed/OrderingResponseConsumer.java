/*
 * Casts each emitted value to ResponseJson and passes it to the view model's
 * handleOrderingResponse.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class OrderingResponseConsumer implements Consumer {
	private final OrderPreKuaiheViewModel presenter;
	
	private OrderingResponseConsumer(OrderPreKuaiheViewModel presenter) {
		this.presenter = presenter;
	}
	
	public static Consumer create(OrderPreKuaiheViewModel presenter) {
		return new OrderingResponseConsumer(presenter);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// Any other type throws ClassCastException before the handler runs.
		presenter.handleOrderingResponse((ResponseJson) object);
	}
}
