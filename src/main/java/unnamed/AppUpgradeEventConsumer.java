/*
 * A single shared, stateless consumer for upgrade-check results that publishes each qualifying
 * result on the default EventBus.
 */
package unnamed;

import com.b2c1919.app.event.AppUpgradeEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

final class AppUpgradeEventConsumer implements Consumer {

    private static final AppUpgradeEventConsumer INSTANCE = new AppUpgradeEventConsumer();

    private AppUpgradeEventConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object v) throws Exception {
        AppUpgradeEvent event = (AppUpgradeEvent) v;
        // Events without upgradeInfo are dropped, so subscribers only receive events that carry
        // upgrade information.
        if(event.upgradeInfo != null) {
            EventBus.getDefault().post(event);
        }
    }
}
