/*
 * RxJava error Consumer that casts each received error to Throwable and passes it to the
 * DrinkFragment's onParamsError.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;

import io.reactivex.functions.Consumer;

public final class FragmentParamsErrorConsumer implements Consumer {

    private final DrinkFragment fragment;

    private FragmentParamsErrorConsumer(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(DrinkFragment fragment) {
        return new FragmentParamsErrorConsumer(fragment);
    }

    @Override
    public void accept(Object error) throws Exception {
        // A non-Throwable value fails here with ClassCastException.
        this.fragment.onParamsError((Throwable)error);
    }
}
