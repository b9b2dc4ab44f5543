/*
 * Builds and fills one page of a ConvenientBanner carousel of ProductAdvInfo banners, working like
 * AdImageHolder. createView makes the full-width image view. UpdateUI casts the data and calls
 * loadBanner, which loads imageUrl and sets up click handling. Unlike AdImageHolder, it stores the
 * whole banner object as the view's tag and scales the image with ImageView.setScaleType.
 */
package com.b2c1919.app.ui.holder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b2c1919.app.model.entity.ProductAdvInfo;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.brand.ProductPromotionActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.bigkoo.convenientbanner.holder.Holder;
import com.biz.http.R;
import com.biz.util.Utils;
import com.biz.widget.CustomDraweeView;

public class BannerImageHolder implements Holder {
    protected CustomDraweeView imageView;
    /**
     * Height passed to Utils.dip2px; it is 120 unless a constructor sets it.
     */
    int imageHeight = 120;
    private View.OnClickListener clickListener;

    public BannerImageHolder() {
    }

    public BannerImageHolder(int height) {
        imageHeight = height;
    }

    public BannerImageHolder(int height, View.OnClickListener viewOnClickListener) {
        imageHeight = height;
        clickListener = viewOnClickListener;
    }

    @Override
    public View createView(Context context) {

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        imageView = new CustomDraweeView(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dm.widthPixels, Utils.dip2px(imageHeight));
        imageView.setLayoutParams(lp);
        imageView.setBackgroundResource(R.color.white);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        // Data that is not a ProductAdvInfo throws ClassCastException here.
        loadBanner(context, position, (ProductAdvInfo) data);

    }

    public void loadBanner(Context context, int position, final ProductAdvInfo bannerProduct) {
        LoadImageUtil.Builder().load(bannerProduct.imageUrl).defaultBack().http().build().imageOptions(2130903061, 2130903061).displayImage(imageView);
        imageView.setTag(bannerProduct);
        // A supplied listener replaces the default one and can get the banner from the view's tag.
        if (clickListener != null)
            imageView.setOnClickListener(clickListener);
        else
            imageView.setOnClickListener(view -> startBannerUrl(bannerProduct, view));
    }

    public static void startBannerUrl(ProductAdvInfo banner, View view) {
        // Inside ProductPromotionActivity a click does nothing. Anywhere else the context must be
        // a BaseActivity, which opens targetSchema.
        if (!(view.getContext() instanceof ProductPromotionActivity)) {
            ((BaseActivity) view.getContext()).startUrl(banner.targetSchema);
        }
    }
}
