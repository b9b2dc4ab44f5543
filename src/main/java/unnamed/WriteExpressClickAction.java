/*
 * Adapts the activity to an RxJava Consumer: each accepted value, of whatever type, goes unchanged
 * to onSubmitClick.
 */
package unnamed;

import com.b2c1919.app.ui.refund.WriteExpressInfoActivity;

import io.reactivex.functions.Consumer;

/**
 * Hands each tap of the submit view to the activity.
 */
public final class WriteExpressClickAction implements Consumer {
    private final WriteExpressInfoActivity activity;

    private WriteExpressClickAction(WriteExpressInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static Consumer create(WriteExpressInfoActivity activity) {
        return new WriteExpressClickAction(activity);
    }

    @Override
    public void accept(Object v) throws Exception {
        activity.onSubmitClick(v);
    }
}
