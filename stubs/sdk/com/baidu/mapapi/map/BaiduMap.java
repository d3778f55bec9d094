// Stand-in for the Baidu map SDK's BaiduMap: the map model behind a MapView, holding its status,
// overlays and its click and marker-drag listeners (not the vendor's code).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    private final MapView view;
    final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private OnMapClickListener clickListener;
    private OnMarkerDragListener dragListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        overlays.add(overlay);
        redraw();
        return overlay;
    }

    /** No info window is ever shown by this stand-in, so there is none to hide. */
    public void hideInfoWindow() {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        dragListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
        redraw();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /** Test hook: a tap on the map at the given point, as a user's tap on the MapView gives. */
    public void performMapClick(LatLng point) {
        if (clickListener != null) {
            clickListener.onMapClick(point);
        }
    }

    /** Test hook: a user's drag of a draggable marker to the given point, as the MapView gives. */
    public void performMarkerDrag(Marker marker, LatLng to) {
        if (!marker.draggable) {
            return;
        }
        if (dragListener != null) {
            dragListener.onMarkerDragStart(marker);
        }
        marker.setPosition(to);
        if (dragListener != null) {
            dragListener.onMarkerDrag(marker);
            dragListener.onMarkerDragEnd(marker);
        }
    }

    void redraw() {
        view.postInvalidate();
    }
}
