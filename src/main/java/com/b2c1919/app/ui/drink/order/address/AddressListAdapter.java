/*
 * Shows each list item as a shipping-address row. RecyclerView's create and bind callbacks are
 * forwarded to createHolder and bindHolder. Each bind gives the row the presenter, this adapter,
 * the item and the stored addressId, info, type and checkStore values. Only the four-argument
 * constructor sets info, type and checkStore, and only setAddressId sets addressId.
 */
package com.b2c1919.app.ui.drink.order.address;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.DrinkShippingAddressViewHolder;

import unnamed.AddressListPresenter;

public class AddressListAdapter extends BaseRecyclerViewAdapter {
    private boolean checkStore;
    private AddressListPresenter presenter;
    private long addressId;
    private double info;
    private double type;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AddressListAdapter(AddressListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The values copied here are fixed for the adapter's lifetime, because no setter exists for
     * info, type or checkStore.
     */
    public AddressListAdapter(AddressListPresenter presenter, double info, double type, boolean checkStore) {
        this.presenter = presenter;
        this.info = info;
        this.type = type;
        this.checkStore = checkStore;
    }

    /**
     * Leaves presenter null and info, type and checkStore at their defaults, so bound rows receive
     * a null presenter.
     */
    public AddressListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * viewType is ignored, so every row is built from the same address layout.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new DrinkShippingAddressViewHolder(
                inflateLayout(2130968823, parent));
    }

    /**
     * The cast assumes every list item is an AddressNewInfo; any other item type throws
     * ClassCastException at bind time.
     */
    public void bindHolder(BaseViewHolder holder, int position) {
        ((DrinkShippingAddressViewHolder) holder).bind(presenter, this, (AddressNewInfo) getItem(position), addressId, info, type, checkStore);
    }

    /**
     * Only stores the id and does not notify the adapter, so rows that are already bound keep the
     * old value until they are rebound.
     */
    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

}
