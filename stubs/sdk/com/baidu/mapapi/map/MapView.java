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

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        invalidate();
    }

    /** Nothing runs while the map is shown (no tiles are loaded), so there is nothing to pause. */
    public void onPause() {
    }

    public void onDestroy() {
        map.setOnMapClickListener(null);
    }

    /** Screen pixels per degree at the current zoom (256 px for the whole world at zoom 0). */
    private double pixelsPerDegree() {
        float density = getResources().getDisplayMetrics().density;
        return 256 * Math.pow(2, map.getMapStatus().zoom) / 360.0 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(242, 239, 233));
        paint.setColor(Color.rgb(220, 216, 208));
        int step = (int) (48 * getResources().getDisplayMetrics().density);
        for (int x = 0; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (int y = 0; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        LatLng centre = map.getMapStatus().target;
        double scale = pixelsPerDegree();
        for (Overlay overlay : map.overlays) {
            Marker marker = (Marker) overlay;
            float x = (float) (getWidth() / 2.0 + (marker.position.longitude - centre.longitude) * scale);
            float y = (float) (getHeight() / 2.0 - (marker.position.latitude - centre.latitude) * scale);
            Bitmap icon = marker.icon.getBitmap();
            if (icon != null) {
                // The icon's bottom centre points at the position.
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
            }
        }
    }

    /** A tap is a map click at the coordinates under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            LatLng centre = map.getMapStatus().target;
            double scale = pixelsPerDegree();
            map.performMapClick(new LatLng(centre.latitude - (event.getY() - getHeight() / 2.0) / scale,
                    centre.longitude + (event.getX() - getWidth() / 2.0) / scale));
        }
        super.onTouchEvent(event);
        return true;
    }
}
