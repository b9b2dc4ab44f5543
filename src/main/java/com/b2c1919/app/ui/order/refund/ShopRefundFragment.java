/*
 * Drives the shop product refund form. The fragment creates a RefundApplyPresenter on attach.
 * loadData adds the form sections, binds each presenter subject to a view or to a consumer built
 * around this fragment, and binds name, phone and radio input back to the presenter. It then
 * disables submit, shows progress and calls loadDetail. startImageSelection later wires the image
 * grid and enables submit. Product choices are kept both in each RefundProductInfo.isSelected and
 * in checkedItems, and each change asks the presenter to recompute the amount. A submit needs at
 * least one chosen product, and success returns RESULT_OK to the host activity.
 */
package com.b2c1919.app.ui.order.refund;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.BankcardInfo;
import com.b2c1919.app.model.entity.OrderTypeEnum;
import com.b2c1919.app.model.entity.PayTypeEnum;
import com.b2c1919.app.model.entity.RefundProductInfo;
import com.b2c1919.app.model.entity.RefundTypeEnum;
import com.b2c1919.app.ui.holder.ProductViewHolder;
import com.b2c1919.app.ui.upload.UploadImageGridAdapter;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;

import io.reactivex.Observable;

import java.util.List;

import unnamed.ShopRefundPayTypeConsumer;
import unnamed.ShopRefundLongConsumer;
import unnamed.ShopRefundListConsumer;
import unnamed.ShopRefundOrderTypeConsumer;
import unnamed.ShopRefundIntegerConsumer;
import unnamed.ShopRefundFinishAction;
import unnamed.ShopRefundStringConsumer;
import unnamed.ShopRefundDialogClickListener;
import unnamed.ShopRefundObjectConsumer;
import unnamed.ShopRefundRunAction;
import unnamed.ShopRefundListClickListener;
import unnamed.ShopRefundLongConsumer2;
import unnamed.ShopRefundProductClickListener;
import unnamed.ShopRefundProductHolderClickListener;
import unnamed.ShopRefundIdConsumer;
import unnamed.ShopRefundTimeConsumer;
import unnamed.ShopRefundCountConsumer;
import unnamed.ShopRefundListConsumer2;
import unnamed.ShopRefundBooleanConsumer;
import unnamed.ShopRefundRefundTypeConsumer;
import unnamed.ShopRefundBankcardConsumer;
import unnamed.RefundApplyPresenter;

/**
 * 商品退款.
 */
public class ShopRefundFragment extends BaseRefundFragment {

