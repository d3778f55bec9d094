// Stand-in for the Baidu map SDK's MapView: a plain Android view that draws a blank grid map with
// its markers and turns a tap into a map click at the tapped coordinates (not the vendor's code).
// There are no map tiles; positions are placed with a flat projection around the map's centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean paused;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        destroyed = true;
        map.setOnMapClickListener(null);
        map.clear();
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Screen pixels per degree at the current zoom (256 px for the whole world at zoom 0). */
    private double pixelsPerDegree() {
        float density = getResources().getDisplayMetrics().density;
        return 256 * Math.pow(2, map.getMapStatus().zoom) / 360.0 * density;
    }

    /** The coordinates under a point of this view. */
    public LatLng fromScreenLocation(float x, float y) {
        LatLng centre = map.getMapStatus().target;
        double scale = pixelsPerDegree();
        return new LatLng(centre.latitude - (y - getHeight() / 2.0) / scale,
                centre.longitude + (x - getWidth() / 2.0) / scale);
    }

    /** The point of this view that shows the given coordinates. */
    public float[] toScreenLocation(LatLng point) {
        LatLng centre = map.getMapStatus().target;
        double scale = pixelsPerDegree();
        return new float[] {
                (float) (getWidth() / 2.0 + (point.longitude - centre.longitude) * scale),
                (float) (getHeight() / 2.0 - (point.latitude - centre.latitude) * scale) };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(242, 239, 233));
        paint.setColor(Color.rgb(220, 216, 208));
        paint.setStrokeWidth(1);
        int step = Math.max(1, (int) (48 * getResources().getDisplayMetrics().density));
        for (int x = 0; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (int y = 0; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                drawMarker(canvas, (Marker) overlay);
            }
        }
    }

    private void drawMarker(Canvas canvas, Marker marker) {
        float[] at = toScreenLocation(marker.getPosition());
        Bitmap icon = marker.getIcon().getBitmap();
        if (icon != null && !icon.isRecycled()) {
            // The icon's bottom centre points at the position.
            canvas.drawBitmap(icon, at[0] - icon.getWidth() / 2f, at[1] - icon.getHeight(), null);
        } else {
            paint.setColor(Color.RED);
            canvas.drawCircle(at[0], at[1], 8 * getResources().getDisplayMetrics().density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !destroyed) {
            map.performMapClick(fromScreenLocation(event.getX(), event.getY()));
        }
        super.onTouchEvent(event);
        return true;
    }
}
