/*
 * Routes a String received by this RxJava Consumer to OrderPresenter.onSixthTextResult.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PresenterStringConsumer6 implements Consumer
{
    private final OrderPresenter target;
    
    private PresenterStringConsumer6(final OrderPresenter target) {
        this.target = target;
    }
    
    public static Consumer create(final OrderPresenter target) {
        return new PresenterStringConsumer6(target);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        // A null passes the cast unchanged; any non-String value throws ClassCastException.
        this.target.onSixthTextResult((String)o);
    }
}
