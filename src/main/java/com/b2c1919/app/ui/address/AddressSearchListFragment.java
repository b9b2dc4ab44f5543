/*
 * Runs a live place search. Text changes in the input are debounced and either show the stored
 * history or ask the presenter for suggestions in the fixed city. Suggestions come back to
 * showResults, which filters them into the result adapter and switches the list between its
 * progress, data and empty views; error does the same for failures. Tapping a history entry writes
 * it into the input, which starts a new search through the same text stream. The presenter is made
 * in onAttach, before onCreateView binds the stream that uses it.
 */
package com.b2c1919.app.ui.address;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.biz.http.R;
import com.b2c1919.app.event.AddressSearchHistorySelectEvent;
import com.b2c1919.app.model.entity.BaiduSuggestionInfo;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AddressSearchListClickListener;
import unnamed.AddressSearchListResultConsumer;
import unnamed.AddressSearchListTextConsumer;
import unnamed.BaiduRequester;
import unnamed.ObjectHolder;

/**
 * Searches addresses within a city as the user types. With an empty input it shows the search
 * history instead; a picked result goes back to the caller through the adapter.
 */
public class AddressSearchListFragment extends BaseEventFragment {
    /**
     * Fixed from the arguments when the view is created; every search in this fragment uses it.
     */
    private String cityName;
    private EditText searchInput;
    private RecyclerView historyList;
    private SuperRecyclerView recyclerView;
    private AddressSearchListAdapter adapter;
    private AddressSearchListHistoryAdapter historyAdapter;
    private ObjectHolder presenter;

    /**
     * KEY_TITLE holds the city the search is limited to.
     */
    public static AddressSearchListFragment newInstance(String cityName) {
        Bundle args = new Bundle();
        args.putString("KEY_TITLE", cityName);
        AddressSearchListFragment fragment = new AddressSearchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Made at attach time, so it exists before any text change can reach searchSuggestions.
        presenter = new ObjectHolder(this);
        registerPresenter(presenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_search_list, container, false);
        // Without a known city the search covers the whole country.
        cityName = getArguments().getString("KEY_TITLE");
        if (TextUtils.isEmpty(cityName)) {
            cityName = BaiduRequester.NATIONWIDE;
        }
        searchInput = (EditText) view.findViewById(R.id.search_input);
        historyList = (RecyclerView) view.findViewById(R.id.history_list);
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.recycler_view);
        // The cancel text closes the search through handleClick.
        view.findViewById(R.id.cancel_text).setOnClickListener(AddressSearchListClickListener.create(this));

        historyAdapter = new AddressSearchListHistoryAdapter();
        historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        historyList.setAdapter(historyAdapter);

        // setFragment lets the adapter reach the activity to return the picked place and finish
        // it.
        adapter = new AddressSearchListAdapter();
        adapter.setFragment(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setEmptyTitleText(R.string.empty_address_text);
        recyclerView.setAdapter(adapter);

        // The first emission is the empty input, which shows the history.
        bindUi(RxUtil.textChanges(searchInput).debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()), AddressSearchListTextConsumer.create(this));
        return view;
    }

    public void handleClick(View view) {
        dismissKeyboard(view);
        getActivity().onBackPressed();
    }

    /**
     * Runs on the main thread once typing has paused for 200 ms, so typing "abc" quickly searches
     * only "abc". Empty text swaps the result list for the history and reloads it. Any other text
     * hides the history, shows progress and starts a search whose answer arrives in showResults.
     */
    public void handleText(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            recyclerView.setVisibility(View.GONE);
            historyList.setVisibility(View.VISIBLE);
            historyAdapter.loadHistory();
        } else {
            historyList.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.showProgress();
            presenter.searchSuggestions(cityName, keyword, AddressSearchListResultConsumer.create(this));
        }
    }

    /**
     * Only places with a name and a position above zero in both coordinates can be picked.
     */
    public void showResults(List results) {
        // Each result is cast to ResultBean. From three results, one without a location and one at
        // latitude 0 are dropped, leaving one to show.
        List<BaiduSuggestionInfo.ResultBean> places = new ArrayList<>();
        for (Object result : results) {
            BaiduSuggestionInfo.ResultBean place = (BaiduSuggestionInfo.ResultBean) result;
            if (!TextUtils.isEmpty(place.name) && place.location != null
                    && place.location.lat > 0 && place.location.lng > 0) {
                places.add(place);
            }
        }
        // The list is replaced, not appended, so each search shows only its own results; when
        // every result was dropped the empty view shows.
        adapter.setList(places);
        if (places.isEmpty()) {
            recyclerView.showEmptyView();
        } else {
            recyclerView.showDataView();
        }
    }

    @Override
    public void error(String msg) {
        // After the base class handles the message, the empty view replaces the progress that
        // handleText showed.
        super.error(msg);
        recyclerView.showEmptyView();
    }

    /**
     * A history entry is searched again by putting it into the input.
     */
    public void onEventMainThread(AddressSearchHistorySelectEvent event) {
        // The new text flows through the same debounced stream as typing. The cursor is moved to
        // the end so the user can keep typing after the entry.
        searchInput.setText(event.name);
        searchInput.setSelection(searchInput.getText().length());
    }
}
