// Stand-in for the Baidu Map SDK overlay helpers (com.baidu.mapapi.overlayutil), which no registry serves:
// what the route overlays share: a line through the route's steps, start and end markers, and a
// marker on each step that reports its index when tapped.
package com.baidu.mapapi.overlayutil;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

public abstract class RouteOverlay extends OverlayManager {

    private RouteLine<? extends RouteStep> route;

    RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    void setRoute(RouteLine<? extends RouteStep> route) {
        this.route = route;
    }

    /** Icon of the start; null for the default. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** Icon of the end; null for the default. */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /** A step's marker was tapped. */
    public boolean onRouteNodeClick(int index) {
        return false;
    }

    @Override
    List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<>();
        if (route != null) {
            for (RouteStep step : route.getAllStep()) {
                if (points.isEmpty() && step.getEntrance() != null) {
                    points.add(step.getEntrance().getLocation());
                }
                if (step.getExit() != null) {
                    points.add(step.getExit().getLocation());
                }
            }
        }
        return points;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (route == null) {
            return options;
        }
        List<RouteStep> steps = new ArrayList<>(route.getAllStep());
        for (RouteStep step : steps) {
            options.add(new MarkerOptions().position(step.getEntrance().getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(android.R.drawable.presence_online)).zIndex(10));
        }
        List<LatLng> points = getPoints();
        if (points.size() > 1) {
            // Draws straight segments between the steps' end points, unlike the SDK's route
            // overlays, which follow each step's way points.
            options.add(new PolylineOptions().points(points).width(10).color(Color.rgb(58, 130, 250)));
        }
        if (!points.isEmpty()) {
            BitmapDescriptor start = getStartMarker();
            BitmapDescriptor end = getTerminalMarker();
            options.add(new MarkerOptions().position(points.get(0)).zIndex(11)
                    .icon(start != null ? start : BitmapDescriptorFactory.fromResource(android.R.drawable.star_on)));
            options.add(new MarkerOptions().position(points.get(points.size() - 1)).zIndex(11)
                    .icon(end != null ? end : BitmapDescriptorFactory.fromResource(android.R.drawable.star_off)));
        }
        return options;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int index = indexOf(marker);
        if (route != null && index >= 0 && index < route.getAllStep().size()) {
            return onRouteNodeClick(index);
        }
        return false;
    }
}
