/*
 * Casts each error value to Throwable and hands it, together with the consumer wrapped at
 * creation, to UserCenterRequestHandler.handleError. A value that is not a Throwable fails the
 * cast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class UserCenterErrorConsumer implements Consumer {
    private final Consumer consumer;

    private UserCenterErrorConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Consumer create(Consumer consumer) {
        return new UserCenterErrorConsumer(consumer);
    }

    @Override
    public void accept(Object throwable) throws Exception {
        UserCenterRequestHandler.handleError(consumer, (Throwable) throwable);
    }
}