    /**
     * Section holders are all assigned in loadData and are null before it runs, so none of the
     * show methods may be called earlier.
     */
    protected AmountViewHolder amountHolder;
    protected TotalPriceViewHolder totalPriceHolder;
    protected RefundProductItemsViewHolder productItemsHolder;
    protected ContactViewHolder contactHolder;
    protected RefundWayViewHolder refundWayHolder;
    protected RefundUserInfoViewHolder userInfoHolder;
    protected RefundReasonViewHolder reasonHolder;
    /**
     * Created in onAttach, so it exists before loadData binds its subjects.
     */
    private RefundApplyPresenter refundPresenter;
    /**
     * Built in loadData, then used by startImageSelection and onActivityResult, so both depend on
     * loadData having run.
     */
    private UploadImageGridAdapter imageAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is built and registered here, before loadData, because every binding and
        // loadDetail call below goes through it.
        refundPresenter = new RefundApplyPresenter(this);
        setPresenter(refundPresenter);
    }

    @Override
    protected void loadData() {
        amountHolder = addAmountHolder();
        productItemsHolder = addProductItemsHolder();
        contactHolder = addContactHolder();
        refundWayHolder = addRefundWayHolder();
        userInfoHolder = addUserInfoHolder();
        totalPriceHolder = addTotalPriceHolder();
        reasonHolder = addRefundReasonHolder();
        // The reason section's grid holds the upload image adapter, kept in a field for later
        // wiring and for forwarding activity results.
        reasonHolder.reasonGrid.setAdapter(imageAdapter = new UploadImageGridAdapter(getActivity()));

        bindData(refundPresenter.getPayTypeSubject(), ShopRefundPayTypeConsumer.create(this));
        bindData(refundPresenter.getOrderCodeSubject(), RxUtil.text(amountHolder.discountText));
        bindData(refundPresenter.getFreightSubject(), ShopRefundLongConsumer2.create(this));
        bindData(refundPresenter.getOrderAmountSubject(), ShopRefundIdConsumer.create(this));
        bindData(refundPresenter.getFreeAmountSubject(), ShopRefundTimeConsumer.create(this));
        bindData(refundPresenter.getTotalAmountSubject(), ShopRefundCountConsumer.create(this));
        bindData(refundPresenter.getReturnableProductsSubject(), ShopRefundListConsumer2.create(this));
        bindData(refundPresenter.getConsigneeNameSubject(), RxUtil.text(contactHolder.contactNameInput));
        bindData(refundPresenter.getConsigneeMobileSubject(), RxUtil.text(contactHolder.contactPhoneInput));
        bindData(refundPresenter.getCodSubject(), ShopRefundBooleanConsumer.create(this));
        bindData(refundPresenter.getRefundTypeSubject(), ShopRefundRefundTypeConsumer.create(this));

        bindData(refundPresenter.getBankcardSubject(), ShopRefundBankcardConsumer.create(this));
        bindData(refundPresenter.getRefundAmountSubject(), ShopRefundLongConsumer.create(this));
        bindData(refundPresenter.getReasonsSubject(), ShopRefundListConsumer.create(this));
        bindData(refundPresenter.getOrderTypeSubject(), ShopRefundOrderTypeConsumer.create(this));


        bindUi(RxUtil.textChanges(contactHolder.contactNameInput), refundPresenter.returnContactsConsumer());
        bindUi(RxUtil.textChanges(contactHolder.contactPhoneInput), refundPresenter.returnMobileConsumer());
        bindUi(RxUtil.radioGroupCheckedChanges(refundWayHolder.wayGroup), ShopRefundIntegerConsumer.create(this));

        // Submit stays disabled and progress stays visible until startImageSelection reverses
        // both, so the form can't be sent before the detail load has been handled.
        submitButton.setEnabled(false);
        setProgressVisible(true);
        refundPresenter.loadDetail(ShopRefundFinishAction.create(this));
    }


    public void showPayType(PayTypeEnum payTypeEnum) throws Exception {
        amountHolder.amountText.setText(payTypeEnum.getR());
    }

    public void showShippingFee(Long aLong) throws Exception {
        amountHolder.freightText.setText(PriceUtil.formatRMB(aLong));
    }

    public void showCouponAmount(Long aLong) throws Exception {
        amountHolder.paidText.setText(PriceUtil.formatRMB(aLong));
    }

    public void showPointsAmount(Long aLong) throws Exception {
        amountHolder.refundText.setText(PriceUtil.formatRMB(aLong));
    }

    public void showTotalAmount(Long aLong) throws Exception {
        amountHolder.couponText.setText(PriceUtil.formatRMB(aLong));
    }

    /**
     * Rebuilds the product rows from scratch on each emission, so checkedItems indices match
     * positions in the latest list, starting at 0.
     */
    public void showProducts(List refundProductInfos) throws Exception {
        productItemsHolder.productContainer.removeAllViews();
        for (int i = 0; i < refundProductInfos.size(); i++) {
            RefundProductInfo refundProductInfo = (RefundProductInfo) refundProductInfos.get(i);
            View itemView = getLayoutInflater(null).inflate(R.layout.item_simple_product, productItemsHolder.productContainer, false);
            ProductViewHolder holder = new ProductViewHolder(itemView);
            // The checkbox is optional in the item layout; when present it shows the product's
            // current isSelected state and gets its own click listener.
            if (holder.selectCheckBox != null) {
                holder.selectCheckBox.setVisibility(View.VISIBLE);
                holder.selectCheckBox.setChecked(refundProductInfo.isSelected);
                holder.selectCheckBox.setOnClickListener(ShopRefundProductClickListener.create(this, refundProductInfo, i));
            }
            holder.price.setText(PriceUtil.formatRMB(refundProductInfo.getFinalPrice()));
            holder.productName.setText(refundProductInfo.name);
            LoadImageUtil.Builder().load(refundProductInfo.getLogo()).defaultBack().build().imageOptions(R.drawable.default_back).displayImage(holder.icon);

            // Quantity is shown with an "x" prefix, for example quantity 2 gives "x2".
            holder.quantityText.setText("x" + refundProductInfo.quantity);
            holder.itemView.setOnClickListener(ShopRefundProductHolderClickListener.create(this, refundProductInfo, i, holder));
            holder.selectCheckBox.setVisibility(View.VISIBLE);
            productItemsHolder.productContainer.addView(itemView);
        }
    }

    /**
     * Checkbox click path: the box has already changed its own check state, so only the model and
     * checkedItems are flipped here. A selected product puts true at its index and a deselected
     * one removes the index, so checkedItems only ever holds true values.
     */
    public void onProductToggled(RefundProductInfo refundProductInfo, int index, View button) {
        refundProductInfo.isSelected = !refundProductInfo.isSelected;
        if (refundProductInfo.isSelected)
            checkedItems.put(index, true);
        else checkedItems.delete(index);
        refundPresenter.computeRefundAmount();
    }

    /**
     * Row click path: it does the same toggle as onProductToggled and also sets the checkbox to
     * match, since the click did not hit the box itself.
     */
    public void onProductChecked(RefundProductInfo refundProductInfo, int index, ProductViewHolder holder, View view) {
        refundProductInfo.isSelected = !refundProductInfo.isSelected;
        if (refundProductInfo.isSelected)
            checkedItems.put(index, true);
        else checkedItems.delete(index);
        holder.selectCheckBox.setChecked(refundProductInfo.isSelected);
        refundPresenter.computeRefundAmount();
    }

    /**
     * Exactly one refund way stays visible and checked: true hides the first radio and checks the
     * second, and false does the reverse.
     */
    public void showRefundWay(Boolean onlyRefundMoney) throws Exception {
        if (onlyRefundMoney) {
            refundWayHolder.firstWayRadio.setVisibility(View.GONE);
            refundWayHolder.secondWayRadio.setChecked(true);
        } else {
            refundWayHolder.secondWayRadio.setVisibility(View.GONE);
            refundWayHolder.firstWayRadio.setChecked(true);
        }
    }

    /**
     * Maps the presenter's refund type onto a radio id and checks it in the group; enum values
     * other than source and bank leave the group unchanged.
     */
    public void showRefundType(RefundTypeEnum refundTypeEnum) throws Exception {
        switch (refundTypeEnum) {
            case source:
                Observable.just(R.id.refund_type_first).subscribe(RxUtil.radioGroupChecked(refundWayHolder.wayGroup));
                break;
            case bank:
                Observable.just(R.id.refund_type_second).subscribe(RxUtil.radioGroupChecked(refundWayHolder.wayGroup));
                break;
        }
    }

    /**
     * Fills the bank card fields from the loaded card first, then binds each field's text changes
     * to the matching presenter consumer so later edits reach the presenter.
     */
    public void showBankcard(BankcardInfo bankcardInfo) throws Exception {
        userInfoHolder.contactInput.setText(bankcardInfo.cardNumber);
        userInfoHolder.nameInput.setText(bankcardInfo.bankName);
        userInfoHolder.accountInput.setText(bankcardInfo.accountName);
        userInfoHolder.remarkInput.setText(bankcardInfo.subsidiaryBankName);

        bindUi(RxUtil.textChanges(userInfoHolder.contactInput), refundPresenter.cardNumberConsumer());
        bindUi(RxUtil.textChanges(userInfoHolder.nameInput), refundPresenter.bankNameConsumer());
        bindUi(RxUtil.textChanges(userInfoHolder.accountInput), refundPresenter.accountNameConsumer());
        bindUi(RxUtil.textChanges(userInfoHolder.remarkInput), refundPresenter.subsidiaryBankNameConsumer());
    }

    public void showTotalPrice(Long aLong) throws Exception {
        totalPriceHolder.priceText.setText(PriceUtil.formatRMB(aLong));
    }

    /**
     * Preselects the first reason and pushes it to the presenter, so a reason is set even if the
     * user never opens the dialog. A null or empty list leaves the title and its click handler
     * untouched.
     */
    public void showReasons(List list) throws Exception {
        if (list != null && list.size() > 0) {
            reasonHolder.titleText.setText((CharSequence) list.get(0));
            Observable.just((String) list.get(0)).subscribe(refundPresenter.refundReasonConsumer());
            reasonHolder.titleText.setOnClickListener(ShopRefundListClickListener.create(this, list));
        }
    }

    public void onReasonClick(List list, View view) {
        showReasonDialog(list, reasonHolder.titleText);
    }

    /**
     * Shows a fixed shop refund icon and title; the given order type does not change what is
     * displayed.
     */
    public void showOrderType(OrderTypeEnum orderTypeEnum) throws Exception {
        productItemsHolder.productImage.setImageResource(R.drawable.ic_refund_shop);
        productItemsHolder.productCountText.setText(R.string.refund_shop_title_tip);
    }


    /**
     * Radio ids drive the refund type. The first radio hides the bank card section and sends
     * source; the second shows it and sends bank. Any other id does nothing.
     */
    public void onRefundTypeSelected(Integer resId) throws Exception {
        switch (resId) {
            case R.id.refund_type_first:
                userInfoHolder.itemView.setVisibility(View.GONE);
                Observable.just(RefundTypeEnum.source).subscribe(refundPresenter.refundTypeConsumer());
                break;
            case R.id.refund_type_second:
                userInfoHolder.itemView.setVisibility(View.VISIBLE);
                Observable.just(RefundTypeEnum.bank).subscribe(refundPresenter.refundTypeConsumer());
                break;
        }
    }

    /**
     * Undoes the loading state from loadData, connects the image grid's selection and change
     * callbacks to the presenter, and only then enables and binds the submit button.
     */
    public void startImageSelection() throws Exception {
        setProgressVisible(false);
        imageAdapter.setSelectionListener(refundPresenter);
        imageAdapter.setChangeCallback(refundPresenter.getPicturesConsumer());
        submitButton.setEnabled(true);
        bindUi(RxUtil.click(submitButton), ShopRefundObjectConsumer.create(this));
    }

    public void onSubmitClick(Object o) throws Exception {
        // indexOfValue(true) returns -1 when no product is selected, because deselected indices
        // are deleted rather than stored as false; the user gets a toast and nothing is sent.
        if (checkedItems.indexOfValue(true) == -1) {
            ToastUtils.showShort(getActivity(), R.string.pls_select_refund_product);
            return;
        }
        setProgressVisible(true);
        refundPresenter.submitRefund(ShopRefundRunAction.create(this));
    }

    /**
     * Clears progress and marks the host activity RESULT_OK before finishing, so the caller
     * receives the success result.
     */
    public void onRefundSuccess() throws Exception {
        setProgressVisible(false);
        getActivity().setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results reach the image adapter; cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK)
            imageAdapter.onActivityResult(requestCode, resultCode, data, ShopRefundStringConsumer.create(this));
    }

    public void onLoadError(String error) throws Exception {
        setProgressVisible(false);
    }

    /**
     * The dialog opens on the reason currently shown in the title. For example, with list
     * ["A","B","C"] and title "B" the selection is 1; an empty title or text not in the list falls
     * back to 0.
     */
    public void showReasonDialog(final List<String> list, final TextView firstTypeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, android.R.id.text1, list);
        String selectedText = firstTypeText.getText().toString();

        int selection = 0;
        if (!TextUtils.isEmpty(selectedText))
            for (int i = 0; i < list.size(); i++) {
                if (selectedText.equals(list.get(i))) {
                    selection = i;
                    break;
                }
            }
        builder.setSingleChoiceItems(adapter, selection, ShopRefundDialogClickListener.create(this,list,firstTypeText));
        builder.setTitle(R.string.pls_select_refund_reason);
        builder.show();
    }

    /**
     * Dismisses the dialog, sends the chosen reason to the presenter and writes it into the title,
     * so the next showReasonDialog call preselects it.
     */
    public void onReasonSelected(List list, TextView firstTypeText, DialogInterface dialogInterface, int which) {
        if (dialogInterface != null) dialogInterface.dismiss();
        String reason = (String) list.get(which);
        Observable.just(reason).subscribe(refundPresenter.refundReasonConsumer());
        firstTypeText.setText(reason);
    }
}
