/*
 * Action1 callback whose call casts the value to a raw List and hands it to the presenter's
 * setPictures. The presenter is kept in the field named registrar.
 */
package unnamed;

import com.b2c1919.app.util.Action1;

import java.util.List;

final class RefundListCallback implements Action1 {

    private final RefundApplyPresenter registrar;

    private RefundListCallback(RefundApplyPresenter presenter) {
        this.registrar = presenter;
    }

    public static Action1 create(RefundApplyPresenter presenter) {
        return new RefundListCallback(presenter);
    }

    @Override
    public void call(Object value) {
        this.registrar.setPictures((List) value);
    }
}
