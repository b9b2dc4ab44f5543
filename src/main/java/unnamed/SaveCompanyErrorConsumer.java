/*
 * Error path of saveCompany: passes the Throwable to the presenter's handleCompanySaveError, which
 * forwards it to throwError rather than to the caller's Boolean consumer.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class SaveCompanyErrorConsumer implements Consumer {
    private final DrinkAddressPresenter presenter;

    private SaveCompanyErrorConsumer(DrinkAddressPresenter drinkAddressPresenter) {
        this.presenter = drinkAddressPresenter;
    }

    public static Consumer create(DrinkAddressPresenter drinkAddressPresenter) {
        return new SaveCompanyErrorConsumer(drinkAddressPresenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.presenter.handleCompanySaveError((Throwable) obj);
    }
}
