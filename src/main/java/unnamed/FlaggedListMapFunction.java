package unnamed;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Same captured flag and string as FlaggedListFunction, but each list goes to
 * computeTypeCheckedEdit. Picking the wrong factory silently calls the other method.
 */
final class FlaggedListMapFunction implements Function {
    private final CartPresenter arg$1;
    private final boolean arg$2;
    private final String arg$3;

    private FlaggedListMapFunction(CartPresenter cartPresenter, boolean z, String str) {
        this.arg$1 = cartPresenter;
        this.arg$2 = z;
        this.arg$3 = str;
    }

    public static Function lambdaFactory$(CartPresenter cartPresenter, boolean z, String str) {
        return new FlaggedListMapFunction(cartPresenter, z, str);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return this.arg$1.computeTypeCheckedEdit(this.arg$2, this.arg$3, (List) obj);
    }
}
