/*
 * Error callback registered by submitPreOrder: casts each emission to Throwable and forwards it to
 * handlePreOrderError on the presenter captured by create, which hands it to throwError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PreOrderErrorConsumer implements Consumer {
    private final SecKillOrderPresenter presenter;


    private PreOrderErrorConsumer(SecKillOrderPresenter presenter) {
        this.presenter = presenter;
    }


    public static Consumer create(SecKillOrderPresenter presenter) {
        return new PreOrderErrorConsumer(presenter);
    }


    @Override
    public void accept(Object arg) throws Exception {
        Throwable data = (Throwable) arg;
        presenter.handlePreOrderError(data);
    }


}
