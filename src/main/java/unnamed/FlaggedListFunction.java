package unnamed;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * The flag and string are captured once and passed, in that order, with each emitted list to
 * computeTypeChecked.
 */
final class FlaggedListFunction implements Function {
    private final CartPresenter arg$1;
    private final boolean arg$2;
    private final String arg$3;

    private FlaggedListFunction(CartPresenter cartPresenter, boolean z, String str) {
        this.arg$1 = cartPresenter;
        this.arg$2 = z;
        this.arg$3 = str;
    }

    public static Function lambdaFactory$(CartPresenter cartPresenter, boolean z, String str) {
        return new FlaggedListFunction(cartPresenter, z, str);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.arg$1.computeTypeChecked(this.arg$2, this.arg$3, (List) obj);
    }
}
