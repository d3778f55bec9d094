// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker image taken from a drawable
// resource (not the vendor's code).
package com.baidu.mapapi.map;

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

    /** The image, loaded on first use through the context given to SDKInitializer; null after recycle. */
    Bitmap getBitmap() {
        if (bitmap == null && !recycled) {
            bitmap = BitmapFactory.decodeResource(SDKInitializer.getContext().getResources(), resId);
        }
        return bitmap;
    }

    public void recycle() {
        recycled = true;
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
