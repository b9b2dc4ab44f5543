/*
 * One shared consumer for cache-clear failures: it casts the value to Throwable and passes it to
 * SettingsViewModel.ignoreCacheClearError, whose body is empty.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CacheClearErrorConsumer implements Consumer {

  private static final CacheClearErrorConsumer instance = new CacheClearErrorConsumer();

  private CacheClearErrorConsumer(){
    super();
  }

  public static Consumer getInstance(){
    return instance;
  }

  @Override
  public void accept(Object value) throws Exception{
    SettingsViewModel.ignoreCacheClearError((Throwable) value);
  }
}
