/*
 * Routes a String received by this RxJava Consumer to OrderPresenter.onTenthTextResult.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PresenterStringConsumer10 implements Consumer
{
    private final OrderPresenter target;
    
    private PresenterStringConsumer10(final OrderPresenter target) {
        this.target = target;
    }
    
    public static Consumer create(final OrderPresenter target) {
        return new PresenterStringConsumer10(target);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        // A null passes the cast unchanged; any non-String value throws ClassCastException.
        this.target.onTenthTextResult((String)o);
    }
}
