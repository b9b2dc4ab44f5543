/*
 * Consumer that forwards each emitted value to FreeWineDialogFragment.onConfirmClick.
 */
package unnamed;

import com.b2c1919.app.ui.order.activity.FreeWineDialogFragment;

import io.reactivex.functions.Consumer;

public final class FreeWineDialogShowConsumer implements Consumer {

    private final FreeWineDialogFragment fragment;

    private FreeWineDialogShowConsumer(FreeWineDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(FreeWineDialogFragment fragment) {
        return new FreeWineDialogShowConsumer(fragment);
    }

    @Override
    public void accept(Object content) throws Exception {
        // The value is passed on without a cast, so the fragment decides what the content is.
        fragment.onConfirmClick(content);
    }
}
