/*
 * Success path of saveCompany: turns each ResponseJson into true when isOk holds and false
 * otherwise, and delivers that to the caller's result consumer.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class SaveCompanyResultConsumer implements Consumer {
    private final Consumer result;

    private SaveCompanyResultConsumer(Consumer result) {
        this.result = result;
    }

    public static Consumer create(Consumer result) {
        return new SaveCompanyResultConsumer(result);
    }

    @Override
    public void accept(Object obj) throws Exception {
        DrinkAddressPresenter.notifyCompanySaveResult(this.result, (ResponseJson) obj);
    }
}
