/*
 * Consumer that forwards each emitted value to FreeWineDialogFragment.onCloseClick.
 */
package unnamed;

import com.b2c1919.app.ui.order.activity.FreeWineDialogFragment;

import io.reactivex.functions.Consumer;

public final class FreeWineDialogConsumer implements Consumer {

    private final FreeWineDialogFragment fragment;

    private FreeWineDialogConsumer(FreeWineDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(FreeWineDialogFragment fragment) {
        return new FreeWineDialogConsumer(fragment);
    }

    @Override
    public void accept(Object view) throws Exception {
        // The value is passed on without a cast, so the fragment decides how to treat it.
        fragment.onCloseClick(view);
    }
}
