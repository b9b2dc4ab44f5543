/*
 * Rx consumer that passes each received product list to the child fragment's onProductsReset, one
 * call per emission.
 */
package unnamed;

import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.ui.home.category.NewCategoryChildFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ChildListConsumer implements Consumer<List<ProductInfo>> {
	private final NewCategoryChildFragment fragment;
	
	private ChildListConsumer(NewCategoryChildFragment fragment) {
		this.fragment = fragment;
	}
	
	public static Consumer<List<ProductInfo>> create(NewCategoryChildFragment fragment) {
		return new ChildListConsumer(fragment);
	}
	
	@Override
	public void accept(List<ProductInfo> productInfos) throws Exception {
		fragment.onProductsReset(productInfos);
	}
}
