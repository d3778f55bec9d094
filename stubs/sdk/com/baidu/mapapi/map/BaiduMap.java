// Stand-in for the Baidu map SDK's BaiduMap: the map model behind a MapView, holding its status,
// overlays and click listener (not the vendor's code).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private OnMapClickListener clickListener;
    private boolean infoWindowShown;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        overlays.add(overlay);
        redraw();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        redraw();
    }

    /** Test hook: the overlays on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<Overlay>(overlays);
    }

    public void clear() {
        overlays.clear();
        redraw();
    }

    /** No info window is ever shown by this stand-in; this only records that none is. */
    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        LatLng target = update.status.target != null ? update.status.target : status.target;
        status = new MapStatus(target, update.status.zoom);
        redraw();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /**
     * Test hook: a tap on the map at the given point, as a user's tap on the MapView gives.
     * Returns false when no click listener is set.
     */
    public boolean performMapClick(LatLng point) {
        if (clickListener == null) {
            return false;
        }
        clickListener.onMapClick(point);
        return true;
    }

    /** Test hook: a tap on a named place; returns what the listener returns. */
    public boolean performMapPoiClick(MapPoi poi) {
        return clickListener != null && clickListener.onMapPoiClick(poi);
    }

    void redraw() {
        view.postInvalidate();
    }
}
