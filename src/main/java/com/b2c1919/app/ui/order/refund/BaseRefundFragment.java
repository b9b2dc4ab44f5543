/*
 * Base screen for refund and return requests. It inflates a page with a vertical container and a
 * submit button, and subclasses build the form by appending sections through the add…Holder
 * methods. Each of those methods inflates one section layout into the container and wraps it in a
 * view holder that exposes its widgets. Sections appear in the order the subclass adds them. Once
 * the activity exists, the soft keyboard is kept hidden and the subclass's loadData runs, where
 * sections can be added and filled. The reason section also gets an add-image tile; its click asks
 * for storage read permission before an image picker opens.
 */
package com.b2c1919.app.ui.order.refund;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.biz.http.R;
import com.biz.util.DrawableHelper;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;
import com.biz.widget.ExpandGridView;

public abstract class BaseRefundFragment extends BaseFragment {
    /**
     * 退货类型
     */
    public static final int TYPE_RETURN_GOODS = 1;
    /**
     * Refund-only request type, declared alongside the return-goods type 1.
     */
    public static final int TYPE_REFUND_ONLY = 2;

    protected LinearLayout containerLayout;

    protected Button submitButton;

    /**
     * Sparse int-to-boolean map available to subclasses; a key that was never stored reads back as
     * false.
     */
    protected SparseBooleanArray checkedItems = new SparseBooleanArray();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching so the fragment manager attaches the view itself. The
        // container and submit button looked up here must exist in this layout. Every add…Holder
        // method appends into containerLayout, and findViewById returns null for a missing id.
        View v = inflater.inflate(2130968631, container, false);
        containerLayout = (LinearLayout) v.findViewById(R.id.container);
        submitButton = (Button)v.findViewById(R.id.submit);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set only when the toolbar field is non-null, so a host without a toolbar
        // still works.
        if (toolbar != null) {
            toolbar.setTitle(2131363231);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the keyboard closed on entry and pans rather than resizes when it opens. This is
        // set before loadData, so input sections built there start with the keyboard hidden.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        loadData();
    }

    /**
     * 添加订单金额项
     */
    public AmountViewHolder addAmountHolder() {
        // Every add method follows the same steps. It inflates with the container as parent, so
        // layout params are correct but the view is not attached. It then appends the view as the
        // last child and wraps it. For example, calling addContactHolder and then addAmountHolder
        // shows the contact section above the amount section.
        View v = getLayoutInflater(null).inflate(2130968906, containerLayout, false);
        containerLayout.addView(v);
        return new AmountViewHolder(v);
    }

    /**
     * 添加商品列表项
     */
    public RefundProductItemsViewHolder addProductItemsHolder() {
        View v = getLayoutInflater(null).inflate(2130968883, containerLayout, false);
        containerLayout.addView(v);
        return new RefundProductItemsViewHolder(v);
    }

    /**
     * 添加联系人项
     */
    public ContactViewHolder addContactHolder() {
        View v = getLayoutInflater(null).inflate(2130968882, containerLayout, false);
        containerLayout.addView(v);
        return new ContactViewHolder(v);
    }

    /**
     * 添加退款方式项
     */
    public RefundWayViewHolder addRefundWayHolder() {
        View v = getLayoutInflater(null).inflate(2130968887, containerLayout, false);
        containerLayout.addView(v);
        return new RefundWayViewHolder(v);
    }

    /**
     * 添加用户信息项
     */
    public RefundUserInfoViewHolder addUserInfoHolder() {
        View v = getLayoutInflater(null).inflate(2130968886, containerLayout, false);
        containerLayout.addView(v);
        return new RefundUserInfoViewHolder(v);
    }

    /**
     * 添加金额项
     */
    public TotalPriceViewHolder addTotalPriceHolder() {
        View v = getLayoutInflater(null).inflate(2130968885, containerLayout, false);
        containerLayout.addView(v);
        return new TotalPriceViewHolder(v);
    }

    /**
     * 添加退款原因项
     */
    public RefundReasonViewHolder addRefundReasonHolder() {
        View v = getLayoutInflater(null).inflate(2130968884, containerLayout, false);
        containerLayout.addView(v);
        RefundReasonViewHolder holder = new RefundReasonViewHolder(v);
        // The add-image tile is appended after whatever the layout already has in the tag
        // container, so it sits at the end of that row.
        addAddImageButton(holder.tagContainer);
        return holder;
    }

