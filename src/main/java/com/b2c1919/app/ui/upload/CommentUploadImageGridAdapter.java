/*
 * Backs a grid of up to maxCount image paths followed by an add tile, and uploads picked images
 * into it. Tapping the add tile clears replacingPath, asks for storage permission and opens a
 * multi-picker sized to the free slots. Tapping a photo records its path in replacingPath and
 * hands it to the SelectionListener. The host activity forwards its result to onActivityResult,
 * which uploads the picked files through the BaseImageUploader; each uploaded path is appended, or
 * it swaps out the recorded path when one is set. List changes made here are reported to
 * changeCallback with the live backing list.
 */
package com.b2c1919.app.ui.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.base.BaseArrayListAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.util.Action1;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.util.Utils;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.biz.http.R;
import com.biz.util.DrawableHelper;
import com.biz.util.Lists;
import com.biz.util.ToastUtils;
import com.biz.widget.CustomDraweeView;
import com.biz.widget.SquaredImageView;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseImageUploader;

public class CommentUploadImageGridAdapter extends BaseArrayListAdapter<String> {

    private static final int ADD_VIEW_TYPE = 1;
    private Action1<List<String>> changeCallback;
    private SelectionListener selectionListener;
    private BaseImageUploader picker;
    /**
     * Upper bound on images; it decides when the add tile disappears and how many images the
     * picker may return.
     */
    private int maxCount = 3;
    /**
     * Path of the tapped photo that the next uploaded path replaces; null or empty means new paths
     * are appended. Set by onImageClick, cleared by onAddClicked.
     */
    private String replacingPath;

    public CommentUploadImageGridAdapter(Context context) {
        super(context);
        // Starts empty, so getCount is 1 and the grid shows only the add tile.
        list = Lists.newArrayList();
    }

