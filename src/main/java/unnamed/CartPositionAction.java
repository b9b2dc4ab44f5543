package unnamed;

import com.b2c1919.app.ui.cart.NewCartAdapter;

import io.reactivex.functions.Action;

/**
 * Rx action calling splitCountToArea with a count fixed at creation. Later list changes do not
 * update it.
 */
public final class CartPositionAction implements Action {
  private final NewCartAdapter.QuantityClickListener adapterListener;
  private final int count;

  private CartPositionAction(NewCartAdapter.QuantityClickListener adapterListener, int count) {
    this.adapterListener = adapterListener;
    this.count = count;
  }

  public static Action create(NewCartAdapter.QuantityClickListener adapterListener, int count) {
    return new CartPositionAction(adapterListener, count);
  }

  @Override
  public void run() throws Exception {
    adapterListener.splitCountToArea(count);
  }
}
