/*
 * Consumer bound at creation to one WhiteBarUserInfoFragment; each accepted value is passed uncast
 * to onEducationClick, and any exception from it propagates out of accept.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarUserInfoFragment;

import io.reactivex.functions.Consumer;

public final class WhiteBarInfoConsumerG implements Consumer {
  private final WhiteBarUserInfoFragment fragment;

  private WhiteBarInfoConsumerG(WhiteBarUserInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(WhiteBarUserInfoFragment fragment) {
    return new WhiteBarInfoConsumerG(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onEducationClick(value);
  }
}
