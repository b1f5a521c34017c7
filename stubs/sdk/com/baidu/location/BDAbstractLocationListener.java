/*
 * Stand-in for the Baidu location SDK, a device service that no registry serves: just what
 * QuanDiTu calls, enough for it to run.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
