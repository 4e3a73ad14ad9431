// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves:
// how the user's position is shown: a custom icon, or a dot when none.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }

    final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.customMarker = customMarker;
    }
}
