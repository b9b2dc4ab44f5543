/*
 * Builds the shared order-preview screen: it inflates the order form, looks up its widgets into
 * fields that subclasses fill and wire, and offers helpers that inflate product, shop and order
 * rows and append them to a container. onViewCreated sets the toolbar title, then calls findViews
 * before the abstract initData, so a subclass's initData can already use the widget fields. Error
 * and confirm dialogs, address editability and invoice filling all act on those same fields. The
 * nested holders each bind one row's views, and the product holder marks stock shortfalls by
 * comparing quantity with purchaseQuantity.
 */
package com.b2c1919.app.ui.drink.order.preview;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.Invoice;
import com.b2c1919.app.model.entity.order.DepotType;
import com.b2c1919.app.model.entity.order.OrderProduct;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.util.DialogUtil;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.widget.AnimProgressBar;
import com.b2c1919.app.widget.NewCountTimeView;
import com.biz.util.DrawableHelper;
import com.biz.util.PriceUtil;
import com.biz.util.Utils;
import com.biz.widget.CustomDraweeView;

import unnamed.LocationCache2;

public abstract class OrderPreviewFragment extends BaseEventFragment {
    /**
     * Set by onCreateView and searched by findViews, so findViews can only run after the view has
     * been inflated.
     */
    private View rootView;
    protected TextView tvTitle;
    protected RelativeLayout layoutReceiver;
    protected ImageView ivLocationIcon;
    protected TextView tvReceiverName;
    protected TextView tvReceiverPhone;
    protected TextView tvReceiverAddress;
    protected TextView tvAddressTip;
    protected RelativeLayout layoutPayTime;
    protected TextView tvPayTime;
    protected TextView tvPayTimeValue;
    protected TextView tvPrice;
    protected LinearLayout layoutProducts;

    public TextView tvTotalPrice;
    public TextView tvDiscount;
    public LinearLayout layoutDiscount;

    public LinearLayout layoutTop;

    public RadioGroup rgDeliveryType;
    public RadioButton rbDeliveryImmediate;
    public RadioButton rbDeliveryReserve;
    public TextView tvDeliveryHint;
    public LinearLayout layoutDeliveryTime;
    public TextView tvDeliveryTime;

    public View invoiceToggleArea;
    public CheckBox cbInvoice;
    public RadioGroup rgInvoiceType;
    public RadioButton rbInvoicePersonal;
    public RadioButton rbInvoiceCompany;

    public TextView tvInvoiceTip;
    /**
     * The invoice edit fields below are looked up inside this layout rather than in rootView;
     * fillInvoice writes into them.
     */
    public LinearLayout layoutInvoiceDetail;
    public TextView tvInvoiceHeader;
    public AppCompatEditText etInvoiceTitle;
    public AppCompatEditText etTaxPayerNumber;
    public AppCompatEditText etRegisterMobile;
    public AppCompatEditText etRegisterAddr;
    public AppCompatEditText etDepositBank;
    public AppCompatEditText etDepositAccount;

    public TextView tvNote;

    public LinearLayout layoutPayment;
    public TextView tvPayTimeLabel;
    public TextView tvPayHint;

    public LinearLayout layoutCoupon;

    public TextView tvCountdownLabel;
    public NewCountTimeView countTimeView;

    public static final int REQUEST_CODE = 3666;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Pan mode shifts the window instead of resizing it when the soft keyboard opens, so a
        // focused field such as an invoice entry stays in view. It is set on attach, before any
        // view exists.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Stops the progress display first so it does not stay on under the message; dismissDialog is
     * passed as the confirm handler and only dismisses, so the user stays on this screen.
     */
    public void showErrorDialog(String errorMsg) {
        setProgressVisible(false);
        DialogUtil.createDialogView(getActivity(), errorMsg, OrderPreviewFragment::dismissDialog, R.string.text_confirm, false);

    }

    /**
     * Same flow as showErrorDialog but overrides the base class's error display; its handler,
     * closeDialog, also only dismisses the dialog.
     */
    @Override
    public void showError(String error) {
        setProgressVisible(false);
        DialogUtil.createDialogView(getActivity(), error, OrderPreviewFragment::closeDialog, R.string.text_confirm, false);
    }

