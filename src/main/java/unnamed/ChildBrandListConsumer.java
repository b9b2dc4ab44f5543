/*
 * Rx consumer that hands each received product list to the child category fragment's showProducts.
 * create is the only way to build one, and it binds the consumer to a single fragment.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.home.category.NewCategoryChildFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ChildBrandListConsumer implements Consumer<List<ProductInfo>> {
	private final NewCategoryChildFragment fragment;
	
	private ChildBrandListConsumer(NewCategoryChildFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer<List<ProductInfo>> create(NewCategoryChildFragment fragment) {
		return new ChildBrandListConsumer(fragment);
	}
	
	@Override
	public void accept(List<ProductInfo> productInfos) throws Exception {
		fragment.showProducts(productInfos);
	}
}
