/*
 * RxJava consumer returned by RefundExpressViewModel.getExpressCompanySetter. It casts each
 * emitted value to String and stores it as the company that the next submitRefundExpress sends.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RefundExpressCompanyConsumer implements Consumer {
    private final RefundExpressViewModel viewModel;

    private RefundExpressCompanyConsumer(RefundExpressViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Consumer create(RefundExpressViewModel viewModel) {
        return new RefundExpressCompanyConsumer(viewModel);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object value) throws Exception {
        this.viewModel.setExpressCompany((String) value);
    }
}
