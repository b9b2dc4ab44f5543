/*
 * Checks that ShareAdapter.shareFromUrl, given a share link on a settings screen, opens a share
 * sheet. Picking WeChat there, with the WeChat app absent, must close the sheet and send the page
 * link as plain-text ACTION_SEND, possibly inside a chooser.
 */
package com.b2c1919.app.ui.adapter;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.b2c1919.app.ui.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareAdapterTest {

    @Test
    public void aShareLinkOpensTheSheetAndWeChatWithoutTheAppSendsTheLinkAsText() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShareAdapter.shareFromUrl(activity, "b2c1919://app.wine.cn/b2c1919/share?url=http%3A%2F%2F127.0.0.1%2Fp%2F1004"
                + "&title=%E8%B5%A4%E9%9C%9E&content=%E5%B9%B2%E7%BA%A2");
        // Idles the main looper so the posted sheet is on screen before its views are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet's items are tagged with their titles; 2131363295 is WeChat (friends).
        View weChat = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(activity.getString(2131363295));
        weChat.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Intent sent = shadowOf(activity).getNextStartedActivity();
        // Unwraps a chooser to its EXTRA_INTENT, so the check holds whether or not the send went
        // through a chooser.
        Intent text = Intent.ACTION_CHOOSER.equals(sent.getAction()) ? sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
        assertEquals(Intent.ACTION_SEND, text.getAction());
        // The link arrives in decoded form, taken from the share link's url query parameter.
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("http://127.0.0.1/p/1004"));
    }
}
