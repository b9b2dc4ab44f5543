/*
 * Success consumer used by requestPage for refresh and loadMore. It hands each paged search
 * response, with the caller's list consumer, to the presenter's handleProductPage.
 */
package unnamed;

import com.b2c1919.app.model.entity.PageInfo;
import com.b2c1919.app.model.entity.ProductInfo;
import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

import java.util.List;

final class ProductSearchConsumer implements Consumer<ResponseJson<PageInfo<ProductInfo>>> {
	private final ProductListPresenter presenter;
	private final Consumer<List<ProductInfo>> consumer;
	
	private ProductSearchConsumer(ProductListPresenter presenter, Consumer<List<ProductInfo>> consumer) {
		this.presenter = presenter;
		this.consumer = consumer;
	}
	
	public static Consumer<ResponseJson<PageInfo<ProductInfo>>> create(ProductListPresenter presenter, Consumer<List<ProductInfo>> consumer) {
		return new ProductSearchConsumer(presenter, consumer);
	}
	
	@Override
	public void accept(ResponseJson<PageInfo<ProductInfo>> pageInfoResponseJson) throws Exception {
		presenter.handleProductPage(consumer, pageInfoResponseJson);
	}
}
