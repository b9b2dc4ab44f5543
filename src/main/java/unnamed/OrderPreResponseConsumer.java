/*
 * Casts each emitted value to ResponseJson and hands it to the view model's
 * handleOrderPreResponse.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class OrderPreResponseConsumer implements Consumer {
	private final OrderPreKuaiheViewModel presenter;
	
	private OrderPreResponseConsumer(OrderPreKuaiheViewModel presenter) {
		this.presenter = presenter;
	}
	
	public static Consumer create(OrderPreKuaiheViewModel presenter) {
		return new OrderPreResponseConsumer(presenter);
	}
	
	@Override
	public void accept(Object object) throws Exception {
		// Any other type throws ClassCastException before the handler runs.
		presenter.handleOrderPreResponse((ResponseJson) object);
	}
}
