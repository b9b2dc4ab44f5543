/*
 * Supplies the pages of an image banner. The banner calls createView once per page, which builds a
 * full-width drawee view, and then UpdateUI with the page's data, which loads the image into that
 * view. The height and scale type chosen in the constructor are shared by both steps, and the
 * stored imageView ties the second call to the first.
 */
package com.b2c1919.app.ui.holder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.util.LoadImageUtil;
import com.bigkoo.convenientbanner.holder.Holder;
import com.biz.http.R;
import com.biz.util.Utils;
import com.biz.widget.CustomDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;

public class ImageHolderView implements Holder {
    CustomDraweeView imageView;//不能为基类view
    /**
     * Height in dp, converted to pixels in createView; 120 is used unless a constructor overrides
     * it.
     */
    int imageHeight = 120;
    private ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.CENTER_INSIDE;


    @Override
    public void UpdateUI(Context context, int position, Object data) {
        // The banner data must be a String image address; any other type fails this cast.
        loadImage(context, position, (String) data);
    }

    public ImageHolderView() {
    }

    public ImageHolderView(int height) {
        imageHeight = height;
    }

    public ImageHolderView(int height, ScalingUtils.ScaleType scaleType) {
        imageHeight = height;
        this.scaleType = scaleType;
    }

    @Override
    public View createView(Context context) {
        // The width is the full screen width in pixels, so each page spans the device horizontally
        // whatever its container measures.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        imageView = new CustomDraweeView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, Utils.dip2px(imageHeight)));
        imageView.setBackgroundResource(R.color.white);
        // The scale type is applied here and again in loadImage, so a reused view keeps it after
        // each load.
        imageView.setActualImageScaleType(scaleType);
        return imageView;
    }

    /**
     * Depends on createView having run first, because imageView is assigned only there. The same
     * resource serves as both placeholder and failure image.
     */
    public void loadImage(Context context, int position, String data) {
        imageView.setFadeDuration(300);
        imageView.setPlaceholderId(2130903061);
        imageView.setFailureImageId(2130903061);
        imageView.setActualImageScaleType(scaleType);
        imageView.setPressedStateOverlayId(R.color.color_transparent_half);
        LoadImageUtil.Builder().load(data).defaultBack().http().build().displayImage(imageView);
    }
}
