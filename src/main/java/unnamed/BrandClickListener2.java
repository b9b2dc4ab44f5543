/*
 * Adapts a click on an item of an ImageHolderView into a call to its onItemClick. The call passes
 * the brand captured at creation and the clicked view, so each brand needs its own listener.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.model.entity.BrandInfo;
import com.b2c1919.app.ui.home.home.ImageHolderView;

public final class BrandClickListener2 implements View.OnClickListener {
    private final ImageHolderView view;
    private final BrandInfo brand;

    private BrandClickListener2(ImageHolderView view, BrandInfo brand) {
        this.view = view;
        this.brand=brand;
    }

    public static View.OnClickListener create(ImageHolderView view, BrandInfo brand) {
        return new BrandClickListener2(view, brand);
    }

    @Override
    public void onClick(View clickedView) {
        view.onItemClick(brand, clickedView);
    }
}
