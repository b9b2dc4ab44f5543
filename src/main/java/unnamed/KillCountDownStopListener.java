/*
 * Reacts to the end of a NewCountTimeView countdown by calling onCountdownStart on the captured
 * ProductKillViewHolder with the SecKillProductInfo fixed at creation. It differs from
 * KillCountDownFinishListener only in which holder method it calls.
 */
package unnamed;

import com.b2c1919.app.model.entity.SecKillProductInfo;
import com.b2c1919.app.ui.product.ProductKillViewHolder;
import com.b2c1919.app.widget.NewCountTimeView;

public final class KillCountDownStopListener implements NewCountTimeView.CountDownListener {
  private final ProductKillViewHolder holder;

  private final SecKillProductInfo info;

  private KillCountDownStopListener(ProductKillViewHolder holder, SecKillProductInfo info) {
    this.holder = holder;
    this.info = info;
  }

  public static NewCountTimeView.CountDownListener create(ProductKillViewHolder holder,
      SecKillProductInfo info) {
    return new KillCountDownStopListener(holder, info);
  }

  @Override
  public void onFinish() {
    holder.onCountdownStart(info);
  }
}
