/*
 * Shows a delivery on a small Baidu map with gestures turned off, and keeps redrawing the
 * courier's track by polling the Baidu trace service. The caller sets things up with startTracking
 * and then calls startTrace. When the start callback succeeds, queryHistory asks for history in a
 * time window. The track listener pages through the results, adds the points to trackPoints,
 * redraws through drawTrack and reposts queryHistory on a Handler after 5000 ms, moving the window
 * forward 5 seconds each time. drawTrack clears the map, so it re-runs drawRoute to restore the
 * planned route's markers; the stopped flag and cancelScheduledQuery end the polling loop.
 */
package com.b2c1919.app.ui.drink.order.detail;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.model.entity.TrackRequestParam;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.PushMessage;
import com.biz.util.LogUtil;
import com.biz.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DrinkDeliveryViewHolder extends ShopDeliveryViewHolder {
    /**
     * Set to true only at the end of startTracking, so it tells callers whether the trace client
     * and listeners exist yet.
     */
    public boolean started = false;
    public MapView mapView;
    public BaiduMap baiduMap;
    //服务
    private Trace trace;
    //轨迹服务请求类
    private TrackRequestParam trackParam;
    //轨迹客户端
    private LBSTraceClient traceClient;
    //轨迹监听器
    private OnTrackListener trackListener;
    //开始结束服务监听器
    private OnTraceListener traceListener;
    /**
     * Bounds of the query window in seconds, since startTracking divides its millisecond inputs by
     * 1000; the track listener moves the window forward after each finished query.
     */
    private long startTime;
    private long endTime;
    /**
     * Polyline of the last drawn track, kept so the next drawTrack can remove it before adding a
     * new one.
     */
    private Overlay pathOverlay;
    /**
     * Posted through handler to repeat queryHistory 5000 ms after each finished poll;
     * cancelScheduledQuery removes it.
     */
    private Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            queryHistory();
        }
    };
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that creates this
     * holder.
     */
    private Handler handler = new Handler();
    /**
     * One request object is reused by every query; queryHistory resets all of its fields, and the
     * listener only moves its page index.
     */
    private HistoryTrackRequest historyRequest = new HistoryTrackRequest();
    /**
     * All valid points received so far, across every window and page; nothing here clears it, so
     * each drawTrack draws the whole track from its start.
     */
    private List<LatLng> trackPoints = new ArrayList<>();
    /**
     * True when a fixed end time was given; an empty result then stops polling instead of waiting
     * for new points.
     */
    private boolean hasFixedEnd = false;
    /**
     * Page number within the current window, starting at 1 and reset to 1 whenever the window
     * moves.
     */
    private int pageIndex = 1;
    /**
     * Once true, queryHistory returns at once and late history callbacks are ignored, which ends
     * the loop even if a request is still in flight.
     */
    private boolean stopped = false;
    /**
     * Planned route last passed to drawRoute, kept so drawTrack can redraw its markers after
     * clearing the map.
     */
    private List<LatLng> routePoints = new ArrayList<>();

    public DrinkDeliveryViewHolder(View itemView) {
        super(itemView);
        mapView = (MapView) itemView.findViewById(R.id.map_view);
        baiduMap = mapView.getMap();

        // With all gestures and the compass off, the map only moves through zoomToPoints and
        // fitTrackBounds.
        baiduMap.getUiSettings().setAllGesturesEnabled(false);
        baiduMap.getUiSettings().setCompassEnabled(false);
        baiduMap.getUiSettings().setScrollGesturesEnabled(false);
        baiduMap.getUiSettings().setZoomGesturesEnabled(false);
        mapView.showZoomControls(false);
    }

    /**
     * Must run before startTrace, which needs the traceClient, trace and listeners built here;
     * this method does not contact the service itself.
     */
    public void startTracking(Context context, long startTime, long endTime, String entityName, long fixedEndTime) {
        trackParam = new TrackRequestParam();
        trackParam.entityName = entityName;

        // Millisecond inputs become seconds; for example, a startTime of 90000 becomes 90.
        this.startTime = startTime / 1000;
        // A non-zero fixedEndTime replaces endTime as the end of the window and marks the tracking
        // as bounded.
        this.endTime = (fixedEndTime == 0 ? endTime : fixedEndTime) / 1000;
        if (fixedEndTime != 0)
            hasFixedEnd = true;

        traceClient = new LBSTraceClient(context);
        trace = new Trace(trackParam.serviceId, trackParam.entityName);

        initListeners();

        started = true;
    }

    /**
     * onStartTraceCallback queries when the start succeeds.
     */
    public void startTrace() {
        // The result arrives in traceListener.onStartTraceCallback, which sends the first history
        // query.
        traceClient.startTrace(trace, traceListener);
    }

    /**
     * Only removes a pending queryRunnable; a request already sent still calls back, which the
     * stopped flag guards against.
     */
    public void cancelScheduledQuery() {
        if (handler != null && queryRunnable != null)
            handler.removeCallbacks(queryRunnable);
    }

    @Override
    public void updateStatus(int delivery, boolean contact) {
        statusView.setStatus(delivery, 25F);

        // A delivery value other than 0, 1 or 2 leaves the status text and the contact link as
        // they were.
        switch (delivery) {
            case 0:
                statusText.setText(R.string.pay_success_show);
                contactText.setVisibility(View.GONE);
                break;
            case 1:
                statusText.setText(R.string.order_delivery_text);
                contactText.setVisibility(View.GONE);
                break;
            case 2:
                statusText.setText(R.string.order_receive_text);
                // The contact link shows only at step 2, and only when contact is true.
                if (contact) {
                    contactText.setVisibility(View.VISIBLE);
                } else {
                    contactText.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Needs at least two points: the first gets an "A" marker, and the second is shown as the
     * map's my-location spot with the app logo icon. With fewer points, or with null, the whole
     * map view is hidden.
     */
    public void drawRoute(List<LatLng> routePoints) {
        // Stored before the check, so a later drawTrack redraws whatever was passed here, null
        // included.
        this.routePoints = routePoints;
        if (routePoints == null || routePoints.size() < 2) {
            mapView.setVisibility(View.GONE);
        } else {
            zoomToPoints(routePoints);

            // The marker is an inflated layout that BitmapDescriptorFactory.fromView turns into a
            // bitmap.
            View startView = View.inflate(mapView.getContext(), R.layout.view_map_marker, null);
            MarkerViewHolder holder = new MarkerViewHolder(startView);
            holder.title.setText("A");
            holder.icon.setImageResource(R.drawable.bg_map_marker);
            MarkerOptions options = new MarkerOptions().position(routePoints.get(0))
                    .icon(BitmapDescriptorFactory.fromView(holder.view));
            baiduMap.addOverlay(options);

            // The my-location layer is switched on so that the location data set below is
            // displayed.
            baiduMap.setMyLocationEnabled(true);
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(100)
                    .direction(0)
                    .latitude(routePoints.get(1).latitude)
                    .longitude(routePoints.get(1).longitude)
                    .build();
            baiduMap.setMyLocationData(locData);
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, BitmapDescriptorFactory.fromResource(R.mipmap.ic_app_logo)));


        }
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * Centres the map on the midpoint of the points' bounding box and picks a zoom from the
     * distance between its corners. The list must not be empty, because element 0 seeds the
     * bounds.
     */
    public void zoomToPoints(List<LatLng> array) {
        double minLng = array.get(0).longitude;
        double maxLng = array.get(0).longitude;
        double minLat = array.get(0).latitude;
        double maxLat = array.get(0).latitude;
        for (int index = array.size() - 1; index >= 0; index--) {
            LatLng map = array.get(index);
            if (map.longitude > maxLng) {
                maxLng = map.longitude;
            }
            if (map.longitude < minLng) {
                minLng = map.longitude;
            }
            if (map.latitude > maxLat) {
                maxLat = map.latitude;
            }
            if (map.latitude < minLat) {
                minLat = map.latitude;
            }
        }
        // The distance is measured between the box's north-east and south-west corners.
        int zoomLevel = computeZoomLevel(maxLng, minLng, maxLat, minLat);

        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng((maxLat + minLat) / 2.0d, (maxLng + minLng) / 2), zoomLevel));
    }

    /**
     * Returns 20 minus the index of the first threshold strictly larger than the distance, or 16
     * when no threshold is larger. For a distance of 300, the values 50, 100 and 200 are not
     * larger but 500 at index 3 is, giving 18 - 3 + 2 = 17. A distance of exactly 50 skips index 0
     * and gives 19.
     */
    public int computeZoomLevel(double maxLongitude, double minLongitude, double maxLatitude, double minLatitude) {
        int[] values = {50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000};
        double distance = Utils.distanceBetween(maxLatitude, maxLongitude, minLatitude, minLongitude);
        int index = 0;
        while (true) {
            if (index >= values.length) {
                break;
            } else if (values[index] - distance > 0.0d) {
                return (18 - index) + 2;
            } else {
                index++;
            }
        }
        return 16;
    }

    /**
     * Builds the two listeners that startTrace and queryHistory hand to the trace client;
     * startTracking calls it once.
     */
    private void initListeners() {
        /**
         * 轨迹监听器(用于接收历史轨迹回调)
         */
        trackListener = new OnTrackListener() {
            // 历史轨迹回调
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse response) {
                // Drops any response that arrives after setStopped(true).
                if (stopped) {
                    return;
                }

                int total = response.getTotal();
                // A non-zero status logs the message and cancels any pending poll, so polling ends
                // at the first failed query.
                if (0 != response.getStatus()) {
                    LogUtil.print(response.getMessage());
                    cancelScheduledQuery();
                } else if (0 == total) {
                    if (!hasFixedEnd) {
                        pageIndex = 1;
                        startTime = endTime;
                        endTime = endTime + 5l;
                        handler.postDelayed(queryRunnable, 5000);
                    } else {
                        cancelScheduledQuery();
                    }
                } else {
                    List<TrackPoint> points = response.getTrackPoints();

                    // Points that Utils.isZeroPoint flags are skipped; the rest are converted to
                    // map coordinates and appended.
                    if (null != points) {
                        for (TrackPoint trackPoint : points) {
                            if (!Utils.isZeroPoint(trackPoint.getLocation().getLatitude(), trackPoint.getLocation().getLongitude()))
                                trackPoints.add(toMapLatLng(trackPoint.getLocation()));
                        }
                    }

                    // More pages remain while total exceeds pageSize * pageIndex. For example,
                    // with a pageSize of 100 and a total of 250, pages 1, 2 and 3 are fetched, and
                    // the track is drawn only after page 3.
                    if (total > trackParam.pageSize * pageIndex) {
                        historyRequest.setPageIndex(++pageIndex);
                        queryHistory();
                    } else {
                        drawTrack(trackPoints);

                        // The window slides forward: with an endTime of 100, the next query covers
                        // 100 to 105 seconds and is sent 5000 ms from now. With a fixed end, this
                        // next window lies after that end.
                        pageIndex = 1;
                        startTime = endTime;
                        endTime = endTime + 5L;

                        handler.postDelayed(queryRunnable, 5000);
                    }
                }
            }

            @Override
            public void onLatestPointCallback(LatestPointResponse response) {

            }

            @Override
            public void onDistanceCallback(DistanceResponse response) {
                super.onDistanceCallback(response);
            }
        };

        /**
         *
         * traceListener ： 实时开启轨迹服务监听器
         *
         */
        traceListener = new OnTraceListener() {

            // 开启服务回调
            @Override
            public void onStartTraceCallback(int errorNo, String message) {
                // History is queried when errorNo is 0 or at least 10003; any other code is only
                // logged.
                if (0 == errorNo || 10003 <= errorNo) {
                    queryHistory();
                }
                LogUtil.print(
                        "mTraceListener" + String.format(
                                "onStartTraceCallback, errorNo:%d, message:%s ",
                                errorNo, message
                        )
                );
            }

            // 停止服务回调
            @Override
            public void onStopTraceCallback(int errorNo, String message) {
                LogUtil.print(
                        "mTraceListener" + String.format(
                                "onStopTraceCallback, errorNo:%d, message:%s ",
                                errorNo, message
                        )
                );
            }

            // 开启采集回调
            @Override
            public void onStartGatherCallback(int errorNo, String message) {
                LogUtil.print(
                        "mTraceListener" + String.format(
                                "onStartGatherCallback, errorNo:%d, message:%s ",
                                errorNo, message
                        )
                );
            }

            // 停止采集回调
            @Override
            public void onStopGatherCallback(int errorNo, String message) {
                LogUtil.print(
                        "mTraceListener" + String.format(
                                "onStopGatherCallback, errorNo:%d, message:%s ",
                                errorNo, message
                        )
                );
            }

            // 推送回调
            @Override
            public void onPushCallback(byte messageNo, PushMessage message) {
                LogUtil.print(
                        "mTraceListener"
                                + String.format("onPushCallback, messageType:%d, messageContent:%s ", messageNo, message));
            }
        };
    }

    /**
     * Fills the shared request from trackParam and the current window and page, asking for
     * denoised, map-matched points with a radius threshold of 100; the answer arrives in
     * trackListener.onHistoryTrackCallback.
     */
    public void queryHistory() {
        if (stopped)
            return;

        historyRequest.setTag(trackParam.tag);
        historyRequest.setServiceId(trackParam.serviceId);
        historyRequest.setEntityName(trackParam.entityName);
        historyRequest.setStartTime(startTime);
        historyRequest.setEndTime(endTime);
        historyRequest.setPageIndex(pageIndex);
        historyRequest.setPageSize(trackParam.pageSize);
        historyRequest.setSortType(trackParam.sortType);
        historyRequest.setProcessed(trackParam.isProcessed);

        ProcessOption processOption = new ProcessOption();
        processOption.setNeedDenoise(true);
        processOption.setNeedMapMatch(true);
        processOption.setRadiusThreshold(100);

        historyRequest.setProcessOption(processOption);

        traceClient.queryHistoryTrack(historyRequest, trackListener);
    }

    /**
     * Copies latitude and longitude from the trace SDK's LatLng type into the map SDK's LatLng
     * type.
     */
    public LatLng toMapLatLng(com.baidu.trace.model.LatLng traceLatLng) {
        return new LatLng(traceLatLng.latitude, traceLatLng.longitude);
    }

    /**
     * Clears every overlay and redraws the route from routePoints before adding the track, so
     * repeated calls do not stack markers; with fewer than two points, only the route is shown.
     */
    public void drawTrack(List<LatLng> points) {
        baiduMap.clear();
        drawRoute(routePoints);

        if (null != points && points.size() > 1) {

            if (null != pathOverlay) {
                pathOverlay.remove();
                pathOverlay = null;
            }

            // 绘制历史轨迹
            PolylineOptions polylineOptions = new PolylineOptions().width(10)
                    .color(Color.BLUE).points(points);

            // The end marker goes on the last point of the list.
            LatLng startPoint = points.get(points.size() - 1);
            MarkerOptions startOptions = new MarkerOptions().position(startPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_track_end));
            baiduMap.addOverlay(startOptions);
            pathOverlay = baiduMap.addOverlay(polylineOptions);

            // 设置轨迹覆盖物位置、缩放级别
            fitTrackBounds(points);
        }
    }

    /**
     * Animates the map to the box that holds every point; in drawTrack this is requested after
     * drawRoute's zoomToPoints. A null or empty list leaves the view unchanged.
     */
    public void fitTrackBounds(List<LatLng> points) {
        if (null == points || points.isEmpty()) {
            return;
        }

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            boundsBuilder.include(point);
        }

        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(boundsBuilder.build());

        baiduMap.animateMapStatus(update);
    }

    /**
     * Holds the icon and title of the marker layout that drawRoute turns into a bitmap.
     */
    class MarkerViewHolder {
        View view;
        AppCompatImageView icon;
        TextView title;

        MarkerViewHolder(View itemView) {
            view = itemView;
            icon = (AppCompatImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
