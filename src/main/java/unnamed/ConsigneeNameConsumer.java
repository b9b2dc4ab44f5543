/*
 * Feeds each emitted value to the presenter's setConsigneeName as a String. The presenter is
 * captured once through the static create factory.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ConsigneeNameConsumer implements Consumer {
    private final SecKillOrderPresenter presenter;


    private ConsigneeNameConsumer(SecKillOrderPresenter presenter) {
        this.presenter = presenter;
    }


    public static Consumer create(SecKillOrderPresenter presenter) {
        return new ConsigneeNameConsumer(presenter);
    }


    @Override
    public void accept(Object arg) throws Exception {
        // The raw Consumer gives no compile-time type, so a non-String emission throws
        // ClassCastException here.
        String data = (String) arg;
        presenter.setConsigneeName(data);
    }


}
