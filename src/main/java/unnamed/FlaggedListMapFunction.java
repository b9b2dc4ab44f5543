/*
 * Rx Function that turns an incoming List into the result of CartPresenter.computeTypeCheckedEdit,
 * passing the checked flag and cart type stored at creation.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.List;

final class FlaggedListMapFunction implements Function {
    private final CartPresenter presenter;
    private final boolean checked;
    private final String cartType;

    private FlaggedListMapFunction(CartPresenter presenter, boolean checked, String cartType) {
        this.presenter = presenter;
        this.checked = checked;
        this.cartType = cartType;
    }

    public static Function create(CartPresenter presenter, boolean checked, String cartType) {
        return new FlaggedListMapFunction(presenter, checked, cartType);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // Same shape as FlaggedListFunction but routed to the edit variant. Choose between the two
        // by which presenter method the stream needs.
        return this.presenter.computeTypeCheckedEdit(this.checked, this.cartType, (List) obj);
    }
}
