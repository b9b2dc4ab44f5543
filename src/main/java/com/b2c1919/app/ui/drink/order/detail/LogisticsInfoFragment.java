/*
 * Shows an order's logistics summary: the first item's logo, the delivery type and status, the
 * order code and time, and a status timeline in a list with a header and footer. onCreateView
 * finds the views and attaches the header and footer to the list. It then reads the order detail
 * from the hosting LogisticsDetailActivity's presenter and fills everything in. bindTimeline puts
 * the latest step in the header and earlier steps in timeline, newest first, which the list
 * adapter renders.
 */
package com.b2c1919.app.ui.drink.order.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.model.entity.OrderDetailSateEnum;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.util.LoadImageUtil;
import com.b2c1919.app.widget.NoScrollListView;
import com.biz.util.TimeUtil;
import com.biz.widget.CustomDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SimpleListAdapter;
import unnamed.SimpleViewHolder;

public class LogisticsInfoFragment extends BaseFragment {
    View rootView;
    private CustomDraweeView logoView;
    private TextView deliveryTypeText, statusText;
    private TextView orderCodeText, orderTimeText;
    private SimpleListAdapter<StatusItem> adapter;
    private TextView headerStatusText, headerTimeText;
    private TextView footerTitleText, footerTimeText;
    private NoScrollListView listView;
    private List<StatusItem> timeline = new ArrayList<>();
    private ScrollView scrollView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the views must be bound before bindOrderInfo uses them.
        rootView = inflater.inflate(R.layout.f_drink_logistics_info, null);
        bindViews();

        bindOrderInfo();

