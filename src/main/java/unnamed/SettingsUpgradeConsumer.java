/*
 * Casts each value to UpgradeInfo and hands it to the adapter's onUpgradeInfo; when given to
 * loadUpgradeSetting, it only sees data from responses that passed the isOk check in
 * deliverUpgradeInfo.
 */
package unnamed;

import com.b2c1919.app.model.entity.UpgradeInfo;
import com.b2c1919.app.ui.settings.SettingsActivity;

import io.reactivex.functions.Consumer;

public final class SettingsUpgradeConsumer implements Consumer {

  private final SettingsActivity.SettingsAdapter handler;

  private SettingsUpgradeConsumer(SettingsActivity.SettingsAdapter handler){
    super();
    this.handler = handler;
  }

  public static Consumer create(SettingsActivity.SettingsAdapter handler){
    return new SettingsUpgradeConsumer(handler);
  }

  @Override
  public void accept(Object value) throws Exception{
    handler.onUpgradeInfo((UpgradeInfo) value);
  }
}
