/*
 * Adapts an RxJava Consumer that receives a Throwable and passes it, with one stored Consumer, to
 * a static method of OrderPresenter; a non-Throwable input fails the cast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class ErrorForwardingConsumer implements Consumer
{
    private final Consumer delegate;
    
    private ErrorForwardingConsumer(final Consumer delegate) {
        this.delegate = delegate;
    }
    
    public static Consumer create(final Consumer consumer) {
        return new ErrorForwardingConsumer(consumer);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        OrderPresenter.access$5800(this.delegate, (Throwable)o);
    }
}
