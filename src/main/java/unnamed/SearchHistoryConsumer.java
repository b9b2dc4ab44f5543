/*
 * Shared stateless consumer that ignores the Boolean result of saving a keyword to search history
 * during searchProducts.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SearchHistoryConsumer implements Consumer<Boolean> {

  private static final SearchHistoryConsumer INSTANCE = new SearchHistoryConsumer();

  private SearchHistoryConsumer() {
  }

  public static Consumer<Boolean> create() {
    return INSTANCE;
  }

  @Override
  public void accept(Boolean value) throws Exception {
  }

}
