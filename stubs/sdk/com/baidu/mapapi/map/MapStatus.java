// Stand-in for the Baidu map SDK's MapStatus: where the map looks (centre and zoom level)
// (not the vendor's code).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {
        private LatLng target;
        private float zoom = 12;

        public Builder() {
        }

        public Builder(MapStatus status) {
            target = status.target;
            zoom = status.zoom;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /** Zoom levels run from 3 to 21; other values are clamped. */
        public Builder zoom(float zoom) {
            this.zoom = Math.max(3, Math.min(21, zoom));
            return this;
        }

        /** A status without a target keeps the map's current centre when applied. */
        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }

    @Override
    public String toString() {
        return "MapStatus[target=" + target + ", zoom=" + zoom + "]";
    }
}
