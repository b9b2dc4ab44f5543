/*
 * Runs the settings screen's background work as Rx streams handed to submitRequest: reading and
 * formatting the Fresco cache size, clearing that cache, and fetching upgrade settings. Each
 * stream's work lives in a static method reached through a shared singleton subscriber or
 * consumer, so those helpers carry no state. Cache-size and cache-clear failures end in empty
 * handlers, while upgrade failures go to handleError.
 */
package unnamed;

import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.entity.UpgradeInfo;
import com.biz.http.HttpErrorException;
import com.biz.http.ResponseJson;
import com.biz.http.application.FrescoImageUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class SettingsViewModel extends BasePresenter {

  public SettingsViewModel(Object view){
    super(view);
  }

  public void loadCacheSize(Consumer<String> consumer){
    submitRequest(Observable.create(CacheSizeSubscriber.getInstance()), consumer, CacheSizeErrorConsumer.getInstance());
  }

  static void emitCacheSize(ObservableEmitter emitter) throws Exception{
    long cacheSize = FrescoImageUtil.getCacheSize();
    String cacheString;
    // Integer division: the M branch needs at least 1025 KiB, that is 1,049,600 bytes, so exactly
    // 1,048,576 bytes shows as 1024.0K, and 2,560 bytes gives 2.5K.
    if (cacheSize / 1024 > 1024) {
      double size = cacheSize / 1024.0 / 1024.0;
      // Rounded to the nearest tenth: 3.0 stays round(30.0) = 30, shown as 3.0M.
      size = Math.round(size * 10) / 10.0;
      cacheString = size + "M";
    } else {
      double size = cacheSize / 1024.0;
      size = Math.round(size * 10) / 10.0;
      cacheString = size + "K";
    }
    // rounding turns an empty cache into 0.0K
    if (cacheString.equals("0.0K")) {
      // Covers any cache from 0 to 51 bytes, which all round to 0.0K.
      cacheString = "0 K";
    }
    emitter.onNext(cacheString);
    emitter.onComplete();
  }

  static void ignoreCacheSizeError(Throwable error) throws Exception{
  }

  public void clearCache(Action complete){
    submitRequest(Observable.create(CacheClearSubscriber.getInstance()), CacheClearConsumer.getInstance(), CacheClearErrorConsumer.getInstance(), complete);
  }

  static void emitCacheCleared(ObservableEmitter emitter) throws Exception{
    FrescoImageUtil.clearCache();
    emitter.onNext(true);
    emitter.onComplete();
  }

  static void ignoreCacheClearResult(Object value) throws Exception{
  }

  static void ignoreCacheClearError(Throwable error) throws Exception{
  }

  public void loadUpgradeSetting(Consumer<UpgradeInfo> consumer){
    submitRequest(InitModel.getUpgradeSetting(), UpgradeResponseConsumer.create(consumer), SettingsErrorConsumer.create(this));
  }

  /**
   * Fails with HttpErrorException when isOk is false; otherwise response.data goes to the consumer
   * synchronously through Observable.just, which rejects a null item with NullPointerException.
   */
  static void deliverUpgradeInfo(Consumer consumer, ResponseJson response) throws Exception{
    if (!response.isOk()) {
      throw new HttpErrorException(response);
    }
    Observable.just(response.data).subscribe(consumer);
  }

  void handleError(Throwable error) throws Exception{
    throwError(error);
  }
}
