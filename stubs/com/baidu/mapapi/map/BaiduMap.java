// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: the
// map host. It keeps the overlays and markers added to it, the user's position and the centre and
// zoom, draws them on a plain background (no map tiles), and reports taps on markers and on the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private LatLng center = new LatLng(33.955844, 116.798265);
    private float zoom = 15f;
    private LatLngBounds pendingBounds;
    private boolean myLocationEnabled;
    private MyLocationData myLocation;
    private MyLocationConfiguration myLocationConfiguration;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedCallback loadedCallback;
    private OnMarkerClickListener markerClickListener;
    private boolean loaded;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        view.redraw();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.redraw();
    }

    /** Removes every overlay and marker. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        view.redraw();
    }

    /** No info window is ever shown by this map. */
    public void hideInfoWindow() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.redraw();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        view.redraw();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        view.redraw();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (update.zoomBy != 0) {
            zoom = Math.max(3f, Math.min(21f, zoom + update.zoomBy));
        }
        if (update.bounds != null) {
            pendingBounds = update.bounds;
        }
        view.redraw();
    }

    /**
     * Applies the change at once, unlike the SDK, which animates the move to the new centre and
     * zoom.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded) {
            callback.onMapLoaded();
        }
    }

    void onLoaded() {
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
        }
    }

    /** Pixels per degree of longitude at the current zoom. */
    private double scale() {
        return 256 * Math.pow(2, zoom) / 360.0 * view.getResources().getDisplayMetrics().density / 2;
    }

    private PointF toScreen(LatLng p, int width, int height) {
        double s = scale();
        double cos = Math.cos(Math.toRadians(center.latitude));
        return new PointF((float) (width / 2.0 + (p.longitude - center.longitude) * s * cos),
                (float) (height / 2.0 - (p.latitude - center.latitude) * s));
    }

    LatLng fromScreen(float x, float y, int width, int height) {
        double s = scale();
        double cos = Math.cos(Math.toRadians(center.latitude));
        return new LatLng(center.latitude - (y - height / 2.0) / s, center.longitude + (x - width / 2.0) / (s * cos));
    }

    void panBy(float dx, float dy, int width, int height) {
        center = fromScreen(width / 2f - dx, height / 2f - dy, width, height);
        view.redraw();
    }

    void draw(Canvas canvas, Context context, int width, int height) {
        if (pendingBounds != null && width > 0) {
            fit(pendingBounds, width, height);
            pendingBounds = null;
        }
        canvas.drawColor(Color.rgb(245, 243, 240));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        List<Overlay> sorted = new ArrayList<>(overlays);
        Collections.sort(sorted, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return Integer.compare(a.options.zIndex, b.options.zIndex);
            }
        });
        for (Overlay overlay : sorted) {
            OverlayOptions o = overlay.options;
            if (o instanceof PolygonOptions) {
                PolygonOptions polygon = (PolygonOptions) o;
                Path path = path(polygon.points, width, height, true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(polygon.fillColor);
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(polygon.stroke.strokeWidth);
                paint.setColor(polygon.stroke.color | 0xFF000000);
                canvas.drawPath(path, paint);
            } else if (o instanceof PolylineOptions) {
                PolylineOptions line = (PolylineOptions) o;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(line.width);
                paint.setColor(line.color);
                canvas.drawPath(path(line.points, width, height, false), paint);
            }
        }
        for (Overlay overlay : sorted) {
            if (overlay.options instanceof MarkerOptions) {
                MarkerOptions marker = (MarkerOptions) overlay.options;
                if (marker.position != null) {
                    drawIcon(canvas, context, marker.icon, toScreen(marker.position, width, height), paint);
                }
            }
        }
        if (myLocationEnabled && myLocation != null) {
            PointF p = toScreen(new LatLng(myLocation.latitude, myLocation.longitude), width, height);
            BitmapDescriptor icon = myLocationConfiguration == null ? null : myLocationConfiguration.customMarker;
            if (icon != null) {
                drawIcon(canvas, context, icon, p, paint);
            } else {
                float accuracy = (float) (myLocation.accuracy / 111320.0 * scale());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0x330078FF);
                canvas.drawCircle(p.x, p.y, Math.max(accuracy, 12), paint);
                paint.setColor(0xFF0078FF);
                canvas.drawCircle(p.x, p.y, 8, paint);
                paint.setStrokeWidth(3);
                double heading = Math.toRadians(myLocation.direction);
                canvas.drawLine(p.x, p.y, p.x + (float) Math.sin(heading) * 20, p.y - (float) Math.cos(heading) * 20, paint);
            }
        }
    }

    private void drawIcon(Canvas canvas, Context context, BitmapDescriptor icon, PointF p, Paint paint) {
        Bitmap bitmap = icon == null ? null : icon.getBitmap(context);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(p.x, p.y - 12, 12, paint);
        }
    }

    private Path path(List<LatLng> points, int width, int height, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = toScreen(points.get(i), width, height);
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        if (close) {
            path.close();
        }
        return path;
    }

    private void fit(LatLngBounds bounds, int width, int height) {
        center = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
        zoom = 21f;
        while (zoom > 3f) {
            PointF ne = toScreen(bounds.northeast, width, height);
            PointF sw = toScreen(bounds.southwest, width, height);
            if (ne.x - sw.x < width * 0.8f && sw.y - ne.y < height * 0.8f) {
                break;
            }
            zoom -= 0.5f;
        }
    }

    /** A tap: the marker under it gets the marker listener, else the map listener the point. */
    void onTap(Context context, float x, float y, int width, int height) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && markerClickListener != null) {
                MarkerOptions marker = (MarkerOptions) overlay.options;
                PointF p = toScreen(marker.position, width, height);
                Bitmap bitmap = marker.icon == null ? null : marker.icon.getBitmap(context);
                float w = bitmap == null ? 24 : bitmap.getWidth();
                float h = bitmap == null ? 24 : bitmap.getHeight();
                if (x >= p.x - w / 2 && x <= p.x + w / 2 && y >= p.y - h && y <= p.y) {
                    if (markerClickListener.onMarkerClick((Marker) overlay)) {
                        return;
                    }
                    break;
                }
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y, width, height));
        }
    }
}
