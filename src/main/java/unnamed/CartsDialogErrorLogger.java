package unnamed;

import com.b2c1919.app.ui.voice.fragment.VoiceCartsDialogAdapter;

import io.reactivex.functions.Consumer;

/**
 * Holds no state and casts each value to Throwable for the static
 * VoiceCartsDialogAdapter.onIncreaseError, so one eagerly created instance serves every caller.
 */
public final class CartsDialogErrorLogger implements Consumer {
    private static final CartsDialogErrorLogger instance = new CartsDialogErrorLogger();

    private CartsDialogErrorLogger() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast requires a Throwable.
        VoiceCartsDialogAdapter.onIncreaseError((Throwable) obj);
    }
}
