/*
 * Presenter that issues the category-list and search-recommendation requests through the inherited
 * submitRequest, pairing each request with its own success and error handling.
 */
package unnamed;

import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.SearchRecommendModel;
import com.b2c1919.app.model.entity.CategoriesInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CategoryDataPresenter extends BasePresenter {
	
	public CategoryDataPresenter(Object host) {
		super(host);
	}
	
	public void loadCategories(Consumer<List<CategoriesInfo>> consumer) {
		// Failures are swallowed, so on error the consumer is simply never called.
		submitRequest(InitModel.getCategories(), consumer, IgnoreErrorConsumer2.getInstance());
	}
	
	public void searchRecommend(Consumer<String> consumer) {
		// Success and failure both end in one string for the consumer: the recommended text, or an
		// empty string.
		submitRequest(SearchRecommendModel.mallSearchRecommend(),
				ResponseForwardConsumer.create(consumer),
				EmptyMessageErrorConsumer.create(consumer));
	}
}
