// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: this
// stand-in never searches masstransit routes.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
