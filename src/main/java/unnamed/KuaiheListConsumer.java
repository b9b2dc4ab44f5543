package unnamed;

import com.b2c1919.app.ui.drink.order.preview.OrderPreKuaiheFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Pairs a list fixed at creation with each emitted element and passes both to onPromotionClick on the
 * fragment.
 */
public final class KuaiheListConsumer implements Consumer {
  private final OrderPreKuaiheFragment fragment;

  private final List list;

  private KuaiheListConsumer(OrderPreKuaiheFragment fragment, List list) {
    this.fragment = fragment;
    this.list = list;
  }

  public static Consumer create(OrderPreKuaiheFragment fragment, List list) {
    return new KuaiheListConsumer(fragment, list);
  }

  @Override
  public void accept(Object arg) throws Exception {
    fragment.onPromotionClick(list, arg);
  }
}
