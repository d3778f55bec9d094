// Stand-in for the Baidu map SDK's SearchResult: base of search answers, carrying the error code
// (not the vendor's code). This stand-in's searches always succeed.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
