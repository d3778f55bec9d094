// Stand-in for the Baidu map SDK's GeoCodeResult: answer of an address-to-coordinates search
// (not the vendor's code). This stand-in runs no such search.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
