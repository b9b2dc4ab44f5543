/*
 * Success callback for RefundDetailViewModel.loadRefundDetail. It casts the result to ResponseJson
 * and calls handleRefundDetailResponse, which rejects non-ok responses, stores the refund detail
 * and pushes its fields into the subjects.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class RefundDetailResponseConsumer implements Consumer {
    private final RefundDetailViewModel viewModel;

    private RefundDetailResponseConsumer(RefundDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Consumer create(RefundDetailViewModel viewModel) {
        return new RefundDetailResponseConsumer(viewModel);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object value) throws Exception {
        viewModel.handleRefundDetailResponse((ResponseJson) value);
    }
}
