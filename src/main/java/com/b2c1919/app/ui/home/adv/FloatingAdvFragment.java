/*
 * Shows a set of AdsInfo ad images in a non-looping ConvenientBanner inside a fragment, with page
 * dots only when there is at least one ad. The ads travel through the arguments bundle:
 * newInstance stores a copy under "AdsInfos", and onCreate reads it back into the ads field before
 * onCreateView builds the banner. Every close path (onAction, onCloseClick, onAdClick and
 * isSelected) ends in dismiss, which clears the background and removes the fragment with an
 * animation.
 */
package com.b2c1919.app.ui.home.adv;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.model.entity.AdsInfo;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.holder.AdImageHolder;
import com.b2c1919.app.widget.viewpagerindicator.ConvenientBanner;
import com.biz.http.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FloatingAdvCloseListener;
import unnamed.FloatingAdvClickListener;
import unnamed.FloatingAdvHolderCreator;
import unnamed.FloatingAdvShowTask;
import unnamed.Selectable;

public class FloatingAdvFragment extends BaseFragment implements Selectable {
    private ConvenientBanner banner;
    /**
     * onCreate replaces this with the list from the arguments, so a list given to setAds before
     * then is overwritten.
     */
    private List<AdsInfo> ads = new ArrayList<>();
    private AppCompatImageView bgView;

    public static FloatingAdvFragment newInstance(List<AdsInfo> infos) {
        FloatingAdvFragment fragment = new FloatingAdvFragment();
        Bundle b = new Bundle();
        b.putParcelableArrayList("AdsInfos", new ArrayList<>(infos));
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ads = getArguments().getParcelableArrayList("AdsInfos");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Closes the fragment for any event string; the argument is not read.
     */
    public void onAction(String event) {
        dismiss();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2130968730, container, false);
        banner = (ConvenientBanner) view.findViewById(R.id.banner);
        bgView = (AppCompatImageView) view.findViewById(R.id.image_bg);
        banner.setPages(FloatingAdvHolderCreator.create(this), this.ads).setPointViewVisible(!ads.isEmpty())
                .setPageIndicator(new int[]{2130837818, 2130837819})
                .setPageIndicatorAlign(com.bigkoo.convenientbanner.ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(false);
        view.setOnClickListener(FloatingAdvClickListener.create(this));
        // dim the background shortly after the view is laid out
        view.postDelayed(FloatingAdvShowTask.create(view), 10);
        return view;
    }

    public Object createHolder() {
        return new AdImageHolder(ViewGroup.LayoutParams.MATCH_PARENT
                , FloatingAdvCloseListener.create(this));
    }

    /**
     * The target URL comes from the clicked view's tag, which must be a String. The page is opened
     * before the fragment is removed.
     */
    public void onAdClick(View view) {
        getBaseActivity().startUrl((String) view.getTag());
        dismiss();
    }

    public void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Applies the half-transparent color, the dimmed look that dismiss later resets to fully
     * transparent.
     */
    public static void setTransparentBackground(View view) {
        view.setBackgroundResource(R.color.color_transparent_half);
    }

    /**
     * The background is made transparent first, so the dimmed backdrop is gone while the remove
     * animation runs. commitAllowingStateLoss lets the removal go ahead even after the activity
     * has saved its state.
     */
    private void dismiss() {
        getView().setBackgroundResource(R.color.color_transparent);
        getBaseActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(2131034135, 2131034134)
                .remove(FloatingAdvFragment.this).commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean isSelected() {
        // Any call closes the fragment and always returns true.
        dismiss();
        return true;
    }

    public void setAds(List<AdsInfo> ads) {
        this.ads = ads;
    }
}
