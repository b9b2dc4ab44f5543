/*
 * Rx consumer that captures an adapter, a view holder and one SecKillProductInfo when created,
 * then passes each emitted value, untyped, to adapter.onBuyAccepted together with that holder and
 * info.
 */
package unnamed;

import com.b2c1919.app.model.entity.SecKillProductInfo;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.seckill.SecKillListAdapter;

import io.reactivex.functions.Consumer;

public final class SecKillBindConsumer implements Consumer {

  /**
   * All three fields are final, so a consumer built for one row keeps the holder and product it
   * was given for its whole life.
   */
  private final SecKillListAdapter adapter;
  private final BaseViewHolder holder;
  private final SecKillProductInfo info;

  private SecKillBindConsumer(SecKillListAdapter adapter, BaseViewHolder holder, SecKillProductInfo info){
    super();
    this.adapter = adapter;
    this.holder = holder;
    this.info = info;
  }

  public static Consumer create(SecKillListAdapter adapter, BaseViewHolder holder, SecKillProductInfo info){
    return new SecKillBindConsumer(adapter, holder, info);
  }

  @Override
  public void accept(Object value) throws Exception{
    adapter.onBuyAccepted(holder, info, value);
  }
}
