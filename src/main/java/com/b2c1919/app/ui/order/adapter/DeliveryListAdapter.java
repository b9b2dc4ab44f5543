/*
 * Lays out a delivery list as one header row followed by image rows, each image row showing a
 * horizontal strip of pictures. The view type comes from the position alone. createItemViewHolder
 * and bindItemViewHolder both branch on it, and the cast in bindItemViewHolder relies on that same
 * rule. The header binds nothing, and each image row rebuilds its strip on every bind.
 */
package com.b2c1919.app.ui.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.b2c1919.app.R;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.util.Utils;
import com.biz.widget.CustomDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;

public class DeliveryListAdapter extends BaseRecyclerViewAdapter {
    /**
     * View types returned by getItemViewType; the header type decides both the inflated layout and
     * the holder class.
     */
    protected static final int VIEW_TYPE_HEADER = 1;
    protected static final int VIEW_TYPE_IMAGES = 2;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the row at position 0 is the header.
        // Every other position is an image row.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_IMAGES;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Any type other than the header, not just VIEW_TYPE_IMAGES, gets an image-row holder.
        if (viewType == VIEW_TYPE_HEADER) {
            holder = new DeliveryHeaderViewHolder(inflate(R.layout.order_delivery_header, parent));
        } else {
            holder = new DeliveryImagesViewHolder(inflate(R.layout.order_delivery_images, parent));
        }
        return holder;
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        // Recomputing the type from the position keeps the cast matched to the holder that was
        // created for that type.
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            DeliveryHeaderViewHolder headerViewHolder = (DeliveryHeaderViewHolder) holder;
        } else {
            DeliveryImagesViewHolder imagesViewHolder = (DeliveryImagesViewHolder) holder;
            // The argument is ignored; bind always loads the same fixed strip.
            imagesViewHolder.bind(null);
        }
    }

    /**
     * Header row holder; its layout is static, so binding leaves it unchanged.
     */
    class DeliveryHeaderViewHolder extends BaseViewHolder {
        public DeliveryHeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object object) {
            //nothing to do
        }
    }

    class DeliveryImagesViewHolder extends BaseViewHolder {
        public LinearLayout imageContainer;

        public DeliveryImagesViewHolder(View itemView) {
            super(itemView);
            imageContainer = (LinearLayout) itemView.findViewById(R.id.image_container);
        }

        @Override
        public void bind(Object object) {
            loadImages();
        }

        public void loadImages() {
            // Views are cleared first because recycled holders are bound again, and without this
            // each rebind would append another six images.
            imageContainer.removeAllViews();
            // Builds six 70dp square images, and each one after the first gets an 8dp left margin,
            // so the strip is 6 × 70 + 5 × 8 = 460dp wide.
            for (int index = 0; index < 6; index ++) {
                int imageSize = Utils.dip2px(itemView.getContext(), 70.0F);

                CustomDraweeView draweeView = new CustomDraweeView(itemView.getContext());
                draweeView.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageSize, imageSize);
                if (index != 0) {
                    lp.leftMargin = Utils.dip2px(itemView.getContext(), 8.0F);
                }
                draweeView.setLayoutParams(lp);

                // Every view loads the same fixed remote image, with the default background
                // drawable passed for both image options.
                LoadImageUtil.Builder()
                        .load("https://img.alicdn.com/imgextra/i3/2908798478/TB2wLAzuXXXXXblXpXXXXXXXXXX_!!2908798478.jpg")
                        .defaultBack().http().build().imageOptions(R.mipmap.common_defaultbackg, R.mipmap.common_defaultbackg)
                        .displayImage(draweeView);
                imageContainer.addView(draweeView);
            }

        }
    }
}
