// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: a
// transit route and its steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

    TransitRouteLine(List<TransitStep> steps) {
        super(steps);
    }

    public static class TransitStep extends RouteStep {
        TransitStep(RouteNode entrance, RouteNode exit, String instructions) {
            super(entrance, exit, instructions);
        }
    }
}
