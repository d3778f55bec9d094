// Stand-in for the Baidu map SDK's OverlayOptions: the description from which BaiduMap builds
// an overlay (not the vendor's code).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay(BaiduMap map);
}
