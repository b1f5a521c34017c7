/*
 * Stand-in for the Baidu map SDK, a renderer that no registry serves: just what QuanDiTu calls,
 * enough for it to run. It draws no map.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
