package com.b2c1919.app.ui.address;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.http.R;
import com.b2c1919.app.event.CityListFragmentStatusEvent;
import com.b2c1919.app.event.CitySearchSelectEvent;
import com.b2c1919.app.event.CitySelectEvent;
import com.b2c1919.app.ui.adapter.FragmentAdapter;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.biz.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressPickerClickListener;
import unnamed.AddressPickerFocusChangeListener;
import unnamed.AddressPickerResultConsumer;
import unnamed.AddressPickerTextConsumer3;
import unnamed.AddressPickerValueConsumer;
import unnamed.LocationCache2;

/**
 * Picks the delivery location: saved addresses and places nearby in two pages, a city list opened
 * from the city label, and an address search opened from the search field. The city label, the
 * search field and the confirm text are the host activity's toolbar views. While the city list is
 * open the search field filters cities; otherwise a tap on it opens the address search.
 */
public class AddressPickerFragment extends BaseEventFragment {
    private TextView cityText;
    private EditText searchInput;
    private CharSequence addressHint;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String cityName;

    public static AddressPickerFragment newInstance() {
        Bundle args = new Bundle();
        AddressPickerFragment fragment = new AddressPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_picker, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        cityText = findViewById(getActivity(), R.id.city_text);
        searchInput = findViewById(getActivity(), R.id.search_input);
        addressHint = searchInput.getHint();

        // The Baidu city name wins; the cached city name is the fallback.
        cityName = LocationCache2.getInstance().getLocationInfo().baiduCityName;
        if (TextUtils.isEmpty(cityName)) {
            cityName = LocationCache2.getInstance().getLocationInfo().cityName;
        }
        cityText.setText(cityName);
        showAddressMode();

        findViewById(getActivity(), R.id.confirm_text).setOnClickListener(AddressPickerClickListener.create(this));
        searchInput.setOnFocusChangeListener(AddressPickerFocusChangeListener.create(this));
        bindUi(RxUtil.clickNoEnable(searchInput), AddressPickerResultConsumer.create(this));
        bindUi(RxUtil.clickNoEnable(cityText), AddressPickerValueConsumer.create(this));
        // The first emission is the current text, so only later edits filter.
        bindUi(RxUtil.textChanges(searchInput).skip(1), AddressPickerTextConsumer3.create(this));
        setupPages();
        return view;
    }

    /**
     * The page titles are the tab texts of the layout.
     */
    private void setupPages() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AddressListFragment.newInstance());
        fragments.add(AddressNearbyFragment.newInstance());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments, titles));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    /**
     * The confirm text leaves the picker without a choice.
     */
    public void handleClick(View view) {
        hideKeyboard();
        getActivity().onBackPressed();
    }

    public void handleFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            dismissKeyboard(view);
        }
    }

    /**
     * A tap on the search field opens the address search in the chosen city, once, unless the
     * field is filtering cities.
     */
    public void onResult(Object click) {
        if (findChildFragment(CityListFragment.class.getSimpleName()) == null
                && getFragmentManager().findFragmentByTag(AddressSearchListFragment.class.getSimpleName()) == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, AddressSearchListFragment.newInstance(cityName), AddressSearchListFragment.class.getSimpleName())
                    .addToBackStack(AddressSearchListFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * A tap on the city label opens the city list, or closes it when it is open.
     */
    public void onValue(Object click) {
        hideKeyboard();
        Fragment listFragment = findChildFragment(CityListFragment.class.getSimpleName());
        if (listFragment != null) {
            Fragment searchFragment = findChildFragment(CityListSearchFragment.class.getSimpleName());
            if (searchFragment != null) {
                ((CityListSearchFragment) searchFragment).isSelected();
            }
            // Closing posts CityListFragmentStatusEvent, which restores the search field.
            ((CityListFragment) listFragment).isSelected();
        } else {
            searchInput.setHint(R.string.city_search_hint);
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.city_container, CityListFragment.newInstance(), CityListFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Typing filters the open city list; the text that showAddressMode clears filters nothing.
     */
    public void handleText(String keyword) {
        Fragment listFragment = findChildFragment(CityListFragment.class.getSimpleName());
        if (listFragment != null && searchInput.isFocusable()) {
            ((CityListFragment) listFragment).showSearchResults(keyword);
        }
    }

    private void showAddressMode() {
        searchInput.setFocusable(false);
        searchInput.setFocusableInTouchMode(false);
        searchInput.setHint(addressHint);
        searchInput.setText("");
    }

    private void selectCity(String name) {
        showAddressMode();
        cityName = name;
        cityText.setText(name);
    }

    public void onEventMainThread(CitySelectEvent event) {
        selectCity(event.cityItemInfo.getCityName());
    }

    public void onEventMainThread(CitySearchSelectEvent event) {
        selectCity(event.cityItemInfo.getCityName());
    }

    /**
     * The city list closed itself.
     */
    public void onEventMainThread(CityListFragmentStatusEvent event) {
        showAddressMode();
    }
}
