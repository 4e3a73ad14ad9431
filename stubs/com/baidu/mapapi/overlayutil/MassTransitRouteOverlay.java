// Stand-in for the Baidu Map SDK overlay helpers (com.baidu.mapapi.overlayutil), which no registry serves:
// a masstransit route overlay; this stand-in never finds such routes, so it stays empty.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;

public class MassTransitRouteOverlay extends RouteOverlay {

    public MassTransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
