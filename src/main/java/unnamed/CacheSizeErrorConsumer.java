/*
 * One shared consumer for cache-size failures; the Throwable goes to
 * SettingsViewModel.ignoreCacheSizeError, which has an empty body, so the size consumer receives
 * no value at all.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CacheSizeErrorConsumer implements Consumer {

  private static final CacheSizeErrorConsumer instance = new CacheSizeErrorConsumer();

  private CacheSizeErrorConsumer(){
    super();
  }

  public static Consumer getInstance(){
    return instance;
  }

  @Override
  public void accept(Object value) throws Exception{
    SettingsViewModel.ignoreCacheSizeError((Throwable) value);
  }
}
