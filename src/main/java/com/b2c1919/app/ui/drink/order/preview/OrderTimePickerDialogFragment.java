/*
 * Shows a panel for choosing a delivery time as tabs over a ViewPager of child fragments, then
 * posts the choice as an OrderTimeEvent on the default EventBus and pops itself off the back
 * stack. With a non-empty KEY_LIST argument there are two pages, immediate then reservation;
 * otherwise there is only the reservation page and the tab strip is hidden. onViewCreated builds
 * the pages, and onActivityCreated reads the date, mode and end time that the tab click check
 * needs. Close, outside click and confirm all pop the back stack immediately.
 */
package com.b2c1919.app.ui.drink.order.preview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.TextViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.event.OrderTimeEvent;
import com.b2c1919.app.model.entity.order.DeliveriesTime;
import com.b2c1919.app.ui.adapter.FragmentAdapter;
import com.b2c1919.app.ui.base.BaseFragment;
import com.biz.util.Lists;
import com.biz.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderTimePickerDialogFragment extends BaseFragment {
    private View panelView;
    private AppBarLayout appBarLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View titleView;
    private View btnClose;
    private View btnConfirm;
    private FragmentAdapter pagerAdapter;
    private List<Fragment> fragments = Lists.newArrayList();
    protected List<String> tabTitles;
    private Animation showAnimation;
    private Animation hideAnimation;
    private int deliveryMode;
    private Date startDate;
    private Date endDate;
    /**
     * Guards the reservation tab: with index 1 and deliveryMode at most 1, a start later than the
     * end refuses the switch with a toast. For example, a date at 21:30 with KEY_END_TIME "21:00"
     * gives an endDate of 21:00 that day, so the tab stays unselected. It relies on startDate and
     * endDate from onActivityCreated.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            if (index == 1 && deliveryMode <= 1) {
                if (startDate.getTime() > endDate.getTime()) {
                    ToastUtils.showShort(getContext(), R.string.text_order_no_service);
                    return;
                }
            }
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab != null) {
                tab.select();
            }
        }
    };

    public static OrderTimePickerDialogFragment newInstanceWithTimes(List<DeliveriesTime> timeList, long date, int deliveryMode, String startTime, String endTime, int showTimeValue) {
        Bundle args = new Bundle();
        // Copies timeList into an ArrayList for the bundle, so a null list throws here.
        args.putParcelableArrayList("KEY_LIST", new ArrayList<>(timeList));
        args.putLong("KEY_DATES", date);
        args.putInt("KEY_INFO", deliveryMode);
        args.putString("KEY_START_TIME", startTime);
        args.putString("KEY_END_TIME", endTime);
        args.putInt("KEY_VALUE", showTimeValue);
        OrderTimePickerDialogFragment fragment = new OrderTimePickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without KEY_LIST, onViewCreated builds only the reservation page.
     */
    public static OrderTimePickerDialogFragment newInstance(long date, int deliveryMode, String startTime, String endTime, int showTimeValue) {
        Bundle args = new Bundle();
        args.putLong("KEY_DATES", date);
        args.putInt("KEY_INFO", deliveryMode);
        args.putString("KEY_START_TIME", startTime);
        args.putString("KEY_END_TIME", endTime);
        args.putInt("KEY_VALUE", showTimeValue);
        OrderTimePickerDialogFragment fragment = new OrderTimePickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getArguments is non-null, but every key read later is absent.
     */
    public static OrderTimePickerDialogFragment newInstanceEmpty() {
        Bundle args = new Bundle();
        OrderTimePickerDialogFragment fragment = new OrderTimePickerDialogFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_time, container, false);

        panelView = view.findViewById(R.id.panel);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.ab_time);
        tabLayout = (TabLayout) view.findViewById(R.id.tl_time);
        viewPager = (ViewPager) view.findViewById(R.id.vp_time);
        titleView = view.findViewById(R.id.title);
        btnClose = view.findViewById(R.id.btn_close);
        btnConfirm = view.findViewById(R.id.btn_confirm);

        // Both buttons go through the fragment's own handlers, which pop the back stack.
        btnClose.setOnClickListener(this::onCloseClick);
        btnConfirm.setOnClickListener(this::onConfirmClick);

        // 点击窗口外任意位置关闭当前界面
        view.setOnClickListener(this::onOutsideClick);

        return view;
    }

    public void onCloseClick(View view) {
        getFragmentManager().popBackStackImmediate();
    }

    /**
     * The page that is read depends on the tab count. With two tabs, index 0 is the immediate page
     * and posts NOW with its selected time, and index 1 posts RESERVATION with its millis and
     * text. With one tab, page 0 is the reservation page. The casts rely on the order in which
     * onViewCreated filled fragments, and the event is posted before the pop.
     */
    public void onConfirmClick(View view) {
        int index = tabLayout.getSelectedTabPosition();
        if (tabLayout.getTabCount() > 1) {
            if (index == 0) {
                DeliverImmediatelyFragment fragment = (DeliverImmediatelyFragment) fragments.get(0);
                EventBus.getDefault().post(new OrderTimeEvent(OrderTimeEvent.NOW, fragment.getSelectedTime()));

            } else {
                DeliverReservationFragment fragment = (DeliverReservationFragment) fragments.get(1);
                EventBus.getDefault().post(new OrderTimeEvent(OrderTimeEvent.RESERVATION, fragment.getSelectedTimeMillis(), fragment.getSelectedTimeText()));
            }
        } else {
            DeliverReservationFragment fragment = (DeliverReservationFragment) fragments.get(0);
            EventBus.getDefault().post(new OrderTimeEvent(OrderTimeEvent.RESERVATION, fragment.getSelectedTimeMillis(), fragment.getSelectedTimeText()));
        }
        getFragmentManager().popBackStackImmediate();
    }

    public void onOutsideClick(View view) {
        getFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        List<DeliveriesTime> times = bundle.getParcelableArrayList("KEY_LIST");
        // Cleared because onViewCreated runs again when the view is recreated. Existing child
        // fragments are looked up first, so pages restored by the child manager are reused instead
        // of duplicated.
        fragments.clear();
        Fragment immediate = findChildFragment(DeliverImmediatelyFragment.class);
        Fragment reservation = findChildFragment(DeliverReservationFragment.class);
        if (reservation == null) {
            reservation = DeliverReservationFragment.newInstance();
        }
        // A non-empty time list adds the immediate page in front, making the reservation page
        // index 1, which matches the index checks in tabClickListener and onConfirmClick.
        if (times != null && times.size() > 0) {
            tabTitles = Lists.newArrayList(getString(R.string.text_deliver_immediately), getString(R.string.text_deliver_reservation));
            fragments.add(immediate != null ? immediate : DeliverImmediatelyFragment.newInstance());
            fragments.add(reservation);
            titleView.setVisibility(View.VISIBLE);
        } else {
            tabTitles = Lists.newArrayList(getString(R.string.text_deliver_reservation));
            fragments.add(reservation);
            titleView.setVisibility(View.INVISIBLE);
        }
        setupViewPager();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.top_popup);
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_hide);
        // The panel is made visible before the show animation starts, so the animation is seen.
        panelView.setVisibility(View.VISIBLE);
        panelView.startAnimation(showAnimation);
        Bundle bundle = getArguments();
        long date = bundle.getLong("KEY_DATES");
        deliveryMode = bundle.getInt("KEY_INFO");
        String endTime = bundle.getString("KEY_END_TIME");
        // KEY_END_TIME must be two colon-separated integers, or the split and parse throw. For
        // example, "21:30" sets endDate to 21:30 on the same day as date, keeping date's seconds
        // and milliseconds.
        String[] time = endTime.split(":");
        int hour = Integer.parseInt(time[0]);
        int minute = Integer.parseInt(time[1]);
        startDate = new Date(date);
        endDate = new Date(date);
        endDate.setHours(hour);
        endDate.setMinutes(minute);
    }

    /**
     * Returns the first child fragment of the given class, or null when there is none or when the
     * manager's list is null.
     */
    private Fragment findChildFragment(Class<?> cls) {
        List<Fragment> children = getChildFragmentManager().getFragments();
        if (children != null) {
            for (Fragment f : children) {
                if (cls.isInstance(f)) {
                    return f;
                }
            }
        }
        return null;
    }

    private void setupViewPager() {
        pagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so both pages stay alive and keep their
        // selections while the user switches tabs before confirming.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        // Each tab's title is a view of its own that fills the tab and takes its clicks, so that
        // tabClickListener decides whether the tab is selected.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView tabView = new TextView(getContext());
            tabView.setId(android.R.id.text1);
            tabView.setGravity(Gravity.CENTER);
            TextViewCompat.setTextAppearance(tabView, R.style.TextAppearance_Design_Tab);
            tabView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tabView.setTag(i);
            tabView.setOnClickListener(tabClickListener);
            // The parent's padding can only be cleared after setCustomView, because only then does
            // tabView have a parent; clearing it lets the title view fill the whole tab.
            tabLayout.getTabAt(i).setCustomView(tabView);
            ((View) tabView.getParent()).setPadding(0, 0, 0, 0);
        }
        // A single tab hides the strip, so the reservation page is shown alone.
        if (tabTitles == null || tabTitles.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
