/*
 * A single shared, stateless consumer that ignores every value, used as the error path of the
 * upgrade check so that a failed check is dropped.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class AppUpgradeErrorConsumer implements Consumer {

    private static final AppUpgradeErrorConsumer INSTANCE = new AppUpgradeErrorConsumer();

    private AppUpgradeErrorConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object v) throws Exception {
        // do nothing
    }
}
