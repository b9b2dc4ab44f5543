/*
 * RxJava error Consumer that casts each received error to Throwable and forwards it to the
 * DrinkFragment's onDeliveryTimeError.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;

import io.reactivex.functions.Consumer;

public final class FragmentThrowableConsumer implements Consumer {

    private final DrinkFragment fragment;

    private FragmentThrowableConsumer(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(DrinkFragment fragment) {
        return new FragmentThrowableConsumer(fragment);
    }

    @Override
    public void accept(Object error) throws Exception {
        // Non-Throwable input throws ClassCastException before the fragment is called.
        this.fragment.onDeliveryTimeError((Throwable)error);
    }
}
