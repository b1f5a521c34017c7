/*
 * Stand-in for the Baidu map SDK, a renderer that no registry serves: just what QuanDiTu calls,
 * enough for it to run. It draws no map.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final View view;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
    }
}
