/*
 * Binds one shipping address row and handles what happens when it is tapped, checked, edited or
 * deleted. bind fills the texts and attaches click handlers built by small factory classes from
 * the presenter, item, adapter and coordinates. In selection mode, choosing an address first asks
 * the presenter to check the store. The activity's progress indicator goes on before that request
 * and off in the result handler, and only a positive result returns the address. Returning either
 * sets RESULT_OK with the item under KEY_INFO and finishes the activity, or, for items flagged
 * isRefresh, asks for confirmation in a dialog first.
 */
package com.b2c1919.app.ui.holder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.event.AddressRefreshEvent;
import com.b2c1919.app.event.DrinkAddressDelEvent;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.ui.address.NewAddressFragment;
import com.b2c1919.app.ui.drink.order.address.AddressListAdapter;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.util.AddressUtils;
import com.b2c1919.app.util.DialogUtil;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;

import de.greenrobot.event.EventBus;

import unnamed.AddressSaveConsumer;
import unnamed.AddressDialogClickListener;
import unnamed.AddressDefaultConsumer;
import unnamed.AddressLocationConsumer;
import unnamed.AddressEditConsumer;
import unnamed.AddressClickListener;
import unnamed.AddressDialogConfirmListener;
import unnamed.DialogDismissClickListener;
import unnamed.AddressUpdateConsumer;
import unnamed.AddressRemoveConsumer;
import unnamed.DialogOkClickListener;
import unnamed.AddressListPresenter;

public class DrinkShippingAddressViewHolder extends BaseViewHolder {

    public TextView titleView;
    public TextView consigneeView;
    public TextView mobileView;
    public TextView defaultTagView;
    public TextView addressView;
    public TextView editView;
    public @Nullable TextView deleteView;
    public @Nullable AppCompatCheckBox selectCheckBox;

