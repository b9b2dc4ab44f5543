/*
 * A single shared, stateless consumer that ignores the result of a cancel-upgrade request, so
 * nothing in the app reacts to a successful cancellation.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class CancelUpgradeConsumer implements Consumer {

    private static final CancelUpgradeConsumer INSTANCE = new CancelUpgradeConsumer();

    private CancelUpgradeConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object v) throws Exception {
        // do nothing
    }
}
