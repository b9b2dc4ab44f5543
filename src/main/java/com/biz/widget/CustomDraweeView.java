package com.biz.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * A Fresco image view with the hierarchy settings the app changes by code: placeholder, failure
 * image, rounded corners and overlays.
 */
public class CustomDraweeView extends SimpleDraweeView {
    private ResizeOptions resizeOptions;

    public CustomDraweeView(Context context) {
        super(context);
    }

    public CustomDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPlaceholderId(int resId) {
        getHierarchy().setPlaceholderImage(resId);
    }

    public void setFailureImageId(int resId) {
        getHierarchy().setFailureImage(resId);
    }

    /**
     * Rounds the corners by radius pixels.
     */
    public void setRoundedCornerRadius(int radius) {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        RoundingParams params = hierarchy.getRoundingParams();
        if (params == null) {
            params = new RoundingParams();
        }
        params.setCornersRadius(radius);
        hierarchy.setRoundingParams(params);
    }

    public void setFadeDuration(int durationMs) {
        getHierarchy().setFadeDuration(durationMs);
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        getHierarchy().setActualImageScaleType(scaleType);
    }

    /**
     * A drawable or colour resource drawn over the image while the view is pressed (in place of
     * the overlay set by setOverlay).
     */
    public void setPressedStateOverlayId(int resId) {
        StateListDrawable overlay = new StateListDrawable();
        overlay.addState(new int[]{android.R.attr.state_pressed}, ContextCompat.getDrawable(getContext(), resId));
        getHierarchy().setOverlayImage(overlay);
    }

    /**
     * Images this view loads by uri are decoded at about this size (pixels) instead of their own.
     */
    public void setSize(int width, int height) {
        resizeOptions = new ResizeOptions(width, height);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        if (resizeOptions == null || uri == null) {
            super.setImageURI(uri, callerContext);
            return;
        }
        setController(Fresco.newDraweeControllerBuilder()
                .setCallerContext(callerContext)
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(resizeOptions).build())
                .setOldController(getController())
                .build());
    }

    /**
     * A drawable over the image.
     */
    public void setOverlay(Drawable drawable) {
        getHierarchy().setOverlayImage(drawable);
    }

    /**
     * The width this view is or will be laid out at, in pixels: its measured width once known,
     * else the layout width it asks for, else the screen width.
     */
    public int getLayoutWidth() {
        if (getWidth() > 0) {
            return getWidth();
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.width > 0) {
            return params.width;
        }
        return getResources().getDisplayMetrics().widthPixels;
    }
}
