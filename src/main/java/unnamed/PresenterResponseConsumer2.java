/*
 * Routes a ResponseJson received by this RxJava Consumer to OrderPresenter.onSecondResponse.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class PresenterResponseConsumer2 implements Consumer
{
    private final OrderPresenter target;
    
    private PresenterResponseConsumer2(final OrderPresenter target) {
        this.target = target;
    }
    
    public static Consumer create(final OrderPresenter target) {
        return new PresenterResponseConsumer2(target);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        // A value of another type throws ClassCastException before onSecondResponse is reached.
        this.target.onSecondResponse((ResponseJson)o);
    }
}
