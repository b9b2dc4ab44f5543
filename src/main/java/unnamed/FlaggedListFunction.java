/*
 * Rx Function that maps an incoming List to the result of CartPresenter.computeTypeChecked. The
 * checked flag and cart type are fixed at creation.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.List;

final class FlaggedListFunction implements Function {
    private final CartPresenter presenter;
    private final boolean checked;
    private final String cartType;

    private FlaggedListFunction(CartPresenter presenter, boolean checked, String cartType) {
        this.presenter = presenter;
        this.checked = checked;
        this.cartType = cartType;
    }

    public static Function create(CartPresenter presenter, boolean checked, String cartType) {
        return new FlaggedListFunction(presenter, checked, cartType);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // The flag and type come first and the cast List last, matching the order
        // computeTypeChecked expects. A non-List input throws ClassCastException.
        return this.presenter.computeTypeChecked(this.checked, this.cartType, (List) obj);
    }
}
