/*
 * Banner row in a list that shows a brand image and opens its link. Binding gives the icon view a
 * Fresco controller for the brand's image. When the final image arrives, the view is resized to
 * screen width, with a height that keeps the image's aspect ratio. A click goes through
 * BrandBannerClickListener back to openLink. openLink starts the brand's url and logs an analytics
 * hit that depends on the row's view type. The constructor sets metrics, which the image callback
 * reads.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import com.b2c1919.app.R;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.model.entity.BrandInfo;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.Utils;
import com.biz.widget.CustomDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.HashMap;
import java.util.Map;

public class BrandBannerHolder
        extends BaseViewHolder {

    private ControllerListener listener;
    CustomDraweeView icon = ((CustomDraweeView) findView(R.id.icon));
    /**
     * Display metrics of the item view's context, read in the constructor; onImageSet uses its
     * widthPixels.
     */
    DisplayMetrics metrics;

    public void bind(final BrandInfo brand) {
        itemView.setOnClickListener(BrandBannerClickListener.create(this, brand));
        listener = new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                onImageSet(id, (ImageInfo) imageInfo, animatable);
            }

            public void onImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (imageInfo != null) {
                    // The image's height-to-width ratio is scaled to screen width: a 750×300 image
                    // on a 1080-pixel-wide screen gives 300/750 × 1080 = 432.
                    int height = (int) ((1.0f * imageInfo.getHeight() / imageInfo.getWidth()) * metrics.widthPixels);
                    ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
                    layoutParams.height = height;
                    layoutParams.width = metrics.widthPixels;
                    // Setting the params is skipped when the new height already equals the
                    // measured height, since setLayoutParams requests a new layout.
                    if (height != icon.getMeasuredHeight()) {
                        icon.setLayoutParams(layoutParams);
                    }
                }
            }
        };
        // Passing the icon's current controller as the old one lets Fresco reuse it when the
        // holder is rebound; the listener above receives the final-image callback.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(LoadImageUtil.Builder().http().load(brand.sourcePath).defaultBack().build().displayImageUri(icon)).setOldController(icon.getController()).setControllerListener(listener).build();
        icon.setController(controller);
    }

    void openLink(BrandInfo brand, View v) {
        ((BaseActivity) itemView.getContext()).startUrl(brand.url);
        Map<String, String> extraMap = new HashMap<String, String>();
        extraMap.put("mark", brand.mark);
        // ITEM_ADFULLAREA and ITEM_AD rows each log their own click event with the brand's mark;
        // other view types log nothing but still open the url.
        if (HomeItemModel.ITEM_ADFULLAREA == getItemViewType()) {
            AppAnalyticsUtil.customerHit(com.biz.http.R.string.mainpage_event_adfullarea_click, null, extraMap);
        } else if (HomeItemModel.ITEM_AD == getItemViewType()) {
            AppAnalyticsUtil.customerHit(com.biz.http.R.string.mainpage_event_ads_click, null, extraMap);
        }
    }

    public BrandBannerHolder(View itemView) {
        super(itemView);
        icon.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        metrics = Utils.getDisplayMetrics(itemView.getContext());
    }
}
