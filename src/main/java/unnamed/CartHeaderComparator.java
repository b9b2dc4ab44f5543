/*
 * Shared Comparator that casts both arguments to CartHeaderInfo and returns
 * CartCallbacks.compareHeaders, so the sort order is whatever that static method defines. Elements
 * of other types fail the cast.
 */
package unnamed;

import com.b2c1919.app.model.entity.CartHeaderInfo;

import java.util.Comparator;

final class CartHeaderComparator implements Comparator {
  private static final CartHeaderComparator INSTANCE = new CartHeaderComparator();

  private CartHeaderComparator() {
  }

  public static Comparator getInstance() {
    return INSTANCE;
  }

  @Override
  public int compare(Object lhs, Object rhs) {
    return CartCallbacks.compareHeaders((CartHeaderInfo) lhs, (CartHeaderInfo) rhs);
  }
}
