/*
 * Routes a String received by this RxJava Consumer to OrderPresenter.onFirstTextResult.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Package-private, so only code in package unnamed can build one through create.
 */
final class PresenterStringConsumer1 implements Consumer
{
    private final OrderPresenter target;
    
    private PresenterStringConsumer1(final OrderPresenter target) {
        this.target = target;
    }
    
    public static Consumer create(final OrderPresenter target) {
        return new PresenterStringConsumer1(target);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        this.target.onFirstTextResult((String)o);
    }
}
