// Stand-in for the Baidu trace SDK's LBSTraceClient: there is no trace service here, so it connects nowhere and answers nothing.
package com.baidu.trace;

import android.content.Context;

import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {

    public LBSTraceClient(Context context) {
    }

    public void startTrace(Trace trace, OnTraceListener listener) {
    }

    public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
    }
}
