/*
 * Shows a product's introduction images as a vertical stack inside a scroll view that a subclass
 * supplies. onCreateView builds the scroll view and an inner vertical LinearLayout, restores saved
 * URLs if there are any, and subscribes to a ProductDetailPresenter's intro-image stream. Each
 * update replaces imageUrls and rebuilds every image view. Each image starts as a square of screen
 * width and is resized to its real aspect ratio once loaded. imageUrls is saved to the state
 * bundle, so a recreated fragment can redraw before new data arrives.
 */
package com.b2c1919.app.ui.product.fragment;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.http.R;
import com.biz.util.Utils;
import com.biz.widget.CustomDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductDetailPresenter;
import unnamed.ProductPictureListConsumer;

public abstract class BaseProductDetailPictureFragment extends BaseFragment {

    protected ScrollView scrollView;
    protected List<String> imageUrls = new ArrayList<>();
    private LinearLayout contentLayout;
    private ProductDetailPresenter detailController;

    /**
     * Reuses the host ProductDetailActivity's view model when there is one; otherwise it creates
     * and initialises a presenter owned by this fragment. The result is cached after the first
     * call.
     */
    private ProductDetailPresenter getDetailController() {
        if (detailController == null) {
            if (getActivity() instanceof ProductDetailActivity) {
                detailController = ((ProductDetailActivity) getActivity()).getViewModel();
            } else {
                detailController = new ProductDetailPresenter(this);
                initViewModel(detailController);
            }
        }
        return detailController;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        scrollView = createScrollView();
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentLayout = new LinearLayout(getActivity());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(contentLayout);

        // Restored URLs are rendered at once. getStringArrayList may return null, which
        // renderImages tolerates.
        if (savedInstanceState != null) {
            imageUrls = savedInstanceState.getStringArrayList("KEY_LIST");
            renderImages();
        }
        bindData(getDetailController().getProductIntroImages(), ProductPictureListConsumer.create(this));
        return scrollView;
    }

    public abstract ScrollView createScrollView();


    /**
     * Copies into the existing list instead of keeping the caller's list, then redraws from
     * scratch.
     */
    public void updateImages(List imageUrls) throws Exception {
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        renderImages();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void renderImages() {
        // A null or empty list leaves whatever image views were already present untouched.
        if (imageUrls != null && imageUrls.size() != 0) {
            contentLayout.removeAllViews();
            for (int i = 0; i < imageUrls.size(); i++) {
                // metrics and imageView are final so the listener below can still use them after
                // the loop moves on.
                final DisplayMetrics metrics = Utils.getDisplayMetrics(getActivity());
                String url = imageUrls.get(i);
                final CustomDraweeView imageView = new CustomDraweeView(getActivity());
                imageView.setFadeDuration(300);
                imageView.setPlaceholderId(R.drawable.image_default_300);
                imageView.setFailureImageId(R.drawable.image_default_300);
                imageView.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                imageView.setPressedStateOverlayId(R.color.color_transparent_half);
                // Until the real size is known, each image takes a screen-width square, for
                // example 1080 by 1080.
                imageView.setSize(metrics.widthPixels, metrics.widthPixels);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, metrics.widthPixels));

                // Once loaded, the image keeps its aspect ratio at full screen width
                BaseControllerListener listener = new BaseControllerListener() {
                    @Override
                    public void onFinalImageSet(String s, Object o, Animatable animatable) {
                        resizeImage(s, (ImageInfo) o, animatable);
                    }

                    public void resizeImage(String id, ImageInfo imageInfo, Animatable anim) {
                        if (imageInfo != null) {
                            // Height scales with the image's height-to-width ratio. A 600 by 900
                            // image on a 1080-pixel-wide screen gets 900/600 × 1080 = 1620. The
                            // 1.0f forces float division, so ratios below 1 don't truncate to 0.
                            int newHeight = (int) (1.0f * imageInfo.getHeight() / imageInfo.getWidth() * metrics.widthPixels);
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight));
                        }
                    }
                };

                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                        .setUri(LoadImageUtil.Builder().http().load(url).defaultBack().getImageLoadUri())
                        .setOldController(imageView.getController());
                builder.setControllerListener(listener);

                imageView.setController(builder.build());

                contentLayout.addView(imageView);
            }
        }
    }

    /**
     * A copy of the list is saved, and a null imageUrls saves nothing.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageUrls != null) {
            outState.putStringArrayList("KEY_LIST", new ArrayList<>(imageUrls));
        }
    }
}
