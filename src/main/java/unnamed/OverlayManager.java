/*
 * Base class for drawing a group of overlays on a Baidu map. Subclasses supply the overlay
 * options; redraw removes what was drawn before and adds each option to the map, keeping the
 * returned overlays so clearOverlays can remove them and zoomToFit can frame them. The class is
 * registered for marker and polyline clicks and leaves those handlers to subclasses. Each of the
 * three drawing methods returns early when the map is null.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

	protected BaiduMap map = null;// 百度地图对象
	private List<OverlayOptions> overlayOptions = null;// 覆盖物配置信息集合
	protected List<Overlay> overlays = null;// 覆盖物集合

	/**
	 * 构造函数
	 *
	 * @param map
	 *            百度地图对象
	 */
	public OverlayManager(BaiduMap map) {
		super();
		this.map = map;

		// The field initializers have already set both lists to null, so these checks always
		// create fresh lists here.
		if (overlayOptions == null)
			overlayOptions = new ArrayList<OverlayOptions>();
		if (overlays == null)
			overlays = new ArrayList<Overlay>();
	}

	/**
	 * 生成要添加的覆盖物配置信息
	 *
	 * @return 覆盖物配置信息集合
	 */
	public abstract List<OverlayOptions> buildOverlayOptions();

	/**
	 * 添加覆盖物到地图中
	 */
	public final void redraw() {
		if (this.map == null)
			return;

		// 清除所有覆盖物
		clearOverlays();

		// 生成要添加的覆盖物配置信息
		if (buildOverlayOptions() != null)
			overlayOptions.addAll(buildOverlayOptions());

		// 在地图上添加覆盖物并获取其对象
		if (overlayOptions != null) {
			for (OverlayOptions options : overlayOptions) {
				// addOverlay returns the live overlay; keeping it is what lets clearOverlays and
				// zoomToFit work on it later.
				Overlay mMarker = map.addOverlay(options);
				overlays.add(mMarker);
			}
		}

	}

	/**
	 * 清除所有覆盖物
	 */
	public void clearOverlays() {
		if (this.map == null)
			return;

		// Each overlay is taken off the map before both lists are emptied, so redraw always starts
		// from nothing.
		for (Overlay marker : overlays) {
			marker.remove();
		}
		overlayOptions.clear();
		overlays.clear();
	}

	/**
	 * 缩放地图，使所有Overlay都在合适的视野内<br>
	 * 注： 该方法只对Marker类型的overlay有效
	 */
	public void zoomToFit() {
		if (this.map == null)
			return;

		// With no overlays drawn, the camera is left unchanged.
		if (overlays.size() > 0) {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			LatLngBounds bounds;

			for (Overlay overlay : overlays) {
				// 只按marker 缩放
				if (overlay instanceof Marker) {
					builder.include(((Marker) overlay).getPosition());
				}
			}
			bounds = builder.build();
			// First fits the view to the marker bounds, then zooms out so the outer markers are
			// not on the edge of the screen.
			this.map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
			this.map.setMapStatus(MapStatusUpdateFactory.zoomOut());
		}
	}
}
