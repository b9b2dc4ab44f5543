/*
 * Hosts a two-tab favourites screen for products and shops, with a toolbar Edit/Cancel item that
 * puts the visible tab into edit mode. Edit state reaches the tab fragments only through EventBus:
 * FavoritesEditEvent carries the current page and the new mode, and tapping the delete hint posts
 * FavoritesDelEvent for that page. A FavoritesCloseDelEvent from elsewhere drops edit mode.
 * Changing tab or pressing back also leaves edit mode, and the delete hint slides in and out with
 * it.
 */
package com.b2c1919.app.ui.favorites;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.biz.http.R;
import com.b2c1919.app.event.FavoritesCloseDelEvent;
import com.b2c1919.app.event.FavoritesDelEvent;
import com.b2c1919.app.event.FavoritesEditEvent;
import com.b2c1919.app.ui.adapter.FragmentAdapter;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.widget.NoSwipeViewPager;
import com.biz.util.Lists;
import com.biz.util.RxUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FavoritesActivity extends BaseActivity {

    private AppBarLayout appBar;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private NoSwipeViewPager viewPager;
    private TextView deleteHint;
    private int currentPage;
    private boolean editMode;
    private Animation showAnimation;
    private Animation hideAnimation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favouites);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives
        // FavoritesCloseDelEvent while the screen exists.
        EventBus.getDefault().register(this);

        appBar = (AppBarLayout) findViewById(R.id.appbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (NoSwipeViewPager) findViewById(R.id.viewPager);
        viewPager.setPagingEnabled(true);
        deleteHint = (TextView) findViewById(2131821091);
        // Item id 0 is the only menu item; toggleEditMode, onPageSelected, onBackPressed and the
        // event handler all find it by this id.
        toolbar.getMenu().add(Menu.NONE, 0, Menu.NONE, R.string.action_edit).setShowAsActionFlags
                (MenuItem.SHOW_AS_ACTION_IF_ROOM);
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_bottom);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.abc_slide_out_bottom);

        // Hiding is done by starting hideAnimation alone; the view becomes GONE only when the
        // slide-out ends, so it stays visible while it animates.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                deleteHint.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        List<Fragment> fragments = Lists.newArrayList(FavoritesProductFragment.newInstance(), FavoritesShopFragment.newInstance());
        ArrayList<String> titles = Lists.newArrayList(getString(R.string._text_product), getString(R.string.shop));
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);

        // With a limit equal to the page count, both tab fragments stay alive when switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        bindListeners();
    }

    private void bindListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs while in edit mode ends edit mode, and the event is posted with
                // the newly selected page index.
                currentPage = position;

                if (editMode) {
                    toolbar.getMenu().findItem(0).setTitle(R.string.action_edit);
                    editMode = false;

                    EventBus.getDefault().post(new FavoritesEditEvent(currentPage, editMode));
                    deleteHint.startAnimation(hideAnimation);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        toolbar.setOnMenuItemClickListener(this::toggleEditMode);

        bindUi(RxUtil.clickNoEnable(deleteHint), this::onDeleteConfirmed);
    }

    /**
     * Decides the direction from the item's current title rather than from editMode. Every path
     * that clears editMode also resets the title to Edit so the two stay in step. Returns true
     * only for item 0, leaving other items unhandled.
     */
    public boolean toggleEditMode(MenuItem item) {
        int id = item.getItemId();
        boolean flag = true;

        if (id == 0) {
            if (getString(R.string.action_edit).equals(item.getTitle())) {
                item.setTitle(R.string.action_cancel);
                editMode = true;

                EventBus.getDefault().post(new FavoritesEditEvent(currentPage, editMode));
                // Made visible before the slide-in starts so the animation is drawn.
                deleteHint.setVisibility(View.VISIBLE);
                deleteHint.startAnimation(showAnimation);
            } else {
                item.setTitle(R.string.action_edit);
                editMode = false;

                EventBus.getDefault().post(new FavoritesEditEvent(currentPage, editMode));
                deleteHint.startAnimation(hideAnimation);
            }
        } else {
            flag = false;
        }

        return flag;
    }

    /**
     * Deletion itself is left to whichever fragment handles FavoritesDelEvent for currentPage.
     */
    public void onDeleteConfirmed(Object value) throws Exception {
        EventBus.getDefault().post(new FavoritesDelEvent(currentPage));
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode; a second press closes the screen.
        if (editMode) {
            toolbar.getMenu().findItem(0).setTitle(R.string.action_edit);
            editMode = false;

            EventBus.getDefault().post(new FavoritesEditEvent(currentPage, editMode));
            deleteHint.startAnimation(hideAnimation);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Leaves edit mode without posting FavoritesEditEvent. The hide animation runs only if the
     * hint is showing, so an already hidden hint is not animated again.
     */
    public void onEventMainThread(FavoritesCloseDelEvent event) {
        toolbar.getMenu().findItem(0).setTitle(R.string.action_edit);
        editMode = false;

        if (deleteHint.getVisibility() == View.VISIBLE) {
            deleteHint.startAnimation(hideAnimation);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
