/*
 * Shows a searchable, letter-indexed list of cities inside AddressPickerActivity and hands the
 * tapped city back to it. onAttach creates the presenter, onCreateView restores the address and
 * search key and wires the sidebar, and onActivityCreated builds the adapter with sticky headers
 * and starts loading. When the presenter delivers the cities, onCitiesLoaded keeps the full list
 * and shows either all of it or the result of the pending search key. Later calls to filter
 * re-derive the adapter's list from that full list, and a tapped city goes to the activity before
 * the fragment pops itself off the back stack.
 */
package com.b2c1919.app.ui.home.drink.address;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.widget.Sidebar;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.http.R;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import unnamed.CityListDataConsumer;
import unnamed.CityListItemSelectListener;
import unnamed.CityListPresenter;
import unnamed.CityListSidebarListener;

public class CityListFragment extends BaseFragment {
    private static final String KEY_ADDRESS = "KEY_ADDRESS";
    private static final String KEY_KEY = "KEY_KEY";
    /**
     * Created in onActivityCreated; scrollToLetter, filter and onCitiesLoaded all assume it
     * already exists.
     */
    private CityListAdapter adapter;

    private SuperRecyclerView recyclerView;
    private String address;
    private Sidebar sidebar;
    private CityListPresenter presenter;
    private TextView letterView;
    /**
     * Current filter text; it is kept even before the cities arrive so onCitiesLoaded can apply
     * it, and it is saved across recreation.
     */
    private String searchKey;
    private AddressPickerActivity pickerActivity;
    private StickyRecyclerHeadersDecoration stickyDecoration;
    /**
     * Unfiltered list from the presenter, null until the first load; filtering always starts from
     * it, so the adapter's list can shrink and grow back without reloading.
     */
    private List<CityItemInfo> cities;

    // "#" entries sort after all letters
    private Comparator prefixComparator = new Comparator<CityItemInfo>() {

        @Override
        public int compare(CityItemInfo lhs, CityItemInfo rhs) {
            return compareByPrefix(lhs, rhs);
        }

        public int compareByPrefix(CityItemInfo lhs, CityItemInfo rhs) {
            return "#".equals(lhs.getPrefix()) ? 1 : "#".equals(rhs.getPrefix()) ? -1 : lhs.getPrefix().compareToIgnoreCase(rhs.getPrefix());
        }
    };


    /**
     * Both values go into the arguments and are read back in onCreateView only when there is no
     * saved state.
     */
    public static CityListFragment newInstance(String address, String searchKey) {
        final Bundle args = new Bundle();
        args.putString(KEY_ADDRESS, address);
        args.putString(KEY_KEY, searchKey);
        final CityListFragment fragment = new CityListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new CityListPresenter(this);
        registerPresenter(presenter);
        // The host must be an AddressPickerActivity; any other activity makes this cast throw.
        pickerActivity = (AddressPickerActivity) context;
        // Pan mode moves the window instead of resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Saved state wins over the arguments, so a search typed before recreation is restored
        // instead of the initial key.
        if (savedInstanceState == null) {
            address = getArguments().getString(KEY_ADDRESS, "成都");
            searchKey = getArguments().getString(KEY_KEY, "");
        } else {
            address = savedInstanceState.getString(KEY_ADDRESS, "成都");
            searchKey = savedInstanceState.getString(KEY_KEY, "");
        }
        View view = inflater.inflate(R.layout.fragment_city_list, container, false);
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.color_eeeeee)
                .showLastDivider()
                .build());
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag hides the keyboard so the list is not covered while scrolling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });

        recyclerView.setEmptyTitleText(R.string.empty_drink_city);
        recyclerView.setEmptyImageView(R.drawable.ic_empty_address);
        sidebar = (Sidebar) findChildView(view, R.id.sidebar);
        letterView = (TextView) findChildView(view, R.id.letter_text);
        sidebar.setTextView(letterView);
        sidebar.setOnTouchingLetterChangedListener(CityListSidebarListener.create(this));
        return view;
    }


    /**
     * Scans rows from the top and scrolls the first row whose prefix starts with the touched
     * letter to the top of the view, ignoring case; for example a prefix of "cd" yields "C", which
     * matches a touched "c". The letter is also shown in the overlay view. If no row matches,
     * nothing scrolls and the overlay is left as it was.
     */
    public void scrollToLetter(String letter) {
        hideKeyboard();
        for (int i = 0, size = adapter.getList().size(); i < size; i++) {
            if (String.valueOf(((CityItemInfo) adapter.getItem(adapter.getDataPosition(i))).getPrefix().toUpperCase().charAt(0)).contains(letter.toUpperCase())) {
                ((LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(i, 0);
                letterView.setText(letter);
                letterView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new CityListAdapter();
        adapter.setListener(CityListItemSelectListener.create(this));
        // The observer reads stickyDecoration only when a change arrives, so the decoration must
        // be assigned before the first setList; the headers are invalidated so they are recomputed
        // for the new rows.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                stickyDecoration.invalidateHeaders();
            }
        });
        stickyDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(stickyDecoration);
        recyclerView.setAdapter(adapter);
        // The empty view stays hidden while the progress indicator shows, until onCitiesLoaded
        // switches to the data view.
        recyclerView.hideEmptyView();
        recyclerView.showProgress();
        presenter.loadCityList(CityListDataConsumer.create(this));
    }


    /**
     * Does nothing if no picker activity is attached. Otherwise the activity receives the city
     * first, then the fragment removes itself from the back stack synchronously.
     */
    public void selectCity(CityItemInfo cityItemInfo) {
        if (pickerActivity != null) {
            pickerActivity.onCitySelected(cityItemInfo);
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStackImmediate();
            }
        }
    }

    public void onCitiesLoaded(List cities) throws Exception {
        // The located city is handed to the adapter before the list is set, so it is already there
        // when the rows rebind.
        adapter.setLocationCity(presenter.currentCity);
        this.cities = cities;
        if (!TextUtils.isEmpty(searchKey)) {
            filter(searchKey);
        } else {
            adapter.setList(cities);
        }
        recyclerView.showDataView();
        // Passes false because the whole list arrives in one load, unlike ShopListFragment, which
        // passes whether a page had items.
        recyclerView.setLoadCount(false);
        sidebar.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the key first so a search typed before loading is applied later by onCitiesLoaded.
     * Before the cities arrive, or when they are empty, the adapter is left untouched; an empty
     * key restores the full list.
     */
    public void filter(String key) {
        searchKey = key;
        if (cities == null || cities.size() == 0) {
            return;
        }
        if (!TextUtils.isEmpty(key)) {
            adapter.setList(searchCities(key));
        } else {
            adapter.setList(cities);
        }
    }

    /**
     * Keeps the order of cities and adds each city at most once, on its first match: the name
     * against the key as typed, then the full and initial spellings against the lowercased key.
     * For example, key "BJ" matches a city whose initial spelling contains "bj".
     */
    private List<CityItemInfo> searchCities(String key) {
        List<CityItemInfo> cityInfos = new ArrayList<>();
        for (CityItemInfo cityInfo : cities) {
            if (cityInfo.getCityName().contains(key)) {
                cityInfos.add(cityInfo);
            } else if (cityInfo.getSpell().contains(key.toLowerCase())) {
                cityInfos.add(cityInfo);
            } else if (cityInfo.getSpellFirst().contains(key.toLowerCase())) {
                cityInfos.add(cityInfo);
            }
        }
        return cityInfos;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current search key, not the one from the arguments, so the filter survives
        // recreation.
        outState.putString(KEY_ADDRESS, address);
        outState.putString(KEY_KEY, searchKey);
    }
}
