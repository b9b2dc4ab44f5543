/*
 * Hosts the city picker list, wiring a CityListAdapter, a sticky-header decoration and a letter
 * sidebar, and fills them from a presenter that loads the cities. onAttach makes the presenter,
 * onCreateView builds the views and shows progress, and onActivityCreated starts the load.
 * onCitiesLoaded then copies the presenter's cities, current city and hot cities into the adapter
 * and asks for the hot cities again; onCitiesUpdated replaces the hot block. Typed keywords go to
 * a CityListSearchFragment kept in the parent fragment's child manager. Picking a city, here or in
 * the search list, ends in isSelected, which posts a status event and removes this fragment.
 */
package com.b2c1919.app.ui.address;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.event.CityListFragmentStatusEvent;
import com.b2c1919.app.event.CitySearchSelectEvent;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.widget.HotSidebar;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.List;

import unnamed.CityListLoadConsumer;
import unnamed.CityListPresenter2;
import unnamed.CityListUpdateConsumer;
import unnamed.CitySidebarListener;
import unnamed.Selectable;

public class CityListFragment extends BaseEventFragment implements Selectable {
    private CityListPresenter2 presenter;
    private CityListAdapter adapter;

    private SuperRecyclerView recyclerView;
    private HotSidebar hotSidebar;
    private TextView letterHint;

    /**
     * Last keyword passed to showSearchResults, kept so a search typed before the data loads is
     * run once onCitiesLoaded has the cities.
     */
    private String searchKeyword;
    private StickyRecyclerHeadersDecoration headersDecoration;

    public static CityListFragment newInstance() {
        Bundle args = new Bundle();

        CityListFragment fragment = new CityListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter needs the fragment, so it is built on attach. The context is cast to
        // Activity to set pan mode on its window, so the window pans instead of resizing when the
        // keyboard opens.
        presenter = new CityListPresenter2(this);
        registerPresenter(presenter);
        ((Activity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2130968706, container, false);

        recyclerView = (SuperRecyclerView) view.findViewById(R.id.recycler_main);
        hotSidebar = (HotSidebar) view.findViewById(R.id.hotSidebar);
        letterHint = (TextView) view.findViewById(R.id.textViewLetterHint);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(
                getActivity()).colorResId(2131689612).size(2)
                .showLastDivider().build();
        recyclerView.addItemDecoration(decoration);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag on the list closes any open keyboard.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });

        recyclerView.setEmptyTitleText(2131362804);
        recyclerView.setEmptyImageView(2130838616);

        hotSidebar = (HotSidebar) findViewById(view, R.id.hotSidebar);
        letterHint = (TextView) findViewById(view, R.id.textViewLetterHint);
        hotSidebar.setTextView(letterHint);
        hotSidebar.setOnTouchingLetterChangedListener(CitySidebarListener.create(this));

