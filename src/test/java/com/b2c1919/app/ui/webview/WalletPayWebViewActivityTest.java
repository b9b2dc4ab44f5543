/*
 * Drives the wallet web page with Robolectric. A signed-in user taps the drawer's wallet entry,
 * and the started intent must point at the wallet path on the local test server. The activity
 * built from that intent then receives the page's script calls through PayJsBridge. A top-up
 * request is expected to end in the canceled-payment dialog, and a success report to finish the
 * activity with RESULT_OK. The second test calls the WebView's client directly to check which
 * links stay in the wallet and which go to a browser.
 */
package com.b2c1919.app.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.ui.home.fragment.DrawerUserFragment;
import com.b2c1919.app.ui.home.usercenter.UserCenterFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WalletPayWebViewActivityTest {

    @After
    public void tearDown() {
        // Runs after each test, pass or fail, and closes the screens that the test opened.
        UserCenterFragmentTest.closeScreens();
    }

    @Test
    public void theDrawersWalletOpensOnTheServerAndATopUpStaysUnpaid() throws Exception {
        // blockingFirst makes the login finish before the drawer is built, so the drawer shows the
        // signed-in user's entries.
        UserModel.login("13800138000", "abc123456").blockingFirst();
        FragmentParentActivity drawer = UserCenterFragmentTest.open(DrawerUserFragment.class);
        // the page's address is the resources' one: it reaches the stand-in when that runs on their port
        assumeTrue(Uri.parse(drawer.getString(R.string.domain)).getPort() == TestApplication.server().getPort());
        UserCenterFragmentTest.tap(drawer.getWindow().getDecorView(), "我的钱包");
        // The tap may start the next screen later, so the test polls until Robolectric has
        // recorded a started activity before it takes it.
        TestApplication.waitFor(() -> shadowOf(drawer).peekNextStartedActivity() != null);
        Intent intent = shadowOf(drawer).getNextStartedActivity();
        assertEquals(WalletPayWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The data may carry a query after the wallet path, so the check uses startsWith rather
        // than equals; the message shows the actual URL on failure.
        assertTrue(intent.getDataString(), intent.getDataString().startsWith(
                "http://127.0.0.1:" + TestApplication.server().getPort() + drawer.getString(R.string.url_wallet)));

        WalletPayWebViewActivity activity = Robolectric.buildActivity(WalletPayWebViewActivity.class, intent).setup().get();
        // PayJsBridge is an inner class, so it is created on this activity in order to call the
        // methods the page's script would call.
        WalletPayWebViewActivity.PayJsBridge page = activity.new PayJsBridge();
        // Asks to pay top-up 77 by Alipay; the test expects the result to come back as canceled,
        // shown as the message of an AlertDialog.
        page.KHAlipay("{\"walletRechargeId\":77}");
        TestApplication.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.pay_result_canceled), message.getText().toString());

        // The page's success report closes the wallet and hands RESULT_OK back to the screen that
        // started it.
        page.b2cPayResult("{\"success\":true}");
        TestApplication.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheWallet() {
        Context app = RuntimeEnvironment.getApplication();
        // The same address the drawer opens, built from the resources without the server's port
        // check.
        String wallet = app.getString(R.string.domain) + app.getString(R.string.url_wallet);
        Intent intent = new Intent(app, WalletPayWebViewActivity.class).setData(Uri.parse(wallet));
        WalletPayWebViewActivity activity = Robolectric.buildActivity(WalletPayWebViewActivity.class, intent).setup().get();
        // The client is taken from the shadow so its routing decision can be called without
        // loading a page.
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // the wallet's own pages stay in it; another site's page opens in the browser
        client.shouldOverrideUrlLoading(activity.webView, wallet + "?page=records");
        // No started activity means the wallet's own page was kept in the WebView.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An outside host must produce an ACTION_VIEW intent that carries the URL unchanged.
        client.shouldOverrideUrlLoading(activity.webView, "https://www.example.com/");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.example.com/", opened.getDataString());
    }
}
