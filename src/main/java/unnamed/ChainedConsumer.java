/*
 * Adapts an RxJava Consumer so that a received ResponseJson, together with two stored Consumers,
 * is handed to a static method of OrderPresenter instead of being handled here.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class ChainedConsumer implements Consumer
{
    /**
     * Order matters: first and second reach OrderPresenter.access$5300 in the argument positions
     * that create received them.
     */
    private final Consumer first;
    private final Consumer second;
    
    private ChainedConsumer(final Consumer first, final Consumer second) {
        this.first = first;
        this.second = second;
    }
    
    public static Consumer create(final Consumer consumer, final Consumer consumer2) {
        return new ChainedConsumer(consumer, consumer2);
    }
    
    // Hands the response and both consumers to the presenter's static dispatcher.
    @Override
    public void accept(final Object o) throws Exception {
        OrderPresenter.access$5300(this.first, this.second, (ResponseJson)o);
    }
}
