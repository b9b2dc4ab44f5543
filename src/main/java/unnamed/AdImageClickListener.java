/*
 * Click listener bound to one AdsInfo at creation; each click passes that ad and the clicked view
 * to AdImageHolder.startAdUrl.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.AdsInfo;
import com.b2c1919.app.ui.holder.AdImageHolder;

public final class AdImageClickListener implements View.OnClickListener {
    private final AdsInfo adsInfo;

    private AdImageClickListener(AdsInfo adsInfo) {
        this.adsInfo = adsInfo;
    }

    /**
     * Returns a new instance per ad, so each view keeps its own ad.
     */
    public static View.OnClickListener create(AdsInfo adsInfo) {
        return new AdImageClickListener(adsInfo);
    }

    @Override
    public void onClick(View view) {
        AdImageHolder.startAdUrl(adsInfo, view);
    }
}
