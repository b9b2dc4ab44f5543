/*
 * Binds an OrderPresenter and a fixed String key to an RxJava Consumer that reports each received
 * String under that key.
 */
package unnamed;

import io.reactivex.functions.Consumer;

final class PresenterPairConsumer implements Consumer
{
    private final OrderPresenter target;
    /**
     * Fixed at creation: made with key "x", then receiving "a" and "b", it calls
     * onTextForKey("x","a") and then onTextForKey("x","b").
     */
    private final String key;
    
    private PresenterPairConsumer(final OrderPresenter target, final String key) {
        this.target = target;
        this.key = key;
    }
    
    public static Consumer create(final OrderPresenter orderPresenter, final String s) {
        return new PresenterPairConsumer(orderPresenter, s);
    }
    
    // Passes the captured key together with each emitted value.
    @Override
    public void accept(final Object o) throws Exception {
        this.target.onTextForKey(this.key, (String)o);
    }
}
