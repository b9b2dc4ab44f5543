/*
 * Hosts one fragment whose class comes from the launching intent, either under a toolbar layout or
 * directly in the window content. The class name and the toolbar flag are saved with the activity
 * state. After recreation the fragment manager's own copy is found by its tag, and no new instance
 * is built. When the hosted fragment is a BaseFragment, it is also handed every activity result.
 */
package com.b2c1919.app.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.base.BaseFragment;

public class FragmentParentActivity extends BaseActivity
{
    /**
     * Key for both the intent extra and the saved state; a missing value means a toolbar is shown.
     */
    public static final String toolbarKey = "KEY_TOOLBAR";
    /**
     * In the intent this key holds a Class object, but in saved state it holds the class name as a
     * String.
     */
    public static final String fragmentKey = "KEY_FRAGMENT";

    private Class fragmentClass;
    private boolean showToolbar;
    private String fragmentName;
    private BaseFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // On first launch the intent supplies the values; after recreation the saved bundle
        // replaces it.
        if (savedInstanceState == null)
        {
            showToolbar = getIntent().getBooleanExtra(toolbarKey, true);
            fragmentClass = ((Class) getIntent().getSerializableExtra(fragmentKey));
            // With no class in the intent there is nothing to host, so the activity backs out
            // before any content is set.
            if (fragmentClass == null)
            {
                onBackPressed();
                return;
            }
            fragmentName = fragmentClass.getName();
        } else
        {
            showToolbar = savedInstanceState.getBoolean(toolbarKey, true);
            fragmentName = savedInstanceState.getString(fragmentKey);
        }
        // Catches a restored bundle with no name, since onSaveInstanceState leaves the key out
        // when the name is empty.
        if(TextUtils.isEmpty(fragmentName))
        {
            onBackPressed();
            return;
        }
        if (showToolbar)
        {
            setContentView(2130968651);
            if (savedInstanceState == null)
            {
                // Fragment.instantiate builds the fragment by class name with no arguments bundle,
                // so the class needs a public no-argument constructor.
                Fragment fragment = Fragment.instantiate(getActivity(), fragmentName);
                if (fragment instanceof BaseFragment)
                {
                    currentFragment = (BaseFragment) fragment;
                }
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Tagging the fragment with its class name lets the restore branch find the same
                // instance after recreation.
                ft.replace(2131820877, fragment, fragmentName);
                ft.commitAllowingStateLoss();
            } else
            {
                // If no fragment carries the tag, currentFragment stays null and activity results
                // are not forwarded.
                if (getSupportFragmentManager().findFragmentByTag(fragmentName) != null)
                    currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragmentName);
            }

        } else
        {
            // Without a toolbar, the decor view serves as root for the progress layout and the
            // fragment goes straight into android.R.id.content.
            setRootView((ViewGroup) getWindow().getDecorView());
            initProgressLayout();
            if (savedInstanceState == null)
            {
                Fragment fragment = Fragment.instantiate(getActivity(), fragmentName);
                if (fragment instanceof BaseFragment)
                {
                    currentFragment = (BaseFragment) fragment;
                }
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(android.R.id.content, fragment, fragmentName);
                ft.commitAllowingStateLoss();
            } else
            {
                if (getSupportFragmentManager().findFragmentByTag(fragmentName) != null)
                    currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(fragmentName);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // currentFragment is set only for BaseFragment instances, so a hosted fragment of any
        // other type never gets the forwarded result.
        if (currentFragment != null)
            currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean(toolbarKey, showToolbar);
        if (!TextUtils.isEmpty(fragmentName))
            outState.putSerializable(fragmentKey, fragmentName);
    }
}
