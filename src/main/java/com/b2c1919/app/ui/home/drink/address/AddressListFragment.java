/*
 * Lists a user's saved and past addresses through AddressListAdapter, in one of three modes:
 * general selection, or choosing the family or company address for a given id. The mode comes from
 * the arguments or the saved state and decides whether the adapter shows its header. Data loads
 * through DrinkAddressPresenter into onAddressTypeLoaded or onLoadFailed. Picking a row in family
 * or company mode saves it through the presenter. A successful save posts change events and then
 * closes the screen. A DrinkAddressChangeEvent reloads the list only when no address id was given.
 */
package com.b2c1919.app.ui.home.drink.address;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.biz.http.R;
import com.b2c1919.app.event.DrinkAddressChangeEvent;
import com.b2c1919.app.event.DrinkCompanyAddressChangeEvent;
import com.b2c1919.app.event.DrinkHomeAddressChangeEvent;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressInfo;
import com.b2c1919.app.model.entity.DrinkAddressType;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import unnamed.AddressListBooleanConsumer;
import unnamed.AddressListFlagConsumer;
import unnamed.AddressListTextConsumer;
import unnamed.AddressTypeConsumer;
import unnamed.DrinkAddressPresenter;

public class AddressListFragment extends BaseEventFragment {

    /**
     * Set from "KEY_FAMILY"; with isCompany it picks which save the adapter starts when a row is
     * tapped.
     */
    public boolean isFamily;

    public boolean isCompany;

    /**
     * 0 when no id was given; it is then used both as the default in saves and as the signal to
     * reload on change events.
     */
    public long addressId;

    /**
     * Defaults to true whenever "KEY_BOOLEAN" is absent, as in both the family and company
     * factories.
     */
    public boolean selectable;

    private SuperRecyclerView recyclerView;

    private AddressListAdapter adapter;

