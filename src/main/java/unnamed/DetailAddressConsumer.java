/*
 * Sends each emitted value to the presenter's setDetailAddress as a String. The presenter is bound
 * once through the create factory.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class DetailAddressConsumer implements Consumer {
    private final SecKillOrderPresenter presenter;


    private DetailAddressConsumer(SecKillOrderPresenter presenter) {
        this.presenter = presenter;
    }


    public static Consumer create(SecKillOrderPresenter presenter) {
        return new DetailAddressConsumer(presenter);
    }


    @Override
    public void accept(Object arg) throws Exception {
        // The cast is the only type check; a non-String value throws ClassCastException.
        String data = (String) arg;
        presenter.setDetailAddress(data);
    }


}
