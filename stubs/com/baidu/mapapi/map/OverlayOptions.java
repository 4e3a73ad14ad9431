// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves:
// what is to be drawn on the map: a marker, a polygon or a line.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    int zIndex;

    abstract Overlay createOverlay();
}
