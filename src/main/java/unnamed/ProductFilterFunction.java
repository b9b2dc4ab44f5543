/*
 * flatMap step of loadSearchList that maps the filter-list response to the product search
 * observable. It does this by calling the presenter's filterSearchList, which also stores and
 * publishes the filters.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductListInfo;
import com.biz.http.ResponseJson;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class ProductFilterFunction implements Function<ResponseJson<ProductListInfo>, ObservableSource> {
	private final ProductListPresenter presenter;
	
	private ProductFilterFunction(ProductListPresenter presenter) {
		this.presenter = presenter;
	}
	
	/**
	 * Returns a raw Function to fit the untyped flatMap call. For a non-ok response, apply throws
	 * instead of emitting.
	 */
	public static Function create(ProductListPresenter presenter) {
		return new ProductFilterFunction(presenter);
	}
	
	@Override
	public ObservableSource apply(ResponseJson<ProductListInfo> productListInfo) throws Exception {
		return presenter.filterSearchList(productListInfo);
	}
}
