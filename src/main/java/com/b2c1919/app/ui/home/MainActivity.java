/*
 * Runs the main screen: a view pager of five tab fragments tied to a bottom navigation bar, a
 * drawer on the end side holding filter and depot list fragments, and a badge on the cart tab. The
 * tab can change from a tap on the bar, from an intent or from an EventBus event. The activity
 * registers for events in onCreate and unregisters in onDestroy. The presenter refreshes the cart
 * count on resume and after login, and RefreshCartAmountEvent shows or hides the badge. Back
 * presses pass through the fragment back stack, the drawer and the back helpers before a two-step
 * exit.
 */
package com.b2c1919.app.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import com.b2c1919.app.event.CategoryFilterEvent;
import com.b2c1919.app.event.DrawerCloseEvent;
import com.b2c1919.app.event.LoginEvent;
import com.b2c1919.app.event.MainTabChangeEvent;
import com.b2c1919.app.event.OnTabChangeEvent;
import com.b2c1919.app.event.RefreshCartAmountEvent;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.adapter.FragmentAdapter;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.cart.CartFragment;
import com.b2c1919.app.ui.home.category.CategoryFragment;
import com.b2c1919.app.ui.home.category.filter.FilterListFragment;
import com.b2c1919.app.ui.home.drink.DrinkActivity;
import com.b2c1919.app.ui.home.fragment.DepotListFragment;
import com.b2c1919.app.ui.home.home.HomeFragment;
import com.b2c1919.app.ui.home.usercenter.UserCenterFragment;
import com.b2c1919.app.widget.BottomNavigationViewEx;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.Lists;
import com.biz.util.ToastUtils;
import com.biz.widget.BadgeView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.CartShopPresenter;
import unnamed.MainActivityClickListener;
import unnamed.MainActivityRefreshTask;
import unnamed.MainActivityStaticClickListener;
import unnamed.MainTabType;

public class MainActivity extends BaseActivity
{
    /**
     * Created in onCreate; it is asked for a fresh cart count on every resume and after each
     * login.
     */
    protected CartShopPresenter presenter;
    /**
     * The badge shows the count only while a user is logged in and the count is above zero.
     */
    protected BadgeView        cartBadge;
    protected DrawerLayout     drawerLayout;

    protected BottomNavigationViewEx bottomNav;
    /**
     * While true, the next unhandled back press shows a hint; while false, that press leaves the
     * app.
     */
    protected Boolean                exitArmed = true;

