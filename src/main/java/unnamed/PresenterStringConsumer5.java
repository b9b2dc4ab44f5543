/*
 * Routes a String received by this RxJava Consumer to OrderPresenter.onFifthTextResult.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PresenterStringConsumer5 implements Consumer
{
    private final OrderPresenter target;
    
    private PresenterStringConsumer5(final OrderPresenter target) {
        this.target = target;
    }
    
    public static Consumer create(final OrderPresenter target) {
        return new PresenterStringConsumer5(target);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        // A null passes the cast unchanged; any non-String value throws ClassCastException.
        this.target.onFifthTextResult((String)o);
    }
}
