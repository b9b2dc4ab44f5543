/*
 * Click listener that fixes a brand, its adapter position and the holder at creation and forwards
 * each click, with the view, to the holder's onItemClick.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.BrandInfo;
import com.b2c1919.app.ui.holder.BrandViewHolder;

public final class BrandClickListener implements View.OnClickListener {
    private final BrandViewHolder holder;
    private final BrandInfo brandInfo;
    /**
     * Captured when bound; it is not updated if items later shift without the row being rebound.
     */
    private final int position;

    private BrandClickListener(BrandViewHolder holder, BrandInfo brandInfo, int position) {
        this.holder = holder;
        this.brandInfo = brandInfo;
        this.position = position;
    }

    public static View.OnClickListener create(BrandViewHolder holder, BrandInfo brandInfo, int position) {
        return new BrandClickListener(holder, brandInfo, position);
    }

    @Override
    public void onClick(View view) {
        this.holder.onItemClick(brandInfo, position, view);
    }
}
