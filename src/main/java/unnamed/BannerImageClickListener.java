/*
 * Click listener holding one ProductAdvInfo; each click passes it and the clicked view to
 * BannerImageHolder.startBannerUrl, so the listener stays tied to the advert given at creation.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.ProductAdvInfo;
import com.b2c1919.app.ui.holder.BannerImageHolder;

public final class BannerImageClickListener implements View.OnClickListener {
    private final ProductAdvInfo advInfo;

    private BannerImageClickListener(ProductAdvInfo advInfo) {
        this.advInfo = advInfo;
    }

    public static View.OnClickListener create(ProductAdvInfo advInfo) {
        return new BannerImageClickListener(advInfo);
    }

    @Override
    public void onClick(View view) {
        BannerImageHolder.startBannerUrl(advInfo, view);
    }
}
