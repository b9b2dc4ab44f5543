/*
 * Action1 callback that casts each argument to a raw List and hands it, with the fragment captured
 * at creation, to the static NewCartFragment.handleAssign; a non-List argument fails the cast.
 */
package unnamed;

import com.b2c1919.app.ui.cart.NewCartFragment;
import com.b2c1919.app.util.Action1;

import java.util.List;

public final class CartFragmentAssignAction implements Action1 {
  private final NewCartFragment fragment;

  private CartFragmentAssignAction(NewCartFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(NewCartFragment fragment) {
    return new CartFragmentAssignAction(fragment);
  }

  @Override
  public void call(Object o) {
    NewCartFragment.handleAssign(fragment, (List) o);
  }
}
