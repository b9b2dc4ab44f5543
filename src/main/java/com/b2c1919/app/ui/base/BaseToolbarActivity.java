package com.b2c1919.app.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.R;

/**
 * An activity whose layout sits under a toolbar: the toolbar bar (id_toolbar_container, toolbar)
 * is set up in onCreate, and setContentView fills the area below it.
 */
public class BaseToolbarActivity extends BaseActivity {

    protected ViewGroup contentLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.base_toolbar_layout);
        contentLayout = (ViewGroup) findViewById(R.id.base_toolbar_content);
    }

    @Override
    public void setContentView(int layoutResID) {
        contentLayout.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentLayout, true);
        setupToolbar();
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentLayout.removeAllViews();
        contentLayout.addView(view, params);
        setupToolbar();
    }
}
