/*
 * Fetches the drink categories through DrinkInitModel.getCategories and delivers the list to the
 * caller's consumer. Errors go to IgnoreErrorConsumer, which discards them.
 */
package unnamed;

import com.b2c1919.app.model.DrinkInitModel;
import com.b2c1919.app.model.entity.CategoriesInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

public class DrinkCategoriesPresenter extends BasePresenter {

  public DrinkCategoriesPresenter(Object target) {
    super(target);
  }

  public void loadCategories(Consumer<List<CategoriesInfo>> consumer) {
    submitRequest(DrinkInitModel.getCategories(), consumer, IgnoreErrorConsumer.getInstance());
  }
}
