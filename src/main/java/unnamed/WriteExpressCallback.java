/*
 * Adapts the activity to an RxJava Action: run calls onExpressSubmitted on the activity given to
 * create. Passed to submitExpressInfo, it runs only after an ok reply.
 */
package unnamed;

import com.b2c1919.app.ui.refund.WriteExpressInfoActivity;

import io.reactivex.functions.Action;

/**
 * Runs once the express info was sent.
 */
public final class WriteExpressCallback implements Action {
    private final WriteExpressInfoActivity activity;

    private WriteExpressCallback(WriteExpressInfoActivity activity) {
        this.activity = activity;
    }

    public static Action create(WriteExpressInfoActivity activity) {
        return new WriteExpressCallback(activity);
    }

    @Override
    public void run() throws Exception {
        activity.onExpressSubmitted();
    }
}
