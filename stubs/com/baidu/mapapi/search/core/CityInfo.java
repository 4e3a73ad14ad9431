// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: a
// city suggested for an ambiguous search.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
}
