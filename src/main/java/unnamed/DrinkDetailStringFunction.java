/*
 * RxJava mapping function, for example for map, that turns a String into whatever the captured
 * fragment's getCountText returns for it; the input is cast to String before the call.
 */
package unnamed;

import com.b2c1919.app.ui.product.DetailDrinkFragment;

import io.reactivex.functions.Function;

public final class DrinkDetailStringFunction implements Function {
    private final DetailDrinkFragment fragment;

    private DrinkDetailStringFunction(DetailDrinkFragment fragment) {
        this.fragment = fragment;
    }

    public static Function create(DetailDrinkFragment fragment) {
        return new DrinkDetailStringFunction(fragment);
    }

    @Override
    public Object apply(Object value) throws Exception {
        return fragment.getCountText((String) value);
    }
}
