/*
 * Backs the address picker list: position 0 is a header with the device's current location and
 * home and company shortcuts, and later positions show saved addresses shifted by one. The
 * constructor starts a location request; each fix is moved to the UI thread, stored in
 * currentLocation, and rebinds only the header. Choosing the location, a shortcut or a saved
 * address puts it in a result Intent and finishes the host activity. A missing shortcut, or an
 * edit click, opens NewAddressFragment inside FragmentParentActivity instead. The owning fragment
 * fills homeAddress and companyAddress before it sets the list.
 */
package com.b2c1919.app.ui.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.biz.http.R;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.AddressListHeaderViewHolder;
import com.b2c1919.app.ui.holder.AddressListViewHolder;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.ui.map.LocationHelper;
import com.b2c1919.app.util.AddressUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;

import io.reactivex.functions.Consumer;

import unnamed.AddressListCompanyClickListener;
import unnamed.AddressListItemClickListener;
import unnamed.AddressListHomeClickListener;
import unnamed.AddressListItemEditClickListener;
import unnamed.AddressListConfirmLocationClickListener;
import unnamed.AddressListLocationRunnable;
import unnamed.AddressListRefreshRunnable;

public class AddressListAdapter extends BaseRecyclerViewAdapter {
    /**
     * The header's view type; all other rows use the superclass type, and onBindViewHolder binds
     * them only when that type is 0.
     */
    private static final int TYPE_HEADER = 1;
    /**
     * The last fix that had a non-empty city; while it is null the header shows the "locating"
     * text and location clicks do nothing.
     */
    private BDLocation currentLocation;
    /**
     * Public so the owning fragment can destroy the location helper in onDetach.
     */
    public LocationHelper locationHelper;
    public AddressNewInfo homeAddress;
    public AddressNewInfo companyAddress;

    /**
     * The location listener of this adapter; a fix reaches onLocationResult on the UI thread.
     */
    public abstract class LocationListener implements BDLocationListener {
        public abstract void onLocationResult(BDLocation location);
    }

    /**
     * The subtitle's click handler; refreshLocation asks for a new fix.
     */
    public abstract class RefreshClickConsumer implements Consumer<Object> {
        public abstract void refreshLocation();
    }

    public AddressListAdapter(Context context) {
        locationHelper = new LocationHelper(context, new LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A fix is dropped when the fragment or its activity is gone. Otherwise it is
                // posted to the UI thread, because onLocationResult changes adapter state and
                // notifies the RecyclerView.
                if (getFragment() != null && getFragment().getActivity() != null) {
                    getFragment().getActivity().runOnUiThread(AddressListLocationRunnable.create(this, location));
                }

            }

            public void onLocationResult(BDLocation location) {
                // A fix without a city counts as a failure: it shows a toast and keeps the
                // previous currentLocation.
                if (location != null && !TextUtils.isEmpty(location.getCity())) {
                    currentLocation = location;
                    notifyItemChanged(0);
                } else {
                    ToastUtils.showShort(getAppContext(), R.string.location_null);
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }


        });
        // The first fix is requested as soon as the adapter is built, before any row is bound.
        locationHelper.getLocationClient().requestLocation();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_HEADER;
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (type == TYPE_HEADER) {
            return new AddressListHeaderViewHolder(inflate(R.layout.vh_address_list_header, viewGroup));
        } else {
            return new AddressListViewHolder(inflate(R.layout.vh_address_list_item, viewGroup));
        }
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder baseViewHolder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            final AddressListHeaderViewHolder holder =
                    (AddressListHeaderViewHolder) baseViewHolder;
            if (currentLocation != null && !TextUtils.isEmpty(currentLocation.getCity())) {
                // The first POI name is preferred; without POIs the address parts are joined with
                // no separator, so city "A", district "B" and street "C" give "ABC".
                String title = (currentLocation.getPoiList() != null && currentLocation.getPoiList().size() > 0)
                        ? currentLocation.getPoiList().get(0).getName()
                        : currentLocation.getAddress().city + currentLocation.getAddress().district + currentLocation.getAddress().street;
                holder.titleView.setText(title);
            } else {
                holder.titleView.setText(getString(R.string.location_ing));
            }
            // A new subscriber is attached on every header bind. A click shows "locating", then
            // 200 ms later the posted runnable gets this consumer, whose refreshLocation asks the
            // client for a new fix.
            RxUtil.clickNoEnable(holder.subtitleView).subscribe(new RefreshClickConsumer() {
                @Override
                public void accept(Object o) throws Exception {
                    holder.titleView.setText(getString(R.string.location_ing));
                    holder.titleView.postDelayed(AddressListRefreshRunnable.create(this), 200);
                }

                public void refreshLocation() {
                    locationHelper.getLocationClient().requestLocation();
                }
            });

