/*
 * Consumer that casts each emitted value to a raw List without a type check and passes it to
 * bindTabs on the activity chosen at creation; a non-List value fails with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.seckill.SecKillActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SecKillListLoadConsumer implements Consumer {

  private final SecKillActivity activity;

  private SecKillListLoadConsumer(SecKillActivity activity){
    super();
    this.activity = activity;
  }

  public static Consumer create(SecKillActivity activity){
    return new SecKillListLoadConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception{
    this.activity.bindTabs((List) value);
  }
}
