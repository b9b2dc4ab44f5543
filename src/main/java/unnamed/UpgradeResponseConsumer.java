/*
 * Wraps the caller's upgrade consumer so each raw response is cast to ResponseJson and checked by
 * SettingsViewModel.deliverUpgradeInfo before its data reaches that consumer.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class UpgradeResponseConsumer implements Consumer {

  private final Consumer consumer;

  private UpgradeResponseConsumer(Consumer consumer){
    super();
    this.consumer = consumer;
  }

  public static Consumer create(Consumer consumer){
    return new UpgradeResponseConsumer(consumer);
  }

  @Override
  public void accept(Object value) throws Exception{
    SettingsViewModel.deliverUpgradeInfo(consumer, (ResponseJson) value);
  }
}
