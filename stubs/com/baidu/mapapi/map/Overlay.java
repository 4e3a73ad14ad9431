// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves:
// something drawn on the map, removable.
package com.baidu.mapapi.map;

public class Overlay {

    BaiduMap map;
    final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