        adapter = new CityListAdapter(getContext());
        adapter.setFragment(this);
        // A full change, as in onCitiesUpdated, throws away the decoration's cached headers. The
        // decoration field is assigned just below, before any change can be reported.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecoration.invalidateHeaders();
            }
        });
        headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecoration);


        recyclerView.setAdapter(adapter);

        // Progress shows until onCitiesLoaded switches to the data view.
        recyclerView.showProgress();

        return view;
    }

    public void scrollToLetter(String position) {
        hideKeyboard();

        // The entry equal to that string resource jumps to position 1, the first row after the
        // current-city row, with no letter search.
        if (getResources().getString(2131362525).equals(position)) {
            letterHint.setText(position);
            letterHint.setVisibility(View.VISIBLE);
            ((LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager())
                    .scrollToPositionWithOffset(1, 0);

            return;
        }

        //检索
        int searchIndex = -1;
        int mSize = adapter.getList().size();
        // Finds the first main-list city whose spelling starts with the touched letter, ignoring
        // case; i + 1 skips the current-city row.
        for (int i = 0; i < mSize; i++) {
            CityItemInfo mItem = (CityItemInfo) adapter.getItem(i);
            if (String.valueOf(mItem.getSpell().toUpperCase().charAt(0)).equals(position
                    .toUpperCase())) {
                searchIndex = i + 1;
                break;
            }
        }

        int cityListsize = 0;
        if (adapter.cityList != null) {
            cityListsize = adapter.cityList.size();
        }


        // With no matching city the list stays put and the hint is not shown.
        if (searchIndex != -1) {
            // Adds the hot rows in front. For example, with 8 hot cities and the first C city at
            // main index 5, searchIndex is 6 and the list scrolls to 14.
            int scrollPosi = searchIndex + cityListsize;
            ((LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager())
                    .scrollToPositionWithOffset(scrollPosi, 0);

            letterHint.setText(position);
            letterHint.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.loadCities(CityListLoadConsumer.create(this));
    }

    public void onCitiesLoaded(List<CityItemInfo> cityItemInfos) throws Exception{
        // allCities gets the full list so a location fix in the adapter can match against it.
        adapter.allCities = presenter.cities;
        adapter.setSelectedCity(presenter.currentCity);
        adapter.setCityList(presenter.hotCities);
        // The main list is filled in any case, and a keyword typed before the data arrived is
        // searched now.
        adapter.setList(cityItemInfos);
        if (!TextUtils.isEmpty(searchKeyword)) {
            showSearchResults(searchKeyword);
        }
        recyclerView.showDataView();
        recyclerView.setLoadCount(false);

        hotSidebar.setVisibility(View.VISIBLE);

        // A second, separate request for hot cities follows each full load.
        refreshHotCities();
    }

    void refreshHotCities() {
        presenter.loadHotCities(CityListUpdateConsumer.create(this));
    }

    public void onCitiesUpdated(List<CityItemInfo> cityItemInfos) throws Exception {
        adapter.setCityList(cityItemInfos);
        // A full change also fires the observer set in onCreateView, so headers are rebuilt for
        // the new hot block.
        adapter.notifyDataSetChanged();
    }

    public void showSearchResults(String keyword) {
        // Stored before any check so an early keyword is not lost.
        searchKeyword = keyword;
        Fragment searchFragment = findSearchFragment();

        // An empty keyword, or no cities loaded yet, closes any open search list instead of
        // searching.
        if (TextUtils.isEmpty(keyword) || presenter.cities == null || presenter.cities.size() == 0) {
            if (searchFragment != null) {
                ((CityListSearchFragment) searchFragment).isSelected();
            }
        } else {
            List<CityItemInfo> cityItemInfoList = presenter.searchCities(keyword);
            if (searchFragment == null) {
                CityListSearchFragment newSearchFragment = CityListSearchFragment.newInstance(cityItemInfoList);
                // Added to the parent fragment's child manager under the tag findSearchFragment
                // looks up, so later keywords update this list instead of adding another.
                // commitAllowingStateLoss lets the add go through even after state is saved.
                getParentFragment().getChildFragmentManager()
                        .beginTransaction()
                        .add(R.id.search_container, newSearchFragment, CityListSearchFragment.class.getSimpleName())
                        .commitAllowingStateLoss();
            } else {
                ((CityListSearchFragment) searchFragment).updateCities(cityItemInfoList);
            }
        }
    }

    @Override
    public boolean isSelected() {
        hideKeyboard();
        EventBus.getDefault().post(new CityListFragmentStatusEvent());

        // With no manager, such as after removal, false is returned; the keyboard hiding and the
        // event still happen.
        if (getFragmentManager() == null) {
            return false;
        } else {

            // commitNow removes the fragment before returning, whether or not state has been
            // saved.
            getFragmentManager().beginTransaction()
                    .remove(this)
                    .commitNowAllowingStateLoss();
            return true;
        }
    }

    /**
     * Picking a search result closes this list too; CityListSearchAdapter posts this event, and
     * EventBus delivers it on the main thread.
     */
    public void onEventMainThread(CitySearchSelectEvent event) {
        isSelected();
    }

    Fragment findSearchFragment() {
        // Requires a parent fragment; the tag matches the one used when the search list is added.
        return getParentFragment().getChildFragmentManager()
                .findFragmentByTag(CityListSearchFragment.class.getSimpleName());
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the location client the adapter started in its constructor.
        adapter.locationHelper.destroy();
    }
}