    public DrinkShippingAddressViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) findOptionalView(2131821343);
        consigneeView = (TextView) itemView.findViewById(2131821275);
        mobileView = (TextView) itemView.findViewById(2131821149);
        addressView = (TextView) itemView.findViewById(2131821276);
        editView = (TextView) itemView.findViewById(2131821069);
        defaultTagView = (TextView) itemView.findViewById(2131820918);
        selectCheckBox = (AppCompatCheckBox) findOptionalView(2131821229);
        deleteView = (TextView) findOptionalView(2131821344);
    }

    /**
     * addressId is the currently chosen address, and the checkbox is checked exactly when it
     * equals item.id. With addressId 42, only the row whose id is 42 shows checked.
     * isSelectionMode is captured into the checkbox and row click handlers.
     */
    public void bind(AddressListPresenter presenter, AddressListAdapter adapter, AddressNewInfo item,
                     long addressId, double latitude, double longitude, boolean isSelectionMode) {
        setTextOrEmpty(consigneeView, item.consigneeName);
        setTextOrEmpty(mobileView, item.mobile);
        setTextOrEmpty(addressView, AddressUtils.getAddressString(item.detailAddress, item.destination));
        // A null destination formats the title with an empty string. Otherwise cityName and
        // destination are joined with no separator, so "A" and "B" give "AB".
        setTextOrEmpty(titleView, itemView.getContext().getString(2131363365, item.destination == null ? "" : item.cityName + item.destination));
        // The default tag shows when isShow is false and hides when it is true.
        if (defaultTagView != null && !item.isShow) {
            defaultTagView.setVisibility(View.VISIBLE);
        } else if (defaultTagView != null) {
            defaultTagView.setVisibility(View.GONE);
        }

        // deleteView is optional, so its click subscription is made only when the view exists.
        if (deleteView != null) {
            RxUtil.click(deleteView)
                    .subscribe(AddressSaveConsumer.create(presenter, item, adapter));
        }

        RxUtil.click(editView)
                .subscribe(AddressLocationConsumer.create(presenter, item, latitude, longitude));

        // Both the checked state and the click subscription depend on the optional checkbox being
        // present.
        if (selectCheckBox != null) {
            if (addressId == item.id) {
                selectCheckBox.setChecked(true);
            } else {
                selectCheckBox.setChecked(false);
            }
            RxUtil.click(selectCheckBox)
                    .subscribe(AddressEditConsumer.create(this, isSelectionMode, presenter, item));
        }

        itemView.setOnClickListener(AddressClickListener.create(this, isSelectionMode, presenter, item));
    }

    /**
     * Starts the host activity with the new-address fragment and no toolbar, passing the item and
     * its labelType as extras. The activity used to start it comes from the adapter, not the
     * presenter.
     */
    public static void openEditPage(AddressListPresenter presenter, AddressNewInfo item, AddressListAdapter adapter, Object o) throws Exception {
        Intent intent = new Intent(presenter.getActivity(), FragmentParentActivity.class);
        intent.putExtra("KEY_FRAGMENT", NewAddressFragment.class);
        intent.putExtra("KEY_TOOLBAR", false);
        intent.putExtra("labelType", item.labelType);
        intent.putExtra("addressInfo", item);
        adapter.getActivity().startActivity(intent);
    }


    /**
     * Shows a confirmation dialog. The listener built from the presenter, item and coordinates
     * carries the same values that confirmDelete takes.
     */
    public static void onDeleteClick(AddressListPresenter presenter, AddressNewInfo item, double latitude, double longitude, Object o) throws Exception {
        DialogUtil.createDialogView(presenter.getActivity(), 2131362984,
                DialogOkClickListener.create(), 2131362372,
                AddressDialogClickListener.create(presenter, item, latitude, longitude),
                2131362374);
    }

    /**
     * Works as a plain close action; the dialog and button index come from the click callback.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Turns the progress indicator on before the asynchronous delete. The consumer made from the
     * presenter and item has the arguments of onDeleteSuccess, which turns the indicator off. A
     * null presenter makes the tap do nothing.
     */
    public static void confirmDelete(AddressListPresenter presenter, AddressNewInfo item, double latitude, double longitude, DialogInterface dialog, int which) {
        if (presenter != null) {
            presenter.getActivity().setProgressVisible(true);
            presenter.deleteAddress(item.id, latitude, longitude, AddressDefaultConsumer.create(presenter, item));
        }
    }

    /**
     * Hides the progress indicator, then posts the removal event for this item before the general
     * refresh event.
     */
    public static void onDeleteSuccess(AddressListPresenter presenter, AddressNewInfo item, Boolean response) throws Exception {
        presenter.getActivity().setProgressVisible(false);
        EventBus.getDefault().post(new DrinkAddressDelEvent(item));
        EventBus.getDefault().post(new AddressRefreshEvent());
    }

    /**
     * In selection mode, the store is checked asynchronously before the address is returned, with
     * progress shown until the result arrives. Otherwise the address is returned immediately.
     */
    public void onCheckedChange(boolean isSelectionMode, AddressListPresenter presenter, AddressNewInfo item, Object o) throws Exception {
        if (isSelectionMode) {
            presenter.getActivity().setProgressVisible(true);
            presenter.checkStore(item.id, AddressRemoveConsumer.create(this, presenter, item));
        } else {
            returnAddress(presenter, item);
        }
    }

    /**
     * When the store check is negative, the checkbox is unchecked again so it does not stay ticked
     * for an address that was not accepted, and a long toast is shown.
     */
    public void onCheckedResult(AddressListPresenter presenter, AddressNewInfo item, Boolean isResolved) throws Exception {
        presenter.getActivity().setProgressVisible(false);
        if (isResolved) {
            returnAddress(presenter, item);
        } else {
            selectCheckBox.setChecked(false);
            ToastUtils.showLong(presenter.getActivity(), 2131362701);
        }
    }

    /**
     * Does for taps on the whole row what onCheckedChange does for the checkbox.
     */
    public void onItemClick(boolean isSelectionMode, AddressListPresenter presenter, AddressNewInfo item, View o) {
        if (isSelectionMode) {
            presenter.getActivity().setProgressVisible(true);
            presenter.checkStore(item.id, AddressUpdateConsumer.create(this, presenter, item));
        } else {
            returnAddress(presenter, item);
        }
    }

    /**
     * Unlike onCheckedResult, a failed check leaves the checkbox as it was and only shows the
     * toast.
     */
    public void onSelectResult(AddressListPresenter presenter, AddressNewInfo item, Boolean isResolved) throws Exception {
        presenter.getActivity().setProgressVisible(false);
        if (isResolved) {
            returnAddress(presenter, item);
        } else {
            ToastUtils.showLong(presenter.getActivity(), 2131362701);
        }
    }

    /**
     * Items flagged isRefresh are returned only after the user confirms in a dialog; all others
     * are returned at once. A null item skips the dialog and is returned as a null extra.
     */
    private void returnAddress(AddressListPresenter PRESENTER, AddressNewInfo item) {
        if (item != null && item.isRefresh) {
            showRefreshDialog(PRESENTER, item);
        } else {
            Intent data = new Intent();
            data.putExtra("KEY_INFO", item);
            PRESENTER.getActivity().setResult(Activity.RESULT_OK, data);
            PRESENTER.getActivity().finish();
        }
    }

    /**
     * Inflates a custom layout with a null root and wires its two text views. The confirm listener
     * is built from the dialog, item and presenter, and the cancel listener from the dialog alone.
     * Both are set after create() so they can hold the dialog instance.
     */
    private void showRefreshDialog(AddressListPresenter PRESENTER, AddressNewInfo item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PRESENTER.getActivity(), 2131493330);
        View view = LayoutInflater.from(PRESENTER.getActivity()).inflate(2130968682, null);
        TextView cancelView = (TextView) view.findViewById(2131821067);
        TextView confirmView = (TextView) view.findViewById(2131821068);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        confirmView.setOnClickListener(AddressDialogConfirmListener.create(dialog, item, PRESENTER));
        cancelView.setOnClickListener(DialogDismissClickListener.create(dialog));
        dialog.show();
    }

    /**
     * Dismisses the dialog before finishing so it does not outlive the activity, then returns the
     * item the same way returnAddress does.
     */
    public static void onRefreshConfirm(AlertDialog dialog, AddressNewInfo item, AddressListPresenter PRESENTER, View v) {
        dialog.dismiss();
        Intent data = new Intent();
        data.putExtra("KEY_INFO", item);
        PRESENTER.getActivity().setResult(Activity.RESULT_OK, data);
        PRESENTER.getActivity().finish();
    }

    /**
     * Cancelling leaves the user on the list with nothing returned.
     */
    public static void onDialogDismiss(AlertDialog dialog, View v) {
        dialog.dismiss();
    }
}
