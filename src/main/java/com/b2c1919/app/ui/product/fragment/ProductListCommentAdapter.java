/*
 * Lists product comments; every row, whatever its view type, inflates product_comment_item into a
 * ProductCommentViewHolder bound to the CommentInfo at the same position.
 */
package com.b2c1919.app.ui.product.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.b2c1919.app.model.entity.CommentInfo;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.ProductCommentViewHolder;
import com.biz.http.R;

public class ProductListCommentAdapter extends BaseRecyclerViewAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCommentViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent, viewType);
    }

    public BaseViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so there is a single row layout.
        return new ProductCommentViewHolder(inflateLayout(R.layout.product_comment_item, parent));
    }

    /**
     * Items must be CommentInfo; any other item type makes the cast in this method throw.
     */
    public void bindCommentViewHolder(BaseViewHolder holder, int position) {
        ((ProductCommentViewHolder) holder).bindComment((CommentInfo) getItem(position));
    }
}
