/*
 * Recycler view whose pull-to-refresh is blocked while the app bar above it is partly collapsed.
 * The owning screen passes each app bar offset to setVerticalOffset. The refresh handler checks
 * that stored offset before it lets a pull start, and it forwards an accepted refresh to the
 * listener saved in setOnRefreshListener.
 */
package com.b2c1919.app.ui.brand;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.biz.http.R;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class CollapsingSuperRecyclerView extends SuperRecyclerView {

	private int verticalOffset;
	private int totalScrollRange;

	public CollapsingSuperRecyclerView(Context context) {
		super(context);
	}

	public CollapsingSuperRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CollapsingSuperRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Replaces the pull frame's handler, so a listener must be set here for refresh to work at
	 * all.
	 */
	@Override
	public void setOnRefreshListener(final SwipeRefreshLayout.OnRefreshListener listener) {
		this.mOnRefreshListener = listener;
		mPtrLayout.setEnabled(true);
		mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				mOnRefreshListener.onRefresh();
			}

			// Each time a pull is checked, the header's loading icon animation is started. This
			// requires the header to have a loading_icon image whose drawable is an
			// AnimationDrawable, or the casts throw.
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				((AnimationDrawable) ((ImageView) header.findViewById(R.id.loading_icon)).getDrawable()).start();
				// Refresh is refused whenever the offset is negative, i.e. the bar is not fully
				// expanded. For example, offset 0 passes, and offset -40 is refused.
				if (verticalOffset < 0) return false;
				// When the offset is zero or positive, the default check of the content's scroll
				// position decides.
				return super.checkCanDoRefresh(frame, content, header);
			}
		});
	}

	public void setTotalScrollRange(int totalScrollRange) {
		this.totalScrollRange = totalScrollRange;
	}

	/**
	 * Called with the app bar's latest offset, which is zero when expanded and negative while
	 * collapsing.
	 */
	public void setVerticalOffset(int verticalOffset) {
		this.verticalOffset = verticalOffset;
	}
}
