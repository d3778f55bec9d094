// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker image taken from a drawable
// resource (not the vendor's code).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptor {
    private final int resId;
    private Bitmap bitmap;
    private boolean recycled;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResourceId() {
        return resId;
    }

    /** The image, loaded on first use through the context given to SDKInitializer; null after recycle. */
    public synchronized Bitmap getBitmap() {
        if (recycled) {
            return null;
        }
        if (bitmap == null) {
            Context context = SDKInitializer.getContext();
            if (context != null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            }
        }
        return bitmap;
    }

    public synchronized void recycle() {
        recycled = true;
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public synchronized boolean isRecycled() {
        return recycled;
    }
}
