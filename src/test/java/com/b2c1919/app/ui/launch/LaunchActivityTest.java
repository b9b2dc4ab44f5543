/*
 * Checks the launch screen's start-up paths: the first run with its permission request and guide,
 * a denied permission that ends in a dialog, and a stored ad with its countdown and link. The
 * tests play the platform's permission screen by answering the request themselves, and they run
 * the main looper's clock forward to reach timed steps. show and nextStarted are shared helpers.
 * Other tests use them to open a screen and to find the next start of a given class among the
 * starts that other requests left queued.
 */
package com.b2c1919.app.ui.launch;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.dao.AvgBean;
import com.b2c1919.app.model.AvgModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.db.AvgDaoHelper;
import com.b2c1919.app.model.db.InitDaoHelper;
import com.b2c1919.app.ui.home.drink.DrinkActivity;
import com.b2c1919.app.util.ActivityStackManager;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.biz.http.ParaAndroidConfig;
import com.biz.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    /**
     * The five permissions the ad test grants up front, so that its launch asks for none.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears the signed-in user, so each test starts logged out.
        UserModel.getInstance().setUserInfo(null);
        // A fresh start: no screen of an earlier test is in the app's stack.
        ActivityStackManager.finish();
    }

    /**
     * Builds and shows the activity while the looper's clock follows the wall clock: screens that
     * earlier tests left registered may react to its events with a pull-to-refresh scroll.
     */
    public static <T extends Activity> T show(Class<T> type, Intent intent) throws Exception {
        List<T> shown = new ArrayList<>();
        // The build is itself the wait condition. ArrayList.add always returns true, so waitFor is
        // met by the first build that completes, and that activity is the list's first element.
        TestApplication.waitFor(() -> shown.add(Robolectric.buildActivity(type, intent).setup().get()));
        return shown.get(0);
    }

    /**
     * The next screen of the given class that the app started, passing over the others: a request
     * that an earlier test left running may still end in a start of the login screen.
     */
    public static Intent nextStarted(Class<? extends Activity> screen) {
        Intent started;
        // The loop body is empty because the condition does the work: it takes each start off the
        // application's queue and stops at the first whose component is the given class. Starts
        // with no component are skipped, and null is returned once the queue runs dry.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && (started.getComponent() == null || !screen.getName().equals(started.getComponent().getClassName()))) {
        }
        return started;
    }

    private LaunchActivity launch() throws Exception {
        // Uses the same intent a launcher would send.
        return show(LaunchActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The platform's permission screen answers: every asked permission but the denied one is granted. */
    private void answerPermissions(LaunchActivity activity, String denied) {
        // The permission request goes out as a start for result, and its names extra holds the
        // permissions asked for.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Takes the next plain started intent off the queue as well, so later checks of started
        // screens begin after it.
        shadowOf(activity).getNextStartedActivity();
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Entries left unset stay 0, which is PERMISSION_GRANTED, so only the denied name needs a
        // value. A null denied matches no name, which grants every permission.
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(denied)) {
                results[i] = PackageManager.PERMISSION_DENIED;
            } else {
                // The shadow app is granted each permission too, so the app's later permission
                // checks agree with the answer.
                shadowOf(app).grantPermissions(names[i]);
            }
        }
        // Delivers the answer in the shape of the platform's result intent with both extras, then
        // idles the looper so the callback and its follow-up steps run.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunAsksThePermissionsShowsTheGuideOnceAndEntersTheKuaiheHome() throws Exception {
        // Marks this as a first launch and clears the device id, so the test can see the id filled
        // in once permissions are answered.
        SharedPreferencesUtil.setBoolean(app, "Config_file", LaunchActivity.firstLaunchKey, true);
        ParaAndroidConfig.getInstance().deviceId = null;
        LaunchActivity activity = launch();
        answerPermissions(activity, null);
        assertFalse(TextUtils.isEmpty(ParaAndroidConfig.getInstance().deviceId));
        // Waits until InitDaoHelper can read categories from the local database before looking at
        // the guide.
        TestApplication.waitFor(() -> new InitDaoHelper().getCategories() != null);
        // The guide waits for the user.
        ConvenientBanner banner = activity.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Three seconds pass with the guide up; the next assert shows that no home was started in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(nextStarted(DrinkActivity.class));

        ViewPager pager = banner.getViewPager();
        // Jumps straight to page 2 without a smooth scroll; the pages that take clicks after that
        // jump are then clicked.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent home = nextStarted(DrinkActivity.class);
        assertTrue(home.getBooleanExtra("key_load_coupon", false));
        // Reads the first-launch flag with true as the default, so a missing key would also fail
        // the check.
        assertFalse(SharedPreferencesUtil.getBoolean(app, "Config_file", LaunchActivity.firstLaunchKey, true));

        // The next start shows no guide and enters the home by itself.
        LaunchActivity again = launch();
        assertNotEquals(View.VISIBLE, again.findViewById(R.id.banner).getVisibility());
        TestApplication.waitFor(() -> nextStarted(DrinkActivity.class) != null);
    }

    @Test
    public void aDeniedPermissionShowsTheSettingsDialogThatOnlyLeaves() throws Exception {
        // Not a first launch, so no guide shows; only the denied permission shapes what follows.
        SharedPreferencesUtil.setBoolean(app, "Config_file", LaunchActivity.firstLaunchKey, false);
        LaunchActivity activity = launch();
        answerPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Takes the latest dialog shown anywhere in the app. The asserts check its title, its
        // message, its settings button, and that it cannot be cancelled.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("权限申请", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(app.getString(com.biz.http.R.string.text_error_permission_location),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("去设置", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(nextStarted(DrinkActivity.class));
        // The negative button is the dialog's other choice, and it finishes the launch screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedAdIsShownForItsStopTimeAndATapOpensItsLink() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        SharedPreferencesUtil.setBoolean(app, "Config_file", LaunchActivity.firstLaunchKey, false);
        // Stores an ad through the model, then reads back the ad the launch screen will show.
        AvgModel.initAvg().blockingFirst();
        AvgBean ad = new AvgDaoHelper().queryAvg();
        LaunchActivity activity = launch();
        TextView skip = activity.findViewById(R.id.tv_skip);
        TestApplication.waitFor(() -> skip.getVisibility() == View.VISIBLE);
        // The skip label shows the stop time in whole seconds: a stop time of 3000 ms gives "3".
        // Integer division drops any remainder, so 3500 gives "3" as well.
        assertEquals(activity.getString(2131363312, String.valueOf(ad.getStopTime() / 1000)), skip.getText().toString());
        // The 2.5 s fallback does not enter the app while the ad is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        // 2.6 s have passed, more than the fallback's 2.5 s, and still no home has been started.
        assertNull(nextStarted(DrinkActivity.class));

        // Tapping the ad starts the home with the ad's click URL as its data, and the launch
        // screen finishes.
        activity.findViewById(R.id.iv_ad).performClick();
        Intent next = nextStarted(DrinkActivity.class);
        assertEquals(ad.getClickUrl(), next.getDataString());
        assertTrue(activity.isFinishing());
    }
}
