/*
 * Runs a three-step area picker (province, city, district) on a ViewPager whose pages are created
 * once and reused. Each AreaSelectedEvent for one level stores the pick, retitles that level's tab
 * and asks the presenter for the next level. The matching show method fills the next page and
 * turns to it. The district pick pushes all six ids and names into the presenter, posts
 * AddressPickPagerEvent and hides the fragment. Hiding, unlike removing, keeps the pages and picks
 * for the next time it is shown. setAddressPresenter must be called before the view is created.
 */
package com.b2c1919.app.ui.user.address;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.R;
import com.b2c1919.app.event.AddressPickPagerEvent;
import com.b2c1919.app.model.entity.AreaInfo;
import com.b2c1919.app.ui.adapter.FragmentAdapter;
import com.b2c1919.app.ui.base.BaseEventFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressEditPresenter;

/**
 * Picks province, city and district in three pages, one AreaPickFragment each. A picked area loads
 * the next level and turns to its page; the picked district completes the address of the
 * presenter, posts AddressPickPagerEvent and hides this fragment, which the host shows again for
 * the next pick.
 */
public class AddressPickPagerFragment extends BaseEventFragment {
    private AddressEditPresenter presenter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The order is fixed as province, city, district; indexes 0, 1 and 2 below rely on it.
     */
    private final List<AreaPickFragment> pages = new ArrayList<>();
    /**
     * Held from the province and city picks until the district pick writes all three levels to the
     * presenter.
     */
    private AreaInfo province;
    private AreaInfo city;

    public AddressPickPagerFragment() {
        pages.add(new AreaPickFragment().setAreaType(AreaInfo.AreaInfoType.PROVINCE));
        pages.add(new AreaPickFragment().setAreaType(AreaInfo.AreaInfoType.CITY));
        pages.add(new AreaPickFragment().setAreaType(AreaInfo.AreaInfoType.DISTRICT));
    }

    /**
     * The presenter holds the address being edited and loads the area lists.
     */
    public void setAddressPresenter(AddressEditPresenter presenter) {
        // Needed before onCreateView, which calls presenter.loadProvinces right away.
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_pick_pager, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        view.findViewById(R.id.cancel_text).setOnClickListener(v -> hide());

        List<String> titles = new ArrayList<>();
        // The titles come from the tabs declared in the layout, so the pager shows the layout's
        // labels.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        // The list is copied into a List<Fragment> to match the adapter's parameter type.
        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), new ArrayList<Fragment>(pages), titles));
        viewPager.setOffscreenPageLimit(pages.size());
        // These two listeners keep pager and tabs in step both ways, and they leave the layout's
        // tabs in place, which setupWithViewPager would rebuild from the adapter.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        presenter.loadProvinces(this::showProvinces, this::onLoadError);
        return view;
    }

    public void showProvinces(List<AreaInfo> provinces) throws Exception {
        pages.get(0).setAreas(provinces);
    }

    public void showCities(List<AreaInfo> cities) throws Exception {
        // A new city list also clears the district page, so districts of an earlier city cannot
        // stay selectable.
        pages.get(1).setSelectedArea(null).setAreas(cities);
        pages.get(2).setSelectedArea(null).setAreas(new ArrayList<>());
        viewPager.setCurrentItem(1);
    }

    public void showDistricts(List<AreaInfo> districts) throws Exception {
        pages.get(2).setSelectedArea(null).setAreas(districts);
        viewPager.setCurrentItem(2);
    }

    public void onLoadError(Throwable throwable) throws Exception {
        error(throwable.getMessage());
    }

    /**
     * The picked area's name becomes its tab's title.
     */
    public void onEventMainThread(AreaPickFragment.AreaSelectedEvent event) throws Exception {
        // The district branch reads province and city, which earlier province and city picks must
        // already have set.
        AreaInfo area = event.area;
        if (event.areaType == AreaInfo.AreaInfoType.PROVINCE) {
            province = area;
            tabLayout.getTabAt(0).setText(area.name);
            presenter.loadCities(this::showCities, this::onLoadError, area.id, area.name);
        } else if (event.areaType == AreaInfo.AreaInfoType.CITY) {
            city = area;
            tabLayout.getTabAt(1).setText(area.name);
            presenter.loadDistricts(this::showDistricts, this::onLoadError, area.id, area.name);
        } else if (event.areaType == AreaInfo.AreaInfoType.DISTRICT) {
            tabLayout.getTabAt(2).setText(area.name);
            presenter.provinceIdConsumer().accept(province.id);
            presenter.provinceTextConsumer().accept(province.name);
            presenter.cityIdConsumer().accept(city.id);
            presenter.cityTextConsumer().accept(city.name);
            presenter.districtIdConsumer().accept(area.id);
            presenter.districtTextConsumer().accept(area.name);
            // The event is posted before hiding, so receivers act while this fragment is still
            // visible.
            EventBus.getDefault().post(new AddressPickPagerEvent());
            hide();
        }
    }

    public void hide() {
        // commitAllowingStateLoss avoids the exception a commit throws after the state is saved;
        // the hide can then be lost on a state restore.
        getFragmentManager().beginTransaction()
                .hide(this)
                .commitAllowingStateLoss();
    }
}
