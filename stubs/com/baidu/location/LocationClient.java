// Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves:
// the location host. start() reports, on the main thread, the position and address set by the
// system properties baidu.location.lat, .lng, .radius, .province, .city, .district and .addr
// (defaults: the centre of Huaibei), once, or every scan span until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports a position made from system properties, never a measured one, and ignores the Context,
 * which the real Baidu client uses to reach its location service.
 */
public class LocationClient {

    private final List<Object> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation(option.needAddress);
            for (Object listener : new ArrayList<>(listeners)) {
                if (listener instanceof BDLocationListener) {
                    ((BDLocationListener) listener).onReceiveLocation(location);
                } else {
                    ((BDAbstractLocationListener) listener).onReceiveLocation(location);
                }
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            } else {
                started = false;
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    static BDLocation currentLocation(boolean withAddress) {
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(System.getProperty("baidu.location.lat", "33.955844")));
        location.setLongitude(Double.parseDouble(System.getProperty("baidu.location.lng", "116.798265")));
        location.setRadius(Float.parseFloat(System.getProperty("baidu.location.radius", "40")));
        if (withAddress) {
            String province = System.getProperty("baidu.location.province", "安徽省");
            String city = System.getProperty("baidu.location.city", "淮北市");
            String district = System.getProperty("baidu.location.district", "相山区");
            location.setAddress(province, city, district,
                    System.getProperty("baidu.location.addr", province + city + district));
        }
        return location;
    }
}
