/*
 * Listens for a NewCountTimeView countdown to end, then calls onCountdownFinished on the captured
 * ProductKillViewHolder with the SecKillProductInfo fixed at creation.
 */
package unnamed;

import com.b2c1919.app.model.entity.SecKillProductInfo;
import com.b2c1919.app.ui.product.ProductKillViewHolder;
import com.b2c1919.app.widget.NewCountTimeView;

public final class KillCountDownFinishListener implements NewCountTimeView.CountDownListener {
  private final ProductKillViewHolder holder;

  /**
   * The same object is passed back on every onFinish, so each listener instance is tied to exactly
   * one product.
   */
  private final SecKillProductInfo info;

  private KillCountDownFinishListener(ProductKillViewHolder holder, SecKillProductInfo info) {
    this.holder = holder;
    this.info = info;
  }

  public static NewCountTimeView.CountDownListener create(ProductKillViewHolder holder,
      SecKillProductInfo info) {
    return new KillCountDownFinishListener(holder, info);
  }

  @Override
  public void onFinish() {
    holder.onCountdownFinished(info);
  }
}
