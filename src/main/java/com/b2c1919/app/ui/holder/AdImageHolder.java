/*
 * Builds and fills one page of a ConvenientBanner ad carousel. createView makes a full-width
 * CustomDraweeView of a fixed height, and UpdateUI casts the page's data to AdsInfo and passes it
 * to loadAd. loadAd must run after createView, because it uses the imageView field that createView
 * sets. A click goes to the listener given to the constructor, or else opens the ad's url through
 * the hosting BaseActivity.
 */
package com.b2c1919.app.ui.holder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.model.entity.AdsInfo;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.bigkoo.convenientbanner.holder.Holder;
import com.biz.http.R;
import com.biz.util.Utils;
import com.biz.widget.CustomDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;

public class AdImageHolder implements Holder {
    protected CustomDraweeView imageView;
    /**
     * Height passed to Utils.dip2px in createView; it is 120 unless a constructor sets it.
     */
    int imageHeight = 120;
    private View.OnClickListener clickListener;

    public AdImageHolder() {
    }

    public AdImageHolder(int height) {
        imageHeight = height;
    }

    public AdImageHolder(int height, View.OnClickListener viewOnClickListener) {
        imageHeight = height;
        clickListener = viewOnClickListener;
    }

    @Override
    public View createView(Context context) {

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        imageView = new CustomDraweeView(context);
        // The width is the full screen width in pixels, not the width of the parent.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dm.widthPixels, Utils.dip2px(imageHeight));
        imageView.setLayoutParams(lp);
        imageView.setBackgroundResource(R.color.white);
        imageView.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        loadAd(context, position, (AdsInfo) data);

    }

    public void loadAd(Context context, int position, final AdsInfo bannerProduct) {
        LoadImageUtil.Builder().load(bannerProduct.sourcePath).defaultBack().http().build().imageOptions(2130903061, 2130903061).displayImage(imageView);
        // A supplied listener never receives the AdsInfo, so it reads the clicked ad's url from
        // this tag.
        imageView.setTag(bannerProduct.url);
        if (clickListener != null)
            imageView.setOnClickListener(clickListener);
        else
            imageView.setOnClickListener(view -> startAdUrl(bannerProduct, view));
    }

    /**
     * The view's context must be a BaseActivity, or the cast throws ClassCastException.
     */
    public static void startAdUrl(AdsInfo ads, View view) {
        ((BaseActivity) view.getContext()).startUrl(ads.url);
    }
}
