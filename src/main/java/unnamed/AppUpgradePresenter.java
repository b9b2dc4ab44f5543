/*
 * Starts the upgrade check and the upgrade cancellation through submitRequest, pairing each
 * request with shared consumers. A check result is published on EventBus, while cancellation
 * results and the errors of both requests are discarded.
 */
package unnamed;

import com.b2c1919.app.model.InitModel;

public class AppUpgradePresenter extends CartActionHandler {

    private long upgradeVersion;

    public AppUpgradePresenter(Object provider) {
        super(provider);
    }

    @Override
    public long getCartId2() {
        // Returns 0 until setUpgradeVersion has been called, because that is the default of a long
        // field.
        return upgradeVersion;
    }

    public void setUpgradeVersion(long upgradeVersion) {
        this.upgradeVersion = upgradeVersion;
    }

    public void checkUpgrade() {
        submitRequest(InitModel.getUpgrade(), AppUpgradeEventConsumer.getInstance(), AppUpgradeErrorConsumer.getInstance());
    }

    public void cancelUpgrade() {
        submitRequest(InitModel.cancelUpgrade(), CancelUpgradeConsumer.getInstance(), CancelUpgradeErrorConsumer.getInstance());
    }
}