    /**
     * Not called in this class; a subclass chooses when to attach listeners, and that must be
     * after findViews has filled the fields.
     */
    protected abstract void initListeners();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in rootView because findViews runs later, from onViewCreated, and reads it;
        // attachToRoot is false because the fragment manager adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_drink_order_write, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps a toolbar already set by the base class and otherwise looks it up through the host
        // activity, so toolbar_order must exist there. The title is set next, then findViews runs
        // before initData, because subclasses read the widget fields in initData.
        if (mToolbar == null) {
            mToolbar = (Toolbar) findViewById(getActivity(), R.id.toolbar_order);
        }
        // 初始化 TOOLBAR 标题
        mToolbar.setTitle(R.string.button_virtual_order_now);
        // findViews
        findViews();
        // 初始化界面数据
        initData();
    }

    /**
     * Each cast assumes the view type declared in the layout; a mismatch throws
     * ClassCastException.
     */
    private void findViews() {
        layoutTop = (LinearLayout) rootView.findViewById(R.id.layout_top);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        layoutReceiver = (RelativeLayout) rootView.findViewById(R.id.layout_receiver);
        ivLocationIcon = (ImageView) rootView.findViewById(R.id.iv_location_view);
        tvReceiverName = (TextView) rootView.findViewById(R.id.tv_receiver_name);
        tvReceiverPhone = (TextView) rootView.findViewById(R.id.tv_receiver_phone);
        tvReceiverAddress = (TextView) rootView.findViewById(R.id.tv_receiver_address);
        tvAddressTip = (TextView) rootView.findViewById(R.id.tv_address_tip);

        layoutPayTime = (RelativeLayout) rootView.findViewById(R.id.layout_pay_time);
        tvPayTime = (TextView) rootView.findViewById(R.id.tv_pay_time);
        tvPayTimeValue = (TextView) rootView.findViewById(R.id.tv_pay_time_value);
        tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
        layoutProducts = (LinearLayout) rootView.findViewById(R.id.layout_products);

        rgDeliveryType = (RadioGroup) rootView.findViewById(R.id.rg_delivery_type);
        rbDeliveryImmediate = (RadioButton) rootView.findViewById(R.id.rb_immediate);
        rbDeliveryReserve = (RadioButton) rootView.findViewById(R.id.rb_reserve);
        tvDeliveryHint = (TextView) rootView.findViewById(R.id.tv_delivery_hint);
        layoutDeliveryTime = (LinearLayout) rootView.findViewById(R.id.layout_delivery_time);
        tvDeliveryTime = (TextView) rootView.findViewById(R.id.tv_delivery_time);

        invoiceToggleArea = rootView.findViewById(R.id.invoice_toggle_area);
        cbInvoice = (CheckBox) rootView.findViewById(R.id.cb_invoice);
        rgInvoiceType = (RadioGroup) rootView.findViewById(R.id.rg_invoice_type);
        rbInvoicePersonal = (RadioButton) rootView.findViewById(R.id.rb_personal);
        rbInvoiceCompany = (RadioButton) rootView.findViewById(R.id.rb_company);

        layoutInvoiceDetail = (LinearLayout) rootView.findViewById(R.id.layout_invoice_detail);
        // Searched under layoutInvoiceDetail, so that lookup must succeed first or these calls
        // fail.
        tvInvoiceHeader = (TextView) layoutInvoiceDetail.findViewById(R.id.tv_header);
        etInvoiceTitle = (AppCompatEditText) layoutInvoiceDetail.findViewById(R.id.et_invoice_title);
        etTaxPayerNumber = (AppCompatEditText) layoutInvoiceDetail.findViewById(R.id.et_tax_payer_number);
        etRegisterMobile = (AppCompatEditText) layoutInvoiceDetail.findViewById(R.id.et_register_mobile);
        etRegisterAddr = (AppCompatEditText) layoutInvoiceDetail.findViewById(R.id.et_register_addr);
        etDepositBank = (AppCompatEditText) layoutInvoiceDetail.findViewById(R.id.et_deposit_bank);
        etDepositAccount = (AppCompatEditText) layoutInvoiceDetail.findViewById(R.id.et_deposit_account);

        tvInvoiceTip = (TextView) rootView.findViewById(R.id.tv_invoice_tip);

        tvNote = (TextView) rootView.findViewById(R.id.tv_note);

        tvTotalPrice = (TextView) rootView.findViewById(R.id.tv_total_price);
        tvDiscount = (TextView) rootView.findViewById(R.id.tv_discount);
        layoutDiscount = (LinearLayout) rootView.findViewById(R.id.layout_discount);

        layoutPayment = (LinearLayout) rootView.findViewById(R.id.layout_payment);
        tvPayTimeLabel = (TextView) rootView.findViewById(R.id.tv_pay_time_label);
        tvPayHint = (TextView) rootView.findViewById(R.id.tv_pay_hint);

        layoutCoupon = (LinearLayout) rootView.findViewById(R.id.layout_coupon);

        tvCountdownLabel = (TextView) rootView.findViewById(R.id.tv_countdown_label);
        countTimeView = (NewCountTimeView) rootView.findViewById(R.id.ll_count);

    }

    protected abstract void initData();

    class OrderProductViewHolder extends BaseViewHolder {

        public CustomDraweeView ivProductImage;
        public TextView tvProductName;
        public TextView tvProductPrice;
        public TextView tvProductSubtitle;

        @Nullable
        public TextView tvQuantity;
        @Nullable
        public TextView tvLimitTip;
        @Nullable
        public CheckBox cbSelect;
        @Nullable
        public CheckBox cbOption;
        @Nullable
        public ImageView ivTag;
        @Nullable
        public TextView tvStatus;
        @Nullable
        public TextView tvExtra;
        @Nullable
        public TextView tvBadge;
        @Nullable
        public AnimProgressBar progressLoading;
        @Nullable
        public TextView tvCountLabel;

        public OrderProductViewHolder(View itemView) {
            super(itemView);
            ivProductImage = (CustomDraweeView) itemView.findViewById(R.id.icon);
            tvProductName = (TextView) itemView.findViewById(R.id.tv_name);
            tvProductPrice = (TextView) itemView.findViewById(R.id.tv_product_price);
            tvProductSubtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);

            tvQuantity = (TextView) findView(R.id.tv_quantity);
            tvLimitTip = (TextView) findView(R.id.tv_limit_tip);
            cbSelect = (CheckBox) findView(R.id.cb_select);
            cbOption = (CheckBox) findView(R.id.cb_option);
            ivTag = (ImageView) findView(R.id.iv_tag);
            tvStatus = (TextView) findView(R.id.tv_status);
            tvExtra = (TextView) findView(R.id.tv_product_extra);
            tvBadge = (TextView) findView(R.id.tv_badge);
            progressLoading = (AnimProgressBar) findView(R.id.pb_loading);
            tvCountLabel = (TextView) findView(R.id.tv_count_label);
        }

        /**
         * 设置或更新商品的销售状态
         *
         * @param status
         */
        public void updateStatus(String status) {
            // A null or empty status leaves the label unchanged; "onsell" hides it, "out" and
            // "offshelves" show their own tag text, and any other value changes nothing.
            if (!TextUtils.isEmpty(status)) {
                if (status.equals("onsell")) {
                    tvStatus.setVisibility(View.GONE);
                } else if (status.equals("out")) {
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(R.string.tag_sold_out);
                } else if (status.equals("offshelves")) {
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(R.string.tag_off_shleves);
                }
            }
        }

        /**
         * Quantity picks the status: for example, quantity 0 shows the sold-out tag on the
         * out-of-stock background with a red count, quantity 2 against purchaseQuantity 5 prefixes
         * the name with the stock text and hides the tag, and quantity 5 or more just hides it.
         * bind reads tvQuantity and tvStatus, so the row layout must contain both.
         */
        public void bind(final OrderProduct product) {
            tvProductPrice.setText(PriceUtil.formatRMBStyle(product.finalPrice));
            tvProductName.setText(product.productName);

            LoadImageUtil.Builder()
                    .load(product.logo)
                    .defaultBack().build().imageOptions(R.mipmap.ic_default_product)
                    .displayImage(ivProductImage);

            tvQuantity.setText("x " + product.quantity);
            // Gray is set first and overridden only in the sold-out branch below.
            tvQuantity.setTextColor(itemView.getResources().getColor(R.color.textcolor_gray_333));
            if (product.quantity <= 0) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.tag_sold_out);
                tvStatus.setBackground(getScaledDrawable(R.drawable.bg_btn_out_of_stock));
                tvQuantity.setText("x " + product.quantity);
                tvQuantity.setTextColor(itemView.getResources().getColor(R.color.red_background));
            } else if (product.quantity < product.purchaseQuantity) {
                // OrderPreviewFragment.this reaches the enclosing fragment for the string lookup,
                // so this holder can only be created through an instance of the fragment.
                tvProductName.setText(OrderPreviewFragment.this.getString(R.string.text_stock) + product.productName);
                tvStatus.setVisibility(View.GONE);
            } else {
                tvStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds one shop header row; depotType only carries whatever setDepotType last stored, for
     * callers that read it.
     */
    public class ItemShopViewHolder extends BaseViewHolder {
        public LinearLayout layoutShopInfo;
        public CustomDraweeView ivShopLogo;
        public TextView tvShopName;
        public TextView tvShopDesc;
        public ImageView ivArrow;
        public ImageView ivShopIcon;
        public View viewDivider;
        public View viewBottom;
        public LinearLayout layoutShopBottom;
        public DepotType depotType;

        public ItemShopViewHolder(View itemView) {
            super(itemView);
            ivShopLogo = (CustomDraweeView) itemView.findViewById(R.id.iv_shop_logo);
            tvShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tvShopDesc = (TextView) itemView.findViewById(R.id.tv_shop_desc);
            layoutShopInfo = (LinearLayout) itemView.findViewById(R.id.layout_shop_info);
            ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            viewDivider = itemView.findViewById(R.id.view_divider);
            ivShopIcon = (ImageView) itemView.findViewById(R.id.iv_shop_icon);
            viewBottom = itemView.findViewById(R.id.view_bottom);
            layoutShopBottom = (LinearLayout) itemView.findViewById(R.id.layout_shop_bottom);
        }

        public void setDepotType(DepotType depotType) {
            this.depotType = depotType;
        }
    }

    /**
     * Holds one order summary row; remark keeps the value passed to setRemark and is not written
     * into etOrderRemark here.
     */
    public class ItemOrderViewHolder extends BaseViewHolder {
        public LinearLayout layoutOrderRoot;

        public RelativeLayout layoutHeader;
        public TextView tvHeaderTitle;
        public TextView tvHeaderValue;

        public TextView tvOrderTitle;
        public RelativeLayout layoutCount;
        public TextView tvOrderCount;

        public LinearLayout layoutPrice;
        public TextView tvOrderPrice;
        public TextView tvOrderSubtitle;

        public EditText etOrderRemark;

        public RelativeLayout layoutFooter;
        public TextView tvFooterLabel;
        public TextView tvFooterValue;
        public String remark;

        public ItemOrderViewHolder(View itemView) {
            super(itemView);
            layoutOrderRoot = (LinearLayout) itemView.findViewById(R.id.layout_order_root);

            layoutHeader = (RelativeLayout) itemView.findViewById(R.id.layout_order_header);
            tvHeaderTitle = (TextView) itemView.findViewById(R.id.tv_header_title);
            tvHeaderValue = (TextView) itemView.findViewById(R.id.tv_header_value);

            tvOrderTitle = (TextView) itemView.findViewById(R.id.tv_order_title);
            layoutCount = (RelativeLayout) itemView.findViewById(R.id.layout_count);
            tvOrderCount = (TextView) itemView.findViewById(R.id.tv_order_count);

            layoutPrice = (LinearLayout) itemView.findViewById(R.id.layout_price);
            tvOrderPrice = (TextView) itemView.findViewById(R.id.tv_order_price);
            tvOrderSubtitle = (TextView) itemView.findViewById(R.id.tv_order_subtitle);

            etOrderRemark = (EditText) itemView.findViewById(R.id.et_order_remark);
            layoutFooter = (RelativeLayout) itemView.findViewById(R.id.layout_order_footer);
            tvFooterLabel = (TextView) itemView.findViewById(R.id.tv_footer_label);
            tvFooterValue = (TextView) itemView.findViewById(R.id.tv_footer_value);
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Only the positive button runs listener; the negative button gets null, so AlertDialog just
     * closes the dialog on cancel.
     */
    public void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.order_create_confirm_title));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.text_sure_add, listener);
        builder.setNegativeButton(R.string.text_cancel_negative, null);
        builder.show();
    }

    /**
     * Static with the DialogInterface.OnClickListener signature so it can be passed as a method
     * reference; id is ignored.
     */
    public static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Same as dismissDialog, with a separate name for showError's handler.
     */
    public static void closeDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * true gives the receiver fields the gray background, hints and enabled state and shows the
     * address tip; false clears the backgrounds and hints, disables the fields and hides the tip,
     * so they read as plain labels. Call only after findViews.
     */
    public void setAddressEditable(boolean isEditable) {

        if (isEditable) {
            tvReceiverName.setBackgroundDrawable(DrawableHelper.getDrawable(getContext(), R.drawable.bg_gray_area));
            tvReceiverPhone.setBackgroundDrawable(DrawableHelper.getDrawable(getContext(), R.drawable.bg_gray_area));
            tvReceiverAddress.setBackgroundDrawable(DrawableHelper.getDrawable(getContext(), R.drawable.bg_gray_area));
            tvReceiverName.setHint(getString(R.string.order_confirm_receiver_name));
            tvReceiverPhone.setHint(getString(R.string.order_confirm_receiver_phone));
            tvReceiverAddress.setHint(getString(R.string.order_confirm_address_des));
            tvReceiverName.setEnabled(true);
            tvReceiverPhone.setEnabled(true);
            tvReceiverAddress.setEnabled(true);
            tvAddressTip.setVisibility(View.VISIBLE);
        } else {
            tvReceiverName.setBackgroundDrawable(null);
            tvReceiverPhone.setBackgroundDrawable(null);
            tvReceiverAddress.setBackgroundDrawable(null);

            tvReceiverName.setHint("");
            tvReceiverPhone.setHint("");
            tvReceiverAddress.setHint("");
            tvReceiverName.setEnabled(false);
            tvReceiverPhone.setEnabled(false);
            tvReceiverAddress.setEnabled(false);
            tvAddressTip.setVisibility(View.GONE);
        }
    }

    /**
     * A null invoice leaves every field untouched; each null member is written as an empty string,
     * so a value shown earlier is cleared rather than kept.
     */
    public void fillInvoice(Invoice invoice) {
        if (invoice != null) {
            etInvoiceTitle.setText(invoice.invoiceTitle != null ? invoice.invoiceTitle : "");
            etTaxPayerNumber.setText(invoice.taxPayerNumber != null ? invoice.taxPayerNumber : "");
            etRegisterMobile.setText(invoice.registerMobile != null ? invoice.registerMobile : "");
            etRegisterAddr.setText(invoice.registerAddr != null ? invoice.registerAddr : "");
            etDepositBank.setText(invoice.depositBank != null ? invoice.depositBank : "");
            etDepositAccount.setText(invoice.depositAccount != null ? invoice.depositAccount : "");
        }
    }

    public ItemOrderViewHolder createOrderViewHolder(ViewGroup container) {
        // Inflated without attaching and then added explicitly, so the holder wraps exactly the
        // view that goes into container; repeated calls append rows in call order.
        View view = getLayoutInflater(null).inflate(2130968968, container, false);
        ItemOrderViewHolder holder = new ItemOrderViewHolder(view);
        container.addView(view);
        return holder;
    }

    public ItemShopViewHolder createShopViewHolder(ViewGroup container) {
        // Same inflate-then-add pattern as createOrderViewHolder, for a shop row.
        View view = getLayoutInflater(null).inflate(2130968967, container, false);
        ItemShopViewHolder holder = new ItemShopViewHolder(view);
        container.addView(view);
        return holder;
    }

    public OrderProductViewHolder createProductViewHolder(ViewGroup container, OrderProduct product) {
        View view = getLayoutInflater(null).inflate(2130968898, container, false);
        OrderProductViewHolder holder = new OrderProductViewHolder(view);
        // Binds before adding the view, then sets left 10dp, right 16dp and bottom 8dp converted
        // to pixels, keeping the layout's own top padding.
        holder.bind(product);
        holder.itemView.setPadding(Utils.dip2px(10.0F), holder.itemView.getPaddingTop(), Utils.dip2px(16.0F),
                Utils.dip2px(8.0F));
        container.addView(view);
        return holder;
    }

    /**
     * Concatenates the cached city name and address with no separator; for example, city "A" and
     * address "B" give "AB".
     */
    public String getFullAddress() {
        return LocationCache2.getInstance().getLocationInfo().cityName + LocationCache2.getInstance().getLocationInfo().address;
    }

    public String getFullAddressText() {
        // Builds the same string as getFullAddress from the same cache.
        return LocationCache2.getInstance().getLocationInfo().cityName + LocationCache2.getInstance().getLocationInfo().address;
    }

}
