/*
 * Supplies the subscribe step for the Observable that deleteSelected creates. Each subscription
 * calls collectSelected, which emits the selected favourite ids or an error; the raw emitter is
 * cast to the list-of-strings type that collectSelected expects.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

final class FavoritesProductSelectionSubscriber implements ObservableOnSubscribe  {
  private final FavoritesProductPresenter presenter;

  private FavoritesProductSelectionSubscriber(FavoritesProductPresenter presenter) {
    this.presenter = presenter;
  }

  public static ObservableOnSubscribe create(FavoritesProductPresenter presenter) {
    return new FavoritesProductSelectionSubscriber(presenter);
  }

  @Override
  public void subscribe(ObservableEmitter emitter) throws Exception {
    presenter.collectSelected((ObservableEmitter<List<String>>) emitter);
  }
}
