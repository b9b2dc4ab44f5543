// Stand-in for the Baidu speech SDK's VoiceRecognitionService: there is no microphone here, it recognises the text set in the preferences "VoiceRecognitionService", key "text" (none: no match).
package com.baidu.speech;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

public class VoiceRecognitionService extends RecognitionService {

    @Override
    protected void onStartListening(Intent recognizerIntent, Callback listener) {
        String text = getSharedPreferences("VoiceRecognitionService", MODE_PRIVATE).getString("text", null);
        try {
            listener.readyForSpeech(new Bundle());
            if (text == null || text.isEmpty()) {
                listener.error(SpeechRecognizer.ERROR_NO_MATCH);
                return;
            }
            listener.beginningOfSpeech();
            listener.endOfSpeech();
            Bundle results = new Bundle();
            ArrayList<String> candidates = new ArrayList<>();
            candidates.add(text);
            results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, candidates);
            listener.results(results);
        } catch (RemoteException ignored) {
        }
    }

    /**
     * Empty, as is onStopListening, whereas Baidu's service stops its recording here; this stub
     * has already sent its results within onStartListening.
     */
    @Override
    protected void onCancel(Callback listener) {
    }

    @Override
    protected void onStopListening(Callback listener) {
    }
}
