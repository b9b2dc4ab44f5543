/*
 * RxJava Consumer that passes each emitted value, uncast, to onDepotChanged on the fragment given
 * at creation.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;

import io.reactivex.functions.Consumer;

public final class FragmentDepotChangedConsumer implements Consumer {

    private final DrinkFragment fragment;

    private FragmentDepotChangedConsumer(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(DrinkFragment fragment) {
        return new FragmentDepotChangedConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        // Exceptions from onDepotChanged propagate out of accept.
        this.fragment.onDepotChanged(value);
    }
}
