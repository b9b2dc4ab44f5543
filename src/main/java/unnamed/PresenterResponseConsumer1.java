/*
 * Routes a ResponseJson received by this RxJava Consumer to OrderPresenter.onFirstResponse.
 */
package unnamed;

import com.biz.http.ResponseJson;

import io.reactivex.functions.Consumer;

final class PresenterResponseConsumer1 implements Consumer
{
    private final OrderPresenter target;
    
    private PresenterResponseConsumer1(final OrderPresenter target) {
        this.target = target;
    }
    
    public static Consumer create(final OrderPresenter target) {
        return new PresenterResponseConsumer1(target);
    }
    
    @Override
    public void accept(final Object o) throws Exception {
        // A value of another type throws ClassCastException before onFirstResponse is reached.
        this.target.onFirstResponse((ResponseJson)o);
    }
}
