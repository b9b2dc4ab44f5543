/*
 * Feeds a list of field maps into SearchPresenter.applyListFields, replacing the entity's
 * listFields. refreshTitleName later matches searchEntity.field against each map's "field" key
 * when it picks a title.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

final class ListFieldsConsumer implements Consumer<List<Map<String, Object>>> {

  private final SearchPresenter presenter;

  private ListFieldsConsumer(SearchPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer<List<Map<String, Object>>> create(SearchPresenter presenter) {
    return new ListFieldsConsumer(presenter);
  }

  @Override
  public void accept(List<Map<String, Object>> value) throws Exception {
    presenter.applyListFields(value);
  }

}
