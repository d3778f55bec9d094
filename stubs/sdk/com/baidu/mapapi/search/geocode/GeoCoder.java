// Stand-in for the Baidu map SDK's GeoCoder: answers a reverse-geocode request on the main thread
// with an address text made from the coordinates (not the vendor's code).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** The address text the stand-in gives for a point, e.g. "北纬39.915000 东经116.404000". */
    public static String addressOf(LatLng point) {
        return String.format(Locale.US, "%s%.6f %s%.6f",
                point.latitude >= 0 ? "北纬" : "南纬", Math.abs(point.latitude),
                point.longitude >= 0 ? "东经" : "西经", Math.abs(point.longitude));
    }

    /** The answer reaches the listener later on the main looper (a Robolectric test idles it). */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.address = addressOf(option.location);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Stops the coder; answers still pending are dropped. */
    public void destroy() {
        listener = null;
    }
}
