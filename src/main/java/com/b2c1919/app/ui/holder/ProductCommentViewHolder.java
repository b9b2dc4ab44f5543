/*
 * Shows one product comment: rating, nickname, text, date, avatar and an optional image grid.
 * Tapping a grid image opens a full-screen viewer that receives the tapped position and the
 * comment's full image list. bindComment can be called again on a reused row, because it resets
 * the grid whenever the comment has no images.
 */
package com.b2c1919.app.ui.holder;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.b2c1919.app.model.entity.CommentInfo;
import com.b2c1919.app.ui.adapter.ProductCommentImageGridAdapter;
import com.b2c1919.app.ui.image.ShowImageActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.widget.CustomerRatingBar;
import com.biz.util.TimeUtil;
import com.biz.widget.CustomDraweeView;

import java.util.ArrayList;

public class ProductCommentViewHolder extends BaseViewHolder {
    public TextView contentText;
    public GridView imageGrid;
    public CustomDraweeView avatar;
    public TextView nickname;
    public TextView timeText;
    public CustomerRatingBar ratingBar;

    public ProductCommentViewHolder(View itemView) {
        super(itemView);

        avatar = (CustomDraweeView) itemView.findViewById(2131820552);
        nickname = (TextView) itemView.findViewById(2131821275);
        ratingBar = (CustomerRatingBar) itemView.findViewById(2131821345);
        contentText = (TextView) itemView.findViewById(2131821485);
        timeText = (TextView) itemView.findViewById(2131820936);
        imageGrid = (GridView) itemView.findViewById(2131821486);
    }

    public void bindComment(CommentInfo data) {
        // The stored score is divided by 10 before being passed to the rating bar as stars.
        ratingBar.setStar(data.score / 10);
        nickname.setText(data.nickname);
        contentText.setText(data.evaluationContent);
        // The evaluation time is shown as year-month-day only.
        timeText.setText(TimeUtil.format(data.evaluateTime, "yyyy-MM-dd"));
        LoadImageUtil.Builder().load(data.avatar).defaultBack().build().imageOptions(2130903040).displayImage(avatar);

        // When evaluationImages is null, the grid's adapter and click listener are cleared.
        if (data.evaluationImages != null) {
            // The adapter gets its own copy of the image list.
            ProductCommentImageGridAdapter adapter = new ProductCommentImageGridAdapter(imageGrid.getContext(), new ArrayList<String>(data.evaluationImages));
            imageGrid.setAdapter(adapter);
            // The lambda captures this comment, so each click uses the images of the comment that
            // was bound last, not those of an earlier one.
            imageGrid.setOnItemClickListener((parent, view, position, id) -> onImageItemClick(data, parent, view, position, id));
        } else {
            imageGrid.setAdapter(null);
            imageGrid.setOnItemClickListener(null);
        }
    }

    /**
     * The extras pass the tapped position under "KEY_VALUE" and a copy of all image addresses
     * under "KEY_LIST". The viewer can then start on the tapped image and page through the rest.
     * info.evaluationImages must be non-null here, which bindComment guarantees by attaching this
     * listener only in that case.
     */
    public static void onImageItemClick(CommentInfo info,AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(parent.getContext(), ShowImageActivity.class);
        intent.putExtra("KEY_VALUE", position);
        intent.putStringArrayListExtra("KEY_LIST", new ArrayList<String>(info.evaluationImages));
        parent.getContext().startActivity(intent);
    }
}
