/*
 * Draws depot markers on a Baidu map and tracks one selected marker. Callers set the depot list
 * and optional icon bitmaps first; buildOverlayOptions then renders each depot through one
 * reusable marker view into marker options that carry the depot's list index. A marker click goes
 * to selectMarker, which puts back the previous selection's icon, redraws the clicked marker in
 * the selected style, raises it and reports its index to the listener. The class also shows title
 * windows for markers it did not create, moves the map center and keeps at most one radius circle.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import com.b2c1919.app.dao.DepotBean;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.biz.http.R;
import com.biz.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DepotMapOverlay extends OverlayManager {
    public Bitmap closedIcon;
    public Bitmap openIcon;
    public Bitmap selectedIcon;
    /**
     * Caps how many markers one build creates: with 30 depots, only indices 0 to 25 get markers.
     */
    private static final int MAX_MARKERS = 26;
    private Context context;
    private List<DepotBean> depots = null;
    /**
     * Holds the icon the currently selected marker had before it was restyled; it is put back on
     * that marker when another marker is selected.
     */
    private BitmapDescriptor lastIcon;
    private OnDepotSelectListener listener;
    private Overlay circleOverlay;
    private Marker selectedMarker;
    /**
     * One inflated view reused for every marker icon; it is reconfigured and snapshotted per
     * marker, so its state between calls is whatever the last build or selection left.
     */
    private MarkerHolder holder;

    /**
     * Registers this overlay as the map's marker click handler, so clicks reach onMarkerClick, and
     * inflates the shared marker view once.
     */
    public DepotMapOverlay(Context ctx, BaiduMap baiduMap) {
        super(baiduMap);
        this.context = ctx;
        map.setOnMarkerClickListener(this);
        View view = View.inflate(ctx, 2130968923, null);
        holder = new MarkerHolder(view);
    }

    public void setListener(OnDepotSelectListener listener) {
        this.listener = listener;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void setDepots(List<DepotBean> depots) {
        this.depots = depots;
    }

    public void setDepotsAndIcons(List<DepotBean> depots, Bitmap openIcon, Bitmap selectedIcon, Bitmap closedIcon) {
        this.depots = depots;
        this.openIcon = openIcon;
        this.selectedIcon = selectedIcon;
        this.closedIcon = closedIcon;
    }

    @Override
    public final List<OverlayOptions> buildOverlayOptions() {
        // Stays null when no depot list has been set, so nothing is built.
        List<OverlayOptions> overlayOptions = null;
        if (depots != null) {
            overlayOptions = new ArrayList<>();
            // count rises together with i, so the loop ends at the end of the list or after
            // MAX_MARKERS markers, whichever comes first.
            for (int i = 0, count = 0; i < depots.size() && count < MAX_MARKERS; i++) {
                DepotBean depot = depots.get(i);
                count++;
                holder.titleView.setText(depot.getDepotMapOrder());
                // Open depots use openIcon and closed ones use closedIcon; a missing or recycled
                // bitmap falls back to a bundled drawable, because a recycled bitmap cannot be
                // drawn.
                if (depot.getBusinessStatus()) {
                    if (openIcon != null && !openIcon.isRecycled())
                        holder.iconView.setImageBitmap(openIcon);
                    else
                        holder.iconView.setImageResource(2130838593);
                } else {
                    if (closedIcon != null && !closedIcon.isRecycled())
                        holder.iconView.setImageBitmap(closedIcon);
                    else
                        holder.iconView.setImageResource(2130838595);
                }
                // Sets the title offset for the unselected style; selectMarker applies a different
                // dimension for the selected style.
                holder.titleView.setPadding(0, context.getResources().getDimensionPixelSize(2131427535), 0, 0);
                Bundle bundle = new Bundle();
                // The depot's list position travels with the marker so selectMarker can look the
                // depot up again; depots must still hold the same list at that point.
                bundle.putInt("index", i);
                // fromView snapshots the shared view as configured above, which is why all setup
                // has to happen before this call. zIndex grows with i, so depot 3 (1002) draws
                // above depot 0 (999).
                overlayOptions.add(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromView(holder.rootView))
                        .extraInfo(bundle)
                        .zIndex(999 + i)
                        .position(new LatLng(depot.getLat(), depot.getLon())));
            }
        }
        return overlayOptions;
    }

    public List<DepotBean> getDepots() {
        return depots;
    }


    @Override
    public final boolean onMarkerClick(Marker marker) {
        // selectMarker returns true when it handles the click, which marks the click as consumed
        // for the map.
        return selectMarker(marker, true);
    }

    /**
     * Shows the marker's title in a padded text window placed above the marker's position;
     * selectMarker uses it for markers this overlay did not create.
     */
    public void showTitleWindow(Marker marker) {
        TextView textView = new TextView(context);
        textView.setText(marker.getTitle());
        textView.setBackgroundResource(R.color.color_white_transparent_85);
        textView.setPadding(Utils.dip2px(16.0F), Utils.dip2px(8.0F), Utils.dip2px(16.0F), Utils.dip2px(8.0F));
        InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(textView), marker.getPosition(), -120, null);
        map.showInfoWindow(infoWindow);
    }

    /**
     * When useCallback is false, the marker is restyled without notifying the listener. Returns
     * false for a marker this overlay does not own or one that has no extra info.
     */
    public boolean selectMarker(Marker marker, boolean useCallback) {
        // A marker outside this overlay's list only gets a title window and is not selected.
        if (!overlays.contains(marker)) {
            showTitleWindow(marker);
            return false;
        }
        Bundle info = marker.getExtraInfo();
        if (info == null)
            return false;
        // Puts back the previous selection's original icon before the new marker is restyled;
        // lastIcon is null until the first selection.
        if (selectedMarker != null && lastIcon != null)
            selectedMarker.setIcon(lastIcon);
        // Saves the clicked marker's current icon so it can be restored when the selection moves
        // to another marker.
        lastIcon = marker.getIcon();
        int index = marker.getExtraInfo().getInt("index");
        if (selectedIcon != null && !selectedIcon.isRecycled())
            holder.iconView.setImageBitmap(selectedIcon);
        else
            holder.iconView.setImageResource(2130838594);
        holder.titleView.setText(depots.get(index).getDepotMapOrder());
        holder.titleView.setPadding(0, context.getResources().getDimensionPixelSize(2131427533), 0, 0);
        // A snapshot of the shared view in the selected style becomes this marker's icon; setToTop
        // then raises the marker above any markers that overlap it.
        marker.setIcon(BitmapDescriptorFactory.fromView(holder.rootView));
        selectedMarker = marker;
        marker.setToTop();
        // The listener receives the depot index only when a listener is set and useCallback is
        // true.
        if (listener != null && useCallback)
            listener.onDepotSelected(index);
        return true;
    }

    public void animateToLocation(LatLng latLng) {
        // Keeps the current zoom level and moves only the map center.
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, map.getMapStatus().zoom);
        map.animateMapStatus(statusUpdate);
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

    /**
     * Keeps at most one circle: the previous circle is removed before a new one with radius 2000
     * is added around latLng.
     */
    public void showRadiusCircle(LatLng latLng) {
        if (circleOverlay != null)
            circleOverlay.remove();
        CircleOptions options = new CircleOptions();
        options.center(latLng).radius(2000).fillColor(0x10F94110).stroke(new Stroke(2, 0x4CF94110));
        circleOverlay = map.addOverlay(options);
    }

    @Override
    public void clearOverlays() {
        // The circle is added straight to the map rather than through buildOverlayOptions, so it
        // has to be removed here separately.
        super.clearOverlays();
        if (circleOverlay != null)
            circleOverlay.remove();
    }

    public void reset() {

    }

    public void setOpenIcon(Bitmap openIcon) {
        this.openIcon = openIcon;
    }

    public void setClosedIcon(Bitmap closedIcon) {
        this.closedIcon = closedIcon;
    }

    public void setSelectedIcon(Bitmap selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public interface OnDepotSelectListener {
        void onDepotSelected(int position);
    }

    public class MarkerHolder {
        AppCompatImageView iconView;
        TextView titleView;
        View rootView;

        /**
         * Looks up the icon and title child views once, so each rebuild or selection only sets
         * their contents.
         */
        MarkerHolder(View rootView) {
            this.rootView = rootView;
            iconView = (AppCompatImageView) rootView.findViewById(com.b2c1919.app.R.id.icon);
            titleView = (TextView) rootView.findViewById(com.b2c1919.app.R.id.title);
        }
    }
}
