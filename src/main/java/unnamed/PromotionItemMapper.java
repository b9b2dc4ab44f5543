/*
 * Function that turns an OrderPromotionDialogInfo into its last promotion item by calling
 * resolvePromotionItem on the presenter.
 */
package unnamed;

import com.b2c1919.app.model.entity.OrderPromotionDialogInfo;

import io.reactivex.functions.Function;

final class PromotionItemMapper implements Function {

    private final OrderPromotionPresenter2 presenter;

    private PromotionItemMapper(OrderPromotionPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Function create(OrderPromotionPresenter2 presenter) {
        return new PromotionItemMapper(presenter);
    }

    @Override
    public Object apply(Object content) throws Exception {
        // The cast throws ClassCastException if the upstream emits any other type.
        return presenter.resolvePromotionItem((OrderPromotionDialogInfo)content);
    }
}