    public static void startMainActivity(Activity activity)
    {
        // Reorder-to-front and clear-top bring an existing main screen forward instead of stacking
        // a new one, and the caller's data URI is copied so handleIntent can act on it.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setPackage(activity.getPackageName());
        if (activity.getIntent().getData() != null)
            intent.setData(activity.getIntent().getData());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    public static void openTab(Activity activity, int idx)
    {
        // Delegates with anim set to true.
        openTab(activity, idx, true);
    }


    /**
     * idx is a MainTabType ordinal, and an out-of-range value throws. The URI carries the enum
     * name, for example index=cart, which handleIntent turns back into a position by that name.
     */
    public static void openTab(Activity activity, int idx, boolean anim)
    {
        Intent intent = new Intent("1919.intent.action.VIEW");
        // The path /b2c1919/tab is the first one handleIntent checks, and it reads the index query
        // parameter back as a tab name.
        intent.setData(Uri.parse("b2c1919://app.wine.cn/b2c1919/tab?index=" + MainTabType.values()[idx]));
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setPackage(activity.getPackageName());
        activity.startActivity(intent);
        activity.overridePendingTransition(2131034139, 2131034142);
    }


    @Override
    public void onBackPressed()
    {
        // Order matters: a pushed fragment is popped first, then an open drawer closes, then back
        // helpers get a turn, and only then does the exit logic run.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0)
        {
            getSupportFragmentManager().popBackStackImmediate();
            return;
        }
        if (drawerLayout.isDrawerOpen(Gravity.END))
        {
            drawerLayout.closeDrawers();
            return;
        }
        // Helpers are asked from the end of the list toward the start, and the first one that
        // returns true ends the back press.
        for (int i = fragmentBackHelperList.size() - 1; i > -1; i--)
        {
            if (fragmentBackHelperList.get(i).onBackPressed())
            {
                return;
            }
        }
        // A second back press within the delay leaves to the home screen
        if (exitArmed)
        {
            ToastUtils.showLong(getActivity(), getString(2131363508));
            exitArmed = false;
            // The task is posted on the navigation view, so it runs on the main thread after 3500
            // ms.
            bottomNav.postDelayed(MainActivityRefreshTask.create(this), 3500);
        } else
        {
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity; the home intent then brings up the launcher.
            ActivityCompat.finishAffinity(this);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    /**
     * Sets the flag back so the next unhandled back press shows the hint again instead of leaving
     * the app.
     */
    public void resetExitHint()
    {
        exitArmed = true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130968622);
        bottomNav = (BottomNavigationViewEx) getView(2131820901);
        drawerLayout = (DrawerLayout) getView(2131820899);
        getView(2131820902).setOnClickListener(MainActivityClickListener.create(this));
        // The badge is found inside the item view at the cart ordinal, so the menu items must be
        // in MainTabType order.
        cartBadge = ((BadgeView) bottomNav.getBottomNavigationItemViews()[MainTabType.cart.ordinal()].findViewById(2131820858));
        ViewPager vp = (ViewPager) getView(2131820867);
        bottomNav.enableAnimation(false);
        bottomNav.enableShiftingMode(false);
        bottomNav.enableItemShiftingMode(false);
        // Five empty titles, one per page. Tabs are chosen by MainTabType ordinal, so the fragment
        // order must match that enum.
        List<String> titles = Lists.newArrayList("", "", "", "", "");
        List<Fragment> fragments = Lists.newArrayList(new HomeFragment(), new CategoryFragment(), new ListFragment(), new CartFragment(), new UserCenterFragment());
        vp.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // With five pages and a limit of 5, every page stays alive once created, so switching tabs
        // does not rebuild fragments.
        vp.setOffscreenPageLimit(5);
        bottomNav.setupWithViewPager(vp);
        // Returning false leaves the tapped item unselected; the two login-gated tabs do this
        // after starting login when no user is logged in. Item ids not listed fall through, keep
        // the drawer's lock mode and return true.
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener()
        {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item)
            {
                switch (item.getItemId())
                {
                    case 2131821909:
                        // This tab unlocks the drawer and logs no analytics hit.
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        break;
                    case 2131821910:
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        AppAnalyticsUtil.customerHit(getString(2131362554), 0, MainActivity.this.getClass().getSimpleName(), null);
                        break;
                    case 2131821912:
                        // The drawer is locked closed before the login check, so it stays locked
                        // even when the tab switch is refused.
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        if (!UserModel.getInstance().isLogin())
                        {
                            startLogin();
                            return false;
                        }
                        AppAnalyticsUtil.customerHit(getString(2131362553), 0, MainActivity.this.getClass().getSimpleName(), null);
                        break;
                    case 2131821913:
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        if (!UserModel.getInstance().isLogin())
                        {
                            startLogin();
                            return false;
                        }
                        // The same event is posted from onResume while page 4 is current, so
                        // listeners hear it on both paths.
                        EventBus.getDefault().post(new OnTabChangeEvent(MainTabType.userCenter));
                        AppAnalyticsUtil.customerHit(getString(2131362556), 0, MainActivity.this.getClass().getSimpleName(), null);
                        break;
                }
                return true;
            }
        });
        // Registered once the views are found, so the event handlers below can reach bottomNav and
        // drawerLayout.
        EventBus.getDefault().register(this);
        getWindow().setBackgroundDrawable(null);
        presenter = new CartShopPresenter(this);
        initViewModel(presenter);
        // Both drawer panels share one container and are tagged by simple class name; the depot
        // list starts empty. On restore the fragment manager brings them back, so they are added
        // only when not found.
        if (getSupportFragmentManager().findFragmentByTag(FilterListFragment.class.getSimpleName()) == null)
        {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(2131820903, FilterListFragment.newInstance(), FilterListFragment.class.getSimpleName())
                    .add(2131820903, DepotListFragment.newInstance(new ArrayList()), DepotListFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
        // Applies the launching intent once the pager, bar and drawer fragments are in place.
        handleIntent(getIntent());
    }


    public void onDrinkClick(View view)
    {
        DrinkActivity.startDrinkActivity(this, true, false, false);
        AppAnalyticsUtil.customerHit(getString(2131362555), 0, getClass().getSimpleName(), null);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent; it is then routed the same way
        // as the launching one.
        setIntent(intent);
        handleIntent(intent);
    }

    public void onEventMainThread(MainTabChangeEvent event)
    {
        if (bottomNav != null)
        {
            // valueOf throws IllegalArgumentException when event.tab is not a MainTabType name.
            bottomNav.setCurrentItem(MainTabType.valueOf(event.tab).ordinal());
        }
    }

    protected void handleIntent(Intent intent)
    {
        if (intent.getData() != null && intent.getData().getPath().startsWith("/b2c1919/tab"))
        {
            String idx = intent.getData().getQueryParameter("index");
            // A missing or unknown index value leaves the current tab.
            for (MainTabType tab : MainTabType.values())
            {
                if (tab.name().equals(idx))
                    bottomNav.setCurrentItem(tab.ordinal());
            }
        } else if (intent.getData() != null && intent.getData().getPath().startsWith("/b2c1919/shopcart/goShopCart.do"))
        {
            bottomNav.setCurrentItem(MainTabType.cart.ordinal());
        } else if (intent.getData() != null && intent.getData().getPath().startsWith("/b2c1919/product/init_classification.do"))
        {
            bottomNav.setCurrentItem(MainTabType.category.ordinal());
        } else if (intent.hasExtra("KEY_ID"))
        {
            // The int extra is used as a page position as it stands, and 0 is the first page.
            int type = intent.getIntExtra("KEY_ID", 0);
            bottomNav.setCurrentItem(type);
        } else if (intent.getData() != null)
        {
            // Any other data URI goes to startUrl.
            startUrl(intent.getData().toString());
        }
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The count is refreshed on every resume so the badge shows cart changes made on other
        // screens.
        if (presenter != null)
            presenter.refreshCartAmount();
        // Position 4 is the last page, the user center fragment, and its listeners are told again
        // on each resume.
        if (bottomNav != null && bottomNav.getCurrentItem() == 4)
            EventBus.getDefault().post(new OnTabChangeEvent(MainTabType.userCenter));
    }

    @Override
    public void initProgressLayout()
    {
        // Inflated once, hidden, and added over rootView; later calls see mProgressView set and do
        // nothing.
        if (mProgressView == null)
        {
            mProgressView = getLayoutInflater().inflate(2130968980, rootView, false);
            mProgressView.setOnClickListener(MainActivityStaticClickListener.getInstance());
            setProgressVisible(false);
            rootView.addView(mProgressView);
        }
    }

    public static void noOpClick(View v)
    {
    }


    public void onEventMainThread(RefreshCartAmountEvent event)
    {
        // A null event, a logged-out user or a zero count hides the badge. Example: logged in with
        // allNumber 3 shows the badge with the text "3".
        if (event != null && UserModel.getInstance().isLogin() && event.allNumber > 0)
        {
            if (cartBadge != null)
            {
                cartBadge.setVisibility(View.VISIBLE);
                cartBadge.setText(event.allNumber + "");
            }
        } else
        {
            if (cartBadge != null)
                cartBadge.setVisibility(View.GONE);

        }
    }

    public void onEventMainThread(LoginEvent event)
    {
        // Login asks the presenter for a fresh count; a null event or a logout hides the badge
        // directly.
        if (event != null && event.isLogin)
        {
            if (presenter != null)
                presenter.refreshCartAmount();
        } else
        {
            if (cartBadge != null)
                cartBadge.setVisibility(View.GONE);
        }
    }


    public void onEventMainThread(CategoryFilterEvent event)
    {
        // A chosen filter and an explicit close request both shut any open drawer.
        drawerLayout.closeDrawers();
    }

    public void onEventMainThread(DrawerCloseEvent event)
    {
        drawerLayout.closeDrawers();
    }

}
