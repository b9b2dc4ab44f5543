/*
 * Builds the screen for reviewing the products of one order. It has three shop-level rating bars,
 * and for each item a card with a text box, a star rating and an image grid that holds up to six
 * pictures. The presenter is created on attach and supplies the item list through a subject, and
 * each list passed to showCommentItems rebuilds every card. Edits are written straight into the
 * matching OrderCommentItemInfo objects. The toolbar's single menu item submits once the presenter
 * reports the comments valid, then reports RESULT_OK to the host activity. Image results and the
 * preview dialog's actions go to the grid adapter last passed to onImageSelected.
 */
package com.b2c1919.app.ui.order.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.b2c1919.app.model.entity.OrderCommentItemInfo;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.holder.ProductAddCommentViewHolder;
import com.b2c1919.app.ui.upload.CommentUploadImageGridAdapter;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.http.R;
import com.biz.util.RxUtil;
import com.biz.util.Utils;
import com.biz.widget.CustomDraweeView;

import io.reactivex.Observable;

import java.util.List;

import unnamed.CommentRatingListener;
import unnamed.CommentTextConsumer;
import unnamed.CommentOrderRatingListener;
import unnamed.CommentImagesConsumer;
import unnamed.CommentImageChangeListener;
import unnamed.CommentRatingBarListener;
import unnamed.CommentRatingSubmitListener;
import unnamed.ProductAddCommentListConsumer;
import unnamed.ProductAddCommentMenuClickListener;
import unnamed.ProductAddCommentCompleteAction;
import unnamed.ProductAddCommentDialogClickListener;
import unnamed.ProductAddCommentDialogCancelListener;
import unnamed.ProductAddCommentSubmitAction;
import unnamed.OrderCommentPresenter;

public class ProductAddCommentFragment extends BaseFragment {
    /**
     * Holds one card per comment item. showCommentItems empties and refills it on every call.
     */
    protected LinearLayout containerLayout;
    private RatingBar descriptionRatingBar;
    private RatingBar serviceRatingBar;
    private RatingBar logisticsRatingBar;

