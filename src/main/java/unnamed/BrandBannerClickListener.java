/*
 * Click listener that keeps a banner holder and the brand it was bound with, and on each click
 * passes that brand and the clicked view to the holder's openLink.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.BrandInfo;

final class BrandBannerClickListener implements View.OnClickListener {

    private final BrandBannerHolder holder;
    private final BrandInfo info;

    private BrandBannerClickListener(BrandBannerHolder holder, BrandInfo info) {
        this.holder = holder;
        this.info = info;
    }

    public static View.OnClickListener create(BrandBannerHolder holder, BrandInfo info) {
        return new BrandBannerClickListener(holder, info);
    }

    @Override
    public void onClick(View view) {
        holder.openLink(info, view);
    }
}
