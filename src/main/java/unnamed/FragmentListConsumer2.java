/*
 * Forwards each accepted value, cast to List, to the fragment's onAddressesLoaded. It runs on
 * whatever thread the source that feeds it emits on.
 */
package unnamed;

import com.b2c1919.app.ui.user.address.AccountAddressListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class FragmentListConsumer2 implements Consumer {
  private final AccountAddressListFragment fragment;

  private FragmentListConsumer2(AccountAddressListFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(AccountAddressListFragment fragment) {
    return new FragmentListConsumer2(fragment);
  }

  @Override
  public void accept(Object argument) throws Exception {
    fragment.onAddressesLoaded((List) argument);
  }
}
