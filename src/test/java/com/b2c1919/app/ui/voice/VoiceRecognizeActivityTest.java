package com.b2c1919.app.ui.voice;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.home.drink.DrinkActivityTest;
import com.b2c1919.app.ui.home.drink.DrinkFragment;
import com.b2c1919.app.ui.voice.fragment.VoiceCartFragment;
import com.b2c1919.app.widget.VoicePurchaseStartDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecognizeActivityTest {

    @Test
    public void spokenWishesBecomeAVoiceCartOfTheNearbyDepot() throws Exception {
        assertTrue(UserModel.login("13800138000", "abc123456").blockingFirst().isOk());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DrinkFragment home = DrinkActivityTest.openHome(new Intent());
        home.getView().findViewById(R.id.image_locate).performClick();
        // The user has no company address yet: the dialog offers to add it, or to go on.
        TestApplication.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VoicePurchaseStartDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent voice = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(VoiceRecognizeActivity.class.getName(), voice.getComponent().getClassName());

        VoiceRecognizeActivity activity = Robolectric.buildActivity(VoiceRecognizeActivity.class, voice).setup().get();
        activity.findViewById(R.id.activity_voice_recognize_mic_button).performClick();
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("啤酒")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        TestApplication.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(VoiceCartFragment.class.getSimpleName()) != null);
    }
}
