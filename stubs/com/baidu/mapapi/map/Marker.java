// Stand-in for the Baidu map SDK's Marker overlay.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    String title;

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Moves the marker above every other overlay of its map. */
    public void setToTop() {
        if (map != null) {
            for (Overlay overlay : map.overlays) {
                zIndex = Math.max(zIndex, overlay.zIndex + 1);
            }
        }
    }
}
