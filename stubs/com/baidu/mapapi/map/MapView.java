// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: the
// map view. Its children are, in the SDK's order, the map itself, the logo and the zoom controls;
// the map is dragged with a finger and reports taps.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {

    private final BaiduMap map;
    private final View surface;
    private final LinearLayout zoomControls;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        surface = new MapSurface(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView logo = new TextView(context);
        logo.setText("Map");
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        zoomControls = new LinearLayout(context);
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        Button in = new Button(context);
        in.setText("+");
        in.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.setMapStatus(MapStatusUpdateFactory.zoomIn());
            }
        });
        Button out = new Button(context);
        out.setText("-");
        out.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.setMapStatus(MapStatusUpdateFactory.zoomOut());
            }
        });
        zoomControls.addView(in);
        zoomControls.addView(out);
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void onResume() {
        surface.invalidate();
    }

    /**
     * Does nothing in this stub, unlike the SDK's map view, which pauses its map rendering at this
     * call.
     */
    public void onPause() {
    }

    /**
     * Only takes every overlay off the map, unlike the SDK's map view, which also releases its map
     * resources here.
     */
    public void onDestroy() {
        map.clear();
    }

    void redraw() {
        surface.invalidate();
    }

    private final class MapSurface extends View {
        private final int touchSlop;
        private float downX;
        private float downY;
        private float lastX;
        private float lastY;
        private boolean dragging;

        MapSurface(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            post(new Runnable() {
                @Override
                public void run() {
                    map.onLoaded();
                }
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            map.draw(canvas, getContext(), getWidth(), getHeight());
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only a one-finger drag and a tap are handled, so the pinch and double-tap zoom that
            // the SDK's map view offers do nothing here.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getX();
                    downY = lastY = event.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        map.panBy(event.getX() - lastX, event.getY() - lastY, getWidth(), getHeight());
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        map.onTap(getContext(), event.getX(), event.getY(), getWidth(), getHeight());
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
