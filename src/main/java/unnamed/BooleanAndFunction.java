/*
 * Shared stateless combiner that yields true only when both Boolean inputs are true; both are
 * unboxed, so a null input throws a NullPointerException.
 */
package unnamed;

import io.reactivex.functions.BiFunction;

final class BooleanAndFunction implements BiFunction<Boolean, Boolean, Boolean> {
    private static final BooleanAndFunction instance = new BooleanAndFunction();

    private BooleanAndFunction() {
    }

    public static BiFunction getInstance() {
        return instance;
    }

    @Override
    public Boolean apply(Boolean aBoolean, Boolean aBoolean2) throws Exception {
        return aBoolean && aBoolean2;
    }
}
