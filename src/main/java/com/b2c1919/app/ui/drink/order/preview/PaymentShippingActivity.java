/*
 * Lets the shopper pick a payment method and a delivery method for an order, then posts the choice
 * over EventBus and closes. onCreate binds the views first, then loadIntentData reads the product
 * lists and the default choices from intent extras into three lists: depot, other and vendor.
 * refreshViews then draws two thumbnail rows per list and decides which options and separators
 * show. The radio-group handlers keep paymentType and deliveryType current, and onSubmitClick
 * sends both in a PaymentShippingEvent.
 */
package com.b2c1919.app.ui.drink.order.preview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.b2c1919.app.event.PaymentShippingEvent;
import com.b2c1919.app.model.entity.order.DepotType;
import com.b2c1919.app.model.entity.order.OrderDeliveryTypeEnum;
import com.b2c1919.app.model.entity.order.OrderDepot;
import com.b2c1919.app.model.entity.order.OrderPaymentTypeEnum;
import com.b2c1919.app.model.entity.order.OrderProduct;
import com.b2c1919.app.model.entity.order.VendorInfo;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.http.R;
import com.biz.util.RxUtil;
import com.biz.util.Utils;
import com.biz.widget.CustomDraweeView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PaymentShippingActivity extends BaseActivity {

    /**
     * Products from the order info and from DEPOT-type depots; only these make the pick-up option
     * visible.
     */
    List<OrderProduct> depotProducts = new ArrayList<>();
    /**
     * Products from non-DEPOT depots, with duplicates and depot products removed, plus the
     * KEY_KILL products appended afterwards without any de-duplication.
     */
    List<OrderProduct> otherProducts = new ArrayList<>();
    /**
     * Second-section thumbnails of otherProducts only; onDeliveryChecked hides them for pick-up
     * and shows them again for delivery.
     */
    List<CustomDraweeView> productViews = new ArrayList<>();
    /**
     * Products of every VendorInfo in the KEY_VALUE extra, flattened into one list.
     */
    List<OrderProduct> vendorProducts = new ArrayList<>();

    private LinearLayout productSection1;
    private LinearLayout productImageLayout1;
    private RadioGroup paymentGroup;
    private RadioButton onlinePayButton;
    private RadioButton codButton;
    private View divider1;
    private LinearLayout vendorSection1;
    private LinearLayout vendorImageLayout1;
    private LinearLayout productSection2;
    private LinearLayout productImageLayout2;
    private RadioGroup deliveryGroup;
    private RadioButton selfDeliveryButton;
    private RadioButton pickUpButton;
    private View divider2;
    private LinearLayout vendorSection2;
    private LinearLayout vendorImageLayout2;
    private TextView submitButton;

    private ArrayList<OrderPaymentTypeEnum> paymentTypes;
    /**
     * These defaults last only until loadIntentData overwrites them. getSerializableExtra yields
     * null for a missing extra, and then refreshViews checks no button and the layout's own
     * checked state stays.
     */
    private OrderDeliveryTypeEnum deliveryType = OrderDeliveryTypeEnum.self_1919;
    private OrderPaymentTypeEnum paymentType = OrderPaymentTypeEnum.onlinePay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_shipping);
        mToolbar.setTitle(R.string.confirm_order);

        // Order matters: loadIntentData changes the visibility of the payment buttons, so the
        // views must be bound first, and refreshViews reads the lists that loadIntentData fills.
        bindViews();
        loadIntentData();
        refreshViews();
    }

    private void loadIntentData() {
        List<OrderProduct> orderInfo = getIntent().getParcelableArrayListExtra("KEY_ORDER_INFO");
        List<OrderProduct> kill = getIntent().getParcelableArrayListExtra("KEY_KILL");
        List<OrderDepot> depots = getIntent().getParcelableArrayListExtra("KEY_INFO");
        List<VendorInfo> store = getIntent().getParcelableArrayListExtra("KEY_VALUE");

        paymentType = (OrderPaymentTypeEnum) getIntent().getSerializableExtra("KEY_KEY");
        deliveryType = (OrderDeliveryTypeEnum) getIntent().getSerializableExtra("KEY_TAG");
        paymentTypes = (ArrayList<OrderPaymentTypeEnum>) getIntent().getSerializableExtra("KEY_LIST");

        // A null or empty list leaves both payment buttons as the layout declares them; otherwise
        // each button shows only if its type is listed, so [onlinePay] hides COD.
        if (paymentTypes != null && paymentTypes.size() > 0) {
            if (paymentTypes.contains(OrderPaymentTypeEnum.cod)) {
                codButton.setVisibility(View.VISIBLE);
            } else {
                codButton.setVisibility(View.GONE);
            }

            if (paymentTypes.contains(OrderPaymentTypeEnum.onlinePay)) {
                onlinePayButton.setVisibility(View.VISIBLE);
            } else {
                onlinePayButton.setVisibility(View.GONE);
            }
        }

        if (orderInfo != null && orderInfo.size() > 0) {
            depotProducts.addAll(orderInfo);
        }

        // The clean-up below runs only when the depot list is non-empty, so otherwise
        // otherProducts stays empty until the KEY_KILL products are added.
        if (depots != null && depots.size() > 0) {
            for (int i = 0; i < depots.size(); i++) {
                if (depots.get(i).depotType == DepotType.DEPOT) {
                    depotProducts.addAll(depots.get(i).products);
                } else {
                    otherProducts.addAll(depots.get(i).products);
                }
            }

            //去除重复商品
            for (int i = 0; i < otherProducts.size() - 1; i++) {
                for (int j = otherProducts.size() - 1; j > i; j--) {
                    if (otherProducts.get(j).productCode.equals(otherProducts.get(i).productCode)) {
                        otherProducts.remove(j);
                    }
                }
            }

            //移除已在仓库商品中的商品
            for (int i = 0; i < depotProducts.size(); i++) {
                for (int j = otherProducts.size() - 1; j >= 0; j--) {
                    if (depotProducts.get(i).productCode.equals(otherProducts.get(j).productCode)) {
                        otherProducts.remove(j);
                    }
                }
            }
        }

        // Added after the clean-up, so these entries are neither de-duplicated nor checked against
        // depot products.
        if (kill != null && kill.size() > 0) {
            otherProducts.addAll(kill);
        }

        if (store != null && store.size() > 0) {
            for (int i = 0; i < store.size(); i++) {
                vendorProducts.addAll(store.get(i).products);
            }
        }
    }

    private void refreshViews() {
        // Only non-default values are applied with check(); these calls run after bindViews has
        // attached the radio-group handlers.
        if (deliveryType == OrderDeliveryTypeEnum.self_pick_up) {
            deliveryGroup.check(R.id.pickup);
        }
        if (paymentType == OrderPaymentTypeEnum.cod) {
            paymentGroup.check(R.id.pay_cod);
        }

        // Each depot or other product gets one 70dp thumbnail in each of the two product sections,
        // so both sections list the same products in the same order, depot ones first.
        if ((depotProducts != null && depotProducts.size() > 0) || (otherProducts != null && otherProducts.size() > 0)) {                          //显示商品
            productSection1.setVisibility(View.VISIBLE);
            productSection2.setVisibility(View.VISIBLE);

            for (int i = 0; i < depotProducts.size(); i++) {
                CustomDraweeView customDraweeView1 = new CustomDraweeView(this);
                customDraweeView1.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(70), Utils.dip2px(70)));
                customDraweeView1.setPadding(1, 1, 1, 1);
                customDraweeView1.setBackgroundColor(getColors(R.color.color_transparent_half));

                LoadImageUtil.Builder().load(depotProducts.get(i).logo).defaultBack().build().imageOptions(R.mipmap.default_back).displayImage(customDraweeView1);
                productImageLayout1.addView(customDraweeView1);

                CustomDraweeView customDraweeView2 = new CustomDraweeView(this);
                customDraweeView2.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(70), Utils.dip2px(70)));
                customDraweeView2.setPadding(1, 1, 1, 1);
                customDraweeView2.setBackgroundColor(getColors(R.color.color_transparent_half));

                LoadImageUtil.Builder().load(depotProducts.get(i).logo).defaultBack().build().imageOptions(R.mipmap.default_back).displayImage(customDraweeView2);
                productImageLayout2.addView(customDraweeView2);
            }

            for (int i = 0; i < otherProducts.size(); i++) {
                CustomDraweeView customDraweeView1 = new CustomDraweeView(this);
                customDraweeView1.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(70), Utils.dip2px(70)));
                customDraweeView1.setPadding(1, 1, 1, 1);
                customDraweeView1.setBackgroundColor(getColors(R.color.color_transparent_half));

                LoadImageUtil.Builder().load(otherProducts.get(i).logo).defaultBack().build().imageOptions(R.mipmap.default_back).displayImage(customDraweeView1);
                productImageLayout1.addView(customDraweeView1);

                CustomDraweeView customDraweeView2 = new CustomDraweeView(this);
                customDraweeView2.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(70), Utils.dip2px(70)));
                customDraweeView2.setPadding(1, 1, 1, 1);
                customDraweeView2.setBackgroundColor(getColors(R.color.color_transparent_half));

                LoadImageUtil.Builder().load(otherProducts.get(i).logo).defaultBack().build().imageOptions(R.mipmap.default_back).displayImage(customDraweeView2);
                productImageLayout2.addView(customDraweeView2);

                // Only the second-section thumbnail of a non-depot product is kept. Switching to
                // pick-up therefore hides just those products in that section and leaves depot
                // products visible.
                productViews.add(customDraweeView2);
            }
        } else {
            productSection1.setVisibility(View.GONE);                        //不显示商品
            productSection2.setVisibility(View.GONE);
        }

        if (vendorProducts != null && vendorProducts.size() > 0) {
            vendorSection1.setVisibility(View.VISIBLE);
            vendorSection2.setVisibility(View.VISIBLE);

            for (int i = 0; i < vendorProducts.size(); i++) {
                CustomDraweeView customDraweeView1 = new CustomDraweeView(this);
                customDraweeView1.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(70), Utils.dip2px(70)));
                customDraweeView1.setPadding(1, 1, 1, 1);
                customDraweeView1.setBackgroundColor(getColors(R.color.color_transparent_half));

                LoadImageUtil.Builder().load(vendorProducts.get(i).logo).defaultBack().build().imageOptions(R.mipmap.default_back).displayImage(customDraweeView1);
                vendorImageLayout1.addView(customDraweeView1);

                CustomDraweeView customDraweeView2 = new CustomDraweeView(this);
                customDraweeView2.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(70), Utils.dip2px(70)));
                customDraweeView2.setPadding(1, 1, 1, 1);
                customDraweeView2.setBackgroundColor(getColors(R.color.color_transparent_half));

                LoadImageUtil.Builder().load(vendorProducts.get(i).logo).defaultBack().build().imageOptions(R.mipmap.default_back).displayImage(customDraweeView2);
                vendorImageLayout2.addView(customDraweeView2);
            }
        } else {
            vendorSection1.setVisibility(View.GONE);            //不显示商家商品
            vendorSection2.setVisibility(View.GONE);
        }

        // The separators appear only when both the product sections and the vendor sections are
        // shown.
        if ((vendorProducts != null && vendorProducts.size() > 0) && ((depotProducts != null && depotProducts.size() > 0) || (otherProducts != null && otherProducts.size() > 0))) {           //分割线显示
            divider1.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
        } else {
            divider1.setVisibility(View.GONE);               //分割线不显示
            divider2.setVisibility(View.GONE);
        }

        // Pick-up is offered only when at least one depot product exists.
        if (depotProducts != null && depotProducts.size() > 0) {
            pickUpButton.setVisibility(View.VISIBLE);
        } else {
            pickUpButton.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        productSection1 = (LinearLayout) findViewById(R.id.product_section_1);
        productImageLayout1 = (LinearLayout) findViewById(R.id.product_image_layout_1);
        paymentGroup = (RadioGroup) findViewById(R.id.payment_group);
        onlinePayButton = (RadioButton) findViewById(R.id.pay_online);
        codButton = (RadioButton) findViewById(R.id.pay_cod);
        divider1 = findViewById(R.id.line1);
        vendorSection1 = (LinearLayout) findViewById(R.id.vendor_section_1);
        vendorImageLayout1 = (LinearLayout) findViewById(R.id.vendor_image_layout_1);
        productSection2 = (LinearLayout) findViewById(R.id.product_section_2);
        productImageLayout2 = (LinearLayout) findViewById(R.id.product_image_layout_2);
        deliveryGroup = (RadioGroup) findViewById(R.id.delivery_group);
        selfDeliveryButton = (RadioButton) findViewById(R.id.delivery);
        pickUpButton = (RadioButton) findViewById(R.id.pickup);
        divider2 = findViewById(R.id.line2);
        vendorSection2 = (LinearLayout) findViewById(R.id.vendor_section_2);
        vendorImageLayout2 = (LinearLayout) findViewById(R.id.vendor_image_layout_2);
        submitButton = (TextView) findViewById(R.id.submit_button);

        // Radio-group changes are delivered through bindUi to the handlers below, which track the
        // current selection.
        bindUi(RxUtil.radioGroupCheckedChanges(paymentGroup), this::onPaymentChecked);
        bindUi(RxUtil.radioGroupCheckedChanges(deliveryGroup), this::onDeliveryChecked);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Recolours the text so the checked button uses m_27 and the other m_17, and records the
     * payment type; an id matching neither button changes nothing.
     */
    public void onPaymentChecked(Integer checkedId) throws Exception {        //支付方式
        if (checkedId == R.id.pay_online) {
            onlinePayButton.setTextColor(getColors(R.color.m_27));
            codButton.setTextColor(getColors(R.color.m_17));
            paymentType = OrderPaymentTypeEnum.onlinePay;
        } else if (checkedId == R.id.pay_cod) {
            onlinePayButton.setTextColor(getColors(R.color.m_17));
            codButton.setTextColor(getColors(R.color.m_27));
            paymentType = OrderPaymentTypeEnum.cod;
        }
    }

    /**
     * Records the delivery type, recolours the buttons and toggles the non-depot thumbnails
     * collected in productViews: shown for delivery, hidden for pick-up.
     */
    public void onDeliveryChecked(Integer checkedId) throws Exception {        //配送方式
        if (checkedId == R.id.delivery) {
            if (productViews != null && productViews.size() > 0) {
                for (int i = 0; i < productViews.size(); i++) {
                    productViews.get(i).setVisibility(View.VISIBLE);
                }
            }

            deliveryType = OrderDeliveryTypeEnum.self_1919;
            selfDeliveryButton.setTextColor(getColors(R.color.m_27));
            pickUpButton.setTextColor(getColors(R.color.m_17));
        } else if (checkedId == R.id.pickup) {
            if (productViews != null && productViews.size() > 0) {
                for (int i = 0; i < productViews.size(); i++) {
                    productViews.get(i).setVisibility(View.GONE);
                }
            }

            deliveryType = OrderDeliveryTypeEnum.self_pick_up;
            selfDeliveryButton.setTextColor(getColors(R.color.m_17));
            pickUpButton.setTextColor(getColors(R.color.m_27));
        }
    }

    /**
     * Sends the current pair of choices to any PaymentShippingEvent subscriber and closes the
     * screen; no result is set through setResult.
     */
    public void onSubmitClick(View v) {
        EventBus.getDefault().post(new PaymentShippingEvent(paymentType, deliveryType));
        finish();
    }
}
