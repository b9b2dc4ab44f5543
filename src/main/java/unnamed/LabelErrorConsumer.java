/*
 * Turns an RxJava error into a string callback by passing only the throwable's message on. The
 * message may be null for exceptions created without one.
 */
package unnamed;

import com.b2c1919.app.util.Action1;

import io.reactivex.functions.Consumer;

final class LabelErrorConsumer implements Consumer<Throwable> {
    private final Action1<String> action;

    private LabelErrorConsumer(Action1<String> action) {
        this.action = action;
    }

    public static Consumer<Throwable> create(Action1<String> action) {
        return new LabelErrorConsumer(action);
    }

    @Override public void accept(Throwable throwable) throws Exception {
        action.call(throwable.getMessage());
    }
}
