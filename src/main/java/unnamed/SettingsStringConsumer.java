/*
 * Consumer that casts each emitted value to String and passes it to setVersion on the activity
 * given at creation; a non-String value fails with ClassCastException.
 */
package unnamed;

import com.b2c1919.app.ui.settings.SettingsActivity;

import io.reactivex.functions.Consumer;

public final class SettingsStringConsumer implements Consumer {

  private final SettingsActivity activity;

  private SettingsStringConsumer(SettingsActivity activity){
    super();
    this.activity = activity;
  }

  public static Consumer create(SettingsActivity activity){
    return new SettingsStringConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception{
    this.activity.setVersion((String) value);
  }
}
