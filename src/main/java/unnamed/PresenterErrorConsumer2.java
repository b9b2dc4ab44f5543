/*
 * Routes a Throwable received by this RxJava Consumer to OrderPresenter.onSecondError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PresenterErrorConsumer2 implements Consumer
{
    private final OrderPresenter target;
    
    private PresenterErrorConsumer2(final OrderPresenter target) {
        this.target = target;
    }
    
    public static Consumer create(final OrderPresenter target) {
        return new PresenterErrorConsumer2(target);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        // A value that is not a Throwable fails the cast with ClassCastException.
        this.target.onSecondError((Throwable)o);
    }
}
