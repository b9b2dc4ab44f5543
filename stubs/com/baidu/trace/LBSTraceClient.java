// Stand-in for the Baidu trace SDK's LBSTraceClient: gathers nothing on this device (startTrace and stopTrace only answer
// that they succeeded); history
// tracks come from the server stand-in's /baidu/trace/v3/track/gettrack, answered on the main thread.
package com.baidu.trace;

import android.content.Context;

import com.baidu.mapapi.search.core.BaiduWebSearch;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.OnTraceListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {

    public LBSTraceClient(Context context) {
    }

    public void startTrace(Trace trace, OnTraceListener listener) {
        listener.onStartTraceCallback(0, "成功");
    }

    public void stopTrace(Trace trace, OnTraceListener listener) {
        listener.onStopTraceCallback(0, "成功");
    }

    public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
        // Only the entity name, time range and page go out; the request's sort type and process
        // options, which the real SDK applies, are dropped.
        BaiduWebSearch.get("/baidu/trace/v3/track/gettrack", reply -> listener.onHistoryTrackCallback(toResponse(reply)),
                "entity_name", request.getEntityName(), "start_time", String.valueOf(request.getStartTime()),
                "end_time", String.valueOf(request.getEndTime()), "page_index", String.valueOf(request.getPageIndex()),
                "page_size", String.valueOf(request.getPageSize()));
    }

    private static HistoryTrackResponse toResponse(JsonObject reply) {
        if (reply == null) {
            return new HistoryTrackResponse(2, "网络连接失败", 0, null);
        }
        List<TrackPoint> points = new ArrayList<>();
        for (JsonElement e : reply.getAsJsonArray("points")) {
            JsonObject p = e.getAsJsonObject();
            points.add(new TrackPoint(new LatLng(p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble())));
        }
        return new HistoryTrackResponse(reply.get("status").getAsInt(), reply.get("message").getAsString(),
                reply.get("total").getAsInt(), points);
    }
}