    private OrderCommentPresenter presenter;
    /**
     * Grid adapter recorded by onImageSelected. Activity results and preview-dialog actions are
     * sent to it, and they are skipped while it is still null.
     */
    private CommentUploadImageGridAdapter imageAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is created here so it exists before onViewCreated binds to its subject and
        // calls initCommentItems.
        presenter = new OrderCommentPresenter(this);
        initViewModel(presenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2130968746, container, false);
        // This sets the background of the host activity's window, so it affects the whole activity
        // and not only this fragment's view.
        getActivity().getWindow().setBackgroundDrawableResource(R.color.white);
        containerLayout = (LinearLayout) view.findViewById(R.id.container);
        descriptionRatingBar = (RatingBar) view.findViewById(R.id.description_ratingbar);
        serviceRatingBar = (RatingBar) view.findViewById(R.id.service_ratingbar);
        logisticsRatingBar = (RatingBar) view.findViewById(R.id.logistics_ratingbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.toolbar.setTitle(2131363491);
        descriptionRatingBar.setOnRatingBarChangeListener(CommentRatingListener.create(this));
        serviceRatingBar.setOnRatingBarChangeListener(CommentRatingBarListener.create(this));
        logisticsRatingBar.setOnRatingBarChangeListener(CommentRatingSubmitListener.create(this));
        // Bound before presenter.initCommentItems is called at the end of this method.
        bindData(presenter.getCommentsSubject(), ProductAddCommentListConsumer.create(this));
        toolbar.getMenu().clear();
        // The submit item is added with item id Menu.NONE (0), which is the id onSubmitMenuClicked
        // checks. The menu is cleared first so that a second onViewCreated does not add a
        // duplicate item.
        toolbar.getMenu().add(Menu.NONE, Menu.NONE, Menu.NONE, getString(2131363327)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        toolbar.setOnMenuItemClickListener(ProductAddCommentMenuClickListener.create(this));
        presenter.initCommentItems();
    }

    /**
     * Reads the bar's current rating, turns it into an integer with Utils.getInteger and emits it
     * once to the presenter's packaging-score consumer. The val and change arguments are not used,
     * because the value is read from the bar itself.
     */
    public void onLogisticsRatingChanged(RatingBar ratingBar, float val, boolean change) {
        Observable
                .just(Utils.getInteger(ratingBar.getRating()))
                .subscribe(presenter.packagingScoreConsumer());
    }

    /**
     * Same pattern as above, but the integer rating goes to the presenter's speed-score consumer.
     */
    public void onServiceRatingChanged(RatingBar ratingBar, float val, boolean change) {
        Observable
                .just(Utils.getInteger(ratingBar.getRating()))
                .subscribe(presenter.speedScoreConsumer());
    }

    /**
     * Same pattern again, but the integer rating goes to the presenter's service-score consumer.
     */
    public void onDescriptionRatingChanged(RatingBar ratingBar, float val, boolean change) {
        Observable
                .just(Utils.getInteger(ratingBar.getRating()))
                .subscribe(presenter.serviceScoreConsumer());
    }

    /**
     * Gives each item its own holder, logo, text binding, star listener and a fresh image adapter
     * that uses the presenter as its picker. The adapters are independent, and imageAdapter
     * remembers only one at a time. An empty list leaves the container empty.
     */
    public void showCommentItems(List<OrderCommentItemInfo> items) throws Exception {
        // Earlier cards are removed first so that a second list does not stack duplicate cards.
        containerLayout.removeAllViews();
        for (OrderCommentItemInfo item : items) {
            ProductAddCommentViewHolder holder = ProductAddCommentViewHolder.create(containerLayout);
            LoadImageUtil
                    .Builder()
                    .load(item.getLogo())
                    .defaultBack()
                    .build()
                    .imageOptions(2130903061)
                    .displayImage(holder.avatar);
            bindUi(RxUtil.textChanges(holder.contentEdit), CommentTextConsumer.create(item));
            holder.ratingBar.setOnRatingBarChangeListener(CommentOrderRatingListener.create(item));
            CommentUploadImageGridAdapter adapter = new CommentUploadImageGridAdapter(getActivity());
            // Each item accepts at most six pictures.
            adapter.setMaxCount(6);
            holder.imageGrid.setAdapter(adapter);
            adapter.setPicker(presenter);
            adapter.setChangeCallback(CommentImagesConsumer.create(item));
            adapter.setSelectionListener(CommentImageChangeListener.create(this, adapter));
        }
    }

    /**
     * This setter and the two below mutate the item in place, so the presenter sees edits on the
     * same objects it emitted without any copy being made.
     */
    public static void setContent(OrderCommentItemInfo item, String content) throws Exception {
        item.content = content;
    }

    public static void setProductScore(OrderCommentItemInfo item, RatingBar ratingBar, float val, boolean change) {
        // The rating is read from the bar and converted by Utils.getInteger. The val argument is
        // not used.
        item.productScore = Utils.getInteger(ratingBar.getRating());
    }

    public static void setPictures(OrderCommentItemInfo item, List<String> strings) {
        item.pictures = strings;
    }

    /**
     * Always records the adapter. A non-empty URL also opens the preview dialog, while a null or
     * empty URL only records it.
     */
    public void onImageSelected(CommentUploadImageGridAdapter adapter, CommentUploadImageGridAdapter self, String selectedUrl) {
        imageAdapter = adapter;
        if (!TextUtils.isEmpty(selectedUrl)) {
            showImagePreview(selectedUrl);
        }
    }

    public boolean onSubmitMenuClicked(MenuItem item) {
        // Only the item with id 0 added in onViewCreated can submit. Validity is checked before
        // progress is shown, so invalid input never shows the spinner. The method returns false in
        // every case.
        if (item.getItemId() == Menu.NONE && presenter.isCommentValid()) {
            setProgressVisible(true);
            presenter.submitComments(ProductAddCommentSubmitAction.create(this));
        }
        return false;
    }

    /**
     * Sets RESULT_OK on the host activity before finishing. The order list that launched this
     * screen through startActivityForResult reloads when it sees RESULT_OK.
     */
    public void onCommentSubmitted() throws Exception {
        setProgressVisible(false);
        getActivity().setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped. So are results that arrive before any adapter
        // has been recorded.
        if (resultCode == Activity.RESULT_OK && imageAdapter != null) {
            imageAdapter.onActivityResult(requestCode, resultCode, data, ProductAddCommentCompleteAction.create(this));
        }
    }

    public void onLoadFinished() throws Exception {
        setProgressVisible(false);
    }

    public void showImagePreview(String imageUrl) {
        // The preview layout is inflated against the fragment's root view but not attached, so the
        // dialog can own it.
        View dialogView = getLayoutInflater(null).inflate(2130968684, (ViewGroup) getView(), false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogView);
        final Dialog dialog = builder.create();
        // A default ColorDrawable is fully transparent, so it replaces the dialog's usual framed
        // background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();

        CustomDraweeView imageview = (CustomDraweeView) dialogView.findViewById(com.b2c1919.app.R.id.icon);
        TextView deletetext = (TextView) dialogView.findViewById(R.id.txt_delete);
        TextView canceltext = (TextView) dialogView.findViewById(R.id.txt_cancel);

        LoadImageUtil
                .Builder()
                .load(imageUrl)
                .defaultBack()
                .build()
                .imageOptions(2130903061)
                .displayImage(imageview);

        deletetext.setOnClickListener(ProductAddCommentDialogClickListener.create(this, imageUrl, dialog));
        canceltext.setOnClickListener(ProductAddCommentDialogCancelListener.create(this, dialog));
    }

    /**
     * Removes the URL from the recorded adapter and closes the dialog. Each step is guarded
     * against null.
     */
    public void deletePreviewImage(String imageUrl, Dialog dialog, View v) {
        if (imageAdapter != null) {
            imageAdapter.removeItem(imageUrl);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Asks the recorded adapter to pick a single image, then dismisses the dialog. Each step is
     * guarded against null.
     */
    public void onPreviewCloseClicked(Dialog dialog, View v) {
        if (imageAdapter != null) {
            imageAdapter.pickSingleImage();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
