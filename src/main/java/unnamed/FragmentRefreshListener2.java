/*
 * Swipe-to-refresh listener that calls onProductsLoaded on the fragment captured at creation each
 * time the user pulls to refresh.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.b2c1919.app.ui.drink.cart.DrinkCategoryChildFragment;

public final class FragmentRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
  private final DrinkCategoryChildFragment fragment;

  private FragmentRefreshListener2(DrinkCategoryChildFragment fragment) {
    this.fragment = fragment;
  }


  public static SwipeRefreshLayout.OnRefreshListener create(DrinkCategoryChildFragment fragment) {
    return new FragmentRefreshListener2(fragment);
  }

  @Override
  @java.lang.SuppressWarnings({"unchecked", "CheckReturnValue"})
  public void onRefresh() {
    // The refresh gesture carries no data, so only the call itself is forwarded.
    fragment.onProductsLoaded();
  }
}
