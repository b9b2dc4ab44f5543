/*
 * Shows search results in a plain list with dividers. newInstance copies the results into the
 * argument bundle, and onCreateView reads them when the field is empty and hands them to a
 * CityListSearchAdapter. updateCities swaps in new results while the view exists, and isSelected
 * removes the fragment at once.
 */
package com.b2c1919.app.ui.address;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.ui.base.BaseFragment;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.Selectable;

public class CityListSearchFragment extends BaseFragment implements Selectable {
    private RecyclerView recyclerView;
    private List<CityItemInfo> cities;
    private CityListSearchAdapter searchAdapter;

    /**
     * The bundle is filled after setArguments, which works because the fragment keeps the same
     * Bundle object. The results are copied into a new ArrayList, so cityInfos must be non-null
     * and later changes to it are not seen.
     */
    public static CityListSearchFragment newInstance(List<CityItemInfo> cityInfos) {
        Bundle args = new Bundle();
        CityListSearchFragment fragment = new CityListSearchFragment();
        fragment.setArguments(args);

        args.putParcelableArrayList("KEY_LIST", new ArrayList<>(cityInfos));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read whenever the field is still empty, including after a restore.
        // Otherwise cities keeps whatever value the field already holds.
        if (cities == null) {
            cities = getArguments().getParcelableArrayList("KEY_LIST");
        }

        View view = inflater.inflate(2130968752, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(
                getContext()).colorResId(2131689612).size(2)
                .showLastDivider().build();
        recyclerView.addItemDecoration(decoration);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging the results closes the keyboard.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });

        searchAdapter = new CityListSearchAdapter();
        // The fragment is set so a tap can call isSelected on it.
        searchAdapter.setFragment(this);
        searchAdapter.setList(cities);
        recyclerView.setAdapter(searchAdapter);

        return view;
    }

    public void updateCities(List<CityItemInfo> cityItemInfos) {
        // Before onCreateView there is no adapter, so new results are dropped; a null list is
        // ignored too.
        if (searchAdapter != null && cityItemInfos != null) {
            searchAdapter.setList(cityItemInfos);
        }
    }

    @Override
    public boolean isSelected() {
        // Removes itself synchronously; reports false once it is no longer attached to a manager.
        if (getFragmentManager() == null) {
            return false;
        }
        getFragmentManager().beginTransaction()
                .remove(this)
                .commitNowAllowingStateLoss();
        return true;
    }
}
