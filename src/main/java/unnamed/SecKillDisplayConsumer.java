/*
 * Casts each emitted value to a raw List, unchecked, and passes it to bindBanner of the activity
 * fixed at creation; a value that is not a List fails with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.seckill.SecKillActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SecKillDisplayConsumer implements Consumer {

  private final SecKillActivity activity;

  private SecKillDisplayConsumer(SecKillActivity activity){
    super();
    this.activity = activity;
  }

  public static Consumer create(SecKillActivity activity){
    return new SecKillDisplayConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception{
    this.activity.bindBanner((List) value);
  }
}
