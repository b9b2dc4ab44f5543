/*
 * Consumer bound at creation to one WhiteBarUserInfoFragment; each accepted value is passed uncast
 * to onSubmitClick, and any exception from it propagates out of accept.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarUserInfoFragment;

import io.reactivex.functions.Consumer;

public final class WhiteBarInfoConsumerJ implements Consumer {
  private final WhiteBarUserInfoFragment fragment;

  private WhiteBarInfoConsumerJ(WhiteBarUserInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(WhiteBarUserInfoFragment fragment) {
    return new WhiteBarInfoConsumerJ(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onSubmitClick(value);
  }
}
