/*
 * Plays a spoken order from the home screen's voice entry. A new user with no saved addresses taps
 * the locate image and confirms the VoicePurchaseStartDialog, and the intent that starts opens
 * VoiceRecognizeActivity. Speech is fed through Robolectric's shadow SpeechRecognizer by say, one
 * phrase per mic tap. A word the nearby depot doesn't sell must leave a "not found" status. A beer
 * request must bring up VoiceCartFragment with a delivery estimate, two rows and a second row
 * whose quantity stepper is fully on screen.
 */
package com.b2c1919.app.ui.voice;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.UserInfo;
import com.b2c1919.app.ui.holder.VoiceCartItemHolder;
import com.b2c1919.app.ui.home.drink.DrinkActivityTest;
import com.b2c1919.app.ui.home.drink.DrinkFragment;
import com.b2c1919.app.ui.voice.fragment.VoiceCartFragment;
import com.b2c1919.app.widget.VoicePurchaseStartDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecognizeActivityTest {

    /**
     * Taps the mic first so a recognizer exists; the latest recognizer then gets a results bundle
     * holding the phrase as its only candidate, under the standard RESULTS_RECOGNITION key.
     */
    static void say(VoiceRecognizeActivity activity, String words) {
        activity.findViewById(R.id.activity_voice_recognize_mic_button).performClick();
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
    }

    // A phone's screen, with text measured as it is drawn, so the cart's rows have their real height.
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void spokenWishesBecomeAVoiceCartOfTheNearbyDepot() throws Exception {
        // A new user, who has saved neither a home nor a company address.
        String mobile = "1360000" + (System.nanoTime() % 10000 + 10000 + "").substring(1);
        SmsModel.sendRegister(mobile).blockingFirst();
        UserInfo user = UserModel.register(mobile, TestApplication.server().smsCode(mobile)).blockingFirst().data;
        assertTrue(UserModel.login(mobile, user.defaultPassword).blockingFirst().isOk());
        // Granting RECORD_AUDIO beforehand keeps the voice flow from depending on a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The home fragment is opened through another test's helper, so it comes up as that test
        // sets it up.
        DrinkFragment home = DrinkActivityTest.openHome(new Intent());
        home.getView().findViewById(R.id.image_locate).performClick();
        // The dialog offers to add both addresses, or to go on.
        TestApplication.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VoicePurchaseStartDialog);
        // The dialog's OK button goes on to voice ordering, which must start
        // VoiceRecognizeActivity from the home's activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent voice = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(VoiceRecognizeActivity.class.getName(), voice.getComponent().getClassName());

        // Nothing that the nearby depot sells: the screen says so and stays ready.
        VoiceRecognizeActivity activity = Robolectric.buildActivity(VoiceRecognizeActivity.class, voice).setup().get();
        // Nothing has been said yet, so the result panel must still be hidden.
        assertFalse(activity.findViewById(R.id.activity_voice_recognize_result).isShown());
        say(activity, "茅台");
        TextView status = activity.findViewById(R.id.activity_voice_recognize_status);
        // The status text is trimmed before comparing, and it must also be shown for the check to
        // pass.
        TestApplication.waitFor(() -> "没有找到相关商品".equals(status.getText().toString().trim()) && status.isShown());

        say(activity, "啤酒");
        TestApplication.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(VoiceCartFragment.class.getSimpleName()) != null);
        TextView predict = activity.findViewById(R.id.item_count_tv);
        // The delivery estimate appears once the cart fragment has its data, so it is awaited
        // separately from the fragment.
        TestApplication.waitFor(() -> "预计30分钟送达".equals(predict.getText().toString()));
        // The best match on top, then the depot's other beer, not the best match again.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Exactly two rows: the best match and one other beer, with no duplicate of the match.
        assertEquals(2, list.getAdapter().getItemCount());
        // The list is as tall as its rows: the beer's stepper shows whole without scrolling.
        TestApplication.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        View stepper = ((VoiceCartItemHolder) list.findViewHolderForAdapterPosition(1)).amountView;
        Rect shown = new Rect();
        // getGlobalVisibleRect is false when nothing of the view is visible; a visible height
        // equal to the full height means no part of the stepper is clipped.
        assertTrue(stepper.getGlobalVisibleRect(shown) && shown.height() == stepper.getHeight());
    }
}