    public void setChangeCallback(Action1<List<String>> changeCallback) {
        this.changeCallback = changeCallback;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setPicker(BaseImageUploader picker) {
        this.picker = picker;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    // one extra slot for the add button until maxCount images are present
    @Override
    public int getCount() {
        // With maxCount 3, 2 images give 3 slots, the last being the add tile; 3 images give 3
        // slots and no add tile.
        return super.getCount() == maxCount ? super.getCount(): super.getCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last slot, and only while the list is not full, is the add tile. With 2 images
        // of 3, position 2 is the add tile and positions 0 and 1 use the base type.
        return (super.getCount() != maxCount && position == getCount() - 1) ? ADD_VIEW_TYPE : super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on each call. The position tag on the delete button and the path tag
        // on the photo are read back later by the click handlers.
        if (getItemViewType(position) != ADD_VIEW_TYPE) {
            convertView = inflate(2130968812, parent);
            ImageViewHolder viewHolder = new ImageViewHolder(convertView);
            viewHolder.bindImage(position);
            viewHolder.deleteView.setTag(position);
            viewHolder.photo.setTag(getItem(position));// for click tag
            viewHolder.photo.setOnClickListener(this::onImageClick);
        } else {
            SquaredImageView addView = new SquaredImageView(getContext());

            new AddViewHolder(addView);
            convertView = addView;
        }

        return convertView;
    }

    public void onImageClick(View view) {
        if (selectionListener != null) {
            // The tapped path is kept so that a later upload result replaces it instead of being
            // appended.
            replacingPath = view.getTag().toString();
            selectionListener.onSelected(this, view.getTag().toString());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Action action) {
        // Handled only when a picker is set, the result is RESULT_OK and the request code is 0x02;
        // anything else is ignored.
        if (picker != null && Activity.RESULT_OK == resultCode && 0x02 == requestCode) {
            ArrayList<BaseMedia> medias = Boxing.getResult(data);
            // A null or empty selection returns before the progress indicator is shown.
            if( medias == null || medias.isEmpty() ){
                return;
            }

            picker.getActivity().setProgressVisible(true);
            String[] paths = new String[medias.size()];
            for (int i = 0; i < medias.size() ; i++)
                paths[i] = medias.get(i).getPath();
            // Each uploaded path goes through onPathChosen. Once the uploads end the action runs,
            // then the change callback receives the current list.
            picker.uploadImages(paths,
                    this::onPathChosen,
                    () -> runThenNotify(action));
        }
    }

    public void onPathChosen( String path) throws Exception{
        // An empty replacingPath means the pick started from the add tile, so the path is
        // appended; otherwise it replaces the tapped photo.
        if (TextUtils.isEmpty(replacingPath)) {
            appendItem(path);
        } else {
            replaceItem(path);
        }
    }

    public void runThenNotify( Action action) throws Exception{
        // The action runs first; if it throws, changeCallback is not called.
        action.run();
        if (changeCallback != null) {
            changeCallback.call(list);
        }
    }

    private void appendItem( String item) {
        addItem(item);
        if (changeCallback != null) {
            changeCallback.call(list);
        }
    }

    private void replaceItem( String item) {
        // Nothing changes for an empty new path, for no recorded path, or when the recorded path
        // is no longer in the list.
        if (list == null || TextUtils.isEmpty(item) || TextUtils.isEmpty(replacingPath)) {
            return;
        }

        // Only the first entry equal to replacingPath is replaced, and replacingPath itself is
        // left as it is.
        for (int i = 0; i < list.size(); i++) {
            if (replacingPath.equals(list.get(i))) {
                list.set(i, item);
                if (changeCallback != null) {
                    changeCallback.call(list);
                }
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void removeItem( String item) {
        if (list == null || TextUtils.isEmpty(item)) {
            return;
        }

        // Removes only the first entry equal to item, then reports and refreshes; with no match,
        // neither the list nor the callback is touched.
        for (int i = 0; i < list.size(); i++) {
            if (item.equals(list.get(i))) {
                list.remove(i);
                if (changeCallback != null) {
                    changeCallback.call(list);
                }
                notifyDataSetChanged();
                break;
            }
        }

    }

    public void pickImages() {
        // The context must be a BaseActivity; any other context fails this cast.
        BaseActivity activity = (BaseActivity) getContext();
        activity.mRxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(
                (Boolean b) -> onPermissionResult(activity, b));
    }

    public void onPermissionResult(BaseActivity activity, Boolean b) throws Exception {
        if (b) {
            // Requests only the free slots: super.getCount excludes the add tile, so with maxCount
            // 3 and 1 image the picker allows 2.
            Utils.startMultiBoxing(activity, maxCount - super.getCount());
        } else {
            ToastUtils.showShort(getContext(), R.string.text_error_permission);
        }
    }

    public void pickSingleImage() {
        // Opens the picker for one image without the permission request that pickImages makes; the
        // context must be an Activity.
        Utils.startMultiBoxing((Activity) getContext(), 1);
    }

    /**
     * Receives a photo tap with that photo's path, or an add-tile tap with a null path.
     */
    public interface SelectionListener {
        void onSelected(CommentUploadImageGridAdapter uploader, String path);
    }

    public class ImageViewHolder extends BaseViewHolder {

        CustomDraweeView photo;

        ImageView deleteView;

        public ImageViewHolder(View view) {
            super(view);
            // Storing the holder as the view's tag ties the cell to its holder.
            view.setTag(this);
            photo = (CustomDraweeView) view.findViewById(com.b2c1919.app.R.id.icon);
            deleteView = (ImageView) view.findViewById(R.id.delete_view);
        }

        public void onDeleteClicked(View view) {
            // The position comes from the tag set in getView, so it is the position the cell was
            // bound at.
            removeAt((Integer) view.getTag());
            if (changeCallback != null) {
                changeCallback.call(list);
            }
        }

        void bindImage(int position) {
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(this::onDeleteClicked);
            // Paths starting with "file" are loaded as local files; any other string goes through
            // the remote loader with a default background.
            if (getItem(position).startsWith("file")) {
                LoadImageUtil.Builder().loadFile(getItem(position)).file().build().displayImage(photo);
            } else {
                LoadImageUtil.Builder().load(getItem(position)).defaultBack().build().imageOptions(2130903061).displayImage(photo);
            }
        }
    }

    public class AddViewHolder extends BaseViewHolder {

        SquaredImageView imageView;

        public AddViewHolder(View view) {
            super(view);
            view.setTag(this);
            imageView = (SquaredImageView) view;
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            // Two stroke shapes, for the normal and pressed states, are combined into one selector
            // used as the tile's background.
            GradientDrawable normal = DrawableHelper.createShapeStrokeDrawable(2131689612, 2131689602, 0);
            GradientDrawable pressed = DrawableHelper.createShapeStrokeDrawable(2131689590, 2131689602, 0);
            StateListDrawable stateListDrawable = DrawableHelper.newSelector(CommentUploadImageGridAdapter.this.getContext(), normal, pressed);
            imageView.setBackgroundDrawable(stateListDrawable);
            imageView.setImageResource(2130838679);
            bindClickListener();
        }

        public void onAddClicked(View view) {
            // Clearing replacingPath makes the coming picks append rather than replace.
            replacingPath = null;
            if (selectionListener != null) {
                selectionListener.onSelected(CommentUploadImageGridAdapter.this , null);
            }
            pickImages();
        }

        public void bindClickListener() {
            imageView.setOnClickListener(this::onAddClicked);
        }
    }
}
