// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: a
// search answer's outcome.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD, ST_EN_TOO_NEAR, NOT_SUPPORT_BUS, NOT_SUPPORT_BUS_2CITY
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