            ((View) holder.titleView.getParent()).setOnClickListener(AddressListConfirmLocationClickListener.create(this));

            // emptyView is shown only when a home address exists (see below), so it edits that
            // address by passing it as "addressInfo" with label type HOME.
            RxUtil.clickNoEnable(holder.emptyView).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(getContext(), FragmentParentActivity.class);
                    intent.putExtra("KEY_FRAGMENT", NewAddressFragment.class);
                    intent.putExtra("KEY_TOOLBAR", false);
                    intent.putExtra("labelType", "HOME");
                    intent.putExtra("addressInfo", homeAddress);
                    getFragment().startActivity(intent);
                }
            });

            // footerView works like emptyView but for the company address, passing label type
            // COMPANY.
            RxUtil.clickNoEnable(holder.footerView).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(getContext(), FragmentParentActivity.class);
                    intent.putExtra("KEY_FRAGMENT", NewAddressFragment.class);
                    intent.putExtra("KEY_TOOLBAR", false);
                    intent.putExtra("labelType", "COMPANY");
                    intent.putExtra("addressInfo", companyAddress);
                    getFragment().startActivity(intent);
                }
            });

            holder.dividerView.setOnClickListener(AddressListHomeClickListener.create(this));

            // With a home address, the name is blank, the address text goes in phoneView and the
            // edit control shows. Without one, the row reads "home" and "no address", and the edit
            // control is hidden.
            if (homeAddress != null) {
                holder.nameView.setText("");
                holder.phoneView.setText(homeAddress.destination);
                holder.emptyView.setVisibility(View.VISIBLE);
            } else {
                holder.nameView.setText(R.string.home);
                holder.phoneView.setText(R.string.address_null);
                holder.emptyView.setVisibility(View.GONE);
            }

            holder.editView.setOnClickListener(AddressListCompanyClickListener.create(this));

            // The company block follows the same rule as home, using tagView, detailView and
            // footerView.
            if (companyAddress != null) {
                holder.tagView.setText("");
                holder.detailView.setText(companyAddress.destination);
                holder.footerView.setVisibility(View.VISIBLE);
            } else {
                holder.tagView.setText(R.string.company);
                holder.detailView.setText(R.string.address_null);
                holder.footerView.setVisibility(View.GONE);
            }

        } else if (getItemViewType(position) == 0) {
            AddressListViewHolder holder =
                    (AddressListViewHolder) baseViewHolder;
            // The header takes position 0, so adapter position 1 maps to item 0 of the list.
            AddressNewInfo addressInfo = (AddressNewInfo) getItem(position - 1);
            // The view names do not match their content: nameView shows the address, phoneView the
            // label, addressView the consignee and defaultView the mobile number.
            holder.nameView.setText(AddressUtils.getAddressString(addressInfo.detailAddress, addressInfo.destination));
            // An empty label hides its view entirely, rather than leaving a blank line.
            if (TextUtils.isEmpty(addressInfo.labelName)) {
                holder.phoneView.setVisibility(View.GONE);
            } else {
                holder.phoneView.setVisibility(View.VISIBLE);
                holder.phoneView.setText(addressInfo.labelName);
            }

            holder.addressView.setText(addressInfo.consigneeName);
            holder.defaultView.setText(addressInfo.mobile);
            ((View) holder.containerView.getParent()).setOnClickListener(
                    AddressListItemEditClickListener.create(this, holder));
            holder.containerView.setOnClickListener(
                    AddressListItemClickListener.create(this, holder));
        }
    }

    /**
     * Acts only with a fix that has a city and a live activity. It hides the keyboard, returns the
     * BDLocation under "KEY_CURRENT_LOCATION" with RESULT_OK, and finishes.
     */
    public void onConfirmLocationClick(View v) {
        if (currentLocation != null && !TextUtils.isEmpty(currentLocation.getCity())
                && getFragment() != null && getFragment().getBaseActivity() != null) {
            getFragment().getBaseActivity().dismissKeyboard();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("KEY_CURRENT_LOCATION", currentLocation);
            getFragment().getBaseActivity().setResult(Activity.RESULT_OK, returnIntent);
            getFragment().getBaseActivity().finish();
        }
    }

    /**
     * With a home address, it is returned under "KEY_ADDRESS_LIST" and the activity finishes.
     * Without one, the new-address form opens with type HOME and no "addressInfo", so the user
     * creates it.
     */
    public void onHomeAddressClick(View view) {
        if (homeAddress != null) {
            if (getFragment() != null && getFragment().getBaseActivity() != null) {
                getFragment().getBaseActivity().dismissKeyboard();
                Intent returnIntent = new Intent();
                returnIntent.putExtra("KEY_ADDRESS_LIST", homeAddress);
                getFragment().getBaseActivity().setResult(Activity.RESULT_OK, returnIntent);
                getFragment().getBaseActivity().finish();
            }
        } else {
            //添加地址列表
            Intent intent = new Intent(getContext(), FragmentParentActivity.class);
            intent.putExtra("KEY_FRAGMENT", NewAddressFragment.class);
            intent.putExtra("KEY_TOOLBAR", false);
            intent.putExtra("labelType", "HOME");
            getFragment().startActivity(intent);
        }
    }

    /**
     * Same flow as onHomeAddressClick, but for companyAddress and type COMPANY.
     */
    public void onCompanyAddressClick(View view) {
        if (companyAddress != null) {
            if (getFragment() != null && getFragment().getBaseActivity() != null) {
                getFragment().getBaseActivity().dismissKeyboard();
                Intent returnIntent = new Intent();
                returnIntent.putExtra("KEY_ADDRESS_LIST", companyAddress);
                getFragment().getBaseActivity().setResult(Activity.RESULT_OK, returnIntent);
                getFragment().getBaseActivity().finish();
            }
        } else {
            //添加地址列表
            Intent intent = new Intent(getContext(), FragmentParentActivity.class);
            intent.putExtra("KEY_FRAGMENT", NewAddressFragment.class);
            intent.putExtra("KEY_TOOLBAR", false);
            intent.putExtra("labelType", "COMPANY");
            getFragment().startActivity(intent);
        }
    }

    public void onAddressItemClick(AddressListViewHolder vh, View view) {
        if (getFragment() != null && getFragment().getBaseActivity() != null) {
            // Reads the holder's current adapter position at click time, minus one for the header,
            // so it matches the row even after the list has shifted.
            AddressNewInfo addressInfo = (AddressNewInfo) getItem(vh.getAdapterPosition() - 1);
            getFragment().getBaseActivity().dismissKeyboard();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("KEY_ADDRESS_LIST", addressInfo);
            getFragment().getBaseActivity().setResult(Activity.RESULT_OK, returnIntent);
            getFragment().getBaseActivity().finish();
        }
    }

    public void onAddressItemEditClick(AddressListViewHolder vh, View view) {
        AddressNewInfo addressInfo = (AddressNewInfo) getItem(vh.getAdapterPosition() - 1);
        Intent intent = new Intent(getContext(), FragmentParentActivity.class);
        intent.putExtra("KEY_FRAGMENT", NewAddressFragment.class);
        intent.putExtra("KEY_TOOLBAR", false);
        // The edit form receives the item's own labelType rather than a fixed HOME or COMPANY.
        intent.putExtra("labelType", addressInfo.labelType);
        intent.putExtra("addressInfo", addressInfo);
        getFragment().startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // One extra for the header, so with no saved addresses the count is 1 and the header still
        // shows.
        return super.getItemCount() + 1;
    }
}
