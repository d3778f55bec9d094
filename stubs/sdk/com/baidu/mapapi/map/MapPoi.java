// Stand-in for the Baidu map SDK's MapPoi: a named place on the map that can be tapped
// (not the vendor's code). This stand-in shows none.
package com.baidu.mapapi.map;

public class MapPoi {
}
