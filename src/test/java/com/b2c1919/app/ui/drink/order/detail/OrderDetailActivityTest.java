/*
 * Robolectric tests of the order detail screen. One checks that a mall order's pay button opens
 * the cashier. The other checks that a delivered depot order draws the courier's route, both in
 * its delivery card and in the logistics screen's map tab. texts flattens all TextView text in
 * tree order and is shared with LogisticsDetailActivityTest. track reads the drawn line by
 * reflection on private fields of the map classes.
 */
package com.b2c1919.app.ui.drink.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.AddressModel;
import com.b2c1919.app.model.DrinkOrderModel;
import com.b2c1919.app.model.OrderModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.ui.drink.order.preview.OrderCashierActivity;
import com.b2c1919.app.ui.drink.order.preview.OrderPreMallNewFragmentTest;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.biz.util.Lists;
import com.biz.util.Maps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /** Every text the view shows. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // There is no visibility filter here, so text in hidden views is counted too. A TextView
        // is treated as a leaf, and other non-group views add nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void showsTheOrderAndItsPayButtonOpensTheCashier() throws Exception {
        long orderId = OrderPreMallNewFragmentTest.placeMallOrder("P1007", 1).getLongExtra("KEY_ORDER_ID", 0);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("KEY_ID", orderId)).setup().get();
        View pay = activity.findViewById(R.id.actionButton);
        // The action button turns visible only once the order has loaded, so the text read next is
        // from the filled screen.
        TestApplication.waitFor(() -> pay.getVisibility() == View.VISIBLE);
        List<String> shown = texts(activity.getWindow().getDecorView());
        // The price and the contact number only have to appear somewhere in the flattened text;
        // the message on failure lists everything that was shown.
        assertTrue(shown.toString(), shown.contains("¥69.00"));
        assertTrue(shown.toString(), shown.contains("13800138000"));

        pay.performClick();
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderCashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(orderId, cashier.getLongExtra("KEY_ORDER_ID", 0));
        // The source extra tells the cashier this is a mall order; the depot checkout sends
        // product_source_kuaihe instead.
        assertEquals("product_source_mall", cashier.getStringExtra("KEY_ORDER_SOURCE"));
    }

    /** The points of the track line drawn on the map (the map stand-in keeps its overlays). */
    static List<LatLng> track(BaiduMap map) throws Exception {
        // The private fields overlays and points must exist on the map classes on the test
        // classpath, or getDeclaredField throws NoSuchFieldException.
        Field overlays = BaiduMap.class.getDeclaredField("overlays");
        overlays.setAccessible(true);
        Field points = Polyline.class.getDeclaredField("points");
        points.setAccessible(true);
        for (Object overlay : (List<?>) overlays.get(map)) {
            // The first Polyline found is returned. With none, the empty list makes the callers'
            // waits keep polling.
            if (overlay instanceof Polyline) return (List<LatLng>) points.get(overlay);
        }
        return new ArrayList<>();
    }

    @Test
    public void aDeliveredKuaiheOrderShowsTheCouriersTrackFromDepotToDoor() throws Exception {
        UserModel.login("13800138000", "abc123456").blockingFirst();
        // The signed-in account's address at 春熙路 is used; get() fails the test if there is none.
        long addressId = AddressModel.getAllAddress().blockingFirst().data.stream()
                .filter(a -> "春熙路".equals(a.destination)).findFirst().get().id;
        // The request body is built by hand: one depot, CD-JJ, with one P1001 paid cash on
        // delivery, to the chosen address.
        Map<String, Object> product = Maps.newHashMap();
        product.put("productCode", "P1001");
        product.put("quantity", 1);
        Map<String, Object> depot = Maps.newHashMap();
        depot.put("depotCode", "CD-JJ");
        depot.put("products", Lists.newArrayList(product));
        depot.put("paymentWay", "cod");
        Map<String, Object> body = Maps.newHashMap();
        body.put("selfSupportOrders", Lists.newArrayList(depot));
        body.put("addressId", addressId);
        long orderId = DrinkOrderModel.ordringKuaihe(body).blockingFirst().data.orderId;
        Thread.sleep(1500); // the courier rides
        // Receipt is confirmed only after the pause, and the order is read back afterwards to get
        // the depot and consignee coordinates to compare with.
        OrderModel.confirmReceipt(orderId).blockingFirst();
        OrderDetailInfo order = DrinkOrderModel.detail(orderId).blockingFirst().data;

        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("KEY_ID", orderId)).setup().get();
        OrderDrinkDetailFragment detail = (OrderDrinkDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(OrderDrinkDetailFragment.class.getName());
        // The map section shows only after the order loads. More than one point means a drawn
        // line, not a single position.
        TestApplication.waitFor(() -> detail.deliveryViewHolder.mapLayout.isShown() && track(detail.deliveryViewHolder.baiduMap).size() > 1);
        List<LatLng> line = track(detail.deliveryViewHolder.baiduMap);
        // The line must start at the depot's latitude and end at the consignee's longitude, within
        // 1e-6 degrees.
        assertEquals(order.depotLat, line.get(0).latitude, 1e-6);
        assertEquals(order.consigneeLon, line.get(line.size() - 1).longitude, 1e-6);

        // the delivery card opens the logistics screen; its map tab draws the same track
        detail.deliveryViewHolder.statusView.performClick();
        Intent logistics = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogisticsDetailActivity.class.getName(), logistics.getComponent().getClassName());
        LogisticsDetailActivity map = Robolectric.buildActivity(LogisticsDetailActivity.class, logistics).setup().get();
        TestApplication.waitFor(() -> map.tabRight != null && map.tabRight.isShown());
        // Tapping the right tab switches to the map page; the wait before it ensures the tab
        // exists and is shown.
        map.tabRight.performClick();
        BaiduMap courierMap = ((MapView) map.findViewById(2131821183)).getMap();
        // The map tab's line must have as many points as the card's line.
        TestApplication.waitFor(() -> track(courierMap).size() == line.size());
    }
}