        return rootView;
    }

    private void bindOrderInfo() {
        // Only works inside LogisticsDetailActivity. A restored page can be built before the order
        // has loaded; getDetail then gives an empty detail, and the layout's texts stay.
        OrderDetailInfo detail = ((LogisticsDetailActivity) getBaseActivity()).viewModel.getDetail();
        // A detail without items leaves every text as the layout has it, and no adapter is set.
        if (detail.items == null) {
            return;
        }

        // A self-shipped order shows self delivery and a status for phases 0 to 2; any other phase
        // leaves the status text unchanged.
        if (detail.isSelfShip) {
            deliveryTypeText.setText(getString(R.string.delivery_self));
            if (detail.phase == 0)
                statusText.setText(getString(R.string.wait_to_pay));
            else if (detail.phase == 1)
                statusText.setText(getString(R.string.state_assign));
            else if (detail.phase == 2)
                statusText.setText(getString(R.string.state_sending));
        } else {
            // Other orders show self delivery and awaiting payment only in phase 0. After that
            // they show third-party delivery and the express name, with a fixed label when the
            // name is empty.
            if (detail.phase == 0) {
                deliveryTypeText.setText(getString(R.string.delivery_self));
                statusText.setText(getString(R.string.wait_to_pay));
            } else {
                deliveryTypeText.setText(getString(R.string.delivery_3th));
                if (TextUtils.isEmpty(detail.expressName))
                    statusText.setText("第三方物流");
                else
                    statusText.setText(detail.expressName);
            }
        }

        // The logo comes from the first item, with ic_shopping passed as the image option.
        LoadImageUtil.Builder()
                .load(detail.items.get(0).getLogo())
                .defaultBack()
                .build()
                .imageOptions(R.mipmap.ic_shopping)
                .displayImage(logoView);

        orderCodeText.setText(getString(R.string.format_order_code, detail.orderCode));
        orderTimeText.setText(getString(R.string.format_order_time, TimeUtil.format(detail.orderingDate, "yyyy-MM-dd HH:mm")));

        // The timeline is filled before the adapter is created over that same list.
        bindTimeline(detail);

        adapter = new SimpleListAdapter<StatusItem>(getBaseActivity(), timeline, R.layout.item_drink_logistics_status) {
            @Override
            public void bindItem(SimpleViewHolder holder, int position, StatusItem data) {
                holder.setText(R.id.tv_item_logistics_status, data.title);
                // A time of zero or less shows an empty date, which the refund entry relies on.
                holder.setText(R.id.tv_item_logistics_date, data.time <= 0 ? "" : TimeUtil.format(data.time, "yyyy-MM-dd HH:mm"));
            }
        };

        listView.setAdapter(adapter);

        // Scrolls back to the top once the list is filled.
        scrollView.smoothScrollTo(0, 0);
    }

    private void bindTimeline(OrderDetailInfo detail) {
        // For cance, only the header status text changes: both times are hidden and no timeline
        // items are added.
        if (detail.state == OrderDetailSateEnum.cance) {
            footerTimeText.setVisibility(View.GONE);
            headerTimeText.setVisibility(View.GONE);

            headerStatusText.setText(getString(R.string.cancel_reason_seller));
        } else if (detail.state == OrderDetailSateEnum.canceled) {
            // A canceled order hides both times and lists one refund entry with time 0, so its
            // date is blank.
            footerTimeText.setVisibility(View.GONE);
            headerTimeText.setVisibility(View.GONE);
            headerStatusText.setText(getString(R.string.cancel_status_show));

            timeline.add(new StatusItem(getString(R.string.format_order_refund), 0));
        } else {
            // Phase 0 has no list items; the header and footer both show the ordering time.
            if (detail.phase == 0) {
                footerTimeText.setText(TimeUtil.format(detail.orderingDate, "yyyy-MM-dd HH:mm"));
                headerTimeText.setText(TimeUtil.format(detail.orderingDate, "yyyy-MM-dd HH:mm"));
                headerStatusText.setText(getString(R.string.order_submit_show));
            } else if (detail.phase == 1) {
                // Cleared first, so binding again in this phase does not repeat entries.
                timeline.clear();

                footerTimeText.setText(TimeUtil.format(detail.orderingDate, "yyyy-MM-dd HH:mm"));

                if (detail.isSelfShip) {
                    // An empty courier name becomes an empty string in the formatted header.
                    String name = TextUtils.isEmpty(detail.shippingMan) ? "" : detail.shippingMan;
                    headerStatusText.setText(getString(R.string.order_status_assign, name));
                } else {
                    String kuaidi = TextUtils.isEmpty(detail.expressName) ? "" : detail.expressName;
                    String num = TextUtils.isEmpty(detail.expressNumber) ? "" : detail.expressNumber;
                    headerStatusText.setText(getString(R.string.order_status_sending, kuaidi, num));
                }
                headerTimeText.setText(TimeUtil.format(detail.shippingBeginDate, "yyyy-MM-dd HH:mm"));

                timeline.add(new StatusItem(getString(R.string.order_submit_show), detail.orderingDate));
            } else if (detail.phase == 2) {
                timeline.clear();

                footerTimeText.setText(TimeUtil.format(detail.orderingDate, "yyyy-MM-dd HH:mm"));
                // In phase 2 the header shows receipt at receiveDate, and the list holds the
                // shipping step followed by the order submission, newest first.
                headerTimeText.setText(TimeUtil.format(detail.receiveDate, "yyyy-MM-dd HH:mm"));
                headerStatusText.setText(getString(R.string.order_status_receive));

                if (detail.isSelfShip) {
                    String name = TextUtils.isEmpty(detail.shippingMan) ? "" : detail.shippingMan;
                    timeline.add(new StatusItem(getString(R.string.order_status_assign, name), detail.shippingBeginDate));
                } else {
                    String kuaidi = TextUtils.isEmpty(detail.expressName) ? "" : detail.expressName;
                    String num = TextUtils.isEmpty(detail.expressNumber) ? "" : detail.expressNumber;
                    timeline.add(new StatusItem(getString(R.string.order_status_sending, kuaidi, num), detail.shippingBeginDate));
                }

                timeline.add(new StatusItem(getString(R.string.order_submit_show), detail.orderingDate));
            }
        }
    }

    private void bindViews() {
        logoView = (CustomDraweeView) rootView.findViewById(R.id.cd_item_drink_order_logo);
        deliveryTypeText = (TextView) rootView.findViewById(R.id.tv_drink_logistics_info_delivery);
        statusText = (TextView) rootView.findViewById(R.id.tv_drink_logistics_info_status_text);
        orderCodeText = (TextView) rootView.findViewById(R.id.tv_drink_logistics_info_order_code);
        orderTimeText = (TextView) rootView.findViewById(R.id.tv_drink_logistics_info_order_time);

        // The header and footer are inflated separately and attached to the list here, before
        // bindOrderInfo sets its adapter.
        View headerView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.header_drink_logistics_info, null);
        View footerView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.footer_drink_logistics_info, null);

        headerStatusText = (TextView) headerView.findViewById(R.id.tv_drink_logistics_header_status);
        headerTimeText = (TextView) headerView.findViewById(R.id.tv_drink_logistics_header_time);

        footerTitleText = (TextView) footerView.findViewById(R.id.tv_drink_logistics_footer_title);
        footerTimeText = (TextView) footerView.findViewById(R.id.tv_drink_logistics_footer_time);

        listView = (NoScrollListView) rootView.findViewById(R.id.lv_drink_logistics_info_status);

        scrollView = (ScrollView) rootView.findViewById(R.id.scroll);

        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
    }

    /**
     * One timeline row: a title and a time for TimeUtil.format, where 0 or less means no date is
     * shown.
     */
    class StatusItem {
        public StatusItem(String title, long time) {
            this.title = title;
            this.time = time;
        }

        public String title;
        public long time;
    }
}
