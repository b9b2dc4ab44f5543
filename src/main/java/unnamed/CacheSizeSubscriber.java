/*
 * Shared ObservableOnSubscribe whose every subscription runs SettingsViewModel.emitCacheSize,
 * emitting one formatted size string such as 2.5K or 3.0M and then completing.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class CacheSizeSubscriber implements ObservableOnSubscribe {

  private static final CacheSizeSubscriber instance = new CacheSizeSubscriber();

  private CacheSizeSubscriber(){
    super();
  }

  public static ObservableOnSubscribe getInstance(){
    return instance;
  }

  @Override
  public void subscribe(ObservableEmitter emitter) throws Exception{
    SettingsViewModel.emitCacheSize(emitter);
  }
}
