/*
 * Feeds emitted strings into SecKillOrderPresenter.setMobile; a non-String emission fails the cast
 * with ClassCastException before the presenter is touched. Instances come from create via
 * getMobileConsumer.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class MobileConsumer implements Consumer {
    private final SecKillOrderPresenter presenter;


    private MobileConsumer(SecKillOrderPresenter presenter) {
        this.presenter = presenter;
    }


    public static Consumer create(SecKillOrderPresenter presenter) {
        return new MobileConsumer(presenter);
    }


    @Override
    public void accept(Object arg) throws Exception {
        String data = (String) arg;
        presenter.setMobile(data);
    }


}
