/*
 * Stand-in for the Baidu location SDK, a device service that no registry serves: just what
 * QuanDiTu calls, enough for it to run.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * start() hands one fix, at 0,0 as this machine has no position, to the listener on the main
 * thread, unless stop() comes first.
 */
public class LocationClient {
    private BDAbstractLocationListener listener;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    listener.onReceiveLocation(new BDLocation());
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
