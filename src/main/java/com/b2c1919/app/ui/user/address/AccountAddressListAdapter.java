/*
 * Shows saved shipping addresses as list rows and turns taps on each row into address actions.
 * Each bind subscribes click streams on the row's views, with handlers built from this adapter and
 * that row's address or holder. Deletion runs in order: confirmDelete shows a dialog whose
 * delete-button listener is built from this adapter and the address, deleteAddress shows progress
 * and asks the presenter to delete, and onDeleteResult hides progress and posts
 * AddressRefreshEvent, which AccountAddressListFragment handles by reloading the list. The
 * presenter supplies the hosting activity for intents, dialogs and the progress indicator.
 */
package com.b2c1919.app.ui.user.address;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.event.AddressRefreshEvent;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.ui.address.NewAddressFragment;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.AccountShippingAddressViewHolder;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.util.AddressUtils;
import com.b2c1919.app.util.DialogUtil;
import com.biz.util.RxUtil;

import de.greenrobot.event.EventBus;

import unnamed.AddressDeleteClickListener;
import unnamed.AddressDialogClickListener2;
import unnamed.AddressEditConsumer2;
import unnamed.AddressErrorConsumer2;
import unnamed.AddressHolderConsumer;
import unnamed.AddressListPresenter;
import unnamed.AddressSetDefaultConsumer;
import unnamed.AdapterBooleanConsumer;
import unnamed.LocationCache2;

public class AccountAddressListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Stored from the constructor; deleteAddress skips its work when it is null, but the other
     * methods call it without a check.
     */
    private AddressListPresenter presenter;
    private long addressId;

    public AccountAddressListAdapter(AddressListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAddressHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAddressHolder(parent, viewType);
    }

    public BaseViewHolder createAddressHolder(ViewGroup parent, int viewType) {
        // Every row uses item_account_address whatever the viewType, which is what lets
        // bindAddressHolder cast to AccountShippingAddressViewHolder.
        return new AccountShippingAddressViewHolder(inflateLayout(R.layout.item_account_address, parent));
    }

    public void bindAddressHolder(BaseViewHolder holder, int position) {
        final AccountShippingAddressViewHolder addressHolder = (AccountShippingAddressViewHolder) holder;
        // The list set by the fragment must hold AddressNewInfo items, or this cast fails.
        final AddressNewInfo address = (AddressNewInfo) getItem(position);
        // Null or empty values are written as "" so a recycled row never keeps the previous
        // address's text.
        setTextOrBlank(addressHolder.nameView, address.consigneeName);
        setTextOrBlank(addressHolder.phoneView, address.mobile);
        setTextOrBlank(addressHolder.addressView, AddressUtils.getAddressString(address.detailAddress, address.destination));
        // A null destination gives an empty format argument, not "null" text; otherwise the city
        // name and destination are joined with no separator, e.g. "A" and "B" become "AB".
        setTextOrBlank(addressHolder.titleView, getContext().getString(R.string.address_area_title, address.destination == null ? "" : address.cityName + address.destination));
        // The layout may lack this view, so its click handler is attached only when it is present.
        if (addressHolder.defaultView != null) {
            RxUtil.click(addressHolder.defaultView).subscribe(AddressEditConsumer2.of(this, address));
        }
        RxUtil.click(addressHolder.tagView)
                .subscribe(AddressSetDefaultConsumer.of(this, address));

        // This handler captures the holder, not the address, so the item is looked up by the
        // holder's adapter position at click time; errors from the stream go to
        // AddressErrorConsumer2.
        RxUtil.click(addressHolder.rootView).subscribe(AddressHolderConsumer.of(this, holder), AddressErrorConsumer2.getInstance());
    }

    public void openEditAddress(AddressNewInfo address, Object c) throws Exception {
        // Opens NewAddressFragment inside FragmentParentActivity without its toolbar and passes
        // the existing address and its labelType; the second parameter is the click emission and
        // is ignored.
        Intent intent = new Intent(presenter.getActivity(), FragmentParentActivity.class);
        intent.putExtra("KEY_FRAGMENT", NewAddressFragment.class);
        intent.putExtra("KEY_TOOLBAR", false);
        intent.putExtra("labelType", address.labelType);
        intent.putExtra("addressInfo", address);
        // Started through the adapter's fragment, while the intent's context comes from the
        // presenter's activity.
        getFragment().startActivity(intent);
    }

    /**
     * Only shows the confirmation dialog; nothing is deleted until the listener built from this
     * adapter and the address is triggered.
     */
    public void confirmDelete(AddressNewInfo address, Object c) throws Exception {
        DialogUtil.createDialogView(presenter.getActivity(),
                R.string.address_dialog_manage,
                AddressDialogClickListener2.getInstance(),
                R.string.address_dialog_cancel_button,
                AddressDeleteClickListener.create(this, address),
                R.string.address_dialog_manage_delete_button);
    }

    /**
     * Its static (DialogInterface, int) signature matches DialogInterface.OnClickListener's
     * onClick.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public void deleteAddress(AddressNewInfo address, DialogInterface dialog, int which) {
        if (presenter != null) {
            // Progress is turned on here and turned off only in onDeleteResult.
            presenter.getActivity().setProgressVisible(true);
            // The location is read from LocationCache2 twice, so getLocationInfo must return a
            // non-null value at this point.
            presenter.deleteStoreAddress(address.id
                    , LocationCache2.getInstance().getLocationInfo().lat
                    , LocationCache2.getInstance().getLocationInfo().lon
                    , AdapterBooleanConsumer.create(this)
            );
        }
    }

    /**
     * The boolean is ignored: progress is hidden and the refresh event posted whether the
     * presenter reports true or false.
     */
    public void onDeleteResult(Boolean result) throws Exception {
        presenter.getActivity().setProgressVisible(false);
        EventBus.getDefault().post(new AddressRefreshEvent());
    }

    public static void onError(Throwable throwable) throws Exception {

    }

    // Only returns the picked address when the list was opened in select mode
    public void selectAddress(BaseViewHolder holder, Object o) throws Exception {
        if (getFragment() != null && getFragment() instanceof AccountAddressListFragment
                && ((AccountAddressListFragment) getFragment()).selectMode) {
            // The result intent carries the tapped address under KEY_ADDRESS; finishing the
            // activity hands RESULT_OK back to whoever started it.
            AddressNewInfo address = (AddressNewInfo) getItem(holder.getAdapterPosition());
            Intent intent = new Intent();
            intent.putExtra("KEY_ADDRESS", address);
            getFragment().getActivity().setResult(Activity.RESULT_OK, intent);
            getFragment().getActivity().finish();
        }
    }

    /**
     * A null view is skipped, so layouts that omit one of these views still bind.
     */
    public void setTextOrBlank(TextView textView, String text) {
        if (textView != null) {
            if (TextUtils.isEmpty(text)) {
                textView.setText("");
            } else {
                textView.setText(text);
            }
        }
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }
}
