// Stand-in for the Baidu map SDK's SearchResult: base of search answers, carrying the error code
// (not the vendor's code).
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
