/*
 * Lists points of interest near the device, below a header that shows the current location. The
 * constructor requests a fix; each fix is moved to the UI thread, stored, and rebinds the header.
 * A fix that has a city also sends its latitude and longitude to listener, so the owner can load
 * nearby POIs into the list. Clicking the header area returns the location, and clicking a POI
 * returns that POI; both finish the host activity.
 */
package com.b2c1919.app.ui.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.biz.http.R;
import com.b2c1919.app.model.entity.GeoResult;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.AddressNearbyHeaderViewHolder;
import com.b2c1919.app.ui.holder.AddressSearchListHolder;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.map.LocationHelper;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;

import io.reactivex.functions.Consumer;

import unnamed.AddressNearbyHeaderConsumer;
import unnamed.AddressNearbyLocationRunnable;
import unnamed.AddressNearbyRefreshRunnable;
import unnamed.AddressNearbySearchHolderConsumer;

public class AddressNearbyAdapter extends BaseRecyclerViewAdapter {
    private static final int TYPE_HEADER = 1;
    private BDLocation currentLocation;
    public LocationHelper locationHelper;
    /**
     * Set by the owning fragment; while it is null, fixes only update the header.
     */
    public OnNearbyLocationListener listener;

    public interface OnNearbyLocationListener {
        void onLocationChanged(double latitude, double longitude);
    }


    /**
     * The location listener of this adapter; a fix reaches onLocationResult on the UI thread.
     */
    public abstract class LocationListener implements BDLocationListener {
        public abstract void onLocationResult(BDLocation location);
    }

    public AddressNearbyAdapter(Context context) {
        super(context);
        locationHelper = new LocationHelper(context, new LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (getFragment() != null && getFragment().getActivity() != null) {
                    getFragment().getActivity().runOnUiThread(AddressNearbyLocationRunnable.create(this, location));
                }

            }

            public void onLocationResult(BDLocation location) {
                if (location != null && !TextUtils.isEmpty(location.getCity())) {
                    currentLocation = location;
                    notifyItemChanged(0);
                    // Coordinates are passed on only for a fix with a city, so a failed fix never
                    // triggers a POI lookup.
                    if (listener != null) {
                        listener.onLocationChanged(location.getLatitude(), location.getLongitude());
                    }
                } else {
                    ToastUtils.showShort(getAppContext(), R.string.location_null);
                    // Rebinds the header after a failure too, so its title falls back to
                    // "locating" when no usable fix is stored.
                    notifyItemChanged(0);
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }

        });
        locationHelper.getLocationClient().requestLocation();
    }

    @Override
    public int getItemCount() {
        // One extra for the header; with no POIs the count is 1.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_HEADER;
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        BaseViewHolder holder;
        if (type == TYPE_HEADER) {
            AddressNearbyHeaderViewHolder headerViewHolder = new AddressNearbyHeaderViewHolder(inflate(R.layout.vh_address_nearby_header, viewGroup));
            holder = headerViewHolder;
            // Subscribed once per created header holder rather than on every bind, so rebinding
            // the header adds no further click subscribers.
            RxUtil.clickNoEnable(headerViewHolder.subtitleView).subscribe(
                    AddressNearbyHeaderConsumer.create(this, headerViewHolder));
        } else {
            View view = inflate(R.layout.vh_address_search_list_holder, viewGroup);
            holder = new AddressSearchListHolder(view);
        }
        return holder;
    }

    public void onHeaderClick(AddressNearbyHeaderViewHolder headerViewHolder, Object o) throws Exception {
        // Shows "locating", then 200 ms later the runnable is posted with this adapter, through
        // which refreshLocation can request a new fix.
        headerViewHolder.titleView.setText(getString(R.string.location_ing));
        headerViewHolder.titleView.postDelayed(AddressNearbyRefreshRunnable.create(this), 200);
    }

    public void refreshLocation() {
        locationHelper.getLocationClient().requestLocation();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            AddressNearbyHeaderViewHolder holder =
                    (AddressNearbyHeaderViewHolder) baseViewHolder;

            // The header's location control is shown only when getDataCount() is non-zero, and it
            // is hidden while the list is empty.
            if (getDataCount() != 0) {
                holder.distanceView.setVisibility(View.VISIBLE);
            } else {
                holder.distanceView.setVisibility(View.GONE);
            }
            if (currentLocation != null && !TextUtils.isEmpty(currentLocation.getCity())) {
                // The title is chosen the same way as in the list adapter: the first POI name, or
                // else city, district and street joined together.
                String title = (currentLocation.getPoiList() != null && currentLocation.getPoiList().size() > 0)
                        ? currentLocation.getPoiList().get(0).getName()
                        : currentLocation.getAddress().city + currentLocation.getAddress().district + currentLocation.getAddress().street;
                holder.titleView.setText(title);
            } else {
                holder.titleView.setText(getString(R.string.location_ing));
            }

            getFragment().bindUi(RxUtil.clickNoEnable((View) holder.distanceView.getParent()), new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Does nothing until a fix with a city exists. Otherwise it returns the
                    // BDLocation under "KEY_CURRENT_LOCATION" with RESULT_OK and finishes.
                    if ((currentLocation != null && !TextUtils.isEmpty(currentLocation.getCity()))
                            && getFragment() != null && getFragment().getBaseActivity() != null) {
                        getFragment().getBaseActivity().dismissKeyboard();
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("KEY_CURRENT_LOCATION", currentLocation);
                        getFragment().getBaseActivity().setResult(Activity.RESULT_OK, returnIntent);
                        getFragment().getBaseActivity().finish();
                    }
                }
            });
        } else {
            AddressSearchListHolder holder =
                    (AddressSearchListHolder) baseViewHolder;
            // Position 0 is the header, so list items start one position later.
            GeoResult.ResultBean.PoisBean addressInfo = (GeoResult.ResultBean.PoisBean) getItem(position - 1);
            holder.titleView.setText(addressInfo.name);
            holder.subtitleView.setText(addressInfo.addr);
            RxUtil.clickNoEnable((View) holder.titleView.getParent()).subscribe(
                    AddressNearbySearchHolderConsumer.create(this, holder));
        }
    }

    public void onSearchItemClick(AddressSearchListHolder holder, Object o) throws Exception {
        // Uses the holder's current adapter position minus one, and returns the POI under
        // "KEY_ADDRESS_NEARBY".
        GeoResult.ResultBean.PoisBean addressInfo = (GeoResult.ResultBean.PoisBean) getItem(holder.getAdapterPosition() - 1);
        if (getFragment() != null && getFragment().getBaseActivity() != null) {
            getFragment().getBaseActivity().dismissKeyboard();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("KEY_ADDRESS_NEARBY", addressInfo);
            getFragment().getBaseActivity().setResult(Activity.RESULT_OK, returnIntent);
            getFragment().getBaseActivity().finish();
        }
    }
}
