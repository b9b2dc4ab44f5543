/*
 * Shared, stateless error callback that discards every throwable it receives. Used by
 * loadHotCities, so failures there leave state unchanged.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer3 implements Consumer<Throwable> {
    private static final IgnoreErrorConsumer3 INSTANCE = new IgnoreErrorConsumer3();

    private IgnoreErrorConsumer3() {
    }

    public static Consumer<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override public void accept(Throwable throwable) throws Exception {
        // Empty.
    }
}
