// Stand-in for the Baidu map SDK's Overlay: something drawn on a BaiduMap (not the vendor's code).
package com.baidu.mapapi.map;

public abstract class Overlay {
    final BaiduMap map;
    private final int zIndex;

    Overlay(BaiduMap map, int zIndex) {
        this.map = map;
        this.zIndex = zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
