// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: the
// place-search host. It knows the places in places.txt beside this file; a nearby search answers,
// on the main thread, with the places whose name, category or address holds every word of the
// keyword and that lie within the radius of the location, nearest first, one page of them; with
// none, RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.RoutePlanSearch;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final OnGetPoiSearchResultListener l = listener;
        final PoiResult result = new PoiResult();
        List<PoiInfo> found = new ArrayList<>();
        for (String line : places()) {
            String[] f = line.split("\\|");
            PoiInfo poi = new PoiInfo();
            poi.uid = f[0];
            poi.name = f[1];
            poi.address = f[3];
            poi.city = f[4];
            poi.phoneNum = f[5];
            poi.location = new LatLng(Double.parseDouble(f[6]), Double.parseDouble(f[7]));
            if (matches(option.keyword, f[1] + " " + f[2] + " " + f[3])
                    && RoutePlanSearch.metres(option.location, poi.location) <= option.radius) {
                found.add(poi);
            }
        }
        found.sort(Comparator.comparingDouble(p -> RoutePlanSearch.metres(option.location, p.location)));
        int from = option.pageNum * option.pageCapacity;
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else if (from < found.size()) {
            result.pois.addAll(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    /** Whether text holds every word of keyword. */
    private static boolean matches(String keyword, String text) {
        for (String word : keyword.trim().split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** The lines of places.txt, without comments and blank lines. */
    private static List<String> places() {
        try {
            Path file = Paths.get("stubs/com/baidu/mapapi/search/poi/places.txt");
            String text;
            if (Files.exists(file)) {
                text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            } else {
                try (InputStream in = PoiSearch.class.getResourceAsStream("places.txt")) {
                    if (in == null) {
                        throw new IOException("places.txt not found: " + file.toAbsolutePath());
                    }
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            List<String> lines = new ArrayList<>();
            for (String line : text.split("\n")) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    lines.add(line.trim());
                }
            }
            return lines;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
