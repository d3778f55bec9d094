// Stand-in for the Baidu map SDK's Marker: an icon at a position on the map
// (not the vendor's code).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    LatLng position;
    final BitmapDescriptor icon;
    final boolean draggable;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map);
        position = options.position;
        icon = options.icon;
        draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.redraw();
    }
}
