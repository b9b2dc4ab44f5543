/*
 * A full-page variant of the comment list. It reuses all list loading from
 * ProductCommentListFragment and only adds a host toolbar with a title and a back button that
 * finishes the activity.
 */
package com.b2c1919.app.ui.product.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.biz.http.R;

import unnamed.CommentMoreClickListener;

public class ProductCommentListMoreFragment extends ProductCommentListFragment {


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the inherited visibility flag directly instead of leaving it to the lazy base
        // class.
        isVisibleToUser = true;
        // The toolbar belongs to the host activity, so getContext is cast to Activity. A host
        // without a toolbar simply skips the setup below.
        toolbar = (Toolbar) findViewById((Activity) getContext(), R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.product_detail_comment_more);
            toolbar.setNavigationIcon(R.drawable.common_icon_back);
            toolbar.setNavigationOnClickListener(CommentMoreClickListener.create(this));
        }
    }

    public void onBackClick(View view) {
        getActivity().finish();
    }
}
