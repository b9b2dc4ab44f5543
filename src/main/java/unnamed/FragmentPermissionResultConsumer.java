/*
 * RxJava Consumer that casts each emitted value to Boolean and hands it to onPermissionResult on
 * the wrapped DrinkFragment.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DrinkFragment;

import io.reactivex.functions.Consumer;

public final class FragmentPermissionResultConsumer implements Consumer {

    private final DrinkFragment fragment;

    private FragmentPermissionResultConsumer(DrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(DrinkFragment fragment) {
        return new FragmentPermissionResultConsumer(fragment);
    }

    @Override
    public void accept(Object value) throws Exception {
        // A null value passes the Boolean cast unchanged.
        this.fragment.onPermissionResult((Boolean)value);
    }
}
