/*
 * Error path of loadAddressType: passes the Throwable to notifyLoadError, which turns it into its
 * message and hands that to the caller's String consumer.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class LoadAddressErrorConsumer implements Consumer {
    private final Consumer error;

    private LoadAddressErrorConsumer(Consumer error) {
        this.error = error;
    }

    public static Consumer create(Consumer error) {
        return new LoadAddressErrorConsumer(error);
    }

    @Override
    public void accept(Object obj) throws Exception {
        DrinkAddressPresenter.notifyLoadError(this.error, (Throwable) obj);
    }
}
