/*
 * Click listener bound to one BrandPromotionInfo; a click hands that stored info and the clicked
 * view to the host's onPromotionClick, so each promotion needs its own instance.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.BrandPromotionInfo;

final class BrandPromotionClickListener implements View.OnClickListener {
    private final BrandPromotionHost host;
    private final BrandPromotionInfo info;

    private BrandPromotionClickListener(BrandPromotionHost host, BrandPromotionInfo info) {
        this.host = host;
        this.info = info;
    }

    public static View.OnClickListener create(BrandPromotionHost host, BrandPromotionInfo info) {
        return new BrandPromotionClickListener(host, info);
    }

    @Override
    public void onClick(View view) {
        this.host.onPromotionClick(this.info, view);
    }
}
