/*
 * Consumer bound at creation to one WhiteBarUserInfoFragment; each accepted value is passed uncast
 * to onRelationshipClick, and any exception from it propagates out of accept.
 */
package unnamed;

import com.b2c1919.app.ui.order.whitebar.WhiteBarUserInfoFragment;

import io.reactivex.functions.Consumer;

public final class WhiteBarInfoConsumerH implements Consumer {
  private final WhiteBarUserInfoFragment fragment;

  private WhiteBarInfoConsumerH(WhiteBarUserInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(WhiteBarUserInfoFragment fragment) {
    return new WhiteBarInfoConsumerH(fragment);
  }

  @Override
  public void accept(Object value) throws Exception {
    fragment.onRelationshipClick(value);
  }
}
