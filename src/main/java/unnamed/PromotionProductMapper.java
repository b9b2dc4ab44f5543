/*
 * Function that turns an OrderPromotionDialogInfo into a flat list of all its products by calling
 * resolvePromotionProducts on the presenter.
 */
package unnamed;

import com.b2c1919.app.model.entity.OrderPromotionDialogInfo;

import io.reactivex.functions.Function;

final class PromotionProductMapper implements Function {

    private final OrderPromotionPresenter2 presenter;

    private PromotionProductMapper(OrderPromotionPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Function create(OrderPromotionPresenter2 presenter) {
        return new PromotionProductMapper(presenter);
    }

    @Override
    public Object apply(Object content) throws Exception {
        // The cast throws ClassCastException if the upstream emits any other type.
        return presenter.resolvePromotionProducts((OrderPromotionDialogInfo)content);
    }
}
