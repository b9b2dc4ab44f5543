/*
 * Shows a flash-sale screen made of an ad banner and a tab strip whose pages each hold one sale
 * period's product list. onCreate wires the ViewPager, TabLayout and a shared FragmentAdapter,
 * then hands the view model's ads and tabs streams to bindBanner and bindTabs before asking the
 * view model to load. bindTabs fills the fragment and title lists that the adapter shares, builds
 * a custom view per tab and picks the current period as the selected page. selectedIndex is the
 * state shared by bindTabs, the page listener and styleTab, which colours each tab against it.
 * Period-end events from EventBus replace a tab's data and restyle every tab, so the activity
 * registers in onCreate and unregisters in onDestroy.
 */
package com.b2c1919.app.ui.seckill;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.event.SecKillTimeEndEvent;
import com.b2c1919.app.model.entity.AdsInfo;
import com.b2c1919.app.model.entity.SecKillItemInfo;
import com.b2c1919.app.model.entity.SecKillTabInfo;
import com.b2c1919.app.ui.adapter.FragmentAdapter;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.widget.viewpagerindicator.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.Lists;
import com.biz.util.Utils;
import com.biz.widget.CustomDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SecKillViewModel;

public class SecKillActivity extends BaseActivity {


    public static final int MAX_TAB_COUNT = 200;

    /**
     * Auto-turning ad pager filled by bindBanner.
     */
    ConvenientBanner banner;

    TextView countdownView;

    ViewPager viewPager;

    TabLayout tabLayout;

    /**
     * Kept empty until bindTabs; the same list objects are given to the adapter, so appending here
     * and calling notifyDataSetChanged is how pages are added.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    private SecKillViewModel viewModel;

    FragmentAdapter adapter;

    /**
     * Position of the highlighted tab; styleTab compares each index against it, so it must be
     * updated before tabs are restyled.
     */
    private int selectedIndex;


    @Override
    public void error(String hint) {
        // Hides the loading indicator and shows a non-cancelable dialog whose button callback
        // closes the screen.
        setProgressVisible(false);
        DialogUtil.createDialogView(getActivity(), hint, this::onDialogDismissed, 2131362374, false);
    }

    public void onDialogDismissed(DialogInterface dialog, int which) {
        // The dialog is dismissed before leaving so it does not stay attached to the finishing
        // activity.
        dialog.dismiss();
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968634);
        // Registration is needed for onEventMainThread to receive period-end events; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        viewModel = new SecKillViewModel(this);
        initViewModel(viewModel);
        banner = (ConvenientBanner) findViewById(R.id.banner);
        countdownView = (TextView) findViewById(R.id.countdown);

        viewPager = getView(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tab);
        // Fixed mode is the default; bindTabs switches to scrollable when there are more than five
        // periods.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        mToolbar.setTitle(2131363500);
        fragments = Lists.newArrayList();
        titles = Lists.newArrayList();
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Once linked, the tab strip rebuilds its tabs from the adapter whenever the adapter
        // reports a data change.
        tabLayout.setupWithViewPager(viewPager);
        // Keeps up to ten pages on each side of the current one alive, so switching between
        // periods does not recreate their lists.
        viewPager.setOffscreenPageLimit(10);
        setupPageListener();

