/*
 * Converts latitude/longitude pairs between the WGS84, GCJ02 and BD09 coordinate systems; every
 * method takes and returns latitude first, then longitude. WGS84 to GCJ02 adds offsets from
 * transformLatitude and transformLongitude, turned from arc lengths into degrees on an ellipsoid.
 * That shift is skipped for points outside the fixed rectangle tested by isOutOfChina. GCJ02 and
 * BD09 convert through a perturbed polar form, and the WGS84/BD09 routes chain these two steps.
 * The reverse conversion to WGS84 is a one-step approximation, not an exact inverse.
 */
package com.talbevan.client.tool;

import java.util.Locale;

public class CoordinateConverter {
    public static double PI = Math.PI;
    public static double X_PI = PI * 3000.0 / 180.0;
    public static double semiMajorAxis = 6378245.0;
    public static double eccentricitySquared = 0.00669342162296594323;

    /**
     * Polynomial-plus-sine offset. Callers pass x as longitude minus 105 and y as latitude minus
     * 35.
     */
    public static double transformLatitude(double x, double y) {
        double result = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        result += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        result += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        result += (160.0 * Math.sin(y / 12.0 * PI) + 320.0 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return result;
    }

    /**
     * Same shape as transformLatitude with its own coefficients, but its sine terms use only x.
     */
    public static double transformLongitude(double x, double y) {
        double result = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        result += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        result += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        result += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return result;
    }

    // WGS84 to GCJ02
    public static double[] wgs84ToGcj02(double latitude, double longitude) {
        if (isOutOfChina(latitude, longitude)) {
            return new double[] { latitude, longitude };
        }
        double deltaLatitude = transformLatitude(longitude - 105.0, latitude - 35.0);
        double deltaLongitude = transformLongitude(longitude - 105.0, latitude - 35.0);
        // magic becomes 1 - e²·sin²(lat). The meridian radius of curvature is a(1 - e²)/magic^1.5
        // and the parallel radius is a·cos(lat)/sqrt(magic). Dividing delta·180 by radius·PI
        // converts each offset to degrees.
        double inRadLat = latitude / 180.0 * PI;
        double magic = Math.sin(inRadLat);
        magic = 1 - eccentricitySquared * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        deltaLatitude = (deltaLatitude * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtMagic) * PI);
        deltaLongitude = (deltaLongitude * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(inRadLat) * PI);
        double encryLatitude = latitude + deltaLatitude;
        double encryLongitude = longitude + deltaLongitude;
        return new double[] { encryLatitude, encryLongitude };
    }

    /**
     * Performs exactly the same steps as wgs84ToGcj02; wgs84ToBd09 goes through this one.
     */
    public static double[] wgs84ToGcj02Alt(double latitude, double longitude) {
        if (isOutOfChina(latitude, longitude)) {
            return new double[] { latitude, longitude };
        }
        double deltaLatitude = transformLatitude(longitude - 105.0, latitude - 35.0);
        double deltaLongitude = transformLongitude(longitude - 105.0, latitude - 35.0);
        double inRadLat = latitude / 180.0 * PI;
        double magic = Math.sin(inRadLat);
        magic = 1 - eccentricitySquared * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        deltaLatitude = (deltaLatitude * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtMagic) * PI);
        deltaLongitude = (deltaLongitude * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(inRadLat) * PI);
        double encryLatitude = latitude + deltaLatitude;
        double encryLongitude = longitude + deltaLongitude;
        return new double[] { encryLatitude, encryLongitude };
    }

    /**
     * Evaluates the forward shift at the GCJ02 input and subtracts it, which relies on the shift
     * being nearly the same at the nearby WGS84 point. Outside the rectangle the shift is zero, so
     * the input comes back unchanged. The array returned by wgs84ToGcj02 is reused for the result.
     */
    public static double[] gcj02ToWgs84(double latitude, double longitude) {
        double[] pos = wgs84ToGcj02(latitude, longitude);
        double dlatitude = pos[0] - latitude;
        double dlongitude = pos[1] - longitude;
        pos[0] = latitude - dlatitude;
        pos[1] = longitude - dlongitude;
        return pos;
    }

    // GCJ02 to BD09
    public static double[] gcj02ToBd09(double latitude, double longitude) {
        // Shifts the polar radius and angle by small position-dependent terms, then adds a fixed
        // 0.0065 to longitude and 0.006 to latitude.
        double radius = Math.sqrt(longitude * longitude + latitude * latitude) + 0.00002 * Math.sin(latitude * X_PI);
        double theta = Math.atan2(latitude, longitude) + 0.000003 * Math.cos(longitude * X_PI);
        double bd_lng = radius * Math.cos(theta) + 0.0065;
        double bd_lat = radius * Math.sin(theta) + 0.006;
        return new double[] { bd_lat, bd_lng };
    }

    // BD09 to GCJ02
    public static double[] bd09ToGcj02(double latitude, double longitude) {
        // Removes the fixed offsets first, then subtracts the perturbations evaluated at the
        // shifted point, which approximately undoes gcj02ToBd09.
        double x = longitude - 0.0065, y = latitude - 0.006;
        double radius = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gcj_lat = radius * Math.sin(theta);
        double gcj_lng = radius * Math.cos(theta);
        return new double[] { gcj_lat, gcj_lng };
    }

    // WGS84 to BD09
    public static double[] wgs84ToBd09(double latitude, double longitude) {
        // The rectangle test happens only inside wgs84ToGcj02Alt; the BD09 step always runs.
        double[] gcj02 = wgs84ToGcj02Alt(latitude, longitude);
        return gcj02ToBd09(gcj02[0], gcj02[1]);
    }

    // BD09 to WGS84
    public static double[] bd09ToWgs84(double latitude, double longitude) {
        // Unlike the other conversions, this output is rounded to six decimals.
        double[] gcj02 = bd09ToGcj02(latitude, longitude);
        double[] wgs84 = gcj02ToWgs84(gcj02[0], gcj02[1]);
        wgs84[0] = roundTo6Decimals(wgs84[0]);
        wgs84[1] = roundTo6Decimals(wgs84[1]);
        return wgs84;
    }

    private static double roundTo6Decimals(double value) {
        // Locale.US keeps a dot as the decimal separator so Double.valueOf can parse the text. For
        // example, 39.9087654321 becomes 39.908765.
        return Double.valueOf(String.format(Locale.US, "%.6f", value));
    }

    /**
     * A plain bounding-box test, checked one edge at a time; a coordinate beyond any edge returns
     * true. For example, longitude -0.12 fails the first check, so that point is left unshifted by
     * wgs84ToGcj02.
     */
    public static boolean isOutOfChina(double latitude, double longitude) {
        if (longitude < 72.004) {
            return true;
        }
        if (longitude > 137.8347) {
            return true;
        }
        if (latitude < 0.8293) {
            return true;
        }
        if (latitude > 55.8271) {
            return true;
        }
        return false;
    }

}
