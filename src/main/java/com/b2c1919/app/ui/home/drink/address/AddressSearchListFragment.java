/*
 * Lists map keyword suggestions for one city and keyword. Factory arguments carry the city, the
 * keyword, the mode flags and an address id. onCreateView restores these from the arguments or
 * from saved state. onActivityCreated then builds the adapter and the suggestion search and sends
 * the first request. Results arrive asynchronously in onGetSuggestionResult, which filters and
 * shows them, and searchKeyword and onCityChanged send new requests with the updated keyword or
 * city. In family and company modes the adapter's click leads to the save methods, which call the
 * presenter and, on success, post change events and call finish.
 */
package com.b2c1919.app.ui.home.drink.address;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.CityItemInfo;
import com.b2c1919.app.event.DrinkAddressChangeEvent;
import com.b2c1919.app.event.DrinkCompanyAddressChangeEvent;
import com.b2c1919.app.event.DrinkHomeAddressChangeEvent;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.biz.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrinkAddressPresenter;

public class AddressSearchListFragment extends BaseFragment implements OnGetSuggestionResultListener {

    /**
     * The mode flags are public because the adapter reads them to route a tapped suggestion.
     */
    public long addressId;
    public boolean isFamily;
    public boolean isCompany;
    private String cityName;
    private String keyword;
    private SuperRecyclerView recyclerView;
    private AddressSearchListAdapter listAdapter;
    /**
     * Created in onActivityCreated and released in onDetach; searchKeyword and onCityChanged
     * dereference it, so they must run after onActivityCreated.
     */
    private SuggestionSearch suggestionSearch;
    private DrinkAddressPresenter presenter;
    private GeoCoder geoCoder;

