// Stand-in for the Baidu map SDK's ReverseGeoCodeOption: the point to look up an address for
// (not the vendor's code).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
