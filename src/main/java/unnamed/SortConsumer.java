/*
 * Adapts a String stream of sort keys, such as the SORT_ constants, to SearchPresenter.setSort,
 * which only stores the key for the next search request.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SortConsumer implements Consumer<String> {

  private final SearchPresenter presenter;

  private SortConsumer(SearchPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer<String> create(SearchPresenter presenter) {
    return new SortConsumer(presenter);
  }

  @Override
  public void accept(String value) throws Exception {
    presenter.setSort(value);
  }

}
