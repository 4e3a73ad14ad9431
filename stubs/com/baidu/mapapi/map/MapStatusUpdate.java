// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves:
// a change of the map's centre, zoom or shown area.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    final LatLng target;
    final float zoomBy;
    final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, float zoomBy, LatLngBounds bounds) {
        this.target = target;
        this.zoomBy = zoomBy;
        this.bounds = bounds;
    }
}
