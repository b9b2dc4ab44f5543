/*
 * Shows a delivery map for an order: one marker for the depot, the consignee shown as the location
 * icon, and, for orders in phase 1 or 2, the courier's route polled from the track service.
 * onCreateView reads the order from the host activity, places both points and builds the trace
 * client and listeners. onResume starts the trace, and its start callback issues the first history
 * query. Each history response either fetches the next page, or draws all points gathered so far
 * and schedules another query five seconds later over a window moved forward by five seconds,
 * until the order is received. onPause and onDestroyView cancel pending queries.
 */
package com.b2c1919.app.ui.drink.order.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import com.b2c1919.app.R;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.model.entity.OrderDetailInfo;
import com.b2c1919.app.model.entity.TrackRequestParam;
import com.b2c1919.app.ui.base.BaseFragment;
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
import com.biz.util.Lists;
import com.biz.util.LogUtil;
import com.biz.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class LogisticsMapFragment extends BaseFragment {

  private View rootView;
  private MapView mapView;
  private BaiduMap baiduMap;

  private OrderDetailInfo orderInfo;
  private LatLng consigneeLatLng;
  private LatLng depotLatLng;

  private LBSTraceClient traceClient;
  private Trace trace;
  private TrackRequestParam trackParam;
  /**
   * Query window in seconds, since initTrace divides the order's millisecond dates by 1000. Each
   * finished round moves it to [old end, old end + 5].
   */
  private long startTime;
  private long endTime;
  /**
   * Reused for every query. queryHistoryTrack overwrites each of its fields before sending.
   */
  private HistoryTrackRequest historyRequest = new HistoryTrackRequest();

  /**
   * Points from all responses so far. It is never cleared, so each draw shows the whole route
   * collected since the fragment was created.
   */
  private List< LatLng > trackPoints = new ArrayList<>();
  private Overlay routeOverlay;

  /**
   * Posted with a 5000 ms delay to poll again. The isPaused check drops a poll that fires after
   * onPause.
   */
  private Runnable queryRunnable = new Runnable() {
    @Override public void run() {
      if (isPaused) return;
      queryHistoryTrack();
    }
  };
  private Handler handler = new Handler();

  private OnTraceListener traceListener;
  private OnTrackListener trackListener;

  /**
   * Set only in initTrace when the order has a receive date. It stops every rescheduling branch,
   * so a received order is queried just for its fixed window.
   */
  private boolean orderReceived = false;
  private boolean isPaused = false;
  /**
   * 1-based page within the current window; it is reset to 1 whenever the window moves.
   */
  private int pageIndex = 1;

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(2130968739, null);
    mapView = (MapView) rootView.findViewById(2131821183);
    baiduMap = mapView.getMap();
    mapView.showZoomControls(false);

    // Needs the host to be a LogisticsDetailActivity whose view model already holds the detail.
    orderInfo = ((LogisticsDetailActivity) getHostActivity()).viewModel.getDetail();
    // 配送和收货地址的经纬度
    consigneeLatLng = new LatLng(orderInfo.consigneeLat, orderInfo.consigneeLon);
    depotLatLng = new LatLng(orderInfo.depotLat, orderInfo.depotLon);

    // Depot first and consignee second, because updateMapMarkers puts the A marker on the first
    // point and the location icon on the second.
    updateMapMarkers(Lists.newArrayList(depotLatLng, consigneeLatLng));

    /** 初始化轨迹参数及监听器 **/
    if (orderInfo.phase == 1 || orderInfo.phase == 2) {
      initTrace();
      initListeners();
    }

    return rootView;
  }

  @Override public void onResume() {
    super.onResume();
    // Phase 0 orders skip trace setup in onCreateView, so nothing is started here.
    if (orderInfo.phase == 0) return;
    isPaused = false;
    startTracing();
  }

  @Override public void onPause() {
    super.onPause();
    if (traceClient == null) return;
    // Polling is cancelled before the trace stops, so no queued query runs while the fragment is
    // paused.
    pauseTracing();
    traceClient.stopTrace(trace, traceListener);
  }

  @Override public void onDestroyView() {
    // Removes any pending poll so queryRunnable cannot run after the map view is destroyed.
    handler.removeCallbacksAndMessages(null);
    mapView.onDestroy();
    super.onDestroyView();
  }

  /**
   * 开启轨迹服务
   */
  public void startTracing() {
    traceClient.startTrace(trace, traceListener);
  }

  public void pauseTracing() {
    isPaused = true;
    if (handler != null && queryRunnable != null) {
      handler.removeCallbacks(queryRunnable);
    }
  }

  /**
   * 初始化轨迹服务参数及变量
   */
  private void initTrace() {
    // 初始化轨迹所必需的参数
    trackParam = new TrackRequestParam();
    trackParam.entityName = orderInfo.shippingManCode;
    startTime = orderInfo.shippingBeginDate / 1000;
    // A received order gets a fixed window from shipping start to receipt. Otherwise the window
    // ends at the order's current date and then grows by polling. For example, a receiveDate of 0
    // with shippingBeginDate 1000000 ms gives startTime 1000 and endTime currentDate / 1000.
    endTime = (orderInfo.receiveDate == 0) ? orderInfo.currentDate / 1000 : orderInfo.receiveDate / 1000;
    if (orderInfo.receiveDate != 0) orderReceived = true;

    // 初始化轨迹服务
    traceClient = new LBSTraceClient(getContext());
    trace = new Trace(trackParam.serviceId, trackParam.entityName);
  }

  /**
   * 初始化轨迹监听器
   */
  private void initListeners() {
    // 初始化轨迹监听器
    trackListener = new OnTrackListener() {

      // 历史轨迹回调
      @Override public void onHistoryTrackCallback(HistoryTrackResponse response) {
        // 对轨迹的总点数进行比较
        int total = response.getTotal();
        // 当请求成功时，轨迹展示部分
        if (0 == response.getStatus()) {
          // 没有轨迹信息时，进入循环再次请求历史轨迹，若取不到轨迹再次走此循环
          if (total == 0) {
            // 再次请求历史轨迹的条件是订单的状态不是‘已签收’
            if (orderReceived) return;
            // An empty window resets paging and slides forward by five seconds before the retry in
            // 5 s.
            pageIndex = 1;
            startTime = endTime;
            endTime += 5;
            handler.postDelayed(queryRunnable, 5000L);
          } else {
            List< TrackPoint > points = response.getTrackPoints();
            if (null != points) {
              for (TrackPoint trackPoint : points) {
                // Points that Utils.isZeroPoint flags are skipped and never reach the route.
                if (!Utils.isZeroPoint(trackPoint.getLocation().getLatitude(),
                    trackPoint.getLocation().getLongitude())) {
                  trackPoints.add(toLatLng(trackPoint.getLocation()));
                }
              }
            }
            // 还有未取完的分页时继续请求下一页
            if (total > trackParam.pageSize * pageIndex) {
              // The pre-increment moves both the counter and the request to the next page;
              // queryHistoryTrack then sets the same value again.
              historyRequest.setPageIndex(++pageIndex);
              queryHistoryTrack();
            } else {
              // 轨迹展示
              if (isPaused) return;
              drawRoute(trackPoints);

              pageIndex = 1;
              startTime = endTime;
              endTime += 5;
              if (!orderReceived) {
                // 请求速率
                handler.postDelayed(queryRunnable, 5000L);
              }
            }
          }
        } else if (!orderReceived) {
          // A failed query retries after 5 s with the same window and page, unless the order is
          // received.
          handler.postDelayed(queryRunnable, 5000L);
        }
      }

      // 轨迹距离回调
      @Override public void onDistanceCallback(DistanceResponse response) {
        super.onDistanceCallback(response);
      }

      // 最新位置回调
      @Override public void onLatestPointCallback(LatestPointResponse response) {
      }
    };

    // 初始化轨迹
    traceListener = new OnTraceListener() {
      @Override public void onStartTraceCallback(int status, String message) {
        // Status 0, or any code of 10003 or above, starts the history query chain. Other codes are
        // only logged, so no polling begins.
        if (0 == status || 10003 <= status) {
          queryHistoryTrack();
        }
        LogUtil.print("mTraceListener" + String.format(
            "onStartTraceCallback, errorNo:%d, message:%s ", status, message));
      }

      @Override public void onStopTraceCallback(int status, String message) {
        LogUtil.print("mTraceListener" + String.format(
            "onStopTraceCallback, errorNo:%d, message:%s ", status, message));
      }

      @Override public void onStartGatherCallback(int status, String message) {
        LogUtil.print("mTraceListener" + String.format(
            "onStartGatherCallback, errorNo:%d, message:%s ", status, message));
      }

      @Override public void onStopGatherCallback(int status, String message) {
        LogUtil.print("mTraceListener" + String.format(
            "onStopGatherCallback, errorNo:%d, message:%s ", status, message));
      }

      @Override public void onPushCallback(byte messageType, PushMessage pushMessage) {
        LogUtil.print("mTraceListener" + String.format(
            "onPushCallback, messageType:%d, messageContent:%s ", messageType, pushMessage));
      }
    };
  }

  /**
   * 查询历史轨迹
   */
  private void queryHistoryTrack() {
    // Builds the request from trackParam plus the current window and page. The response arrives in
    // trackListener.
    historyRequest.setTag(trackParam.tag);
    historyRequest.setServiceId(trackParam.serviceId);
    historyRequest.setEntityName(trackParam.entityName);
    historyRequest.setStartTime(startTime);
    historyRequest.setEndTime(endTime);
    historyRequest.setPageIndex(pageIndex);
    historyRequest.setPageSize(trackParam.pageSize);
    historyRequest.setSortType(trackParam.sortType);
    historyRequest.setProcessed(trackParam.isProcessed);
    // 是否纠偏，根据情况来定
    ProcessOption processOption = new ProcessOption();
    // Asks the service to denoise and map-match the points, with a radius threshold of 100.
    processOption.setNeedDenoise(true);
    processOption.setNeedMapMatch(true);
    processOption.setRadiusThreshold(100);
    historyRequest.setProcessOption(processOption);

    traceClient.queryHistoryTrack(historyRequest, trackListener);
  }

  /**
   * @param point 轨迹 sdk 的坐标点，需要转换为 baidu 地图 sdk 的坐标点
   * @return 可用于显示在map中的点坐标
   */
  public LatLng toLatLng(com.baidu.trace.model.LatLng point) {
    return new LatLng(point.latitude, point.longitude);
  }

  /**
   * Draw路径
   */
  public void drawRoute(List< LatLng > trackPoints) {
    // init map
    baiduMap.clear();
    // clear also removes the depot marker, so the points last passed to updateMapMarkers are drawn
    // again before the route.
    updateMapMarkers(routePoints);

    // invalid points
    if (trackPoints == null || trackPoints.size() <= 1) return;
    if (routeOverlay != null) {
      routeOverlay.remove();
      routeOverlay = null;
    }

    // The newest point, last in the list, gets the courier marker.
    LatLng lastPoint = trackPoints.get(trackPoints.size() - 1);
    MarkerOptions markerOptions = new MarkerOptions().position(lastPoint)
        .icon(BitmapDescriptorFactory.fromResource(2130903058));
    baiduMap.addOverlay(markerOptions);

    PolylineOptions polylineOptions =
        new PolylineOptions().width(10).color(Color.BLUE).points(trackPoints);
    routeOverlay = baiduMap.addOverlay(polylineOptions);

    // Reframes the camera on the route, replacing the framing that updateMapMarkers just set.
    zoomToBounds(trackPoints);
  }

  public void zoomToBounds(List< LatLng > pts) {
    if (null == pts || pts.isEmpty()) return;
    // 构造LatLngBounds构建器
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    for (LatLng point : pts) {
      builder.include(point);
    }

    // 构造地理范围
    LatLngBounds latLngBounds = builder.build();
    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBounds);

    baiduMap.animateMapStatus(mapStatusUpdate);
  }

  /**
   * Needs a non-empty list because the box is seeded from the first point. updateMapMarkers calls
   * it only with two or more points.
   */
  public void fitCameraToPoints(List< LatLng > points) {
    double eastLongitude = points.get(0).longitude;
    double westLongitude = points.get(0).longitude;
    double northLatitude = points.get(0).latitude;
    double southLatitude = points.get(0).latitude;

    for (int i = points.size() - 1; i >= 0; i--) {
      LatLng location = points.get(i);
      eastLongitude = (location.longitude > eastLongitude) ? location.longitude : eastLongitude;
      westLongitude = (location.longitude < westLongitude) ? location.longitude : westLongitude;
      northLatitude = (location.latitude > northLatitude) ? location.latitude : northLatitude;
      southLatitude = (location.latitude < southLatitude) ? location.latitude : southLatitude;
    }

    int zoomLvl = calculateZoomLevel(eastLongitude, westLongitude, northLatitude, southLatitude);
    // Centres on the box midpoint; for example, latitudes 30 and 31 give 30.5.
    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
        new LatLng((northLatitude + southLatitude) / 2, (eastLongitude + westLongitude) / 2), zoomLvl));
  }

  /**
   * The arguments are bounding-box coordinates.
   */
  public int calculateZoomLevel(double east, double west, double north, double south) {
    int[] zoomThresholds = {
        50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000,
        1000000, 2000000
    };
    // Diagonal of the box from the north-east to the south-west corner, as Utils.distanceBetween
    // measures it.
    double meterDistance = Utils.distanceBetween(north, east, south, west);
    int i = 0;
    // Picks the first threshold above the distance, and each larger band lowers the zoom by one.
    // For example, 300 first falls under 500 at index 3 and returns 18, 0 returns 21, and 2000000
    // or more falls through to 16.
    for (; i < zoomThresholds.length; i++) {
      if ((zoomThresholds[i] - meterDistance) > 0) {
        return 18 - i + 3;
      }
    }
    return 16;
  }

  private List< LatLng > routePoints = new ArrayList<>();

  /**
   * Stores the list so drawRoute can redraw it after clearing the map. The first point gets an "A"
   * marker view, and the second is shown through the location layer with a fixed icon.
   */
  public void updateMapMarkers(List< LatLng > points) {
    routePoints = points;
    // Fewer than two points hides the whole map view.
    if (points == null || points.size() < 2) {
      mapView.setVisibility(View.GONE);
      return;
    }

    // Move mapView
    fitCameraToPoints(points);

    View markerView = View.inflate(mapView.getContext(), 2130968923, null);
    MarkerViewHolder holder = new MarkerViewHolder(markerView);
    holder.title.setText("A");
    holder.icon.setImageResource(2130838596);
    MarkerOptions markerOptions = new MarkerOptions().position(points.get(0))
        .icon(BitmapDescriptorFactory.fromView(holder.view));
    baiduMap.addOverlay(markerOptions);

    // 设置定位数据的方法
    baiduMap.setMyLocationEnabled(true);
    // Accuracy 100 and direction 0 are fixed; only the position comes from the second point.
    MyLocationData locationData =
        new MyLocationData.Builder().accuracy(100).direction(0).latitude(points.get(1).latitude)
            .longitude(points.get(1).longitude).build();
    baiduMap.setMyLocationData(locationData);
    MyLocationConfiguration locationConfiguration =
        new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true,
            BitmapDescriptorFactory.fromResource(2130903057));
    baiduMap.setMyLocationConfigeration(locationConfiguration);
  }

  /**
   * Holds the views of the inflated marker layout so the title and icon can be set before fromView
   * turns it into a marker icon.
   */
  class MarkerViewHolder {
    View view;
    AppCompatImageView icon;
    TextView title;

    MarkerViewHolder(View view) {
      this.view = view;
      icon = (AppCompatImageView) view.findViewById(R.id.icon);
      title = (TextView) view.findViewById(R.id.title);
    }
  }

}
