/*
 * Error path of saveFamily: passes the Throwable to the presenter's handleFamilySaveError, which
 * forwards it to throwError rather than to the caller's Boolean consumer.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SaveFamilyErrorConsumer implements Consumer {
    private final DrinkAddressPresenter presenter;

    private SaveFamilyErrorConsumer(DrinkAddressPresenter drinkAddressPresenter) {
        this.presenter = drinkAddressPresenter;
    }

    public static Consumer create(DrinkAddressPresenter drinkAddressPresenter) {
        return new SaveFamilyErrorConsumer(drinkAddressPresenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.presenter.handleFamilySaveError((Throwable) obj);
    }
}
