/*
 * Drives the settings screen under Robolectric in two tests. The first reads the cache-size and
 * version rows, taps the cache row and waits for its progress dialog to close, then taps the help
 * row and checks the URL the started activity gets. The second logs in, taps the logout button,
 * and asks the local test server whether the old session still works. Rows are found by adapter
 * position, so both tests depend on the screen's row order: cache at 0, version at 1, help at 2
 * and the logout button at 3.
 */
package com.b2c1919.app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.holder.ButtonViewHolder;
import com.b2c1919.app.ui.login.QuickLoginActivity;
import com.biz.http.LocationCache;
import com.b2c1919.app.ui.holder.SettingsViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Casts without a check, so a position holding another holder type throws ClassCastException,
     * and a position that is not bound yet gives null.
     */
    private static SettingsViewHolder row(SettingsActivity activity, int position) {
        return (SettingsViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void showsCacheSizeAndVersionClearsTheCacheAndOpensHelp() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The cache size is filled in asynchronously, so the test polls until the first row reads
        // "0 K" before trusting the rows beside it.
        TestApplication.waitFor(() -> "0 K".equals(row(activity, 0).valueText.getText().toString()));
        assertEquals("5.0.0", row(activity, 1).valueText.getText().toString());

        row(activity, 0).itemView.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Moves the main looper's clock ahead 1.6 s so main-thread work that the clear step posts
        // with a delay of up to that long runs before the dialog is checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        TestApplication.waitFor(() -> !progress.isShowing());

        row(activity, 2).itemView.performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        // The link must begin with the two resource strings joined in this order; the assertion
        // message prints the actual URL when it does not.
        assertTrue(help.getDataString(), help.getDataString().startsWith(activity.getString(2131362171) + activity.getString(2131362142)));
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLoginScreen() throws Exception {
        // A fresh login must make the server answer code 0 for this user id and token; after
        // logout the same pair must get 1919.
        assertTrue(UserModel.login("13800138000", "abc123456").blockingFirst().isOk());
        long userId = UserModel.getInstance().getUserId();
        String token = LocationCache.getInstance().getAuthToken();
        assertEquals(0, sessionCode(userId, token));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((ButtonViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(3)).button.performClick();
        TestApplication.waitFor(() -> sessionCode(userId, token) == 1919);

        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuickLoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means the login screen replaces the whole back stack rather
        // than sitting on top of settings.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(UserModel.getInstance().isLogin());
        // A newly built UserModel is checked as well as the singleton, so the logged-out state
        // must also be what a fresh model reads.
        assertFalse(new UserModel().isLogin());
        assertNull(LocationCache.getInstance().getAuthToken());
    }

    /** The code the server stand-in answers to the user's info call made with this session. */
    static int sessionCode(long userId, String token) throws Exception {
        // Uses whatever port the running server holds; the call opens a real HTTP connection and
        // blocks until the JSON body is parsed, and the body's code field is returned.
        URL url = new URL("http://127.0.0.1:" + TestApplication.server().getPort() + "/user/info?userId=" + userId + "&authToken=" + token);
        try (InputStream in = url.openStream()) {
            return new Gson().fromJson(new InputStreamReader(in, "UTF-8"), JsonObject.class).get("code").getAsInt();
        }
    }
}
