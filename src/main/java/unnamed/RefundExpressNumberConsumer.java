/*
 * RxJava consumer returned by RefundExpressViewModel.getExpressNumberSetter. It casts each emitted
 * value to String and stores it as the number that the next submitRefundExpress sends.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class RefundExpressNumberConsumer implements Consumer {
    private final RefundExpressViewModel viewModel;

    private RefundExpressNumberConsumer(RefundExpressViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Consumer create(RefundExpressViewModel viewModel) {
        return new RefundExpressNumberConsumer(viewModel);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object value) throws Exception {
        viewModel.setExpressNumber((String) value);
    }
}
