/*
 * RxJava Consumer that forwards each emitted value, uncast, to onMessageClick on the DrinkFragment
 * given at creation.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;

import io.reactivex.functions.Consumer;

public final class FragmentMessageClickConsumer implements Consumer {

    private final DrinkFragment fragment;

    private FragmentMessageClickConsumer(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new wrapper for the given fragment.
     */
    public static Consumer create(DrinkFragment fragment) {
        return new FragmentMessageClickConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        this.fragment.onMessageClick(value);
    }
}
