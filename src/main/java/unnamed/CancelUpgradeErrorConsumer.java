/*
 * A single shared, stateless consumer that ignores every error of a cancel-upgrade request, so a
 * failed cancellation is neither shown nor rethrown.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CancelUpgradeErrorConsumer implements Consumer {

    private static final CancelUpgradeErrorConsumer INSTANCE = new CancelUpgradeErrorConsumer();

    private CancelUpgradeErrorConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object v) throws Exception {
        // do nothing
    }
}
