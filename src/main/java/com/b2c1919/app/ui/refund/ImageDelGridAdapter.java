/*
 * Supplies the refund screen's image grid. It holds image path strings and appends an add cell
 * while fewer than three are held. Image cells show the picture with a delete badge. Taps on the
 * add cell and on a delete badge go to the ImageActionListener, which the activity uses to pick
 * and remove images.
 */
package com.b2c1919.app.ui.refund;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.b2c1919.app.ui.base.BaseArrayListAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.http.R;
import com.biz.util.Utils;
import com.biz.widget.CustomDraweeView;

import unnamed.ImageDelClickListener;
import unnamed.ImageDelPositionClickListener;

public class ImageDelGridAdapter extends BaseArrayListAdapter<String> {

	/**
	 * The item count at which the add cell disappears.
	 */
	private static final int MAX_IMAGES = 3;
	public static final int VIEW_TYPE_ADD = 1;
	/**
	 * A res: URI whose path is a drawable id, used as the add cell's image.
	 */
	private final Uri addIconUri;
	private ImageActionListener actionListener;

	public void setActionListener(ImageActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public ImageDelGridAdapter(Context c) {
		super(c);
		this.addIconUri = new Uri.Builder().scheme("res")
		    .path(String.valueOf(2130837822))
		    .build();
	}

	// One extra cell for the add button while below the image limit.
	@Override public int getCount() {
		int count = super.getCount();
		if (count < MAX_IMAGES) {
			count++;
		}
		return count;
	}

	@Override public int getItemViewType(int position) {
		int count = getCount();
		// The add type is returned only for the last position, and only while fewer than
		// MAX_IMAGES items are held.
		if (super.getCount() == MAX_IMAGES || position != count - 1) {
			return super.getItemViewType(position);
		}
		return VIEW_TYPE_ADD;
	}

	/**
	 * convertView is never reused; each call builds a new view, and the add cell is made in code
	 * as a 70dp square.
	 */
	@Override public View getView(int position, View convertView, ViewGroup parent) {
		View convert;
		if (getItemViewType(position) == VIEW_TYPE_ADD) {
			CustomDraweeView addView = new CustomDraweeView(context);
			addView.setLayoutParams(new AbsListView.LayoutParams(Utils.dip2px(context, 70), Utils.dip2px(context, 70)));
			addView.setImageURI(addIconUri);

			addView.setPressedStateOverlayId(R.color.color_transparent_half);
			addView.setOnClickListener(ImageDelClickListener.create(this));
			convert = addView;
		} else {
			String filePath = getItem(position);
			convert = LayoutInflater.from(context).inflate(2130968854, parent, false);
			ImageViewHolder viewHolder = new ImageViewHolder(convert);
			viewHolder.deleteView.setVisibility(View.VISIBLE);
			LoadImageUtil.Builder().load(filePath).defaultBack().build().imageOptions(2130903061)
					.displayImage(viewHolder.imageView);
			// The delete handler captures this position, and the activity resolves it with getItem
			// when the badge is tapped.
			viewHolder.deleteView.setOnClickListener(ImageDelPositionClickListener.create(this, position));
		}
		return convert;
	}

	public void onAddClick(View v) {
		if (actionListener != null) {
			actionListener.onAddClicked();
		}
	}

	/**
	 * Unlike onAddClick, this has no null check, so a listener must be set before any delete badge
	 * is tapped.
	 */
	public void onDeleteClick(int position, View v) {
		actionListener.onDeleteClicked(position);
	}


	public interface ImageActionListener {
		void onAddClicked();

		void onDeleteClicked(int position);
	}

	class ImageViewHolder extends BaseViewHolder {
		CustomDraweeView imageView;
		ImageView deleteView;

		public ImageViewHolder(View itemView) {
			super(itemView);
			itemView.setTag(this);
			imageView = (CustomDraweeView) itemView.findViewById(com.b2c1919.app.R.id.icon);
			deleteView = (ImageView) itemView.findViewById(R.id.ic_remove_image);
		}
	}
}
