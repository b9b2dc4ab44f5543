/*
 * Shows the coupon center: a banner of category ads above a tab per coupon category, with a
 * toolbar item that opens the user's coupons. onCreate wires the views and listeners, shows the
 * progress indicator and asks CouponCategoryPresenter for the categories. onCategorySelected hides
 * the progress and builds the pages, tabs and banner from the result. The banner's AdHolder pages
 * store each ad's url as the view tag, which onViewClicked reads back to open it.
 * onAppBarOffsetChanged keeps the public canRefresh flag in step with how far the app bar is
 * collapsed.
 */
package com.b2c1919.app.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.BrandInfo;
import com.b2c1919.app.model.entity.CouponCategoryInfo;
import com.b2c1919.app.ui.adapter.FragmentAdapter;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.coupon.list.CouponActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.widget.viewpagerindicator.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.biz.widget.CustomDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CouponCategoryConsumer;
import unnamed.CouponCategoryPresenter;
import unnamed.CouponClickListener;
import unnamed.CouponErrorConsumer;
import unnamed.CouponHolderCreator;
import unnamed.CouponMenuItemListener;
import unnamed.CouponOffsetListener;

/**
 * The coupon center: ad banners above one tab of coupons per category. A page may refresh by
 * pulling only while the banner is fully shown (canRefresh). The menu leads to the user's own
 * coupons.
 */
public class CouponCenterActivity extends BaseActivity {

    /**
     * True while the app bar is fully expanded, so a pull on a page means refresh.
     */
    public boolean canRefresh = true;

    private ConvenientBanner banner;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CouponCategoryPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_center);
        banner = getView(R.id.banner);
        tabLayout = getView(R.id.tabs);
        viewPager = getView(R.id.view_pager);
        AppBarLayout appBarLayout = getView(R.id.app_bar);
        // The listener is built from this activity, and onAppBarOffsetChanged is the method here
        // that updates canRefresh from an offset.
        appBarLayout.addOnOffsetChangedListener(CouponOffsetListener.create(this));
        // The item gets id 0 and always shows as an action; onMenuItemClicked does not check the
        // id, so any toolbar item opens CouponActivity.
        mToolbar.getMenu().add(Menu.NONE, 0, Menu.NONE, R.string.my_coupons).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        mToolbar.setOnMenuItemClickListener(CouponMenuItemListener.create(this));

        presenter = new CouponCategoryPresenter(this);
        // The presenter is registered through initViewModel before any load is started.
        initViewModel(presenter);
        // The progress indicator stays up until onCategorySelected hides it.
        setProgressVisible(true);
        presenter.loadCategories(CouponCategoryConsumer.create(this), CouponErrorConsumer.create(this));
    }

    /**
     * One page per category, and the category ads in the banner.
     */
    public void onCategorySelected(CouponCategoryInfo info) {
        setProgressVisible(false);
        // Fragments and titles are filled in the same loop, so the title at each index belongs to
        // the page at that index.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (CouponCategoryInfo.CategoryItem category : info.categories) {
            fragments.add(CouponCenterChildFragment.newInstance(category.id));
            titles.add(category.name);
        }
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // The limit equals the page count, so every category page stays alive once created; with 4
        // categories, all 4 fragments stay in memory and swiping does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // This must follow setAdapter, because TabLayout builds its tabs from the adapter set at
        // that moment.
        tabLayout.setupWithViewPager(viewPager);
        // Null and empty ad lists are treated alike: GONE removes the banner and its space from
        // the layout.
        if (info.ads == null || info.ads.isEmpty()) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            banner.setPages(CouponHolderCreator.create(this), info.ads);
        }
    }

    /**
     * Each call returns a fresh holder, because an AdHolder keeps its own image view and cannot
     * serve two pages.
     */
    public Holder createBannerHolder() {
        return new AdHolder();
    }

    /**
     * A tap on an ad opens its url.
     */
    public void onViewClicked(View view) {
        // The tag is the ad url set in AdHolder.UpdateUI; a null url fails the instanceof check,
        // so the tap does nothing.
        if (view.getTag() instanceof String) {
            startUrl((String) view.getTag());
        }
    }

    public void onAppBarOffsetChanged(AppBarLayout layout, int offset) {
        // Offset 0 means fully expanded; any collapse gives a negative offset, which makes
        // canRefresh false.
        canRefresh = offset == 0;
    }

    public boolean onMenuItemClicked(MenuItem item) {
        startActivity(new Intent(this, CouponActivity.class));
        return true;
    }

    public void onLoadError(Throwable e) {
        error(e.getMessage());
    }

    /**
     * A banner page showing one ad.
     */
    class AdHolder implements Holder {
        /**
         * Assigned in createView and used by UpdateUI, so createView must run before UpdateUI for
         * this holder.
         */
        private CustomDraweeView imageView;

        @Override
        public View createView(Context context) {
            imageView = new CustomDraweeView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(CouponClickListener.create(CouponCenterActivity.this));
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            // data is an element of info.ads handed to setPages, so it is expected to be a
            // BrandInfo.
            BrandInfo ad = (BrandInfo) data;
            // The tag is set before the image loads, so a tap opens the url even while the picture
            // is still loading.
            imageView.setTag(ad.url);
            LoadImageUtil.Builder().load(ad.sourcePath).defaultBack().build().displayImage(imageView);
        }
    }
}
