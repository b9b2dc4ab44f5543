/*
 * RxJava error Consumer that casts each received error to Throwable and hands it to
 * onMessagesError on the wrapped DrinkFragment.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;

import io.reactivex.functions.Consumer;

public final class FragmentMessagesErrorConsumer implements Consumer {

    private final DrinkFragment fragment;

    private FragmentMessagesErrorConsumer(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(DrinkFragment fragment) {
        return new FragmentMessagesErrorConsumer(fragment);
    }

    @Override
    public void accept(Object error) throws Exception {
        // Input that is not a Throwable throws ClassCastException.
        this.fragment.onMessagesError((Throwable)error);
    }
}
