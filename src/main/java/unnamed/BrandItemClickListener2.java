/*
 * Adapts HomeVerticalScrollView's item-click callback to BrandHeaderViewHolder.onBrandClick. The
 * holder installs it only when bindBrandsWithTexts receives a text list, and each tapped BrandInfo
 * is passed through unchanged.
 */
package unnamed;

import com.b2c1919.app.model.entity.BrandInfo;
import com.b2c1919.app.widget.HomeVerticalScrollView;

final class BrandItemClickListener2 implements HomeVerticalScrollView.OnItemClickListener {
    private final BrandHeaderViewHolder viewHolder;

    private BrandItemClickListener2(BrandHeaderViewHolder brandHeaderViewHolder) {
        this.viewHolder = brandHeaderViewHolder;
    }

    public static HomeVerticalScrollView.OnItemClickListener create(BrandHeaderViewHolder brandHeaderViewHolder) {
        return new BrandItemClickListener2(brandHeaderViewHolder);
    }

    @Override
    public void onClick(BrandInfo brandInfo) {
        this.viewHolder.onBrandClick(brandInfo);
    }
}
