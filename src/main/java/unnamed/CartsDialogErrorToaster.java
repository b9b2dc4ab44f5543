package unnamed;

import com.b2c1919.app.ui.voice.fragment.VoiceCartsDialogAdapter;

import io.reactivex.functions.Consumer;

/**
 * Holds no state and casts each value to Throwable for the static
 * VoiceCartsDialogAdapter.onDecreaseError, so one eagerly created shared instance serves every
 * subscription.
 */
public final class CartsDialogErrorToaster implements Consumer {
    private static final CartsDialogErrorToaster instance = new CartsDialogErrorToaster();

    private CartsDialogErrorToaster() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object obj) throws Exception {
        VoiceCartsDialogAdapter.onDecreaseError((Throwable) obj);
    }
}
