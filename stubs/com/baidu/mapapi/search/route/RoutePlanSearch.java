// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: the
// route host. Every search is answered, on the main thread, with one route of one step straight
// from the start to the end, described with its length; a missing start or end gives
// RESULT_NOT_FOUND.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.Locale;

public class RoutePlanSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult();
        if (fill(result, option.from, option.to)) {
            result.routeLines.add(new WalkingRouteLine(Collections.singletonList(new WalkingRouteLine.WalkingStep(
                    node(option.from), node(option.to), "步行" + length(option.from, option.to) + "到达终点"))));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        if (fill(result, option.from, option.to)) {
            result.routeLines.add(new DrivingRouteLine(Collections.singletonList(new DrivingRouteLine.DrivingStep(
                    node(option.from), node(option.to), "驾车" + length(option.from, option.to) + "到达终点"))));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = new TransitRouteResult();
        if (fill(result, option.from, option.to)) {
            result.routeLines.add(new TransitRouteLine(Collections.singletonList(new TransitRouteLine.TransitStep(
                    node(option.from), node(option.to), "乘车" + length(option.from, option.to) + "到达终点"))));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetTransitRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static boolean fill(SearchResult result, PlanNode from, PlanNode to) {
        boolean found = from != null && to != null && from.location != null && to.location != null;
        result.error = found ? SearchResult.ERRORNO.NO_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
        return found;
    }

    private static RouteNode node(PlanNode node) {
        return new RouteNode(node.location);
    }

    /** The straight-line length, e.g. "约850米" or "约2.3公里". */
    private static String length(PlanNode from, PlanNode to) {
        double metres = metres(from.location, to.location);
        return metres < 1000 ? String.format(Locale.CHINA, "约%d米", Math.round(metres))
                : String.format(Locale.CHINA, "约%.1f公里", metres / 1000);
    }

    /** Metres between two points on the earth's surface (haversine); place search uses it too. */
    public static double metres(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
