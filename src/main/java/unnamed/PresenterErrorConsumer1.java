/*
 * Routes a Throwable received by this RxJava Consumer to OrderPresenter.onFirstError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Package-private, so only code in package unnamed can build one through create.
 */
final class PresenterErrorConsumer1 implements Consumer
{
    private final OrderPresenter target;
    
    private PresenterErrorConsumer1(final OrderPresenter target) {
        this.target = target;
    }
    
    public static Consumer create(final OrderPresenter target) {
        return new PresenterErrorConsumer1(target);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        this.target.onFirstError((Throwable)o);
    }
}