        // Data handlers are attached before the load starts so the first emitted ads and tabs
        // reach bindBanner and bindTabs.
        bindDataSources();
        loadSecKillTabs();
    }

    private void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The new page becomes the highlighted tab, then every tab is restyled so the
                // previous one loses its highlight.
                selectedIndex = position;
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    SecKillTabInfo t = viewModel.getTabs().get(i);
                    styleTab(t, i);
                }
                // Sends an analytics hit with the sale item id at the same index as the page; any
                // exception from the lookup or the hit is caught and ignored so page switching
                // still completes.
                try {
                    SecKillItemInfo info = viewModel.secKillInfo.seckillItems.get(selectedIndex);
                    Map<String, String> args = new HashMap<String, String>();
                    args.put("seckillItemId", String.valueOf(info.id));
                    AppAnalyticsUtil.customerHit(R.string.seckill_event_tab_click, null, args);
                }
                catch (Exception e) {

                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadSecKillTabs() {
        setProgressVisible(true);
        // The view model is given hideProgress as its completion callback, which turns the
        // indicator shown above back off.
        viewModel.loadSecKill(this::hideProgress);
    }

    public void hideProgress() throws Exception {
        setProgressVisible(false);
    }

    private void bindDataSources() {
        bindData(viewModel.getAdsSubject(), this::bindBanner);
        bindData(viewModel.getTabsSubject(), this::bindTabs);
    }

    public void bindBanner(List<AdsInfo> adsList) throws Exception {
        // Each call of the holder factory returns a new BannerHolder, so every page keeps its own
        // image view; pages turn every 3500 ms.
        banner.setPages(() -> new BannerHolder(), adsList)
                //设置时间切换的时间间隔
                .startTurning(3500)
                //设置指示器是否可见
                .setPointViewVisible(adsList != null && adsList.size() > 1)
                        //设置指示器候位置
                .setPageIndicator(new int[]{2130837818, 2130837819})
                .setPageIndicatorAlign(com.bigkoo.convenientbanner.ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(adsList != null && adsList.size() > 1);
    }


    public void bindTabs(List<SecKillTabInfo> tabInfos) throws Exception {
        // A null or empty list leaves the pager without pages.
        if (tabInfos == null || tabInfos.size() == 0) {
            return;
        }
        if (tabInfos.size() > 5) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // Defaults to the first tab; the loop below moves it to the tab marked current, and if
        // several are marked the last one wins.
        selectedIndex = 0;
        List<SettingsViewHolder> holders = new ArrayList<SettingsViewHolder>();
        for (int i = 0; i < tabInfos.size(); i++) {
            SecKillTabInfo tab = tabInfos.get(i);
            SettingsViewHolder holder = createTabHolder();
            holder.titleText.setText(tab.time);
            holder.valueText.setText(tab.status.getName());
            if (tab.isCurrent) {
                selectedIndex = i;
            }

            fragments.add(SecKillFragment.newInstance(tab));
            // Titles stay empty because each tab shows a custom view with time and status instead
            // of text.
            titles.add("");
            holders.add(holder);
        }
        // Must run before the second loop: it makes the linked tab strip create one tab per
        // fragment, so getTabAt(i) exists for each index.
        adapter.notifyDataSetChanged();
        for (int i = 0; i < holders.size(); i++) {
            SecKillTabInfo tab = tabInfos.get(i);
            tabLayout.getTabAt(i).setCustomView(holders.get(i).itemView);
            ((View) tabLayout.getTabAt(i).getCustomView().getParent()).setBackgroundColor(getResources().getColor(R.color.white));
            styleTab(tab, i);
        }
        // Page 0 is already shown, so only another index needs a move; e.g. current at index 2
        // calls setCurrentItem(2), which also fires onPageSelected and restyles the tabs.
        if (selectedIndex != 0) {
            viewPager.setCurrentItem(selectedIndex);
        }
    }


    /**
     * Padding on the tab's own container is cleared so the custom view's background fills the
     * whole tab.
     */
    private void styleTab(SecKillTabInfo tab, int index) {
        ((View) tabLayout.getTabAt(index).getCustomView().getParent()).setPadding(0, 0, 0, 0);
        View view = tabLayout.getTabAt(index).getCustomView();
        // Three looks in priority order: the highlighted tab gets white text on a coloured
        // background even if ended; ended tabs get one muted colour for both texts; others get a
        // different title colour on white.
        if (index == selectedIndex) {
            getTabTextView(com.b2c1919.app.R.id.title, index).setTextColor(getResources().getColor(R.color.white));
            getTabTextView(R.id.text, index).setTextColor(getResources().getColor(R.color.white));
            view.setBackgroundColor(getResources().getColor(2131689630));
        }
        else if (tab.status == SecKillTabInfo.SecKillStatus.ENDED) {
            getTabTextView(com.b2c1919.app.R.id.title, index).setTextColor(getResources().getColor(2131689573));
            getTabTextView(R.id.text, index).setTextColor(getResources().getColor(2131689573));
            view.setBackgroundColor(getResources().getColor(R.color.white));
        }
        else {
            getTabTextView(com.b2c1919.app.R.id.title, index).setTextColor(getResources().getColor(2131689531));
            getTabTextView(R.id.text, index).setTextColor(getResources().getColor(2131689573));
            view.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Only valid after bindTabs has set a custom view on that tab.
     */
    TextView getTabTextView(@IdRes int id, int index) {
       return (TextView) tabLayout.getTabAt(index).getCustomView().findViewById(id);
    }

    SettingsViewHolder createTabHolder() {
        // Inflated with the tab strip as parent for layout params but not attached; bindTabs
        // attaches it as the tab's custom view.
        View view = getLayoutInflater().inflate(2130968932, tabLayout, false);
        return new SettingsViewHolder(view);
    }


    /**
     * Refreshes the tab status when a seckill period has ended.
     *
     * @param message
     */

    public void onEventMainThread(SecKillTimeEndEvent message) {
        // Only the first tab equal to the event's tab is replaced, using SecKillTabInfo's own
        // equality; afterwards every tab's status text and style are refreshed from the view
        // model's list.
        if (message.tabInfo != null) {
            List<SecKillTabInfo> tabInfos = viewModel.getTabs();
            for (int i = 0; i < tabInfos.size(); i++) {
                if (tabInfos.get(i).equals(message.tabInfo)) {
                    tabInfos.set(i, message.tabInfo);
                    break;
                }
            }
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                SecKillTabInfo tabInfo = tabInfos.get(i);
                ((TextView) tab.getCustomView().findViewById(R.id.text)).setText(tabInfo.status.getName());
                styleTab(tabInfo, i);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so events stop reaching the destroyed activity.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Banner page that shows one ad image; the library calls createView before UpdateUI, and
     * bindAd relies on the imageView built there.
     */
    public static class BannerHolder implements Holder<AdsInfo> {
        private CustomDraweeView imageView;

        @Override
        public void UpdateUI(Context context, int position, AdsInfo data) {
            this.bindAd(context, position, data);
        }

        @Override
        public View createView(Context context) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            imageView = new CustomDraweeView(context);
            // Full screen width and a fixed 200 dp height; FIT_XY below stretches the image to
            // exactly this box.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(metrics.widthPixels, Utils.dip2px(200f));
            imageView.setLayoutParams(layoutParams);
            imageView.setFadeDuration(300);
            imageView.setPlaceholderId(2130903061);
            imageView.setFailureImageId(2130903061);
            imageView.setPressedStateOverlayId(R.color.color_transparent_half);
            imageView.setBackgroundResource(R.color.white);
            imageView.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            return imageView;
        }

        public void bindAd(Context context, int position, AdsInfo adsInfo) {
            String imageUrl = adsInfo.sourcePath;
            LoadImageUtil.Builder().load(imageUrl).defaultBack().http().build().displayImage(imageView);
            // The click handler reads the ad from the lambda, not from this tag.
            imageView.setTag(adsInfo);
            imageView.setOnClickListener(v -> openAdUrl(adsInfo, v));
        }

        public static void openAdUrl(AdsInfo ad, View v) {
            // The view must be hosted in a BaseActivity, since its context is cast to one to open
            // the ad's link.
            BaseActivity baseActivity = (BaseActivity) v.getContext();
            baseActivity.startUrl(ad.url);

        }

    }
}
