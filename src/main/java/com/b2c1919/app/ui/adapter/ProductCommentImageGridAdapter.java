/*
 * Shows one image per URL string in a list-style grid adapter. Each cell's holder is cached in the
 * view's tag so recycled cells skip the view lookup. Every call to getView loads the image at that
 * position into the holder's image view through the image-loading builder.
 */
package com.b2c1919.app.ui.adapter;

import android.content.Context;
import com.b2c1919.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.ui.base.BaseArrayListAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.widget.CustomDraweeView;

import java.util.ArrayList;

/**
 * description : 产品评论图片Adapter
 */
public class ProductCommentImageGridAdapter extends BaseArrayListAdapter<String> {

    public ProductCommentImageGridAdapter(Context context, ArrayList<String> objects) {
        super(context, objects);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductCommentViewHolder holder = null;
        // A new cell is inflated only when there is no recycled view; the tag then keeps the
        // holder for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2130968927, parent, false);
            holder = new ProductCommentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductCommentViewHolder) convertView.getTag();
        }
        // This runs for new and reused cells alike, so a recycled cell always gets the URL for its
        // current position.
        LoadImageUtil.Builder().load(getItem(position)).defaultBack().http().build().imageOptions(2130903040).displayImage(holder.icon);
        return convertView;
    }

    public static class ProductCommentViewHolder extends BaseViewHolder {
        CustomDraweeView icon;

        public ProductCommentViewHolder(View itemView) {
            super(itemView);
            // The lookup happens once per inflated cell; reused cells take the holder from the
            // tag.
            icon = (CustomDraweeView) itemView.findViewById(R.id.icon);
        }
    }
}
