/*
 * Stand-in for the Baidu location SDK, a device service that no registry serves: just what
 * QuanDiTu calls, enough for it to run.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** start() hands one fix, at 0,0 as this machine has no position, to the listener on the main thread. */
public class LocationClient {
    private BDAbstractLocationListener listener;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onReceiveLocation(new BDLocation());
            }
        });
    }
}
