/*
 * Adapts a View click listener that forwards each clicked view to
 * OfficialWebViewActivity.handleClick; instances come only from create.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.webview.OfficialWebViewActivity;

public final class OfficialWebViewClickListener implements View.OnClickListener {
    private final OfficialWebViewActivity activity;

    private OfficialWebViewClickListener(OfficialWebViewActivity officialWebViewActivity) {
        this.activity = officialWebViewActivity;
    }

    public static View.OnClickListener create(OfficialWebViewActivity officialWebViewActivity) {
        return new OfficialWebViewClickListener(officialWebViewActivity);
    }

    @Override
    public void onClick(View view) {
        // The view is passed on unchanged, so one listener can serve several views.
        this.activity.handleClick(view);
    }
}
