package unnamed;

import com.b2c1919.app.ui.cart.NewCartAdapter;

import io.reactivex.functions.Action;

/**
 * Rx action calling splitCountToArea with a position fixed at creation. Later list changes do not
 * update it.
 */
public final class CartPositionAction implements Action {
  private final NewCartAdapter.QuantityClickListener adapterListener;
  private final int position;

  private CartPositionAction(NewCartAdapter.QuantityClickListener adapterListener, int position) {
    this.adapterListener = adapterListener;
    this.position = position;
  }

  public static Action create(NewCartAdapter.QuantityClickListener adapterListener, int position) {
    return new CartPositionAction(adapterListener, position);
  }

  @Override
  public void run() throws Exception {
    adapterListener.splitCountToArea(position);
  }
}