    private DrinkAddressPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is created on attach, before any view work, so loadAddresses and the save
        // methods can use it.
        presenter = new DrinkAddressPresenter(this);
        registerPresenter(presenter);
    }

    /**
     * General mode: no family or company flag and address id 0, so change events always reload
     * this list.
     */
    public static AddressListFragment newInstance(boolean selectable){
        Bundle bundle = new Bundle();
        AddressListFragment fragment = new AddressListFragment();
        fragment.setArguments(bundle);
        bundle.putBoolean("KEY_BOOLEAN",selectable);
        return fragment;
    }

    public static AddressListFragment newFamilyInstance(long addressId){
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_FAMILY",true);
        bundle.putLong("KEY_ID",addressId);
        AddressListFragment fragment = new AddressListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AddressListFragment newCompanyInstance(long addressId){
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_COMPANY",true);
        bundle.putLong("KEY_ID", addressId);
        AddressListFragment fragment = new AddressListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_address, container, false);

        // Saved state comes first, using the same keys and defaults as the arguments, so
        // recreation keeps the mode.
        if(savedInstanceState != null){
            isFamily = savedInstanceState.getBoolean("KEY_FAMILY",false);
            isCompany = savedInstanceState.getBoolean("KEY_COMPANY", false);
            addressId = savedInstanceState.getLong("KEY_ID",0L);
            selectable = savedInstanceState.getBoolean("KEY_BOOLEAN",true);
        }else{
            isFamily = getArguments().getBoolean("KEY_FAMILY",false);
            isCompany = getArguments().getBoolean("KEY_COMPANY", false);
            addressId = getArguments().getLong("KEY_ID",0L);
            selectable = getArguments().getBoolean("KEY_BOOLEAN",true);
        }

        recyclerView = (SuperRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).drawable(R.drawable.divider_line).size(2).showLastDivider().build());
        recyclerView.setEmptyTitleText(R.string.empty_data);
        recyclerView.setEmptyImageView(R.drawable.empty_special_line);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {
                super.onScrollStateChanged(view, state);
                // Hides the keyboard as soon as the user starts dragging the list.
                if(state == RecyclerView.SCROLL_STATE_DRAGGING){
                    hideKeyboard();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new AddressListAdapter();
        adapter.setFragment(this);
        // The header starts hidden. It is shown for logged-in users only in general mode with
        // selection on, and always for logged-out users.
        adapter.setShowHeader(false);
        adapter.setSelectable(selectable);
        if(UserModel.getInstance().isLogin()){
            if(isFamily || isCompany){
                adapter.setShowHeader(false);
            }else{
                adapter.setShowHeader(selectable);
            }
            recyclerView.setAdapter(adapter);
            loadAddresses();
        }else{
            adapter.setShowHeader(true);
            recyclerView.setAdapter(adapter);
        }
    }

    private void loadAddresses(){
        // The progress view stays up until onAddressTypeLoaded shows data or empty, or
        // onLoadFailed hides it.
        recyclerView.showProgress();

        presenter.loadAddressType(AddressTypeConsumer.create(this), AddressListTextConsumer.create(this));
    }

    public void onAddressTypeLoaded(DrinkAddressType drinkAddressType) throws Exception {
        // A null result shows the empty view. Otherwise family, company and history addresses all
        // go to the adapter before the data view is shown.
        if(drinkAddressType == null){
            recyclerView.showEmptyView();
        }else {
            adapter.setFamilyAddress(drinkAddressType.familyAddress1);
            adapter.setCompanyAddress(drinkAddressType.companyAddress1);
            adapter.setList(drinkAddressType.historyAddress);
            recyclerView.showDataView();
        }
    }

    public void onLoadFailed(String error) {
        recyclerView.hideProgress();
        recyclerView.hideRecycler();
        recyclerView.showEmptyView();
        // The error text is shown in a dialog on top of the empty view.
        DialogUtil.createDialogView(getActivity(), error);
    }

    @Override
    public void error(String message) {
        super.error(message);
        // Hides the progress overlay that a save turned on, so a failed save does not leave it
        // showing.
        setProgressVisible(false);
    }

    /**
     * Sends the address through the presenter's saveCompany call with this fragment's addressId.
     * The adapter calls it in company mode.
     */
    public void updateFamilyAddress(AddressInfo info){
        setProgressVisible(true);
        presenter.saveCompany(addressId, info.lat, info.lon, info.destination, info.cityName, info.districtName, AddressListBooleanConsumer.create(this));
    }

    public void onCompanyAddressSaved(Boolean save) throws Exception{
        setProgressVisible(false);
       // Success posts a general change event and a company change event before closing. Failure
       // only shows a message, and both paths close the screen.
       if(save){
           ToastUtils.showShort(getActivity(), R.string.save_success);
           EventBus.getDefault().post(new DrinkAddressChangeEvent());
           EventBus.getDefault().post(new DrinkCompanyAddressChangeEvent());
           finish();
       }else{
           ToastUtils.showShort(getContext(),R.string.save_failed);
           finish();
       }
    }

    /**
     * Sends the address through the presenter's saveFamily call with this fragment's addressId.
     * The adapter calls it in family mode.
     */
    public void updateCompanyAddress(AddressInfo info){
        setProgressVisible(true);
        presenter.saveFamily(addressId, info.lat, info.lon, info.destination, info.cityName, info.districtName, AddressListFlagConsumer.create(this));
    }

    public void onFamilyAddressSaved(Boolean save) throws Exception{
        setProgressVisible(false);
        // Like onCompanyAddressSaved, but the second event is the home-address one.
        if(save){
            ToastUtils.showShort(getActivity(), R.string.save_success);
            EventBus.getDefault().post(new DrinkAddressChangeEvent());
            EventBus.getDefault().post(new DrinkHomeAddressChangeEvent());
            finish();
        }else{
            ToastUtils.showShort(getContext(),R.string.save_failed);
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the same four keys that onCreateView reads back first on recreation.
        outState.putBoolean("KEY_FAMILY",isFamily);
        outState.putBoolean("KEY_COMPANY",isCompany);
        outState.putLong("KEY_ID",addressId);
        outState.putBoolean("KEY_BOOLEAN",selectable);
    }

    public void onEventMainThread(DrinkAddressChangeEvent event){
        // Only instances opened without an address id refresh. Family or company instances opened
        // with an id keep their list as it is.
        if(addressId == 0L){
            loadAddresses();
        }
    }
}
