/*
 * Banner holder factory: each createHolder call builds a new inner BannerHolder bound to the
 * activity given at creation, using the activity.new syntax, so every call returns a fresh holder.
 */
package unnamed;

import com.b2c1919.app.ui.seckill.SecKillActivity;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public final class SecKillHolderCreator implements CBViewHolderCreator {

  private final SecKillActivity activity;

  private SecKillHolderCreator(SecKillActivity activity){
    super();
    this.activity = activity;
  }

  public static CBViewHolderCreator create(SecKillActivity activity){
    return new SecKillHolderCreator(activity);
  }

  @Override
  public Object createHolder(){
    return activity.new BannerHolder();
  }
}
