/*
 * Adapts a String stream, such as search input, to SearchPresenter.setKeyword, which only stores
 * the keyword; no search starts until searchProducts is called.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class KeywordConsumer implements Consumer<String> {

  private final SearchPresenter presenter;

  private KeywordConsumer(SearchPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer<String> create(SearchPresenter presenter) {
    return new KeywordConsumer(presenter);
  }

  @Override
  public void accept(String value) throws Exception {
    presenter.setKeyword(value);
  }

}
