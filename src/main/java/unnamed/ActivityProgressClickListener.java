/*
 * A single shared instance relays every click on the view it is set on to the static
 * BaseActivity.onProgressLayoutClick and keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.base.BaseActivity;

public final class ActivityProgressClickListener implements View.OnClickListener {
    private static final ActivityProgressClickListener instance = new ActivityProgressClickListener();

    private ActivityProgressClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(View v) {
        BaseActivity.onProgressLayoutClick(v);
    }
}
