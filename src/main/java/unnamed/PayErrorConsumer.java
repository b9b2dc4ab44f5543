/*
 * Error consumer for the Alipay payment call that forwards the throwable to handlePayException on
 * the presenter.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PayErrorConsumer implements Consumer {

    private final AbstractPayPresenter presenter;

    private PayErrorConsumer(AbstractPayPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(AbstractPayPresenter presenter) {
        return new PayErrorConsumer(presenter);
    }

    @Override
    public void accept(Object throwable) throws Exception {
        // The presenter ignores the throwable and reports one fixed resource.
        presenter.handlePayException((Throwable)throwable);
    }
}
