/*
 * Covers two BaseActivity behaviours on a SettingsActivity: upgrade notices and link routing.
 * offer posts an AppUpgradeEvent on the default EventBus, idles the main looper and returns the
 * latest dialog, so a screen must be built before it is called. On a non-forced notice, the
 * positive button starts an ACTION_VIEW for the download and the negative button clears the stored
 * upgrade; a forced notice cannot be cancelled. route calls startUrl and resolves the started
 * intent through the package manager, so it tests manifest filters, not classes named in the
 * intent.
 */
package com.b2c1919.app.ui.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.event.AppUpgradeEvent;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.model.entity.UpgradeInfo;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.home.MainActivity;
import com.b2c1919.app.ui.home.drink.DrinkActivity;
import com.b2c1919.app.ui.login.QuickLoginActivity;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.ui.settings.SettingsActivity;
import com.b2c1919.app.ui.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private static AlertDialog offer(boolean force) {
        UpgradeInfo info = new UpgradeInfo();
        info.need = true;
        info.force = force;
        info.version = "5.1.0";
        info.info = "新版本";
        info.url = "http://127.0.0.1/app.apk";
        EventBus.getDefault().post(new AppUpgradeEvent(info));
        // Idling lets the event's dialog be shown before it is looked up as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void upgradeNoticeOpensTheDownloadOrIsDroppedOnCancel() throws Exception {
        // The start stores the server's upgrade setting and then posts it to the screen in front.
        assertTrue(InitModel.upgrade().blockingFirst());
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        AlertDialog dialog = offer(false);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the download link itself as an ACTION_VIEW, not a screen
        // inside the app.
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/app.apk", download.getDataString());

        offer(false).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling must clear the stored upgradeInfo, so a later start does not offer the same
        // notice; polled until that happens.
        TestApplication.waitFor(() -> InitModel.getUpgrade().blockingFirst().upgradeInfo == null);
    }

    @Test
    public void aForcedUpgradeCannotBeDismissed() {
        Robolectric.buildActivity(SettingsActivity.class).setup();
        AlertDialog dialog = offer(true);
        assertFalse(shadowOf(dialog).isCancelable());
        // The negative button may exist, but it must not be on screen for a forced upgrade.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }

    private static String route(BaseActivity activity, String url) {
        assertTrue(activity.startUrl(url));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return activity.getPackageManager().resolveActivity(next, 0).activityInfo.name;
    }

    @Test
    public void startUrlOpensTheScreenWhoseFilterTakesTheLink() {
        // Signed out, so the needLogin link has to land on QuickLoginActivity instead of its own
        // screen.
        UserModel.getInstance().setUserInfo(null);
        BaseActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(ProductDetailActivity.class.getName(), route(activity, "b2c1919://app.wine.cn/b2c1919/product/detail?id=1001"));
        assertEquals(MainActivity.class.getName(), route(activity, "shopapp://app.example/b2c1919/tab?index=category&id=3"));
        assertEquals(WebViewActivity.class.getName(), route(activity, "https://www.example.com/page.html"));
        assertEquals(QuickLoginActivity.class.getName(), route(activity, "b2c1919://app.wine.cn/order/list/?index=1&needLogin=true"));
        // This link is checked by component class name, so its intent must name DrinkActivity
        // explicitly; an intent with no component would throw here.
        assertTrue(activity.startUrl("shopapp://app.example/b2c1919/drink/index.do"));
        assertEquals(DrinkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // An empty url starts nothing and returns false.
        assertFalse(activity.startUrl(""));
    }
}