    /**
     * 添加更多图片
     */
    protected void addAddImageButton(LinearLayout tagContainer) {
        Context context = getContext();
        AppCompatImageView view = new AppCompatImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER);
        // The background is a state selector built from two stroke-shape drawables, so the tile
        // changes look with its state.
        view.setBackgroundDrawable(DrawableHelper.newSelector(context, DrawableHelper.createShapeStrokeDrawable(2131689612, 2131689602, 0)
                , DrawableHelper.createShapeStrokeDrawable(2131689590, 2131689602, 0)));
        view.setOnClickListener(v -> onAddImageClick(context, v));
        view.setImageResource(2130838679);
        // A 70dp square tile with an 8dp right margin, so repeated tiles in the row keep a gap
        // between them.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.dip2px(70), Utils.dip2px(70));
        lp.rightMargin = Utils.dip2px(8);
        view.setLayoutParams(lp);
        tagContainer.addView(view);
    }

    public void onAddImageClick(Context context, View view) {
        BaseActivity activity = (BaseActivity) context;
        // Permission is requested on every click. The result, true when granted, goes to
        // onPermissionResult, so the picker opens only once read access is held.
        rxPermission.request("android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(this::onPermissionResult);
    }

    public void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            startImageSelection();
        } else {
            // 未获得相关权限
            ToastUtils.showShort(getActivity(), R.string.text_error_permission);
        }
    }

    private void startImageSelection() {
        com.b2c1919.app.util.Utils.startSingleBoxing(getActivity());
    }

    /**
     * 商品信息列表项ViewHolder
     */
    public class RefundProductItemsViewHolder extends BaseViewHolder {

        public TextView productCountText;

        public AppCompatImageView productImage;

        public LinearLayout productContainer;

        public RefundProductItemsViewHolder(View v) {
            super(v);
            productCountText = (TextView) v.findViewById(R.id.tv_count);
            productImage = (AppCompatImageView) v.findViewById(R.id.iv_product);
            productContainer = (LinearLayout) v.findViewById(R.id.product_container);
        }
    }

    /**
     * 金额项ViewHolder
     */
    public class AmountViewHolder extends BaseViewHolder {

        public TextView amountText,
                discountText,
                freightText,
                couponText,
                paidText,
                refundText;

        /**
         * Each holder looks up its widgets once, in its constructor, so the ids must exist in the
         * matching section layout or the fields stay null.
         */
        public AmountViewHolder(View v) {
            super(v);
            amountText = (TextView) v.findViewById(R.id.tv_amount);
            discountText = (TextView) v.findViewById(2131821268);
            freightText = (TextView) v.findViewById(R.id.tv_freight);
            couponText = (TextView) v.findViewById(R.id.tv_coupon);
            paidText = (TextView) v.findViewById(R.id.tv_overall_amount);
            refundText = (TextView) v.findViewById(R.id.tv_able_refund);
        }
    }

    /**
     * 联系人信息项ViewHolder
     */
    public class ContactViewHolder extends BaseViewHolder {

        public AppCompatEditText contactNameInput,// 联系人姓名
                contactPhoneInput;// 联系人手机号

        public ContactViewHolder(View v) {
            super(v);
            contactNameInput = (AppCompatEditText) v.findViewById(R.id.et_name);
            contactPhoneInput = (AppCompatEditText) v.findViewById(2131820889);
        }
    }

    /**
     * 退款方式ViewHolder
     */
    public class RefundWayViewHolder extends BaseViewHolder {

        public RadioGroup wayGroup;

        public AppCompatRadioButton firstWayRadio,// 原路返回
                secondWayRadio;// 退到余额

        public RefundWayViewHolder(View v) {
            super(v);
            wayGroup = (RadioGroup) v.findViewById(R.id.rg_way);
            firstWayRadio = (AppCompatRadioButton) v.findViewById(R.id.rb_return_origin);
            secondWayRadio = (AppCompatRadioButton) v.findViewById(R.id.rb_return_balance);
        }
    }

    /**
     * 用户填写信息ViewHolder
     */
    public class RefundUserInfoViewHolder extends BaseViewHolder {

        public AppCompatEditText nameInput,// 开户姓名
                accountInput,// 支付宝账号
                contactInput,// 联系电话
                remarkInput;// 备注

        public RefundUserInfoViewHolder(View v) {
            super(v);
            nameInput = (AppCompatEditText) v.findViewById(R.id.et_name_account);
            accountInput = (AppCompatEditText) v.findViewById(R.id.et_account);
            contactInput = (AppCompatEditText) v.findViewById(2131821292);
            remarkInput = (AppCompatEditText) v.findViewById(R.id.et_remark);
        }
    }

    /**
     * 金额项ViewHolder
     */
    public class TotalPriceViewHolder extends BaseViewHolder {

        TextView priceText;

        public TotalPriceViewHolder(View v) {
            super(v);
            priceText = (TextView) v.findViewById(R.id.tv_total_price);
        }
    }

    /**
     * 退款原因ViewHolder
     */
    public class RefundReasonViewHolder extends BaseViewHolder {

        public ExpandGridView reasonGrid;

        public TextView titleText;

        /**
         * Receives the add-image tile from addRefundReasonHolder right after this holder is built.
         */
        public LinearLayout tagContainer;

        public RefundReasonViewHolder(View v) {
            super(v);
            titleText = (TextView) v.findViewById(2131821465);
            tagContainer = (LinearLayout) v.findViewById(R.id.tag_container);
            reasonGrid = (ExpandGridView) v.findViewById(R.id.gv_reasons);
        }
    }

    /**
     * Called from onActivityCreated after the keyboard mode is set. Implementations build the page
     * here by calling the add methods, either directly or once their data arrives.
     */
    protected abstract void loadData();
}
