/*
 * AppBarLayout offset listener bound to one StoreDetailActivity. Each offset change passes the
 * AppBarLayout and its new vertical offset unchanged to activity.onAppBarOffsetChanged, which does
 * all the work.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

import com.b2c1919.app.ui.home.StoreDetailActivity;

/**
 * Lambda
 */
public final class StoreDetailOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final StoreDetailActivity activity;

    private StoreDetailOffsetListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    public static AppBarLayout.OnOffsetChangedListener create(StoreDetailActivity activity) {
        return new StoreDetailOffsetListener(activity);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        activity.onAppBarOffsetChanged(appBarLayout, i);
    }
}
