/*
 * One shared, stateless Rx consumer for the cache-clear result; it passes each value to
 * SettingsViewModel.ignoreCacheClearResult, whose body does nothing with it.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CacheClearConsumer implements Consumer {

  private static final CacheClearConsumer instance = new CacheClearConsumer();

  private CacheClearConsumer(){
    super();
  }

  public static Consumer getInstance(){
    return instance;
  }

  @Override
  public void accept(Object value) throws Exception{
    SettingsViewModel.ignoreCacheClearResult(value);
  }
}
