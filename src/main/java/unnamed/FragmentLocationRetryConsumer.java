/*
 * RxJava Consumer that forwards each emitted value, uncast, to onLocationRetry on the
 * DrinkFragment given at creation.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;

import io.reactivex.functions.Consumer;

public final class FragmentLocationRetryConsumer implements Consumer {

    private final DrinkFragment fragment;

    private FragmentLocationRetryConsumer(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(DrinkFragment fragment) {
        return new FragmentLocationRetryConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        // Exceptions from onLocationRetry propagate through accept.
        this.fragment.onLocationRetry(value);
    }
}
