/*
 * Shows a single location on the map. The point comes from the host activity's intent under
 * "KEY_VALUE". Once the map has loaded, it zooms to level 17 on that point and drops a marker
 * there. The toolbar is taken from the activity's layout in onCreateView and titled in
 * onViewCreated.
 */
package com.b2c1919.app.im.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.R;
import com.b2c1919.app.ui.map.BaseMapFragment;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

public class MyLocationMapFragment extends BaseMapFragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
    Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_location, container, false);
        toolbar = findView(
                (Activity) getContext(), R.id.toolbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMap();
        initTitle();
    }

    // 初始化标题
    private void initTitle() {
        toolbar.setTitle(R.string.my_location);
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        // Must be a LatLng parcelled into the host activity's intent; the marker and zoom below
        // both use it.
        LatLng point = getActivity().getIntent().getParcelableExtra("KEY_VALUE");
        MarkerOptions options = new MarkerOptions().position(point).icon(
                BitmapDescriptorFactory.fromResource
                        (R.mipmap.icon_marker)
        );
        // Zoom 17 is a close street-level view centred on the point, and the marker sits at the
        // same position.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 17));
        baiduMap.addOverlay(options);
    }
}
