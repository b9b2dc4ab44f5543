/*
 * Feeds a fixed list of fragments and their titles to a state-saving view pager. Each page that is
 * a BaseFragment gets the same RecyclerView pool, so views recycled in one page can be reused in
 * another. The fragment list and the title list share positions, so they must be the same length.
 */
package com.b2c1919.app.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.b2c1919.app.ui.base.BaseFragment;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;

    private List<String> titles;

    /**
     * There is one pool per adapter; the constructor creates it and getItem hands it out.
     */
    RecyclerView.RecycledViewPool recycledViewPool;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        this.titles = titles;

        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @NonNull
    public List<Fragment> getFragments() {
        // Returns the same list object given to the constructor, so changing it changes what
        // getCount and getItem report.
        return mFragments;
    }

    @Override
    public Fragment getItem(int position) {

        // The pager calls this when it needs a fragment for a position; the stored fragment is
        // returned after the shared pool is attached.
        Fragment fragment =  mFragments.get(position);
        if(fragment instanceof BaseFragment)
            ((BaseFragment)fragment).setRecycledViewPool(recycledViewPool);
        return fragment;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        return super.instantiateItem(container,position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if titles has fewer entries than the fragment list.
        return titles.get(position);
    }
}
