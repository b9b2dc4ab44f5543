/*
 * View click listener bound to one RegisterNewActivity; each tap calls the activity's
 * onAgreementClick with the tapped view.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.register.RegisterNewActivity;

/**
 * Opens the registration agreement when its link is tapped.
 */
public final class NewAgreementClickAction implements View.OnClickListener {
    private final RegisterNewActivity activity;

    private NewAgreementClickAction(RegisterNewActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RegisterNewActivity activity) {
        return new NewAgreementClickAction(activity);
    }

    @Override
    public void onClick(View v) {
        // The tapped view is passed along unchanged, and every tap takes this path.
        activity.onAgreementClick(v);
    }
}
