/*
 * Adapts a saved-address list for an address screen, with an optional header row at position 0 for
 * the family and company addresses. The header's text and click targets depend on login state:
 * logged-out users are sent to login, and logged-in users either return a saved address or open
 * the picker. A tap on a history row either hands the address back to the host activity as a
 * result, or asks the owning AddressListFragment to save it. The showHeader and selectable flags,
 * set by the owner before use, pick which of these paths runs.
 */
package com.b2c1919.app.ui.home.drink.address;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.biz.http.R;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressInfo;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.AddressSearchHeaderHolder;
import com.b2c1919.app.ui.holder.AddressSearchListHolder;
import com.b2c1919.app.ui.holder.BaseViewHolder;

import unnamed.AddressInfoClickListener;
import unnamed.CompanyAddressClickListener;
import unnamed.CompanyAddressEditClickListener;
import unnamed.FamilyAddressClickListener;
import unnamed.FamilyAddressEditClickListener;
import unnamed.LoginPromptFirstClickListener;
import unnamed.LoginPromptFourthClickListener;
import unnamed.LoginPromptSecondClickListener;
import unnamed.LoginPromptThirdClickListener;

public class AddressListAdapter extends BaseRecyclerViewAdapter {
    private AddressInfo familyAddress;
    private AddressInfo companyAddress;
    /**
     * Controls both the extra row in getItemCount and the position shift in bindItemHolder, so the
     * two always agree.
     */
    private boolean showHeader = true;
    /**
     * Used only in onAddressItemClick. When true and the header is hidden, a tap saves the address
     * instead of returning it.
     */
    private boolean selectable = true;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((BaseViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public void setFamilyAddress(AddressInfo familyAddress) {
        this.familyAddress = familyAddress;
    }

    public void setCompanyAddress(AddressInfo companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    // view type 1 is the family/company header row
    @Override
    public int getItemViewType(int position) {
        if(showHeader && position == 0){
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Header plus backing list: for example three history items with the header shown give
        // four rows, the header at 0 and items at 1 to 3.
        return super.getItemCount() + (showHeader ? 1 : 0);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // View type 1 gets the header layout. Every other type gets the plain address row.
        if(viewType == 1){
            final View view = inflateLayout(R.layout.item_search_header_address, parent);
            holder = new AddressSearchHeaderHolder(view);
        }else{
            final View view = inflateLayout(R.layout.item_search_address, parent);
            holder = new AddressSearchListHolder(view);
        }
        return holder;
    }

    public void bindItemHolder(BaseViewHolder holder, int position) {
        if(getItemViewType(position) == 1){
            AddressSearchHeaderHolder headerHolder = (AddressSearchHeaderHolder) holder;
            // Logged out, both header slots show fixed "add" prompts and every clickable part of
            // the header leads to the login flow.
            if(!UserModel.getInstance().isLogin()){
                headerHolder.nameView.setText(getStringById(R.string.add_family_address));
                headerHolder.detailView.setText(getStringById(R.string.add));
                headerHolder.dividerView.setOnClickListener(LoginPromptFirstClickListener.create(this));
                headerHolder.editView.setOnClickListener(LoginPromptSecondClickListener.create(this));
                headerHolder.searchIcon.setOnClickListener(LoginPromptThirdClickListener.create(this));
                headerHolder.clearIcon.setOnClickListener(LoginPromptFourthClickListener.create(this));
            }else{
                // When logged in, a missing family or company address shows the "add" string in
                // its slot rather than an empty line.
                if(familyAddress != null){
                    headerHolder.nameView.setText(familyAddress.destination);
                }else{
                    headerHolder.nameView.setText(getStringById(R.string.add));
                }

                if(companyAddress != null){
                    headerHolder.detailView.setText(companyAddress.destination);
                }else{
                    headerHolder.detailView.setText(getStringById(R.string.add));
                }
                headerHolder.dividerView.setOnClickListener(FamilyAddressClickListener.create(this));
                headerHolder.editView.setOnClickListener(CompanyAddressClickListener.create(this));
                headerHolder.searchIcon.setOnClickListener(FamilyAddressEditClickListener.create(this));
                headerHolder.clearIcon.setOnClickListener(CompanyAddressEditClickListener.create(this));
            }
        }else{
            AddressInfo info;
            // the header row shifts the list positions by one
            if (showHeader) {
                // With three items and the header shown, position 1 reads item 0 and position 3
                // reads item 2.
                info = (AddressInfo) getItemAt(position - 1);
            }else{
                info = (AddressInfo) getItemAt(position );
            }
            AddressSearchListHolder searchListHolder = (AddressSearchListHolder) holder;
            searchListHolder.titleView.setText(info.destination);
            searchListHolder.subtitleView.setText(info.detailAddress);
            searchListHolder.itemView.setOnClickListener(AddressInfoClickListener.create(this, info));
        }
    }

    /**
     * All four login handlers do the same thing: start login and close the host activity.
     */
    public void onLoginPromptFirst(View v){
        getHostActivity().startLogin();
        getHostActivity().finish();
    }

    public void onLoginPromptSecond(View v){
        getHostActivity().startLogin();
        getHostActivity().finish();
    }

    public void onLoginPromptThird(View v){
        getHostActivity().startLogin();
        getHostActivity().finish();
    }

    public void onLoginPromptFourth(View v){
        getHostActivity().startLogin();
        getHostActivity().finish();
    }

    /**
     * With a family address saved, it goes back to the caller as a RESULT_OK result under
     * "KEY_INFO" and the activity closes. With none saved, the picker opens for a new one.
     */
    public void onFamilyAddressClick(View v){
        if(familyAddress!=null){
            Intent data = new Intent();
            data.putExtra("KEY_INFO",familyAddress);
            getHostActivity().setResult(Activity.RESULT_OK,data);
            getHostActivity().finish();
        }else{
            openFamilyPicker();
        }
    }

    /**
     * Same flow as onFamilyAddressClick, for the company address.
     */
    public void onCompanyAddressClick(View v){
        if(companyAddress!=null){
            Intent data = new Intent();
            data.putExtra("KEY_INFO",companyAddress);
            getHostActivity().setResult(Activity.RESULT_OK,data);
            getHostActivity().finish();
        }else{
            openCompanyPicker();
        }
    }

    public void onFamilyAddressEdit(View v){
        openFamilyPicker();
    }

    public void onCompanyAddressEdit(View v){
        openCompanyPicker();
    }

    public void onAddressItemClick(AddressInfo item, View v){
        getHostActivity().dismissKeyboard();
        // The save path needs the owner fragment to be an AddressListFragment, or the cast fails.
        // In family mode it calls updateCompanyAddress, which sends saveFamily; in company mode it
        // calls updateFamilyAddress, which sends saveCompany. If neither flag is set, the tap does
        // nothing.
        if(!showHeader && selectable){
            AddressListFragment currentFragment = (AddressListFragment) getOwnerFragment();
            if(currentFragment.isFamily){
                currentFragment.updateCompanyAddress(item);
            }else if(currentFragment.isCompany){
                currentFragment.updateFamilyAddress(item);
            }
        }else{
            // With the header shown or selection turned off, the tapped address is returned to the
            // caller as the activity result.
            Intent data = new Intent();
            data.putExtra("KEY_INFO",item);
            getHostActivity().setResult(Activity.RESULT_OK,data);
            getHostActivity().finish();
        }
    }

    private void openCompanyPicker(){
        Intent intent = new Intent(getHostActivity(), AddressPickerActivity.class);
        intent.putExtra("KEY_COMPANY",true);
        // An id of 0 is treated as no stored address, so the picker gets "KEY_ID" only for an
        // address that has a real id.
        if(companyAddress != null && companyAddress.id != 0L){
            intent.putExtra("KEY_ID",companyAddress.id);
        }
        getHostActivity().startActivity(intent);
    }

    /**
     * Same as openCompanyPicker but flags the family slot.
     */
    private void openFamilyPicker(){
        Intent intent = new Intent(getHostActivity(), AddressPickerActivity.class);
        intent.putExtra("KEY_FAMILY",true);
        if(familyAddress != null && familyAddress.id != 0L){
            intent.putExtra("KEY_ID",familyAddress.id);
        }
        getHostActivity().startActivity(intent);
    }
}
