/*
 * Routes a finished upload back through ApplyRefundPresenter.addImage. It carries the caller's
 * Consumer next to the presenter, so each uploaded image string is first recorded by the presenter
 * and then handed to that caller.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ApplyRefundImageConsumer implements Consumer {
    private final ApplyRefundPresenter presenter;
    private final Consumer consumer;

    private ApplyRefundImageConsumer(ApplyRefundPresenter presenter, Consumer consumer) {
        this.presenter = presenter;
        this.consumer = consumer;
    }

    public static Consumer create(ApplyRefundPresenter presenter, Consumer consumer) {
        return new ApplyRefundImageConsumer(presenter, consumer);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.addImage(consumer, (String) o);
    }
}
