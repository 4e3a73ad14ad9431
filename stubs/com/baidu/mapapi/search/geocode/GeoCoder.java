// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: the
// geocoding host; the app asks it nothing, it only holds the listener.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
    }

    public void destroy() {
    }
}
