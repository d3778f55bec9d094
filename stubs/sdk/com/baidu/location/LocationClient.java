// Stand-in for the Baidu location SDK's LocationClient: hands the current device fix to its
// listeners on the main thread (not the vendor's code). The fix is set by a test or the start
// command through setMockLocation.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final List<LocationClient> startedClients = new ArrayList<LocationClient>();
    private static BDLocation currentFix;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    /**
     * Test hook: sets the device's current fix (null for none) and delivers it to the listeners
     * of every started client, posted to the main looper (a Robolectric test idles it).
     */
    public static void setMockLocation(BDLocation location) {
        currentFix = location;
        for (LocationClient client : startedClients) {
            client.requestLocation();
        }
    }

    /** Test hook: forgets the current fix and stops every client (for use between tests). */
    public static void reset() {
        currentFix = null;
        for (LocationClient client : startedClients) {
            client.started = false;
        }
        startedClients.clear();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** Starts the client and delivers the current fix, if one is set. */
    public void start() {
        if (!started) {
            started = true;
            startedClients.add(this);
        }
        requestLocation();
    }

    public boolean isStarted() {
        return started;
    }

    /** Delivers the current fix, if one is set and the client is started. */
    public int requestLocation() {
        final BDLocation fix = currentFix;
        if (!started || fix == null) {
            return 1;
        }
        final BDLocation delivered = option.isNeedAddress() ? fix : fix.withoutAddress();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    if (started) {
                        listener.onReceiveLocation(delivered);
                    }
                }
            }
        });
        return 0;
    }
}
