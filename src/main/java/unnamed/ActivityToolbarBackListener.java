/*
 * Click listener tied to one activity, captured at creation: a tap on the view it is attached to
 * calls that activity's onToolbarBackClick with the tapped view.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.base.BaseActivity;

public final class ActivityToolbarBackListener implements View.OnClickListener {
    private final BaseActivity activity;

    private ActivityToolbarBackListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public static View.OnClickListener create(BaseActivity baseActivity) {
        return new ActivityToolbarBackListener(baseActivity);
    }

    @Override
    public void onClick(View v) {
        this.activity.onToolbarBackClick(v);
    }
}
