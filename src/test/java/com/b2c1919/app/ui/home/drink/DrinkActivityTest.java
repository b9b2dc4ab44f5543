/*
 * Drives the drink map home screen under Robolectric and checks what it shows and what it starts:
 * the depots found for the device location, the mall card where no depot is in reach, how launch
 * links are routed, and the delivery-time picker. Each test builds DrinkActivity and reaches its
 * DrinkFragment through the fragment manager tag. openHome and card are public static so that
 * other tests can reuse the home set up here. Location permissions are granted before the activity
 * is built, since the screen locates the user as it starts.
 */
package com.b2c1919.app.ui.home.drink;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.dao.DepotBean;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.drink.order.preview.OrderTimePickerDialogFragment;
import com.b2c1919.app.ui.home.MainActivity;
import com.b2c1919.app.ui.home.fragment.DrawerUserFragment;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.baidu.location.LocationClient;
import com.biz.http.HomeLocationCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrinkActivityTest {

    /**
     * Looks the map fragment up by the tag it was added under, its class's simple name;
     * findFragmentByTag gives null if the activity has not added it.
     */
    static DrinkFragment fragment(DrinkActivity activity) {
        return (DrinkFragment) activity.getSupportFragmentManager().findFragmentByTag(DrinkFragment.class.getSimpleName());
    }

    /** Opens the map home at the stand-in location (Chengdu) and waits until its depot cards are filled. */
    public static DrinkFragment openHome(Intent intent) throws Exception {
        // Granted before the build, so that the screen's start-up locating runs without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // setup() takes the activity through create, start and resume, so the fragment and its
        // view exist when the fragment is looked up.
        DrinkFragment fragment = fragment(Robolectric.buildActivity(DrinkActivity.class, intent).setup().get());
        // Depots arrive asynchronously; a null list and an empty one both mean the cards are not
        // filled yet.
        TestApplication.waitFor(() -> fragment.depotAdapter.getDepots() != null && !fragment.depotAdapter.getDepots().isEmpty());
        return fragment;
    }

    @Test
    public void mapHomeLocatesTheUserAndShowsTheDepotsThatDeliver() throws Exception {
        DrinkFragment fragment = openHome(new Intent());
        List<DepotBean> depots = fragment.depotAdapter.getDepots();
        assertEquals("锦江门店", depots.get(0).getDepotName());
        assertEquals("武侯门店", depots.get(1).getDepotName());
        // The check is on the pager's parent, the container that holds the cards, not on the pager
        // itself.
        assertEquals(View.VISIBLE, ((View) fragment.depotPager.getParent()).getVisibility());
        // The cards are laid out, and the pager is as tall as they are.
        TestApplication.waitFor(() -> fragment.depotPager.getChildCount() > 0 && !fragment.depotPager.isLayoutRequested());
        // The first child stands for all cards: a zero height would mean the pager collapsed, and
        // a different height would mean it was not sized to its content.
        View shown = fragment.depotPager.getChildAt(0);
        assertTrue(shown.getHeight() > 0);
        assertEquals(shown.getHeight(), fragment.depotPager.getHeight());
        // Locating also fills the shared HomeLocationCache with the located city and a depot id.
        assertEquals(75L, HomeLocationCache.getInstance().getCityId());
        assertEquals(1L, HomeLocationCache.getInstance().depotId());
    }

    /** The card of the depot at this position, as the pager shows it. */
    public static View card(DrinkFragment fragment, int position) {
        return (View) fragment.depotAdapter.instantiateItem(fragment.depotPager, position);
    }

    /** At 成都东站 no depot is in reach: the 立即送/预约送 row is hidden, the card that offers the mall shows. */
    @Test
    public void whereNoDepotDeliversTheCardOffersTheMall() throws Exception {
        // Seeds the location client's stored coordinates, which differ from those the other tests
        // locate at; commit() writes them at once, before the activity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences(LocationClient.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("lat", "30.6297").putString("lng", "104.1410").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        DrinkActivity activity = Robolectric.buildActivity(DrinkActivity.class).setup().get();
        DrinkFragment fragment = fragment(activity);
        // With no depot in reach, the adapter keeps a null list, yet the pager still holds one
        // card: the card that offers the mall.
        TestApplication.waitFor(() -> fragment.depotAdapter.getDepots() == null && fragment.depotPager.getChildCount() > 0);
        View card = fragment.depotPager.getChildAt(0);
        assertTrue(card.isShown());
        assertFalse(fragment.getView().findViewById(R.id.text_location).isShown());
        // The card's change button leaves for the mall; getNextStartedActivity also takes that
        // intent off the shadow's queue.
        card.findViewById(R.id.change_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLaunchLinkIsOpenedUnlessItIsAHomeTabOrTheKuaiheHome() {
        // A product link. The intent names no component, so the started screen is found by
        // resolving it through the package manager.
        Intent link = new Intent().setData(Uri.parse("b2c1919://app.wine.cn/b2c1919/product/detail?id=1001"));
        DrinkActivity activity = Robolectric.buildActivity(DrinkActivity.class, link).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), activity.getPackageManager().resolveActivity(next, 0).activityInfo.name);

        Intent tab = new Intent().setData(Uri.parse("b2c1919://app.wine.cn/b2c1919/tab?index=home"));
        DrinkActivity home = Robolectric.buildActivity(DrinkActivity.class, tab).setup().get();
        // A home tab link is handled in place, so no activity is started.
        assertNull(shadowOf(home).getNextStartedActivity());
        // A recreated home (e.g. turned) shows its map fragment again, with one drawer.
        DrinkActivity turned = Robolectric.buildActivity(DrinkActivity.class, tab).setup().recreate().get();
        assertTrue(fragment(turned).getView().isShown());
        assertEquals(1, fragment(turned).getChildFragmentManager().getFragments().stream().filter(DrawerUserFragment.class::isInstance).count());
        // The shopapp link to the drink index points at this home, so again nothing is started.
        DrinkActivity kuaihe = Robolectric.buildActivity(DrinkActivity.class, new Intent().setData(Uri.parse("shopapp://app.example/b2c1919/drink/index.do"))).setup().get();
        assertNull(shadowOf(kuaihe).getNextStartedActivity());
    }

    @Test
    public void theDeliveryTimeButtonOpensThePickerForTheDepot() throws Exception {
        // Logs in before the home opens, so that the screen starts for a signed-in user.
        assertTrue(UserModel.login("13800138000", "abc123456").blockingFirst().isOk());
        DrinkFragment fragment = openHome(new Intent());
        fragment.getView().findViewById(R.id.text_voice).performClick();
        // Waits until the picker dialog is added to the activity's manager. It is tagged by its
        // full class name, not by the simple name that DrinkFragment uses.
        TestApplication.waitFor(() -> fragment.getActivity().getSupportFragmentManager()
                .findFragmentByTag(OrderTimePickerDialogFragment.class.getName()) != null);
    }
}
