package unnamed;

import com.b2c1919.app.ui.cart.NewCartAdapter;

import io.reactivex.functions.Action;

/**
 * Rx action calling setAreaCount with a position fixed at creation. Later list changes do not
 * update it.
 */
public final class CartRemoveAtAction implements Action {
  private final NewCartAdapter.QuantityClickListener adapterListener;
  private final int position;

  private CartRemoveAtAction(NewCartAdapter.QuantityClickListener adapterListener, int position) {
    this.adapterListener = adapterListener;
    this.position = position;
  }

  public static Action create(NewCartAdapter.QuantityClickListener adapterListener, int position) {
    return new CartRemoveAtAction(adapterListener, position);
  }

  @Override
  public void run() throws Exception {
    adapterListener.setAreaCount(position);
  }
}
