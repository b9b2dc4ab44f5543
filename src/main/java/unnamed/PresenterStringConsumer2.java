/*
 * Routes a String received by this RxJava Consumer to OrderPresenter.onSecondTextResult.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PresenterStringConsumer2 implements Consumer
{
    private final OrderPresenter target;
    
    private PresenterStringConsumer2(final OrderPresenter target) {
        this.target = target;
    }
    
    public static Consumer create(final OrderPresenter target) {
        return new PresenterStringConsumer2(target);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        // A null passes the cast unchanged; any non-String value throws ClassCastException.
        this.target.onSecondTextResult((String)o);
    }
}
