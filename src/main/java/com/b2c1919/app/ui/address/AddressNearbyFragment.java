/*
 * Shows the POIs near the device. It builds the recycler view and an AddressNearbyAdapter and
 * registers itself as the adapter's location listener. Each fix calls onLocationChanged, which
 * asks the presenter to reverse-geocode the coordinates. The resulting POI list is passed to
 * showNearbyPois, which replaces the adapter's rows under the header.
 */
package com.b2c1919.app.ui.address;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.biz.http.R;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import unnamed.AddressNearbyListConsumer;
import unnamed.ObjectHolder;

public class AddressNearbyFragment extends BaseFragment implements AddressNearbyAdapter.OnNearbyLocationListener {

    private SuperRecyclerView recyclerView;
    private AddressNearbyAdapter adapter;
    private ObjectHolder presenter;

    public static AddressNearbyFragment newInstance() {
        Bundle args = new Bundle();
        AddressNearbyFragment fragment = new AddressNearbyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_superrecycleview, container, false);
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.color_background)
                .size(2)
                .showLastDivider()
                .build());
        recyclerView.setEmptyTitleText(R.string.wu_dizhi);
        recyclerView.setEmptyImageView(R.drawable.wudian);
        adapter = new AddressNearbyAdapter(getContext());
        adapter.setFragment(this);
        // Without this assignment, fixes would update only the header and no POI lookup would
        // start.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        recyclerView.showProgressView();
        presenter = new ObjectHolder(getActivity());
        registerPresenter(presenter);
        return view;
    }

    @Override
    public void onLocationChanged(double latitude, double longitude) {
        // Each fix that has a city starts a new reverse-geocode. The result consumer is bound to
        // this fragment.
        presenter.reverseGeocodePois(latitude, longitude, AddressNearbyListConsumer.create(this));
    }

    public void showNearbyPois(List list) throws Exception {
        // Replaces the rows below the header; the adapter's header stays at position 0.
        adapter.setList(list);
    }
}
