/*
 * Follows a page opened while logged out. SettingsActivity routes a domain URL to WebViewActivity,
 * and the page's script asks for a login through JSInvokeClass. The user signs in on
 * QuickLoginActivity with an SMS code read back from the test server. The WebView must then load
 * the same URL again with the public parameters appended exactly once each, which the count helper
 * checks.
 */
package com.b2c1919.app.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.launch.LaunchActivityTest;
import com.b2c1919.app.ui.login.QuickLoginActivity;
import com.b2c1919.app.ui.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Counts matches of the regex part in text. The limit -1 keeps trailing empty pieces, so a
     * match at the very end still counts; e.g. "a&b&" split on "&" gives 3 pieces, so the count is
     * 2.
     */
    private static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    @Test
    public void aPageThatAsksForALoginReloadsSignedForTheUserWhoLoggedIn() throws Exception {
        // Starts with no user, so the first load carries no user parameters and the page has a
        // reason to ask for a login.
        UserModel.getInstance().loginOut(false);
        SettingsActivity from = LaunchActivityTest.show(SettingsActivity.class, new Intent());
        // startUrl returns whether it took the URL, and a page on the app's own domain must be
        // taken.
        assertTrue(from.startUrl(from.getString(R.string.domain) + "/page/vip.html?from=app"));
        Intent open = shadowOf(from).getNextStartedActivity();
        // The intent is resolved through the package manager, so an implicit intent also passes as
        // long as it lands on WebViewActivity.
        assertEquals(WebViewActivity.class.getName(), from.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        WebViewActivity page = LaunchActivityTest.show(WebViewActivity.class, open);
        // The first load uses the intent's URL exactly as given.
        assertEquals(open.getDataString(), shadowOf(page.mWebView).getLastLoadedUrl());

        // The page's script asks for a login; the user logs in with an SMS code.
        page.new JSInvokeClass().needLogin();
        // Runs the tasks the bridge call posted to the main looper, so the login screen has been
        // started before it is peeked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(QuickLoginActivity.class.getName(), login.getComponent().getClassName());
        QuickLoginActivity quickLogin = LaunchActivityTest.show(QuickLoginActivity.class, login);
        // A fresh number each run: the clock's last four digits are padded by adding 10000 and
        // dropping the leading 1; e.g. 37 becomes "10037", then "0037".
        String mobile = "1371802" + (System.nanoTime() % 10000 + 10000 + "").substring(1);
        ((EditText) quickLogin.findViewById(com.biz.http.R.id.edit_text_account)).setText(mobile);
        TextView sendCode = quickLogin.findViewById(com.biz.http.R.id.text_view_send_code);
        // The send-code button may stay disabled until the number is accepted, so the test waits
        // before clicking.
        TestApplication.waitFor(sendCode::isEnabled);
        sendCode.performClick();
        TestApplication.waitFor(() -> TestApplication.server().smsCode(mobile) != null);
        ((EditText) quickLogin.findViewById(com.biz.http.R.id.edit_text_code)).setText(TestApplication.server().smsCode(mobile));
        ((CheckBox) quickLogin.findViewById(com.biz.http.R.id.check_box_agreement)).setChecked(true);
        View button = quickLogin.findViewById(com.biz.http.R.id.button_login);
        TestApplication.waitFor(button::isEnabled);
        button.performClick();
        // The login answers asynchronously, so the test waits until the model reports a user.
        TestApplication.waitFor(() -> UserModel.getInstance().isLogin());

        // The page is loaded again with the public parameters signed for that user, each once.
        String userId = "userId=" + UserModel.getInstance().getUserId();
        // The reload comes some time after the login, and a URL containing the new user's id shows
        // that it has happened.
        TestApplication.waitFor(() -> shadowOf(page.mWebView).getLastLoadedUrl().contains(userId));
        String reloaded = shadowOf(page.mWebView).getLastLoadedUrl();
        // The page's own query stays first, and the public parameters follow after an ampersand.
        assertTrue(reloaded, reloaded.startsWith(from.getString(R.string.domain) + "/page/vip.html?from=app&"));
        // Each public parameter appears once, after either ? or &, so the reload did not stack a
        // second signing on the first.
        assertEquals(reloaded, 1, count(reloaded, "[?&]userId="));
        assertEquals(reloaded, 1, count(reloaded, "[?&]sign="));
        assertEquals(reloaded, 1, count(reloaded, "[?&]authToken="));
    }
}
