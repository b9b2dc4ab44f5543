/*
 * Builds a fragment view made of a toolbar above a content area: onCreateView inflates the shared
 * toolbar layout, keeps the content area in two fields that hold the same ViewGroup, gives the
 * toolbar a back arrow and sets the title from getTitleRes when that is not 0. onToolbarClick
 * leaves through the host activity's back handling.
 */
package com.b2c1919.app.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.R;

import unnamed.ToolbarClickListener;

/**
 * A fragment with its own toolbar: onCreateView returns the toolbar layout, and subclasses
 * inflate their content into contentLayout.
 */
public class BaseToolbarFragment extends BaseFragment {

    protected ViewGroup contentLayout;
    protected ViewGroup contentContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_toolbar_layout, container, false);
        contentLayout = contentContainer = (ViewGroup) view.findViewById(R.id.base_toolbar_content);
        // mToolbar and toolbar both end up holding the same Toolbar.
        mToolbar = toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mToolbar.setNavigationOnClickListener(ToolbarClickListener.create(this));
        if (getTitleRes() != 0) {
            mToolbar.setTitle(getTitleRes());
        }
        return view;
    }

    public void onToolbarClick(View view) {
        goBack();
    }

    public void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * The toolbar title's string id; 0 leaves it unset.
     */
    public int getTitleRes() {
        return 0;
    }
}
