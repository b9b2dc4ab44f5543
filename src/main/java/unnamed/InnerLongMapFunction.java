/*
 * Stateless shared RxJava Function that casts each value to Long and returns the result of the
 * static DepotPageChangeListener.remainingSeconds for it.
 */
package unnamed;

import com.b2c1919.app.ui.home.drink.DepotPageChangeListener;

import io.reactivex.functions.Function;

public final class InnerLongMapFunction implements Function {

    private static final InnerLongMapFunction INSTANCE = new InnerLongMapFunction();

    private InnerLongMapFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) throws Exception {
        // Non-Long input throws ClassCastException.
        return DepotPageChangeListener.remainingSeconds((Long)value);
    }
}
