/*
 * Stateless ObservableOnSubscribe shared through getInstance; each subscription runs
 * SettingsViewModel.emitCacheCleared, which clears the Fresco cache and then emits true and
 * completes.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class CacheClearSubscriber implements ObservableOnSubscribe {

  private static final CacheClearSubscriber instance = new CacheClearSubscriber();

  private CacheClearSubscriber(){
    super();
  }

  public static ObservableOnSubscribe getInstance(){
    return instance;
  }

  @Override
  public void subscribe(ObservableEmitter emitter) throws Exception{
    SettingsViewModel.emitCacheCleared(emitter);
  }
}
