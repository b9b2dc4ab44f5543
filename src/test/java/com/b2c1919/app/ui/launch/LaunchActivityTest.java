package com.b2c1919.app.ui.launch;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.dao.AvgBean;
import com.b2c1919.app.model.AvgModel;
import com.bigkoo.convenientbanner.ConvenientBanner;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.db.AvgDaoHelper;
import com.b2c1919.app.model.db.InitDaoHelper;
import com.b2c1919.app.ui.home.drink.DrinkActivity;
import com.biz.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        SharedPreferencesUtil.setBoolean(app, "Config_file", LaunchActivity.firstLaunchKey, false);
    }

    @Test
    public void launchLoadsInitDataAndEntersTheKuaiheHome() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TestApplication.waitFor(() -> new InitDaoHelper().getCategories() != null && new AvgDaoHelper().queryAvg() != null);
        // The app is entered after the 2.5 s fallback, or after the 3 s of an ad that was stored in time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrinkActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("key_load_coupon", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedAdIsShownForItsStopTimeAndATapOpensItsLink() throws Exception {
        AvgModel.initAvg().blockingFirst();
        AvgBean ad = new AvgDaoHelper().queryAvg();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TextView skip = activity.findViewById(R.id.tv_skip);
        TestApplication.waitFor(() -> skip.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(2131363312, String.valueOf(ad.getStopTime() / 1000)), skip.getText().toString());
        // The 2.5 s fallback no longer enters the app while the ad is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.iv_ad).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrinkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ad.getClickUrl(), next.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adEntersTheAppWhenItsStopTimeIsOver() throws Exception {
        AvgModel.initAvg().blockingFirst();
        long stopTime = new AvgDaoHelper().queryAvg().getStopTime();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TestApplication.waitFor(() -> activity.findViewById(R.id.tv_skip).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stopTime + 100));
        assertEquals(DrinkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeniedPermissionShowsADialogThatOnlyLeaves() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Fragment asker = activity.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRunShowsTheGuideUntilItsLastPageIsTapped() {
        SharedPreferencesUtil.setBoolean(app, "Config_file", LaunchActivity.firstLaunchKey, true);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ConvenientBanner banner = activity.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(activity).getNextStartedActivity());

        LaunchActivity.ImageHolderView lastPage = activity.new ImageHolderView();
        lastPage.createView(activity);
        lastPage.UpdateUI(activity, 2, "guide_3.webp");
        lastPage.imageView.performClick();
        assertEquals(DrinkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharedPreferencesUtil.getBoolean(app, "Config_file", LaunchActivity.firstLaunchKey, true));
    }
}
