/*
 * Hosts the saved-address list. onAttach creates and registers an AddressLabelPresenter.
 * onActivityCreated builds the recycler view and the AddressListAdapter, then loads the data.
 * loadAddresses shows progress and asks the presenter, and the result comes back through
 * showAddresses. Each AddressRefreshEvent reloads the list, and onDetach releases the adapter's
 * location helper.
 */
package com.b2c1919.app.ui.address;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.biz.http.R;
import com.b2c1919.app.event.AddressRefreshEvent;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import unnamed.AddressLabelPresenter;
import unnamed.AddressListResultAction;

public class AddressListFragment extends BaseEventFragment {
    private SuperRecyclerView recyclerView;
    private AddressListAdapter adapter;
    private AddressLabelPresenter presenter;

    public static AddressListFragment newInstance() {
        Bundle args = new Bundle();
        AddressListFragment fragment = new AddressListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new AddressLabelPresenter(context);
        registerPresenter(presenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_superrecycleview, container, false);
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.color_background)
                .size(2)
                .showLastDivider()
                .build());
        recyclerView.setEmptyTitleText(R.string.wu_dizhi);
        recyclerView.setEmptyImageView(R.drawable.wudian);
        adapter = new AddressListAdapter(getContext());
        // The fragment is set before setAdapter so location callbacks and click handlers can reach
        // the fragment and its activity.
        adapter.setFragment(this);
        recyclerView.setAdapter(adapter);
        // Loading happens after the adapter is attached, because showAddresses writes into it.
        loadAddresses();
    }

    private void loadAddresses() {
        recyclerView.showProgress();
        presenter.loadAddresses(AddressListResultAction.create(this));
    }

    public void showAddresses(List list) {
        // The shortcut addresses are copied from the presenter before setList, so the header sees
        // them when it is bound again.
        adapter.homeAddress = presenter.homeAddress;
        adapter.companyAddress = presenter.companyAddress;
        adapter.setList(list);
        recyclerView.showDataView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null checks cover a detach that happens before onActivityCreated has built the
        // adapter.
        if (adapter != null && adapter.locationHelper != null) {
            adapter.locationHelper.destroy();
        }
    }

    /**
     * Runs on the main thread for each AddressRefreshEvent and reloads the whole list, including
     * the home and company shortcuts.
     */
    public void onEventMainThread(AddressRefreshEvent event) {
        loadAddresses();
    }
}
