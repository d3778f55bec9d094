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

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    /**
     * Test hook: sets the device's current fix (null for none) and, if not null, delivers it to
     * the listeners of every started client. Delivery is posted to the main looper, so a
     * Robolectric test idles the main looper to see it.
     */
    public static void setMockLocation(BDLocation location) {
        List<LocationClient> clients;
        synchronized (LocationClient.class) {
            currentFix = location == null ? null : new BDLocation(location);
            clients = new ArrayList<LocationClient>(startedClients);
        }
        for (LocationClient client : clients) {
            client.deliverCurrentFix();
        }
    }

    /** Test hook: the fix set by setMockLocation, or null. */
    public static synchronized BDLocation getMockLocation() {
        return currentFix;
    }

    /** Test hook: forgets the current fix and every started client (for use between tests). */
    public static synchronized void reset() {
        currentFix = null;
        for (LocationClient client : startedClients) {
            client.started = false;
        }
        startedClients.clear();
    }

    public Context getContext() {
        return context;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** Starts the client and delivers the current fix, if one is set. */
    public void start() {
        synchronized (LocationClient.class) {
            started = true;
            if (!startedClients.contains(this)) {
                startedClients.add(this);
            }
        }
        deliverCurrentFix();
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Asks for a fix: the current one is delivered if set. Returns 0 when asked, 1 when the
     * client is not started.
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        deliverCurrentFix();
        return 0;
    }

    private void deliverCurrentFix() {
        BDLocation fix = getMockLocation();
        if (fix == null) {
            return;
        }
        final BDLocation delivered = option.isNeedAddress() ? new BDLocation(fix) : fix.withoutAddress();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<BDLocationListener> current;
                synchronized (listeners) {
                    current = new ArrayList<BDLocationListener>(listeners);
                }
                for (BDLocationListener listener : current) {
                    // A listener removed by an earlier one in this round is skipped.
                    boolean stillRegistered;
                    synchronized (listeners) {
                        stillRegistered = listeners.contains(listener);
                    }
                    if (started && stillRegistered) {
                        listener.onReceiveLocation(delivered);
                    }
                }
            }
        });
    }
}
