/*
 * Consumer holding a view and a SettingsViewHolder; each emitted value is cast to String and
 * passed with both to the static SettingsActivity.showCacheClearedMessage.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.b2c1919.app.ui.settings.SettingsActivity;

import io.reactivex.functions.Consumer;

public final class SettingsCacheSizeConsumer implements Consumer {

  private final View view;
  private final SettingsViewHolder holder;

  private SettingsCacheSizeConsumer(View view, SettingsViewHolder holder){
    super();
    this.view = view;
    this.holder = holder;
  }

  public static Consumer create(View view, SettingsViewHolder holder){
    return new SettingsCacheSizeConsumer(view, holder);
  }

  @Override
  public void accept(Object value) throws Exception{
    // The cast fails with ClassCastException unless the stream emits strings, such as the text
    // emitCacheSize produces.
    SettingsActivity.showCacheClearedMessage(view, holder, (String) value);
  }
}
