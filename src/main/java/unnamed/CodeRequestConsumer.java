/*
 * Rx Action bound to one password-find activity whose run calls onPasswordFindSuccess; as an
 * onComplete callback it fires once the request stream finishes without error.
 */
package unnamed;

import com.b2c1919.app.ui.whitebar.pwd.WhitebarPasswordFindActivity;

import io.reactivex.functions.Action;

/**
 * Runs once the password was reset.
 */
public final class CodeRequestConsumer implements Action {
    private final WhitebarPasswordFindActivity activity;

    private CodeRequestConsumer(WhitebarPasswordFindActivity activity) {
        this.activity = activity;
    }

    public static Action create(WhitebarPasswordFindActivity activity) {
        return new CodeRequestConsumer(activity);
    }

    @Override
    public void run() throws Exception {
        activity.onPasswordFindSuccess();
    }
}
