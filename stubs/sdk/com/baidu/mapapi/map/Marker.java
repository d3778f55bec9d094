// Stand-in for the Baidu map SDK's Marker: an icon at a position on the map
// (not the vendor's code).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private LatLng position;
    private final BitmapDescriptor icon;
    private final boolean draggable;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map, options.getZIndex());
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.draggable = options.isDraggable();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.redraw();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
