package unnamed;

import com.b2c1919.app.ui.cart.NewCartAdapter;

import io.reactivex.functions.Action;

/**
 * Rx action calling setAreaCount with a count fixed at creation. Later list changes do not
 * update it.
 */
public final class CartRemoveAtAction implements Action {
  private final NewCartAdapter.QuantityClickListener adapterListener;
  private final int count;

  private CartRemoveAtAction(NewCartAdapter.QuantityClickListener adapterListener, int count) {
    this.adapterListener = adapterListener;
    this.count = count;
  }

  public static Action create(NewCartAdapter.QuantityClickListener adapterListener, int count) {
    return new CartRemoveAtAction(adapterListener, count);
  }

  @Override
  public void run() throws Exception {
    adapterListener.setAreaCount(count);
  }
}
