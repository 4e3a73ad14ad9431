// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves:
// a place of the map's own; this map shows none, so none is ever clicked.
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
