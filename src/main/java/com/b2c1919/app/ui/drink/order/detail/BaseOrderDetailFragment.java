/*
 * Supplies the shared layout and building blocks for order-detail screens. onCreateView inflates
 * and keeps the root view, and onViewCreated sets the host activity's toolbar title and finds
 * container inside that root. Each add*View method inflates one layout, appends it to container
 * and returns a holder over its views for the subclass to fill. addSection supplies divided groups
 * that showProducts fills with product rows, each clicking through to openProductDetail, followed
 * by warning rows. container is null until onViewCreated runs, so every add* call must come after
 * it.
 */
package com.b2c1919.app.ui.drink.order.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2c1919.app.model.entity.OrderProductItemInfo;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.ProductViewHolder;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.biz.util.DrawableHelper;

import io.rong.imkit.R;

import java.util.List;

import unnamed.OrderProductClickListener;

/**
 * Base for order detail screens. Subclasses build the page by appending views to container, and
 * on-screen order follows call order. Data is filled in through initView.
 */
public abstract class BaseOrderDetailFragment extends BaseEventFragment {

    public static final int DEFAULT_STATE = 1;

    /**
     * Null until onViewCreated assigns it; the add* methods and addSection append to it.
     */
    protected LinearLayout container;

    /**
     * Kept from onCreateView so that onViewCreated can look up container inside it.
     */
    protected View rootView;

    protected FrameLayout frameContainer;



    /**
     * A non-static inner class, so it can only be created through a fragment instance, as
     * addAddressView does. Each field is resolved once at construction and is null if the layout
     * lacks that id.
     */
    public class AddressViewHolder extends BaseViewHolder {

        public AppCompatTextView recipientText;

        public AppCompatTextView addressText;

        public TextView labelText;

        public TextView tipText;

        public TextView noteText;

        public AppCompatTextView phoneText;

        protected AddressViewHolder(View itemView) {
            super(itemView);
            recipientText = (AppCompatTextView) itemView.findViewById(2131821275);
            phoneText = (AppCompatTextView) itemView.findViewById(2131821149);
            addressText = (AppCompatTextView) itemView.findViewById(2131821276);
            labelText = (TextView) itemView.findViewById(2131821460);
            tipText = (TextView) itemView.findViewById(2131821458);
            noteText = (TextView) itemView.findViewById(2131821459);
        }
    }

    /**
     * Its container field shadows the fragment's container, so inside this holder the name means
     * the RelativeLayout.
     */
    public class PayTypeAndTicketViewHolder extends BaseViewHolder {

        public RelativeLayout container;

        public TextView payTypeText;

        public TextView ticketText;

        protected PayTypeAndTicketViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(2131821455);
            payTypeText = (TextView) itemView.findViewById(2131821454);
            ticketText = (TextView) itemView.findViewById(2131821457);
        }

    }

    /**
     * Looks up no child views; callers work with itemView directly.
     */
    public class ServiceViewHolder extends BaseViewHolder {

        protected ServiceViewHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        rootView = inflater.inflate(2130968625, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the fragment's context is its host Activity, where the toolbar lives.
        toolbar = (Toolbar) findViewInActivity((Activity) getContext(), 2131820783);
        toolbar.setTitle(2131363051);
        container = (LinearLayout) rootView.findViewById(2131820915);
    }

    /**
     * Inflating with container as parent gives the view the right layout params before it is
     * appended; the section then shows up last in the page.
     */
    public DrinkDeliveryViewHolder addDeliveryView() {
        View view = getLayoutInflater(null).inflate(2130968873, container, false);
        container.addView(view);
        return new DrinkDeliveryViewHolder(view);
    }

    public AddressViewHolder addAddressView() {
        View view = getLayoutInflater(null).inflate(2130968879, container, false);
        container.addView(view);
        return new AddressViewHolder(view);
    }

    public PayTypeAndTicketViewHolder addPayTypeView() {
        View view = getLayoutInflater(null).inflate(2130968877, container, false);
        container.addView(view);
        return new PayTypeAndTicketViewHolder(view);
    }

    public ServiceViewHolder addServiceView() {
        View view = getLayoutInflater(null).inflate(2130968878, container, false);
        container.addView(view);
        return new ServiceViewHolder(view);
    }

    /**
     * SHOW_DIVIDER_MIDDLE draws the divider only between children, never above the first or below
     * the last, so a section with one child shows no divider.
     */
    protected LinearLayout addSection() {
        LinearLayout newLinearLayout = new LinearLayout(getActivity());
        newLinearLayout.setOrientation(LinearLayout.VERTICAL);
        newLinearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        newLinearLayout.setDividerDrawable(DrawableHelper.getDrawable(getContext(), 2130837683));
        container.addView(newLinearLayout);
        return newLinearLayout;
    }

    protected void showProducts(LinearLayout section, List<OrderProductItemInfo> appOrderProductItems, List<String> warnings) {
        // A null section or list returns without clearing the section; an empty list still clears
        // it and leaves only the warning rows.
        if (section == null || appOrderProductItems == null) {
            return;
        }
        // Clearing first makes repeated calls replace the section's contents instead of appending
        // duplicates.
        section.removeAllViews();
        for (OrderProductItemInfo appOrderProductItem : appOrderProductItems) {
            View view = getLayoutInflater(null).inflate(2130968898, section, false);
            ProductViewHolder holder = new ProductViewHolder(view);
            holder.bindOrderProductItem(appOrderProductItem);
            section.addView(view);
            // The listener captures this item and holder so that a tap leads to openProductDetail
            // for that product.
            holder.itemView.setOnClickListener(OrderProductClickListener.create(appOrderProductItem, holder));
        }

        // Warning rows always follow all product rows. For example, warnings ["a", "b"] add two
        // rows, and only the first one shows the title.
        if (warnings != null && warnings.size() > 0) {
            for(int i = 0; i < warnings.size(); ++i) {
                String warning = warnings.get(i);
                View view = this.getLayoutInflater((Bundle)null).inflate(2130968880, section, false);
                // This R is the imported io.rong.imkit.R, so tv_title is resolved from that
                // library's resource class.
                TextView titleText = (TextView)view.findViewById(R.id.tv_title);
                TextView warningText = (TextView)view.findViewById(2131821461);
                // Only the first warning row shows the title
                if(i == 0) {
                    titleText.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the title's space, so later warning texts
                    // line up under the first.
                    titleText.setVisibility(View.INVISIBLE);
                }
                warningText.setText(warning);
                section.addView(view);
            }
        }
    }

    /**
     * Static so that the click-listener factory can call it with the captured item and holder. A
     * null item or a productId of 0 opens nothing. The activity is started from the holder's
     * context.
     */
    public static void openProductDetail(OrderProductItemInfo item, ProductViewHolder holder, View view) {
        if (item != null) {
            if (item.productId != 0) {
                Intent it = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
                it.putExtra("KEY_ID", item.productId);
                it.putExtra("KEY_CENTER_ID", item.centerId);
                holder.itemView.getContext().startActivity(it);
            }
        }
    }

    protected abstract void initView();

}