    /**
     * The title argument is the city name to search in, and the key is the first keyword.
     */
    public static AddressSearchListFragment newInstance(String title, String key) {
        Bundle args = new Bundle();
        args.putString("KEY_TITLE", title);
        args.putString("KEY_KEY", key);
        AddressSearchListFragment fragment = new AddressSearchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static AddressSearchListFragment newFamilyInstance(String title, String key, long id) {
        Bundle args = new Bundle();
        args.putBoolean("KEY_FAMILY", true);
        args.putString("KEY_TITLE", title);
        args.putString("KEY_KEY", key);
        args.putLong("KEY_ID", id);
        AddressSearchListFragment fragment = new AddressSearchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static AddressSearchListFragment newCompanyInstance(String title, String key, long id) {
        Bundle args = new Bundle();
        args.putBoolean("KEY_COMPANY", true);
        args.putString("KEY_TITLE", title);
        args.putString("KEY_KEY", key);
        args.putLong("KEY_ID", id);
        AddressSearchListFragment fragment = new AddressSearchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter exists from attach onward, before the view, so the save methods can use
        // it.
        presenter = new DrinkAddressPresenter(this);
        initViewModel(presenter);
    }

    /**
     * The keyword is stored even when empty, so a later city change reuses it, but a request is
     * sent only for non-empty text.
     */
    public void searchKeyword(String text) {
        keyword = text;
        if (!TextUtils.isEmpty(keyword)) {

            SuggestionSearchOption option = new SuggestionSearchOption().keyword(keyword)
                                                                        .city(cityName);
            suggestionSearch.requestSuggestion(option);
        }
    }

    @Override public void error(String error) {
        super.error(error);
        // A presenter error also hides the progress shown by the save methods.
        setProgressVisible(false);
    }

    public void saveCompanyAddress(double latitude,
                                   double longitude,
                                   String key,
                                   String city,
                                   String district) {
        // Progress stays up until onCompanyAddressSaved or error hides it.
        setProgressVisible(true);
        presenter.saveCompany(addressId,
                              latitude,
                              longitude,
                              key,
                              city,
                              district,
                              this::onCompanyAddressSaved);
    }


    /**
     * A false result only hides progress; true shows a toast, posts the general and company change
     * events, then calls finish.
     */
    public void onCompanyAddressSaved(Boolean saved) throws Exception {
        setProgressVisible(false);
        if (saved) {
            ToastUtils.showShort(getActivity(), R.string.save_success);
            EventBus.getDefault().post(new DrinkAddressChangeEvent());
            EventBus.getDefault().post(new DrinkCompanyAddressChangeEvent());
            finish();
        }
    }

    public void saveFamilyAddress(double latitude,
                                  double longitude,
                                  String key,
                                  String city,
                                  String district) {
        // Saves under the addressId taken from the arguments; the result goes to
        // onFamilyAddressSaved.
        setProgressVisible(true);
        presenter.saveFamily(addressId,
                             latitude,
                             longitude,
                             key,
                             city,
                             district,
                             this::onFamilyAddressSaved);
    }

    /**
     * Mirrors the company callback, but posts the home address event in place of the company one.
     */
    public void onFamilyAddressSaved(Boolean saved) throws Exception {
        setProgressVisible(false);
        if (saved) {
            ToastUtils.showShort(getActivity(), R.string.save_success);
            EventBus.getDefault().post(new DrinkAddressChangeEvent());
            EventBus.getDefault().post(new DrinkHomeAddressChangeEvent());
            finish();
        }
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater,
                                       @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.address_search_list_fragment, container, false);
        // Restoring here fills the fields before onActivityCreated reads the city and keyword for
        // the first request.
        restoreArguments(savedInstanceState);
        recyclerView = (SuperRecyclerView) v.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).drawable(
                R.drawable.divider_tran_f1)
                                                                                                .size(2)
                                                                                                .showLastDivider()
                                                                                                .build());
        recyclerView.setEmptyTitleText(R.string.empty_address_text);
        recyclerView.setEmptyImageView(R.drawable.empty_address_icon);
        // Dismisses the keyboard as soon as the user starts dragging the list.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dismissKeyboard();
                }
            }
        });
        return v;
    }

    /**
     * Both sources use the same keys and defaults: a fixed default city name, an empty keyword,
     * false flags and id 0.
     */
    private void restoreArguments(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            cityName = getArguments().getString("KEY_TITLE", "成都市");
            keyword = getArguments().getString("KEY_KEY", "");
            isFamily = getArguments().getBoolean("KEY_FAMILY", false);
            isCompany = getArguments().getBoolean("KEY_COMPANY", false);
            addressId = getArguments().getLong("KEY_ID", 0);
        } else {
            cityName = savedInstanceState.getString("KEY_TITLE", "成都市");
            keyword = savedInstanceState.getString("KEY_KEY", "");
            isFamily = savedInstanceState.getBoolean("KEY_FAMILY", false);
            isCompany = savedInstanceState.getBoolean("KEY_COMPANY", false);
            addressId = savedInstanceState.getLong("KEY_ID", 0);
        }

    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listAdapter = new AddressSearchListAdapter();
        // Handing this fragment to the adapter is what lets its click handler cast back and call
        // the save methods.
        listAdapter.setFragment(this);
        recyclerView.setAdapter(listAdapter);
        // The progress view stays up until a result arrives.
        recyclerView.showProgressView();
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);

        if (!TextUtils.isEmpty(keyword)) {
            SuggestionSearchOption option = new SuggestionSearchOption().city(cityName)
                                                                        .keyword(keyword);
            suggestionSearch.requestSuggestion(option);
        }
    }

    /**
     * Shows progress and re-requests with the stored keyword in the new city.
     */
    public void onCityChanged(CityItemInfo cityItemInfo) {
        cityName = cityItemInfo.getCityName();
        recyclerView.showProgress();
        SuggestionSearchOption option = new SuggestionSearchOption().keyword(keyword)
                                                                    .city(cityName);
        suggestionSearch.requestSuggestion(option);
    }

    @Override public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
            List<SuggestionResult.SuggestionInfo> suggestionResults = new ArrayList<>();
            // Keep only suggestions that have a name and a usable position
            for (SuggestionResult.SuggestionInfo suggestionInfo : suggestionResult.getAllSuggestions()) {
                // Zero or negative coordinates are dropped as well, so a point at latitude 0,
                // longitude 104 is skipped.
                if (!TextUtils.isEmpty(suggestionInfo.key) && suggestionInfo.pt != null && !(
                        suggestionInfo.pt.latitude <= 0) && !(suggestionInfo.pt.longitude <= 0)) {
                    suggestionResults.add(suggestionInfo);
                }
            }
            // Replaces the whole list with the filtered entries.
            listAdapter.setList(suggestionResults);
            recyclerView.showDataView();
        }
        // Runs even when the result was null, so the empty view appears if the earlier list was
        // also empty; a result whose entries were all filtered out also ends here.
        if (listAdapter.getList() == null || listAdapter.getList().size() == 0) {
            recyclerView.showEmptyView();
        }
    }


    /**
     * The state holds the live city and keyword, with the later changes made by searchKeyword or
     * onCityChanged.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Mode flags and the id are re-read from the arguments, so saved state always carries the
        // argument values for these.
        isFamily = getArguments().getBoolean("KEY_FAMILY", false);
        isCompany = getArguments().getBoolean("KEY_COMPANY", false);
        addressId = getArguments().getLong("KEY_ID", 0);
        outState.putString("KEY_TITLE", cityName);
        outState.putString("KEY_KEY", keyword);
        outState.putBoolean("KEY_FAMILY", isFamily);
        outState.putBoolean("KEY_COMPANY", isCompany);
        outState.putLong("KEY_ID", addressId);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ((AddressPickerActivity) getActivity()).searchInput.setText("");
    }

    @Override public void onDetach() {
        super.onDetach();
        // Releases the search created in onActivityCreated.
        suggestionSearch.destroy();
    }
}
