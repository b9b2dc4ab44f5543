/*
 * A single shared, stateless consumer that ignores every error of the sale-tags request, so a
 * failed load is neither shown nor rethrown.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SaleTagsErrorConsumer implements Consumer {

    private static final SaleTagsErrorConsumer INSTANCE = new SaleTagsErrorConsumer();

    private SaleTagsErrorConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object v) throws Exception {
        // do nothing
    }
}
