/*
 * Function that turns an OrderPromotionDialogInfo into the grouped, padded product list by calling
 * resolvePaddedPromotionProducts on the presenter.
 */
package unnamed;

import com.b2c1919.app.model.entity.OrderPromotionDialogInfo;

import io.reactivex.functions.Function;

final class PaddedPromotionMapper implements Function {

    private final OrderPromotionPresenter2 presenter;

    private PaddedPromotionMapper(OrderPromotionPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Function create(OrderPromotionPresenter2 presenter) {
        return new PaddedPromotionMapper(presenter);
    }

    @Override
    public Object apply(Object content) throws Exception {
        // The cast throws ClassCastException if the upstream emits any other type.
        return presenter.resolvePaddedPromotionProducts((OrderPromotionDialogInfo)content);
    }
}
