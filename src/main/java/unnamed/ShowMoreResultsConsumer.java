/*
 * Wraps a result fragment as a Consumer: each emitted value is cast to a raw List and handed to
 * the fragment's onSearchSuccess. A non-List emission fails with ClassCastException inside accept.
 */
package unnamed;

import com.b2c1919.app.ui.drink.cart.DrinkCategorySearchResultFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ShowMoreResultsConsumer implements Consumer {
    private final DrinkCategorySearchResultFragment fragment;

    private ShowMoreResultsConsumer(DrinkCategorySearchResultFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(DrinkCategorySearchResultFragment fragment) {
        return new ShowMoreResultsConsumer(fragment);
    }

    @Override
    public void accept(Object listObservableSource) throws Exception {
        this.fragment.onSearchSuccess((List) listObservableSource);
    }
}
