// Stand-in for the Baidu map SDK's ReverseGeoCodeResult: answer of a coordinates-to-address
// search (not the vendor's code).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    String address;

    public String getAddress() {
        return address;
    }
}
