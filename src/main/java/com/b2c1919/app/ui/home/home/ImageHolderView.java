/*
 * Builds and fills the full-width image pages of the home banner. The banner calls createView to
 * make a page's image view, then UpdateUI to bind a BrandInfo to it. Binding sets placeholder,
 * failure and press-overlay images and loads the item's sourcePath. A click opens the item's url
 * through the activity and logs an analytics hit when the item has a mark.
 */
package com.b2c1919.app.ui.home.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.model.entity.BrandInfo;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.bigkoo.convenientbanner.holder.Holder;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.Utils;
import com.biz.widget.CustomDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.HashMap;
import java.util.Map;

public class ImageHolderView implements Holder<BrandInfo> {
    CustomDraweeView imageView;
    /**
     * Height in dp, converted to pixels in createView; it stays 120 unless a constructor sets it.
     */
    int imageHeight = 120;
    private ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.CENTER_INSIDE;
    /**
     * Set only by the three-argument constructor, and onItemClick calls through it.
     */
    BaseActivity activity;

    public ImageHolderView() {}
    public ImageHolderView(int imageHeight) {
        this.imageHeight = imageHeight;
    }
    public ImageHolderView(int imageHeight, ScalingUtils.ScaleType scaleType, BaseActivity activity) {
        this.imageHeight = imageHeight;
        this.scaleType = scaleType;
        this.activity = activity;
    }

    @Override
    public View createView(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        imageView = new CustomDraweeView(context);
        // The page spans the full screen width, whatever the banner's width.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, Utils.dip2px(imageHeight)));
        imageView.setBackgroundResource(R.color.white);
        imageView.setActualImageScaleType(scaleType);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, final int position, BrandInfo data) {
        bind(context, position, data);
    }

    /**
     * imageView must already exist, so createView has to run first.
     */
    public void bind(Context context, final int position, final BrandInfo data) {
        imageView.setFadeDuration(300);
        imageView.setPlaceholderId(R.mipmap.ic_default_image);
        imageView.setFailureImageId(R.mipmap.ic_default_image);
        imageView.setActualImageScaleType(scaleType);
        imageView.setPressedStateOverlayId(R.color.color_transparent_half);
        imageView.setOnClickListener(view -> onItemClick(data, view));
        LoadImageUtil.Builder().load(data.sourcePath)
                .defaultBack().http().build().displayImage(imageView);
    }

    public void onItemClick(BrandInfo item, View view) {
        activity.startUrl(item.url);
        // The analytics hit is recorded only for a non-empty mark; the url is opened either way.
        if (!TextUtils.isEmpty(item.mark)) {
            Map<String,String> map = new HashMap<>();
            map.put("mark", item.mark);
            AppAnalyticsUtil.customerHit(R.string.mainpage_event_top_image_click, null, map);
        }
    }
}
